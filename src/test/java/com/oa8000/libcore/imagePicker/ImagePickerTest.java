/*
 * Drives ImagePickerActivity and ImagePreviewActivity under Robolectric with native graphics and a
 * fixed phone screen size. A ContentProvider registered under MediaStore.AUTHORITY supplies three
 * picture paths in two folders, which the picker shows as two albums. The helpers find the album
 * and picture lists by their position from the end of the root layout and tap rows through
 * OaServerSession. The picker test ticks pictures across both albums and checks the paths returned
 * in the "images" extra. The preview tests check that an ImageDisplayFragment fills the content,
 * that the preview finishes when no picture is given, and that it comes back from saved state.
 */
package com.oa8000.libcore.imagePicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.libcore.R;
import com.oa8000.libcore.imagePicker.activity.ImagePickerActivity;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;
import com.oa8000.libcore.imagePicker.fragment.ImageDisplayFragment;
import com.oa8000.task.OaServerSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Picking pictures of the device's albums (as the secure chat asks for them) and previewing one (as attendance does). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImagePickerTest {

    @Before
    public void setUp() {
        OaServerSession.loadGraphicsClasses();
    }

    /** The device's picture index, newest first. */
    public static class Pictures extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Two paths lie in DCIM/Camera and one in Pictures/Screenshots, which gives the two
            // albums that the size check expects.
            for (String path : new String[]{"/sdcard/DCIM/Camera/desk.jpg", "/sdcard/Pictures/Screenshots/plan.png", "/sdcard/DCIM/Camera/door.jpg"}) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<Object, ?> list(ViewGroup root, int fromEnd) {
        // fromEnd counts children back from the last one: 3 is the album list, 2 is the picture
        // list, and 1 is the view tapped to finish.
        return (BaseQuickAdapter<Object, ?>) ((RecyclerView) root.getChildAt(root.getChildCount() - fromEnd)).getAdapter();
    }

    /** The row drawn at the position of the list (albums 3, pictures 2 from the end). */
    private static View row(ViewGroup root, int fromEnd, int position) {
        // Idling first lets the RecyclerView lay out its rows, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) root.getChildAt(root.getChildCount() - fromEnd)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tick(ViewGroup root, int position) {
        // Taps the selector of the row at that position in the picture list now shown.
        OaServerSession.tap(row(root, 2, position).findViewById(R.id.pickerSelector));
    }

    @Test
    public void picturesTickedInTwoAlbumsGoBackToTheCaller() {
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)).setup().get();
        ViewGroup root = (ViewGroup) picker.binding.getRoot();
        BaseQuickAdapter<Object, ?> albums = list(root, 3);
        BaseQuickAdapter<Object, ?> pictures = list(root, 2);
        assertEquals(2, albums.getData().size());
        assertEquals(2, pictures.getData().size());
        // The Camera album opens first with desk.jpg at 0 and door.jpg at 1, so this ticks
        // door.jpg.
        tick(root, 1);
        // Tapping album row 1 switches the picture list to the Screenshots album, which holds only
        // plan.png.
        OaServerSession.tap(row(root, 3, 1));
        assertEquals("plan.png", ((ImageBean) pictures.getData().get(0)).getName());
        tick(root, 0);
        // ticked twice: no longer picked
        tick(root, 0);
        // The third tap leaves plan.png picked once.
        tick(root, 0);
        // The last child of the root is tapped to finish with the ticked paths.
        OaServerSession.tap(root.getChildAt(root.getChildCount() - 1));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds door.jpg, ticked in the Camera album, and then plan.png from
        // Screenshots; desk.jpg was never ticked.
        assertArrayEquals(new String[]{"/sdcard/DCIM/Camera/door.jpg", "/sdcard/Pictures/Screenshots/plan.png"},
                shadowOf(picker).getResultIntent().getStringArrayExtra("images"));
    }

    @Test
    public void previewShowsThePictureAndClosesWithoutOne() {
        ImageBean picture = new ImageBean();
        picture.setPath("/sdcard/DCIM/Camera/desk.jpg");
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putExtra("FLAG", 8192).putExtra("IMAGE_ITEM", picture).putExtra("ONLY_SHOW", true)).setup().get();
        assertTrue(preview.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ImageDisplayFragment);
        // An activity started with an empty intent is finishing as soon as setup ends.
        assertTrue(Robolectric.buildActivity(ImagePreviewActivity.class, new Intent()).setup().get().isFinishing());
    }

    /** The preview, rebuilt from its saved state after a rotation, shows the picture again. */
    @Test
    public void previewIsRestoredAfterRotation() {
        ImageBean picture = new ImageBean();
        picture.setPath("/sdcard/DCIM/Camera/desk.jpg");
        Intent show = new Intent().putExtra("FLAG", 8192).putExtra("IMAGE_ITEM", picture).putExtra("ONLY_SHOW", true);
        Bundle saved = new Bundle();
        // The first activity saves its state into the bundle, and a second one with the same
        // intent is then set up from that bundle, as happens when the screen is rotated.
        Robolectric.buildActivity(ImagePreviewActivity.class, show).setup().saveInstanceState(saved);
        ImagePreviewActivity restored = Robolectric.buildActivity(ImagePreviewActivity.class, show).setup(saved).get();
        assertTrue(restored.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ImageDisplayFragment);
    }
}

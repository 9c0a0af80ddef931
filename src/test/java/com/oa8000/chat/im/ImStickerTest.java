/*
 * Runs the sticker features of the chat input panel in a single chat with Zhang Wei (IMU0002),
 * against a stub server started, with admin signed in, before each test. Each test opens the chat
 * with chat() and switches the panel's tab with tab(). Screens that the panel starts (shop, pack
 * details, downloads) are built from the intent that was just started. Results are checked both on
 * screen and in the server's "im" store (myEmoticons, messages, myEmojis, images). press() and
 * cell() stand in for real taps: one calls the adapter's listener directly, the other lays the
 * grid out so its cells exist. The last test feeds a generated photo back as the album's result
 * and checks the size of the image the server stored.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.view.emoji.ChatEmojiLayout;
import com.oa8000.chat.view.emoji.HtChatEmojiDownloadActivity;
import com.oa8000.chat.view.emoji.HtChatEmojiShopActivity;
import com.oa8000.chat.view.emoji.HtChatEmojiZipInfoActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** Stickers from the chat's input panel: the shop and downloaded packs (64), admin's own stickers (65). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImStickerTest {

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = ImChatSession.start();
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /**
     * The chat screen reads the peer from the uuid and userName extras.
     */
    private SingleChatActivity chat() {
        Intent intent = new Intent(dashboard, SingleChatActivity.class).putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei");
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
    }

    /** Taps the input panel's sticker tab: 0 the shop, 2 my stickers. */
    private static void tab(SingleChatActivity chat, int position) {
        // Opens the sticker panel first, so the tab row exists; tab 0 starts the shop activity,
        // and tab 2 fills the ChatEmojiLayout.
        chat.findViewById(R.id.chatExpression).performClick();
        RecyclerView tabs = chat.findViewById(R.id.expressionTabRvLayout);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tabs.getAdapter();
        // Goes through the adapter's click listener with the position, so no tab row needs to be
        // laid out.
        adapter.getOnItemClickListener().onItemClick(adapter, tabs, position);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The grid's cell, laid out as the panel shows it. */
    private static View cell(RecyclerView grid, int position) {
        // A RecyclerView makes no child views until it is measured and laid out; 1000 x 1000 px
        // exactly gives the grid room for its cells. The child index equals the adapter position
        // because the grid starts unscrolled.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        return grid.getChildAt(position);
    }

    /** A tap on the row's view of that id, as the list's adapter hands it on. */
    private static void press(RecyclerView list, int position, int id) {
        // The listener only looks at the view's id and the position, so a bare View with that id
        // stands in for the row's child; without a listener set, this fails with a null pointer.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        View view = new View(list.getContext());
        view.setId(id);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
    }

    /** The shop's two packs; one's two stickers are shown and it is downloaded, then removed from my packs. */
    @Test
    public void shopAndDownloadedPacks() throws Exception {
        SingleChatActivity chat = chat();
        tab(chat, 0);
        // Tab 0 starts the shop, and that intent builds it.
        HtChatEmojiShopActivity shop = Robolectric.buildActivity(HtChatEmojiShopActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertTrue(OaServerSession.await(() -> list(shop, R.id.emojiShopRecyclerView).getAdapter().getItemCount() == 2));
        // Tapping the first pack's row starts its details screen.
        press(list(shop, R.id.emojiShopRecyclerView), 0, R.id.item_root);
        HtChatEmojiZipInfoActivity pack = Robolectric.buildActivity(HtChatEmojiZipInfoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        // The details list the pack's two stickers under its name.
        assertTrue(OaServerSession.await(() -> list(pack, R.id.emojiInfoRecyclerView).getAdapter().getItemCount() == 2));
        assertEquals("Office life", ((TextView) pack.findViewById(R.id.emojiInfoName)).getText().toString());
        pack.findViewById(R.id.emojiInfoDownload).performClick();
        // The download button is disabled once the download has finished; that is the signal
        // awaited.
        assertTrue(OaServerSession.await(() -> !pack.findViewById(R.id.emojiInfoDownload).isEnabled()));

        // Built fresh, the downloads screen loads the packs admin now has, only the one just
        // downloaded.
        HtChatEmojiDownloadActivity mine = Robolectric.buildActivity(HtChatEmojiDownloadActivity.class).setup().get();
        assertTrue(OaServerSession.await(() -> list(mine, R.id.emojiDownloadRecyclerView).getAdapter().getItemCount() == 1));
        // The row's download control removes the pack from admin's packs, both on screen and in
        // the server's myEmoticons.
        press(list(mine, R.id.emojiDownloadRecyclerView), 0, R.id.item_download);
        assertTrue(OaServerSession.await(() -> list(mine, R.id.emojiDownloadRecyclerView).getAdapter().getItemCount() == 0));
        assertTrue(server.store("im").all("myEmoticons").isEmpty());
    }

    /** A pack that is not free is labelled paid on its details page. */
    @Test
    public void paidPackLabelledPaid() throws Exception {
        // The stored pack is changed before its screen is built, so the first load already sees
        // isFree set to 1.
        server.store("im").find("emoticons", "id", "EM2").addProperty("isFree", 1);
        HtChatEmojiZipInfoActivity pack = Robolectric.buildActivity(HtChatEmojiZipInfoActivity.class,
                new Intent(dashboard, HtChatEmojiZipInfoActivity.class).putExtra("emoticonId", "EM2")).setup().get();
        TextView label = pack.findViewById(R.id.emojiInfoFree);
        // Compares with the string resource, so the check follows the paid label's wording
        // wherever it is defined.
        assertTrue(OaServerSession.await(() -> pack.getString(R.string.chat_page_emoji_paid).equals(label.getText().toString())));
    }

    /** My two stickers after the add tile; one is sent to Zhang Wei, the other deleted. */
    @Test
    public void myStickers() throws Exception {
        SingleChatActivity chat = chat();
        tab(chat, 2);
        ChatEmojiLayout stickers = chat.findViewById(R.id.chatEmojiLayout);
        // Three items: the add tile at 0, then admin's two stickers, so item 1 is the first
        // sticker.
        assertTrue(OaServerSession.await(() -> stickers.getEmojiList().size() == 3));
        assertEquals("thumbs_up.png", stickers.getItem(1).getFileName());
        RecyclerView grid = stickers.findViewById(R.id.emoji_recycler_view);
        // A tap on a sticker sends it to the open chat; the server stores a message whose data
        // carries "type":17.
        cell(grid, 1).performClick();
        assertTrue(OaServerSession.await(() -> server.store("im").all("messages").stream().anyMatch(m -> m.get("data").getAsString().contains("\"type\":17"))));
        // A long press opens a popup window; its delete entry removes that sticker.
        cell(grid, 2).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_delete).performClick();
        assertTrue(OaServerSession.await(() -> stickers.getEmojiList().size() == 2));
        // The second sticker's file id is EF3, which the server's myEmojis no longer holds.
        assertFalse(server.store("im").all("myEmojis").stream().anyMatch(e -> e.get("emojiFileId").getAsString().equals("EF3")));
    }

    /** A 2000 x 1000 photo from the album is added as a sticker with its longest side cut to 1280 px. */
    @Test
    public void albumPhotoBecomesStickerOfAtMost1280Px() throws Exception {
        // The album refuses a tap within 600 ms of the clock's start as a double tap.
        SystemClock.sleep(1000);
        SingleChatActivity chat = chat();
        tab(chat, 2);
        ChatEmojiLayout stickers = chat.findViewById(R.id.chatEmojiLayout);
        assertTrue(OaServerSession.await(() -> stickers.getEmojiList().size() == 3));
        // Cell 0 is the add tile; tapping it starts the album for a result, which is answered
        // below.
        cell(stickers.findViewById(R.id.emoji_recycler_view), 0).performClick();
        File photo = new File(chat.getCacheDir(), "whiteboard.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A blank 2000 x 1000 bitmap written as a JPEG stands for a wide photo.
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path, real path, name and MIME type are what the picker's result carries for one
        // chosen image.
        LocalMedia media = LocalMedia.create();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        media.setFileName(photo.getName());
        media.setMimeType("image/jpeg");
        // Answers the pending startActivityForResult with RESULT_OK and the picker's result
        // extras, as if the photo had been picked.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Four items after the upload: the add tile, the new sticker and the two earlier ones.
        assertTrue(OaServerSession.await(() -> stickers.getEmojiList().size() == 4));
        // The new sticker sits right after the add tile; its file id is the key of the image the
        // server stored as Base64.
        JsonObject image = server.store("im").find("images", "key", stickers.getItem(1).getEmojiFileId());
        byte[] data = Base64.getDecoder().decode(image.get("data").getAsString());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the stored image's size, without decoding its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        // The longest side, 2000, is cut to 1280, a factor of 0.64, so the height becomes 1000 x
        // 0.64 = 640.
        assertEquals(1280, bounds.outWidth);
        assertEquals(640, bounds.outHeight);
    }
}

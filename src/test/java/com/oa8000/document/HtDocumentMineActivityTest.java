/*
 * Drives the personal document screens against the server that OaServerSession.signIn starts
 * before each test. Covered are the Mine listing and opening a folder, folder creation with its
 * empty-name check, rename and delete, a picked photo with no local file, and the generic upload.
 * The helpers names, mine and download read state back the way a user would see it: as row names
 * in a newly built listing screen, or as a file's bytes over HTTP. download is public so other
 * document tests can fetch addresses the same way.
 */
package com.oa8000.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentActivity;
import com.oa8000.document.ui.HtDocumentFolderCreateActivity;
import com.oa8000.document.ui.HtDocumentMineActivity;
import com.oa8000.document.vm.HtDocumentMineVM;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtDocumentMineActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The names a document list shows once the stand-in's answer is in (and the count settles). */
    static List<String> names(RecyclerView list) throws InterruptedException {
        // The wait's result is not checked, so a list that stays empty gives an empty result.
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Document rows contribute their name, and any other row type its string form.
            names.add(item instanceof DocDirInfoBean ? ((DocDirInfoBean) item).getName() : String.valueOf(item));
        }
        return names;
    }

    private List<String> mine() throws InterruptedException {
        // A new activity on each call, so each listing is loaded from the server again.
        HtDocumentMineActivity activity = Robolectric.buildActivity(HtDocumentMineActivity.class).setup().get();
        return names(activity.findViewById(R.id.documentRvList));
    }

    public static String download(OaStubServer server, String path) throws Exception {
        // Relative paths are joined to the server's base URL, and full addresses are used as they
        // are.
        try (InputStream in = new URL(path.startsWith("http") ? path : server.url() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies one byte at a time until read returns -1, then decodes the whole buffer as
            // UTF-8 so multi-byte characters are never split.
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * From the Mine tab's documents (HtDocumentActivity, which lists the recent files), "My documents" opens
     * on the root folder and lists the signed-in user's folders and files; its first folder, tapped, opens.
     */
    @Test
    public void mineListShowsOwnFoldersAndFiles() throws Exception {
        // The hub shows the recent files as soon as it opens.
        HtDocumentActivity hub = Robolectric.buildActivity(HtDocumentActivity.class).setup().get();
        RecyclerView recent = hub.findViewById(R.id.documentRvList);
        assertEquals(java.util.Arrays.asList("Lease agreement.txt", "Budget.xlsx"), HtDocumentFileViewActivityTest.texts(recent));
        OaServerSession.tap(hub.findViewById(R.id.documentMine));
        // The tap starts HtDocumentMineActivity, and its intent is reused to build that screen.
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(HtDocumentMineActivity.class.getName(), opened.getComponent().getClassName());
        RecyclerView mine = Robolectric.buildActivity(HtDocumentMineActivity.class, opened).setup().get().findViewById(R.id.documentRvList);
        // The folder is listed before the file.
        assertEquals(java.util.Arrays.asList("Contracts", "Budget.xlsx"), names(mine));
        assertTrue(OaServerSession.await(() -> mine.getChildCount() > 0));
        // Tapping the first row's name opens Contracts in the same list.
        OaServerSession.tap(mine.getChildAt(0).findViewById(R.id.docName));
        // Inside Contracts the list has two rows, the second being its file.
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size() == 2
                && "Lease agreement.txt".equals(((DocDirInfoBean) ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().get(1)).getName())));
    }

    /** A new folder saved on its screen shows in the next listing; an empty name is refused with a message. */
    @Test
    public void newFolderShowsInNextListingAndEmptyNameIsRefused() throws Exception {
        // An empty parentDirId puts the new folder at the root.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtDocumentFolderCreateActivity.class)
                .putExtra("folderType", 0).putExtra("createType", 0).putExtra("parentDirId", "");
        HtDocumentFolderCreateActivity create = Robolectric.buildActivity(HtDocumentFolderCreateActivity.class, intent).setup().get();
        // Saving with no name only shows a message.
        OaServerSession.tap(create.findViewById(R.id.navigation_right_part_layout));
        assertTrue(OaServerSession.await(() -> "Please enter a name".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) create.findViewById(R.id.docName)).setText("Invoices");
        Thread.sleep(600); // the title bar takes one click per half second
        OaServerSession.tap(create.findViewById(R.id.navigation_right_part_layout));
        // The screen closes once the folder is saved.
        assertTrue(OaServerSession.await(create::isFinishing));
        // The new folder appears among the folders, ahead of the file.
        assertEquals(java.util.Arrays.asList("Contracts", "Invoices", "Budget.xlsx"), mine());
    }

    /** Rename and delete, as the item menu calls them, change the next listing. */
    @Test
    public void renameAndDeleteChangeTheNextListing() throws Exception {
        HtDocumentMineActivity activity = Robolectric.buildActivity(HtDocumentMineActivity.class).setup().get();
        // Renaming keeps the extension: "Budget 2026" comes back as "Budget 2026.xlsx".
        new HtDocumentApi(activity).personalRename("DOC2", "1", "Budget 2026");
        boolean[] deleted = {false};
        // Deletes folder DOC1, with ids separated by semicolons. The flag turns true only when the
        // result callback runs.
        new HtDocumentApi(activity).personalDelete("", "DOC1;", "", result -> deleted[0] = true);
        assertTrue(OaServerSession.await(() -> deleted[0]));
        // Only the renamed file remains, so both changes are in place before the listing is read.
        assertEquals(Collections.singletonList("Budget 2026.xlsx"), mine());
    }

    /** A picked photo whose address names no file on the phone is left out: nothing to upload, and it says so. */
    @Test
    public void pickedPhotoWithoutAFileIsLeftOut() {
        HtDocumentMineActivity activity = Robolectric.buildActivity(HtDocumentMineActivity.class).setup().get();
        LocalMedia photo = new LocalMedia();
        photo.setPath("content://media/external/images/media/7");
        // Feeds the picked list straight to onActivityResult with request code 11, in the form the
        // picker returns it.
        shadowOf(activity).callOnActivityResult(11, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        assertEquals(activity.getString(R.string.document_upload_fail), ShadowToast.getTextOfLatestToast());
    }

    /** A file kept by the generic upload becomes a file of the folder, and keeps its bytes. */
    @Test
    public void uploadedFileShowsAndKeepsItsBytes() throws Exception {
        // A temporary upload record holding ids FIL1 and TMP1, the file name, and its content as
        // Base64.
        JsonObject temp = new JsonObject();
        temp.addProperty("fileId", "FIL1");
        temp.addProperty("tempFileId", "TMP1");
        temp.addProperty("fileName", "notes.txt");
        temp.addProperty("content", Base64.getEncoder().encodeToString("meeting notes".getBytes(StandardCharsets.UTF_8)));
        // Saved in the login store's files collection, keyed by fileId.
        server.store("login").save("files", "fileId", "FIL", temp);
        DocTempFileBean file = new DocTempFileBean();
        file.setTempFileId("TMP1");
        // Uploads into the root as "notes", pointing at the temporary file only by TMP1.
        new HtDocumentMineVM(RuntimeEnvironment.getApplication()).personalUploadFile("notes", "", "", "txt", "",
                "", "", Collections.singletonList(file), "", 2, "", "", "", "", "");

        List<String> names = new ArrayList<>();
        // Rebuilds the listing on every poll because each screen shows one snapshot; the list is
        // cleared first so repeated polls don't pile up.
        OaServerSession.await(() -> {
            try {
                names.clear();
                names.addAll(mine());
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed inside the lambda.
                throw new AssertionError(e);
            }
            return names.size() == 3;
        });
        // The uploaded file is listed after the existing file.
        assertArrayEquals(new Object[]{"Contracts", "Budget.xlsx", "notes.txt"}, names.toArray());
        // Looks up the new file's id in the document store so it can be downloaded by id.
        String id = server.store("documents").where("files", f -> "notes.txt".equals(f.get("name").getAsString())).get(0).get("id").getAsString();
        // The downloaded bytes match the text the temporary record held.
        assertEquals("meeting notes", download(server, "OAapp/v1/open-api/fileCenter/download/file/" + id));
    }
}

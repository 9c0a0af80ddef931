/*
 * Robolectric tests drive the file-centre and report screens against an OaStubServer session. Each
 * test gets that session from OaServerSession.signIn in setUp, and tearDown stops it. Tests build
 * activities, wait for rows with OaServerSession.await, tap views, and compare the row texts with
 * what the server holds; some first change that data through FileCenterNetApi or the server's
 * store. The helpers root, tapRow and moduleRoot all work on the rv_list RecyclerView.
 * uploadTwoFiles is public and static so that other screens that start the upload screen for a
 * result can reuse it. Before some taps the tests sleep 600 ms, because the tapped bar or list
 * ignores a tap that comes within half a second of the previous one.
 */
package com.oa8000.filecenter;

import static com.oa8000.document.HtDocumentFileViewActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oa8000.document.HtDocumentMineActivityTest;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.ui.FileCenterListActivity;
import com.oa8000.filecenter.ui.FileLogActivity;
import com.oa8000.filecenter.ui.FileNewFolderActivity;
import com.oa8000.filecenter.ui.FileZipViewActivity;
import com.oa8000.filecenter.ui.ReportCenterActivity;
import com.oa8000.filecenter.ui.ReportShowActivity;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.fileupload.ui.LocalDocumentPickerFragment;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.main.dashboard.MineJobsTest;
import com.oa8000.meeting.OnScreen;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileCenterListActivityTest {

    /**
     * The application context, used to read string resources and to reach the latest popup window
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private OaStubServer server;

    @Before
    public void setUp() {
        // Each test works on the server this call returns; tearDown stops it so the next test
        // starts from its own session.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new list activity so its rows come from the server's current data, then returns the
     * texts of those rows.
     */
    private List<String> moduleRoot() throws Exception {
        FileCenterListActivity activity = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        return texts(activity.findViewById(R.id.rv_list));
    }

    /**
     * The flag sits in a one-element array so that a callback lambda can set it; the assertion
     * fails if the wait returns false.
     */
    private static void await(boolean[] done) throws InterruptedException {
        assertTrue(OaServerSession.await(() -> done[0]));
    }

    /** The module root once its rows are drawn. */
    private static FileCenterListActivity root() throws Exception {
        FileCenterListActivity activity = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Waits until at least one row view is attached, because tapRow reads rows with getChildAt
        // and would find nothing before then.
        assertTrue(OaServerSession.await(() -> list.getChildCount() > 0));
        return activity;
    }

    /**
     * The row index counts attached child views, not adapter positions; the tap lands on the row's
     * tv_dli view.
     */
    private static void tapRow(FileCenterListActivity activity, int row) {
        OaServerSession.tap(((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(row).findViewById(R.id.tv_dli));
    }

    /** The module root lists its folders and files; the first row, tapped, opens its folder; a text file's bytes. */
    @Test
    public void moduleRootShowsFoldersAndFilesAndOpensOne() throws Exception {
        FileCenterListActivity activity = root();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Contracts", "plan.txt", "archive.zip"), texts(list));
        tapRow(activity, 0);
        TextView path = activity.findViewById(R.id.current_path_edt);
        assertTrue(OaServerSession.await(() -> path.getText().toString().endsWith("Contracts>")));
        // Once the path shows the Contracts folder, the adapter count of 0 shows that this folder
        // holds no entries.
        assertEquals(0, list.getAdapter().getItemCount());

        String[] url = {null};
        // Asks for the preview address of FC3, the plan.txt row; the callback stores the result so
        // the wait below can poll for it.
        new FileUploadApi().getFilePreviewPath("FC3", "plan.txt", "txt", result -> url[0] = result);
        assertTrue(OaServerSession.await(() -> url[0] != null));
        assertEquals("Plan for the year: open two branches.\n", HtDocumentMineActivityTest.download(server, url[0]));
    }

    /** Taps Edit and lets the batch bars slide in. */
    private static void batchMode(Activity activity) throws InterruptedException {
        Thread.sleep(600); // the bar drops a tap that follows the last one within half a second
        OaServerSession.tap(activity.findViewById(R.id.navigation_right_part_edit_text));
        // Runs the paused main looper ahead by 400 ms so the batch bars finish sliding in before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * On the upload screen that the host started, chooses two files and taps Upload(2) (both rows and the count show
     * first); the host gets what the upload screen hands back.
     */
    public static void uploadTwoFiles(Activity host) throws Exception {
        // Takes the intent the host started for a result; the next step rebuilds the upload screen
        // from it, carrying the same extras.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        UploadMainActivity upload = Robolectric.buildActivity(UploadMainActivity.class, started).setup().get();
        OaServerSession.tap(upload.findViewById(R.id.document_choose));
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        File dir = new File(upload.getCacheDir(), "picked");
        dir.mkdirs();
        File first = new File(dir, "minutes.txt");
        File second = new File(dir, "budget.txt");
        Files.write(first.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        Files.write(second.toPath(), "budget".getBytes(StandardCharsets.UTF_8));
        // Both files travel as ClipData items, the form a multi-select chooser returns, so the
        // screen must add one row per item.
        ClipData picked = ClipData.newRawUri("files", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent chosen = new Intent();
        chosen.setClipData(picked);
        // Hands the chooser result back to the upload screen as if the system picker had returned
        // it.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, chosen);
        Button button = upload.findViewById(R.id.upload_btn);
        assertTrue(OaServerSession.await(() -> "Upload(2)".contentEquals(button.getText())));
        LinearLayout rows = upload.findViewById(R.id.document_rows);
        assertEquals("minutes.txt", OaServerSession.text(rows.getChildAt(0), R.id.document_name));
        assertEquals("budget.txt", OaServerSession.text(rows.getChildAt(1), R.id.document_name));
        // The summary must have a visible area on screen, not just be set visible.
        assertTrue(upload.findViewById(R.id.document_summary).getGlobalVisibleRect(new Rect()));
        OaServerSession.tap(rows.getChildAt(1).findViewById(R.id.document_name)); // only a row's remove mark removes it
        assertEquals("Upload(2)", button.getText().toString());
        OaServerSession.tap(button);
        assertTrue(OaServerSession.await(upload::isFinishing));
        // Forwards the upload screen's result code and intent to the host; without this the host
        // never sees that the upload finished.
        shadowOf(host).receiveResult(started, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    /** Two files uploaded from the list's menu, a rename and a delete change the next listing. */
    @Test
    public void uploadRenameAndDeleteChangeTheListing() throws Exception {
        FileCenterListActivity activity = root();
        // The add icon is a text glyph, so it is found by its label string rather than by an id.
        OaServerSession.tap(MineJobsTest.withText(activity.getWindow().getDecorView(), app.getString(R.string.label_icon_add_black)));
        ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu lays out
        OaServerSession.tap(MineJobsTest.withText(menu, app.getString(R.string.commonUploadLocal)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a menu's list clicks once its row has shown pressed
        uploadTwoFiles(activity);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Three rows at the root plus the two uploads make 5.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 5));

        boolean[] done = {false, false};
        // Renames FC3, whose plan.txt row becomes "plan 2026.txt", and deletes the listed entries;
        // their ids are passed as semicolon-ended lists.
        FileCenterNetApi.getInstance().rename("FC3", 1, "plan 2026.txt", "", result -> done[0] = true);
        FileCenterNetApi.getInstance().deleteFileAndDir("FC4;", "FC2;", "FC1", null, result -> done[1] = true);
        assertTrue(OaServerSession.await(() -> done[0] && done[1]));
        // After the rename and the deletion, only the renamed file and the two uploads remain at
        // the root.
        assertEquals(Arrays.asList("plan 2026.txt", "minutes.txt", "budget.txt"), moduleRoot());
    }

    /**
     * Batch: the list's sort panel and batch bars cover no row until asked for; Edit, a tapped row and Delete
     * remove that file, and Cancel gives the rows back their taps.
     */
    @Test
    public void batchDeleteFromTheList() throws Exception {
        FileCenterListActivity activity = root();
        // The sort button opens the sort panel, and tapping the panel closes it again; isShown
        // checks both states.
        OaServerSession.tap(activity.findViewById(R.id.sortModelBtn));
        View sort = activity.findViewById(R.id.sort_part);
        assertTrue(sort.isShown());
        OaServerSession.tap(sort);
        assertFalse(sort.isShown());

        batchMode(activity);
        OaServerSession.tap(activity.findViewById(R.id.batch_operation_cancel));
        // After Cancel, the select-all text has no visible area, so the batch bars no longer cover
        // the list.
        assertFalse(activity.findViewById(R.id.all_selected_text).getGlobalVisibleRect(new Rect()));
        batchMode(activity);
        // In batch mode this tap selects row 1 (plan.txt) instead of opening it.
        tapRow(activity, 1);
        OaServerSession.tap(activity.findViewById(R.id.bottom_part4_title));
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_yes));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Deleting one of three rows leaves 2.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("Contracts", "archive.zip"), texts(list));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the bars slide out
        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        // Row 1 is now archive.zip; opening the zip viewer proves that rows react to taps again
        // once batch mode has ended.
        tapRow(activity, 1);
        assertEquals(FileZipViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The new-folder screen refuses an empty name, then saves the folder into the module root. */
    @Test
    public void newFolderRefusesEmptyNameThenSaves() throws Exception {
        // parentId FC1 is the module root that moduleRoot lists later; moduleLink is passed as 1.
        FileNewFolderActivity create = Robolectric.buildActivity(FileNewFolderActivity.class,
                new Intent(app, FileNewFolderActivity.class).putExtra("parentId", "FC1").putExtra("moduleLink", 1)).setup().get();
        // Each permission stands apart from who holds it.
        TextView modify = create.findViewById(R.id.folder_modify_name);
        TextView visit = create.findViewById(R.id.folder_visit_name);
        // Waits until the names of the permission holders have loaded, so the layout check below
        // measures filled-in text.
        assertTrue(OaServerSession.await(() -> modify.length() > 0 && visit.length() > 0));
        assertTrue(OnScreen.apart(create.findViewById(R.id.fileModifyTitle), modify) && OnScreen.apart(create.findViewById(R.id.fileVisitTitle), visit));
        OaServerSession.tap(create.findViewById(R.id.navigation_right_part_layout));
        // With the name field empty, saving only shows the fileNameNotNull toast and the screen
        // stays open.
        assertEquals(app.getString(R.string.fileNameNotNull), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.folder_name)).setText("Minutes");
        Thread.sleep(600); // the title bar takes one click per half second
        OaServerSession.tap(create.findViewById(R.id.navigation_right_part_layout));
        assertTrue(OaServerSession.await(create::isFinishing));
        // The new folder is listed after Contracts and before the files.
        assertEquals(Arrays.asList("Contracts", "Minutes", "plan.txt", "archive.zip"), moduleRoot());
    }

    /**
     * A file's log lists what was done to it; a tapped zip file opens the list of its folders and
     * files; a file's download saves its bytes.
     */
    @Test
    public void fileLogZipContentAndDownload() throws Exception {
        boolean[] renamed = {false};
        // The rename comes first so that the file's log has one entry to show.
        FileCenterNetApi.getInstance().rename("FC3", 1, "plan 2026.txt", "", result -> renamed[0] = true);
        await(renamed);
        FileLogActivity log = Robolectric.buildActivity(FileLogActivity.class,
                new Intent(app, FileLogActivity.class).putExtra("fileId", "FC3")).setup().get();
        assertEquals(Arrays.asList("Rename"), texts(log.findViewById(R.id.file_log_list)));

        FileCenterListActivity files = root();
        RecyclerView list = files.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Contracts", "plan 2026.txt", "archive.zip"), texts(list));
        // Row 2 is archive.zip; the test checks the started intent and then builds the zip viewer
        // from it by hand.
        tapRow(files, 2);
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(FileZipViewActivity.class.getName(), opened.getComponent().getClassName());
        FileZipViewActivity zip = Robolectric.buildActivity(FileZipViewActivity.class, opened).setup().get();
        assertEquals(Arrays.asList("docs", "notes.txt"), texts(zip.findViewById(R.id.file_zip_list)));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the app's storage, where downloads go
        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        View row = list.getChildAt(1);
        // The rename, log and download actions of the row must not overlap on screen.
        assertTrue(OnScreen.apart(row.findViewById(R.id.fileRename), row.findViewById(R.id.fileLog)) && OnScreen.apart(row.findViewById(R.id.fileLog), row.findViewById(R.id.fileDownload)));
        OaServerSession.tap(OnScreen.word(row, app.getString(R.string.common_download)));
        File saved = new File(StorageUtils.getAppFileCachePath(app) + File.separator + "temp", "plan 2026.txt");
        // 38 is the byte length of the expected text: 37 characters plus the newline.
        assertTrue(OaServerSession.await(() -> saved.length() == 38));
        assertEquals("Plan for the year: open two branches.\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** The report centre lists the reports, and a report shows the page of its data. */
    @Test
    public void reportCentreListsAndShowsReports() throws Exception {
        ReportCenterActivity reports = Robolectric.buildActivity(ReportCenterActivity.class).setup().get();
        assertEquals(Arrays.asList("Sales report", "Attendance report"), texts(reports.findViewById(R.id.rv_list)));
        ReportShowActivity show = Robolectric.buildActivity(ReportShowActivity.class,
                new Intent(app, ReportShowActivity.class).putExtra("fileId", "FC9")).setup().get();
        WebView page = show.findViewById(R.id.report_view);
        assertTrue(OaServerSession.await(() -> shadowOf(page).getLastLoadedUrl() != null));
        String url = shadowOf(page).getLastLoadedUrl();
        // Cuts the address from "OAapp/" up to "&token=" to get the path the download helper
        // fetches, then looks for a data row in the page.
        assertTrue(HtDocumentMineActivityTest.download(server, url.substring(url.indexOf("OAapp/"), url.indexOf("&token="))).contains("<td>North</td><td>120</td>"));
    }

    /** In a report folder, the report centre picked again from the title's list shows its root again. */
    @Test
    public void reportCentrePickedInAFolderShowsItsRoot() throws Exception {
        // Copies record FC8 and turns the copy into a child folder "Archive" (FC20) under it, so
        // the report centre has a folder to open.
        JsonObject folder = server.store("documents").find("fcFiles", "id", "FC8").deepCopy();
        folder.addProperty("id", "FC20");
        folder.addProperty("parentId", "FC8");
        folder.addProperty("name", "Archive");
        server.store("documents").save("fcFiles", "id", "FC", folder);
        ReportCenterActivity reports = Robolectric.buildActivity(ReportCenterActivity.class).setup().get();
        assertTrue(texts(reports.findViewById(R.id.rv_list)).contains("Archive"));
        OnScreen.tap(reports, "Archive");
        TextView path = reports.findViewById(R.id.current_path_edt);
        assertTrue(OaServerSession.await(() -> path.getText().toString().endsWith("Archive>")));

        // Opens the title's drop-down list of entries.
        OnScreen.tap(reports.findViewById(R.id.navigation_center_layout));
        ListView entries = reports.findViewById(R.id.navigation_list_view);
        OnScreen.tap(entries.getChildAt(entries.getChildCount() - 1)); // the report centre's own entry, last
        // Back at the root, the path shows only the report centre's name and the back arrow is
        // hidden.
        assertEquals(app.getString(R.string.reportCenter) + ">", path.getText().toString());
        assertFalse(reports.findViewById(R.id.current_path_back).isShown());
    }

    /** The document centre's modules, arriving after the user went back to local files, leave the local picker shown. */
    @Test
    public void lateModulesLeaveTheLocalPickerShown() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // The handler records that the request came in, then blocks until the test releases it, so
        // its reply arrives only after the user has switched to local files.
        server.handle("fileService", "fetchDirListForOtherSave", r -> {
            asked.countDown();
            try {
                answer.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            JsonArray modules = new JsonArray();
            server.store("documents").all("fcModules").forEach(modules::add);
            return modules;
        });
        UploadMainActivity upload = Robolectric.buildActivity(UploadMainActivity.class).setup().get();
        OnScreen.tap(upload, R.string.commonUploadDoc);
        // Makes sure the module request has been sent before the switch to local files, so the
        // order of events is fixed.
        assertTrue(asked.await(20, TimeUnit.SECONDS));
        OnScreen.tap(upload, R.string.commonUploadLocal);
        answer.countDown();
        for (int i = 0; i < 50; i++) { // the modules' reply is handled in this second
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The late reply must not replace the local picker in the file_list container.
        assertTrue(upload.getSupportFragmentManager().findFragmentById(R.id.file_list) instanceof LocalDocumentPickerFragment);
    }
}

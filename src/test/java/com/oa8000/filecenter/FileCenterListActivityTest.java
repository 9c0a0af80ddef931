package com.oa8000.filecenter;

import static com.oa8000.document.HtDocumentFileViewActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileCenterListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> moduleRoot() throws Exception {
        FileCenterListActivity activity = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        return texts(activity.findViewById(R.id.rv_list));
    }

    private static void await(boolean[] done) throws InterruptedException {
        assertTrue(OaServerSession.await(() -> done[0]));
    }

    /** Job 78: once the modules arrive, the module root lists its folders and files; a text file opens with its bytes. */
    @Test
    public void moduleRootShowsFoldersAndFilesAndOpensOne() throws Exception {
        FileCenterListActivity activity = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Contracts", "plan.txt", "archive.zip"), texts(list));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Contracts", OaServerSession.text(list.getChildAt(0), R.id.tv_dli));

        String[] url = {null};
        new FileUploadApi().getFilePreviewPath("FC3", "plan.txt", "txt", result -> url[0] = result);
        assertTrue(OaServerSession.await(() -> url[0] != null));
        assertEquals("Plan for the year: open two branches.\n", HtDocumentMineActivityTest.download(server, url[0]));
    }

    /** Job 79: an uploaded file, a rename and a delete change the next listing. */
    @Test
    public void uploadRenameAndDeleteChangeTheListing() throws Exception {
        JsonObject temp = new JsonObject();
        temp.addProperty("fileId", "FIL1");
        temp.addProperty("tempFileId", "TMP1");
        temp.addProperty("fileName", "minutes.txt");
        temp.addProperty("fileSize", 7);
        temp.addProperty("content", Base64.getEncoder().encodeToString("minutes".getBytes(StandardCharsets.UTF_8)));
        server.store("login").save("files", "fileId", "FIL", temp);
        boolean[] done = {false, false, false};
        FileCenterNetApi.getInstance().saveFile(null, null, "FC1", null, null, null, null,
                "[{\"tempFileId\":\"TMP1\",\"fileName\":\"minutes.txt\"}]", 2, null, null, result -> done[0] = "success".equals(result));
        FileCenterNetApi.getInstance().rename("FC3", 1, "plan 2026.txt", "", result -> done[1] = true);
        FileCenterNetApi.getInstance().deleteFileAndDir("FC4;", "FC2;", "FC1", null, result -> done[2] = true);
        assertTrue(OaServerSession.await(() -> done[0] && done[1] && done[2]));
        assertEquals(Arrays.asList("plan 2026.txt", "minutes.txt"), moduleRoot());
    }

    /** Job 80: the new-folder screen refuses an empty name, then saves the folder into the module root. */
    @Test
    public void newFolderRefusesEmptyNameThenSaves() throws Exception {
        FileNewFolderActivity create = Robolectric.buildActivity(FileNewFolderActivity.class,
                new Intent(app, FileNewFolderActivity.class).putExtra("parentId", "FC1").putExtra("moduleLink", 1)).setup().get();
        create.findViewById(R.id.navigation_right_part_layout).performClick();
        assertEquals(app.getString(R.string.fileNameNotNull), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.folder_name)).setText("Minutes");
        Thread.sleep(600); // the title bar takes one click per half second
        create.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(create::isFinishing));
        assertEquals(Arrays.asList("Contracts", "Minutes", "plan.txt", "archive.zip"), moduleRoot());
    }

    /**
     * Jobs 81 and 85: a file's log lists what was done to it; a tapped zip file opens the list of its folders and
     * files; a file's download saves its bytes.
     */
    @Test
    public void fileLogZipContentAndDownload() throws Exception {
        boolean[] renamed = {false};
        FileCenterNetApi.getInstance().rename("FC3", 1, "plan 2026.txt", "", result -> renamed[0] = true);
        await(renamed);
        FileLogActivity log = Robolectric.buildActivity(FileLogActivity.class,
                new Intent(app, FileLogActivity.class).putExtra("fileId", "FC3")).setup().get();
        assertEquals(Arrays.asList("Rename"), texts(log.findViewById(R.id.file_log_list)));

        FileCenterListActivity files = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        RecyclerView list = files.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Contracts", "plan 2026.txt", "archive.zip"), texts(list));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(2).findViewById(R.id.fileItemBody).performClick();
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(FileZipViewActivity.class.getName(), opened.getComponent().getClassName());
        FileZipViewActivity zip = Robolectric.buildActivity(FileZipViewActivity.class, opened).setup().get();
        assertEquals(Arrays.asList("docs", "notes.txt"), texts(zip.findViewById(R.id.file_zip_list)));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the app's storage, where downloads go
        list.getChildAt(1).findViewById(R.id.fileDownload).performClick();
        File saved = new File(StorageUtils.getAppFileCachePath(app) + File.separator + "temp", "plan 2026.txt");
        assertTrue(OaServerSession.await(() -> saved.length() == 38));
        assertEquals("Plan for the year: open two branches.\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** Job 82: the report centre lists the reports, and a report shows the page of its data. */
    @Test
    public void reportCentreListsAndShowsReports() throws Exception {
        ReportCenterActivity reports = Robolectric.buildActivity(ReportCenterActivity.class).setup().get();
        assertEquals(Arrays.asList("Sales report", "Attendance report"), texts(reports.findViewById(R.id.rv_list)));
        ReportShowActivity show = Robolectric.buildActivity(ReportShowActivity.class,
                new Intent(app, ReportShowActivity.class).putExtra("fileId", "FC9")).setup().get();
        WebView page = show.findViewById(R.id.report_view);
        assertTrue(OaServerSession.await(() -> shadowOf(page).getLastLoadedUrl() != null));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(HtDocumentMineActivityTest.download(server, url.substring(url.indexOf("OAapp/"), url.indexOf("&token="))).contains("<td>North</td><td>120</td>"));
    }
}

/*
 * Checks the upload and download paths of file transfer against an `OaStubServer` that
 * `OaServerSession.signIn` starts before each test and `tearDown` stops after it. Uploads report
 * through callbacks. Each callback's result lands in an `AtomicReference`, and
 * `OaServerSession.await` polls that reference until it is set. Downloads are written into a
 * temporary directory, and the test treats a download as finished once the file reaches the
 * expected length. Three download routes are covered: a temp-file download for an upload that has
 * no file id yet, a download by stored file id, and a document upload's temp id.
 */
package com.oa8000.libcore.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Libcore's file transfer: an attachment goes up through sendfile.jsp and comes back with its bytes. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        // The returned server is kept so that `tearDown` can stop it, and each test then begins
        // from its own `signIn`.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadedFileDownloadsWithItsBytes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = Files.createTempDirectory("oa").toFile();
        byte[] bytes = "expense report 2026".getBytes(StandardCharsets.UTF_8);
        File report = new File(dir, "report.txt");
        Files.write(report.toPath(), bytes);
        // The callback hands its list over through this reference, and null means it has not been
        // called yet. `await` reads the reference from the test thread.
        AtomicReference<List<FileEntity>> uploaded = new AtomicReference<>();
        new FileUploadManager(activity).uploadFile(new String[]{report.getPath()}, uploaded::set);
        // `await` only reports whether the condition came true. `assertTrue` turns a callback that
        // never ran into a test failure.
        assertTrue(OaServerSession.await(() -> uploaded.get() != null));
        FileEntity entity = uploaded.get().get(0);
        // "expense report 2026" is 19 ASCII characters, so the server must report exactly 19
        // bytes.
        assertEquals(bytes.length, entity.getFileSize());
        assertTrue(entity.getTempFileId().startsWith("TMP"));

        // No storage id yet: the temp-file download (downloadByPath.jsp) gives the bytes back.
        new FileDownloadManager(activity).downloadFile(entity, dir.getPath(), "again.txt", 0);
        // The saved file is polled by length, because the wait happens here and not when
        // `downloadFile` returns.
        File again = new File(dir, "again.txt");
        // The test waits for the full length rather than any length, so the comparison below never
        // reads a half-written file.
        assertTrue(OaServerSession.await(() -> again.length() == bytes.length));
        assertArrayEquals(bytes, Files.readAllBytes(again.toPath()));

        // A stored file by its storage id (downloadStreamFront.jsp).
        FileEntity stored = new FileEntity();
        // This id names a file already held in the server's data. Its text is known and is checked
        // below.
        stored.setFileId("FIL0000000001");
        new FileDownloadManager(activity).downloadFile(stored, dir.getPath(), "plan.txt", 0);
        File plan = new File(dir, "plan.txt");
        assertTrue(OaServerSession.await(() -> plan.length() > 0));
        // The two trailing newlines are part of the expected text, so any trimming or line
        // rewriting would fail here.
        assertEquals("Plan for the quarter.\n\n", new String(Files.readAllBytes(plan.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void documentUploadToTempDownloadsByStorageId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = Files.createTempDirectory("oa").toFile();
        File minutes = new File(dir, "minutes.txt");
        Files.write(minutes.toPath(), "minutes of May".getBytes(StandardCharsets.UTF_8));
        AtomicReference<List<DocTempFileBean>> uploaded = new AtomicReference<>();
        // `uploadFileToTemp` takes a list of local paths and reports a `DocTempFileBean` list, one
        // bean per path.
        new DocumentUploadManager(activity).uploadFileToTemp(Collections.singletonList(minutes.getPath()), uploaded::set);
        assertTrue(OaServerSession.await(() -> uploaded.get() != null));
        // The bean keeps the local file's name, not a server-side name.
        assertEquals("minutes.txt", uploaded.get().get(0).getFileName());

        // The document route downloads by the bare temp id, without building a `FileEntity`.
        new FileDownloadManager(activity).documentDownloadFile(uploaded.get().get(0).getTempFileId(), dir.getPath(), "copy.txt");
        File copy = new File(dir, "copy.txt");
        assertTrue(OaServerSession.await(() -> copy.length() == minutes.length()));
        assertArrayEquals(Files.readAllBytes(minutes.toPath()), Files.readAllBytes(copy.toPath()));
    }

    /** A file whose name is too long to keep whole is saved under its name's end, so its extension stays. */
    @Test
    public void longFileNameKeepsItsExtension() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the app's storage, where downloads go
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileEntity stored = new FileEntity();
        stored.setFileId("FIL0000000001");
        // The name is ten copies of "quarterly " (100 characters) plus "plan.txt", 108 in all. The
        // saved path must end in "quarterly plan.txt", so any shortening drops the start of the
        // name and keeps the end.
        stored.setActualFileName(String.join("", Collections.nCopies(10, "quarterly ")) + "plan.txt");
        AtomicReference<String> saved = new AtomicReference<>();
        // `getUrlByDownload` downloads the file and hands the local path it saved to the callback.
        FileUploadApi.getUrlByDownload(activity, stored, saved::set);
        assertTrue(OaServerSession.await(() -> saved.get() != null));
        // The path doubles as the failure message, so a wrongly shortened name shows up in the
        // report.
        assertTrue(saved.get(), saved.get().endsWith("quarterly plan.txt"));
        // The content matches the earlier download of the same file id, so the long display name
        // changes only where the file is saved.
        assertEquals("Plan for the quarter.\n\n", new String(Files.readAllBytes(new File(saved.get()).toPath()), StandardCharsets.UTF_8));
    }
}

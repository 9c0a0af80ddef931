/*
 * Drives the document screens end to end against the server that OaServerSession.signIn starts
 * before each test and tearDown stops. Covered are the organisation's module and folder lists, the
 * file viewer with its preview, folder zip and file download, document creation, attribute
 * editing, moving a file, the operation log and recent files. Screens are started with Robolectric
 * from hand-built intents, and lists are read through texts once their adapter has data. Outcomes
 * are checked on screen, in downloaded bytes, or in the server's document store.
 */
package com.oa8000.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.document.ui.HtDocumentAttributeActivity;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.ui.HtDocumentLogActivity;
import com.oa8000.document.ui.HtDocumentOrgActivity;
import com.oa8000.document.ui.HtDocumentOrgInnerActivity;
import com.oa8000.document.ui.HtDocumentTranSaveInnerActivity;
import com.oa8000.document.ui.fragment.HtDocumentRecentFragment;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.MineJobsTest;
import com.oa8000.libcore.common.App;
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

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtDocumentFileViewActivityTest {

    /**
     * Application context that each hand-built intent is addressed from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * newOfficeDocumentOpensAndIsListed replaces this server mid-test, so tearDown stops whichever
     * server is current.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh signed-in server, which tearDown stops.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The texts a list's rows hold once the stand-in's answer is in: names, module names or log operations. */
    public static List<String> texts(RecyclerView list) throws Exception {
        // The wait's result is not checked, so a list that stays empty yields an empty result
        // instead of failing here.
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Getters are tried in this order and the first one the row class has wins, so a row
            // with both getOperateTypeName and getName reports the operation.
            for (String getter : new String[]{"getOperateTypeName", "getName", "getModuleName", "getUserName"}) {
                try {
                    // String.valueOf turns a null getter result into the text "null" rather than
                    // skipping the row.
                    texts.add(String.valueOf(item.getClass().getMethod(getter).invoke(item)));
                    break;
                } catch (NoSuchMethodException e) {
                    // the next getter
                }
            }
        }
        return texts;
    }

    private <T extends AppCompatActivity> T start(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen, and setup runs create, start and resume before
        // the activity is returned.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    /** The organisation's modules, then a module's folder with its files. */
    @Test
    public void organisationModulesAndTheirFiles() throws Exception {
        // An empty intent opens the module list at its top.
        HtDocumentOrgActivity org = start(HtDocumentOrgActivity.class, new Intent());
        RecyclerView modules = org.findViewById(R.id.documentRvList);
        assertEquals(Arrays.asList("Company rules", "Sales department"), texts(modules));
        // Drains any activity started while the screen came up, so the later call sees only the
        // one the tap starts.
        shadowOf(org).getNextStartedActivity();
        // Rows must be laid out before a child view can be tapped.
        assertTrue(OaServerSession.await(() -> modules.getChildCount() > 0));
        // withText finds the view showing the given text inside the first row.
        OaServerSession.tap(MineJobsTest.withText(modules.getChildAt(0), "Company rules"));
        Intent next = shadowOf(org).getNextStartedActivity();
        // The inner folder screen is built from the exact intent the tap produced.
        HtDocumentOrgInnerActivity inner = start(HtDocumentOrgInnerActivity.class, next);
        assertEquals(Arrays.asList("Holidays.txt", "Expenses.txt"), texts(inner.findViewById(R.id.documentRvList)));
    }

    /** The viewer loads the stand-in's preview of the file, which gives back the file's bytes; a folder downloads as a zip. */
    @Test
    public void viewerPreviewsTheFileBytes() throws Exception {
        // A file id and name with operateType 0 make the viewer load the file's preview address
        // into its WebView.
        HtDocumentFileViewActivity view = start(HtDocumentFileViewActivity.class, new Intent()
                .putExtra("fileId", "DOC3").putExtra("fileName", "Lease agreement.txt").putExtra("operateType", 0));
        WebView web = view.findViewById(R.id.webView);
        assertTrue(OaServerSession.await(() -> shadowOf(web).getLastLoadedUrl() != null));
        String url = shadowOf(web).getLastLoadedUrl();
        // Rebuilds the loaded address from its OAapp/ part onward with every query value
        // URL-encoded, since the names contain spaces. download then prefixes the server's base
        // URL because the path does not start with http.
        StringBuilder encoded = new StringBuilder(url.substring(url.indexOf("OAapp/"), url.indexOf('?') + 1));
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            encoded.append(pair, 0, pair.indexOf('=') + 1).append(URLEncoder.encode(pair.substring(pair.indexOf('=') + 1), "UTF-8")).append('&');
        }
        // The preview returns the file's text unchanged.
        assertEquals("Lease of the office at 1 Main Street, two years.\n", HtDocumentMineActivityTest.download(server, encoded.toString()));
        OaServerSession.tap(view.findViewById(R.id.nav_right_icon_first)); // its More opens the file's menu
        // The tap shows a dialog, and getLatestDialog is the one it opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HtDocumentMenuDialog);

        // A folder downloads as a zip of what it holds, from the address the zip download gives (DocumentDownloadManager).
        Object[] address = {null};
        // Asks for a zip of folder DOC1, with ids ending in a semicolon. The reply's
        // wwwDownloadPath is used as the archive's full address.
        new HtDocumentModel().zipDownload("", "DOC1;", 6, "").subscribe(new ApiDocDisposableObserver<Map>() {
            @Override
            public void onResult(Map reply) {
                // The one-element array lets the callback pass the address out of the anonymous
                // class.
                address[0] = reply.get("wwwDownloadPath");
            }
        });
        assertTrue(OaServerSession.await(() -> address[0] != null));
        List<String> entries = new ArrayList<>();
        // Only entry names are read: the folder entry first, then its file.
        try (ZipInputStream zip = new ZipInputStream(new URL((String) address[0]).openStream())) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertEquals(Arrays.asList("Contracts/", "Contracts/Lease agreement.txt"), entries);

        // The file's menu downloads it by its storage id into the month's folder of the app's storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DocDirInfoBean lease = new DocDirInfoBean();
        lease.setId("DOC3");
        lease.setName("Lease agreement.txt");
        // The menu group for file DOC3, opened over the viewer.
        HtDocumentMenuGroupDialog menu = new HtDocumentMenuGroupDialog(view, lease, "1");
        menu.show();
        // The download entry is the first child of the docDownloadLayout group.
        View download = ((android.view.ViewGroup) menu.findViewById(R.id.docDownloadLayout)).getChildAt(0);
        // Waits for layout, since a view with no size cannot take a tap.
        assertTrue(OaServerSession.await(() -> download.isShown() && download.getWidth() > 0));
        OaServerSession.tap(download);
        Date now = new Date();
        // Expected location: the app's cache path, then the current year and month as nested
        // folders, and the file's own name.
        File saved = new File(StorageUtils.getAppFileCachePath(app) + File.separator + DateUtils.getYear(now)
                + File.separator + DateUtils.getMonth(now), "Lease agreement.txt");
        // 49 is the byte length of the file's text, so the wait ends only once the whole file is
        // written.
        assertTrue(OaServerSession.await(() -> saved.length() == 49));
        assertEquals("Lease of the office at 1 Main Street, two years.\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A new text document made from the create dialog opens in the viewer and is in its folder. */
    @Test
    public void newOfficeDocumentOpensAndIsListed() throws Exception {
        // This test needs the chat session's server and its sign-in, so the per-test server is
        // stopped and replaced; tearDown later stops the new one.
        server.stop();
        server = ImChatSession.start();
        AppCompatActivity host = ImChatSession.signIn("admin", "admin123"); // the dashboard asks whether documents are edited online
        // Waits until the edit-online mark reads 1 before anything is created.
        assertTrue(OaServerSession.await(() -> App.getEditOnlineMark() == 1));
        DocDirInfoBean folder = new DocDirInfoBean();
        folder.setId("DOC1");
        folder.setName("Contracts");
        // The folder the dialog creates the document in.
        folder.setModalLinkType("6");
        // Drains every activity start queued so far, so the next one seen is the viewer.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the dashboard opened on its own
        }
        HtDocumentCreateDialog dialog = new HtDocumentCreateDialog(host, folder);
        dialog.show();
        // Advances the main looper by 100 ms so the dialog's views are laid out before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the dialog lays out
        OaServerSession.tap(dialog.findViewById(R.id.createTxt));
        assertTrue(OaServerSession.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        // The viewer receives the new file's default name.
        assertEquals("New document.txt", shadowOf(host).getNextStartedActivity().getStringExtra("fileName"));
        // Exactly one file of that name now sits under DOC1 in the store.
        assertEquals(1, server.store("documents").where("files", f -> "New document.txt".equals(f.get("name").getAsString())
                && "DOC1".equals(f.get("parent_id").getAsString())).size());
    }

    /** A file's attributes show who may edit it, from its folder's permissions; its new keywords show in its folder. */
    @Test
    public void attributesShowPermissionsAndKeepKeywords() throws Exception {
        // Opens the attributes of file DOC12 with fileModelType "1".
        HtDocumentAttributeActivity attributes = start(HtDocumentAttributeActivity.class, new Intent()
                .putExtra("fileId", "DOC12").putExtra("fileName", "Holidays.txt").putExtra("fileModelType", "1"));
        TextView edit = attributes.findViewById(R.id.docPermissionUpdateShow);
        // Waits for the edit-permission text to fill in from the reply.
        assertTrue(OaServerSession.await(() -> "Zhang Wei".equals(edit.getText().toString())));
        TextView keywords = attributes.findViewById(R.id.docKey);
        // Waits until the keywords field is enabled before typing into it.
        assertTrue(OaServerSession.await(keywords::isEnabled));
        keywords.setText("leave");
        // The right part of the title bar saves, and the screen finishing right after the tap
        // shows the save went through.
        OaServerSession.tap(attributes.findViewById(R.id.navigation_right_part_layout));
        assertTrue(attributes.isFinishing());

        // Reopens folder DOC10 to read the saved keyword back through the listing.
        HtDocumentOrgInnerActivity folder = start(HtDocumentOrgInnerActivity.class, new Intent().putExtra("parentDirId", "DOC10").putExtra("moduleLink", 1));
        RecyclerView files = folder.findViewById(R.id.documentRvList);
        assertEquals(Arrays.asList("Holidays.txt", "Expenses.txt"), texts(files));
        // The keyword comes back as the first file's topic.
        assertEquals("leave", ((DocDirInfoBean) ((BaseQuickAdapter<?, ?>) files.getAdapter()).getData().get(0)).getTopic());
    }

    /** Moving a file into a folder picked on the move screen takes it out of the root's listing. */
    @Test
    public void moveIntoFolderChangesListings() throws Exception {
        // isMoveFlag 1 opens the screen in move mode for file DOC2, starting at the root because
        // dirId is empty.
        HtDocumentTranSaveInnerActivity move = start(HtDocumentTranSaveInnerActivity.class, new Intent()
                .putExtra("isMoveFlag", 1).putExtra("moduleLink", 6).putExtra("fileId", "DOC2").putExtra("dirId", ""));
        RecyclerView folders = move.findViewById(R.id.recyclerView);
        // The root listing holds the folder and DOC2 itself.
        assertEquals(Arrays.asList("Contracts", "Budget.xlsx"), texts(folders));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) folders.getAdapter();
        assertTrue(OaServerSession.await(() -> folders.getChildCount() > 0));
        OaServerSession.tap(MineJobsTest.withText(folders.getChildAt(0), "Contracts"));
        // Waits until the list shows the inside of Contracts, whose last row is its file.
        assertTrue(OaServerSession.await(() -> adapter.getItemCount() > 0 && "Lease agreement.txt".equals(((DocDirInfoBean) adapter.getData().get(adapter.getItemCount() - 1)).getName())));
        OaServerSession.tap(move.findViewById(R.id.docMoveBtn));
        assertTrue(OaServerSession.await(move::isFinishing));
        // The store now has DOC2 under DOC1.
        assertEquals("DOC1", server.store("documents").find("files", "id", "DOC2").get("parent_id").getAsString());
    }

    /** A file's log lists what was done to it, a rename included. */
    @Test
    public void logListsOperations() throws Exception {
        // Renames DOC2 straight through the API. The wait below confirms the log entry exists
        // before the log screen opens.
        new com.oa8000.document.net.HtDocumentApi(app).personalRename("DOC2", "1", "Budget 2026");
        assertTrue(OaServerSession.await(() -> server.store("documents").where("logs", l -> "Rename".equals(l.get("operateTypeName").getAsString())).size() == 1));
        HtDocumentLogActivity log = start(HtDocumentLogActivity.class, new Intent().putExtra("fileStorageId", "DOC2"));
        // The earlier upload entry comes first, then the rename.
        assertEquals(Arrays.asList("Upload", "Rename"), texts(log.findViewById(R.id.recyclerView)));
    }

    /** Recent files are the ones last worked on, newest first. */
    @Test
    public void recentFilesNewestFirst() throws Exception {
        // A bare activity hosts the fragment, and commitNow attaches it at once so its view exists
        // for the call below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HtDocumentRecentFragment recent = new HtDocumentRecentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recent).commitNow();
        recent.onSearchData(null); // as the document tab does when its "recent" page is chosen
        // The two files come back in order of last use, newest first.
        assertEquals(Arrays.asList("Lease agreement.txt", "Budget.xlsx"), texts(recent.getView().findViewById(R.id.documentRvList)));
    }
}

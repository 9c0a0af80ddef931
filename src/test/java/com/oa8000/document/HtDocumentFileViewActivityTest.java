package com.oa8000.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.document.ui.HtDocumentAttributeActivity;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.ui.HtDocumentLogActivity;
import com.oa8000.document.ui.HtDocumentOrgActivity;
import com.oa8000.document.ui.HtDocumentOrgInnerActivity;
import com.oa8000.document.ui.HtDocumentTranSaveInnerActivity;
import com.oa8000.document.ui.fragment.HtDocumentRecentFragment;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HtDocumentFileViewActivityTest {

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

    /** The texts a list's rows hold once the stand-in's answer is in: names, module names or log operations. */
    public static List<String> texts(RecyclerView list) throws Exception {
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            for (String getter : new String[]{"getOperateTypeName", "getName", "getModuleName", "getUserName"}) {
                try {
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
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    /** Job 24: the organisation's modules, then a module's folder with its files. */
    @Test
    public void organisationModulesAndTheirFiles() throws Exception {
        HtDocumentOrgActivity org = start(HtDocumentOrgActivity.class, new Intent());
        assertEquals(Arrays.asList("Company rules", "Sales department"), texts(org.findViewById(R.id.documentRvList)));
        Intent next = shadowOf(org).getNextStartedActivity();
        RecyclerView modules = org.findViewById(R.id.documentRvList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) modules.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        next = shadowOf(org).getNextStartedActivity();
        HtDocumentOrgInnerActivity inner = start(HtDocumentOrgInnerActivity.class, next);
        assertEquals(Arrays.asList("Holidays.txt", "Expenses.txt"), texts(inner.findViewById(R.id.documentRvList)));
    }

    /** Job 25: the viewer loads the stand-in's preview of the file, which gives back the file's bytes; a folder downloads as a zip. */
    @Test
    public void viewerPreviewsTheFileBytes() throws Exception {
        HtDocumentFileViewActivity view = start(HtDocumentFileViewActivity.class, new Intent()
                .putExtra("fileId", "DOC3").putExtra("fileName", "Lease agreement.txt").putExtra("operateType", 0));
        WebView web = view.findViewById(R.id.webView);
        assertTrue(OaServerSession.await(() -> shadowOf(web).getLastLoadedUrl() != null));
        String url = shadowOf(web).getLastLoadedUrl();
        StringBuilder encoded = new StringBuilder(url.substring(url.indexOf("OAapp/"), url.indexOf('?') + 1));
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            encoded.append(pair, 0, pair.indexOf('=') + 1).append(URLEncoder.encode(pair.substring(pair.indexOf('=') + 1), "UTF-8")).append('&');
        }
        assertEquals("Lease of the office at 1 Main Street, two years.\n", HtDocumentMineActivityTest.download(server, encoded.toString()));

        // A folder downloads as a zip of what it holds, from the address the zip download gives (DocumentDownloadManager).
        Object[] address = {null};
        new HtDocumentModel().zipDownload("", "DOC1;", 6, "").subscribe(new ApiDocDisposableObserver<Map>() {
            @Override
            public void onResult(Map reply) {
                address[0] = reply.get("wwwDownloadPath");
            }
        });
        assertTrue(OaServerSession.await(() -> address[0] != null));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new URL((String) address[0]).openStream())) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertEquals(Arrays.asList("Contracts/", "Contracts/Lease agreement.txt"), entries);
    }

    /** Job 23: a new text document made from the create dialog opens in the viewer and is in its folder. */
    @Test
    public void newOfficeDocumentOpensAndIsListed() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DocDirInfoBean folder = new DocDirInfoBean();
        folder.setId("DOC1");
        folder.setName("Contracts");
        folder.setModalLinkType("6");
        HtDocumentCreateDialog dialog = new HtDocumentCreateDialog(host, folder);
        dialog.show();
        dialog.findViewById(R.id.createTxt).performClick();
        assertTrue(OaServerSession.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        assertEquals("New document.txt", shadowOf(host).getNextStartedActivity().getStringExtra("fileName"));
        assertEquals(1, server.store("documents").where("files", f -> "New document.txt".equals(f.get("name").getAsString())
                && "DOC1".equals(f.get("parent_id").getAsString())).size());
    }

    /** Job 26: a file's attributes show who may edit it, from its folder's permissions. */
    @Test
    public void attributesShowPermissions() throws Exception {
        HtDocumentAttributeActivity attributes = start(HtDocumentAttributeActivity.class, new Intent()
                .putExtra("fileId", "DOC12").putExtra("fileName", "Holidays.txt").putExtra("fileModelType", "1"));
        TextView edit = attributes.findViewById(R.id.docPermissionUpdateShow);
        assertTrue(OaServerSession.await(() -> "Zhang Wei".equals(edit.getText().toString())));
    }

    /** Job 27: moving a file into a folder picked on the move screen takes it out of the root's listing. */
    @Test
    public void moveIntoFolderChangesListings() throws Exception {
        HtDocumentTranSaveInnerActivity move = start(HtDocumentTranSaveInnerActivity.class, new Intent()
                .putExtra("isMoveFlag", 1).putExtra("moduleLink", 6).putExtra("fileId", "DOC2").putExtra("dirId", ""));
        RecyclerView folders = move.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Contracts", "Budget.xlsx"), texts(folders));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) folders.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        assertTrue(OaServerSession.await(() -> adapter.getItemCount() > 0 && "Lease agreement.txt".equals(((DocDirInfoBean) adapter.getData().get(adapter.getItemCount() - 1)).getName())));
        move.findViewById(R.id.docMoveBtn).performClick();
        assertTrue(OaServerSession.await(move::isFinishing));
        assertEquals("DOC1", server.store("documents").find("files", "id", "DOC2").get("parent_id").getAsString());
    }

    /** Job 34: a file's log lists what was done to it, a rename included. */
    @Test
    public void logListsOperations() throws Exception {
        new com.oa8000.document.net.HtDocumentApi(app).personalRename("DOC2", "1", "Budget 2026");
        assertTrue(OaServerSession.await(() -> server.store("documents").where("logs", l -> "Rename".equals(l.get("operateTypeName").getAsString())).size() == 1));
        HtDocumentLogActivity log = start(HtDocumentLogActivity.class, new Intent().putExtra("fileStorageId", "DOC2"));
        assertEquals(Arrays.asList("Upload", "Rename"), texts(log.findViewById(R.id.recyclerView)));
    }

    /** Job 31: recent files are the ones last worked on, newest first. */
    @Test
    public void recentFilesNewestFirst() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HtDocumentRecentFragment recent = new HtDocumentRecentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recent).commitNow();
        recent.onSearchData(null); // as the document tab does when its "recent" page is chosen
        assertEquals(Arrays.asList("Lease agreement.txt", "Budget.xlsx"), texts(recent.getView().findViewById(R.id.documentRvList)));
    }
}

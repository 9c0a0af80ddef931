package com.oa8000.filecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oa8000.filecenter.ui.FileCenterListActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCenterListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Once the modules arrive, the module root lists fileService's folders and files. */
    @Test
    public void moduleRootShowsServerFoldersAndFiles() throws Exception {
        server.handle("fileService", "fetchDirListForOtherSave", request -> JsonParser.parseString(
                "[{name:'Company files',moduleName:1,rootId:'D0'}]"));
        server.handle("fileService", "fetchDirAndFileListForPage", request -> JsonParser.parseString(
                "{pageNum:1,pageCount:1,pageList:["
                        + "{is_dir:1,id:'D1',name:'Contracts'},"
                        + "{is_dir:0,id:'F1',name:'plan.docx',topic:'plan',size:2048}]}"));

        FileCenterListActivity activity = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Contracts", OaServerSession.text(list.getChildAt(0), R.id.tv_dli));
        assertTrue(OaServerSession.text(list.getChildAt(1), R.id.tv_dli).startsWith("plan"));
    }
}

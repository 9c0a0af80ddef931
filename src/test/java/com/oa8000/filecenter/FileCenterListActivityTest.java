package com.oa8000.filecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oa8000.filecenter.ui.FileCenterListActivity;
import com.oa8000.office.OaTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCenterListActivityTest {

    private OaTestServer oa;

    @Before
    public void setUp() {
        oa = OaTestServer.signedIn();
    }

    @After
    public void tearDown() {
        oa.stop();
    }

    /** Once the modules arrive, the module root lists fileService's folders and files. */
    @Test
    public void moduleRootShowsServerFoldersAndFiles() throws Exception {
        oa.server.handle("fileService", "fetchDirListForOtherSave", request -> JsonParser.parseString(
                "[{name:'Company files',moduleName:1,rootId:'D0'}]"));
        oa.server.handle("fileService", "fetchDirAndFileListForPage", request -> JsonParser.parseString(
                "{pageNum:1,pageCount:1,pageList:["
                        + "{is_dir:1,id:'D1',name:'Contracts'},"
                        + "{is_dir:0,id:'F1',name:'plan.docx',topic:'plan',size:2048}]}"));

        FileCenterListActivity activity = Robolectric.buildActivity(FileCenterListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaTestServer.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Contracts", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dli)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_dli)).getText().toString().startsWith("plan"));
    }
}

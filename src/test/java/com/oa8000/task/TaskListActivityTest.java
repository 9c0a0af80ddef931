package com.oa8000.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.ui.TaskListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** "My tasks" shows the tasks taskService.fetchTabTaskList returns for the list's tab (the mark). */
    @Test
    public void listShowsServerTasks() throws Exception {
        server.handle("taskService", "fetchTabTaskList", request -> {
            JsonObject page = JsonParser.parseString("{pageNum:1,pageCount:1,pageList:["
                    + "{taskListId:'T1',taskTitle:'Quarterly report',during:'2026-12-01~2026-12-31',taskProgressPercent:40},"
                    + "{taskListId:'T2',taskTitle:'Office move',during:'2026-12-10~2026-12-12',taskProgressPercent:0}]}").getAsJsonObject();
            // the tab is the first parameter after the page
            page.getAsJsonArray("pageList").get(1).getAsJsonObject().addProperty("taskPerformerUserName", request.params().get(0).getAsString());
            return page;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("mark", 1);
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Quarterly report", OaServerSession.text(list.getChildAt(0), R.id.task_title));
        assertEquals("Office move", OaServerSession.text(list.getChildAt(1), R.id.task_title));
        assertEquals("2026-12-10 ~ 2026-12-12", OaServerSession.text(list.getChildAt(1), R.id.task_time_during));
        assertEquals("1", OaServerSession.text(list.getChildAt(1), R.id.task_performer));
    }
}

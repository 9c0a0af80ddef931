package com.oa8000.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.selectuser.ui.SingleSelectUserActivity;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.meeting.OnScreen;
import com.oa8000.main.menu.MenuAllActivityTest;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TraceListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Each list shows the stand-in's flows as they stand for the signed-in user. */
    @Test
    public void listsShowTheFlowsOfTheSignedInUser() throws Exception {
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(2, 1), 0));
        RecyclerView mine = TraceRun.list(1, 2);
        assertEquals("Leave request", TraceRun.title(mine, 0));
        assertEquals("Leave request: two days in November", TraceRun.title(mine, 1));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.list(9, 1), 0));

        OaServerSession.signIn("zhangwei", "zw2026");
        TraceRun.list(2, 0);
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(4, 2), 0));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.list(6, 1), 0));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.list(8, 1), 0));
    }

    /** The same-post lists from the menu: flows of my department still going and ended, each list with its count asked. */
    @Test
    public void samePostListsShowTheDepartmentsFlows() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals("Expense claim: taxi fares", TraceRun.title(samePost("Same-post applications"), 0));
        assertEquals("Notice on year-end holidays", TraceRun.title(samePost("Same-post approved"), 0));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static RecyclerView samePost(String menu) throws InterruptedException {
        RecyclerView list = TraceRun.open(MenuAllActivityTest.menu(menu), TraceListActivity.class).findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        return TraceRun.shown(list);
    }

    /** Deleting my draft and unfollowing from the row's swipe actions change what the lists show. */
    @Test
    public void rowActionsDeleteAndUnfollow() throws Exception {
        RecyclerView mine = TraceRun.list(1, 2);
        delete(mine.getChildAt(0));
        assertTrue(OaServerSession.await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()) && mine.getAdapter().getItemCount() == 1));
        RecyclerView followed = TraceRun.list(9, 1);
        delete(followed.getChildAt(0));
        assertTrue(OaServerSession.await(() -> followed.getAdapter().getItemCount() == 0));
    }

    /** The waiting claim, ticked in the batch bar, is followed; ticked again once it is gone, the follow is refused. */
    @Test
    public void batchBarFollowsTheTickedFlows() throws Exception {
        Activity waiting = (Activity) TraceRun.list(2, 1).getContext();
        Activity stale = (Activity) TraceRun.list(2, 1).getContext();
        follow(waiting);
        assertTrue(OaServerSession.await(() -> "Followed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(9, 2), 0));

        server.store("trace").remove("instances", "trace_instance_index_id", "TI1");
        follow(stale);
        assertTrue(OaServerSession.await(() -> "No such flow".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The batch bar of a list: Edit, Select all, then its button (Follow unless another is named). */
    private static void follow(Activity list, int... button) throws InterruptedException {
        TraceRun.tapText(list.getWindow().getDecorView(), list.getString(R.string.commonListEdit));
        TraceRun.tapText(list.getWindow().getDecorView(), list.getString(R.string.commonSectAll));
        TraceRun.tapText(list.getWindow().getDecorView(), list.getString(button.length > 0 ? button[0] : R.string.traceMissAttention));
    }

    /** Batch approve, on one line in its bar, takes the opinion typed into its box and agrees the ticked claim with it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void batchApproveRecordsTheTypedOpinion() throws Exception {
        Activity waiting = (Activity) TraceRun.list(2, 1).getContext();
        assertTrue("a list tab not chosen reads on the bar", android.graphics.Color.luminance(OnScreen.word(waiting.getWindow().getDecorView(), "To read").getCurrentTextColor()) < 0.5f);
        assertEquals("a sub-tab not chosen reads as a tab", OnScreen.word(waiting.getWindow().getDecorView(), "To read").getCurrentTextColor(),
                OnScreen.word(waiting.getWindow().getDecorView(), "Following").getCurrentTextColor());
        follow(waiting, R.string.traceBatchTrace);
        assertEquals(1, OnScreen.word(waiting.getWindow().getDecorView(), waiting.getString(R.string.traceBatchTrace)).getLineCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText opinion = dialog.findViewById(R.id.edittext);
        OaServerSession.tap(opinion);
        opinion.setText("Fares checked");
        TraceRun.tapText(dialog.getWindow().getDecorView(), waiting.getString(R.string.traceAgree));
        assertTrue(OaServerSession.await(() -> server.store("trace").find("instances", "trace_instance_index_id", "TI1")
                .getAsJsonArray("history").toString().contains("\"trace_mind\":\"Fares checked\"")));
    }

    /** The search row: its box says it searches, and the filter, opened by its word, keeps the flows of the template tapped by its name, then of the category set. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void filterKeepsTheFlowsOfTheTemplateOrCategorySet() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        RecyclerView handled = TraceRun.list(4, 2);
        Activity list = (Activity) handled.getContext();
        assertEquals("Search", String.valueOf(((EditText) list.findViewById(R.id.et_search)).getHint()));
        assertEquals("my row shows my department", "[Sales]", OaServerSession.text(handled.getChildAt(0), R.id.trace_list_user_deptno));
        // the filter is drawn once, on its first opening, from the template categories the list fetches after it opens
        assertTrue(OaServerSession.await(() -> !((List<?>) ReflectionHelpers.getField(list, "categoryList")).isEmpty()));
        OnScreen.tap(list, "Filter");
        OnScreen.tap(list, "Leave request");
        OnScreen.tap(list, "OK");
        assertTrue(OaServerSession.await(() -> handled.getAdapter().getItemCount() == 1));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.shown(handled), 0));
        OnScreen.tap(list, "Filter");
        OnScreen.tap(list, "Leave request");
        OnScreen.tap(list, "Finance");
        OnScreen.tap(list, "OK");
        assertTrue(OaServerSession.await(() -> handled.getAdapter().getItemCount() == 1 && "Expense claim: taxi fares".equals(TraceRun.title(handled, 0))));
    }

    /** The search row: a search for the end of an earlier search goes first in the history, the earlier one kept whole. */
    @Test
    public void searchHistoryKeepsTheEarlierSearchWhole() throws Exception {
        Activity list = (Activity) TraceRun.list(2, 1).getContext();
        EditText search = list.findViewById(R.id.et_search);
        for (String term : new String[]{"taxi fares", "fares"}) {
            search.setText(term);
            search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        }
        search.requestFocus();
        ListView history = list.findViewById(R.id.navigation_search_list_view);
        assertEquals("fares", ((NavigationTitleModel) history.getItemAtPosition(0)).getTitleName());
        assertEquals("taxi fares", ((NavigationTitleModel) history.getItemAtPosition(1)).getTitleName());
    }

    /** The filter's person and date sections, each under its label: the applicant picked keeps his flows, dates chosen keep the flows begun within them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void filterKeepsTheFlowsOfTheApplicantAndDates() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        RecyclerView handled = TraceRun.list(4, 2);
        Activity list = (Activity) handled.getContext();
        OnScreen.tap(list, "Filter");
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String label : new String[]{"Title", "Applicant", "Requested on"}) {
            View word = OnScreen.word(filter, label);
            assertTrue(label, word.getBottom() <= ((ViewGroup) word.getParent()).getChildAt(1).getTop());
        }
        OnScreen.tap(list, "Choose a person");
        SingleSelectUserActivity people = TraceRun.open(shadowOf(list).getNextStartedActivity(), SingleSelectUserActivity.class);
        assertTrue(OaServerSession.await(() -> ((ListView) people.findViewById(R.id.people_list)).getCount() > 0));
        OnScreen.tap(people, "Administrator");
        OnScreen.tap(list, "OK");
        assertTrue(OaServerSession.await(() -> handled.getAdapter().getItemCount() == 1));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.shown(handled), 0));

        OnScreen.tap(list, "Filter");
        assertFalse("the dates show once chosen", filter.findViewById(R.id.startdate_id).isShown() || filter.findViewById(R.id.filter_date_loopview_day).isShown());
        OnScreen.tap(list, "Choose dates"); // from today to today
        assertTrue(filter.findViewById(R.id.startdate_id).isShown());
        OnScreen.tap(list, "OK");
        assertTrue(OaServerSession.await(() -> handled.getAdapter().getItemCount() == 0));
    }

    /** A flow whose template asks for the password: a wrong one keeps the text prompt open for another try, the right one opens the flow. */
    @Test
    public void passwordPromptStaysOpenOnAWrongPassword() throws Exception {
        com.google.gson.JsonObject ask = new com.google.gson.JsonObject();
        ask.addProperty("checkLogin", true);
        server.store("trace").update("templates", "traceTemplateDictId", "TT2", ask);
        RecyclerView waiting = TraceRun.list(2, 1);
        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        OaServerSession.tap(waiting.getChildAt(0).findViewById(R.id.trace_list_title));
        assertTrue(OaServerSession.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = (EditText) ((ViewGroup) prompt.findViewById(R.id.custom)).getChildAt(0);
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, password.getInputType() & android.text.InputType.TYPE_MASK_CLASS);
        password.setText("wrong");
        OaServerSession.tap(prompt.getButton(Dialog.BUTTON_POSITIVE));
        String wrong = waiting.getContext().getString(R.string.traceInputPsdError);
        assertTrue(OaServerSession.await(() -> wrong.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(prompt.isShowing());
        password.setText("admin123");
        OaServerSession.tap(prompt.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(OaServerSession.await(() -> shadowOf((Activity) waiting.getContext()).getNextStartedActivity() != null));
        assertFalse(prompt.isShowing());
    }

    /** Swipes the row left as a finger does, then taps the Delete it uncovers. */
    private static void delete(View row) throws InterruptedException {
        Rect at = new Rect();
        row.getGlobalVisibleRect(at);
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], at.exactCenterX() - 80 * Math.min(i, 3), at.exactCenterY(), 0);
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        OaServerSession.tap(row.findViewById(R.id.itemTraceDelete));
    }
}

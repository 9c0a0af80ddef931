/*
 * Exercises the task module's screens against the OaStubServer that OaServerSession.signIn starts
 * before each test, with admin signed in. Most tests build a screen with Robolectric from an
 * intent carrying a mark or a TaskDetailModel. They act on it with taps routed through its window,
 * then wait with OaServerSession.await while the main looper runs, because the requests answer on
 * another thread. Results are checked by reopening the task list or TaskDetailActivity and reading
 * what the server now returns. Some tests switch the signed-in user with OaServerSession.signIn,
 * to see the same record from another account, and then switch back.
 */
package com.oa8000.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.task.TaskKeywordModel;
import com.oa8000.common.model.task.TaskListModel;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.filecenter.FileCenterListActivityTest;
import com.oa8000.main.dashboard.MineJobsTest;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.adapter.TaskListAdapter;
import com.oa8000.task.bean.TaskMenuSearchHistoryModel;
import com.oa8000.task.bean.TaskSearchModel;
import com.oa8000.task.ui.TaskAssessActivity;
import com.oa8000.task.ui.TaskAssociatedActivity;
import com.oa8000.task.ui.TaskBuiltActivity;
import com.oa8000.task.ui.TaskChangePersonActivity;
import com.oa8000.task.ui.TaskCloseActivity;
import com.oa8000.task.ui.TaskDelayApplyActivity;
import com.oa8000.task.ui.TaskDelayApproveActivity;
import com.oa8000.task.ui.TaskDetailActivity;
import com.oa8000.task.ui.TaskListActivity;
import com.oa8000.task.ui.TaskMenuActivity;
import com.oa8000.task.ui.TaskSubmitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskListActivityTest {

    /**
     * setUp starts a server for every test and tearDown stops it.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the task list for the given mark and waits until the RecyclerView has at least one
     * child row. If no row appears, it still returns once await gives up at 20 s, and the caller's
     * assertions then fail.
     */
    private static RecyclerView list(int mark) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("mark", mark);
        // Callers get the activity back through list.getContext().
        RecyclerView list = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get().findViewById(R.id.rv_list);
        OaServerSession.await(() -> list.getChildCount() > 0);
        return list;
    }

    /** "Tasks I am responsible for" lists the records where admin performs, with their dates and performer; the first opens. */
    @Test
    public void listShowsServerTasks() throws Exception {
        RecyclerView list = list(1);

        // The adapter count is checked, not the child count, so the three server records are
        // counted however many rows fit on the screen.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Quarterly report", OaServerSession.text(list.getChildAt(0), R.id.task_title));
        assertEquals("2026-12-10 ~ 2026-12-12", OaServerSession.text(list.getChildAt(1), R.id.task_time_during));
        assertEquals("Administrator", OaServerSession.text(list.getChildAt(1), R.id.task_performer));
        // The tap goes to the title inside row 0, and the intent it starts must carry the
        // taskListId of adapter item 0.
        OaServerSession.tap(list.getChildAt(0).findViewById(R.id.task_title));
        // The list's context is the TaskListActivity, so that activity's shadow holds the intent
        // the tap started.
        Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((TaskListAdapter) list.getAdapter()).getItem(0).getTaskListId(), opened.getStringExtra("taskListId"));
    }

    /** Accepting a task to accept (its question drawn above Confirm) makes it in progress; a task's sub-tasks open in the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void acceptTaskAndOpenSubTasks() throws Exception {
        RecyclerView list = list(1);
        TaskListAdapter tasks = (TaskListAdapter) list.getAdapter();
        // Row 1 is the task still waiting to be accepted; its need_receive view reads "Accept".
        assertEquals("Accept", OaServerSession.text(list.getChildAt(1), R.id.need_receive));
        OaServerSession.tap(list.getChildAt(1).findViewById(R.id.need_receive));
        // The confirmation is the latest dialog shown, and its decor view holds the words compared
        // below.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Rect question = new Rect(), confirm = new Rect();
        assertTrue(ImChatSession.words(dialog, "Accept this task?").get(0).getGlobalVisibleRect(question));
        ImChatSession.words(dialog, "Confirm").get(0).getGlobalVisibleRect(confirm);
        // The question must end above where Confirm begins: a question bottom of 400 with a
        // Confirm top of 420 passes, while overlapping text fails.
        assertTrue(question.bottom <= confirm.top);
        assertTrue(((View) dialog.findViewById(R.id.deleteDialogBg).getParent()).getBackground() != null); // the panel the words stand on
        ImChatSession.tapWord(dialog, "Confirm");
        // Once the server answers, accepting clears the item's show-receive flag; await polls the
        // adapter item, not the row view.
        assertTrue(OaServerSession.await(() -> !tasks.getItem(1).isShowReceiveBtnFlg()));

        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        // Tapping row 0's sub-task word replaces the list's contents with that task's sub-tasks,
        // which here number one.
        OaServerSession.tap(list.getChildAt(0).findViewById(R.id.subtask_word));
        assertTrue(OaServerSession.await(() -> tasks.getItemCount() == 1));
        assertEquals("Budget figures", tasks.getItem(0).getTaskTitle());
    }

    /** A long press on a saved search of the task menu asks for its remark and does not also open the search as a tap does. */
    @Test
    public void longPressOnSavedSearchOnlyAsksForItsRemark() throws Exception {
        // Stores one saved search for mark 1, with an empty remark title, under
        // "taskSearchHistoryUnremark", so the menu shows a single history row.
        TaskSearchModel search = new TaskSearchModel();
        search.setTaskMark(1);
        search.setTitle("report");
        TaskMenuSearchHistoryModel saved = new TaskMenuSearchHistoryModel();
        saved.setTasksearchTitle("");
        saved.setTaskSearchModel(search);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "taskSearchHistoryUnremark", new Gson().toJson(Collections.singletonList(saved)));
        TaskMenuActivity menu = Robolectric.buildActivity(TaskMenuActivity.class).setup().get();
        // Idles so the RecyclerView binds the history row before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = menu.binding.rvList.getChildAt(0).findViewById(R.id.history_list_item);
        long down = SystemClock.uptimeMillis();
        // The press lands at (5, 5) inside the row. The looper then advances 200 ms past the
        // long-press timeout, so the long-press callback runs before the finger lifts.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up event keeps the down time, so it ends that same gesture; after a long press, the
        // up must not also count as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No activity was started, so the search was not opened as well.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** The new-task form, opened from the word beside the task list's "+". */
    private TaskBuiltActivity builtActivity() throws Exception {
        // The list activity is taken from the RecyclerView's context, so its shadow can give the
        // form's intent.
        Activity tasks = (Activity) list(1).getContext();
        // Taps the view showing the add icon's string resource, the "+" of the list's title bar.
        OnScreen.tap(tasks, R.string.label_icon_add_black);
        TaskBuiltActivity activity = Robolectric.buildActivity(TaskBuiltActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        TextView category = activity.findViewById(R.id.task_category_word);
        // The form is ready once the category loaded from the server shows "Daily work";
        // contentEquals compares the CharSequence directly.
        assertTrue(OaServerSession.await(() -> "Daily work".contentEquals(category.getText())));
        return activity;
    }

    /**
     * Taps the right part of the navigation bar with the given id; each form here keeps its save
     * or send action there.
     */
    private static void save(Activity activity, int navigation) {
        OaServerSession.tap(activity.findViewById(navigation).findViewById(R.id.navigation_right_part_layout));
    }

    /** A task admin gives Zhang Wei is in his list; the progress he reports shows in admin's detail. */
    @Test
    public void taskForZhangWeiCarriesHisProgressBack() throws Exception {
        TaskBuiltActivity built = builtActivity();
        ((EditText) built.findViewById(R.id.task_name)).setText("Stock count");
        // Tapping the responsible field starts a person picker for a result. The test answers it
        // with a pick of its own rather than opening the picker.
        OaServerSession.tap(built.findViewById(R.id.task_liable));
        Intent picked = new Intent().putExtra("selectShow", "Zhang Wei").putExtra("selectShowId", "USR0000000002");
        // receiveResult needs the very intent the form started, which
        // getNextStartedActivityForResult supplies.
        shadowOf(built).receiveResult(shadowOf(built).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        save(built, R.id.task_built);
        // The form finishing itself is taken as the save being done.
        assertTrue(OaServerSession.await(built::isFinishing));

        // Switches to the other user, whose responsible list must hold exactly the new task.
        OaServerSession.signIn("zhangwei", "zw2026");
        RecyclerView list = list(1);
        assertEquals(1, list.getAdapter().getItemCount());
        TaskListModel task = ((TaskListAdapter) list.getAdapter()).getItem(0);
        assertEquals("Stock count", task.getTaskTitle());
        // Only the id is set on the model, and processFlg true opens the screen for the progress
        // report this test sends.
        TaskDetailModel model = new TaskDetailModel();
        model.setTaskListId(task.getTaskListId());
        Intent progress = new Intent(RuntimeEnvironment.getApplication(), TaskSubmitActivity.class)
                .putExtra("taskDetailModel", model).putExtra("processFlg", true);
        TaskSubmitActivity submit = Robolectric.buildActivity(TaskSubmitActivity.class, progress).setup().get();
        ((EditText) submit.findViewById(R.id.task_submit_progress_edit)).setText("30");
        ((EditText) submit.findViewById(R.id.task_submit_hours)).setText("2");
        ((EditText) submit.findViewById(R.id.task_submit_feedback)).setText("First shelf counted");
        save(submit, R.id.task_submit_top);
        assertTrue(OaServerSession.await(submit::isFinishing));

        // Back to admin, who made the task. The detail must show the reported 30% and the other
        // user as responsible, followed by the ";" the detail puts after each name.
        OaServerSession.signIn("admin", "admin123");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskListId", task.getTaskListId());
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
        TextView percent = activity.findViewById(R.id.task_progress_num);
        assertTrue(OaServerSession.await(() -> "30%".contentEquals(percent.getText())));
        assertEquals("Zhang Wei;", ((TextView) activity.findViewById(R.id.task_liable)).getText().toString());
    }

    /** A task changed from its detail, which has no files yet, shows the files added to it. */
    @Test
    public void changedTaskShowsTheFilesAddedToIt() throws Exception {
        // TSK001 is the record titled "Quarterly report"; addChangeFlg 2 opens the form to change
        // it, and the title arriving shows that its data has loaded.
        TaskDetailModel model = new TaskDetailModel();
        model.setTaskListId("TSK001");
        Intent change = new Intent(RuntimeEnvironment.getApplication(), TaskBuiltActivity.class)
                .putExtra("taskDetailModel", model).putExtra("addChangeFlg", 2);
        TaskBuiltActivity built = Robolectric.buildActivity(TaskBuiltActivity.class, change).setup().get();
        EditText title = built.findViewById(R.id.task_name);
        assertTrue(OaServerSession.await(() -> "Quarterly report".contentEquals(title.getText())));
        // Opens the attachment picker, which uploadTwoFiles then answers; the assertions expect
        // budget.txt and minutes.txt.
        OaServerSession.tap(built.findViewById(R.id.task_attachment_click));
        FileCenterListActivityTest.uploadTwoFiles(built);

        View files = built.findViewById(R.id.task_attachment_show);
        // Waits for the first name to exist; both names must then be shown on screen, not merely
        // present in the view tree.
        assertTrue(OaServerSession.await(() -> MineJobsTest.withText(files, "budget.txt") != null));
        assertTrue(MineJobsTest.withText(files, "budget.txt").isShown());
        assertTrue(MineJobsTest.withText(files, "minutes.txt").isShown());
    }

    /** A task with no title is not sent: the form says so and the list stays as it was. */
    @Test
    public void taskWithoutTitleIsRefused() throws Exception {
        TaskBuiltActivity built = builtActivity();
        // Saves with the title left empty.
        save(built, R.id.task_built);

        // The refusal toast is read without waiting, and the list still has its three server
        // records.
        assertEquals(built.getString(R.string.taskNeedTitle), ShadowToast.getTextOfLatestToast());
        assertEquals(3, list(1).getAdapter().getItemCount());
    }

    /**
     * Gives the action screen a model with the task id, an end time and one keyword whose project
     * is Finance; the related-tasks test depends on that keyword.
     */
    private static <T extends Activity> T open(Class<T> screen, String taskId) {
        TaskDetailModel model = new TaskDetailModel();
        model.setTaskListId(taskId);
        model.setEndTime("2026-12-31");
        TaskKeywordModel keyWord = new TaskKeywordModel();
        keyWord.setProjectId("Finance");
        model.setKeyWord(java.util.Collections.singletonList(keyWord));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("taskDetailModel", model);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the task's detail to show the text in the view. */
    private static void detailShows(String taskId, int view, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskListId", taskId);
        TextView shown = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get().findViewById(view);
        // The text is compared as a CharSequence on each looper round until it matches or 20 s
        // pass.
        assertTrue(OaServerSession.await(() -> text.contentEquals(shown.getText())));
    }

    /**
     * Saves, then requires the screen to finish, which these tests take as the server having
     * accepted.
     */
    private static void send(Activity activity, int navigation) throws Exception {
        save(activity, navigation);
        assertTrue(OaServerSession.await(activity::isFinishing));
    }

    /** An assessment's score shows in the detail; without a score it is refused with a message and the screen stays. */
    @Test
    public void assessTask() throws Exception {
        TaskAssessActivity assess = open(TaskAssessActivity.class, "TSK001");
        // The first save has no score entered.
        save(assess, R.id.task_assess_top);
        assertTrue(OaServerSession.await(() -> "Enter the score as a whole number".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(assess.isFinishing());
        Thread.sleep(600); // the screen drops a tap that follows the last one within half a second
        ((EditText) assess.findViewById(R.id.task_assess_score)).setText("90");
        ((EditText) assess.findViewById(R.id.task_assess_idea)).setText("Well done");
        send(assess, R.id.task_assess_top);

        detailShows("TSK001", R.id.task_check_num, "(90分)");
    }

    /** A closed task shows closed. */
    @Test
    public void closeTask() throws Exception {
        TaskCloseActivity close = open(TaskCloseActivity.class, "TSK001");
        ((EditText) close.findViewById(R.id.task_close_cause)).setText("Merged into the year report");
        send(close, R.id.task_close_top);

        detailShows("TSK001", R.id.task_status, "Closed");
    }

    /** Zhang Wei made responsible finds the task in his list. */
    @Test
    public void changeResponsiblePerson() throws Exception {
        TaskChangePersonActivity change = open(TaskChangePersonActivity.class, "TSK001");
        // callOnActivityResult delivers a person pick without starting the picker; 1001 is the
        // request code passed to the screen, and the id ends with ";".
        shadowOf(change).callOnActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("selectShow", "Zhang Wei").putExtra("selectShowId", "USR0000000002;"));
        send(change, R.id.task_changeperson_top);

        // The other user now sees the task first in his own list.
        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals("Quarterly report", OaServerSession.text(list(1).getChildAt(0), R.id.task_title));
    }

    /** A postponement asked for shows on the approval screen; approved with an opinion, it becomes the task's end. */
    @Test
    public void postponeAskedAndApproved() throws Exception {
        // The date is set on its TextView directly, without going through a date picker.
        TaskDelayApplyActivity apply = open(TaskDelayApplyActivity.class, "TSK001");
        ((TextView) apply.findViewById(R.id.task_delay_apply_date)).setText("2027-01-15");
        ((EditText) apply.findViewById(R.id.task_delay_apply_cause)).setText("Waiting for figures");
        send(apply, R.id.task_delay_apply_top);

        TaskDelayApproveActivity approve = open(TaskDelayApproveActivity.class, "TSK001");
        TextView date = approve.findViewById(R.id.task_delay_approve_date);
        // The approval screen must load the requested date from the server.
        assertTrue(OaServerSession.await(() -> "2027-01-15".contentEquals(date.getText())));
        // Tapping the edit-message view opens the opinion field and its confirm button, which are
        // used next.
        OaServerSession.tap(approve.findViewById(R.id.task_delay_edit_message));
        ((EditText) approve.findViewById(R.id.opinion_editText)).setText("Agreed");
        OaServerSession.tap(approve.findViewById(R.id.opinion_approval_part_sure));
        assertTrue(OaServerSession.await(approve::isFinishing));
        detailShows("TSK001", R.id.task_date, "2026-12-01 ~ 2027-01-15");
    }

    /** Tasks sharing the keyword are related. */
    @Test
    public void relatedTasksByKeyword() throws Exception {
        // The related tasks for TSK001 are looked up through the Finance keyword that open puts in
        // the model.
        RecyclerView related = open(TaskAssociatedActivity.class, "TSK001").findViewById(R.id.task_associated_list_view);
        assertTrue(OaServerSession.await(() -> related.getChildCount() > 0));

        // The first related row is a task other than TSK001.
        assertEquals("Office move", OaServerSession.text(related.getChildAt(0), R.id.task_title));
    }
}

/*
 * Exercises the meeting screens against the server's meeting records: the list, booking through
 * the send form, cancelling from the detail's menu, replies and their overview, minutes, and QR
 * sign-in. setUp signs in as admin, and some tests switch to the second account midway. Every
 * screen is built by start from an intent, and the next screen comes from the intent Robolectric
 * recorded as started. The helpers book, pickTime and choose drive the forms through OnScreen's
 * taps. rows and receipts read what a list draws, and receipts leaves its screen in lastReceipts
 * for a later check.
 */
package com.oa8000.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oa8000.libcore.cfragment.meeting.MeetingSendFragment;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.meeting.ui.HtMeetingDetailActivity;
import com.oa8000.meeting.ui.HtMeetingListActivity;
import com.oa8000.meeting.ui.HtMeetingReceiptActivity;
import com.oa8000.meeting.ui.HtMeetingReceiptListActivity;
import com.oa8000.meeting.ui.HtMeetingSendActivity;
import com.oa8000.meeting.ui.HtMeetingSignRecordActivity;
import com.oa8000.meeting.ui.HtMeetingSummaryActivity;
import com.oa8000.main.dashboard.SystemMessagesTest;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceExternalModulesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;

/** Meetings, run on the OA stand-in's records (meeting.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtMeetingListActivityTest {

    /**
     * Set in setUp and stopped in tearDown; tests use it to change settings, register handlers and
     * read stored records.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        // Passes admin's stored rankInfo string to the manager before any screen is built.
        OaBaseManager.loadUserMenuRankForPhone(server.user("loginId", "admin").get("rankInfo").getAsString());
    }

    @After
    public void tearDown() {
        // signInByQrCode sets the logout flag to true, so it is put back here to keep it from
        // reaching the next test.
        App.saveIsLogout(false);
        server.stop();
    }

    /** The meetings admin joins, latest first, with their state. */
    @Test
    public void myMeetings() throws Exception {
        HtMeetingListActivity activity = start(HtMeetingListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // rows waits for the adapter and idles the looper, so the titles come from drawn rows in
        // display order.
        assertEquals("[Safety briefing, Budget review, Year-end summary]", rows(list, R.id.meeting_list_title));
        // Index 2 is the third row, Year-end summary, whose state must read finished.
        assertEquals(activity.getString(R.string.meetingAlreadyFinish), OaServerSession.text(list.getChildAt(2), R.id.meeting_list_state));
    }

    /** A booking in a taken room at an overlapping time is refused; at a free time it reaches Zhang Wei, with its invitation. */
    @Test
    public void bookMeeting() throws Exception {
        // The first booking runs 10:00 to 11:30 in Room 301. Its refusal toast is expected to name
        // Budget review, and the form stays open.
        HtMeetingSendActivity activity = book("Supplier visit", "2030-01-14 10:00", true);
        assertTrue(OaServerSession.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Budget review")));
        assertFalse(activity.isFinishing());

        // Half an hour later the same booking is accepted, and a sent form finishes itself.
        activity = book("Supplier visit", "2030-01-14 10:30", true);
        assertTrue(OaServerSession.await(activity::isFinishing));
        // Switching the session to the invitee means the list built next shows that account's
        // meetings.
        OaServerSession.signIn("zhangwei", "zw2026");
        assertTrue(rows(start(HtMeetingListActivity.class, new Intent()).findViewById(R.id.rv_list), R.id.meeting_list_title)
                .contains("Supplier visit"));
        // his invitation message opens the meeting
        HtMeetingDetailActivity invitation = start(HtMeetingDetailActivity.class,
                SystemMessagesTest.openNewest("administration", "Supplier visit", HtMeetingDetailActivity.class));
        // The detail opened from the message loads its topic asynchronously, so the test waits on
        // the theme text.
        TextView theme = invitation.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Supplier visit".equals(theme.getText().toString())));
    }

    /** With the meeting workflow setting "1", the list's new meeting opens the workflow's meeting form. */
    @Test
    public void newMeetingUnderTheWorkflowSettingOpensItsForm() throws Exception {
        // The workflow flag goes into the meeting store before any screen asks for the settings.
        server.store("meeting").settings().addProperty("meetingTraceFlag", "1");
        // setJumpModuleListener is private, so it is invoked by reflection on a dashboard that was
        // built but never created. This repeats what the dashboard does at its start, so the
        // list's new-meeting tap can reach the workflow module.
        java.lang.reflect.Method join = com.oa8000.main.dashboard.ui.DashboardActivity.class.getDeclaredMethod("setJumpModuleListener");
        join.setAccessible(true);
        join.invoke(Robolectric.buildActivity(com.oa8000.main.dashboard.ui.DashboardActivity.class).get()); // as the dashboard does at its start
        HtMeetingListActivity list = start(HtMeetingListActivity.class, new Intent());
        OaServerSession.tap(list.findViewById(R.id.navigation_right_part_layout));
        // A one-slot array lets the lambda keep the intent it finds, since a lambda cannot assign
        // a local.
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null));
        // The recorded intent names no component, so it is resolved through the package manager
        // before Robolectric can build the activity from it.
        next[0].setComponent(next[0].resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        TraceExternalModulesActivity flow = Robolectric.buildActivity(TraceExternalModulesActivity.class, next[0]).setup().get();
        // The workflow screen counts as showing the meeting form once its container holds a
        // MeetingSendFragment.
        assertTrue(OaServerSession.await(() -> flow.getSupportFragmentManager().findFragmentById(R.id.external_module_fragment_container) instanceof MeetingSendFragment));
    }

    /** A harmless mistake: a meeting with no room is not sent. */
    @Test
    public void meetingWithoutRoomIsNotSent() throws Exception {
        // withRoom false skips the room dialog, so Send is refused with the choose-a-room toast.
        HtMeetingSendActivity activity = book("Coffee chat", "2030-02-01 10:00", false);
        assertEquals(activity.getString(R.string.meetingPleaseChoiceRoom), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The detail shows the meeting; its menu's Cancel meeting asks, drawing its question and both buttons whole; Cancel keeps the meeting, Confirm shows it cancelled in the list. */
    @Test
    public void viewAndCancelMeeting() throws Exception {
        HtMeetingListActivity meetings = start(HtMeetingListActivity.class, new Intent());
        // Two taps move the list from the meetings admin joins to the meetings admin sent.
        OnScreen.tap(meetings, R.string.meeting_meetingMyJoin);
        OnScreen.tap(meetings, R.string.meeting_meetingMySend);
        RecyclerView mine = meetings.findViewById(R.id.rv_list);
        // Admin sent only two meetings, so the count is awaited before the titles are read.
        assertTrue(OaServerSession.await(() -> mine.getAdapter().getItemCount() == 2));
        assertEquals("[Budget review, Year-end summary]", rows(mine, R.id.meeting_list_title));
        OnScreen.tap(meetings, "Budget review");
        HtMeetingDetailActivity activity = start(HtMeetingDetailActivity.class, shadowOf(meetings).getNextStartedActivity());
        TextView theme = activity.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Budget review".equals(theme.getText().toString())));
        choose(activity, R.string.meetingCancel);
        // The latest dialog's decor view is the tree searched for the question and buttons and
        // measured against.
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The question must fit in at most two lines.
        assertTrue(OnScreen.word(window, activity.getString(R.string.meetingCancelSure)).getLineCount() <= 2);
        TextView confirm = OnScreen.word(window, activity.getString(R.string.oa_confirm));
        TextView cancel = OnScreen.word(window, activity.getString(R.string.oa_cancel));
        // Both buttons must be equally tall, and the cancel button must end inside the window, so
        // neither is squeezed or pushed off.
        assertTrue(cancel.getHeight() == confirm.getHeight() && cancel.getBottom() <= window.getHeight());
        OnScreen.tap(activity, R.string.oa_cancel);
        // Cancel closes the dialog and leaves the detail open.
        assertFalse(window.isShown() || activity.isFinishing());
        Thread.sleep(600); // the title bar takes one click per half second
        choose(activity, R.string.meetingCancel);
        OnScreen.tap(activity, R.string.oa_confirm);
        // Confirm sends the cancellation, and the detail closes once the server answers.
        assertTrue(OaServerSession.await(activity::isFinishing));

        // A fresh list is read in the default order, where index 1 is Budget review.
        RecyclerView list = start(HtMeetingListActivity.class, new Intent()).findViewById(R.id.rv_list);
        // Called for its waiting and idling; the returned titles are not needed.
        rows(list, R.id.meeting_list_title);
        assertEquals(activity.getString(R.string.meetingAlreadyCencal), OaServerSession.text(list.getChildAt(1), R.id.meeting_list_state));
    }

    /** Admin declines with a note; the overview then shows his reply beside Zhang Wei's. */
    @Test
    public void replyToInvitation() throws Exception {
        // MT001 is Budget review, the same meeting receipts() reads.
        HtMeetingReceiptActivity activity = start(HtMeetingReceiptActivity.class, new Intent().putExtra("meetingId", "MT001"));
        ((EditText) activity.findViewById(R.id.meeting_receiptx_remark)).setText("On leave");
        OnScreen.tap(activity, R.string.oa_confirm);
        assertTrue(OaServerSession.await(activity::isFinishing));
        // The names come in the adapter's order, and admin's reply follows the one already there.
        assertEquals("[Zhang Wei, Administrator]", receipts());
    }

    /** The receipt overview lists the replies and who has not replied; Zhang Wei opens it from the menu of the meeting he organises. */
    @Test
    public void receiptOverview() throws Exception {
        // Before admin replies, only one reply is listed.
        assertEquals("[Zhang Wei]", receipts());
        // Reads from the screen receipts() left in lastReceipts, so it must come after that call.
        assertEquals("Administrator", ((TextView) lastReceipts.findViewById(R.id.meeting_unreceipt_user)).getText().toString());

        OaServerSession.signIn("zhangwei", "zw2026");
        // MT002, Safety briefing, is opened by the second account, whose menu offers the receipt
        // overview.
        HtMeetingDetailActivity detail = start(HtMeetingDetailActivity.class, new Intent().putExtra("meetingId", "MT002"));
        TextView theme = detail.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Safety briefing".equals(theme.getText().toString())));
        choose(detail, R.string.meetingReceipt);
        Intent overview = shadowOf(detail).getNextStartedActivity();
        assertEquals(HtMeetingReceiptListActivity.class.getName(), overview.getComponent().getClassName());
        // The overview must be opened for the same meeting id.
        assertEquals("MT002", overview.getStringExtra("meetingId"));
    }

    /** A finished meeting's minutes. */
    @Test
    public void meetingMinutes() throws Exception {
        // MT003 is the finished meeting, Year-end summary.
        HtMeetingSummaryActivity activity = start(HtMeetingSummaryActivity.class, new Intent().putExtra("meetingId", "MT003"));
        TextView theme = activity.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Year-end summary".equals(theme.getText().toString())));
        assertEquals("Zhang Wei", ((TextView) activity.findViewById(R.id.meeting_detail_contact_receive)).getText().toString());
    }

    /** The minutes are looked up in a summary list filtered by the meeting's topic and department, as its detail gives them. */
    @Test
    public void minutesAreLookedUpByTheMeetingsTopic() throws Exception {
        // The handler replaces the server's summary query. It returns the stored summaries only
        // when the first parameter is the topic and the second the department, and an empty page
        // otherwise. The wait below therefore passes only if the screen sends both filters.
        server.handle("meetingService", "queryMeetingSummary", r -> { // unfiltered, the page holds other meetings' minutes
            JsonArray list = new JsonArray();
            if ("Year-end summary".equals(r.param(0)) && "DEP0000000001".equals(r.param(1))) {
                server.store("meeting").all("summaries").forEach(list::add);
            }
            JsonObject page = new JsonObject();
            page.add("pageList", list);
            return page;
        });
        HtMeetingSummaryActivity activity = start(HtMeetingSummaryActivity.class, new Intent().putExtra("meetingId", "MT003"));
        TextView theme = activity.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Year-end summary".equals(theme.getText().toString())));
    }

    /** Admin signs in by the meeting's QR code from the detail's menu and joins its sign-in records; an expired code is refused. */
    @Test
    public void signInByQrCode() throws Exception {
        // tearDown puts this flag back to false.
        App.saveIsLogout(true);
        // Granted up front so no permission prompt stands between the menu choice and the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HtMeetingDetailActivity detail = start(HtMeetingDetailActivity.class, new Intent().putExtra("meetingId", "MT001"));
        TextView theme = detail.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Budget review".equals(theme.getText().toString())));
        choose(detail, R.string.meetingScanToSign);
        Intent scanner = shadowOf(detail).getNextStartedActivity();
        // An invalidTime one second in the past must be refused; 600 000 ms, ten minutes ahead,
        // must be accepted.
        scan(scanner, System.currentTimeMillis() - 1000);
        assertTrue(OaServerSession.await(() -> "The sign-in code has expired".equals(ShadowToast.getTextOfLatestToast())));
        scan(scanner, System.currentTimeMillis() + 600_000);
        assertTrue(OaServerSession.await(() -> "Signed in".equals(ShadowToast.getTextOfLatestToast())));

        Thread.sleep(600); // the menu drops a choice that follows the last one within half a second
        choose(detail, R.string.meetingSignRecord);
        ListView list = start(HtMeetingSignRecordActivity.class, shadowOf(detail).getNextStartedActivity()).findViewById(R.id.meeting_sign_record_list);
        // The record list is read once its adapter holds two entries.
        assertTrue(OaServerSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }

    /**
     * Builds the scanner only through create and hands it a decoded QR result directly, as if the
     * camera had read it. The JSON names the meetingSign type, meeting MT001 and an expiry in
     * epoch milliseconds.
     */
    private void scan(Intent intent, long invalidTime) {
        QRcodeActivity scanner = Robolectric.buildActivity(QRcodeActivity.class, intent).create().get();
        scanner.handleDecode(new Result("{\"scanType\":\"meetingSign\",\"meetingId\":\"MT001\",\"invalidTime\":" + invalidTime + "}",
                null, null, BarcodeFormat.QR_CODE), null);
    }

    /**
     * Set by receipts() so a test can read other views of the receipt screen it built.
     */
    private Activity lastReceipts;

    /**
     * Opens the receipt overview for MT001 and waits for its adapter. It returns the reply names
     * in order as a list string such as "[A, B]".
     */
    private String receipts() throws Exception {
        lastReceipts = start(HtMeetingReceiptListActivity.class, new Intent().putExtra("meetingId", "MT001"));
        ListView list = lastReceipts.findViewById(R.id.meeting_receipt_listview);
        assertTrue(OaServerSession.await(() -> list.getAdapter() != null));
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view inflates each row anew, so rows that are not drawn are
            // read too.
            names.add(OaServerSession.text(list.getAdapter().getView(i, null, list), R.id.meeting_receipt_item_name));
        }
        return names.toString();
    }

    /**
     * Fills the booking form through its rows as a user does: types the topic, picks the start and the end (an hour
     * and a half later) in the time picker, Room 301 when withRoom, and Zhang Wei in the people picker; then Send and
     * Confirm.
     */
    private HtMeetingSendActivity book(String title, String start, boolean withRoom) throws Exception {
        HtMeetingSendActivity activity = start(HtMeetingSendActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.meeting_send_theme)).setText(title);
        // The space becomes the ISO separator, e.g. "2030-01-14 10:00" becomes 2030-01-14T10:00.
        LocalDateTime starts = LocalDateTime.parse(start.replace(' ', 'T'));
        pickTime(activity, R.string.meetingStartTime, starts);
        // The end is 90 minutes after the start: 10:00 gives 11:30.
        pickTime(activity, R.string.meetingEndTime, starts.plusMinutes(90));
        if (withRoom) {
            // The room tap is repeated inside await until it brings up an AlertDialog.
            assertTrue(OaServerSession.await(() -> {
                OnScreen.tap(activity, R.string.meetingBoardroom);
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }));
            OnScreen.tap(activity, "Room 301");
            OnScreen.tap(activity, R.string.oa_cancel); // not the room's details
        }
        OnScreen.tap(activity, R.string.meetingUser);
        OnScreen.pickPerson(activity, "Zhang Wei");
        OnScreen.tap(activity, activity.getString(R.string.traceSend));
        // Confirm is tapped only when a dialog with tipsOkLayout follows Send.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tipsOkLayout) != null) {
            OnScreen.tap(activity, R.string.oa_confirm);
        }
        // Lets work posted by the send run before the caller checks the toast or whether the form
        // is finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the time row, turns the date and time wheels to the time and taps OK. */
    private static void pickTime(Activity form, int row, LocalDateTime time) {
        OnScreen.tap(form, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_datePicker)).updateDate(time.getYear(), time.getMonthValue() - 1, time.getDayOfMonth());
        // Switches the dialog from its date wheels to its time wheels.
        OaServerSession.tap(dialog.findViewById(R.id.time_textview));
        TimePicker clock = dialog.findViewById(R.id.date_timePicker);
        clock.setHour(time.getHour());
        clock.setMinute(time.getMinute());
        OnScreen.tap(form, R.string.label_date_submit);
    }

    /** Opens the detail's menu by its word and taps the entry with the text. */
    private static void choose(FragmentActivity activity, int text) {
        OnScreen.tap(activity, R.string.label_more_black);
        OnScreen.tap(activity, text);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass fixes the component, so an empty intent or a recorded one builds the requested
        // type; setup runs it through resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String rows(RecyclerView list, int id) throws Exception {
        // The await result is ignored, so after a timeout the loop reads whatever the list holds.
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<String> texts = new ArrayList<>();
        // getChildAt reads laid-out children, so every item must be drawn on the 640dp screen for
        // this to see it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(OaServerSession.text(list.getChildAt(i), id));
        }
        return texts.toString();
    }
}

package com.oa8000.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Meetings (jobs 67-73), run on the OA stand-in's records (meeting.json). */
@RunWith(RobolectricTestRunner.class)
public class HtMeetingListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        OaBaseManager.loadUserMenuRankForPhone(server.user("loginId", "admin").get("rankInfo").getAsString());
    }

    @After
    public void tearDown() {
        App.saveIsLogout(false);
        server.stop();
    }

    /** Job 67: the meetings admin joins, latest first, with their state. */
    @Test
    public void myMeetings() throws Exception {
        HtMeetingListActivity activity = start(HtMeetingListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("[Safety briefing, Budget review, Year-end summary]", rows(list, R.id.meeting_list_title));
        assertEquals(activity.getString(R.string.meetingAlreadyFinish), OaServerSession.text(list.getChildAt(2), R.id.meeting_list_state));
    }

    /** Job 68: a booking in a taken room at an overlapping time is refused; at a free time it reaches Zhang Wei, with its invitation. */
    @Test
    public void bookMeeting() throws Exception {
        HtMeetingSendActivity activity = book("Supplier visit", "2030-01-14 10:00", true);
        assertTrue(OaServerSession.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Budget review")));
        assertFalse(activity.isFinishing());

        activity = book("Supplier visit", "2030-01-14 10:30", true);
        assertTrue(OaServerSession.await(activity::isFinishing));
        OaServerSession.signIn("zhangwei", "zw2026");
        assertTrue(rows(start(HtMeetingListActivity.class, new Intent()).findViewById(R.id.rv_list), R.id.meeting_list_title)
                .contains("Supplier visit"));
        // his invitation message opens the meeting
        HtMeetingDetailActivity invitation = start(HtMeetingDetailActivity.class,
                SystemMessagesTest.openNewest("administration", "Supplier visit", HtMeetingDetailActivity.class));
        TextView theme = invitation.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Supplier visit".equals(theme.getText().toString())));
    }

    /** Job 90: with the meeting workflow setting "1", the list's new meeting opens the workflow's meeting form. */
    @Test
    public void newMeetingUnderTheWorkflowSettingOpensItsForm() throws Exception {
        server.store("meeting").settings().addProperty("meetingTraceFlag", "1");
        java.lang.reflect.Method join = com.oa8000.main.dashboard.ui.DashboardActivity.class.getDeclaredMethod("setJumpModuleListener");
        join.setAccessible(true);
        join.invoke(Robolectric.buildActivity(com.oa8000.main.dashboard.ui.DashboardActivity.class).get()); // as the dashboard does at its start
        HtMeetingListActivity list = start(HtMeetingListActivity.class, new Intent());
        list.findViewById(R.id.navigation_right_part_layout).performClick();
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null));
        next[0].setComponent(next[0].resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        TraceExternalModulesActivity flow = Robolectric.buildActivity(TraceExternalModulesActivity.class, next[0]).setup().get();
        assertTrue(OaServerSession.await(() -> flow.getSupportFragmentManager().findFragmentById(R.id.external_module_fragment_container) instanceof MeetingSendFragment));
    }

    /** Job 68, a harmless mistake: a meeting with no room is not sent. */
    @Test
    public void meetingWithoutRoomIsNotSent() throws Exception {
        HtMeetingSendActivity activity = book("Coffee chat", "2030-02-01 10:00", false);
        assertEquals(activity.getString(R.string.meetingPleaseChoiceRoom), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Job 69: the detail shows the meeting; cancelling it from the menu shows it cancelled in the list. */
    @Test
    public void viewAndCancelMeeting() throws Exception {
        HtMeetingDetailActivity activity = start(HtMeetingDetailActivity.class, new Intent().putExtra("meetingId", "MT001"));
        TextView theme = activity.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Budget review".equals(theme.getText().toString())));
        choose(activity, R.string.meetingCancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_yes).performClick();
        assertTrue(OaServerSession.await(activity::isFinishing));

        RecyclerView list = start(HtMeetingListActivity.class, new Intent()).findViewById(R.id.rv_list);
        rows(list, R.id.meeting_list_title);
        assertEquals(activity.getString(R.string.meetingAlreadyCencal), OaServerSession.text(list.getChildAt(1), R.id.meeting_list_state));
    }

    /** Job 70: admin declines with a note; the overview then shows his reply beside Zhang Wei's. */
    @Test
    public void replyToInvitation() throws Exception {
        HtMeetingReceiptActivity activity = start(HtMeetingReceiptActivity.class, new Intent().putExtra("meetingId", "MT001"));
        ((EditText) activity.findViewById(R.id.meeting_receiptx_remark)).setText("On leave");
        activity.findViewById(R.id.meeting_receiptx_navigation).findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(activity::isFinishing));
        assertEquals("[Zhang Wei, Administrator]", receipts());
    }

    /** Job 71: the receipt overview lists the replies and who has not replied; Zhang Wei opens it from the menu of the meeting he organises. */
    @Test
    public void receiptOverview() throws Exception {
        assertEquals("[Zhang Wei]", receipts());
        assertEquals("Administrator", ((TextView) lastReceipts.findViewById(R.id.meeting_unreceipt_user)).getText().toString());

        OaServerSession.signIn("zhangwei", "zw2026");
        HtMeetingDetailActivity detail = start(HtMeetingDetailActivity.class, new Intent().putExtra("meetingId", "MT002"));
        TextView theme = detail.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Safety briefing".equals(theme.getText().toString())));
        choose(detail, R.string.meetingReceipt);
        Intent overview = shadowOf(detail).getNextStartedActivity();
        assertEquals(HtMeetingReceiptListActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("MT002", overview.getStringExtra("meetingId"));
    }

    /** Job 72: a finished meeting's minutes. */
    @Test
    public void meetingMinutes() throws Exception {
        HtMeetingSummaryActivity activity = start(HtMeetingSummaryActivity.class, new Intent().putExtra("meetingId", "MT003"));
        TextView theme = activity.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Year-end summary".equals(theme.getText().toString())));
        assertEquals("Zhang Wei", ((TextView) activity.findViewById(R.id.meeting_detail_contact_receive)).getText().toString());
    }

    /** Job 73: admin signs in by the meeting's QR code from the detail's menu and joins its sign-in records; an expired code is refused. */
    @Test
    public void signInByQrCode() throws Exception {
        App.saveIsLogout(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HtMeetingDetailActivity detail = start(HtMeetingDetailActivity.class, new Intent().putExtra("meetingId", "MT001"));
        TextView theme = detail.findViewById(R.id.meeting_detail_theme);
        assertTrue(OaServerSession.await(() -> "Budget review".equals(theme.getText().toString())));
        choose(detail, R.string.meetingScanToSign);
        Intent scanner = shadowOf(detail).getNextStartedActivity();
        scan(scanner, System.currentTimeMillis() - 1000);
        assertTrue(OaServerSession.await(() -> "The sign-in code has expired".equals(ShadowToast.getTextOfLatestToast())));
        scan(scanner, System.currentTimeMillis() + 600_000);
        assertTrue(OaServerSession.await(() -> "Signed in".equals(ShadowToast.getTextOfLatestToast())));

        Thread.sleep(600); // the menu drops a choice that follows the last one within half a second
        choose(detail, R.string.meetingSignRecord);
        ListView list = start(HtMeetingSignRecordActivity.class, shadowOf(detail).getNextStartedActivity()).findViewById(R.id.meeting_sign_record_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }

    private void scan(Intent intent, long invalidTime) {
        QRcodeActivity scanner = Robolectric.buildActivity(QRcodeActivity.class, intent).create().get();
        scanner.handleDecode(new Result("{\"scanType\":\"meetingSign\",\"meetingId\":\"MT001\",\"invalidTime\":" + invalidTime + "}",
                null, null, BarcodeFormat.QR_CODE), null);
    }

    private Activity lastReceipts;

    private String receipts() throws Exception {
        lastReceipts = start(HtMeetingReceiptListActivity.class, new Intent().putExtra("meetingId", "MT001"));
        ListView list = lastReceipts.findViewById(R.id.meeting_receipt_listview);
        assertTrue(OaServerSession.await(() -> list.getAdapter() != null));
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(OaServerSession.text(list.getAdapter().getView(i, null, list), R.id.meeting_receipt_item_name));
        }
        return names.toString();
    }

    /** Fills the booking form as a user does (title, times, Room 301 when withRoom, Zhang Wei) and sends it. */
    private HtMeetingSendActivity book(String title, String start, boolean withRoom) throws Exception {
        HtMeetingSendActivity activity = start(HtMeetingSendActivity.class, new Intent());
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.meeting_send_fragment);
        View view = form.getView();
        ((EditText) view.findViewById(R.id.meeting_send_theme)).setText(title);
        ((TextView) view.findViewById(R.id.meeting_send_starttime)).setText(start);
        ((TextView) view.findViewById(R.id.meeting_send_endtime)).setText(start.replace(":", "").substring(0, 13) + "1:30");
        if (withRoom) {
            OaServerSession.await(() -> {
                view.findViewById(R.id.meeting_send_boardroom_part).performClick();
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            });
            ListView rooms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            shadowOf(rooms).performItemClick(0);
        }
        form.onActivityResult(1401, Activity.RESULT_OK, new Intent().putExtra("companyFlg", 0)
                .putExtra("selectShowId", "USR0000000002").putExtra("selectShow", "Zhang Wei"));
        activity.findViewById(R.id.meeting_navigation).findViewById(R.id.navigation_right_part_layout).performClick();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tipsOkLayout) != null) {
            OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the detail's menu and picks the entry with the text. */
    private static void choose(FragmentActivity activity, int text) {
        activity.findViewById(R.id.meeting_navigation).findViewById(R.id.navigation_right_part_layout).performClick();
        LinearLayout menu = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(activity.getString(text))) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String rows(RecyclerView list, int id) throws Exception {
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(OaServerSession.text(list.getChildAt(i), id));
        }
        return texts.toString();
    }
}

package com.oa8000.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.information.ui.InformationActivity;
import com.oa8000.information.ui.InformationBuiltActivity;
import com.oa8000.information.ui.InformationDetailActivity;
import com.oa8000.information.ui.InformationMsgActivity;
import com.oa8000.information.ui.InformationPictureDetailActivity;
import com.oa8000.information.ui.InformationPictureNewsActivity;
import com.oa8000.information.ui.InformationPictureSendActivity;
import com.oa8000.information.ui.fragment.InformationPictureSendFragment;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.main.dashboard.SystemMessagesTest;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Notices and picture news (jobs 61-66), run on the OA stand-in's records (information.json). */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        ranks("admin");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 61: admin's received notices, newest first; a deleted one leaves his list. */
    @Test
    public void receivedNoticesAndDelete() throws Exception {
        InformationActivity activity = start(InformationActivity.class, new Intent().putExtra("msgType", 4));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("[Quarterly report due, Fire drill on Friday]", titles(list, R.id.informationTitle));

        activity.deleteInformation("MSG002;");
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("[Fire drill on Friday]", titles(list, R.id.informationTitle));
    }

    /** Job 62: a notice admin publishes to Zhang Wei is in Zhang Wei's received list, and unread in his message tab. */
    @Test
    public void publishedNoticeReachesReceiver() throws Exception {
        publish("Canteen closed on Monday");
        assertEquals("[Canteen closed on Monday, Parking rules, Quarterly report due]", zhangWeisNotices());
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false); // the message tab of the non-chat mode
        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals(1, SystemMessagesTest.recentRow("notice", "Canteen closed on Monday").getUnReadNum());
    }

    /** Job 62, a harmless mistake: a notice with no title is published under the default title. */
    @Test
    public void noticeWithoutTitleTakesDefaultTitle() throws Exception {
        publish("");
        assertTrue(zhangWeisNotices().startsWith("[" + RuntimeEnvironment.getApplication().getString(R.string.defaultTitle) + ","));
    }

    /** Job 63: Zhang Wei reads admin's notice and replies to him; admin recalls the notice and it leaves Zhang Wei's list. */
    @Test
    public void readReplyAndRecallNotice() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        TextView subject = detail(1).findViewById(R.id.subject_name);
        assertTrue(OaServerSession.await(() -> "Parking rules".equals(subject.getText().toString())));
        InformationBuiltActivity reply = start(InformationBuiltActivity.class, new Intent().putExtra("msgType", 4)
                .putExtra("applyFly", 1).putExtra("msgId", "MSG003").putExtra("informationPageMark", 1));
        TextView title = reply.getSupportFragmentManager().findFragmentById(R.id.informationSendFragment).getView().findViewById(R.id.subjectContent);
        assertTrue(OaServerSession.await(() -> "Re:Parking rules".equals(title.getText().toString())));
        reply.onRightClick();
        assertTrue(OaServerSession.await(reply::isFinishing));

        OaServerSession.signIn("admin", "admin123");
        assertTrue(titles(start(InformationActivity.class, new Intent().putExtra("msgType", 4)).findViewById(R.id.rv_list),
                R.id.informationTitle).startsWith("[Re:Parking rules,"));
        InformationDetailActivity sent = detail(2);
        sent.recallInformation();
        assertTrue(OaServerSession.await(sent::isFinishing));
        assertEquals("[Quarterly report due]", zhangWeisNotices());
    }

    /** Job 64: the message list shows notices, and picture news under its own class. */
    @Test
    public void messageListsNoticesAndPictureNews() throws Exception {
        RecyclerView notices = start(InformationMsgActivity.class, new Intent().putExtra("classType", "notice")).findViewById(R.id.information);
        assertEquals("[Fire drill on Friday, Quarterly report due]", titles(notices, R.id.titleName));
        RecyclerView pictures = start(InformationMsgActivity.class, new Intent().putExtra("classType", "picNews")).findViewById(R.id.information);
        assertEquals(2, count(pictures));
    }

    /** Job 65: picture news list, newest first, and one item's detail. */
    @Test
    public void pictureNewsListAndDetail() throws Exception {
        RecyclerView list = start(InformationPictureNewsActivity.class, new Intent()).findViewById(R.id.rv_list);
        assertEquals(2, count(list));

        TextView title = start(InformationPictureDetailActivity.class, new Intent().putExtra("msgPictureId", "PN002"))
                .findViewById(R.id.subject_name);
        assertTrue(OaServerSession.await(() -> "Team outing".equals(title.getText().toString())));
    }

    /** Job 66: picture news with a title, a receiver and an uploaded picture joins the list. */
    @Test
    public void publishPictureNews() throws Exception {
        FragmentActivity activity = start(InformationPictureSendActivity.class, new Intent());
        InformationPictureSendFragment form = (InformationPictureSendFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pictureFragment);
        ((EditText) form.getView().findViewById(R.id.subjectContent)).setText("Charity run");
        form.onActivityResult(15002, Activity.RESULT_OK, new Intent().putExtra("selectShowId", ";;").putExtra("selectShow", "All"));
        FileEntity file = new FileEntity();
        file.setFileId("F900");
        file.setLocalPath("/tmp/run.png");
        form.onActivityResult(15005, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("upload_attachments",
                new ArrayList<>(Collections.singletonList(file))));
        assertTrue(OaServerSession.await(() -> form.getInformationDigestModelList().size() == 1));
        ((InformationPictureSendActivity) activity).onRightClick();
        assertTrue(OaServerSession.await(activity::isFinishing));

        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals(3, count(start(InformationPictureNewsActivity.class, new Intent()).findViewById(R.id.rv_list)));
    }

    private void publish(String title) throws Exception {
        InformationBuiltActivity activity = start(InformationBuiltActivity.class,
                new Intent().putExtra("msgType", 4).putExtra("applyFly", 0));
        androidx.fragment.app.Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.informationSendFragment);
        TextView category = form.getView().findViewById(R.id.categoryMessage);
        assertTrue(OaServerSession.await(() -> "Company".equals(category.getText().toString())));
        if (!title.isEmpty()) {
            ((EditText) form.getView().findViewById(R.id.subjectContent)).setText(title);
        }
        form.onActivityResult(15002, Activity.RESULT_OK, new Intent().putExtra("selectShowId", "USR0000000002").putExtra("selectShow", "Zhang Wei"));
        activity.onRightClick();
        assertTrue(OaServerSession.await(activity::isFinishing));
    }

    private String zhangWeisNotices() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        ranks("zhangwei");
        return titles(start(InformationActivity.class, new Intent().putExtra("msgType", 4)).findViewById(R.id.rv_list), R.id.informationTitle);
    }

    private InformationDetailActivity detail(int pageMark) {
        return start(InformationDetailActivity.class, new Intent().putExtra("msgId", "MSG003")
                .putExtra("informationPageMark", pageMark).putExtra("msgType", 4));
    }

    private void ranks(String loginId) {
        OaBaseManager.loadUserMenuRankForPhone(server.user("loginId", loginId).get("rankInfo").getAsString());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static int count(RecyclerView list) throws Exception {
        OaServerSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** The rows' texts of the view id, once the list has rows. */
    private static String titles(RecyclerView list, int id) throws Exception {
        int rows = count(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            titles.add(OaServerSession.text(list.getChildAt(i), id));
        }
        return titles.toString();
    }
}

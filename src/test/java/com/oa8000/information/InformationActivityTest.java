/*
 * Robolectric tests of notices and picture news: received and sent lists, publishing, replying,
 * recalling, message lists and paging. setUp signs in as admin and loads admin's menu ranks; tests
 * that switch to Zhang Wei sign in again mid-test, and zhangWeisNotices reloads his ranks as well.
 * The start helper builds any activity from an intent. count and titles wait for rows and read
 * their texts, and publish, open and menu drive the send, detail and menu screens. Later
 * assertions read the lists as whichever user is signed in at that moment.
 */
package com.oa8000.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.information.ui.InformationActivity;
import com.oa8000.information.ui.InformationBuiltActivity;
import com.oa8000.information.ui.InformationDetailActivity;
import com.oa8000.information.ui.InformationMsgActivity;
import com.oa8000.information.ui.InformationPictureDetailActivity;
import com.oa8000.information.ui.InformationPictureNewsActivity;
import com.oa8000.information.ui.InformationPictureSendActivity;
import com.oa8000.information.ui.fragment.InformationPictureSendFragment;
import com.oa8000.libcore.manager.FileUploadManager;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.main.dashboard.SystemMessagesTest;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Notices and picture news, run on the OA stand-in's records (information.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InformationActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        // Loads the signed-in user's menu ranks, which the information screens read.
        ranks("admin");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Admin's received notices, newest first; one ticked in batch mode and deleted leaves his list. */
    @Test
    public void receivedNoticesAndDelete() throws Exception {
        // msgType 4 opens the notice lists; the received list shows first.
        InformationActivity activity = start(InformationActivity.class, new Intent().putExtra("msgType", 4));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("[Quarterly report due, Fire drill on Friday]", titles(list, R.id.informationTitle));

        OnScreen.tap(activity, R.string.commonListEdit);
        OnScreen.tap(activity, "Quarterly report due");
        OnScreen.tap(activity, R.string.delete);
        OnScreen.tap(activity, R.string.oa_confirm);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("[Fire drill on Friday]", titles(list, R.id.informationTitle));
    }

    /** A notice admin publishes to Zhang Wei is in Zhang Wei's received list, and unread in his message tab. */
    @Test
    public void publishedNoticeReachesReceiver() throws Exception {
        publish("Canteen closed on Monday");
        assertEquals("[Canteen closed on Monday, Parking rules, Quarterly report due]", zhangWeisNotices());
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false); // the message tab of the non-chat mode
        OaServerSession.signIn("zhangwei", "zw2026");
        // The notice is counted as one unread message in Zhang Wei's recent notice row.
        assertEquals(1, SystemMessagesTest.recentRow("notice", "Canteen closed on Monday").getUnReadNum());
    }

    /** A harmless mistake: a notice with no title is published under the default title. */
    @Test
    public void noticeWithoutTitleTakesDefaultTitle() throws Exception {
        publish("");
        assertTrue(zhangWeisNotices().startsWith("[" + RuntimeEnvironment.getApplication().getString(R.string.defaultTitle) + ","));
    }

    /** Zhang Wei opens admin's notice from his list and replies to him; admin recalls it from his sent list and it leaves Zhang Wei's list. */
    @Test
    public void readReplyAndRecallNotice() throws Exception {
        // Switches the session to Zhang Wei so the received list is his.
        OaServerSession.signIn("zhangwei", "zw2026");
        InformationDetailActivity detail = open("Parking rules", false);
        TextView subject = detail.findViewById(R.id.subject_name);
        assertTrue(OaServerSession.await(() -> "Parking rules".equals(subject.getText().toString())));
        menu(detail, R.string.reply);
        // Builds the reply screen from the intent the menu entry started.
        InformationBuiltActivity reply = Robolectric.buildActivity(InformationBuiltActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView title = reply.getSupportFragmentManager().findFragmentById(R.id.informationSendFragment).getView().findViewById(R.id.subjectContent);
        assertTrue(OaServerSession.await(() -> "Re:Parking rules".equals(title.getText().toString())));
        OnScreen.tap(reply, R.string.info_send);
        assertTrue(OaServerSession.await(reply::isFinishing));

        OaServerSession.signIn("admin", "admin123");
        // Back as admin, Zhang Wei's reply heads admin's received list.
        assertTrue(titles(start(InformationActivity.class, new Intent().putExtra("msgType", 4)).findViewById(R.id.rv_list),
                R.id.informationTitle).startsWith("[Re:Parking rules,"));
        InformationDetailActivity sent = open("Parking rules", true);
        menu(sent, R.string.recall);
        OnScreen.tap(sent, R.string.oa_confirm);
        assertTrue(OaServerSession.await(sent::isFinishing));
        assertEquals("[Quarterly report due]", zhangWeisNotices());
    }

    /** The message list shows notices, and picture news under its own class. */
    @Test
    public void messageListsNoticesAndPictureNews() throws Exception {
        RecyclerView notices = start(InformationMsgActivity.class, new Intent().putExtra("classType", "notice")).findViewById(R.id.information);
        assertEquals("[Fire drill on Friday, Quarterly report due]", titles(notices, R.id.titleName));
        RecyclerView pictures = start(InformationMsgActivity.class, new Intent().putExtra("classType", "picNews")).findViewById(R.id.information);
        assertEquals(2, count(pictures));
    }

    /** A pull for the next page of picture news, which the app cannot read (records without their pictures), stops spinning. */
    @Test
    public void unreadablePictureNewsPageEndsThePull() throws Exception {
        Store store = server.store("information");
        // Adds 14 copies of the first picture record; with the original that makes 15.
        for (int i = 0; i < 14; i++) {
            JsonObject copy = store.all("pictures").get(0).deepCopy();
            // Each copy loses its id before it is saved, so each is stored as a separate record.
            copy.remove("msgPictureId");
            store.save("pictures", "msgPictureId", "PIC", copy);
        }
        InformationMsgActivity activity = start(InformationMsgActivity.class, new Intent().putExtra("classType", "picNews"));
        RecyclerView list = activity.findViewById(R.id.information);
        assertEquals(15, count(list));
        // After the first page has loaded, every record loses its detailJsa, so the next page
        // comes back without its pictures.
        store.all("pictures").forEach(p -> p.remove("detailJsa"));
        list.scrollToPosition(0); // the newest are at the bottom; older pages are pulled in at the top
        ImChatSession.pullDown(list);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // RefreshState.None means the pull-down spinner has stopped.
        assertTrue(OaServerSession.await(() -> refresh.getState() == RefreshState.None));
        OnScreen.word(refresh, "Refreshed");
    }

    /** Picture news list, newest first, with the shipped pictures, and one item's detail. */
    @Test
    public void pictureNewsListAndDetail() throws Exception {
        InformationPictureNewsActivity news = start(InformationPictureNewsActivity.class, new Intent());
        RecyclerView list = news.findViewById(R.id.rv_list);
        assertEquals(2, count(list));
        // Both rows must be attached and their pictures must have a height, which shows the images
        // were drawn.
        assertTrue(OaServerSession.await(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.fewPicture).getHeight() > 0
                && list.getChildAt(1).findViewById(R.id.fewPicture).getHeight() > 0));

        OnScreen.tap(news, "Team outing");
        TextView title = Robolectric.buildActivity(InformationPictureDetailActivity.class, shadowOf(news).getNextStartedActivity()).setup().get()
                .findViewById(R.id.subject_name);
        assertTrue(OaServerSession.await(() -> "Team outing".equals(title.getText().toString())));
    }

    /**
     * Picture news with a title, everyone as receivers and an uploaded picture with its caption (typed in the
     * picture's pop-up) joins Zhang Wei's list.
     */
    @Test
    public void publishPictureNews() throws Exception {
        FragmentActivity activity = start(InformationPictureSendActivity.class, new Intent());
        InformationPictureSendFragment form = (InformationPictureSendFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pictureFragment);
        ((EditText) form.getView().findViewById(R.id.subjectContent)).setText("Charity run");
        OnScreen.tap(activity, R.string.informationReceivePerson);
        OnScreen.pickPerson(activity, "Zhang Wei");

        // Grants the media permissions the upload button asks for, so that it starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        OnScreen.tap(activity, R.string.label_upload_file);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File picture = File.createTempFile("run", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<List<FileEntity>> uploaded = new AtomicReference<>(); // as the picker uploads what was picked
        new FileUploadManager(activity).uploadFile(new String[]{picture.getPath()}, uploaded::set);
        assertTrue(OaServerSession.await(() -> uploaded.get() != null));
        // Gives the uploaded entity the local file path so the form can show the picture from
        // disk.
        uploaded.get().get(0).setLocalPath(picture.getPath());
        // Returns the uploaded files to the form in the upload_attachments extra, as the picker's
        // result would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("upload_attachments", new ArrayList<>(uploaded.get())));
        assertTrue(OaServerSession.await(() -> form.getInformationDigestModelList().size() == 1));

        ImageView shown = form.getView().findViewById(R.id.img_icon);
        assertTrue(OaServerSession.await(() -> shown.getHeight() > 0)); // the picture has loaded
        OnScreen.tap(shown);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.digestEdit)).setText("Start line");
        // Tapping the pop-up's background closes it and keeps the typed caption in the form.
        OaServerSession.tap(pop.findViewById(R.id.picBg));
        assertEquals("Start line", OaServerSession.text(form.getView(), R.id.digest));
        OnScreen.tap(activity, R.string.info_send);
        assertTrue(OaServerSession.await(activity::isFinishing));

        OaServerSession.signIn("zhangwei", "zw2026");
        // Two picture news items plus the one just published make 3 in Zhang Wei's list.
        assertEquals(3, count(start(InformationPictureNewsActivity.class, new Intent()).findViewById(R.id.rv_list)));
    }

    /**
     * Publishes a notice to Zhang Wei from admin's send screen; an empty title leaves the subject
     * blank.
     */
    private void publish(String title) throws Exception {
        InformationBuiltActivity activity = start(InformationBuiltActivity.class,
                new Intent().putExtra("msgType", 4).putExtra("applyFly", 0));
        androidx.fragment.app.Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.informationSendFragment);
        TextView category = form.getView().findViewById(R.id.categoryMessage);
        // Waits for the category to load before filling in the form.
        assertTrue(OaServerSession.await(() -> "Company".equals(category.getText().toString())));
        if (!title.isEmpty()) {
            ((EditText) form.getView().findViewById(R.id.subjectContent)).setText(title);
        }
        OnScreen.tap(activity, R.string.informationReceivePerson);
        OnScreen.pickPerson(activity, "Zhang Wei");
        OnScreen.tap(activity, R.string.info_send);
        assertTrue(OaServerSession.await(activity::isFinishing));
    }

    /**
     * Leaves the session signed in as Zhang Wei; callers that need admin again sign back in.
     */
    private String zhangWeisNotices() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        ranks("zhangwei");
        return titles(start(InformationActivity.class, new Intent().putExtra("msgType", 4)).findViewById(R.id.rv_list), R.id.informationTitle);
    }

    /** Opens the notice from the received list, or from the sent list, by tapping its title. */
    private InformationDetailActivity open(String title, boolean sent) throws Exception {
        InformationActivity list = start(InformationActivity.class, new Intent().putExtra("msgType", 4));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Called only to wait until the list has rows before tapping.
        titles(rows, R.id.informationTitle);
        if (sent) {
            // Tapping Received and then Sent switches to the sent list; the wait then polls until
            // a row with the title is attached.
            OnScreen.tap(list, R.string.informationReceive);
            OnScreen.tap(list, R.string.informationSend);
            assertTrue(OaServerSession.await(() -> java.util.stream.IntStream.range(0, rows.getChildCount())
                    .anyMatch(i -> title.equals(OaServerSession.text(rows.getChildAt(i), R.id.informationTitle)))));
        }
        OnScreen.tap(list, title);
        return Robolectric.buildActivity(InformationDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Opens the detail's menu and taps the entry. */
    private static void menu(InformationDetailActivity detail, int entry) throws Exception {
        assertTrue(OaServerSession.await(() -> detail.findViewById(R.id.navigation_right_part_layout).isShown()));
        OaServerSession.tap(detail.findViewById(R.id.navigation_right_part_layout));
        OnScreen.tap(detail, entry);
    }

    private void ranks(String loginId) {
        // Loads the menu ranks from the user's rankInfo stored on the server.
        OaBaseManager.loadUserMenuRankForPhone(server.user("loginId", loginId).get("rankInfo").getAsString());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass sets the target class on the given intent, so callers pass only the extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static int count(RecyclerView list) throws Exception {
        // The wait result is not asserted, so on a list that never fills this returns whatever
        // count the adapter has when the wait ends.
        OaServerSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** The rows' texts of the view id, once the list has rows, as the screen lays them out. */
    private static String titles(RecyclerView list, int id) throws Exception {
        int rows = count(list);
        // Idles the main looper so that rows are laid out before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // Reads attached child views by index, so each row counted must also be on screen.
            titles.add(OaServerSession.text(list.getChildAt(i), id));
        }
        return titles.toString();
    }
}

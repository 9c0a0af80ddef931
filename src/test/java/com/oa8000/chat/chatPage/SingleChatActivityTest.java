/*
 * Opens SingleChatActivity under Robolectric on messages written directly into the IM database,
 * then checks what the chat list draws. signedIn first prepares what the screen reads: the event
 * bus, Utils, MMKV, and the saved IM url, token, login device id and current user. openChat builds
 * the activity for one contact, and each test idles the main looper before it reads the list.
 * received builds incoming messages from contact-8, which a test may then change.
 */
package com.oa8000.chat.chatPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageOrientation;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.constants.ImMessageType;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleChatActivityTest {

    /**
     * As the Application and a login leave it: IM user "me-1" signed in, the IM server at
     * imServerUrl (always on 127.0.0.1).
     */
    public static Application signedIn(String imServerUrl) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With observers always active, an event posted while the screen is not resumed still
        // reaches it; the delete test relies on this.
        LiveEventBus.config().setContext(app).lifecycleObserverAlwaysActive(true);
        Utils.init(app);
        // MMKV is initialised before any of the App.save calls below.
        MMKV.initialize(app);
        App.saveIMServerURL(imServerUrl);
        App.saveIMToken("im-token");
        // Only the device uuid is set on the login; every other field keeps its default.
        LoginBean login = new LoginBean();
        login.setDeviceUUID("device-1");
        App.saveLoginBean(login);
        // me-1 is the current user's uuid, which a sent message uses as its fromId.
        ImContact me = new ImContact();
        me.setUuid("me-1");
        me.setName("Me");
        ImUserBean user = new ImUserBean();
        user.setUser(me);
        App.saveImUserInfo(user);
        return app;
    }

    /**
     * setup runs create, start and resume, but messages may still load afterwards, so callers idle
     * the looper.
     */
    private static SingleChatActivity openChat(Application app, String uuid, String name) {
        Intent intent = new Intent(app, SingleChatActivity.class).putExtra("uuid", uuid).putExtra("userName", name);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
    }

    /** Opening a chat with a contact lists the text message stored for that contact in the IM database. */
    @Test
    public void opensChatWithStoredTextMessage() {
        Application app = signedIn("http://127.0.0.1:9/");
        ImMessage message = new ImMessage();
        message.setUuid("contact-7");
        message.setFromId("contact-7");
        message.setMsgId(41L);
        message.setContent("report is on your desk");
        message.setType(1);
        message.setContactType(ImMessageContactType.Contact);
        message.setIsSenderFlag(ImMessageOrientation.Receive);
        message.setDeliveryState(ImMessageDeliverStatus.HasSend);
        message.setStatus(ImMessageState.HasRead);
        message.setOtherReadFlag(ImMessageState.HasRead);
        message.setSendTime(new Date(1000));
        OaImDatabase.getDatabase(app).getImMessageDao().insertMessage(message);

        SingleChatActivity activity = openChat(app, "contact-7", "Zhang Wei");
        // Idling lets the asynchronous database load post its result to the list before the rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((ActivitySingleChatBinding) activity.binding).chatContainer;
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its first row, so the
        // text view can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.chatTextContentL);
        assertTrue(text.getText().toString().contains("report is on your desk"));
        assertEquals("Zhang Wei", ((ActivitySingleChatBinding) activity.binding).navTitle.getText().toString());
    }

    /**
     * Builds a received message from contact-8 that is marked delivered and read, with the given
     * id, type, extraData and send time in milliseconds.
     */
    private static ImMessage received(long msgId, int type, String extraData, long time) {
        ImMessage message = new ImMessage();
        message.setUuid("contact-8");
        message.setFromId("contact-8");
        message.setMsgId(msgId);
        message.setType(type);
        message.setExtraData(extraData);
        message.setContactType(ImMessageContactType.Contact);
        message.setIsSenderFlag(ImMessageOrientation.Receive);
        message.setDeliveryState(ImMessageDeliverStatus.HasSend);
        message.setStatus(ImMessageState.HasRead);
        message.setOtherReadFlag(ImMessageState.HasRead);
        message.setSendTime(new Date(time));
        return message;
    }

    /** A received image is drawn at its attachment's size, and a file downloading shows its name and progress. */
    @Test
    public void showsImageAndDownloadingFileMessages() {
        Application app = signedIn("http://127.0.0.1:9/");
        ImMessage file = received(43L, ImMessageType.FILE, "{\"name\":\"plan.pdf\",\"length\":2048}", 2000);
        file.setDeliveryState(ImMessageDeliverStatus.Downloading);
        // The 40 set here is the value the progress bar is expected to show.
        file.setIsTimeMark(40);
        // Both rows are inserted in one call: the image, sent earlier at 1000, gives its width and
        // height as strings in extraData.
        OaImDatabase.getDatabase(app).getImMessageDao().insertMessage(
                received(42L, ImMessageType.IMAGE, "{\"width\":\"640\",\"height\":\"480\"}", 1000), file);

        RecyclerView list = ((ActivitySingleChatBinding) openChat(app, "contact-8", "Zhang Wei").binding).chatContainer;
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // Tall enough for both rows, so both are bound.
        list.layout(0, 0, 1080, 20000);

        assertEquals(2, list.getAdapter().getItemCount());
        ImageView image = list.findViewById(R.id.chatImageL);
        // Only a positive width is checked, not the exact size from extraData.
        assertTrue(image.getLayoutParams().width > 0);
        assertEquals("plan.pdf", ((TextView) list.findViewById(R.id.chatFileNameL)).getText().toString());
        ProgressBar progress = list.findViewById(R.id.chatFileProgressL);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
    }

    /** A message deleted on another device leaves the chat, while a message that failed to send (no packet id yet) stays. */
    @Test
    public void deletedMessageLeavesBesideUnsentOne() {
        Application app = signedIn("http://127.0.0.1:9/");
        // The unsent message goes from me-1 to contact-9, has Failed delivery and no packet id, so
        // a delete by packet id cannot match it.
        ImMessage unsent = received(44L, 1, null, 1000);
        unsent.setUuid("contact-9");
        unsent.setFromId("me-1");
        unsent.setContent("draft");
        unsent.setIsSenderFlag(ImMessageOrientation.Send);
        unsent.setDeliveryState(ImMessageDeliverStatus.Failed);
        ImMessage deleted = received(45L, 1, null, 2000);
        deleted.setUuid("contact-9");
        deleted.setFromId("contact-9");
        deleted.setContent("gone");
        // "sim-45" is the packet id the delete event names below.
        deleted.setPacketId("sim-45");
        OaImDatabase.getDatabase(app).getImMessageDao().insertMessage(unsent, deleted);

        RecyclerView list = ((ActivitySingleChatBinding) openChat(app, "contact-9", "Zhang Wei").binding).chatContainer;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The event carries a list of packet ids, and the looper is idled so its observer runs
        // before the rows are counted again.
        LiveEventBus.get("im_delete_message_by_simmsgid").post(Collections.singletonList("sim-45"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The Workflow app's chat offers its filter by the word under its icon: its list shows All and To do. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void systemChatFilterOpensFromItsWord() {
        // Contact uuid system102 opens a system chat whose header shows the filter word.
        SingleChatActivity activity = openChat(signedIn("http://127.0.0.1:9/"), "system102", "Workflow");
        shadowOf(Looper.getMainLooper()).idle();
        // tapWord finds the drawn label with that text and taps it, which should open the filter
        // popup.
        ImChatSession.tapWord(activity.getWindow().getDecorView(), activity.getString(R.string.label_icon_black_search_sort));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        // The popup's content must show the To do entry exactly once.
        assertEquals(1, ImChatSession.words(filter.getContentView(), activity.getString(R.string.traceWaitToDo)).size());
    }
}

package com.oa8000.chat.chatPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageOrientation;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {

    /** As the Application and a login leave it: IM user signed in, IM server on 127.0.0.1 (closed). */
    static Application signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LiveEventBus.config().setContext(app).lifecycleObserverAlwaysActive(true);
        Utils.init(app);
        MMKV.initialize(app);
        App.saveIMServerURL("http://127.0.0.1:9/");
        App.saveIMToken("im-token");
        ImContact me = new ImContact();
        me.setUuid("me-1");
        me.setName("Me");
        ImUserBean user = new ImUserBean();
        user.setUser(me);
        App.saveImUserInfo(user);
        return app;
    }

    /** Opening a chat with a contact lists the text message stored for that contact in the IM database. */
    @Test
    public void opensChatWithStoredTextMessage() {
        Application app = signedIn();
        ImMessage message = new ImMessage();
        message.setUuid("contact-7");
        message.setMsgId(41L);
        message.setContent("report is on your desk");
        message.setType(1);
        message.setIsSenderFlag(ImMessageOrientation.Receive);
        message.setStatus(ImMessageState.HasRead);
        message.setOtherReadFlag(ImMessageState.HasRead);
        message.setSendTime(new Date(1000));
        OaImDatabase.getDatabase(app).getImMessageDao().insertMessage(message);

        Intent intent = new Intent(app, SingleChatActivity.class)
                .putExtra("uuid", "contact-7").putExtra("userName", "Zhang Wei");
        SingleChatActivity activity = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((ActivitySingleChatBinding) activity.binding).chatContainer;
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.chatTextContentL);
        assertTrue(text.getText().toString().contains("report is on your desk"));
        assertEquals("Zhang Wei", ((ActivitySingleChatBinding) activity.binding).navTitle.getText().toString());
    }
}

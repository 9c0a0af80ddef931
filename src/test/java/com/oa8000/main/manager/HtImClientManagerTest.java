/*
 * Drives the IM client facade and the app's foreground tracking against a stub OA server. Each
 * test runs signed in as admin, with userChatFlag off and the logout flag saved as true. The
 * background test stores a chat message for one recipient and reads that recipient list emptying
 * as the sign that the legacy chat poll fetched it. The list must stay full while the chat screen
 * is stopped and empty once the screen resumes. The other tests count the to-do badge events that
 * reach a registered listener, and run the facade's login with a wrong and then a right password.
 */
package com.oa8000.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.libcore.common.App;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The client facade as its caller, the app's Application, sets it up: leaving the app for the background pauses
 * the legacy chat's poll, and coming back resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HtImClientManagerTest {

    /**
     * Handle to the stub server started by the first sign-in; the tests read or edit its data, and
     * tearDown stops it.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
        App.saveIsLogout(true);
    }

    @After
    public void tearDown() {
        App.saveIsLogout(false);
        // The poll thread belongs to a singleton that outlives the test, so it is stopped here
        // before the stub server goes away.
        ChatThreadManager.getInstance(RuntimeEnvironment.getApplication()).getChatGetMessageThread().stop();
        server.stop();
    }

    @Test
    public void inTheBackgroundTheChatPollWaitsForTheForeground() throws Exception {
        ChatNewItemModel item = new ChatNewItemModel();
        item.setSenderId("USR0000000002");
        item.setSenderName("Zhang Wei");
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", item);
        bundle.putInt("groupType", 2);
        // The chat screen gets its peer and a group type of 2 through a bundle under the "bundle"
        // extra; setup() runs it through resume, which the next check shows marks the app as in
        // the foreground.
        ActivityController<ChatTalkActivity> chat = Robolectric.buildActivity(ChatTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatTalkActivity.class).putExtra("bundle", bundle)).setup();
        assertTrue(App.IS_APP_FOREGROUND);
        chat.pause().stop();
        assertFalse(App.IS_APP_FOREGROUND);
        Thread.sleep(500);

        JsonObject message = new JsonObject();
        message.addProperty("messageId", "MSG-BG");
        message.addProperty("sender", "USR0000000002");
        message.addProperty("message", "are you there?");
        JsonArray to = new JsonArray();
        to.add("USR0000000001");
        message.add("to", to);
        // Stored under "chatMessages" keyed by messageId; the checks below read this object's "to"
        // list to tell whether the poll has fetched it.
        server.store("main").save("chatMessages", "messageId", "MSG", message);
        // Three and a half seconds in the background with the recipient still listed show that the
        // paused poll fetched nothing.
        Thread.sleep(3500);
        assertEquals(1, message.getAsJsonArray("to").size());

        chat.start().resume();
        assertTrue(App.IS_APP_FOREGROUND);
        // Bringing the screen back to the foreground must let the poll fetch the message, which
        // empties its recipient list.
        assertTrue(OaServerSession.await(() -> message.getAsJsonArray("to").size() == 0));
    }

    /** A host app sets the route listeners from two of its screens; a new chat to-do count reaches its listener once. */
    @Test
    public void routeListenersSetTwiceTellTheToDoCountOnce() {
        List<Integer> told = new ArrayList<>();
        HtImChatListener listener = new HtImChatListener() {
            @Override
            public void onRecentMsgUnreadNum(int unreadNum) {
            }

            @Override
            public void onRecentToDoNum(int toDoNum) {
                told.add(toDoNum);
            }
        };
        HtImClientManager.getInstance().addHtImChatListener(listener);
        HtImClientManager.getInstance().setHtImRouteListener(Robolectric.buildActivity(Activity.class).setup().get());
        HtImClientManager.getInstance().setHtImRouteListener(Robolectric.buildActivity(Activity.class).setup().get());
        LiveEventBus.get("oa_chat_recent_todo_badge_update", Integer.class).post(42);
        // Runs the main looper's pending work so the posted count reaches the observers before the
        // listener is removed.
        shadowOf(Looper.getMainLooper()).idle();
        HtImClientManager.getInstance().removeHtImChatListener(listener);
        // Only deliveries of 42 are counted, so a count of exactly one means setting the route
        // listener twice did not deliver the event twice.
        assertEquals(1, told.stream().filter(n -> n == 42).count());
    }

    /** A host app signs in through the facade: a wrong password is refused; the right one ends signed in to the OA and IM servers. */
    @Test
    public void hostAppSignsInThroughTheFacade() throws Exception {
        // Turning chat on makes this login also reach the IM side, which the last checks read back
        // as the IM account and token.
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", true);
        App.IS_LOGIN = false;
        String[] result = new String[1];
        ServerInitCallbackListener listener = new ServerInitCallbackListener() {
            @Override
            public void onSuccess() {
                result[0] = "signed in";
            }

            @Override
            public void onError(int code, String message) {
                result[0] = code + " " + message;
            }
        };
        HtImLoginConfig config = new HtImLoginConfig();
        config.setServerUrl(server.address());
        config.setLoginId("zhangwei");
        config.setPassword("wrong");
        HtImClientManager.getInstance().doHtImLogin(config, listener);
        assertTrue(OaServerSession.await(() -> result[0] != null));
        // onError writes the code, a space and the message, so a string starting with "-1 " means
        // the refusal came with code -1; the whole string is the failure text if the check fails.
        assertTrue(result[0], result[0].startsWith("-1 "));

        result[0] = null;
        config.setPassword("zw2026");
        HtImClientManager.getInstance().doHtImLogin(config, listener);
        assertTrue(OaServerSession.await(() -> result[0] != null));
        assertEquals("signed in", result[0]);
        assertTrue(App.IS_LOGIN);
        assertEquals("sim_zhangwei", App.ImUserInfo().getUser().getSimAccount());
        assertNotEquals("", App.IMToken());
    }
}

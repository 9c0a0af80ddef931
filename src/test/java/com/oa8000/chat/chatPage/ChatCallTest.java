/*
 * Robolectric tests of one-to-one voice calls between admin on the device and a second user played
 * by the Peer class. Peer signs in over the IM REST API with Basic credentials, keeps the token
 * the server returns, and opens a WebSocket that collects the call extras relayed to him. Outgoing
 * and incoming calls are driven on the call screen, and each test checks the extras the peer
 * received, the RTC engines, the stored call record and, where relevant, the floating badge
 * service and Bluetooth SCO. ring posts an incoming call from the peer and returns the call
 * record's key.
 */
package com.oa8000.chat.chatPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.FloatAudioWindowService;
import com.oa8000.chat.chatPage.ui.HtChatCallSingleActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.chatPage.vm.SingleChatVM;
import com.oa8000.chat.databinding.ActivityHtSingleChatCallFullBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.sydezo.uprtc.android.sdk.ShadowUPRTCClient;
import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.yhao.floatwindow.FloatWindow;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatCallTest {

    /** Zhang Wei's other client: the IM REST calls with his token, and the call extras relayed to his SIM WebSocket. */
    private static final class Peer {
        /**
         * A copy-on-write list, because the WebSocket callback adds to it on its own thread while
         * the test thread reads it.
         */
        final List<JsonObject> extras = new CopyOnWriteArrayList<>();
        String token;

        JsonObject post(OaStubServer server, String path, String basic, String body) throws Exception {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "im/" + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            // With no Basic value the saved token goes in a "token" header; otherwise the request
            // authenticates with Basic.
            http.setRequestProperty(basic == null ? "token" : "Authorization", basic == null ? token : "Basic " + basic);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The token is replaced only when the response carries a new one, so later calls keep
            // the login token.
            token = http.getHeaderField("token") == null ? token : http.getHeaderField("token");
            // The "\A" delimiter makes the Scanner return the whole body as one string, which is
            // then parsed as a JSON object.
            return JsonParser.parseString(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }

        void signIn(OaStubServer server) throws Exception {
            // The login sends Basic credentials with an empty JSON body; its data holds the socket
            // address and the user signature.
            JsonObject data = post(server, "v1/user/login", Base64.getEncoder().encodeToString("zhangwei@zw2026".getBytes()), "{}")
                    .getAsJsonObject("data");
            WebSocketClient socket = new WebSocketClient(new URI(data.getAsJsonObject("simServerInfo").get("wsServer").getAsString())) {
                public void onOpen(ServerHandshake handshake) {
                    // The first packet on the socket signs the peer in with the signature returned
                    // by the login.
                    send("{\"command\":1,\"packetId\":\"p1\",\"userId\":\"sim_zhangwei\",\"userSig\":\"" + data.get("userSig").getAsString() + "\"}");
                }

                public void onMessage(String text) {
                    JsonObject packet = JsonParser.parseString(text).getAsJsonObject();
                    // Only command-20 packets without a result field are taken. The call extra is
                    // unpacked from three nested JSON strings (message, then data, then
                    // extraData), and msgId is copied in so a reply can refer to the same message.
                    if (packet.get("command").getAsInt() == 20 && !packet.has("result")) {
                        JsonObject custom = JsonParser.parseString(JsonParser.parseString(packet.get("message").getAsString())
                                .getAsJsonObject().get("data").getAsString()).getAsJsonObject();
                        JsonObject extra = JsonParser.parseString(custom.get("extraData").getAsString()).getAsJsonObject();
                        extra.add("msgId", custom.get("msgId"));
                        extras.add(extra);
                    }
                }

                public void onClose(int code, String reason, boolean remote) {
                }

                public void onError(Exception ex) {
                }
            };
            // Blocks until the socket is open, so no relayed packet arrives before the listener is
            // in place.
            socket.connectBlocking();
        }

        boolean got(int type) {
            // True once any collected extra has that type.
            return extras.stream().anyMatch(extra -> extra.get("type").getAsInt() == type);
        }
    }

    /** Admin's voice call rings on Zhang Wei's side; he joins the room and answers; the call shrinks to its floating badge; admin hangs up. */
    @Test
    public void voiceCallIsAnsweredAndHungUp() throws Exception {
        OaStubServer server = ImChatSession.start();
        Peer zhangwei = new Peer();
        zhangwei.signIn(server);
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ShadowSettings.setCanDrawOverlays(true);
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        ((SingleChatVM) chat.viewModel).sendVideoCall("IMU0002");
        ArrayList<View> item = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(item, chat.getString(R.string.chat_input_voice_call), View.FIND_VIEWS_WITH_TEXT);
        item.get(0).performClick();
        // Type 27 is the invite the peer receives, and the first collected extra is that invite
        // with its room and room URL.
        assertTrue(OaServerSession.await(() -> zhangwei.got(27)));
        JsonObject invite = zhangwei.extras.get(0);

        Intent callScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities started on the way are skipped until the call screen's intent is
        // reached.
        while (!HtChatCallSingleActivity.class.getName().equals(callScreen.getComponent().getClassName())) {
            callScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        HtChatCallSingleActivity call = Robolectric.buildActivity(HtChatCallSingleActivity.class, callScreen).setup().get();
        assertTrue(OaServerSession.await(() -> ShadowUPRTCClient.ENGINES.values().stream().anyMatch(e -> e.joined && "IMU0001".equals(e.peerId))));
        UPRTCClient his = new UPRTCClient(RuntimeEnvironment.getApplication());
        // The peer joins the room named in the invite.
        his.joinRoom(invite.get("roomUrl").getAsString(), invite.get("room").getAsString(), "IMU0002");
        // The same invite is posted back with type 30 and its msgId, which answers it and sets
        // ChatCallManager.isCalling.
        invite.addProperty("type", 30);
        zhangwei.post(server, "v1/message/multiMedia", null, "{\"toId\":\"IMU0001\",\"fromId\":\"IMU0002\",\"type\":21,\"payload\":\"\",\"msgId\":"
                + invite.get("msgId") + ",\"extra\":" + invite + "}");
        assertTrue(OaServerSession.await(() -> ChatCallManager.isCalling));
        ActivityHtSingleChatCallFullBinding screen = (ActivityHtSingleChatCallFullBinding) call.binding;
        Thread.sleep(600); // the screen ignores a second tap within 500 ms
        // Closing the full screen minimises the call, which starts the badge service; that service
        // is found among the started services and built by hand.
        screen.ivClose.performClick();
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!FloatAudioWindowService.class.getName().equals(badge.getComponent().getClassName())) {
            badge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(FloatAudioWindowService.class, badge).create().startCommand(0, 1);
        assertTrue(OaServerSession.await(() -> FloatWindow.get("smallFloat") != null && FloatWindow.get("smallFloat").isShowing()));

        screen.ivHangUp.performClick();
        // Hanging up relays type 32 to the peer and leaves no admin engine joined; the stored call
        // then has an end time.
        assertTrue(OaServerSession.await(() -> zhangwei.got(32) && ShadowUPRTCClient.ENGINES.values().stream().noneMatch(e -> e.joined && "IMU0001".equals(e.peerId))));
        assertTrue(server.store("im").find("calls", "tblKey", invite.get("tblKey").getAsString()).has("endTime"));
        // admin's call row, which the relayed states name by the id the app gave it, tells how long the call took, a space after its label.
        ImMessageRepository rows = new ImMessageRepository(dashboard);
        // Admin's message row is looked up by the msgId that the relayed states carry, and its
        // content must start with the duration label and a space.
        assertTrue(OaServerSession.await(() -> rows.searchImMessage("IMU0002", invite.get("msgId").getAsLong()) != null
                && rows.searchImMessage("IMU0002", invite.get("msgId").getAsLong()).getContent().startsWith(chat.getString(R.string.chat_call_duration) + " ")));
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Zhang Wei's voice call rings on admin's side; admin answers, which Zhang Wei is told, turns his mic off, and hangs up. */
    @Test
    public void incomingVoiceCallIsAnsweredMutedAndHungUp() throws Exception {
        OaStubServer server = ImChatSession.start();
        Peer zhangwei = new Peer();
        zhangwei.signIn(server);
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        // The returned key locates this call's record in the store.
        String tblKey = ring(server, zhangwei);
        HtChatCallSingleActivity call = Robolectric.buildActivity(HtChatCallSingleActivity.class,
                ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallSingleActivity.class)).setup().get();
        ActivityHtSingleChatCallFullBinding screen = (ActivityHtSingleChatCallFullBinding) call.binding;
        // Idling lets the call screen finish setting up before Answer is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.ivAnswer.performClick();
        assertTrue(OaServerSession.await(() -> zhangwei.got(30)));
        // Answering relays type 30 to the peer and stores the same state on the call.
        assertEquals(30, server.store("im").find("calls", "tblKey", tblKey).get("state").getAsInt());

        Thread.sleep(600); // the screen ignores a second tap within 500 ms
        screen.ivVoice.performClick();
        // Tapping the mic button switches its label to mic off.
        assertEquals(call.getString(R.string.chat_call_mic_off), screen.tvVoice.getText().toString());
        Thread.sleep(600);
        screen.ivHangUp.performClick();
        assertTrue(OaServerSession.await(() -> zhangwei.got(33) && server.store("im").find("calls", "tblKey", tblKey).has("endTime")));
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** With a Bluetooth headset: the call goes over it (SCO) while admin's mic is off, and stops using it at hang-up. */
    @Test
    public void bluetoothHeadsetCarriesTheCallUntilHangUp() throws Exception {
        OaStubServer server = ImChatSession.start();
        Peer zhangwei = new Peer();
        zhangwei.signIn(server);
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        // The shadow adapter reports a connected headset profile, which is what makes the call use
        // SCO.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        String tblKey = ring(server, zhangwei);
        HtChatCallSingleActivity call = Robolectric.buildActivity(HtChatCallSingleActivity.class,
                ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallSingleActivity.class)).setup().get();
        ActivityHtSingleChatCallFullBinding screen = (ActivityHtSingleChatCallFullBinding) call.binding;
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        screen.ivAnswer.performClick();
        assertTrue(OaServerSession.await(() -> zhangwei.got(30)));
        // The looper is advanced by one second so the delayed SCO start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SCO starts a second after the mic opens
        assertTrue(audio.isBluetoothScoOn());

        Thread.sleep(600); // the screen ignores a second tap within 500 ms
        screen.ivVoice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the mic off does not stop SCO.
        assertTrue(audio.isBluetoothScoOn());
        Thread.sleep(600);
        screen.ivHangUp.performClick();
        // After hang-up the call record gets an end time and SCO is off.
        assertTrue(OaServerSession.await(() -> server.store("im").find("calls", "tblKey", tblKey).has("endTime") && !audio.isBluetoothScoOn()));
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Zhang Wei's voice call rings on admin's side (overlays and camera and mic allowed); the call record's key. */
    private static String ring(OaStubServer server, Peer zhangwei) throws Exception {
        // Overlay, camera and microphone permissions are granted before the screen opens.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String roomUrl = App.getChatCallUrl() + "/zw-call";
        // The peer's engine joins room "R-zw" at the chat call URL first, so admin finds him there
        // after answering.
        new UPRTCClient(RuntimeEnvironment.getApplication()).joinRoom(roomUrl, "R-zw", "IMU0002");
        // A type 21 message carrying a type 27 extra with the room and URL is posted to admin, and
        // tblKey is read from the response data.
        return zhangwei.post(server, "v1/message/multiMedia", null, "{\"toId\":\"IMU0001\",\"fromId\":\"IMU0002\",\"type\":21,\"payload\":\"\","
                + "\"extra\":{\"type\":27,\"room\":\"R-zw\",\"roomUrl\":\"" + roomUrl + "\"}}").getAsJsonObject("data").get("tblKey").getAsString();
    }

    /** By the drawn words: Answer, Earpiece (to Speaker), Mic on (to Mic off), Minimise (to the badge), Hang up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void callButtonsAreDoneByTheirWords() throws Exception {
        OaStubServer server = ImChatSession.start();
        Peer zhangwei = new Peer();
        zhangwei.signIn(server);
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        String tblKey = ring(server, zhangwei);
        HtChatCallSingleActivity call = Robolectric.buildActivity(HtChatCallSingleActivity.class,
                ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallSingleActivity.class)).setup().get();
        View screen = call.getWindow().getDecorView();
        // Answer is tapped by its drawn word; the peer then receives type 30.
        ImChatSession.tapWord(screen, call.getString(R.string.label_tv_answer));
        assertTrue(OaServerSession.await(() -> zhangwei.got(30)));
        // Each pair is a word to tap and the word that must appear after it: earpiece to speaker,
        // then mic on to mic off.
        for (int[] wordAndNext : new int[][]{{R.string.chat_switch_earphone, R.string.chat_switch_loudspeaker}, {R.string.chat_call_mic_on, R.string.chat_call_mic_off}}) {
            ImChatSession.tapWord(screen, call.getString(wordAndNext[0]));
            assertTrue(OaServerSession.await(() -> !ImChatSession.words(screen, call.getString(wordAndNext[1])).isEmpty()));
        }
        ImChatSession.tapWord(screen, call.getString(R.string.label_meeting_minimize));
        // Minimising must start the badge service, which is only looked up here and not built.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!FloatAudioWindowService.class.getName().equals(badge.getComponent().getClassName())) {
            badge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        ImChatSession.tapWord(screen, call.getString(R.string.label_tv_hang_up));
        // Hanging up relays type 33 and ends the stored call.
        assertTrue(OaServerSession.await(() -> zhangwei.got(33) && server.store("im").find("calls", "tblKey", tblKey).has("endTime")));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}

/*
 * Runs a message card in a one-to-one chat against the stub server. A card message is written into
 * the IM database, the chat screen lists it, and its page and data file are checked in the card
 * cache on disk. The test then builds a ChatMsgCardJsInterface on the card's web view and calls
 * its bridge methods as the page script would. It checks the resulting toasts, the page intents
 * started and the records the server stores. setUp signs in for each test and tearDown stops the
 * server.
 */
package com.oa8000.chat.chatPage;

import static com.oa8000.task.OaServerSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.chatPage.ui.ChatCardMsgWebViewActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.msgReceiver.utils.ChatMsgCardJsInterface;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageOrientation;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.constants.ImMessageType;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

/** A message card in a chat: its files and data come from the OA server, and its buttons' calls are answered there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCardTest {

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
     * Wraps a button's event fields into the callback payload for card MC1; for example
     * button("\"mark\":0") yields
     * {"cardId":"MC1","data":{"event":{"action":"callback","mark":0}}}.
     */
    private static String button(String event) {
        return "{\"cardId\":\"MC1\",\"data\":{\"event\":{\"action\":\"callback\"," + event + "}}}";
    }

    /**
     * Waits until the chat starts any activity, then consumes it with getNextStartedActivity so a
     * later call sees only newer starts. The started activity must be the card web page screen.
     */
    private static Intent opened(SingleChatActivity chat) throws InterruptedException {
        assertTrue(await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatCardMsgWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void cardLoadsItsFilesAndItsButtonsAreAnswered() throws Exception {
        Application app = SingleChatActivityTest.signedIn("http://127.0.0.1:9/");
        ImMessage card = new ImMessage();
        card.setUuid("contact-9");
        card.setFromId("contact-9");
        card.setMsgId(51L);
        card.setType(ImMessageType.MSG_CARD);
        // Later checks read these ids back: MC1 names the cache folder, MCV1 the data file and
        // folder, and MAIL1 the linkId the server stores for a redirect.
        card.setExtraData("{\"card_id\":\"MC1\",\"variable_id\":\"MCV1\",\"linkId\":\"MAIL1\",\"sysMsgId\":\"SM1\"}");
        card.setContactType(ImMessageContactType.Contact);
        card.setIsSenderFlag(ImMessageOrientation.Receive);
        card.setDeliveryState(ImMessageDeliverStatus.HasSend);
        card.setStatus(ImMessageState.HasRead);
        card.setOtherReadFlag(ImMessageState.HasRead);
        card.setSendTime(new Date(1000));
        OaImDatabase.getDatabase(app).getImMessageDao().insertMessage(card);
        Intent intent = new Intent(app, SingleChatActivity.class).putExtra("uuid", "contact-9").putExtra("userName", "Zhang Wei");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        // Waits for the one stored message, then lays the list out so its row and the card's web
        // view are created.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // the card's page and its data are fetched into the card cache
        File cache = new File(StorageUtils.getMsgCardCachePath(app), "MC1_1.0");
        assertTrue(await(() -> new File(cache, "MCV1/MCV1").exists() && new File(cache, "phone_index.html").exists()));
        assertTrue(FileUtils.readFileToString(new File(cache, "MCV1/MCV1").getPath()).contains("\"amount\":\"320.00\""));

        // the page's script asks the bridge for its picture and for its buttons' calls
        WebView page = list.getChildAt(0).findViewById(com.oa8000.chat.R.id.chatWebViewL);
        // The bridge is built on the row's web view with the same card, variable and message as
        // the stored card.
        ChatMsgCardJsInterface bridge = new ChatMsgCardJsInterface(chat, page, "MC1", "MCV1", card);
        // The reply for file MCF1 of key "receipt" comes back as a URL loaded into the web view
        // whose text holds the relative fileUrl. The picture itself is saved in the card's MCV1
        // folder.
        bridge.getDataFilePath("{\"fileId\":\"MCF1\",\"variableKey\":\"receipt\",\"index\":0}");
        assertTrue(await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("\"fileUrl\":\"MCV1/receipt.png\"")));
        assertTrue(new File(cache, "MCV1/receipt.png").exists());

        // With mark 4 and a known h5PageId, the server stores h5PageParam as the event's
        // otherData, and the app toasts the server's reply.
        bridge.buttonAction(button("\"mark\":4,\"h5PageId\":\"MCP1\",\"h5PageParam\":{\"approve\":true}"));
        assertTrue(await(() -> "Expense claim 1209 approved".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("{\"approve\":true}", server.store("main").all("cardEvents").get(0).get("otherData").toString());

        // Mark 2 opens that page's detail.html under the server's message card path in the web
        // view screen.
        bridge.buttonAction(button("\"mark\":2,\"h5PageId\":\"MCP1\",\"h5PageTitle\":\"Claim\""));
        assertEquals(server.url() + "OAapp/htpages/app/module/messageCard/MC1/detail.html", opened(chat).getStringExtra("url"));

        // Mark 3 does not open the external url directly: it opens a server redirect url carrying
        // a key, and the server stores the card's linkId with it.
        bridge.buttonAction(button("\"mark\":3,\"h5PageUrl\":\"https://claims.example/1209\""));
        String redirect = opened(chat).getStringExtra("url");
        assertTrue(redirect, redirect.contains("message-card/redirect?redirect_key=CR"));
        assertEquals("MAIL1", server.store("main").all("cardRedirects").get(0).get("linkId").getAsString());

        // a button of no page mark calls the card's method with the message's keys
        bridge.buttonAction(button("\"mark\":0"));
        // The mark 0 call is the third card event the server stores, and its msgData carries the
        // message's variable_id.
        assertTrue(await(() -> server.store("main").all("cardEvents").size() == 3));
        assertEquals("MCV1", server.store("main").all("cardEvents").get(2).getAsJsonObject("msgData").get("variable_id").getAsString());

        // An unknown h5PageId shows the server's error text as a toast.
        bridge.buttonAction(button("\"mark\":4,\"h5PageId\":\"MCP9\""));
        assertTrue(await(() -> "No such h5PageId: MCP9".equals(ShadowToast.getTextOfLatestToast())));
    }
}

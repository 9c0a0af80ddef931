/*
 * Robolectric tests of ChatTalkActivity's HTTP chat against a stub OA server: sending text, paging
 * back through history, sharing a location, and sending album and camera pictures that the image
 * pager then shows. chatWith opens a one-to-one chat the way the contact list does, with a
 * serialized ChatNewItemModel and groupType 2. sent() reads the messages the server stored, so
 * each check is on what reached the server rather than on the screen alone. Each test signs in as
 * its own user. tearDown stops the shared message thread before it stops the server.
 */
package com.oa8000.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatImageActivity;
import com.oa8000.main.chat.ui.ChatShareLocationActivity;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/** The legacy HTTP chat of the non-chat mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatTalkActivityTest {

    /**
     * The stub server from sign-in; sent() reads its "main" store and tearDown stops it.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        // No user is signed in here because each test signs in as the user it needs.
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
    }

    @After
    public void tearDown() {
        // The manager comes from getInstance, and its message thread is stopped before the server
        // it talks to goes away.
        ChatThreadManager.getInstance(RuntimeEnvironment.getApplication()).getChatGetMessageThread().stop();
        server.stop();
    }

    /** A one-to-one chat with the user, opened as the contact list opens it. */
    private static ActivityController<ChatTalkActivity> chatWith(String userId, String userName) {
        ChatNewItemModel item = new ChatNewItemModel();
        item.setSenderId(userId);
        item.setSenderName(userName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatNewItem", item);
        bundle.putInt("groupType", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatTalkActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(ChatTalkActivity.class, intent).setup();
    }

    /**
     * All chatMessages records in the server's "main" store, in the order they were stored.
     */
    private List<JsonObject> sent() {
        return server.store("main").all("chatMessages");
    }

    /** Zhang Wei's messages reach admin on the next poll; closed and opened again, the chat shows the newest ten, and page 2 the older one. */
    @Test
    public void messagesReachTheOtherUserAndPageBackNewestFirst() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        ActivityController<ChatTalkActivity> zhangWei = chatWith("USR0000000001", "Administrator");
        EditText text = zhangWei.get().findViewById(R.id.edit_message);
        // A one-element array, so the anonymous watcher can change the count that the lambdas
        // below read.
        int[] cleared = new int[1];
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts only those text changes that leave the box empty.
                cleared[0] += s.length() == 0 ? 1 : 0;
            }
        });
        // Eleven messages are one more than the ten the chat shows on opening, so a second page
        // exists.
        for (int i = 1; i <= 11; i++) {
            text.setText("message " + i);
            // R.id.player is the view tapped to send the typed text.
            OaServerSession.tap(zhangWei.get().findViewById(R.id.player));
            // Copied into an effectively final local for the lambda. For i = 3 the wait needs 3
            // stored messages and 6 changes to an empty box.
            int count = i;
            // sent, and the box cleared for the next: at once, and again with the server's answer (a text typed in between goes too)
            assertTrue(OaServerSession.await(() -> sent().size() == count && cleared[0] == 2 * count));
        }
        // Zhang Wei's chat is closed before another user signs in.
        zhangWei.pause().stop().destroy();

        // admin reads on another device: the local history starts empty
        OaDatabase.getDatabase(RuntimeEnvironment.getApplication()).getChatDbDao().deleteAllChatDb();
        OaServerSession.signIn("admin", "admin123");
        ActivityController<ChatTalkActivity> admin = chatWith("USR0000000002", "Zhang Wei");
        // Index 10 is the eleventh and last message; the wait ends once its "to" array in the
        // server store is empty.
        assertTrue(OaServerSession.await(() -> sent().get(10).getAsJsonArray("to").size() == 0));
        // The open chat has all eleven only after admin's chat has fetched them from the server.
        assertTrue(OaServerSession.await(() -> admin.get().listDate.size() == 11));
        admin.pause().stop().destroy();

        // The size is read straight after setup with no wait, and shows message 2 through message
        // 11, oldest first.
        ChatTalkActivity reopened = chatWith("USR0000000002", "Zhang Wei").get();
        assertEquals(10, reopened.listDate.size());
        assertEquals("message 2", reopened.listDate.get(0).getMessage());
        assertEquals("message 11", reopened.listDate.get(9).getMessage());
        // Pulling the list down loads page 2, and the one older message lands at index 0.
        ImChatSession.pullDown(reopened.findViewById(R.id.msg_listView));
        assertTrue(OaServerSession.await(() -> reopened.listDate.size() == 11));
        assertEquals("message 1", reopened.listDate.get(0).getMessage());
    }

    /** The location picker opens on where the user is, and its pick is sent to the chat's person as a location message with the fix's address. */
    @Test
    public void pickedLocationIsSent() throws Exception {
        OaServerSession.signIn("admin", "admin123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The location client hands out this fix, with a set address and city, to whoever asks.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setAddress("People's Square");
        here.setCity("Shanghai");
        AMapLocationClient.setCurrentLocation(here);
        ChatTalkActivity chat = chatWith("USR0000000002", "Zhang Wei").get();
        OnScreen.tap(chat, chat.getString(R.string.label_chat_talk_more));
        OnScreen.tap(chat, chat.getString(R.string.label_chat_location));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatShareLocationActivity.class.getName(), pick.getComponent().getClassName());
        ChatShareLocationActivity picker = Robolectric.buildActivity(ChatShareLocationActivity.class, pick).setup().get();
        // Runs the queued main-thread work, so the picker has its fix before Send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        OaServerSession.tap(picker.findViewById(R.id.navigation_right_part_text));
        // Cleared at once, so no later code or test gets this fix.
        AMapLocationClient.setCurrentLocation(null);
        // A picker with a fix finishes on Send, and its result intent is then handed back to the
        // chat.
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(OaServerSession.await(() -> sent().size() == 1));
        // The message text is the fix's address, and the receiver is the person the chat was
        // opened with.
        assertEquals("People's Square", sent().get(0).get("message").getAsString());
        assertEquals("USR0000000002", sent().get(0).get("receiver").getAsString());
    }

    /** Without a fix: a failed location (no permission or signal) leaves Send saying the map still loads, instead of sending 0,0 with no address. */
    @Test
    public void failedFixSendsNoLocation() throws Exception {
        // An AMapLocation with an error code set stands for a failed fix.
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        AMapLocationClient.setCurrentLocation(failed);
        // as ChatTalkActivity opens the picker for LOC_SHARE
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ChatShareLocationActivity.class).putExtra("isLocFlag", "location");
        ChatShareLocationActivity picker = Robolectric.buildActivity(ChatShareLocationActivity.class, pick).setup().get();
        // Lets the failed location callback run before Send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        OaServerSession.tap(picker.findViewById(R.id.navigation_right_part_text));
        AMapLocationClient.setCurrentLocation(null);
        // The picker stays open and shows the map-loading toast instead of returning a location.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.chatMapLoading), ShadowToast.getTextOfLatestToast());
    }

    /** A picture from the album, scaled down into the chat's folder. */
    private static Intent picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Two pictures sent from the album are sent as image messages; the second opens in the image pager, which saves it. */
    @Test
    public void sentPicturesOpenInTheImagePagerAndSave() throws Exception {
        OaServerSession.signIn("admin", "admin123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatTalkActivity chat = chatWith("USR0000000002", "Zhang Wei").get();
        // Both pictures go through the same menu steps, one after the other.
        for (String name : new String[]{"desk.png", "whiteboard.png"}) {
            OnScreen.tap(chat, chat.getString(R.string.label_chat_talk_more));
            OnScreen.tap(chat, chat.getString(R.string.label_chat_photo));
            Intent pick = shadowOf(chat).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The expected count is taken before the result is delivered, so the wait is for
            // exactly one new message.
            int count = sent().size() + 1;
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picture(name));
            assertTrue(OaServerSession.await(() -> sent().size() == count));
        }
        // Index 1 is the second picture's record; type "1" is what the stored image messages
        // carry.
        assertEquals("1", sent().get(1).get("type").getAsString());
        // The last item in the list is the whiteboard picture; its path ends in .jpg although a
        // PNG was picked, so the chat saved its own copy.
        String second = chat.listDate.get(chat.listDate.size() - 1).getImgPath();
        assertTrue(second, second.endsWith("/whiteboard.jpg"));

        // Opens the pager with the chat person's id, an empty group id and the second picture's
        // path.
        Intent view = new Intent(chat, ChatImageActivity.class).putExtra("chatPersonId", "USR0000000002").putExtra("groupId", "").putExtra("filePath", second);
        ChatImageActivity pager = Robolectric.buildActivity(ChatImageActivity.class, view).setup().get();
        ViewPager pages = pager.findViewById(R.id.div_main);
        // Two pages for the chat's two pictures, with the second one showing.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        OaServerSession.tap(pages); // a tap on the picture shows the bar with Save
        OnScreen.tap(pager, pager.getString(R.string.commonSave));
        // The toast is the save-path label followed by the file path, so cutting off the label
        // leaves the path to check on disk.
        String saved = ShadowToast.getTextOfLatestToast().substring(pager.getString(R.string.chatSavePicturePath).length());
        assertTrue(saved, new File(saved).exists());
    }

    /** A photo the camera app saves where the chat asks is sent as an image message. */
    @Test
    public void photoFromTheCameraIsSent() throws Exception {
        OaServerSession.signIn("admin", "admin123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With camera permission already granted, the tap goes straight to the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ChatTalkActivity chat = chatWith("USR0000000002", "Zhang Wei").get();
        StrictMode.initVmDefaults(chat.getApplicationInfo()); // as the platform sets them for the app's target SDK
        try {
            OnScreen.tap(chat, chat.getString(R.string.label_chat_talk_more));
            OnScreen.tap(chat, chat.getString(R.string.label_chat_camera));
        } finally {
            // Reset in finally, so the strict policy stays in force for nothing but these two
            // taps.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent shot = shadowOf(chat).getNextStartedActivity();
        // Plays the camera app: a JPEG is written through the content resolver to the URI the chat
        // put in EXTRA_OUTPUT.
        try (OutputStream out = chat.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A camera result with EXTRA_OUTPUT carries no data, so null is passed and the chat must
        // read the file it asked for.
        shadowOf(chat).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue(OaServerSession.await(() -> sent().size() == 1));
        assertEquals("1", sent().get(0).get("type").getAsString());
        OaDatabase.getDatabase(RuntimeEnvironment.getApplication()).getChatDbDao().deleteAllChatDb(); // the image pager's test counts the chat's pictures
    }
}

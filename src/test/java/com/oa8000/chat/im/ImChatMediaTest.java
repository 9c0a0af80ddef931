package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.audiobtn.AudioPlayManager;
import com.oa8000.audiobtn.AudioRecordButton;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatSearchRecordActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.databinding.ActivityHtChatSearchRecordBinding;
import com.oa8000.chat.databinding.ActivityMapSearchTencentBinding;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.htMap.ui.MapSearchTencentActivity;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** What admin sends Zhang Wei besides text, each from the chat's own input panel; the IM server keeps it as sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImChatMediaTest {

    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;
    private SingleChatActivity chat;
    private ChatInputView input;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        dashboard = ImChatSession.signIn("admin", "admin123");
        chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        input = ((ActivitySingleChatBinding) chat.binding).chatInput;
        assertTrue(OaServerSession.await(() -> sent(1).size() == 1));
    }

    @After
    public void tearDown() {
        // A set-up that failed before the chat opened still signs out, so a rerun starts from a signed-out IM SDK.
        if (chat != null) {
            chat.onBackPressed();
        }
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Admin's messages in the chat of the type that the server has sent on, oldest first. */
    private List<ImMessage> sent(int type) {
        List<ImMessage> found = new ArrayList<>();
        List<ImMessage> list = new ImMessageRepository(dashboard).searchImMessage("IMU0002", 0, 50);
        for (ImMessage message : list == null ? new ArrayList<ImMessage>() : list) {
            if (message.getType() == type && message.getIsSenderFlag() == 1 && ImMessageDeliverStatus.HasSend.equals(message.getDeliveryState())) {
                found.add(0, message);
            }
        }
        return found;
    }

    /** The message as the IM server keeps it (what it relays to Zhang Wei). */
    private JsonObject kept(ImMessage message) {
        return JsonParser.parseString(Store.text(server.store("im").find("messages", "msgId", String.valueOf(message.getMsgId())), "data")).getAsJsonObject();
    }

    private String download(String fileKey) throws Exception {
        try (InputStream in = new URL(server.url() + "im/v1/file/" + fileKey).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Taps the input panel's menu entry with the label, as its page does. */
    private void menu(int label) throws Exception {
        ImChatSession.tapInputMenu(input, chat.getString(label));
    }

    /** The screen the menu entry opened for a result (other starts aside). */
    private Intent opened() {
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        return started.requestCode < 0 ? opened() : started.intent;
    }

    /** That screen hands its result back to the chat. */
    private void answer(Intent result) {
        shadowOf(chat).receiveResult(opened(), Activity.RESULT_OK, result);
    }

    private File file(String name, String content) throws Exception {
        File file = new File(chat.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A picture as the camera or album has it. */
    private File picture(String name) throws Exception {
        File file = new File(chat.getCacheDir(), name);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static LocalMedia media(File file, String mimeType) {
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setSize(file.length());
        return media;
    }

    /** A picture and a video picked in the album go out as an image and a video; the server keeps the video itself. */
    @Test
    public void pictureAndVideoAreSent() throws Exception {
        // The album refuses a tap within 600 ms of the clock's start as a double tap.
        SystemClock.sleep(1000);
        menu(R.string.chat_input_picture);
        File video = file("visit.mp4", "video of the visit");
        LocalMedia clip = media(video, "video/mp4");
        clip.setVideoThumbnailPath(picture("visit.jpg").getAbsolutePath());
        answer(PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media(picture("site.jpg"), "image/jpeg"), clip))));
        assertTrue(OaServerSession.await(() -> sent(2).size() == 1 && sent(6).size() == 1));
        assertEquals(2, kept(sent(2).get(0)).get("type").getAsInt());
        assertEquals("video of the visit", download(sent(6).get(0).getFileKey()));
    }

    /** A video filmed in the chat goes out as a video, even one the player cannot read for its length. */
    @Test
    public void filmedVideoIsSent() throws Exception {
        menu(R.string.chat_input_video);
        File video = file("filmed.mp4", "video filmed in the chat");
        answer(new Intent().putExtra("videoUrl", video.getAbsolutePath()).putExtra("thumbnailUrl", picture("filmed.jpg").getAbsolutePath()));
        assertTrue(OaServerSession.await(() -> sent(6).size() == 1));
        assertEquals("video filmed in the chat", download(sent(6).get(0).getFileKey()));
    }

    /** Holding the voice button records; letting go sends the recording, which the server keeps; a tap plays it. */
    @Test
    public void voiceIsRecordedAndSent() throws Exception {
        OaServerSession.tap(input.findViewById(R.id.chatVoiceIcon));
        AudioRecordButton button = input.findViewById(R.id.audioInputBtn);
        android.graphics.Rect held = new android.graphics.Rect();
        assertTrue(button.getGlobalVisibleRect(held));
        // A press let go at once records nothing, and nothing is sent.
        button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, held.exactCenterX(), held.exactCenterY(), 0));
        button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, held.exactCenterX(), held.exactCenterY(), 0));
        button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, held.exactCenterX(), held.exactCenterY(), 0));
        Field recording = AudioRecordButton.class.getDeclaredField("currentFile");
        recording.setAccessible(true);
        // The microphone's bytes, as the recorder writes them.
        Files.write(((File) recording.get(button)).toPath(), "#!AMR voice".getBytes(StandardCharsets.UTF_8));
        SystemClock.sleep(2000);
        button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, held.exactCenterX(), held.exactCenterY(), 0));
        assertTrue(OaServerSession.await(() -> sent(3).size() == 1));
        assertEquals(1, new ImMessageRepository(dashboard).searchImMessage("IMU0002", 0, 50).stream().filter(m -> m.getType() == 3).count());
        assertEquals(2, kept(sent(3).get(0)).getAsJsonObject("extra").get("duration").getAsInt());
        assertEquals("#!AMR voice", download(sent(3).get(0).getFileKey()));

        // A tap on the voice message's bubble plays the recording.
        ImMessage voice = sent(3).get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getFilePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int row = 0;
        while (!voice.getId().equals(((ImMessage) adapter.getData().get(row)).getId())) {
            row++;
        }
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.chatContainerR).performClick();
        Field player = AudioPlayManager.class.getDeclaredField("sMediaPlayer");
        player.setAccessible(true);
        assertTrue(OaServerSession.await(() -> {
            try {
                return ((android.media.MediaPlayer) player.get(null)).isPlaying();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // It plays to its end, where the bubble's animation stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(((android.media.MediaPlayer) player.get(null)).isPlaying());
    }

    /** A voice file whose name has no extension and fails to play reports the error and is put aside. */
    @Test
    public void failedVoiceWithoutExtensionIsPutAsideInItsFolder() throws Exception {
        File voice = file("voice", "#!AMR voice");
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
        info.scheduleErrorAtOffset(500, 1, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), info);
        String[] error = new String[1];
        AudioPlayManager.playAudio(chat, voice.getAbsolutePath(), 0, new AudioPlayManager.OnPlayAudioListener() {
            @Override public void onPlay() { }
            @Override public void onComplete() { }
            @Override public void onError(String msg) { error[0] = msg; }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("播放出错,错误码:1", error[0]);
        // The failed file is put aside under the same name with ".log" appended.
        assertTrue(new File(chat.getCacheDir(), "voice.log").exists());
    }

    /** Text with two files attached goes out as one mixed message naming both uploaded files. */
    @Test
    public void textWithAttachmentsIsSentMixed() throws Exception {
        menu(R.string.menu_mixed);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.chat_input_file));
        ClipData picked = ClipData.newRawUri("files", Uri.fromFile(file("agenda.txt", "agenda")));
        picked.addItem(new ClipData.Item(Uri.fromFile(file("minutes.txt", "minutes"))));
        Intent result = new Intent();
        result.setClipData(picked);
        answer(result);
        Field attached = ChatInputView.class.getDeclaredField("hasMixedAttachments");
        attached.setAccessible(true);
        // The picked files are copied in the background before the input holds them.
        assertTrue(OaServerSession.await(() -> {
            try {
                return attached.getBoolean(input);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        input.getMsgEditor().setText("Papers for Monday");
        input.findViewById(R.id.chatBtnSend).performClick();
        assertTrue(OaServerSession.await(() -> sent(18).size() == 1));
        JsonObject mixed = kept(sent(18).get(0));
        assertEquals("Papers for Monday", mixed.get("payload").getAsString());
        assertEquals("minutes", download(mixed.getAsJsonObject("mixedInfo").getAsJsonArray("files").get(1).getAsJsonObject().get("fileKey").getAsString()));
    }

    /** Taps the view showing the text. */
    private static boolean tap(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The location screen, at the location stand-in's fix, sends the place with its map image. */
    @Test
    public void locationIsSent() throws Exception {
        TencentLocationManager.setCurrentLocation(new TencentLocation("gps", 39.9087, 116.3975, 10, "Head Office", "1 Main Street", "Beijing"));
        menu(R.string.chat_input_location);
        Intent open = opened();
        MapSearchTencentActivity map = Robolectric.buildActivity(MapSearchTencentActivity.class, open).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        map.findViewById(R.id.navigation_right_part_layout).performClick();
        // The screen takes the map's picture once the map has moved to the place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(OaServerSession.await(map::isFinishing));
        shadowOf(chat).receiveResult(open, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertTrue(OaServerSession.await(() -> sent(7).size() == 1));
        JsonObject extra = kept(sent(7).get(0)).getAsJsonObject("extra");
        assertEquals(39.9087, extra.get("latitude").getAsDouble(), 1e-6);
        assertEquals("Head Office", extra.get("locationStreet").getAsString());
    }

    /** The location screen lists each place near the fix once, though the granted permission locates it a second time. */
    @Test
    public void nearbyPlacesAreListedOnce() throws Exception {
        TencentLocationManager.setCurrentLocation(new TencentLocation("gps", 39.9087, 116.3975, 10, "Head Office", "1 Main Street", "Beijing"));
        TencentSearch.setPlaces(Arrays.asList(new SearchResultObject.SearchResultData("Corner Cafe", "3 Main Street, Beijing", new LatLng(39.9090, 116.3980))));
        try {
            menu(R.string.chat_input_location);
            MapSearchTencentActivity map = Robolectric.buildActivity(MapSearchTencentActivity.class, opened()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, ((ActivityMapSearchTencentBinding) map.binding).mapSearchLocationList.getAdapter().getItemCount());
        } finally {
            TencentSearch.setPlaces(null);
        }
    }

    /** Two flows picked from the OA list go out as two bill cards. */
    @Test
    public void billsAreSentAsCards() throws Exception {
        menu(R.string.chat_input_bill);
        List<TraceOtherViewModel> picked = new ArrayList<>();
        for (String[] flow : new String[][]{{"TI001", "Leave request"}, {"TI002", "Travel expenses"}}) {
            TraceOtherViewModel model = new TraceOtherViewModel();
            model.setTraceInstanceIndexId(flow[0]);
            model.setTraceTitle(flow[1]);
            model.setUser_name("Administrator");
            model.setTrace_start_time("2026-12-15 09:00");
            model.setPageMark(1);
            picked.add(model);
        }
        answer(new Intent().putExtra("relevanceFormModel", new Gson().toJson(picked)));
        assertTrue(OaServerSession.await(() -> sent(102).size() == 2));
        assertEquals("TI002", kept(sent(102).get(1)).getAsJsonObject("extra").get("msgId").getAsString());
    }

    /** A sticker from the panel goes out as a sticker message carrying its id. */
    @Test
    public void stickerIsSent() throws Exception {
        Field listener = ChatInputView.class.getDeclaredField("chatInputListener");
        listener.setAccessible(true);
        ((com.oa8000.chat.view.ChatInputListener) listener.get(input)).chatInputEmoji("E7", file("thumbs.gif", "GIF89a").getAbsolutePath(), "thumbs.gif", "Thumbs up");
        assertTrue(OaServerSession.await(() -> sent(17).size() == 1));
        assertEquals("E7", kept(sent(17).get(0)).getAsJsonObject("extra").get("emojiFileId").getAsString());
    }

    /** Li Na's card, shared from her details, goes to Zhang Wei and to the Sales team. */
    @Test
    public void contactCardIsShared() throws Exception {
        Map<String, String> card = new HashMap<>();
        card.put("uuid", "IMU0003");
        card.put("uname", "Li Na");
        card.put("avatar", "");
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, new Intent(dashboard, ContactSelectActivity.class)
                .putExtra("type", ContactSelectActivity.SELECT_TYPE_SHARE_FRIEND_CARD).putExtra("shareUser", new Gson().toJson(card))).setup().get();
        ((ContactSelectVM) select.viewModel).sendShareUserCard(card, Arrays.asList("IMU0002", "3g001"));
        assertTrue(OaServerSession.await(() -> server.store("im").where("messages", m -> Store.text(m, "data").contains("\"type\":14")).size() == 2));
        assertTrue(OaServerSession.await(() -> sent(14).size() == 1));
        assertEquals("IMU0003", kept(sent(14).get(0)).getAsJsonObject("extra").get("uuid").getAsString());
    }

    /** The chat's history search finds the two messages about the sales report, and nothing for a word not in it. */
    @Test
    public void chatHistoryIsSearched() throws Exception {
        HtChatSearchRecordActivity search = Robolectric.buildActivity(HtChatSearchRecordActivity.class, new Intent(chat, HtChatSearchRecordActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("contentType", "0").putExtra("name", "Zhang Wei").putExtra("searchContent", "sales report")).setup().get();
        ActivityHtChatSearchRecordBinding binding = (ActivityHtChatSearchRecordBinding) search.binding;
        assertTrue(OaServerSession.await(() -> binding.rvContentList.getAdapter().getItemCount() == 2));
        binding.etSearchContent.setText("holiday");
        binding.tvSearchBtn.performClick();
        assertTrue(OaServerSession.await(() -> binding.rvContentList.getAdapter().getItemCount() == 0));
    }
}

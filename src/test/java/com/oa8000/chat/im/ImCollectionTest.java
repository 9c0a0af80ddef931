/*
 * Tests admin's favourites list, and the screens it leads to, against collections saved in the
 * server's im store. setUp stores three favourites and signs admin in, so each test starts from
 * the same list; tearDown signs out and stops the server. The tests open HtCollectionListActivity
 * and wait for its adapter to hold the rows. They drive the rows through the adapter's click
 * listener or a row's long-press popup, then check the next started screen, the dialogs, the
 * toasts or the store itself. Two tests first add a video record, which sorts ahead of the others.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.dialog.FileConfirmDialog;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.ui.ChatImagePreviewActivity;
import com.oa8000.chat.chatPage.ui.HtCollectionDetailActivity;
import com.oa8000.chat.chatPage.ui.HtCollectionListActivity;
import com.oa8000.chat.chatPage.ui.HtCollectionTagActivity;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Admin's favourites (63) and the image viewer they open (71). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImCollectionTest {

    /**
     * Each record's data is a message JSON encoded again as a string. The list orders by
     * collectTime, newest first: CF3 at 1765700220000 becomes row 0, CF2 (the image IMG1) row 1
     * and CF1 (tag CT1, "Work") row 2.
     */
    private static final String FAVOURITES = "[{\"collectionKey\": \"CF1\", \"owner\": \"IMU0001\", \"chatId\": \"IMU0002\", \"simMsgId\": \"S1765700060000\", \"tagKey\": [\"CT1\"], \"data\": \"{\\\"type\\\":1,\\\"payload\\\":\\\"Did you get the sales report?\\\",\\\"fromId\\\":\\\"IMU0002\\\",\\\"toId\\\":\\\"IMU0001\\\",\\\"msgId\\\":1765700060000,\\\"extra\\\":{}}\", \"collectTime\": 1765700200000},"
            + "{\"collectionKey\": \"CF2\", \"owner\": \"IMU0001\", \"chatId\": \"IMU0002\", \"simMsgId\": \"S1765700090000\", \"tagKey\": [], \"data\": \"{\\\"type\\\":2,\\\"payload\\\":\\\"IMG1\\\",\\\"fromId\\\":\\\"IMU0002\\\",\\\"toId\\\":\\\"IMU0001\\\",\\\"msgId\\\":1765700090000,\\\"extra\\\":{}}\", \"collectTime\": 1765700210000},"
            + "{\"collectionKey\": \"CF3\", \"owner\": \"IMU0001\", \"chatId\": \"IMU0002\", \"simMsgId\": \"S1765700120000\", \"tagKey\": [], \"data\": \"{\\\"type\\\":1,\\\"payload\\\":\\\"Are you free at three?\\\",\\\"fromId\\\":\\\"IMU0002\\\",\\\"toId\\\":\\\"IMU0001\\\",\\\"msgId\\\":1765700120000,\\\"extra\\\":{}}\", \"collectTime\": 1765700220000}]";

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = ImChatSession.start();
        // Three messages admin has kept (as the message menu's Favorite keeps them), the first with his tag "Work".
        for (JsonElement favourite : JsonParser.parseString(FAVOURITES).getAsJsonArray()) {
            // Each favourite is saved under its own collectionKey, before any list screen is
            // built.
            server.store("im").save("collections", "collectionKey", "CF", favourite.getAsJsonObject());
        }
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ImCollectionInfoResponse, ?> adapter(HtCollectionListActivity list) {
        return (BaseQuickAdapter<ImCollectionInfoResponse, ?>) ((RecyclerView) list.findViewById(R.id.rv_collection_list)).getAdapter();
    }

    private static List<ImCollectionInfoResponse> shown(HtCollectionListActivity list) {
        return adapter(list).getData();
    }

    /** The long-press menu's item on the first row. */
    private static void menu(HtCollectionListActivity list, int item) {
        RecyclerView rows = list.findViewById(R.id.rv_collection_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(0).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    /** Three favourites, newest first; a search; one opened, one tagged (not with an empty name), one deleted. */
    @Test
    public void favourites() throws Exception {
        HtCollectionListActivity list = Robolectric.buildActivity(HtCollectionListActivity.class).setup().get();
        // The next assertions check the order: the newest favourite, CF3, comes first, and the
        // third row is CF1 with its one tag.
        assertTrue(OaServerSession.await(() -> shown(list).size() == 3));
        assertEquals("Are you free at three?", shown(list).get(0).getPayload());
        assertEquals("Work", shown(list).get(2).getTags().get(0).getContent());
        // Each row tells the day it was kept.
        RecyclerView rows = list.findViewById(R.id.rv_collection_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);
        // The expected day is formatted here from CF3's collectTime 1765700220000 with the pattern
        // yyyy-MM-dd, in the test's default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1765700220000L)), OaServerSession.text(rows.getChildAt(0), R.id.col_time));
        ((TextView) list.findViewById(R.id.et_search)).setText("sales");
        // Only CF1's payload contains "sales", so the search leaves one row.
        assertTrue(OaServerSession.await(() -> shown(list).size() == 1));
        // A null view is passed; position 0 is the one remaining row, and the click starts the
        // detail screen, which is built here from the intent it started.
        adapter(list).getOnItemClickListener().onItemClick(adapter(list), null, 0);
        HtCollectionDetailActivity detail = Robolectric.buildActivity(HtCollectionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Did you get the sales report?", ((TextView) detail.findViewById(R.id.llCollectText)).getText().toString());

        ((TextView) list.findViewById(R.id.et_search)).setText("");
        // Clearing the search brings back all three rows, so the menu below acts on CF3 again.
        assertTrue(OaServerSession.await(() -> shown(list).size() == 3));
        menu(list, R.id.ll_edit);
        HtCollectionTagActivity tags = Robolectric.buildActivity(HtCollectionTagActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tags.findViewById(R.id.ll_add_tag).performClick();
        // Pressing OK with the name left empty must give the empty-name toast and keep the dialog
        // open, since the next lines reuse that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_btn).performClick();
        assertEquals(tags.getString(R.string.chat_collect_tag_name_empty_tips), ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_tag_name)).setText("Urgent");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_btn).performClick();
        // The tag list must reach 2 items once Urgent is added.
        assertTrue(OaServerSession.await(() -> ((RecyclerView) tags.findViewById(R.id.rv_tag_list)).getAdapter().getItemCount() == 2));
        // The title bar's right part saves the tags and closes the screen; the list must then
        // reload CF3 with its new tag.
        tags.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(tags::isFinishing));
        assertTrue(OaServerSession.await(() -> shown(list).size() == 3 && !shown(list).get(0).getTags().isEmpty()));
        assertEquals("Urgent", shown(list).get(0).getTags().get(0).getContent());

        // Deleting from the first row's menu removes CF3 from both the list and the server's
        // store, which the last line checks by its collectionKey.
        menu(list, R.id.ll_delete);
        assertTrue(OaServerSession.await(() -> shown(list).size() == 2));
        assertEquals(null, server.store("im").find("collections", "collectionKey", "CF3"));
    }

    /** A favourite video whose extra gives no width or height is listed with the others. */
    @Test
    public void listsAVideoWithoutASize() throws Exception {
        // CF4's collectTime 1765700230000 is the newest, so it becomes row 0; its extra gives a
        // duration of 5 and no width or height.
        server.store("im").save("collections", "collectionKey", "CF", JsonParser.parseString("{\"collectionKey\": \"CF4\", \"owner\": \"IMU0001\", \"chatId\": \"IMU0002\", \"simMsgId\": \"S1765700150000\", \"tagKey\": [], \"data\": \"{\\\"type\\\":6,\\\"payload\\\":\\\"VID1\\\",\\\"fromId\\\":\\\"IMU0002\\\",\\\"toId\\\":\\\"IMU0001\\\",\\\"msgId\\\":1765700150000,\\\"extra\\\":{\\\"duration\\\":5}}\", \"collectTime\": 1765700230000}").getAsJsonObject());
        HtCollectionListActivity list = Robolectric.buildActivity(HtCollectionListActivity.class).setup().get();
        assertTrue(OaServerSession.await(() -> shown(list).size() == 4));
        RecyclerView rows = list.findViewById(R.id.rv_collection_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);
        // All four rows get a view after layout, the video's included.
        assertEquals(4, rows.getChildCount());
        assertEquals(6, shown(list).get(0).getType().intValue());
    }

    /** A kept video whose size the server left out is offered to a chat for sending. */
    @Test
    public void videoWithoutSizeIsOfferedToAChat() throws Exception {
        // Unlike the other records, this one gives no collectionKey; its collectTime still puts it
        // at row 0.
        server.store("im").save("collections", "collectionKey", "CF", JsonParser.parseString("{\"owner\": \"IMU0001\", \"chatId\": \"IMU0002\", \"simMsgId\": \"S1765700150000\", \"tagKey\": [], \"data\": \"{\\\"type\\\":6,\\\"payload\\\":\\\"VID1\\\",\\\"fromId\\\":\\\"IMU0002\\\",\\\"toId\\\":\\\"IMU0001\\\",\\\"msgId\\\":1765700150000,\\\"extra\\\":{\\\"duration\\\":12}}\", \"collectTime\": 1765700230000}").getAsJsonObject());
        // Opened in chat-select mode for IMU0002, a row click offers the item for sending rather
        // than opening its detail.
        HtCollectionListActivity list = Robolectric.buildActivity(HtCollectionListActivity.class, new Intent(dashboard, HtCollectionListActivity.class)
                .putExtra("fromType", HtCollectionListActivity.COLLECTION_TYPE_CHAT_SELECT).putExtra("toId", "IMU0002")).setup().get();
        assertTrue(OaServerSession.await(() -> shown(list).size() == 4));
        adapter(list).getOnItemClickListener().onItemClick(adapter(list), null, 0);
        // The offer is a FileConfirmDialog, which is the latest dialog shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FileConfirmDialog);
    }

    /** A favourite image opens in the viewer, which fetches it from the IM server. */
    @Test
    public void imageViewer() throws Exception {
        HtCollectionListActivity list = Robolectric.buildActivity(HtCollectionListActivity.class).setup().get();
        assertTrue(OaServerSession.await(() -> shown(list).size() == 3));
        // Row 1 is CF2, whose payload IMG1 the viewer fetches and caches as IMG1.jpg.
        adapter(list).getOnItemClickListener().onItemClick(adapter(list), null, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ChatImagePreviewActivity> shown = Robolectric.buildActivity(ChatImagePreviewActivity.class, open).setup();
        ChatImagePreviewActivity viewer = shown.get();
        File image = new File(StorageUtils.getImageCachePath(viewer), "IMG1.jpg");
        assertTrue(OaServerSession.await(image::isFile));
        // The viewer holds one image, so the position reads 1 of 1.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.photoPosition)).getText().toString());
        // Rebuilt from its saved state after a rotation, the viewer shows its page again.
        android.os.Bundle saved = new android.os.Bundle();
        // The state is saved from the first viewer, and a new viewer is built from the same intent
        // with that state, as after a rotation.
        shown.saveInstanceState(saved);
        ChatImagePreviewActivity rotated = Robolectric.buildActivity(ChatImagePreviewActivity.class, open).setup(saved).get();
        assertTrue(OaServerSession.await(() -> "1/1".equals(((TextView) rotated.findViewById(R.id.photoPosition)).getText().toString())));
    }
}

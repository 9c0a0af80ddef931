/*
 * Exercises the office-supplies screens against the server's office records: the request list and
 * its history, requesting goods through the form and the stock picker, approval from a message,
 * and the flow web page. setUp signs in as admin, and the approval test switches accounts. The
 * request helpers drive the chain: the list's Add starts the form, the form starts the picker for
 * a result, and the picker's result is handed back by hand. Other screens are built by start, and
 * rows reads the drawn rows' text.
 */
package com.oa8000.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.common.App;
import com.oa8000.office.ui.HtOfficeDetailActivity;
import com.oa8000.office.ui.HtOfficeListActivity;
import com.oa8000.office.ui.HtOfficeSelectActivity;
import com.oa8000.office.ui.HtOfficeSendActivity;
import com.oa8000.office.ui.HtOfficeTraceActivity;
import com.oa8000.office.ui.fragment.HtOfficeApplyFragment;
import com.oa8000.main.dashboard.SystemMessagesTest;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Office supplies, run on the OA stand-in's records (office.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtOfficeListActivityTest {

    /**
     * Set in setUp and stopped in tearDown; tests read stored records through it and use its URL.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** My requests, latest first; the history holds only the handled one. */
    @Test
    public void myRequestsAndHistory() throws Exception {
        HtOfficeListActivity activity = start(HtOfficeListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // In these rows the car_list_user view shows the goods name.
        assertEquals("[Printer paper, Stapler]", rows(list, R.id.car_list_user));
        // The name and the state in the first row must be at least a space apart on screen.
        assertTrue(OnScreen.apart(list.getChildAt(0).findViewById(R.id.car_list_user), list.getChildAt(0).findViewById(R.id.car_list_state)));

        OnScreen.tap(activity, R.string.office_apply_history);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        // History rows show the name in office_name rather than car_list_user.
        assertEquals("[Stapler]", rows(list, R.id.office_name));
    }

    /** Goods picked from the stock list are requested and join my requests. */
    @Test
    public void requestGoods() throws Exception {
        HtOfficeSendActivity activity = request("Ballpoint pen");
        assertTrue(OaServerSession.await(activity::isFinishing));
        // The new request comes first, ahead of the two already stored.
        assertEquals("[Ballpoint pen, Printer paper, Stapler]", rows(start(HtOfficeListActivity.class, new Intent()).findViewById(R.id.rv_list), R.id.car_list_user));
    }

    /** The quantity typed beside the picked goods is the quantity requested. */
    @Test
    public void typedQuantityIsRequested() throws Exception {
        HtOfficeSendActivity activity = request("Ballpoint pen", "3");
        assertTrue(OaServerSession.await(activity::isFinishing));
        // The stored goodsName ends each item with a semicolon, so one item gives "Ballpoint
        // pen;". The user id check picks this user's request.
        JsonObject use = server.store("office").where("uses", u -> "Ballpoint pen;".equals(Store.text(u, "goodsName"))
                && App.UserId().equals(Store.text(u, "use_user_id"))).get(0);
        // inNum of the first item must equal the typed 3.
        assertEquals(3, use.getAsJsonArray("items").get(0).getAsJsonObject().get("inNum").getAsInt());
    }

    /** Goods out of stock are refused. */
    @Test
    public void goodsOutOfStockAreRefused() throws Exception {
        HtOfficeSendActivity activity = request("Toner cartridge");
        // The refusal toast must report zero left, and the form stays open.
        assertTrue(OaServerSession.await(() -> "Only 0 left of Toner cartridge".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    /**
     * Zhang Wei's request reaches admin, the manager, as a message; opened from it, it offers approval, and the
     * approval takes the goods from the stock; Zhang Wei's message of the decision opens the request with no approval.
     */
    @Test
    public void requestOpenedFromItsMessageIsApproved() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        HtOfficeSendActivity sent = request("Stapler");
        assertTrue(OaServerSession.await(sent::isFinishing));

        // Back as admin, the manager who receives the request's message.
        OaServerSession.signIn("admin", "admin123");
        HtOfficeDetailActivity activity = start(HtOfficeDetailActivity.class, SystemMessagesTest.openNewest("administration", "Stapler;", HtOfficeDetailActivity.class));
        View agree = activity.findViewById(R.id.nav_bar).findViewById(R.id.navigation_right_part_text);
        // The agree button and the request fragment both load asynchronously.
        assertTrue(OaServerSession.await(() -> agree.isShown() && activity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment) != null));
        assertEquals(activity.getString(R.string.traceAgree), ((android.widget.TextView) agree).getText().toString());
        android.widget.TextView memo = activity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment).getView().findViewById(R.id.memo);
        // The memo must show the remark typed by request().
        assertTrue(OaServerSession.await(() -> "For the team".equals(memo.getText().toString())));
        OaServerSession.tap(agree);
        assertTrue(OaServerSession.await(activity::isFinishing));
        RecyclerView goods = start(HtOfficeSelectActivity.class, new Intent()).findViewById(R.id.subjectList);
        // The await result is ignored; the four stock rows are then drawn by idling the looper.
        OaServerSession.await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the approval, the first stock row's count is expected to read 9.
        assertEquals("9", OaServerSession.text(goods.getChildAt(0), R.id.office_allnum));

        OaServerSession.signIn("zhangwei", "zw2026");
        HtOfficeDetailActivity decided = start(HtOfficeDetailActivity.class, SystemMessagesTest.openNewest("administration", "Stapler;", HtOfficeDetailActivity.class));
        assertTrue(OaServerSession.await(() -> decided.getSupportFragmentManager().findFragmentById(R.id.rl_fragment) != null));
        // Opened by the requester, the detail hides the approval button.
        assertFalse(decided.findViewById(R.id.nav_bar).findViewById(R.id.navigation_right_part_layout).isShown());
    }

    /** The office-goods flow page is the stand-in's page for the signed-in user. */
    @Test
    public void officeFlowPage() throws Exception {
        // Only the login id is set, which is what the page URL must carry.
        LoginBean login = new LoginBean();
        login.setLoginId("admin");
        App.saveLoginBean(login);
        WebView page = start(HtOfficeTraceActivity.class, new Intent()).findViewById(R.id.question_webview);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must point at this server and carry the user and the officeTrace type.
        assertTrue(url, url.startsWith(server.url()) && url.contains("userLoginId=admin&type=officeTrace"));
        // Fetching the URL proves the server actually serves the page.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
        }
    }

    /** Taps Add on my requests, then Select supplies on the request form, ticks the goods in the stock list, taps Finish, types a remark and taps Submit. */
    private HtOfficeSendActivity request(String goodsName) throws Exception {
        return request(goodsName, null);
    }

    /** As request(goodsName), typing the quantity into the picked goods' row when it is given. */
    private HtOfficeSendActivity request(String goodsName, String quantity) throws Exception {
        HtOfficeListActivity requests = start(HtOfficeListActivity.class, new Intent());
        OnScreen.tap(requests, R.string.label_icon_add_black);
        // The form is built from the intent the list recorded for Add.
        HtOfficeSendActivity activity = Robolectric.buildActivity(HtOfficeSendActivity.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        OnScreen.tap(activity, R.string.office_goods_selection);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        HtOfficeSelectActivity picker = Robolectric.buildActivity(HtOfficeSelectActivity.class, pick.intent).setup().get();
        RecyclerView goods = picker.findViewById(R.id.subjectList);
        // The await result is ignored; the tap below fails if the goods are not drawn.
        OaServerSession.await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
        OnScreen.tap(picker, goodsName);
        OnScreen.tap(picker, R.string.oa_finish);
        // Robolectric passes no result between activities, so the picker's code and data are
        // delivered to the form by hand.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The request form lives in the rl_fragment container.
        HtOfficeApplyFragment form = (HtOfficeApplyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rl_fragment);
        if (quantity != null) {
            // Idling draws the picked goods' rows before the first row's quantity field is filled.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ListView rows = form.getView().findViewById(R.id.myListView);
            ((EditText) rows.getChildAt(0).findViewById(R.id.apply_num)).setText(quantity);
        }
        ((EditText) form.getView().findViewById(R.id.memo)).setText("For the team");
        OnScreen.tap(activity, R.string.oa_submit);
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String rows(RecyclerView list, int id) throws Exception {
        OaServerSession.await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(OaServerSession.text(list.getChildAt(i), id));
        }
        return names.toString();
    }
}

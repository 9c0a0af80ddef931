/*
 * Drives certificate activation and opinion signing end to end under Robolectric. Each test edits
 * data on the stub server that setUp signed in to, then builds the dashboard and the screens it
 * starts, and checks the outcome in two places: on screen (toasts, the WebView's last loaded URL)
 * and in the server's signet store. Robolectric only records started activities, so the helpers
 * build each started Signet or claim screen from its intent and poll with await until the
 * asynchronous work lands. The server field is shared by every step of a test, and tearDown stops
 * it.
 */
package com.oa8000.main.dashboard;

import static com.oa8000.task.OaServerSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.baseutillib.algutils.BaseCalculateUtil;
import cn.org.bjca.baseutillib.enums.HashAlgEnum;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.utils.CommonUtils;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.component.keyboard.obf.KeyboardManager;
import cn.org.bjca.signet.db.UserInfoStore;

import com.google.gson.JsonObject;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.databinding.FragmentMineNewBinding;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** The dashboard's certificate jobs under each partner setting, against the OA and Signet stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaSignatureTest {

    /**
     * The application context; it supplies the SDK's string resources and is the context passed to
     * SignetConfigStore and UserInfoStore.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private OaStubServer server;

    @Before
    public void setUp() {
        // Each test works against the server this call returns, and tearDown stops it.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The server's partner setting reaches the app at sign-in; the Signet address setting points here. */
    private DashboardActivity dashboardAs(String partner) {
        // This edits the live settings object in place, so it has to happen before the sign-in
        // below for the app to receive the new partner value.
        server.data().getAsJsonObject("settings").addProperty("partner", partner);
        OaServerSession.signIn("admin", "admin123");
        // Stored before the dashboard is built, so SDK calls made while it opens go to the stub
        // server's MSSPServer/ path.
        SignetConfigStore.putSignetConfig(app, "SERV_URL", server.url() + "MSSPServer/");
        // setup() runs the whole create, start and resume sequence, so anything the dashboard
        // starts on open has already been requested when this returns. The first test depends on
        // this and builds the activation screen right away.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Opens the Signet screen the SDK started from the activity and waits until its flow is done or asks for input. */
    private SignetCoreApiActivity signetScreenFrom(Activity from) throws InterruptedException {
        // The started intent is run as a real SignetCoreApiActivity, so the SDK's own flow
        // executes inside the test instead of stopping at a recorded start.
        return Robolectric.buildActivity(SignetCoreApiActivity.class, ChatMeetingCreateTest.started(from, SignetCoreApiActivity.class)).setup().get();
    }

    /** Opens the expense claim waiting on admin (TI1) as its message does and, once its form is loaded, presses Agree. */
    private static TraceDetailActivity agreeOnTheClaim(DashboardActivity dashboard) throws InterruptedException {
        // A one-element array lets the callback lambda hand back the intent, because a lambda can
        // only capture effectively final locals.
        Intent[] open = new Intent[1];
        TraceNetApi.getIntentForOtherModule(dashboard, "traceWait", "TI1", intent -> open[0] = intent);
        // The callback may arrive asynchronously; assertTrue fails the test if await gives up
        // first.
        assertTrue(await(() -> open[0] != null));
        TraceDetailActivity claim = Robolectric.buildActivity(TraceDetailActivity.class, open[0]).setup().get();
        // The shadow WebView runs no page script, so the activity's load-finished hook is called
        // by hand once a URL has been loaded.
        assertTrue(await(() -> shadowOf((WebView) claim.findViewById(R.id.trace_webview)).getLastLoadedUrl() != null));
        claim.jsLoadFinish();
        OaServerSession.tap(claim.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout));
        return claim;
    }

    /**
     * Sends a down event and an up event with the same timestamp at (0, 0), so a key that reacts
     * to raw touch events sees a complete press, which performClick would not deliver.
     */
    private static void press(View key) {
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void authCodeActivatesTheCertificateAndTheOpinionIsSignedWithIt() throws Exception {
        // Under DLKQYY the dashboard starts the Signet activation itself, so the screen built next
        // is the one the dashboard requested on open.
        DashboardActivity dashboard = dashboardAs("DLKQYY");
        SignetCoreApiActivity activation = signetScreenFrom(dashboard);
        assertTrue(await(activation::isFinishing));
        Store signet = server.store("signet");
        JsonObject caUser = signet.find("caUsers", "userId", App.UserId());
        // caUser is the store's live record, so this poll sees the server's changes without
        // looking it up again. Activation counts as done only when the flag is 1 and the auth code
        // is marked used.
        assertTrue(await(() -> caUser.get("caIsActivate").getAsInt() == 1 && caUser.get("authCodeUsed").getAsBoolean()));
        String msspId = App.getCaIsActivate(App.UserId());
        // The msspID the app saved for the user must match the one in the server's signetUsers
        // record.
        assertEquals(Store.text(signet.find("signetUsers", "userId", App.UserId()), "msspID"), msspId);

        // the expense claim waiting on admin comes from a template that signs opinions: agreeing signs it with the key
        TraceDetailActivity claim = agreeOnTheClaim(dashboard);
        WebView page = claim.findViewById(R.id.trace_webview);
        signetScreenFrom(claim);
        // The PIN keyboard is a popup, and the SDK sets the static popupWindow when it shows, so
        // the test waits on that field.
        assertTrue(await(() -> KeyboardManager.popupWindow != null));
        View keyboard = KeyboardManager.popupWindow.getContentView();
        // Presses six keys whose ids are consecutive: for i = 0 to 5 the ids run from 805371905 to
        // 805371910.
        for (int i = 0; i < 6; i++) {
            press(keyboard.findViewById(805371905 + i));
        }
        // This key is clicked directly and not pressed with touch events like the six above.
        keyboard.findViewById(0x30000005).performClick();
        // Success shows as the claim page being sent the submit call with YES.
        assertTrue(await(() -> "javascript:submitButton('YES');".equals(shadowOf(page).getLastLoadedUrl())));

        // The check passes only if the signature the server received verifies over the data it
        // received, using the certificate the device stored under this msspId.
        JsonObject group = signet.all("signGroups").get(0);
        byte[] cert = Base64.getDecoder().decode(UserInfoStore.getInstance(app).getField(msspId, "_SM2_SIGN_CERT"));
        assertTrue(BaseCalculateUtil.asymmetricVerifyData(false, Base64.getDecoder().decode(Store.text(group, "data")),
                HashAlgEnum.SHA256, Base64.getDecoder().decode(Store.text(group, "signature")), cert));

        // the key locked (after wrong PINs) refuses signing for the time its record gives
        signet.find("signetUsers", "msspID", msspId).addProperty("lockedUntil", System.currentTimeMillis() + 3_630_000);
        // Building the activity again from the claim's own intent reopens the same claim.
        TraceDetailActivity again = Robolectric.buildActivity(TraceDetailActivity.class, claim.getIntent()).setup().get();
        assertTrue(await(() -> shadowOf((WebView) again.findViewById(R.id.trace_webview)).getLastLoadedUrl() != null));
        again.jsLoadFinish();
        Thread.sleep(600); // the screen drops a tap that follows the last one within half a second
        OaServerSession.tap(again.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout));
        signetScreenFrom(again);
        // The expected text is built with the SDK's own format string and formatDuration, so it
        // matches the wording the SDK produces.
        String locked = app.getString(cn.org.bjca.signet.R.string.bjca_signet_key_frozen_format, CommonUtils.formatDuration(app, 3600));
        assertTrue(await(() -> locked.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void identityRecoveryAndTheMineCertificateEntriesEndAtTheLicenceRefusal() throws Exception {
        // Saving index 3 before the dashboard is built makes it open on the fragment tagged "3",
        // the MineFragment looked up below.
        App.saveSwitchFragmentIndex(3);
        // An empty value means no activated certificate is kept for the user on the device.
        App.setCaIsActivate("USR0000000001", "");
        DashboardActivity dashboard = dashboardAs("shijianZX");
        // 96: the OA identity is fetched, then the SDK, whose init the licence check refused, declines.
        String refusal = app.getString(cn.org.bjca.unifysdk.R.string.bjca_unify_err_license_init);
        // The refusal appears without any tap, only from opening the dashboard.
        assertTrue(await(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        MineFragment mine = (MineFragment) dashboard.getSupportFragmentManager().findFragmentByTag("3");
        FragmentMineNewBinding binding = (FragmentMineNewBinding) mine.binding;
        for (View entry : new View[]{binding.titleCaLogin, binding.titleCaRegister}) {
            // Clearing the toast before each tap keeps the previous entry's refusal from
            // satisfying the wait.
            ShadowToast.reset();
            OaServerSession.tap(entry);
            assertTrue(await(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    /** Under shijianZX: agreeing on the claim that signs opinions, with a certificate kept on the device, ends at the SDK's licence refusal. */
    @Test
    public void underShijianZXTheOpinionEndsAtTheLicenceRefusal() throws Exception {
        // A non-empty msspID makes the app treat a certificate as kept, so agreeing goes straight
        // to the SDK.
        App.setCaIsActivate("USR0000000001", "MSSP-KEPT");
        DashboardActivity dashboard = dashboardAs("shijianZX");
        TraceDetailActivity claim = agreeOnTheClaim(dashboard);
        WebView page = claim.findViewById(R.id.trace_webview);
        String refusal = app.getString(cn.org.bjca.unifysdk.R.string.bjca_unify_err_license_init);
        assertTrue(await(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        // The page is still the form page, which shows that no submit call was loaded after the
        // refusal.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("httraceformshow.jsp"));
    }

    @Test
    public void withoutAnActivatedCertificateTheOpinionIsNotSubmitted() throws Exception {
        // With the code already marked used on the server and no msspID stored locally, the user
        // has no activated certificate.
        server.store("signet").find("caUsers", "userId", "USR0000000001").addProperty("authCodeUsed", true);
        App.setCaIsActivate("USR0000000001", "");
        DashboardActivity dashboard = dashboardAs("DLKQYY");
        // The test waits for the app to report CA as open, so the submit below runs with
        // certificate checks in effect.
        assertTrue(await(() -> App.IsCaOpen));
        ScrollWebView page = new ScrollWebView(dashboard);
        TraceData opinion = new TraceData();
        opinion.setSignMindFlg(true);
        // Calling submitButton on a directly built TraceDetailWebViewInit reaches the signing
        // check without opening a claim. setSignMindFlg(true) marks the opinion as one that must
        // be signed.
        new TraceDetailWebViewInit(dashboard, null, page, "TPL1", null, 0, false, null).submitButton("agree", opinion);
        assertEquals("证书未激活", ShadowToast.getTextOfLatestToast());
        // No sign group reaches the server, so the refusal happened before any signing call.
        assertTrue(server.store("signet").all("signGroups").isEmpty());
    }
}

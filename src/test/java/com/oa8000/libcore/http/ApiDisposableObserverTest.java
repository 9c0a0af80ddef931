/*
 * Feeds encoded server replies straight into a recording ApiDisposableObserver and checks which
 * callback fires. A type 1 reply has its info map read into UserInformation, refusals become
 * ResponseThrowable errors that carry their text, and type -1 replies post a logout notice on
 * LiveEventBus instead of calling either callback. The reply helper builds the same encoding the
 * server writes. The last test checks that LoginActivity shows the notice as a new dialog after it
 * is recreated.
 */
package com.oa8000.libcore.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How a reply of the OA server reaches the screens' observers. */
@RunWith(RobolectricTestRunner.class)
public class ApiDisposableObserverTest {

    /**
     * JUnit makes a new instance for each test, so result and error start as null in every test.
     */
    private final Recorder observer = new Recorder();

    @Before
    public void setUp() {
        // Utils gets the application before each test runs the observer.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void successMapIsReadIntoTheObserversType() {
        Map<String, Object> info = new HashMap<>();
        info.put("userName", "Administrator");
        info.put("token", "t1");
        // Gson writes info as a JSON object, and the observer maps its userName and token keys
        // into UserInformation.
        observer.onNext(reply(1, info));
        assertNull(observer.error);
        assertEquals("Administrator", observer.result.getUserName());
        assertEquals("t1", observer.result.getToken());
    }

    @Test
    public void refusalsReachOnErrorWithTheirText() {
        // In a type 0 reply, the info string becomes the error text.
        assertEquals("Wrong password", errorText(reply(0, "Wrong password")));
        // A success reply can still refuse: errorFlg "1" with alertMsg.
        Map<String, Object> info = new HashMap<>();
        info.put("errorFlg", "1");
        info.put("alertMsg", "Over budget");
        assertEquals("Over budget", errorText(reply(1, info)));
        // A reply that is HTML rather than Base64 is reported as a failure to reach the server,
        // and text that cannot be decoded gives the generic failure text.
        assertEquals("Cannot connect to the server", errorText("<!DOCTYPE html><html></html>"));
        assertEquals("Request failed", errorText("%%not base64%%"));

        // Type 2 is none of the handled cases, so the error is a plain Throwable whose message is
        // "error:" followed by the type.
        observer.onNext(reply(2, "bye"));
        assertFalse(observer.error instanceof ResponseThrowable);
        assertEquals("error:2", observer.error.getMessage());
    }

    @Test
    public void notSignedInPostsTheLogoutNoticeInsteadOfAnError() {
        List<Object> notices = new ArrayList<>();
        // observeForever collects every post without needing a lifecycle owner.
        LiveEventBus.get("im_logout_notice_dialog").observeForever(notices::add);

        observer.onNext(reply(-1, "Signed in on another device"));
        // An empty message is replaced by the default expired-sign-in text, as the second notice
        // shows.
        observer.onNext(reply(-1, ""));
        // LiveEventBus delivers through the main looper, so the looper is idled before the notices
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(observer.error);
        assertNull(observer.result);
        assertEquals(2, notices.size());
        // A reply of type -1 is posted as a notice of type -11.
        assertEquals(-11, ((Map<?, ?>) notices.get(0)).get("type"));
        assertEquals("Signed in on another device", ((Map<?, ?>) notices.get(0)).get("msg"));
        assertEquals("Your sign-in has expired. Please sign in again", ((Map<?, ?>) notices.get(1)).get("msg"));
    }

    /** The notice shows again on a screen that was turned while an earlier notice was up. */
    @Test
    public void logoutNoticeShowsAgainAfterTheScreenIsTurned() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Map<String, Object> notice = new HashMap<>();
        notice.put("type", -11);
        notice.put("msg", "Signed in on another device");
        LiveEventBus.get("im_logout_notice_dialog").post(notice);
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog is kept so the check can prove that a new dialog was made after
        // recreate, rather than the old one still showing.
        Dialog first = ShadowDialog.getLatestDialog();
        login.recreate();
        LiveEventBus.get("im_logout_notice_dialog").post(notice);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        login.destroy();
    }

    private String errorText(String reply) {
        // The error is cleared so that one left by an earlier call cannot satisfy the check.
        observer.error = null;
        observer.onNext(reply);
        // The message shows the actual error when this check fails.
        assertTrue(String.valueOf(observer.error), observer.error instanceof ResponseThrowable);
        return ((ResponseThrowable) observer.error).message;
    }

    /** As the OA server writes a reply: Base64 of {type, info}, "+" and "=" written "x6x;" and "x7x;". */
    static String reply(int type, Object info) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("type", type);
        reply.put("info", info);
        // For example, type 0 with "Wrong password" becomes the JSON of {type, info}, which is
        // then Base64-encoded and then escaped.
        return StringUtils.replaceOASpecialCharsEncode(StringUtils.encodeBase64String(new Gson().toJson(reply)));
    }

    /**
     * Keeps the last result and error in package-private fields that the tests read directly.
     */
    static class Recorder extends ApiDisposableObserver<UserInformation> {
        UserInformation result;
        Throwable error;

        @Override
        public void onResult(UserInformation response) {
            result = response;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }
}

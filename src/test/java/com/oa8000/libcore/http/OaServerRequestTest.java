/*
 * Sends real HTTP requests through OaNetModel.doPost to an OaStubServer started on a free port,
 * whose address is saved as the server URL, and reads each answer back through
 * ApiDisposableObserver. The send helper applies the same RxUtils transformers as the screens and
 * then pumps the main looper until a callback fills its slot or ten seconds pass. One test signs
 * in and reuses the returned token. The other checks the text of a refusal and then switches to a
 * second server whose data file answers in the "htoa" form.
 */
package com.oa8000.libcore.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.stubserver.OaStubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

/** Requests through OaNetModel and RetrofitClient to the OA stand-in server on 127.0.0.1 (App.ServerUrl()). */
@RunWith(RobolectricTestRunner.class)
public class OaServerRequestTest {

    private OaStubServer server;
    private OaStubServer otherServer;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        // A fresh OaInitBean is saved so that settings left in the store by earlier tests, such as
        // doCodeFlag, do not change how requests are built.
        App.saveOaInitBean(new OaInitBean());
        // Port 0 takes a free port, and address() gives the URL to save.
        server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
    }

    @After
    public void tearDown() {
        // otherServer is set only by the second test, so it is null after the first.
        if (otherServer != null) {
            otherServer.stop();
        }
    }

    /** Signing in as the login screen does; its token then opens the services that need a signed-in user. */
    @Test
    public void signInTokenOpensSignedInServices() throws Exception {
        // The handler answers whoAmI with the userName from request.user, so "Administrator" comes
        // back only if the server matched the request to the signed-in user.
        server.handle("DemoService", "whoAmI", request ->
                Collections.singletonMap("userName", request.user.get("userName").getAsString()));
        UserInformation user = (UserInformation) send(login("admin", "admin123"));
        assertEquals("Administrator", user.getUserName());

        // The token from the sign-in reply is saved in the AuthBean, which RequestBean puts into
        // checkUserInfo for requests that are not white-listed.
        App.saveLoginAuthBean(new AuthBean(user.getToken(), "admin", "", "en"));
        RequestBean request = new RequestBean();
        request.setServiceName("DemoService");
        request.setMethodName("whoAmI");
        assertEquals("Administrator", ((UserInformation) send(request)).getUserName());
    }

    /** A refused sign-in shows the server's text; after the server setting changes, requests go to the new server. */
    @Test
    public void refusalCarriesTheServersTextAndServerSwitchIsFollowed() throws Exception {
        Object refused = send(login("admin", "wrong"));
        assertTrue(String.valueOf(refused), refused instanceof ResponseThrowable);
        assertEquals("Wrong user name or password", ((ResponseThrowable) refused).message);

        // A second server that answers in the "htoa" form.
        String data = new String(Files.readAllBytes(Paths.get(OaStubServer.DEFAULT_DATA)), StandardCharsets.UTF_8);
        Path htoaData = Files.createTempFile("oa-server", ".json");
        Files.write(htoaData, data.replace("\"replyForm\": \"base64\"", "\"replyForm\": \"htoa\"").getBytes(StandardCharsets.UTF_8));
        otherServer = OaStubServer.start(0, htoaData);
        // Requests made after saving a new URL must reach the new server, and the successful
        // sign-in there proves the client reads the URL again.
        App.saveServerUrl(otherServer.address());
        assertEquals("Administrator", ((UserInformation) send(login("admin", "admin123"))).getUserName());
    }

    private static RequestBean login(String loginId, String password) {
        LoginBean login = new LoginBean();
        login.setLoginId(loginId);
        login.setPassword(password);
        RequestBean request = new RequestBean();
        request.setServiceName("DoLoginService");
        request.setMethodName("DoLogin");
        // The sign-in parameters go under checkUserInfo as LoginBean formats them, and
        // white-listing keeps RequestBean from adding the saved AuthBean there.
        request.setMapParams(Collections.<String, Object>singletonMap("checkUserInfo", login.formatHttpParam()));
        request.setWhiteListService(true);
        return request;
    }

    /** Sends as the screens do and waits for the observer's result or error. */
    @SuppressWarnings("unchecked")
    private static Object send(RequestBean request) throws InterruptedException {
        // The one-element array lets the anonymous observer hand back either a UserInformation or
        // a Throwable.
        Object[] out = new Object[1];
        new OaNetModel().doPost(request)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<UserInformation>() {
                    @Override
                    public void onResult(UserInformation response) {
                        out[0] = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        out[0] = e;
                    }
                });
        // The callbacks come through the main looper, which Robolectric runs only when idled, so
        // the loop idles it and sleeps 20 ms until out[0] is set or 10 s pass. On timeout the
        // method returns null.
        for (long end = System.currentTimeMillis() + 10_000; out[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return out[0];
    }
}

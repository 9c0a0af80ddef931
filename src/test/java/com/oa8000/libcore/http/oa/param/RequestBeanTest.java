/*
 * Checks the body that RequestBean.formatRequestBody builds: the outer JSON with clientType and
 * requestData, the escaping of "+" and "=", and the inner JSON carrying the service, method,
 * params and the saved AuthBean. The requestData helper undoes the escaping, and for the encrypted
 * case the AES layer, before parsing. Each test starts from doCodeFlag "0" and a saved AuthBean
 * whose token and device id contain "=" and "+".
 */
package com.oa8000.libcore.http.oa.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.common.App;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class RequestBeanTest {

    /**
     * One OaInitBean is shared by setUp, the tests and tearDown, so changing doCodeFlag and saving
     * again switches the encryption mode.
     */
    private final OaInitBean serverInit = new OaInitBean();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        serverInit.setDoCodeFlag("0");
        App.saveOaInitBean(serverInit);
        // "tok=1" and "dev+1" contain the characters that the escaping replaces, so the test sees
        // them survive inside checkUserInfo.
        App.saveLoginAuthBean(new AuthBean("tok=1", "admin", "dev+1", "en"));
    }

    /** The settings store outlives a test (a static of the app), so the AES setting is put back. */
    @After
    public void tearDown() {
        serverInit.setDoCodeFlag("0");
        App.saveOaInitBean(serverInit);
    }

    @Test
    public void requestDataIsEncodedJsonCarryingAuthUnlessWhiteListed() throws Exception {
        RequestBean request = new RequestBean();
        request.setServiceName("TraceService");
        request.setMethodName("getTraceList");
        request.setMapParams(Collections.<String, Object>singletonMap("keyword", "a+b=c"));
        // A newline in a param is sent as "#@#": "line1\nline2" becomes "line1#@#line2".
        request.addParam("line1\nline2");
        // A null param is sent as an empty string.
        request.addParam(null);

        JsonObject data = requestData(request, false);
        assertEquals("TraceService", data.get("serviceName").getAsString());
        assertEquals("getTraceList", data.get("methodName").getAsString());
        assertEquals("a+b=c", data.get("keyword").getAsString());
        assertEquals("line1#@#line2", data.getAsJsonArray("params").get(0).getAsString());
        assertEquals("", data.getAsJsonArray("params").get(1).getAsString());
        // With no sort set, sortModel is the text "{}".
        assertEquals("{}", data.get("sortModel").getAsString());
        // checkUserInfo is a JSON string nested inside the JSON, so it is parsed a second time.
        JsonObject auth = JsonParser.parseString(data.get("checkUserInfo").getAsString()).getAsJsonObject();
        assertEquals("tok=1", auth.get("token").getAsString());
        assertEquals("dev+1", auth.get("deviceUUID").getAsString());

        request.setWhiteListService(true);
        // Once the request is white-listed, checkUserInfo is left out.
        assertFalse(requestData(request, false).has("checkUserInfo"));
    }

    @Test
    public void requestDataIsEncryptedWhenTheServerAsksAndMissingWithoutMethod() throws Exception {
        serverInit.setDoCodeFlag("2");
        App.saveOaInitBean(serverInit);
        RequestBean request = new RequestBean();
        request.setServiceName("TraceService");
        // With doCodeFlag "2" but no method name, formatRequestBody returns null instead of a
        // body.
        assertNull(request.formatRequestBody());

        request.setMethodName("getTraceList");
        assertEquals("getTraceList", requestData(request, true).get("methodName").getAsString());
    }

    /** The form the server reads: {"clientType":"mobile","requestData": text with "+" and "=" escaped}. */
    private static JsonObject requestData(RequestBean request, boolean encrypted) throws Exception {
        Buffer buffer = new Buffer();
        request.formatRequestBody().writeTo(buffer);
        JsonObject body = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        assertEquals("mobile", body.get("clientType").getAsString());
        String text = body.get("requestData").getAsString();
        // Neither "+" nor "=" may appear in requestData, even though the keyword "a+b=c" contains
        // both.
        assertFalse(text, text.contains("+") || text.contains("="));
        text = StringUtils.replaceOASpecialCharsDecode(text);
        // Encrypted text is unescaped first and then decrypted with Aes before it is parsed.
        return JsonParser.parseString(encrypted ? Aes.aesDecrypt(text) : text).getAsJsonObject();
    }
}

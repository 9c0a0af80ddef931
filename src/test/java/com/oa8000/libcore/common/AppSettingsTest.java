/*
 * Checks that settings saved through App's static save methods read back with the same values,
 * with Gson building each bean from JSON as a server reply would. Robolectric supplies the
 * Application that Utils and MMKV are set up with before anything is saved.
 */
package com.oa8000.libcore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the start and sign-in store through MMKVUtils comes back whole, and sets the flags the screens read. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void storedServerAndSignInSettingsComeBackWhole() {
        // Utils and MMKV get the application before any App save or read, since these go through
        // the settings store.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        Gson gson = new Gson();

        // As the welcome screen stores the DoLoginInit settings.
        App.saveOaInitBean(gson.fromJson("{\"doCodeFlag\":\"1\",\"portalH5Flag\":1,\"userChatFlag\":true,"
                + "\"IMConfig\":{\"registerFlag\":\"1\"}}", OaInitBean.class));
        OaInitBean init = App.OaInitBean();
        assertEquals("1", init.getDoCodeFlag());
        assertTrue(init.getUserChatFlag());
        assertEquals("1", init.getIMConfig().get("registerFlag"));
        // App.isH5Protal follows portalH5Flag of the stored init bean, which is 1 here.
        assertEquals(1, (int) App.isH5Protal);

        App.saveServerInitBean(gson.fromJson("{\"partner\":\"Kadi\",\"isGroup\":true,\"pageShowRecord\":20}", ServerInitBean.class));
        // ISKADI is cleared first, so the check below proves that reading the server bean sets it
        // from partner "Kadi", not that it was already true.
        App.ISKADI = false;
        ServerInitBean server = App.ServerInitBean();
        assertTrue(App.ISKADI);
        // ISFENGDI stays false when the partner is "Kadi".
        assertFalse(App.ISFENGDI);
        assertTrue(server.getGroup());
        assertEquals(20, (int) server.getPageShowRecord());

        // The constructor takes token, loginId, deviceUUID and languageType in that order, as the
        // getters below confirm.
        App.saveLoginAuthBean(new AuthBean("t0k", "admin", "dev-1", "en"));
        AuthBean auth = App.LoginAuthBean();
        assertEquals("t0k", auth.getToken());
        assertEquals("admin", auth.getLoginId());
        assertEquals("dev-1", auth.getDeviceUUID());
        assertEquals("en", auth.getLanguageType());
    }
}

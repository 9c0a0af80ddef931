/*
 * One Robolectric test fills an init info of the signet project type, using the same URL for the
 * server and the QR server, calls BJCAInit, and expects a refusal with a fixed error code and
 * message, returned as a result rather than thrown.
 */
package cn.org.bjca.unifysdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.unifysdk.bean.unify.BJCAInitInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;
import cn.org.bjca.unifysdk.enums.BJCAProjectType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BJCAUnityManagerInitTest {

    /** The Signet server setting of this run: this machine. */
    private static final String SIGNET_SERVER = System.getProperty("bjca.signet.server", "http://127.0.0.1:11443");

    @Test
    public void initWithoutLicenceFileIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // As DashboardActivity initialises the Signet mode.
        BJCAInitInfo initInfo = new BJCAInitInfo();
        initInfo.setAppId("YOUR_BJCA_APP_ID");
        initInfo.setServerUrl(SIGNET_SERVER);
        initInfo.setQrServerUrl(SIGNET_SERVER);
        initInfo.setType(BJCAProjectType.BJCA_SIGNET);

        // The result is read right after the call, so the refusal is produced synchronously.
        BJCAUnifyBaseResult result = BJCAUnityManager.getInstance().BJCAInit(context, initInfo);

        assertEquals("0x30000000", result.getErrCode());
        assertEquals("未找到license文件", result.getErrMsg());
        // The refusal comes before any Signet setting is stored.
        assertTrue(TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "SERV_URL")));
    }
}

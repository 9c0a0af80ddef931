package com.oa8000.spirit.android_910.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.oa8000.common.utils.WXApiUtil;
import com.oa8000.task.OaServerSession;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void theShareResultWeChatSendsBackIsHandledAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The answer to a share, sent back the way the WeChat app sends it (through the served SDK's channel).
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "webpage1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        assertTrue(MMessageActV2.send(app, args));

        Intent fromWeChat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
    }

    /** A card whose thumbnail can't be had is still handed to WeChat, without a thumbnail. */
    @Test
    public void cardWithoutAThumbnailIsStillSent() throws Exception {
        WXApiUtil.sendH5ToWxShare(RuntimeEnvironment.getApplication(), "{\"url\":\"https://oa.invalid/card\",\"title\":\"Card\",\"thumbBmp\":\"\"}");
        assertTrue(OaServerSession.await(() -> ShadowLog.getLogsForTag("zzc").stream().anyMatch(log -> log.msg.matches("发送数据到微信 (true|false)"))));
    }
}

package com.oa8000.spirit.android_910.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Random;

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

    /** A large thumbnail still over 32 KB at the lowest JPEG quality is sent as that, not lost to a thrown error. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThumbnailOverTheLimitAtEveryQualityIsStillCompressed() {
        Bitmap noise = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
        noise.setPixels(new Random(1).ints(2000 * 2000).toArray(), 0, 2000, 0, 0, 2000, 2000);
        assertTrue(WXApiUtil.bmpToByteArray(noise, true).length > 1024 * 32);
    }
}

/*
 * Receives callbacks from the WeChat open SDK. onCreate hands the launching intent to the shared
 * API from WXApiUtil, with this activity as the event handler, so the SDK can call back onReq or
 * onResp. A response is only logged field by field, and then the activity closes itself.
 * onNewIntent only logs, because handleIntent is called from onCreate alone.
 */
package com.oa8000.spirit.android_910.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.WXApiUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.e("zzc","onCreate()");
        // Passing this as the handler is what lets the SDK deliver the parsed request or response
        // to onReq or onResp.
        WXApiUtil.getApi().handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.e("zzc","onNewIntent() intent="+intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        KLog.e("zzc","onReq() = "+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        KLog.e("zzc","onResp() = "+baseResp);
        KLog.e("zzc","onResp() type= "+baseResp.getType());
        KLog.e("zzc","onResp() errCode= "+baseResp.errCode);
        KLog.e("zzc","onResp() errStr= "+baseResp.errStr);
        KLog.e("zzc","onResp() transaction= "+baseResp.transaction);
        KLog.e("zzc","onResp() openId= "+baseResp.openId);
        // The activity closes after every response, whatever its errCode, so it never stays on
        // screen once the callback has run.
        finish();

    }





}

/*
 * Starts SignetSealApiActivity with a subclass-supplied bundle and registers itself as that
 * activity's result listener. jump() builds the intent, calling getBundle and setting the static
 * resultListener before the activity starts. Results then arrive through onSignetResult.
 */
package cn.org.bjca.signet.component.seal.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.org.bjca.signet.component.seal.activity.SignetSealApiActivity;
import cn.org.bjca.signet.component.seal.bean.SealResult;

public abstract class SealActivityLauncher {
    private Context context = null;

    @SuppressWarnings("unused")
    private SealActivityLauncher() {
    }

    public SealActivityLauncher(Context context) {
        this.context = context;
    }

    private Intent getIntent() {
        Intent intent = new Intent();
        intent.setClass(context, SignetSealApiActivity.class);
        Bundle bundle = getBundle();
        // The field is static, so only the most recently launched listener receives results.
        SignetSealApiActivity.resultListener = this;
        intent.putExtras(bundle);
        return intent;
    }

    public final boolean jump() {
        if (context != null) {
            Intent intent = getIntent();
            context.startActivity(intent);
        }
        // Returns true even when context is null and nothing is started.
        return true;
    }

    /**
     * 当签名结果返回时被调用
     *
     * @param esspResultEntity
     */
    public abstract void onSignetResult(SealResult esspResultEntity);

    public abstract Bundle getBundle();

}

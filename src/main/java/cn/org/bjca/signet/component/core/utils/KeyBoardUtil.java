/*
 * Opens the Signet secure keyboard to collect a PIN and turns its coded result into two plain
 * callbacks.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.keyboard.activity.SignetKeyBoardApi;
import cn.org.bjca.signet.component.keyboard.bean.KeyResultBean;
import cn.org.bjca.signet.component.keyboard.callback.KeyBoardBaseCallBack;
import cn.org.bjca.signet.component.keyboard.enums.BoardType;

/**
 * @filename KeyBoardUtil.java
 */
public class KeyBoardUtil {
    /**
     * Receives either the entered key code or a cancel notice from showKeyBoard.
     */
    public interface KeyBoardCallback {
        void onKeyCode(String keyCode);

        void onCancel();
    }


    /**
     * Starts the keyboard with BoardType.NORMAL, the numbers 6 and 12, and two false flags. The
     * result comes back asynchronously through the callback.
     */
    public static void showKeyBoard(Context context, final KeyBoardCallback callback) {
        //获取用户手动输入口令密码
        SignetKeyBoardApi.useKeyBoardFunc(
                BoardType.NORMAL,
                6,
                12,
                false,
                false,
                new KeyBoardBaseCallBack(context) {
                    @Override
                    public void onKeyResult(KeyResultBean keyResultBean) {
                        String errorCode = keyResultBean.getErrCode();
                        // "0x00000000" passes the key code on, and "0x11000001" is reported as
                        // cancel. Any other error code calls neither method, so the caller hears
                        // nothing.
                        if ("0x00000000".equals(errorCode)) {
                            // 获取到的pinCode
                            String keyCode = keyResultBean.getKeyCode();
                            callback.onKeyCode(keyCode);
                        } else if ("0x11000001".equals(errorCode)) {
                            callback.onCancel();
                        }
                    }
                });

    }

}

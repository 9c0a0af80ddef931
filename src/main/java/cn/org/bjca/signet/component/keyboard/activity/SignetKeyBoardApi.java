package cn.org.bjca.signet.component.keyboard.activity;

import cn.org.bjca.signet.component.keyboard.callback.KeyBoardBaseCallBack;
import cn.org.bjca.signet.component.keyboard.enums.BoardType;

/**
 * Opens a secure keyboard; the entered key or a cancel comes back through the callback.
 */
public final class SignetKeyBoardApi {

    private SignetKeyBoardApi() {
    }

    public static void useKeyBoardFunc(BoardType boardType, int minLength, int maxLength, boolean isFirst, boolean next, KeyBoardBaseCallBack callBack) {
        callBack.jump(boardType, minLength, maxLength, isFirst, next);
    }
}

/*
 * Abstract keyboard callback that keeps a Context. Its jump method asks KeyboardManager to show
 * the keyboard that matches a BoardType and passes itself along, so results come back through
 * onKeyResult, which subclasses implement.
 */
package cn.org.bjca.signet.component.keyboard.callback;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.signet.component.keyboard.bean.KeyResultBean;
import cn.org.bjca.signet.component.keyboard.enums.BoardType;
import cn.org.bjca.signet.component.keyboard.obf.KeyboardManager;
import cn.org.bjca.signet.component.keyboard.obf.ScreenUtils2;

import java.io.Serializable;

public abstract class KeyBoardBaseCallBack implements Serializable{

    private Context context;
    private KeyBoardBaseCallBack(){

    }

    public KeyBoardBaseCallBack(Context context) {
        this.context = context;
    }

    /**
     * Shows nothing when context is null, yet returns true in every case. For NORMAL the context
     * is cast to Activity, so it must be one. Tablet-layout devices get showFullKeyboard and
     * others get showNumberKeyboard. NORMAL matches none of the later branches.
     */
    public final boolean jump(BoardType boardType,int start,int end,boolean isFirst,boolean next){
        if (this.context!=null){
            if (boardType== BoardType.NORMAL){
                if (ScreenUtils2.isTabletLayout((Activity) this.context)){
                    KeyboardManager.showFullKeyboard(this.context,start,end,isFirst,next,this);
                }else {
                    KeyboardManager.showNumberKeyboard(this.context,start,end,this);
                }
            }
            if (boardType== BoardType.NUMBER){
                KeyboardManager.showCertKeyboard(this.context, this);
            }else    if (boardType== BoardType.FULL){
                KeyboardManager.showMaskedNumberKeyboard(this.context,start,end,isFirst,next,this);
            }else  if (boardType== BoardType.BLACK){
                KeyboardManager.showNumberKeyboard(this.context, this);
            }
        }
        return true;
    }

    public abstract void onKeyResult(KeyResultBean keyResultBean);

}

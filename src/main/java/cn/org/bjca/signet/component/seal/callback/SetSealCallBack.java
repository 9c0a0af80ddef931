/*
 * Configures a seal-setting request for the seal activity and hands the result to a subclass. Each
 * constructor fixes a request code: picture by default, select-picture or picture by
 * SetSignImgType, handwriting with an image source, or handwriting with distinguishing content.
 * When jump() builds the launch intent, getBundle packs the code and the content and writes any
 * image source to an external file. The activity's result comes back through onSignetResult, which
 * forwards it to onSetSignImageResult.
 */
package cn.org.bjca.signet.component.seal.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.component.seal.bean.SealResult;
import cn.org.bjca.signet.component.seal.consts.SetSignImgConst;
import cn.org.bjca.signet.component.seal.enums.SetSignImgType;
import cn.org.bjca.signet.component.seal.util.FileUtils2;
import cn.org.bjca.signet.component.seal.util.SealActivityLauncher;

public abstract class SetSealCallBack extends SealActivityLauncher implements SetSignImgConst {

    private final int requestCode;
    private String imgSrc = "";
    private String distinguishContent;
    /**
     * Only the two constructors that take imgSrc set this. Those are also the only ones that can
     * leave imgSrc non-empty, so it is set whenever getBundle writes the file.
     */
    private Context context;

    public SetSealCallBack(Context context) {
        super(context);
        this.requestCode = REQ_PICTURE;
    }

    public SetSealCallBack(Context context, SetSignImgType setSignImgType) {
        super(context);
        // Any type other than SET_PICTURE, including SET_HANDWRITING, maps to REQ_PICTURE.
        this.requestCode = setSignImgType.equals(SetSignImgType.SET_PICTURE) ? REQ_SELECT_PIC : REQ_PICTURE;
    }

    public SetSealCallBack(Context context, String imgSrc) {
        super(context);
        this.requestCode = REQ_HANDWRITING;
        this.context = context;
        if (!TextUtils.isEmpty(imgSrc)) {
            this.imgSrc = imgSrc;
        }
    }

    public SetSealCallBack(Context context, String imgSrc, String distinguishContent) {
        super(context);
        this.requestCode = REQ_HANDWRITING_DISTINGUISH;
        this.context = context;
        this.distinguishContent = distinguishContent;
        if (!TextUtils.isEmpty(imgSrc)) {
            this.imgSrc = imgSrc;
        }
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_REQ_CODE, requestCode);
        bundle.putString(BUNDLE_DISTINGUISH_CONTENET, distinguishContent);
        if (!TextUtils.isEmpty(imgSrc)) {
            // imgSrc reaches the activity through seal/seal_picture.txt under the app's external
            // files directory, not through the bundle. The write is skipped when storage is not
            // mounted, and its boolean result is ignored.
            FileUtils2.writeBytesToExternalFile(context, imgSrc.getBytes(), null, "seal", "seal_picture.txt");
        }
        return bundle;
    }

    /**
     * 设置印章图片
     *
     * @param setSealResult
     */
    public abstract void onSetSignImageResult(SealResult setSealResult);

    @Override
    public final void onSignetResult(SealResult setSealResult) {
        onSetSignImageResult(setSealResult);
    }

}

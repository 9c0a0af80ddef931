/*
 * Shows the signed-in user's card with name, avatar and a personal QR code, and lets the user
 * share that card or save it to the photo album. initData looks up the current user's contact by
 * uuid asynchronously. The name, avatar, QR image and both button listeners are all set up inside
 * that callback, and only when a contact is returned. The QR payload is JSON holding a sign, a
 * type code and the user's IM id. Share and save both render the llCode container to a bitmap at
 * click time, so each captures whatever the card shows at that moment.
 */
package com.oa8000.main.dashboard.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.zxing.ZXingUtil;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.MySettingVM;
import com.oa8000.main.databinding.ActivityHtMyQrcodeBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：-我的二维码
 */

public class HtMyQrcodeActivity extends BaseActivityMVVM<ActivityHtMyQrcodeBinding, MySettingVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_qrcode;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_qr_code));

        new ImSessionUtil(mContext).getImContactByUuid(App.Uuid(), new ImCommCallback<CachedContact>() {
            @Override
            public void onResult(CachedContact contactsEntity) {
                if (contactsEntity != null) {
                    binding.myName.setText(contactsEntity.getName());

                    // An avatar path that is null, empty or only whitespace falls back to a text
                    // avatar drawn from the name.
                    if (StringUtils.isTrimEmpty(contactsEntity.getAvator())) {
                        String username = contactsEntity.getName();//用户名字

                        String mImageName = username;
                        //如果名字超过两位，取后两位来显示
                        if (!StringUtils.isTrimEmpty(username) && username.length() > 2) {
                            // Example: a three-character name keeps substring(1), its last two
                            // characters; names of one or two characters are shown whole.
                            mImageName = username.substring(username.length() - 2);
                        }

                        // The value derived from the name is used as a color resource id for the
                        // text avatar's background, with white text drawn on top.
                        int tempIndex = App.RandomColor(username);
                        binding.userHead.showTextImage(mImageName,
                                ContextCompat.getColor(mContext, tempIndex), ContextCompat.getColor(mContext,
                                        R.color.oa_white));
                        //禁用头像点击
                        binding.userHead.setOnClickListener(null);
                    } else {
                        // Otherwise the stored avatar path is resolved through App.ImagePath and
                        // loaded into the same view, with default_user_header and a corner value
                        // of 0 passed along.
                        GlideLoadUtils.loadRoundCornerImg(binding.userHead, App.ImagePath(contactsEntity.getAvator()), R.mipmap.default_user_header, 0);
                    }

                    // The payload carries sign "ht", type 20006 and a nested data map holding
                    // userShowId, serialized to one JSON string below.
                    Map<String, Object> data = new HashMap<>();
                    data.put("userShowId", App.getImUserId());

                    Map<String, Object> codeMaps = new HashMap<>();
                    codeMaps.put("sign", "ht");
                    codeMaps.put("type", 20006);
                    codeMaps.put("data", data);

                    // The JSON string is encoded as a 300 by 300 pixel QR bitmap and shown in
                    // ivCodeImg.
                    Bitmap qrbm = ZXingUtil.createQRImage(JSON.toJSONString(codeMaps), 300, 300);

                    binding.ivCodeImg.setImageBitmap(qrbm);

                    //点击分享按钮
                    binding.tvShareBtn.setOnClickListener(view -> {

                        //生成bitmap
                        Bitmap bitmap = ZXingUtil.createBitmapFromView(binding.llCode);
                        //保存绘制好的图片
                        String saveName = contactsEntity.getName() + getString(R.string.xxx_qr_code);
                        // The rendered card is saved under the contact's name plus a suffix, and
                        // the returned Uri is handed to the system share sheet; this path asks for
                        // no permission.
                        Uri uri = FileUtils.saveBitmap(mContext, bitmap, saveName);
                        //分享
                        FileUtils.shareImage(mContext, uri, getString(R.string.qr_share));

                    });

                    //点击保存按钮
                    binding.tvSaveBtn.setOnClickListener(view -> {
                        // Saving to the album first requests album write permission, showing an
                        // explanation window; the card is only rendered after the request is
                        // answered.
                        XXPermissionsUtil.getInstance().with(mContext)
                                .albumWritePermission()
                                .showWindowTips(getString(R.string.permission_description_storage), getString(R.string.permission_description_storage_desc))
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is false when only some of the requested permissions
                                        // were granted; that case is handled like a refusal, with
                                        // a toast, and the screen closes.
                                        if (all) {
                                            // 生成bitmap
                                            Bitmap bitmap = ZXingUtil.createBitmapFromView(binding.llCode);
                                            // The boolean result from the album save picks the
                                            // success or failure toast.
                                            boolean isSave = FileUtils.saveBitmapToAlbum(mContext, bitmap);
                                            if (isSave) {
                                                ToastUtils.showShort(getString(R.string.save_album));
                                            } else {
                                                ToastUtils.showShort(getString(R.string.save_album_fail));
                                            }

                                        } else {
                                            ToastUtils.showShort(getString(R.string.permission_storage_not_grant));
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // A denial also closes the screen, after a toast asking
                                        // the user to enable storage permission manually.
                                        ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                                        finish();
                                    }
                                });
                    });
                }
            }
        });
    }

}

/*
 * Shows a server address as readable text and as a QR code, and lets the user share or save an
 * image of that code. initData relies on initParam having already stored the address and scheme
 * flag from the launching intent. The QR payload is a JSON object with a fixed sign, a type number
 * and a data map holding the bare address and the flag, so the scheme prefix appears only in the
 * visible text. Share and save both draw the code's container view to a bitmap, so anything laid
 * out inside that container ends up in the image.
 */
package com.oa8000.login.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.zxing.ZXingUtil;
import com.oa8000.login.BR;
import com.oa8000.login.R;
import com.oa8000.login.databinding.ActivityShareIpBinding;
import com.oa8000.login.vm.ShareIpVM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享IP界面
 */
public class ShareIpActivity extends BaseActivityMVVM<ActivityShareIpBinding, ShareIpVM> {

    /**
     * IP
     */
    private String shareUrl;
    /**
     * 服务器是否为https
     */
    private int httpsFlg;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_ip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam(){
        super.initParam();

        shareUrl = getIntent().getStringExtra("shareUrl");
        // A missing extra falls back to 0, which initData treats as plain http.
        httpsFlg = getIntent().getIntExtra("httpsFlg",0);
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setTitle(getString(R.string.login_share));
        binding.navBar.setBackIconListener(v -> finish());
        binding.tvUrl.setText(httpsFlg==0?"http://"+shareUrl:"https://"+shareUrl);
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("url",shareUrl);
        dataMap.put("httpsFlg",httpsFlg);

        Map<String,Object> scanMap = new HashMap<>();
        scanMap.put("sign","ht");
        scanMap.put("type",20002);
        scanMap.put("data",dataMap);

        // The map is serialized to JSON and encoded into a 200 by 200 pixel image.
        Bitmap bitmap = ZXingUtil.createQRImage(JSON.toJSONString(scanMap), 200, 200);
        binding.ivCodeImg.setImageBitmap(bitmap);
        binding.tvShareBtn.setOnClickListener(v -> {
            // Renders the whole container view rather than only the QR bitmap.
            Bitmap codeBitmap = ZXingUtil.createBitmapFromView(binding.llCode);
            String ip = shareUrl.replace(".","").replace(":","");
            if (ip.contains("//")){
                ip = ip.substring(ip.lastIndexOf("//")+2);
            }
            Uri uri = FileUtils.saveBitmap(mContext, codeBitmap, ip);
            FileUtils.shareImage(mContext,uri,getString(R.string.qr_share));
        });
        binding.tvSaveBtn.setOnClickListener(v -> {
            // Saving to the album requires write access, so the permission is requested with an
            // explanation before the image is produced.
            XXPermissionsUtil.getInstance().with(this).albumWritePermission()
                    .showWindowTips(getString(R.string.permission_description_storage), getString(R.string.permission_description_storage_desc))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the requested permissions were
                            // granted, and the screen then closes without saving.
                            if (all){
                                // 二维码图
                                Bitmap bitmap = ZXingUtil.createBitmapFromView(binding.llCode);
                                // 保存至相册
                                if (FileUtils.saveBitmapToAlbum(mContext,bitmap)){
                                    ToastUtils.showShort(getString(R.string.save_album));
                                }else {
                                    ToastUtils.showShort(getString(R.string.save_album_fail));
                                }
                            }else {
                                ToastUtils.showShort(getString(R.string.permission_storage_not_grant));
                                finish();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Any denial shows a hint to enable storage manually and closes the
                            // screen.
                            ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                            finish();
                        }
                    });

        });
    }
    

}

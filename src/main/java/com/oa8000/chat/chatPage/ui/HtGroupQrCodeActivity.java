/*
 * Shows a group's card with a generated QR code and lets the user share or save it. initParam
 * takes the group id. initData loads the group from the local Room repository and, only if it
 * exists, fills the name, member count and avatar. It also builds a JSON payload carrying the
 * group id, renders it as a QR bitmap, and wires the share and save buttons. Both buttons capture
 * the whole llCode layout, not only the code image.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupQrCodeVM;
import com.oa8000.chat.databinding.ActivityHtGroupQrCodeBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.zxing.ZXingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:群聊二维码
 */
public class HtGroupQrCodeActivity extends BaseActivityMVVM<ActivityHtGroupQrCodeBinding, HtGroupQrCodeVM> {
    private String groupId;
    private ImGroup imGroup;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_qr_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");


    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_group_qr));
        // A null result leaves the name, avatar and code empty, and the share and save buttons get
        // no listeners.
        imGroup = new ImGroupRepository(mContext).getOneByUuid(groupId);
        binding.groupScanTips.setText(getString(R.string.app_name) + " " + getString(R.string.chat_group_qr_scan_tips));
        if (imGroup != null) {
            binding.groupName.setText(imGroup.getName());
            binding.groupCnt.setText(imGroup.getNum() + " " + getString(R.string.persons));
            //设置头像
            if (!StringUtils.isEmpty(imGroup.getAvatar())) {
                binding.groupHeadImg.setGroupImage(imGroup.getAvatar());
            } else {
                // Avatar fallback order: the group's own avatar, then the cached group's avatar,
                // then a collage of member contacts, then the default header. If the cached group
                // is null, the head view is left untouched.
                new ImSessionUtil(mContext).getImGroupByUuid(imGroup.getUuid(), (cachedGroup) -> {
                    if (cachedGroup != null) {
                        if (!StringUtils.isEmpty(cachedGroup.getAvator())) {
                            binding.groupHeadImg.setGroupImage(cachedGroup.getAvator());
                        } else {
                            List<CachedContact> contactList = cachedGroup.getPersonList();
                            if (contactList != null && contactList.size() > 0) {
                                binding.groupHeadImg.setContactData(contactList);
                            } else {
                                binding.groupHeadImg.setEmptyData(R.mipmap.default_user_header);
                            }
                        }

                    }
                });

            }
            //二维码内容赋值
            Map<String, Object> params = new HashMap<>();
            // The payload serialises as an object with sign "ht", type 20005 and data holding
            // groupId.
            params.put("groupId", groupId);
            Map<String, Object> qrCodeContent = new HashMap<>();
            qrCodeContent.put("sign", "ht");
            qrCodeContent.put("type", 20005);
            qrCodeContent.put("data", params);
            String content = JSON.toJSONString(qrCodeContent);

            //动态生成二维码
            Bitmap qrImage = ZXingUtil.createQRImage(content, 300, 300);
            binding.ivCodeImg.setImageBitmap(qrImage);
            //分享
            binding.tvShareBtn.setOnClickListener(v -> {
                // 二维码图片保存
                Bitmap bitmap = ZXingUtil.createBitmapFromView(binding.llCode);
                String shareFileName = imGroup.getName();
                Uri uri = FileUtils.saveBitmap(mContext, bitmap, shareFileName);

                //系统分享
                FileUtils.shareImage(mContext, uri,getString(R.string.qr_share));
            });

            //保存
            binding.tvSaveBtn.setOnClickListener(v -> {
                // Saving needs album write permission. A partial grant, where all is false, or a
                // denial shows a toast and closes the page.
                XXPermissionsUtil.getInstance().with(this)
                        .albumWritePermission()
                        .showWindowTips(getString(R.string.permission_description_storage),
                                getString(R.string.permission_description_storage_desc))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Bitmap bitmap = ZXingUtil.createBitmapFromView(binding.llCode);
                                    // The toast reflects the boolean returned by
                                    // saveBitmapToAlbum.
                                    if (FileUtils.saveBitmapToAlbum(mContext, bitmap)) {
                                        ToastUtils.showShort(getString(R.string.save_album));
                                    }else {
                                        ToastUtils.showShort(getString(R.string.save_album_fail));
                                    }

                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_storage_not_grant));
                                    finish();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                                finish();
                            }
                        });

            });
        }


    }
}

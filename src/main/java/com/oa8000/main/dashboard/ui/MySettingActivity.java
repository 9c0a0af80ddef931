/*
 * Personal settings screen that shows the user's profile and lets the user open editors for
 * nickname, real name, sign, invite code, phone, QR code, devices and IM robot. It also toggles
 * privacy switches and changes the avatar. Which rows are shown and editable is decided once in
 * initData from the chat version flags and App user flags. onResume refreshes the data each time
 * the screen returns to the front: from the IM contact when the V515 flag is set, otherwise from
 * the cached user information. Avatar changes leave through the camera or album, come back in
 * onActivityResult, and are handed to the view model, whose head event makes the observer reload
 * the image.
 */
package com.oa8000.main.dashboard.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.robot.ui.HtMyImWebhookActivity;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.fileupload.ui.UploadImageActivity;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.MySettingVM;
import com.oa8000.main.databinding.ActivityMySettingBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 设置页
 *
 */
public class MySettingActivity extends BaseActivityMVVM<ActivityMySettingBinding, MySettingVM> {

    // 上传 POA头像
    public static final int UPLOAD_HEAD_IMG = 15001;
    // 上传 IM头像
    public static final int UPLOAD_HEAD_IMG_NEW = 15002;

    /**
     * Kept as a field so the menu click lambdas can dismiss it; it is assigned after the menus are
     * added but before any click can happen.
     */
    private BottomDialog dialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_setting;
    }

    @Override
    public int initVariableId() {
        return BR.modelVM;
    }

    @Override
    public void initData() {
        // The layout calls the Presenter methods from its click bindings, so this must be set
        // before the user can tap a row.
        binding.setPresenter(new Presenter());
        binding.settingNavi.setNavigationTitle(getString(R.string.information_settings));

        // 头像更新
        viewModel.headLiveEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String ss) {
                // ss 头像地址

                binding.mySettingHeadImage.removeText();
                // The observer ignores the pushed value and reads the head image from the cached
                // user information, so that cache must be updated before the event fires.
                String headerImg = App.ImagePath(App.UserFullInformation().getHeadImg());
                // removeText above clears any initials avatar first, so the loaded picture is not
                // covered by the text drawn by showTextImage.
                GlideLoadUtils.loadRoundCornerImg(binding.mySettingHeadImage, headerImg, R.mipmap.default_user_header, 0);
                // 通知传闻页面刷新头像
                LiveEventBus.get("oa_change_user_header").post("");
            }
        });

        // The sign row is shown only with the V501 flag, the same condition under which onResume
        // loads the sign.
        if (ChatVersionManager.isHasV501Flag()) {
            binding.mySettingSignRow.setVisibility(View.VISIBLE);
        } else {
            binding.mySettingSignRow.setVisibility(View.GONE);
        }

        // 昵称
        if (ChatVersionManager.isHasV515Flag()) {
            // Inside the V515 branch, the nickname row shows only for only-friend users, while the
            // account, QR, landline and email rows show for everyone.
            if (App.IsOnlyFriendFlag()) {
                binding.rlNicknameLayout.setVisibility(View.VISIBLE);
            } else {
                binding.rlNicknameLayout.setVisibility(View.GONE);
            }
            binding.myNewSettingLayout.setVisibility(View.VISIBLE);
            // 用户账号
            binding.rlUserAccountLayout.setVisibility(View.VISIBLE);
            binding.mySettingMyQrRow.setVisibility(View.VISIBLE);
            // 座机、邮箱
            binding.myLandlineRow.setVisibility(View.VISIBLE);
            binding.myEmailRow.setVisibility(View.VISIBLE);
        } else {
            binding.rlNicknameLayout.setVisibility(View.GONE);
            binding.myNewSettingLayout.setVisibility(View.GONE);
            // 用户账号
            binding.rlUserAccountLayout.setVisibility(View.GONE);
            binding.mySettingMyQrRow.setVisibility(View.GONE);
            binding.myLandlineRow.setVisibility(View.GONE);
            binding.myEmailRow.setVisibility(View.GONE);
        }

        // The real name row is clickable, with its arrow visible, only for external users when the
        // V515 flag is set; INVISIBLE keeps the row's layout width when the arrow is hidden.
        if (ChatVersionManager.isHasV515Flag()
                && App.IsExternalUserFlag()) {
            // 实名制
            binding.mySettingNameLayout.setEnabled(true);
            binding.ivSettingNameRight.setVisibility(View.VISIBLE);
        } else {
            // 实名制
            binding.mySettingNameLayout.setEnabled(false);
            binding.ivSettingNameRight.setVisibility(View.INVISIBLE);
        }

        // 手机号可以修改
        if (!App.IsOnlyFriendFlag()) {
            binding.llAllowShowNameLayout.setVisibility(View.GONE);
            binding.llAllowShowNameLine.setVisibility(View.GONE);

            binding.selectText2.setVisibility(View.VISIBLE);
            binding.myPhonePart.setEnabled(true);
        } else {
            binding.llAllowShowNameLayout.setVisibility(View.VISIBLE);
            binding.llAllowShowNameLine.setVisibility(View.VISIBLE);

            binding.selectText2.setVisibility(View.INVISIBLE);
            binding.myPhonePart.setEnabled(false);
        }
        // Checked after the block above so that ISCHANGDI locks the phone row whatever the
        // only-friend result was.
        if (App.ISCHANGDI) {
            binding.selectText2.setVisibility(View.INVISIBLE);
            binding.myPhonePart.setEnabled(false);
        }

        // 设备码
        if (App.isShowDeviceUnbind()) {
            binding.mySettingMyDeviceCode.setVisibility(View.VISIBLE);
        } else {
            binding.mySettingMyDeviceCode.setVisibility(View.GONE);
        }

        // 我的IM机器人
        if (App.isImHaveWebhook()) {
            binding.mySettingImWebhook.setVisibility(View.VISIBLE);
        } else {
            binding.mySettingImWebhook.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs each time the screen comes back from an editor, so names, sign and
        // switches changed there are shown without any extra callback.
        if (ChatVersionManager.isHasV515Flag()) {
            // 查询个人信息
            viewModel.queryContact(App.Uuid(), new ServiceCallback<ImContact>() {
                @Override
                public void setResult(ImContact contact) {

                    // A null contact leaves every field as it was.
                    if (contact != null) {
                        // 允许显示实名与账号（昵称）
                        binding.allowShowName.setChecked(!contact.isHideName());

                        // 允许显示手机号
                        binding.allowShowPhone.setChecked(!contact.isHideTel());

                        // 禁止多人群添加好友
                        binding.allowAddFromGroup.setChecked(!contact.isForbiddenGroupFriend());

                        binding.myNickname.setText(contact.getNickName());
                        binding.mySettingName.setText(contact.getNameTrue());
                        binding.mySettingDeptno.setText(contact.getOrgName());
                        binding.mySettingRole.setText(contact.getRoleName());
                        binding.mySettingPhone.setText(contact.getPhone());

                        // 用户账号
                        binding.myUserAccount.setText(contact.getUserId());
                        // 座机
                        binding.myLandline.setText(contact.getTel());
                        // 邮箱
                        binding.myEmail.setText(contact.getBusinessEmail());

                        // With no avatar, the initials image uses the last two characters of the
                        // real name, for example a three-character name shows its final two. A
                        // name of two characters or fewer, or a blank one, is shown as it is. The
                        // background colour comes from App.RandomColor on the same name.
                        if (StringUtils.isTrimEmpty(contact.getAvatar())) {
                            String nameTrue = contact.getNameTrue();
                            binding.mySettingHeadImage.showTextImage(
                                    !StringUtils.isTrimEmpty(nameTrue) && nameTrue.length() > 2 ? nameTrue.substring(nameTrue.length() - 2) : nameTrue,
                                    ContextCompat.getColor(mContext, App.RandomColor(contact.getNameTrue())),
                                    ContextCompat.getColor(mContext, R.color.oa_white));
                        } else {
                            String headerImg = App.ImagePath(contact.getAvatar());
                            GlideLoadUtils.loadRoundCornerImg(binding.mySettingHeadImage, headerImg, R.mipmap.default_user_header, 0);
                            // 保存头像
                            UserInformation userInformation = App.UserFullInformation();
                            userInformation.setHeadImg(contact.getAvatar());
                            App.saveUserFullInformation(userInformation);
                        }
                    }
                }
            });
            // 企业码
            viewModel.getInviteCode(map -> binding.mySettingInviteCode.setText(map.get("extOrgId") == null ? "" : map.get("extOrgId").toString()));
        } else {
            // Without the V515 flag, every field comes from the cached user information and no
            // server query is made.
            binding.mySettingName.setText(App.UserFullInformation().getUserName());
            binding.mySettingDeptno.setText(App.UserFullInformation().getDeptName());
            binding.mySettingRole.setText(App.UserFullInformation().getPostName());
            // 手机号
            binding.mySettingPhone.setText(App.UserFullInformation().getMobilePhone());
            binding.myLandline.setText(App.UserFullInformation().getUserPhone());

            if (StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                String userName = App.UserFullInformation().getUserName();
                binding.mySettingHeadImage.showTextImage(
                        !StringUtils.isTrimEmpty(userName) && userName.length() > 2 ? userName.substring(userName.length() - 2) : userName,
                        ContextCompat.getColor(mContext, App.RandomColor(App.UserFullInformation().getUserName())),
                        ContextCompat.getColor(mContext, R.color.oa_white));
            } else {
                String headerImg = App.ImagePath(App.UserFullInformation().getHeadImg());
                GlideLoadUtils.loadRoundCornerImg(binding.mySettingHeadImage, headerImg, R.mipmap.default_user_header, 0);
            }
        }
        // The sign is requested separately and runs in both branches when the V501 flag is set.
        if (ChatVersionManager.isHasV501Flag()) {
            viewModel.getUserSign(App.Uuid(), new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    binding.mySettingSign.setText(result);
                }
            });
        }


    }

    /**
     * Click handlers bound through binding.setPresenter; being an inner class, they reach the
     * activity's binding, view model and dialog directly.
     */
    public class Presenter {
        /**
         * The dialog has two entries, camera and album, and each dismisses the dialog after
         * starting its flow.
         */
        public void changeHeaderImage() {
            BottomDialog.Builder builder = new BottomDialog.Builder(MySettingActivity.this)
                    .setCanCancel(true)
                    .setCancelText(getString(R.string.oa_cancel));
            builder.addMenu(getString(R.string.chatSelectCamera), view -> {
                //照相
                takePicture();
                dialog.dismiss();
            });
            builder.addMenu(getString(R.string.select_phone_album), view -> {
                //相册
                uploadAlbum();
                dialog.dismiss();
            });
            dialog = builder.create();
            dialog.show();
        }

        public void changePhoneNum() {
            Intent intent = new Intent(mContext, ChangePhoneActivity.class);

            startActivity(intent);
        }

        /**
         *  企业码
         */
        public void changeInviteCode() {
            String ss = binding.mySettingInviteCode.getText().toString();
            String title = binding.mySettingInviteCodeT.getText().toString();

            // The editor opens only while no invite code is shown; once a code exists, tapping the
            // row does nothing.
            if (StringUtils.isEmpty(ss)) {
                // The same editor screen serves invite code, real name and nickname, told apart by
                // the type extra; nickname carries the current value.
                Intent intent = new Intent(mContext, HtChangeUserNicknameActivity.class);
                intent.putExtra("type", "InviteCode");
                intent.putExtra("nickname", "");
                intent.putExtra("title", title);
                startActivity(intent);
            }
        }

        /**
         *  签名
         */
        public void changeUserSign() {
            Intent intent = new Intent(mContext, HtChangeUserSignActivity.class);
            intent.putExtra("userSign", binding.mySettingSign.getText().toString());
            startActivity(intent);
        }

        /**
         * 实名制
         */
        public void changeMyTrueName() {
            Intent intent = new Intent(mContext, HtChangeUserNicknameActivity.class);
            intent.putExtra("type", "TrueName");
            intent.putExtra("nickname", binding.mySettingName.getText().toString());
            startActivity(intent);
        }

        /**
         * 昵称
         */
        public void changeUserNickname() {
            Intent intent = new Intent(mContext, HtChangeUserNicknameActivity.class);
            intent.putExtra("type", "Nickname");
            intent.putExtra("nickname", binding.myNickname.getText().toString());
            startActivity(intent);
        }

        public void gotoMyQr() {
            Intent intent = new Intent(MySettingActivity.this.mContext, HtMyQrcodeActivity.class);
            startActivity(intent);
        }

        /**
         * 我的设备
         */
        public void gotoMyDeviceManagement() {
            Intent intent = new Intent(MySettingActivity.this.mContext, HtMyDeviceManagementActivity.class);
            startActivity(intent);
        }

        /**
         * 我的IM机器人
         */
        public void gotoMyImWebhook() {
            Intent intent = new Intent(MySettingActivity.this.mContext, HtMyImWebhookActivity.class);
            intent.putExtra("title", getString(R.string.my_im_webhook_robot));
            startActivity(intent);
        }

        /**
         * 允许显示实名与账号（昵称）
         */
        public void switchShowName() {
            // 关闭 Switch 传递 1
            int status = binding.allowShowName.isChecked() ? 0 : 1;

            viewModel.modifyHideName(status, new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    binding.allowShowName.setChecked(status == 1 ? true : false);
                }
            });
        }

        /**
         * 允许显示手机号
         */
        public void switchShowPhone() {
            // 关闭 Switch 传递 1
            int status = binding.allowShowPhone.isChecked() ? 0 : 1;

            viewModel.modifyHideTel(status, new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    binding.allowShowPhone.setChecked(status == 1 ? true : false);
                }
            });
        }

        /**
         * 禁止多人群添加好友
         */
        public void switchAddFromGroup() {

            // The value sent is the inverse of the switch state, matching the forbidden flag read
            // in onResume; the callback leaves the switch unchanged.
            viewModel.setForbiddenGroupFriend(!binding.allowAddFromGroup.isChecked(), new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {

                }
            });
        }

        private void takePicture() {
            //拍照上传头像
            UploadUtils.uploadCameraFuction(MySettingActivity.this);
        }

        private void uploadAlbum() {
            // Requests media read permission, showing the explanation text while asking; the image
            // flow starts only when every requested permission is granted.
            XXPermissionsUtil.getInstance().with(mContext)
                    .mediaReadPermissions(true, false)
                    .showWindowTips(getString(R.string.permission_description_media), getString(R.string.permission_description_media_desc))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                //相册上传头像
                                if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerURL())) {
                                    // IM
                                    PictureSelectorUtil.pictureSelector(MySettingActivity.this,
                                            SelectMimeType.ofImage(), 1, UPLOAD_HEAD_IMG_NEW);
                                } else {
                                    // POA
                                    Intent i = new Intent(mContext, UploadImageActivity.class);
                                    i.putExtra("singleSelectFlg", true);
                                    startActivityForResult(i, UPLOAD_HEAD_IMG);
                                }
                            } else {
                                // A partial grant leads to the same denied message as an outright
                                // denial.
                                ToastUtils.showShort(getString(R.string.permission_description_media_denied));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(getString(R.string.permission_description_media_denied));
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPLOAD_HEAD_IMG) {
            // With no data or extras, for example when the upload screen is left without choosing,
            // nothing is uploaded.
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The upload screen has already uploaded the file; the returned entities are passed on
            // so the view model can set the avatar.
            ArrayList<FileEntity> fileEntities = data.getExtras().getParcelableArrayList("upload_attachments");
            viewModel.uploadPersonalHeaderImg(fileEntities);
        } else if (requestCode == 10002) {
            // 拍照返回
            String fileName = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;
            File file = new File(fileName);
            // The unused photo is deleted so it does not linger in
            // the cache.
            if (resultCode == RESULT_CANCELED) {
                // 点击取消按钮时删除照片
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            // Source and target are the same path, so the compressed image overwrites the captured
            // photo before it is uploaded.
            ImageUtils.saveCompressQualityBitmap(fileName, fileName, 256);
            UploadUtils.uploadPhoto(this, fileName, new ServiceCallback<List<FileEntity>>() {
                @Override
                public void setResult(List<FileEntity> result) {
                    // The camera photo is uploaded first, and the resulting entities take the same
                    // view model path as an album upload.
                    viewModel.uploadPersonalHeaderImg(result);
                }
            });
        } else if (requestCode == UPLOAD_HEAD_IMG_NEW) {
            String path = "";
            // Only the first selected item is used. Its real path is preferred, and when that is
            // empty the path is resolved from its URI.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() > 0) {

                if (!StringUtils.isEmpty(result.get(0).getRealPath())) {
                    path = result.get(0).getRealPath();
                } else {
                    path = FileUtils.getFilePathByUri(mContext, Uri.parse(result.get(0).getPath()));
                }
            }

            // No usable path, for example an empty selection, ends the flow without an upload.
            if (StringUtils.isEmpty(path)) {
                return;
            }

            // The target name carries the current time in milliseconds, such as
            // photo_<millis>.jpg, so each pick writes a new file and the selected original is not
            // overwritten.
            String fileName = StorageUtils.getAppCameraCachePath(mContext)
                    + "/photo_" + new Date().getTime() + ".jpg";
            ImageUtils.saveCompressQualityBitmap(path, fileName, 256);
            // The IM flow passes a local file path to the view model rather than uploaded
            // entities.
            viewModel.uploadPersonalHeaderImg515(fileName);
        }
    }
}

/*
 * Builds the profile tab. initData binds a Presenter, whose methods are the click handlers, and
 * sets each row's visibility from server init flags, IM user info, build flags and the device
 * manufacturer; onResume then fills the name, avatar, department and company. The Presenter covers
 * scanning, settings screens, cache clearing, update checks, certificate actions, agreements and
 * two logout paths. Both logout paths, and a failed account switch, mark the app logged out, clear
 * server state, start the login action with CLEAR_TOP, finish the activity and release both
 * Retrofit clients. Picking a linked account logs in again through HtLoginUtil; on success it
 * posts "key_switch_link_account_update", which this fragment observes to rerun initData and
 * onResume.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.org.bjca.unifysdk.api.BJCAUnityManager;
import cn.org.bjca.unifysdk.bean.unify.BJCASelfRegisterInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyQrSignDataInfo;
import cn.org.bjca.unifysdk.enums.BJCACertAlgType;
import cn.org.bjca.unifysdk.enums.BJCACertLevel;

import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatPage.ui.HtCollectionListActivity;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.common.manager.HtLiveObserverImpl;
import com.oa8000.common.manager.HtLiveObserverManager;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.CacheUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.ui.HtDocumentActivity;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.dialog.BottomFillCustomViewDialog;
import com.oa8000.libcore.dialog.CommonTips2Dialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.MMKVUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.viewpicture.HtViewPictureActivity;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.dashboard.adapter.HtItemLinkAccountAdapter;
import com.oa8000.main.dashboard.entity.LinkAccountBean;
import com.oa8000.main.dashboard.ui.ModifyPsActivity;
import com.oa8000.main.dashboard.ui.MySettingActivity;
import com.oa8000.main.dashboard.vm.MineFragmentVM;
import com.oa8000.main.databinding.FragmentMineNewBinding;
import com.oa8000.main.dialog.AppUpdateDialog;
import com.oa8000.main.utils.HtLoginUtil;
import com.oa8000.main.webview.ui.CommonWebViewActivity;
import com.oa8000.trace.ui.TraceDelegateSetActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Profile tab fragment. It also registers itself through HtLiveObserverManager for the
 * account-switch event, and onChanged handles that event.
 */
public class MineFragment extends BaseFragmentMVVM<FragmentMineNewBinding, MineFragmentVM> implements HtLiveObserverImpl {

    /**
     * Holds the linked accounts from the last fetch that returned more than one entry, and is null
     * otherwise. The item-click and confirm handlers of the switch dialog read and change the
     * checked flags on these objects.
     */
    private List<LinkAccountBean> linkAccountBeanList = null;



    //界面加载
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return R.layout.fragment_mine_new;
    }

    //变量的名称是viewModel
    @Override
    public int initVariableId() {

        // Data binding variable id under which the base class binds the view model to the layout.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();


    }

    //实现视图和数据进行绑定.
    @Override
    public void initData() {
        // Set first, because the layout's click bindings call methods on this Presenter.
        binding.setPresenter(new Presenter());
        String versionName = AppUtils.getAppVersionName(getActivity());
        binding.mineVersionName.setText(getResources().getString(R.string.mine_version_prefix) + ":" + versionName);
        // Hands this fragment to the view model before any of the view model calls further down in
        // this method.
        viewModel.configViewModel(this);

        // The chat flag controls the collection, delete-local-data and password rows. The password
        // row is only changed when the flag is on; otherwise it keeps its layout default.
        if (App.ServerInitBean().getUserChatFlag()) {
            binding.mineAssetLine.setVisibility(View.VISIBLE);
            binding.mineCollection.setVisibility(View.VISIBLE);
            // The delete-local-data row shows only when IM user info exists and its flag equals 1.
            // Null IM info hides the row.
            if (App.ImUserInfo() != null && App.ImUserInfo().getCanDelLocDta() == 1) {//展示 清空聊天记录按钮
                binding.mineDelLocDta.setVisibility(View.VISIBLE);
            } else {
                binding.mineDelLocDta.setVisibility(View.GONE);
            }

            // The password row is hidden only when IM info exists and says to hide it. Null IM
            // info leaves the row visible.
            if (App.ImUserInfo() != null && App.ImUserInfo().isHideChangePw()) {
                binding.mineModifyPass.setVisibility(View.GONE);
            } else {
                binding.mineModifyPass.setVisibility(View.VISIBLE);
            }

        } else {
            binding.mineAssetLine.setVisibility(View.INVISIBLE);
            binding.mineCollection.setVisibility(View.GONE);
            binding.mineDelLocDta.setVisibility(View.GONE);
        }

        // An empty or whitespace head image opens the personal settings screen, where an avatar
        // can be set. Otherwise the picture viewer opens, and no extras are passed to it.
        binding.mineHeader.setOnClickListener(i -> {
            if (StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                startActivity(new Intent(getActivity(), MySettingActivity.class));
            } else {
                startActivity(new Intent(getContext(), HtViewPictureActivity.class));
            }
        });

        // The big-font switch exists only when App.ISYIQI is set. getH5BigFont supplies the
        // starting checked state through a callback, and the listener below saves each change.
        if (App.ISYIQI) {
            binding.fontLayer.setVisibility(View.VISIBLE);
            viewModel.getH5BigFont(largeFont -> {
                binding.fontSwitch1.setChecked(largeFont);
            });
            binding.fontSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean largeFont) {
                    // The save result is ignored, so the switch is not turned back if the save
                    // fails.
                    viewModel.setH5BigFont(largeFont, new ServiceCallback<Boolean>() {
                        @Override
                        public void setResult(Boolean result) {
                        }
                    });
                }
            });
        } else {
            binding.fontLayer.setVisibility(View.GONE);
        }

        // The manufacturer match ignores case. QR code and asset rows are both hidden in one case
        // only: one of these two manufacturers, a server URL containing the literal, and an IM
        // user id that is empty or "oash". Every other branch shows the QR code row, and shows the
        // asset row unless getOaOff() returns 1.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (App.ServerUrl().contains("demo-im.example")) {
                if (TextUtils.isEmpty(App.getImUserId()) || "oash".equals(App.getImUserId())) {
                    binding.mineQrCode.setVisibility(View.GONE);
                    binding.mineAsset.setVisibility(View.GONE);
                } else {
                    if (App.ImUserInfo() != null && App.ImUserInfo().getOaOff() == 1) {//是否包含OA功能菜单
                        binding.mineAsset.setVisibility(View.GONE);
                    } else {
                        binding.mineAsset.setVisibility(View.VISIBLE);
                    }

                    binding.mineQrCode.setVisibility(View.VISIBLE);
                }
            } else {
                if (App.ImUserInfo() != null && App.ImUserInfo().getOaOff() == 1) {//是否包含OA功能菜单
                    binding.mineAsset.setVisibility(View.GONE);
                } else {
                    binding.mineAsset.setVisibility(View.VISIBLE);
                }

                binding.mineQrCode.setVisibility(View.VISIBLE);
            }
        } else {
            if (App.ImUserInfo() != null && App.ImUserInfo().getOaOff() == 1) {//是否包含OA功能菜单
                binding.mineAsset.setVisibility(View.GONE);
            } else {
                binding.mineAsset.setVisibility(View.VISIBLE);
            }

            binding.mineQrCode.setVisibility(View.VISIBLE);
        }

        binding.mineDocument.setVisibility(View.GONE);

        // External users lose the company row, the company layout and the department row. Everyone
        // else gets company and layout shown again; the department row is not touched in that
        // branch.
        if (App.IsExternalUserFlag()) {//外部联系人隐藏公司和一级部门
            binding.mineCompany.setVisibility(View.GONE);
            binding.mineCompanyLayout.setVisibility(View.GONE);
            binding.mineDept.setVisibility(View.GONE);
        } else {//正常显示公司
            binding.mineCompanyLayout.setVisibility(View.VISIBLE);
            binding.mineCompany.setVisibility(View.VISIBLE);
        }

        // The linked-account lookup is asynchronous, so the switch indicator and the company-row
        // click can appear after initData returns.
        changeLinkAccount();
        // The certificate rows are only ever made visible here, never hidden, so without
        // App.ISSHIJIANZX they keep their layout default.
        if (App.ISSHIJIANZX) {
            //显示获取证书按钮
            binding.mineCaLogin.setVisibility(View.VISIBLE);
            binding.mineCaRegister.setVisibility(View.VISIBLE);
        }
    }

    //订阅通知
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The event payload is ignored; the header is redrawn from the current full user info.
        LiveEventBus.get("oa_change_user_header").observe(this, kick -> {
            binding.mineHeader.setSingleImage(App.UserFullInformation().getUserName(), App.UserFullInformation().getHeadImg());
        });
        // Paired with removeObserver in onDestroy. The event itself is handled in onChanged.
        HtLiveObserverManager.getInstance().observer("key_switch_link_account_update", this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment reuses lastView across view recreation and returns it instead of a fresh
        // inflation. It is detached from its old parent first, because Android throws if a view
        // that still has a parent is added to another container.
        if (lastView != null) {
            ViewGroup group = (ViewGroup) lastView.getParent();
            if (group != null) {
                group.removeView(lastView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return lastView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // OA full info is the name and avatar source only when the user is neither only-friend nor
        // external. In the other case App.ImUserInfo() and its user are dereferenced directly, so
        // they must be present. Department and company always come from full info.
        if (!App.IsOnlyFriendFlag() && !App.IsExternalUserFlag()) {
            binding.mineName.setText(App.UserFullInformation().getUserName());
            binding.mineHeader.setSingleImage(App.UserFullInformation().getUserName(), App.UserFullInformation().getHeadImg());
        } else {
            binding.mineName.setText(App.ImUserInfo().getUser().getName());
            binding.mineHeader.setSingleImage(App.ImUserInfo().getUser().getName(), App.ImUserInfo().getUser().getAvatar());
        }
        binding.mineDept.setText(App.UserFullInformation().getDeptName());
        binding.mineCompany.setText(App.UserFullInformation().getCompanyName());
    }


    /**
     * Inner class so its handlers can use the fragment's context, view model and startActivity.
     * Its method names are what the layout binds to.
     */
    public class Presenter {


        public void personalSetting() {

            Intent intent = new Intent(getActivity(), MySettingActivity.class);  //点击的是个人设置按钮
            startActivity(intent);
        }


        public void scan() {

            // Asks for CAMERA with an explanation window. The scanner opens only when all
            // requested permissions are granted; a partial grant or a denial shows the same toast.
            XXPermissionsUtil.getInstance().with(getContext()).permission("android.permission.CAMERA")
                    .showWindowTips(getString(R.string.permission_description_camera), getString(R.string.permission_description_camera_desc3))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(getActivity(), QRcodeActivity.class);
                                startActivity(intent);

                            } else {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                        }
                    });
        }

        public void scanAssets() {
            // Same flow as scan, but with a different explanation text. The "isAsset" extra makes
            // QRcodeActivity take the asset-scanning path.
            XXPermissionsUtil.getInstance().with(getContext()).permission("android.permission.CAMERA")
                    .showWindowTips(getString(R.string.permission_description_camera), getString(R.string.permission_description_camera_desc2))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(getActivity(), QRcodeActivity.class);
                                intent.putExtra("isAsset", true);
                                startActivity(intent);

                            } else {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                        }
                    });
        }

        public void acceptPush() {
            Intent myIntent = new Intent();
            // Opens the system app-details page for this package; nothing is returned to the
            // fragment.
            myIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri fromParts = Uri.fromParts("package", getActivity().getPackageName(), null);
            myIntent.setData(fromParts);
            startActivity(myIntent);
        }

        public void modifyPass() {    //点击修改密码按钮
            Intent intent = new Intent(getActivity(), ModifyPsActivity.class);
            startActivity(intent);
        }

        public void mineCollection() {
            // Class-based startActivity helper from the base fragment, used the same way by the
            // next two handlers.
            startActivity(HtCollectionListActivity.class);
        }

        public void mineClientSetting() {
            startActivity(TraceDelegateSetActivity.class);
        }

        public void mineDocument() {
            startActivity(HtDocumentActivity.class);
        }

        public void mineCaLogin() {
            // Reads the MSSP ID that mineCaRegister caches under the current user id. It may be
            // absent if registration never succeeded.
            String myCaMsspID = App.getCaIsActivate(App.UserId());

            //二维码扫码
            BJCAUnifyQrSignDataInfo signDataInfo = new BJCAUnifyQrSignDataInfo();
            signDataInfo.setMsspID(myCaMsspID);

            // The SDK result message is toasted whether the signing succeeded or failed.
            BJCAUnityManager.getInstance().qrSignData(getContext(), signDataInfo,
                    result -> ToastUtils.showShort(result.getErrMsg()));

        }

        public void mineCaRegister() {
            BJCASelfRegisterInfo bjcaSelfRegisterInfo = new BJCASelfRegisterInfo();
            bjcaSelfRegisterInfo.setCertLevel(BJCACertLevel.BJCA_ADVANCED);//高级证书
            bjcaSelfRegisterInfo.setCertAlgType(BJCACertAlgType.BJCA_SM2);//国密
            BJCAUnityManager.getInstance().selfRegister(getContext(), bjcaSelfRegisterInfo, bjcaUnifyReqCertResult -> {
                //MSSPID数字身份标识；
                //错误码。0x00000000代表成功。
                if ("0x00000000".equals(bjcaUnifyReqCertResult.getErrCode())) {
                    // Caches the ID under the current user id so that mineCaLogin can read it
                    // later.
                    App.setCaIsActivate(App.UserId(), bjcaUnifyReqCertResult.getMsspID());//缓存MSSPID

                } else {
                    ToastUtils.showShort(bjcaUnifyReqCertResult.getErrMsg());

                }
            });


        }

        public void clearCache() {

            // Nothing is cleared until the user confirms; cancel, back and outside taps only close
            // the dialog.
            new CommonTipsDialog.Builder(getContext()).setTitle(getString(R.string.mine_clear_storage_dialog))
                    .setCancelText(getString(R.string.oa_cancel))
                    .setOkText(getString(R.string.oa_confirm), (v, d) -> {
                        //NOTE : 清理缓存;
                        CacheUtils.clearAllCache(getContext());
                        // App cache, WebView cache and Glide cache are cleared one after another
                        // on the calling thread, before the temporary upload files.
                        CacheUtils.clearWebViewCache();
                        CacheUtils.clearGlideCache(getContext());
                        //清理文件
                        FileUploadApi fileUploadApi = new FileUploadApi();
                        //清理公共path
                        fileUploadApi.clearTempFile(getContext(), "");
                        ToastUtils.showShort(R.string.mine_clear_storage_success);
                        d.dismiss();
                    })
                    .setCancelable(true).setCancelOnTouchOutside(true).create().show();

        }

        public void checkUpdate() {
            // NOTE:检查更新
            viewModel.checkAppUpdate(appUpdateBean -> {
                if (appUpdateBean != null) {
                    int versionCode = AppUtils.getAppVersionCode(getContext());
                    if (appUpdateBean.getVersionCode() > versionCode) {
                        // getForceFlag() is passed on so that AppUpdateDialog can decide whether
                        // the update is forced.
                        new AppUpdateDialog(getContext(), appUpdateBean.getForceFlag()).show();//新版本

                    } else {
                        ToastUtils.showShort(getString(R.string.version_latest));
                    }
                } else {
                    //最新版本
                    ToastUtils.showShort(getString(R.string.version_latest));
                }
            });
        }

        public void exit() {
            //退出按钮
            new CommonTips2Dialog.Builder(getContext()).setTitle(getString(R.string.mine_logout))
                    .setCancelText(getString(R.string.oa_cancel))
                    .setOkText(getString(R.string.oa_confirm), (v, d) -> {
                        // The dialog is dismissed before the teardown, because the activity
                        // finishes further down.
                        d.dismiss();

                        //NOTE 注销通知
                        App.IS_LOGIN = false;
                        App.saveIsLogout(false);
                        // The chat flag picks the teardown: with IM enabled, ChatClient logs out;
                        // otherwise only the chat thread manager is stopped.
                        if (App.ServerInitBean().getUserChatFlag()) {
                            //IM注销
                            ChatClient.instance().logout(getContext());
                        } else {
                            //关闭线程
                            ChatThreadManager.getInstance(getContext()).onDestroy();

                        }
                        //OA注销
                        CommonNetApi api = new CommonNetApi();
                        // The OA logout request is made before App.clearServer() wipes the stored
                        // server state.
                        api.logout();

                        App.clearServer();

                        //关闭聊天组件
                        LiveEventBus.get("im_logout_broadcast_notice").post(-9999);

                        //登录广播
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The login screen is reached through an implicit action built from the
                        // package name. CLEAR_TOP removes the activities above it in the stack.
                        intent.setAction(getContext().getPackageName() + ".com.oa8000.login.ui.login");
                        startActivity(intent);
                        getActivity().finish();

                        // Both HTTP client singletons are released after finish, so the next login
                        // builds new ones.
                        RetrofitClient.releaseInstance();
                        JSONRetrofitClient.releaseInstance();
                        // -1 resets the remembered tab index.
                        App.saveSwitchFragmentIndex(-1);
                    })
                    .setCancelable(true).setCancelOnTouchOutside(true).create().show();
        }

        public void delDataExit() {
            //清空注销按钮
            new CommonTips2Dialog.Builder(getContext())
                    .setTitle(getString(R.string.mine_delete_all_data_title))
                    .setCancelText(getString(R.string.oa_cancel))
                    .setOkText(getString(R.string.oa_confirm), (v, d) -> {
                        d.dismiss();
                        // The loading dialog is shown on the main thread. The wipe runs on a plain
                        // background thread because it deletes files and logs out over the
                        // network.
                        LoadingDialog loadingDialog = new LoadingDialog(getContext(), getString(R.string.common_deleting));
                        loadingDialog.show();
                        new Thread(() -> {
                            //OA注销
                            App.IS_LOGIN = false;
                            App.saveIsLogout(false);

                            String urlStr = App.ServerUrl();
                            String suffix = urlStr;
                            if (urlStr != null && urlStr.contains("//")) {
                                suffix = urlStr.substring(urlStr.lastIndexOf("//") + 2).replace(".", "").replace(":", "");
                            }
                            // Resets the stored last chat session time for this device uuid and
                            // server to 0.
                            MMKVUtils.instance().encode("Last_Chat_Session_Time_" + App.Uuid() + "_" + suffix, Integer.valueOf(0));
                            App.clearServer();
                            // Deletes everything under the app's root storage path, not only
                            // caches.
                            FileUtils.deleteFiles(new File(StorageUtils.getRootPath(getContext())));
                            // Unlike exit, IM logout runs here whether or not chat is enabled.
                            ChatClient.instance().logout(getContext());

                            CommonNetApi api = new CommonNetApi();
                            api.logout();
                            LiveEventBus.get("im_logout_broadcast_notice").post(-9999);

                            // Dialog, navigation and client release are posted back to the main
                            // looper, since they touch UI and the activity.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                loadingDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setAction(getContext().getPackageName() + ".com.oa8000.login.ui.login");
                                getActivity().startActivity(intent);
                                getActivity().finish();
                                RetrofitClient.releaseInstance();
                                JSONRetrofitClient.releaseInstance();
                            });
                        }).start();
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create().show();
        }

        public void serviceAgreement() {
            String title = getString(R.string.service_agreement);
            String content;
            // Only the exact value "EN" picks the English asset; every other language gets the
            // default file.
            if ("EN".equals(App.language())) {
                content = initAssets("yhsyxy_en.txt");
            } else {
                content = initAssets("yhsyxy.txt");
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_xieyi_yinsi_style1, null);
            TextView textViewTitle = (TextView) view.findViewById(R.id.tv_title);
            LinearLayout linear = (LinearLayout) view.findViewById(R.id.ll_btn_bottom);
            textViewTitle.setText(title);
            TextView textViewContent = (TextView) view.findViewById(R.id.tv_content);
            // Makes links inside the agreement text clickable.
            textViewContent.setMovementMethod(new LinkMovementMethod());
            textViewContent.setText(content);
            // The dialog is shown before its window is resized; the window attributes below are
            // applied to the window that is already showing.
            Dialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            Button button = (Button) view.findViewById(R.id.tv_cancle);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The window is 85% of screen width and 70% of screen height. Example: 1080x2340 gives
            // 918x1638.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.85);
            layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7);

            dialog.getWindow().setAttributes(layoutParams);
            // Transparent window background, so only the inflated layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        public void privacyPolicy() {
            String title = getString(R.string.privacy_policy);
            // The same "EN" check chooses between the two privacy-policy pages, which open in the
            // in-app web view.
            if ("EN".equals(App.language())) {
                CommonWebViewActivity.startWebViewActivity(getContext(), "https://privacy.example/mobile_en.html", title, true);
            } else {
                CommonWebViewActivity.startWebViewActivity(getContext(), "https://privacy.example/mobile.html", title, true);
            }
        }

    }

    /**
     * 此方法用于加载Assets下的文本文件
     *
     * @param fileName 文件名
     */
    public String initAssets(String fileName) {
        // Returns null when the asset cannot be opened. The caller passes that result straight to
        // setText.
        String content = null;
        try {
            content = getString(getActivity().getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 此方法用于将后缀是txt的加载成String类型的文本
     *
     * @param is 传入InputStream流
     */
    public String getString(InputStream is) {
        // Overloads Fragment.getString(int) with a stream version. The text is read as UTF-8 line
        // by line.
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A newline is appended after every line, so text that is not empty always ends with "\n".
        // An empty stream gives "".
        StringBuffer sb = new StringBuffer("");
        String str = null;
        try {
            // An IOException in mid-read is swallowed, and the lines read so far are returned.
            while ((str = br.readLine()) != null) {
                sb.append(str);
                sb.append("\n");
            }
        } catch (IOException e) {
        } finally {
            try {
                // The stream is closed whatever happened, so callers must not reuse it.
                is.close();
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }


    /**
     * 有关联账号，则显示切换按钮，反之隐藏
     */
    private void changeLinkAccount() {
        //每次启动都在服务器提取一次是否存在关联账号
        if (App.isHaveLinkAccount()) {
            // Runs only when App.isHaveLinkAccount() is set. This first fetch decides whether the
            // switch indicator shows and installs the click handler. Each click fetches again, so
            // the dialog always shows the current list.
            viewModel.getAllDeptList("", "", new ServiceCallback<List<LinkAccountBean>>() {
                @Override
                public void setResult(List<LinkAccountBean> result) {
                    // Fewer than two accounts means there is nothing to switch between, so the
                    // indicator is hidden and the list is cleared.
                    if (result != null && result.size() > 1) {//必须大于1个
                        linkAccountBeanList = result;
                        binding.mineCompanySwitch.setVisibility(View.VISIBLE);
                        binding.mineCompanyLayout.setOnClickListener(v -> {
                            viewModel.getAllDeptList("", "", new ServiceCallback<List<LinkAccountBean>>() {
                                @Override
                                public void setResult(List<LinkAccountBean> linkAccountBeans) {
                                    if (linkAccountBeans != null && linkAccountBeans.size() > 1) {//必须大于1个
                                        for (LinkAccountBean linkAccountBean : linkAccountBeans) {
                                            // Marks the logged-in user's entry as checked, so the
                                            // dialog opens with the current account selected. Only
                                            // the first match is marked.
                                            if (App.UserId().equals(linkAccountBean.getUserId())) {//和当前登录账号一致
                                                linkAccountBean.setChecked(true);
                                                break;
                                            }
                                        }
                                        linkAccountBeanList = linkAccountBeans;
                                        binding.mineCompanySwitch.setVisibility(View.VISIBLE);

                                        RecyclerView recyclerView = new RecyclerView(getContext());
                                        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                        HtItemLinkAccountAdapter itemLinkAccountAdapter = new HtItemLinkAccountAdapter(linkAccountBeanList);
                                        recyclerView.setAdapter(itemLinkAccountAdapter);
                                        // Single selection: every checked flag is cleared, then
                                        // the tapped row is checked. The bounds check skips
                                        // positions that are no longer in the list.
                                        itemLinkAccountAdapter.setOnItemClickListener((adapter12, view12, position) -> {
                                            if (position >= 0 && position < linkAccountBeanList.size()) {
                                                for (LinkAccountBean linkAccountBean : linkAccountBeanList) {
                                                    linkAccountBean.setChecked(false);
                                                }
                                                linkAccountBeanList.get(position).setChecked(true);
                                                adapter12.notifyDataSetChanged();
                                            }
                                        });

                                        TextView tv = new TextView(getContext());
                                        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        // 20dp padding on every side gives the confirm text a
                                        // large touch target.
                                        tv.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
                                        tv.setGravity(Gravity.CENTER);
                                        tv.setText(getString(R.string.oa_confirm));
                                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                                        tv.setTextSize(16);

                                        BottomFillCustomViewDialog.Builder builder = new BottomFillCustomViewDialog.Builder(getContext());
                                        // The list is added as a menu entry with no click action;
                                        // taps are handled by the adapter listener.
                                        builder.addMenu(recyclerView, null);
                                        // Confirm takes the first checked account. A switch starts
                                        // only when its user id is not empty and differs from the
                                        // current user, so confirming the current account does
                                        // nothing.
                                        builder.addMenu(tv, v12 -> {
                                            //获取选中的账号，
                                            LinkAccountBean linkAccountBean = null;
                                            for (LinkAccountBean linkAccountBean1 : linkAccountBeanList) {
                                                if (linkAccountBean1.isChecked()) {
                                                    linkAccountBean = linkAccountBean1;
                                                    break;
                                                }
                                            }
                                            if (linkAccountBean != null && !StringUtils.isEmpty(linkAccountBean.getUserId())) {
                                                if (!linkAccountBean.getUserId().equals(App.UserId())) {
                                                    //有效
                                                    changeLinkAccountClick(linkAccountBean);
                                                }
                                            }
                                        });
                                        builder.setTitle(getString(R.string.mine_switch_associated_account)).setTitleTextColor(R.color.oa_gray_hint).setCanCancel(true).setIsClickDismiss(true).create().show();

                                    } else {
                                        // A refetch with fewer than two entries hides the
                                        // indicator. The company-row click listener set earlier
                                        // stays installed.
                                        linkAccountBeanList = null;
                                        binding.mineCompanySwitch.setVisibility(View.GONE);
                                    }
                                }
                            });
                        });
                    } else {
                        linkAccountBeanList = null;
                        binding.mineCompanySwitch.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void changeLinkAccountClick(LinkAccountBean linkAccountBean) {
        // Switching only happens when chat is off. With chat enabled, the confirm button leads to
        // no action here.
        if (!App.ServerInitBean().getUserChatFlag()) {//is only使用oa数据
            //执行登录方法
            viewModel.progressDialog = new LoadingDialog(getContext(), getString(R.string.common_switching));
            viewModel.progressDialog.show();
            App.IS_LOGIN = false;
            App.saveIsLogout(false);
            //关闭线程
            ChatThreadManager.getInstance(getContext()).onDestroy();
            App.clearServer();
            RetrofitClient.releaseInstance();
            JSONRetrofitClient.releaseInstance();
            //OA重新登录一下
            reLoginLinkAccount(linkAccountBean);
        }
    }

    /**
     * 重新登录
     *
     * @param linkAccountBean 要切换到的关联账号
     */
    private void reLoginLinkAccount(LinkAccountBean linkAccountBean) {
        //清空IM的token
        App.saveIMToken("");
        // IM connection data, user info, share path, push notice and the external meeting fields
        // are reset, so none of the previous account's values carry over.
        App.saveIMServerURL("");
        App.saveIMServerFileURL("");
        App.saveImUserInfo(null);
        App.shareFilePath = "";
        App.imPushNoticeBean = null;
        HtChatMeetingManager.externalMeetingNo = "";
        HtChatMeetingManager.externalMeetingHost = "";

        LoginBean loginBean = new LoginBean();
        loginBean.setSmsCode("");
        loginBean.setClientUserInfo("");
        loginBean.setAuthSMSUuid("");
        loginBean.setTelPhone("");
        // Logs in as the linked account's show id with an empty password. It sends sonFlag "1"
        // together with the current login id and token taken from LoginAuthBean.
        loginBean.setLoginId(linkAccountBean.getUserShowId());
        loginBean.setPassword("");
        loginBean.setUserSdkKey("");
        loginBean.setLanguageType(App.language());
        //----------判断获取设备UUID
        String uniqueId = AppUtils.getUniqueID(getContext());
        String androidId = AppUtils.getAndroidId(getContext());
        String androidSerial = AppUtils.getAndroidSerial();
        // The device UUID is an MD5 hash of a fixed prefix plus the unique id, serial and Android
        // id. The same inputs always give the same value.
        String forUseDeviceUUID = "21" + uniqueId + androidSerial + androidId;
        forUseDeviceUUID = AppUtils.makeMD5(forUseDeviceUUID);
        loginBean.setDeviceUUID(forUseDeviceUUID);

        //----------------判断获取设备token
        if (StringUtils.isTrimEmpty(App.vendorDeviceToken)) {//没获取成功，重新获取
            String vendorDeviceToken = App.getVendorDeviceToken();
            App.vendorDeviceToken = vendorDeviceToken;
        }
        if (StringUtils.isTrimEmpty(App.cidDeviceToken)) {//没获取成功，重新获取
            String cidDeviceToken = App.getCidDeviceToken();
            App.cidDeviceToken = cidDeviceToken;
        }
        String deviceToken = App.vendorDeviceToken + ";" + App.cidDeviceToken;
        App.deviceToken = deviceToken;
        //-----------------判断手机厂商
        if (StringUtils.isTrimEmpty(App.manufacturer)) {//取不到重新获取
            String manufacturer = App.getManufacturer();
            App.manufacturer = manufacturer;
        }

        loginBean.setDeviceToken(App.deviceToken);
        loginBean.setMobielFirm(App.manufacturer);
        loginBean.setSonFlag("1");
        loginBean.setOldLoginId(App.LoginAuthBean().getLoginId());
        loginBean.setToken(App.LoginAuthBean().getToken());

        HtLoginUtil util = new HtLoginUtil();
        //重新登录
        util.requestServerInit(loginBean, serverInitResponse -> {
            // The loading dialog is dismissed for every response, including null. A null response
            // returns to the login screen like any other failure.
            if (viewModel.progressDialog != null) viewModel.progressDialog.dismiss();
            // Code 0 posts the switch event; onChanged then rebuilds this screen for the new
            // account.
            if (serverInitResponse != null && serverInitResponse.getCode() == 0) {
                HtLiveObserverManager.getInstance().post("key_switch_link_account_update", "");
            } else if (serverInitResponse != null && serverInitResponse.getCode() == -2) {
                //用户初次登录，需要设置初始密码流程
                startActivity(new Intent(getActivity(), ModifyPsActivity.class));
            } else {
                // Any other result shows the server message when there is one, then goes through
                // the same logged-out return to the login screen as exit.
                if (serverInitResponse != null) ToastUtils.showShort(serverInitResponse.getMsg());
                App.IS_LOGIN = false;
                App.saveIsLogout(false);
                App.clearServer();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(getContext().getPackageName() + ".com.oa8000.login.ui.login");
                startActivity(intent);
                getActivity().finish();

                RetrofitClient.releaseInstance();
                JSONRetrofitClient.releaseInstance();
            }
        });
    }

    @Override
    public void onChanged(Object info) {
        // Only refreshes when AppUtils.assertValidRequest accepts the context. initData runs again
        // in full, so listeners are set again and linked accounts are fetched again.
        if (AppUtils.assertValidRequest(getContext())) {
            //切换账号刷新
            initData();
            onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so the manager no longer delivers events to this
        // fragment once it is destroyed.
        HtLiveObserverManager.getInstance().removeObserver("key_switch_link_account_update", this);
        super.onDestroy();
    }
}

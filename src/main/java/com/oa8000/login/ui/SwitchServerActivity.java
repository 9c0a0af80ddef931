/*
 * Lets the user pick the server address the app connects to, by typing, choosing from login
 * history, pasting a full URL or scanning a QR code, then checks and saves it. The current choice
 * of server, login id and password is held in the view model's selectServerBean, which initData,
 * the history pick and the scan result set and which the share and submit actions read. The https
 * switch holds the scheme separately, so the server text is kept without a prefix and one is added
 * only when a request URL is built. A successful check saves the URL and credentials and finishes
 * with RESULT_OK, opening the login screen first when no server had been saved yet. Deletions made
 * in the history dropdown are written back to storage when the popup closes.
 */
package com.oa8000.login.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.OaPopupWindow;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.login.BR;
import com.oa8000.login.R;
import com.oa8000.login.adapter.LoginHistoryAdapter;
import com.oa8000.login.databinding.ActivitySwitchServerBinding;
import com.oa8000.login.vm.LoginHistoryVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换服务器界面
 */
public class SwitchServerActivity extends BaseActivityMVVM<ActivitySwitchServerBinding, LoginHistoryVM> {
    /**
     * 首次登陆标志
     */
    private boolean firstLoginFlag;
    /**
     * 登陆历史下拉弹框
     */
    private OaPopupWindow popupWindow;
    /**
     * 下拉弹框列表
     */
    private RecyclerView historyListView;
    /**
     * 扫码获取服务器地址请求码
     */
    private static final int AUTO_SCAN_REQUEST_CODE = 20002;
    /**
     * 历史登录数据
     */
    private List<LoginHistoryListBean> loginHistoryBeans = new ArrayList<>();
    /**
     * 历史登录列表适配器
     */
    private LoginHistoryAdapter historyAdapter;
    /**
     * 登录列表大小
     */
    private int historyListSize = 0;

    /**
     * 布局相关
     *
     * @param savedInstanceState savedInstanceState
     * @return int
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_switch_server;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的loginHistoryVM
     */
    @Override
    public int initVariableId() {
        return BR.loginHistoryVM;
    }

    /**
     * 状态栏字体使用深色
     */
    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

    /**
     * 参数相关
     */
    @Override
    public void initParam() {
        super.initParam();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initData() {
        super.initData();
        // An empty saved server marks first setup: the title changes and no back arrow is shown.
        String serverUrl = App.ServerUrl();
        if (StringUtils.isEmpty(serverUrl)) {
            firstLoginFlag = true;
            binding.navTitle.setText(getString(R.string.login_server));
            binding.navBack.setVisibility(View.GONE);
        } else {
            firstLoginFlag = false;
            binding.navTitle.setText(getResources().getString(R.string.login_change_server));
            binding.navBack.setVisibility(View.VISIBLE);
            binding.navBack.setOnClickListener(v -> finish());
        }

        //华为设备屏蔽扫一扫 与 分享
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)||
                "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            //华为设备未设置服务器，或连接演示服务器且未登录或为演示账号时隐藏
            if (StringUtils.isTrimEmpty(App.ServerUrl()) ||
                    (App.ServerUrl().contains("imdemo.example") && (TextUtils.isEmpty(App.getImUserId()) || "oash".equals(App.getImUserId())))){
                // On devices from the two listed manufacturers, share and scan are hidden when no
                // server is set, or when the server contains the listed demo host and the IM user
                // id is empty or equals the listed id. On every other device both buttons are
                // always shown.
                binding.navShare.setVisibility(View.GONE);
                binding.navScan.setVisibility(View.GONE);
            } else {
                binding.navShare.setVisibility(View.VISIBLE);
                binding.navScan.setVisibility(View.VISIBLE);
            }
        }else {
            binding.navShare.setVisibility(View.VISIBLE);
            binding.navScan.setVisibility(View.VISIBLE);
        }

        binding.navShare.setOnClickListener(v -> {
            //分享二维码
            LoginHistoryListBean selectBean = viewModel.selectServerBean.getValue();
            // Sharing needs a selected, non-blank server; otherwise the user is asked to enter
            // one.
            if (selectBean == null){
                ToastUtils.showLong(getString(R.string.login_server_url_input_tips));
                return;
            }
            String server = selectBean.getServer();

            if (StringUtils.isTrimEmpty(server)) {
                ToastUtils.showLong(getString(R.string.login_server_url_input_tips));
                return;
            }

            String url;
            int httpsFlg;
            if (binding.httpSwitch.isChecked()) {
                url = "https://" + server;
                httpsFlg = 1;
            } else {
                url = "http://" + server;
                httpsFlg = 0;
            }
            // The address is checked with the server before sharing. Only the bare server and the
            // flag are passed on, and the share screen rebuilds the prefix from the flag.
            viewModel.requestServerInit("CN", url, firstLoginFlag,error -> {
                if (error == null){
                    Intent intent = new Intent(mContext, ShareIpActivity.class);
                    intent.putExtra("shareUrl",server);
                    intent.putExtra("httpsFlg",httpsFlg);
                    startActivity(intent);
                }else {
                    ToastUtils.showLong(getString(R.string.login_server_url_input_correct_tips));
                }
            });

        });

        binding.navScan.setOnClickListener(v -> {
            //扫一扫
            XXPermissionsUtil.getInstance().with(mContext).permission("android.permission.CAMERA")
                    .showWindowTips(getString(R.string.permission_description_camera), getString(R.string.permission_description_camera_desc1))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all){
                                //获取相机权限
                                Intent newIntent = new Intent(mContext, QRcodeActivity.class);
                                newIntent.putExtra("isShowPhoto",true);
                                startActivityForResult(newIntent,AUTO_SCAN_REQUEST_CODE);
                            }else {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_not_grant));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never true means the permission was permanently refused, so the user
                            // is told to enable it manually instead.
                            if (!never){
                                ToastUtils.showShort(getString(R.string.permission_description_camera_not_grant));
                            }else {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips));
                            }
                        }
                    });
        });

        LoginBean loginBean = App.LoginBean();
        // The initial selection starts empty and is filled from the saved server URL and saved
        // credentials.
        LoginHistoryListBean historyListBean = new LoginHistoryListBean("","","");
        if (!StringUtils.isEmpty(serverUrl)) {
            if (serverUrl.startsWith("https://")) {
                binding.httpSwitch.setChecked(true);
            } else {
                binding.httpSwitch.setChecked(false);
            }
            historyListBean.setServer(serverUrl.replaceFirst("http://", "").replaceFirst("https://", ""));
        }
        // Credentials are copied only when both the login id and the password are non-empty.
        if (loginBean != null && !StringUtils.isEmpty(loginBean.getLoginId()) && !StringUtils.isEmpty(loginBean.getPassword())) {
            historyListBean.setLoginId(loginBean.getLoginId());
            historyListBean.setPassword(loginBean.getPassword());
        }
        viewModel.selectServerBean.setValue(historyListBean);

        binding.setPresenter(new SwitchServerPresenter());
        //初始化历史下拉弹框
        View view = LayoutInflater.from(this).inflate(R.layout.layout_login_history_pupup_list, null);
        this.historyListView = view.findViewById(R.id.serverHistoryList);
        historyListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The dropdown spans the full width and half of the screen height.
        popupWindow = new OaPopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                (int)(ScreenUtils.getScreenHeight(mContext)*0.5));
        // 设置弹框内容
        popupWindow.setContentView(view);
        // 设置弹框可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.color_small_transparent));
        view.measure(0, 0);

        // Must run after historyListView and popupWindow exist, because it sets the list's adapter
        // and the popup's dismiss listener.
        initLoginHistoryList();

        // The highlight uses the full saved URL with its scheme, to match history entries, which
        // keep their prefix.
        historyAdapter.setSelectBean(new LoginHistoryListBean(App.ServerUrl(),historyListBean.getLoginId(),historyListBean.getPassword()));
        //粘贴带协议的地址时自动切换http/https
        binding.editTextIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //从开头插入的http、https地址
                if (start==0&&count>8) {
                    //长度>8，说明是粘贴操作才对
                    if (s.toString().equals(getClipboardText(binding.editTextIp))&&s.toString().startsWith("http://")) {
                        binding.httpSwitch.setChecked(false);
                        binding.editTextIp.setText(s.toString().replaceFirst("http://",""));
                    }else if (s.toString().equals(getClipboardText(binding.editTextIp))&&s.toString().startsWith("https://")){
                        binding.httpSwitch.setChecked(true);
                        binding.editTextIp.setText(s.toString().replaceFirst("https://",""));
                    }
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
            }

            // Returns "" when the clipboard is empty or its first item has no text, which can
            // never equal a field longer than 8 characters.
            private String getClipboardText(EditText view) {
                ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = cm.getPrimaryClip();
                if (data != null && data.getItemCount() > 0) {
                    ClipData.Item item = data.getItemAt(0);
                    CharSequence clipText = item.getText();
                    if (clipText != null) {
                        return clipText.toString();
                    }
                }
                return "";
            }
        });
    }

    /**
     * 请求相关
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * 初始化登录历史列表
     */
    private void initLoginHistoryList() {
        //登录历史列表
        loginHistoryBeans = App.getLoginHistory();
        // historyListSize is the baseline the dismiss listener compares against to detect
        // deletions.
        historyListSize = loginHistoryBeans.size();

        historyAdapter = new LoginHistoryAdapter(R.layout.item_layout_login_history,loginHistoryBeans);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position after items were removed.
                if (position>=0&&position< loginHistoryBeans.size()){
                    //点击条目，选中当前点击的登陆信息
                    if (view.getId()==R.id.itemLayout){
                        String ip = loginHistoryBeans.get(position).getServer();
                        String loginId = loginHistoryBeans.get(position).getLoginId();
                        String passWord = loginHistoryBeans.get(position).getPassword();
                        if (ip.startsWith("https://")) {
                            ip = ip.replaceFirst("https://","");
                            binding.httpSwitch.setChecked(true);
                        }else{
                            ip = ip.replaceFirst("http://","");
                            binding.httpSwitch.setChecked(false);
                        }
                        // A fresh bean holding the stripped server becomes the selection, while
                        // the highlight below uses the original entry with its prefix.
                        LoginHistoryListBean outResponse = new LoginHistoryListBean(ip,loginId,passWord);
                        viewModel.selectServerBean.setValue(outResponse);
                        historyAdapter.setSelectBean(loginHistoryBeans.get(position));
                        popupWindow.dismiss();
                    }else if (view.getId()==R.id.itemDelete){
                        // A deletion only updates the in-memory list; it is saved when the popup
                        // is dismissed.
                        loginHistoryBeans.remove(position);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        historyListView.setAdapter(historyAdapter);

        popupWindow.setOnDismissListener(() -> {
            // Only a size change triggers a save, and within this screen deletion is the only way
            // the size changes.
            if (loginHistoryBeans.size()!=historyListSize) {
                App.saveLoginHistoryList(loginHistoryBeans);
                historyListSize = loginHistoryBeans.size();
            }
        });
    }


    /**
     * Set on the binding in initData; these are the actions for submit and for the history
     * dropdown.
     */
    public class SwitchServerPresenter {
        /**
         * 登录按钮相关事件
         */
        public void doSubmit() {
            btnConfirm();
        }

        /**
         * 显示历史纪录
         */
        public void showHistory() {
            // Toggles the dropdown, and opens it only when there is at least one history entry.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else if (loginHistoryBeans.size()>0){
                popupWindow.showAsDropDown(binding.line);
            }
        }

        /**
         * 切换服务器请求
         */
        private void btnConfirm() {

            LoginHistoryListBean selectBean = viewModel.selectServerBean.getValue();
            // 获取用户输入内容
            // 判断格式
            if (selectBean == null){
                ToastUtils.showLong(getString(R.string.login_server_url_input_tips));
                return;
            }
            String url = selectBean.getServer();

            if (url == null){
                ToastUtils.showLong(getString(R.string.login_server_url_input_tips));
                return;
            }else {
                // Surrounding spaces are trimmed before validation and display.
                url = url.trim();
                //如果是空的，直接提示请输入
                if (StringUtils.isTrimEmpty(url)) {
                    ToastUtils.showLong(getString(R.string.login_server_url_input_tips));
                    binding.editTextIp.setText(url);
                    return;
                }
                try {
                    Uri uri = Uri.parse(url);
                    if ("http".equalsIgnoreCase(uri.getScheme())){
                        url = url.replaceFirst(uri.getScheme() + "://","");
                        binding.httpSwitch.setChecked(false);
                    }else if ("https".equalsIgnoreCase(uri.getScheme())){
                        url = url.replaceFirst(uri.getScheme() + "://","");
                        binding.httpSwitch.setChecked(true);
                    }
                }catch (Exception ignored){
                }

                // The field shows the stripped address, and the prefix is then re-added from the
                // switch state.
                binding.editTextIp.setText(url);

                if (binding.httpSwitch.isChecked()) {
                    url = "https://" + url;
                } else {
                    url = "http://" + url;
                }
            }

            String finalUrl = url;
            KLog.e("devlog", "url:" + finalUrl);

            // The loading dialog stays up until the check's callback dismisses it.
            viewModel.progressDialog = new LoadingDialog(mContext);
            viewModel.progressDialog.show();
            // 校验服务器地址
            viewModel.requestServerInit("CN", finalUrl, firstLoginFlag,error -> {
                viewModel.progressDialog.dismiss();
                if (error == null){
                    // 保存当前服务器地址
                    App.saveServerUrl(finalUrl);
                    // 更新登录账号信息
                    LoginBean loginBean = App.LoginBean();
                    if (loginBean != null) {
                        // Only non-empty values from the selection overwrite the saved id and
                        // password.
                        if (!StringUtils.isEmpty(viewModel.selectServerBean.getValue().getLoginId())) {
                            loginBean.setLoginId(viewModel.selectServerBean.getValue().getLoginId());
                        }
                        if (!StringUtils.isEmpty(viewModel.selectServerBean.getValue().getPassword())) {
                            loginBean.setPassword(viewModel.selectServerBean.getValue().getPassword());
                        }
                    }
                    App.saveLoginBean(loginBean);
                    // On first setup the login screen is opened with CLEAR_TOP before this screen
                    // finishes.
                    if (firstLoginFlag) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    ((Activity) mContext).setResult(Activity.RESULT_OK);
                    ((Activity) mContext).finish();
                }else {
                    // On failure the error text from the check is shown and the screen stays open.
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTO_SCAN_REQUEST_CODE){
            // Only an OK result that carries the URL extra is used. A flag of 1 turns the switch
            // on, and anything else turns it off.
            if (resultCode == RESULT_OK&&data!=null&&data.hasExtra("20002_url")){
                // 获取二维码扫描结果 url
                String url = data.getStringExtra("20002_url");
                // 是否为https链接
                int httpsFlg = data.getIntExtra("20002_httpsFlg",0);
                binding.httpSwitch.setChecked(httpsFlg == 1);
                LoginHistoryListBean loginHistoryListBean = viewModel.selectServerBean.getValue();
                if (loginHistoryListBean!= null){
                    loginHistoryListBean.setServer(url);
                }
                // setValue is called again even when the same bean was edited in place, so the new
                // server is published to observers.
                viewModel.selectServerBean.setValue(loginHistoryListBean);
            }
        }
    }
}

/*
 * Hosts the main screen after login: a bottom tab bar whose tabs show fragments for messages,
 * files, a portal or workstation, contacts and the user's own page. Which tabs exist depends on
 * server and app flags read from App, and the fragment list and the tab title list are built in
 * the same order, so one position means the same tab in both. On startup initData builds the tabs,
 * picks the stored tab, starts chat data loading or the non-chat message path, wires unread
 * badges, and installs static callbacks in AppCallListener that other modules call for bills,
 * documents, system messages and module jumps. It then runs CA activation, a login prompt dialog,
 * an update check and notification permission checks. A linked-account switch event arrives
 * through onChanged and tears down and rebuilds the tabs through reloadView.
 */
package com.oa8000.main.dashboard.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.unifysdk.api.BJCAUnityManager;
import cn.org.bjca.unifysdk.bean.unify.BJCAInitInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyUserInfo;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyReqCertResult;
import cn.org.bjca.unifysdk.enums.BJCACardIdType;
import cn.org.bjca.unifysdk.enums.BJCAProjectType;

import com.gyf.immersionbar.ImmersionBar;
import com.heytap.msp.push.HeytapPushManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingWaitActivity;
import com.oa8000.chat.chatPage.ui.HtChatCallSingleActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ContactsExternalFragment;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.manager.HtLiveObserverImpl;
import com.oa8000.common.manager.HtLiveObserverManager;
import com.oa8000.common.model.trace.TraceInstanceIndexSimpleModel;
import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.AppResultCall;
import com.oa8000.common.service.JumpModuleListener;
import com.oa8000.common.service.SendBillsCallListener;
import com.oa8000.common.service.SendDocumentCallListener;
import com.oa8000.common.service.SystemMsgCallListener;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.fragment.HtDocumentMainFragment;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.dialog.SystemBottomDialog;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.dashboard.entity.OaTabBarBean;
import com.oa8000.main.dashboard.ui.fragments.ContactsFragment;
import com.oa8000.main.dashboard.ui.fragments.MessageFragment;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtml;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtmlNew;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtmlThird;
import com.oa8000.main.dashboard.ui.fragments.WorkStationFragment;
import com.oa8000.main.dashboard.views.OaTabBar;
import com.oa8000.main.dashboard.vm.DashboardVM;
import com.oa8000.main.databinding.ActivityDashboardBinding;
import com.oa8000.main.dialog.AppUpdateDialog;
import com.oa8000.main.menu.manager.JumpMenuManager;
import com.oa8000.main.utils.HtModuleJumpUtil;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceRelevanceListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with HtLiveObserverManager under the linked-account update key, so onChanged is its
 * reaction to an account switch. The base class supplies binding and viewModel, and the layout and
 * binding variable id come from the two init methods below.
 */
public class DashboardActivity extends BaseActivityMVVM<ActivityDashboardBinding, DashboardVM> implements HtLiveObserverImpl {
    /**
     * True for the two seconds after a first back press; a second press inside that window sends
     * the user to the home screen instead of showing the toast again.
     */
    private boolean isExit = false;
    /**
     * Fragments by tab position, kept parallel to mTabBarTitles; each added fragment's tag is its
     * position as a string, which hideAllFragment, commitChangeIndex and removeAllFragment look
     * up.
     */
    private List<Fragment> mFragments;
    /**
     * Tab descriptors by position; each bean's id, not its position, is what
     * App.saveSwitchFragmentIndex stores.
     */
    private List<OaTabBarBean> mTabBarTitles;
    /**
     * Created once and reused on each rebuild, so the user's own tab keeps the same bean object
     * across account switches.
     */
    private OaTabBarBean mineTabBarBean;
    /**
     * Survives rebuilds unless its position in the tab list changes, so its state is not lost when
     * the other tabs are replaced.
     */
    private MineFragment mineFragment;
    /**
     * Polls for the IM server address; cancelled when initChatSdk restarts or the activity is
     * destroyed.
     */
    private Timer imLoginTimer;
    private TimerTask imLoginTimerTask;
    /**
     * Font scale captured at the end of initData; onConfigurationChanged compares against it to
     * decide whether to restart the app.
     */
    private float fontScale;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated by the base class into the binding.
        return R.layout.activity_dashboard;
    }

    @Override
    public int initVariableId() {
        // Binding variable that receives the view model.
        return BR.modelVM;
    }

    @Override
    public void initData() {
        // Start and end log lines bracket the whole startup so its duration can be read from the
        // log.
        KLog.e("zzc", "启动时间 DashboardActivity initData() start");
        // Status bar uses dark text because statusBarFontColorDark returns true; the keyboard flag
        // is turned off here just as keyboardEnable reports.
        ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(navigationColor()).statusBarDarkFont(statusBarFontColorDark()).init();
        // Fragments must be built before the titles and before any tab is selected, because the
        // tab listener below indexes into mFragments.
        initFragment();
        initBottomTitle();

        // The tab bar reports a position, which commitChangeIndex turns into a fragment and a
        // stored tab id.
        binding.bottomTab.setTabBarListener(new OaTabBar.OaTabBarListener() {
            @Override
            public void onChangeCurrentIndex(Integer index) {
                commitChangeIndex(index);
            }
        });

        // Friends-only and external users always start on tab id 0 (messages). Otherwise a stored
        // id of -1 means no choice yet: chat users get 0, home types 0 and 1 get 1 (the working
        // tab), other home types get 2 (contacts). Example: no chat flag, home type 1, nothing
        // stored gives id 1.
        if (App.IsOnlyFriendFlag() || App.IsExternalUserFlag()) {
            App.saveSwitchFragmentIndex(0);
        } else {
            if (App.getSwitchFragmentIndex() == -1) {
                if (App.ServerInitBean().getUserChatFlag()) {
                    App.saveSwitchFragmentIndex(0);
                } else {
                    if (App.IsHomeTypeFlag() == 0 || App.IsHomeTypeFlag() == 1) {
                        App.saveSwitchFragmentIndex(1);
                    } else {
                        App.saveSwitchFragmentIndex(2);
                    }
                }
            }
        }
        // Passes the stored tab id, not a position, so the bar finds the matching entry even when
        // optional tabs shift positions.
        binding.bottomTab.setCurrentId(App.getSwitchFragmentIndex());
        // init must run before initObserver, which is called only here and not again from
        // reloadView.
        viewModel.init(DashboardActivity.this);
        viewModel.initObserver();
        // With the chat flag set, the built-in IM path is used; otherwise the older chat thread
        // manager feeds the message tab.
        if (App.ServerInitBean().getUserChatFlag()) {
            // Caches are cleared first so contacts and groups from a previous account are not
            // mixed with the ones loaded from the local database.
            ChatMemCache.clearAll();
            ChatMemCache.initContactFromLocalDb(mContext);
            ChatMemCache.initGroupFromLocalDb(mContext);
            // Registration with the IM service is delayed until its server address is known; see
            // initChatSdk.
            initChatSdk();

            // Handler is bound to the looper of the calling thread, so the badge update runs on
            // that thread; only the message code compared below refreshes the slot 0 badge.
            RecentContactUtil.instance(DashboardActivity.this).loadDbMessageSets(new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Any other message code from the loader is ignored.
                    if (msg.what == 4194305) {
                        binding.bottomTab.setBadge(0, RecentContactUtil.instance(mContext).getTotalUnReadMessageNum());
                    }
                }
            });

            // Both message-set events recompute the total unread count from RecentContactUtil
            // rather than trusting the event value.
            LiveEventBus.get("im_message_set_change").observe(DashboardActivity.this, value -> {
                binding.bottomTab.setBadge(0, RecentContactUtil.instance(mContext).getTotalUnReadMessageNum());
            });

            // Updates to a session's info can change its unread count, so the badge is recomputed
            // here too.
            LiveEventBus.get("im_message_set_info_update").observe(DashboardActivity.this, value -> {
                binding.bottomTab.setBadge(0, RecentContactUtil.instance(mContext).getTotalUnReadMessageNum());
            });

            // Friend-request counts exist only when the chat version supports friends; the
            // contacts slot badge uses the combined count from App, not the event value.
            if (ChatVersionManager.isHasFriendFlag()) {
                LiveEventBus.get("im_friend_new_unread_num_change", Integer.class).observe(DashboardActivity.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer value) {
                        binding.bottomTab.setBadge(2, App.getContactsAllUnreadNum());
                    }
                });
                // The organisation invite count feeds the same combined badge, so a change in
                // either source recomputes it.
                if (ChatVersionManager.isHasV531Flag() && App.isImHaveXy()) {
                    LiveEventBus.get("im_friend_my_organize_unread_num_change", Integer.class).observe(DashboardActivity.this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer value) {
                            binding.bottomTab.setBadge(2, App.getContactsAllUnreadNum());
                        }
                    });
                }
            }

            //im启动分享文件
            if (!StringUtils.isEmpty(App.shareFilePath)) {
                // Waits two seconds before opening the contact picker, giving the chat setup above
                // time to start; the shared path is cleared after launch so it is offered only
                // once.
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(mContext, ContactSelectActivity.class);
                    // Picker mode value read by ContactSelectActivity.
                    intent.putExtra("type", 2097159);
                    intent.putExtra("shareFilePath", App.shareFilePath);
                    startActivity(intent);
                    App.shareFilePath = "";
                }, 2000);
            }

            //im启动加入会议
            if (!StringUtils.isEmpty(HtChatMeetingManager.externalMeetingNo)) {
                // Join is offered unless both the server URL and the link's host are set and
                // differ. Example: server URL with host a.example and a meeting link for b.example
                // shows the mismatch toast and skips the join screen; an empty link host always
                // allows the join.
                boolean showJoinFlag = true;
                if (!StringUtils.isEmpty(App.ServerUrl())) {
                    Uri uri = Uri.parse(App.ServerUrl());
                    if (!StringUtils.isEmpty(HtChatMeetingManager.externalMeetingHost) && !HtChatMeetingManager.externalMeetingHost.equals(uri.getHost())) {
                        ToastUtils.showLong(getString(R.string.chat_meeting_server_mismatch));
                        showJoinFlag = false;
                    }
                }
                if (showJoinFlag) {
                    // Same two-second delay as the share path, then opens the waiting screen
                    // marked as coming from a link.
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(mContext, HtChatMeetingWaitActivity.class);
                        intent.putExtra("meetingNo", HtChatMeetingManager.externalMeetingNo);
                        intent.putExtra("isLink", true);
                        startActivity(intent);

                    }, 2000);
                }
            }
        } else {
            // Non-chat path: loads emoji data, the recent list and the unread count through
            // ChatThreadManager.
            ChatThreadManager.getInstance(mContext).loadChatFace();
            ChatThreadManager.getInstance(mContext).initMsgRecentList();
            ChatThreadManager.getInstance(mContext).initMsgUnreadNum();
            // Here the event value itself is the unread count shown on slot 0.
            LiveEventBus.get("oa_chat_recent_message_update", Integer.class)
                    .observe(DashboardActivity.this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer value) {
                            binding.bottomTab.setBadge(0, value);
                        }
                    });
        }

        // Each setter replaces a static listener in AppCallListener, so the most recently created
        // dashboard owns these callbacks.
        setSendBillsCallListener();
        setSendDocumentCallListener();
        setSystemMsgCallListener();
        setJumpModuleListener();
        // Called for its effect of preparing the app file cache path; the returned value is not
        // used here.
        StorageUtils.getAppFileCachePath(mContext);
        KLog.e("zzc", "启动时间 DashboardActivity initData() end");
        // CA activation and the login prompt both make network calls whose results arrive later
        // through callbacks.
        caActivate();
        getLoginPrompt();

        // Online-edit mark is fetched only when both the chat version and the file center support
        // it.
        if (ChatVersionManager.isHasV515Flag()) {
            if (App.IsHaveFileCenterFlag()) {
                HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
                htDocumentApi.getEditOnlineMark();
            }
        }

        if (ChatVersionManager.isHasV518Flag()) {
            // Loads the CSS and JS used to render message cards on chat versions that have them.
            new ImSessionUtil(mContext).getMsgCardCssJs();
        }

        // For this build flag only a toast warns about disabled notifications; the dialog path is
        // in setNotification.
        if (App.ISTONGQIAO) {
            boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            if (!isOpened) {
                ToastUtils.showLong(getString(R.string.push_notifications_not_enabled));
            }
        }

        // App decides whether enough time has passed since the last check; the check time is saved
        // only when the server returned a bean.
        if (App.isNeedCheckUpdate()) {
            viewModel.checkAppUpdate(appUpdateBean -> {
                if (appUpdateBean != null) {
                    App.setCheckAppUpdateTime();
                    int versionCode = AppUtils.getAppVersionCode(mContext);
                    // Dialog shows only when the server's version code is strictly higher than the
                    // installed one; the force flag is passed to the dialog.
                    if (appUpdateBean.getVersionCode() > versionCode) {
                        new AppUpdateDialog(mContext, appUpdateBean.getForceFlag()).show();
                    }
                }
            });
        }
        // Runs after the update check is started, so both can show a dialog during the first
        // launch.
        setNotification();
        // Baseline for onConfigurationChanged; taken from the current resources at the end of
        // startup.
        fontScale = getResources().getConfiguration().fontScale;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registers this activity for account-switch events; onDestroy removes it under the same
        // key.
        HtLiveObserverManager.getInstance().observer("key_switch_link_account_update", this);
    }

    @Override
    public Boolean statusBarFontColorDark() {
        // Dark status bar text for the light dashboard background.
        return true;
    }

    @Override
    public Boolean keyboardEnable() {
        return false;
    }

    @Override
    public Boolean isEnableSocketNetState() {
        // This screen opts out of the base class's socket network state handling.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.e("zzc", "DashboardActivity HtSingleChatCallActivity onStart()");
        // If an ongoing one-to-one call left its screen and the call manager is still busy, coming
        // back to the dashboard reopens the call screen, so the call stays in front.
        if (App.ServerInitBean().getUserChatFlag()) {
            if (ChatVersionManager.isHasMultimediaFlag()) {
                if (HtChatCallSingleActivity.returnHtSingleChatCallActivity && ChatCallManager.isBusy) {
                    Intent intent = new Intent(DashboardActivity.this, HtChatCallSingleActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the manual call from onChanged.
        KLog.e("zzc", "启动时间 DashboardActivity onResume() start");
        // OPPO、一加、realme 设备申请通知权限
        if ((Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                || Build.MANUFACTURER.equalsIgnoreCase("OnePlus")
                || Build.MANUFACTURER.equalsIgnoreCase("realme")
        )
                && HeytapPushManager.isSupportPush(this)) {//OPPO
            // For the three manufacturer names listed, when their push SDK reports support, the
            // SDK's own notification permission request is used instead of the dialog in
            // setNotification.
            HeytapPushManager.requestNotificationPermission();//OPPO
        }

        // Friend and organisation invite counts are refreshed on each resume so the contacts badge
        // follows changes made on other screens.
        if (App.ServerInitBean().getUserChatFlag() && ChatVersionManager.isHasFriendFlag()) {
            viewModel.friendGetApplyCount();
            if (ChatVersionManager.isHasV531Flag() && App.isImHaveXy()) {
                viewModel.myOrgGetInviteCount();
            }
        }
    }

    @Override
    protected void onPause() {
        KLog.e("zzc", "DashboardActivity HtSingleChatCallActivity onPause()");
        super.onPause();
    }

    /**
     * First press arms isExit and shows a toast; a delayed reset after 2000 ms disarms it. A
     * second press inside that window launches the home screen, which leaves this activity running
     * in the background instead of finishing it.
     */
    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort(getString(R.string.press_again_to_exit));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {//退回到桌面
            // Home intent with a new-task flag so it can be started from this activity's task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Must match the key used in initViewObservable, or this activity would keep receiving
        // events after it is gone.
        HtLiveObserverManager.getInstance().removeObserver("key_switch_link_account_update", this);
        if (imLoginTimer != null) {
            // Stops polling so the timer task no longer calls back into a destroyed activity.
            imLoginTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the fragment list in the exact order initBottomTitle builds titles: message, optional
     * file center, optional portal or workstation, contacts, then the user's own page. Changing a
     * condition here without the same change in initBottomTitle breaks the position match that tab
     * switching and result forwarding depend on.
     */
    private void initFragment() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        // The chat flag picks the IM recent-message list or the older message fragment for
        // position 0.
        if (App.ServerInitBean().getUserChatFlag()) {
            mFragments.add(new RecentMsgFragment());
        } else {
            mFragments.add(new MessageFragment());
        }
        if (App.IsHaveFileCenterFlag()) {
            mFragments.add(new HtDocumentMainFragment());
        }
        // Older server versions always get the first HTML portal; later branches depend on
        // external-user and home-type flags.
        if (VersionControl.get9OrBeforeVersionRank()) {
            mFragments.add(new PortalFragmentHtml());
        } else {
            // External users on a chat version that supports it get a portal only on an external
            // platform; otherwise no working tab is added, matching initBottomTitle.
            if (ChatVersionManager.isHasV531Flag() && App.IsExternalUserFlag()) {
                if (App.isImExternalPlatform()) {
                    if (App.IsHomeTypeFlag() == 1) {
                        mFragments.add(new PortalFragmentHtmlThird());
                    } else {
                        // Portal type 1 and 2 choose the two HTML portals, any other value the
                        // native workstation.
                        if (App.getIsH5Protal() == 1) {
                            mFragments.add(new PortalFragmentHtml());
                        } else if (App.getIsH5Protal() == 2) {
                            mFragments.add(new PortalFragmentHtmlNew());
                        } else {
                            mFragments.add(new WorkStationFragment());
                        }
                    }
                }
            } else {
                // Home type 0 uses the portal type choice, home type 1 the third HTML portal, and
                // any other type adds no working tab.
                if (App.IsHomeTypeFlag() == 0) {
                    if (App.getIsH5Protal() == 1) {
                        mFragments.add(new PortalFragmentHtml());
                    } else if (App.getIsH5Protal() == 2) {
                        mFragments.add(new PortalFragmentHtmlNew());
                    } else {
                        mFragments.add(new WorkStationFragment());
                    }
                } else if (App.IsHomeTypeFlag() == 1) {
                    mFragments.add(new PortalFragmentHtmlThird());
                }
            }
        }

        // Friends-only and external users get the external contacts list; everyone else the
        // regular one.
        if (App.IsOnlyFriendFlag() || App.IsExternalUserFlag()) {
            mFragments.add(new ContactsExternalFragment());
        } else {
            mFragments.add(new ContactsFragment());
        }
        // mFragments.size() at this point is the position the user's own fragment will take.
        // Example: with the file center its tag was "4"; after a switch that drops the file center
        // the new position is 3, so "3" differs and the old fragment is removed and replaced. When
        // the position is unchanged the same instance is reused.
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        } else if (mineFragment.isAdded() && !(mFragments.size() + "").equals(mineFragment.getTag())) {
            // Removed immediately rather than committed later, so the tag is free before
            // commitChangeIndex adds a fragment under it.
            getSupportFragmentManager().beginTransaction().remove(mineFragment).commitNowAllowingStateLoss();
            mineFragment = new MineFragment();
        }
        mFragments.add(mineFragment);
    }

    /**
     * Each bean holds a tab id, a title and selected and normal icons; ids are 0 message, 4 file,
     * 1 working, 2 contacts and 3 the user's page, independent of position.
     */
    private void initBottomTitle() {
        if (mTabBarTitles == null) {
            mTabBarTitles = new ArrayList<>();
        } else {
            mTabBarTitles.clear();
        }
        mTabBarTitles.add(new OaTabBarBean(0, R.string.tab_message, R.mipmap.main_tab_message_s, R.mipmap.main_tab_message));
        // Same conditions as initFragment, so the title at each position describes the fragment at
        // the same position.
        if (App.IsHaveFileCenterFlag()) {
            mTabBarTitles.add(new OaTabBarBean(4, R.string.tab_file, R.mipmap.main_tab_file_s, R.mipmap.main_tab_file));
        }
        if (VersionControl.get9OrBeforeVersionRank()) {
            mTabBarTitles.add(new OaTabBarBean(1, R.string.tab_working, R.mipmap.main_tab_working_s, R.mipmap.main_tab_working));
        } else {
            if (ChatVersionManager.isHasV531Flag() && App.IsExternalUserFlag()) {
                if (App.isImExternalPlatform()) {
                    mTabBarTitles.add(new OaTabBarBean(1, R.string.tab_working, R.mipmap.main_tab_working_s, R.mipmap.main_tab_working));
                }
            } else {
                if (App.IsHomeTypeFlag() == 0 || App.IsHomeTypeFlag() == 1) {
                    mTabBarTitles.add(new OaTabBarBean(1, R.string.tab_working, R.mipmap.main_tab_working_s, R.mipmap.main_tab_working));
                }
            }
        }

        mTabBarTitles.add(new OaTabBarBean(2, R.string.tab_contact, R.mipmap.main_tab_contacts_s, R.mipmap.main_tab_contacts));
        if (mineTabBarBean == null) {
            mineTabBarBean = new OaTabBarBean(3, R.string.tab_mine, R.mipmap.main_tab_mine_s, R.mipmap.main_tab_mine);
        }
        // The reused bean is appended last, matching the user's own fragment at the end of
        // mFragments.
        mTabBarTitles.add(mineTabBarBean);
        // The bar is reset with the new list on each rebuild.
        binding.bottomTab.setTabTitle(mTabBarTitles);
    }

    /**
     * Receives a position; stores the tab's id so the choice survives restarts even if optional
     * tabs move it. Example: titles [message, file, working, contacts, mine] and position 2 stores
     * id 1.
     */
    private void commitChangeIndex(int index) {
        App.saveSwitchFragmentIndex(mTabBarTitles.get(index).getId());
        // Hides every tagged fragment in its own committed transaction before this one shows or
        // adds the selected one.
        hideAllFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 设置过渡效果
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        // A fragment already added under this position's tag is shown again with its state;
        // otherwise the list entry is added under that tag.
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(index + "");
        if (mFragment != null) {
            ft.show(mFragment);
        } else {
            Fragment fragment = mFragments.get(index);
            ft.add(R.id.frameLayout, fragment, index + "");
        }
        // Allows the commit after state has been saved, accepting that the change can be lost if
        // the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Looks up by tag for every position in mFragments; positions never shown yet have no fragment
     * and are skipped.
     */
    private void hideAllFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment mFragment = getSupportFragmentManager().findFragmentByTag(i + "");
            if (mFragment != null) {
                ft.hide(mFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Polls every 300 ms, starting after 500 ms, on the timer's background thread until
     * App.IMServerURL is not blank, then registers the chat client once and stops. A running timer
     * is cancelled first so repeated calls from reloadView do not leave two pollers.
     */
    private void initChatSdk() {
        if (imLoginTimer != null) {
            imLoginTimer.cancel();
        }
        // Local final copy lets the task cancel its own timer even if the field is replaced by a
        // later call.
        final Timer timer = new Timer();
        imLoginTimer = timer;
        imLoginTimerTask = new TimerTask() {
            public void run() {
                // 等到 IM 服务地址可用后再注册客户端
                if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                    ChatClient.instance().registerClient(getApplication(), DashboardActivity.this);
                    // Cancels the task, then the timer thread, so registration happens only once
                    // per timer.
                    cancel();
                    timer.cancel();
                }
            }
        };
        imLoginTimer.schedule(imLoginTimerTask, 500, 300);
    }

    private void setSendBillsCallListener() {
        // Called by chat to attach approval bills: opens the relevance list in chat mode with
        // request code 10004; the result comes back through chooseBillsCall.
        AppCallListener.sendBillsCallListener = new SendBillsCallListener() {
            @Override
            public void startActivityForChooseBills(Activity activity) {
                Intent billsIntent = new Intent(activity, TraceRelevanceListActivity.class);
                billsIntent.putExtra("tracePageMark", 1);
                billsIntent.putExtra("traceMark", 0);
                billsIntent.putExtra("isChat", true);
                activity.startActivityForResult(billsIntent, 10004);
            }

            @Override
            public void chooseBillsCall(Intent data, AppResultCall appResultCall) {
                // Reads the selected items from the result extras as a JSON list of models.
                List<TraceOtherViewModel> list =
                        JsonUtil.jsonToArrayList(data.getExtras().getString("relevanceFormModel"),
                                TraceOtherViewModel.class);
                // Each selected item becomes one JSON object with page mark, start time, id,
                // title, applicant and creator; an item whose put throws is skipped and the rest
                // are still sent. No selection yields "[]".
                JSONArray jsonArray = new JSONArray();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        TraceOtherViewModel model = list.get(i);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("pageMark", model.getPageMark());
                            json.put("startTime", model.getTrace_start_time());
                            json.put("id", model.getTraceInstanceIndexId());
                            json.put("title", model.getTraceTitle());
                            json.put("applyName", model.getUser_name());
                            json.put("create_user_id", model.getCreate_user_id());
                            jsonArray.put(json);
                        } catch (JSONException e) {
                        }
                    }
                }
                appResultCall.resultCall(jsonArray.toString());
            }

            @Override
            public void viewBillsCall(String jsonStr, Context context) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String contentJsonStr = JsonUtil.getJasonValue(jsonObject, "content", "");
                    String instanceIndexId = JsonUtil.getJasonValue(jsonObject, "msgId", "");
                    if ("".equals(contentJsonStr)) {
                        contentJsonStr = "{}";
                    }
                    JSONObject contentJson = new JSONObject(contentJsonStr);
                    String msgTitle = JsonUtil.getJasonValue(contentJson, "msgTitle", "");
                    // Detail screen opens only after the server returns the instance; its wait
                    // flag picks page mark 2 (waiting for this user) or 8 with the chat marker.
                    TraceNetApi.getInstance().getTraceInstanceIndexById(instanceIndexId, "", (TraceInstanceIndexSimpleModel traceInstanceIndex) -> {
                        Intent intent = new Intent(context, TraceDetailActivity.class);
                        intent.putExtra("traceMark", 0);
                        if (traceInstanceIndex.isWaitFlg()) {
                            intent.putExtra("traceListPageMark", 2);
                            intent.putExtra("tracePageMark", 2);
                        } else {
                            intent.putExtra("traceListPageMark", 8);
                            intent.putExtra("tracePageMark", 8);
                            intent.putExtra("traceIsChat", true);
                        }
                        intent.putExtra("traceDetailTitle", msgTitle);
                        intent.putExtra("traceInstanceIndexId", instanceIndexId);
                        context.startActivity(intent);
                    });
                } catch (JSONException e) {
                }
            }
        };
    }

    private void setSendDocumentCallListener() {
        // Document picker restricted to the document center, opened with request code 2; the
        // result comes back through chooseDocumentCall.
        AppCallListener.sendDocumentCallListener = new SendDocumentCallListener() {
            @Override
            public void startActivityForChooseDocument(Activity activity) {
                Intent intent = new Intent();
                intent.setClass(mContext, UploadMainActivity.class);
                intent.putExtra("mode", 0);
                intent.putExtra("onlyDocCenterMark", true);
                activity.startActivityForResult(intent, 2);
            }

            @Override
            public void chooseDocumentCall(Intent data, AppResultCall appResultCall) {
                // Selected files come back as a parcelable list under the upload attachments key.
                List<FileEntity> list = data.getExtras().getParcelableArrayList("upload_attachments");
                JSONArray jsonArray = new JSONArray();
                // One JSON object per file with id, name, readable size, modify time and user. The
                // try wraps the whole loop, so a failing put stops the loop and only the entries
                // built before it are sent.
                try {
                    for (FileEntity fileEntity : list) {
                        JSONObject json = new JSONObject();
                        json.put("msgId", fileEntity.getFileId());
                        json.put("msgTitle", fileEntity.getFileName());
                        json.put("fileSize", FileUtil.fileSizeToString(fileEntity.getFileSize()));
                        json.put("modifyTime", fileEntity.getModifiedTime());
                        json.put("modifyUser", fileEntity.getModifiedUser());
                        jsonArray.put(json);
                    }
                } catch (JSONException e) {
                }
                appResultCall.resultCall(jsonArray.toString());
            }

            @Override
            public void viewDocumentCall(Context context, String jsonStr, String path, AppResultCall resultCall) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String contentJsonStr = JsonUtil.getJasonValue(jsonObject, "content", "");
                    String fileId = JsonUtil.getJasonValue(jsonObject, "msgId", "");
                    if ("".equals(contentJsonStr)) {
                        contentJsonStr = "{}";
                    }
                    JSONObject contentJson = new JSONObject(contentJsonStr);
                    // Directory parts are stripped from the message title before it is used as a
                    // local file name.
                    String currentFileName = fileNameOnly(JsonUtil.getJasonValue(contentJson, "msgTitle", ""));
                    String currentFileType = "";
                    String tempFileName = currentFileName;
                    // Type is the text after the last dot and the base name the text before it.
                    // Example: "plan.v2.docx" gives type "docx" and base "plan.v2"; a name without
                    // a dot keeps an empty type.
                    if (currentFileName.contains(".")) {
                        currentFileType = currentFileName.substring(currentFileName.lastIndexOf(".") + 1);
                        tempFileName = currentFileName.substring(0, currentFileName.lastIndexOf("."));
                    }

                    FileEntity entityTemp = new FileEntity();
                    entityTemp.setFileId(fileId);
                    entityTemp.setFileType(currentFileType);
                    entityTemp.setTempFileName(tempFileName);
                    entityTemp.setFileName(currentFileName);

                    String msgContent = JsonUtil.getJasonValue(contentJson, "msgContent", "");
                    if (!"".equals(msgContent)) {
                        // the chat writes "label: size", the server "label：(size)"
                        String sizeStr = new JSONArray(msgContent).get(1).toString().split("[：:]")[1].replace("(", "").replace(")", "").trim();
                        sizeStr = sizeStr.toUpperCase();
                        double fileSize = 0d;
                        // KB, MB and GB are tested before plain B because all end in B. Example:
                        // "1.5MB" gives 1.5 times 1048576, which is 1572864 bytes; a value with no
                        // known suffix leaves the size at 0.
                        if (sizeStr.endsWith("KB")) {
                            fileSize = Double.parseDouble(sizeStr.substring(0, sizeStr.indexOf("KB"))) * 1024;
                        } else if (sizeStr.endsWith("MB")) {
                            fileSize = Double.parseDouble(sizeStr.substring(0, sizeStr.indexOf("MB"))) * 1024 * 1024;
                        } else if (sizeStr.endsWith("GB")) {
                            fileSize = Double.parseDouble(sizeStr.substring(0, sizeStr.indexOf("GB"))) * 1024 * 1024 * 1024;
                        } else if (sizeStr.endsWith("B")) {
                            fileSize = Double.parseDouble(sizeStr.substring(0, sizeStr.indexOf("B")));
                        }
                        // The fraction is dropped when stored as a long.
                        entityTemp.setFileSize(new Double(fileSize).longValue());
                    }

                    String fileCachePath = StorageUtils.getFileCachePath(mContext);
                    // With no path given the file goes straight into the cache directory, and a
                    // clash gets a numbered name. Example: if report.pdf exists, report(1).pdf,
                    // report(2).pdf and so on are tried up to 999, and the first free one is used.
                    if (StringUtils.isEmpty(path)) {
                        File tempFile = new File(fileCachePath, entityTemp.getFileName());
                        if (tempFile.exists()) {
                            for (int i = 1; i < 1000; i++) {
                                entityTemp.setFileName(tempFileName + "(" + i + ")" + "." + currentFileType);
                                tempFile = new File(fileCachePath, entityTemp.getFileName());
                                if (!tempFile.exists()) {
                                    break;
                                }
                            }
                            // If every numbered name up to 999 is taken, the last candidate is
                            // deleted so the download can use it.
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                        }
                    } else {
                        // A path already inside the cache directory names the exact local file;
                        // any other path is treated as a subdirectory of the cache directory.
                        if (path.contains(fileCachePath)) {
                            entityTemp.setFileName(path.substring(path.lastIndexOf("/") + 1));
                        } else {
                            fileCachePath = fileCachePath + File.separator + path;
                        }
                    }

                    entityTemp.setDownloadPath(fileCachePath);

                    // Checked again with the final name and directory; an existing file opens at
                    // once, otherwise the upload API fetches and shows it.
                    File tempFile2 = new File(fileCachePath, entityTemp.getFileName());
                    if (tempFile2.exists()) {
                        FileUtils.openFile(mContext, tempFile2);
                    } else {
                        FileUploadApi fileUploadApi = new FileUploadApi();
                        fileUploadApi.viewFileAction(context, entityTemp);
                    }
                    if (resultCall != null) {
                        // Reports the path the file is expected at, whether it was opened or is
                        // still downloading.
                        resultCall.resultCall(fileCachePath + File.separator + entityTemp.getFileName());
                    }
                } catch (JSONException e) {
                }
            }
        };
    }

    /**
     * Returns the last segment after either slash type so a title cannot point into another
     * directory. Example: "a/b\\c.txt" gives "c.txt"; null, "." and ".." give "".
     */
    private static String fileNameOnly(String name) {
        if (name == null) {
            return "";
        }
        String result = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (".".equals(result) || "..".equals(result)) {
            return "";
        }
        return result;
    }

    private void setSystemMsgCallListener() {
        // Turns a system message's JSON into a jump parameter object. Title and msgId are copied
        // only when a title is present, and the other keys only when present. The catch swallows
        // any error, so the jump below still runs with whatever was gathered before it.
        AppCallListener.systemMsgCallListener = new SystemMsgCallListener() {
            @Override
            public void startActivityForSystemMsg(Activity activity, String jsonStr) {
                JSONObject jsonObject;
                String linkType = "";
                String linkId = "";
                JSONObject params = new JSONObject();
                try {
                    jsonObject = new JSONObject(jsonStr);
                    if(!TextUtils.isEmpty(JsonUtil.getJasonValue(jsonObject, "title")))
                    {
                        params.put("msgTitle", JsonUtil.getJasonValue(jsonObject, "title"));
                        params.put("msgId", JsonUtil.getJasonValue(jsonObject, "msgId"));
                    }
                    if(jsonObject.has("appId")) params.put("appId", JsonUtil.getJasonValue(jsonObject, "appId"));
                    linkType = JsonUtil.getJasonValue(jsonObject, "linkType");
                    linkId = JsonUtil.getJasonValue(jsonObject, "linkId");
                    if(jsonObject.has("answerMode")) params.put("answerMode", JsonUtil.getJasonIntValue(jsonObject, "answerMode"));
                    if(jsonObject.has("paperDisplay")) JsonUtil.getJasonIntValue(jsonObject, "paperDisplay");
                    String content = JsonUtil.getJasonValue(jsonObject, "content", "");
                    // When content is present, hideHead defaults to true if the content has no
                    // hideHead key.
                    if (!StringUtils.isEmpty(content)) {
                        JSONObject contentJson = new JSONObject(content);
                        params.put("fileName", JsonUtil.getJasonValue(contentJson, "msgTitle", ""));
                        params.put("msgViewOnly", JsonUtil.getJasonIntValue(contentJson, "msgViewOnly"));
                        params.put("customSign", JsonUtil.getJasonValue(contentJson, "customSign"));
                        params.put("mobileurl", JsonUtil.getJasonValue(contentJson, "mobileurl"));
                        params.put("msgCategory", JsonUtil.getJasonValue(contentJson, "msgCategory"));
                        if(contentJson.has("hideHead")) params.put("hideHead", JsonUtil.getJasonBooleanValue(contentJson, "hideHead"));
                        else params.put("hideHead", true);
                        params.put("awakeAttPhonePath", JsonUtil.getJasonValue(contentJson, "awakeAttPhonePath"));
                        params.put("msgContent", JsonUtil.getJasonValue(contentJson, "msgContent"));
                    }
                    if(jsonObject.has("sendTime")) params.put("sendTime", JsonUtil.getJasonValue(jsonObject, "sendTime"));
                    if(jsonObject.has("openParams")) params.put("openParams", JsonUtil.getJasonValue(jsonObject, "openParams", ""));
                    if(jsonObject.has("type")) params.put("type", JsonUtil.getJasonIntValue(jsonObject, "type"));

                } catch (Exception e) {
                }

                // Message type 2 is passed with the gathered params; empty link type and id are
                // passed on if parsing failed early.
                HtModuleJumpUtil.jumpToModule(activity, linkType, linkId, 2, params.toString(), false, true);
            }
        };
    }

    private void setJumpModuleListener() {
        // Exposes module jumps to other modules through the static listener; each method only
        // delegates to HtModuleJumpUtil or JumpMenuManager.
        AppCallListener.jumpModuleListener = new JumpModuleListener() {
            @Override
            public void jump(Context context, Fragment fragment, String linkType, String linkId, int msgType, String jsonStr) {
                HtModuleJumpUtil.jumpToModule(context, fragment, linkType, linkId, msgType, jsonStr);
            }

            @Override
            public Fragment getFragmentByTraceMark(int tracePageMark, String traceTypeId, int objId) {
                return JumpMenuManager.getFragmentByTraceMark(tracePageMark, traceTypeId, objId);
            }

            @Override
            public void JumpToModule(Context context, GrantMenuEntity.QuickLinkItem lineItem) {
                JumpMenuManager.JumpToModule(context, lineItem);
            }

            @Override
            public void startActivity(Context context, String linkType, Bundle bundle) {
                HtModuleJumpUtil.startActivity(context, linkType, bundle);
            }

            @Override
            public void showDialog(Context context, String linkType, Map<String, Object> dataMap, AppResultCall appResultCall) {
                HtModuleJumpUtil.showDialog(context, linkType, dataMap, appResultCall);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTabBarTitles != null && mTabBarTitles.size() > 0) {
            for (int i = 0; i < mTabBarTitles.size(); i++) {
                if (mTabBarTitles.get(i).getId() == App.getSwitchFragmentIndex()) {
                    // Guards against the title and fragment lists being out of step after a
                    // rebuild.
                    if (i < mFragments.size()) {
                        Fragment fragment = mFragments.get(i);
                        if (fragment != null) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * CA 激活
     */
    private void caActivate() {
        // Reset at every start and set again only by a branch that confirms CA is switched on.
        App.IsCaOpen = false;

        // First CA flow: the server reports whether CA is open and whether this user is activated.
        if (App.ISDLKQYY) {
            new CommonNetApi().getCaIsActivate(App.UserId(), (Map<String, Integer> returnMap) -> {
                if (returnMap != null) {
                    Integer caIsActivate = returnMap.get("caIsActivate");
                    Integer caIsOpen = returnMap.get("caIsOpen");
                    if (caIsOpen != null && caIsOpen == 1) {
                        App.IsCaOpen = true;
                        // Activation runs when the server reports not activated (null or 0) or
                        // when no local activation record exists for the user, so a cleared local
                        // store triggers it again.
                        if (caIsActivate == null || caIsActivate == 0 || StringUtils.isEmpty(App.getCaIsActivate(App.UserId()))) {
                            LoadingDialog loadingDialog = new LoadingDialog(mContext);
                            loadingDialog.show();
                            // The loading dialog stays up until the auth code request fails with
                            // an empty code or the SDK register callback finishes.
                            new CommonNetApi().getAuthCodeForPhoto(App.UserId(), (String authCode) -> {
                                if (StringUtils.isEmpty(authCode)) {
                                    loadingDialog.dismiss();
                                } else {
                                    KLog.e("zzc", "GetUserListResult authCode received");
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("operType", "ActiveUser");//方法名
                                    map.put("version", "2.0");     //版本号
                                    map.put("data", authCode);    //算法产生的授权码
                                    // The SDK takes its activation request as a JSON string with
                                    // operation, version and the server's auth code.
                                    String activeCode = com.alibaba.fastjson.JSONObject.toJSONString(map);
                                    KLog.e("zzc", "SignetCoreApi activeCode created");
                                    SignetCoreApi.useCoreFunc(new RegisterCallBack(mContext, activeCode, RegisterType.COORDINATE) {
                                        @Override
                                        public void onRegisterResult(RegisterResult registerResult) {
                                            String errCode = registerResult.getErrCode();//返回码：接口调用是否成功
                                            String errMsg = registerResult.getErrMsg();//返回码描述：接口调用返回结果描述
                                            // Any result code other than the one compared here is
                                            // shown as a toast. On success the server is told
                                            // twice, once that the user is activated and once that
                                            // the auth code is used, and the returned id is stored
                                            // locally per user.
                                            if (!"0x00000000".equals(errCode)) {
                                                ToastUtils.showShort(registerResult.getErrMsg());
                                            } else {
                                                new CommonNetApi().setCaIsActivate(App.UserId());
                                                new CommonNetApi().setCaAuthCodeIsUsed(App.UserId());
                                                App.setCaIsActivate(App.UserId(), registerResult.getMsspID());
                                            }
                                            loadingDialog.dismiss();
                                            KLog.e("zzc", "RegisterResult errCode=" + errCode + " errMsg=" + errMsg);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            });
        } else if (App.ISSHIJIANZX) {
            // Second CA flow: CA is treated as open and the signing SDK is initialised with fixed
            // settings before any user check.
            App.IsCaOpen = true;
            //注：配置参数以实际情况为准！
            BJCAInitInfo initInfo = new BJCAInitInfo();
            initInfo.setAppId("YOUR_BJCA_APP_ID");
            initInfo.setServerUrl("https://signet-server.example:11443");
            initInfo.setQrServerUrl("https://api.isignet.cn");
            initInfo.setType(BJCAProjectType.BJCA_SIGNET);
            BJCAUnifyBaseResult result = BJCAUnityManager.getInstance().BJCAInit(this, initInfo);
            KLog.e("zzc", "BJCAInit result=" + result.getErrCode() + " " + result.getErrMsg());
            // Only when no local activation record exists is the user's id number and name
            // fetched; missing keys stay empty strings.
            if (StringUtils.isEmpty(App.getCaIsActivate(App.UserId()))) {
                new CommonNetApi().getUserData((Map<String, String> returnMap) -> {
                    if (returnMap != null) {
                        String idNumber = "";
                        String name = "";
                        if (returnMap.containsKey("idNumber")) {
                            idNumber = returnMap.get("idNumber");
                        }
                        if (returnMap.containsKey("name")) {
                            name = returnMap.get("name");
                        }
                        //设置人脸识别信息
                        BJCAUnifyUserInfo unifyUserInfo = new BJCAUnifyUserInfo();
                        unifyUserInfo.setCardId(idNumber);
                        unifyUserInfo.setUserName(name);
                        unifyUserInfo.setCardIdType(BJCACardIdType.BJCA_SF);
                        //平台注册
                        BJCAUnityManager.getInstance().findBackUserInfo(DashboardActivity.this, unifyUserInfo, (BJCAUnifyReqCertResult reqCertResult) -> {
                            if (!"0x00000000".equals(reqCertResult.getErrCode())) {
                                ToastUtils.showShort(reqCertResult.getErrMsg());
                            } else {
                                App.setCaIsActivate(App.UserId(), reqCertResult.getMsspID());
                            }
                            KLog.e("zzc", "bjcaUnifyReqCertResult errCode=" + reqCertResult.getErrCode() + " errMsg=" + reqCertResult.getErrMsg());
                        });
                    }
                });
            }
        }
    }

    /**
     * Available only on chat versions that support it; the view model calls back with the prompt
     * HTML.
     */
    private void getLoginPrompt() {
        if (ChatVersionManager.isHasV515Flag()) {
            viewModel.getLoginPrompt((String html) -> {
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_prompt, null);
                // Not cancellable by back or outside touch; only the close button dismisses it,
                // and it confirms the prompt to the server first.
                Dialog dialog = new AlertDialog.Builder(mContext).setView(dialogView).setCancelable(false).show();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Dialog width is 85% of screen width. Example: a 1080 px screen gives 918 px.
                params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.85);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setWindowAnimations(R.style.Animation_Bottom);
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                dialog.setCanceledOnTouchOutside(false);

                ImageView imageTitleTips = dialogView.findViewById(R.id.imageTitleTips);
                ConstraintLayout.LayoutParams titleTipsLayoutParams = (ConstraintLayout.LayoutParams) imageTitleTips.getLayoutParams();
                titleTipsLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.85);
                // Header image keeps a fixed ratio to its width. Example: 918 px wide gives 217 px
                // high.
                titleTipsLayoutParams.height = (int) (titleTipsLayoutParams.width * 0.2369281045751634);
                imageTitleTips.setLayoutParams(titleTipsLayoutParams);

                dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                    viewModel.confirmLoginPrompt();
                    dialog.dismiss();
                });

                // Wraps the HTML and adds a script that sets every image to 90% width with
                // automatic height so large images fit the dialog.
                String bodyHTML = "<html><body>" + html + "</body>\n" +
                        "\t<script>\n" +
                        "\t\tvar imgs = document.getElementsByTagName('img');\n" +
                        "\t\t\n" +
                        "\t\tfor(var i in imgs)\n" +
                        "\t\t{\t\n" +
                        "\t\t\tvar img = imgs[i];\n" +
                        "\t\t\timg.style.width='90%';\n" +
                        "\t\t\timg.style.height='auto';\n" +
                        "\t\t}\n" +
                        "    </script>\n" +
                        "</html>";

                WebView webView = dialogView.findViewById(R.id.webView);
                // Single-column layout, overview mode and zoom settings fit the content to the
                // dialog width; JavaScript must be on for the image script to run.
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // Text is drawn at 300% to offset the fit-to-width scaling.
                webView.getSettings().setTextZoom(300);
                // The server URL is the base, so relative image and link paths in the HTML resolve
                // against the server.
                webView.loadDataWithBaseURL(App.ServerUrl(), bodyHTML, "text/html", "UTF-8", null);
            });
        }
    }

    /**
     * Android 13 and later use the runtime permission request with request code 101. Earlier
     * versions outside the three listed manufacturers show a dialog instead, gated by
     * App.isNeedCheckNotification.
     */
    private void setNotification() {
        // 用于 android 13 以上申请通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                }, 101);
            }
        } else if (!Build.MANUFACTURER.equalsIgnoreCase("OPPO") &&
                !Build.MANUFACTURER.equalsIgnoreCase("OnePlus") &&
                !Build.MANUFACTURER.equalsIgnoreCase("realme")) { // 其他厂家判断是否开启通知权限
            if (App.isNeedCheckNotification()) {
                boolean isOpened = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
                KLog.e("zzc", "areNotificationsEnabled isOpened:" + isOpened);
                if (!isOpened) {
                    // The check time is saved before the dialog shows, so a rejected dialog is not
                    // shown again until App allows another check.
                    App.setCheckAppNotificationTime();
                    new SystemBottomDialog.Builder(mContext)
                            .setTitle(String.format(getString(R.string.push_notification_allow_dialog_title), getString(R.string.app_name)))
                            .setMessage(getString(R.string.push_notification_allow_dialog_message))
                            .setCancelText(getString(R.string.oa_reject), (view, dialog) -> {
                                dialog.dismiss();
                            })
                            .setOkText(getString(R.string.oa_go_open), (view, dialog) -> {
                                dialog.dismiss();
                                jumpNotificationSetting();
                            }).create().show();
                }
            }
        }
    }


    /**
     * 跳转到应用通知设置页，失败时打开应用详情页
     */
    private void jumpNotificationSetting() {
        // Tries the app's notification settings page with package and uid extras under both key
        // styles; if starting it throws, opens the app details page instead.
        ApplicationInfo appInfo = getApplicationInfo();
        try {
            String pkg = appInfo.packageName;
            int uid = appInfo.uid;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", pkg);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
            intent.putExtra("app_uid", uid);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", appInfo.packageName, null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onChanged(@Nullable Object value) {
        // Rebuild runs only when AppUtils accepts the request for this context. Tabs are removed
        // first, then rebuilt, then onStart and onResume are called directly so the call screen
        // check and badge counts run for the new account.
        if (AppUtils.assertValidRequest(mContext)) {
            removeAllFragment();
            reloadView();
            onStart();
            onResume();
        }
    }

    /**
     * Repeats the startup steps that depend on the account. LiveEventBus observers, the static
     * listeners, initObserver, the update check, the notification checks and the font scale are
     * not redone, so those from initData stay in place.
     */
    private void reloadView() {
        initFragment();
        initBottomTitle();
        // Same default-tab rules as initData; a stored id other than -1 is kept unless the user is
        // friends-only or external.
        if (App.IsOnlyFriendFlag() || App.IsExternalUserFlag()) {
            App.saveSwitchFragmentIndex(0);
        } else {
            if (App.getSwitchFragmentIndex() == -1) {
                if (App.ServerInitBean().getUserChatFlag()) {
                    App.saveSwitchFragmentIndex(0);
                } else {
                    if (App.IsHomeTypeFlag() == 0 || App.IsHomeTypeFlag() == 1) {
                        App.saveSwitchFragmentIndex(1);
                    } else {
                        App.saveSwitchFragmentIndex(2);
                    }
                }
            }
        }
        binding.bottomTab.setCurrentId(App.getSwitchFragmentIndex());
        viewModel.init(DashboardActivity.this);
        if (App.ServerInitBean().getUserChatFlag()) {
            ChatMemCache.clearAll();
            ChatMemCache.initContactFromLocalDb(mContext);
            ChatMemCache.initGroupFromLocalDb(mContext);
            initChatSdk();

            RecentContactUtil.instance(DashboardActivity.this).loadDbMessageSets(new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 4194305) {
                        binding.bottomTab.setBadge(0, RecentContactUtil.instance(mContext).getTotalUnReadMessageNum());
                    }
                }
            });
        } else {
            ChatThreadManager.getInstance(mContext).loadChatFace();
            ChatThreadManager.getInstance(mContext).initMsgRecentList();
            ChatThreadManager.getInstance(mContext).initMsgUnreadNum();
        }
        StorageUtils.getAppFileCachePath(mContext);
        KLog.e("zzc", "启动时间 DashboardActivity initData() end");
        caActivate();
        getLoginPrompt();

        if (ChatVersionManager.isHasV515Flag()) {
            if (App.IsHaveFileCenterFlag()) {
                HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
                htDocumentApi.getEditOnlineMark();
            }
        }

        if (ChatVersionManager.isHasV518Flag()) {
            new ImSessionUtil(mContext).getMsgCardCssJs();
        }

        if (App.ISTONGQIAO) {
            boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            if (!isOpened) {
                ToastUtils.showLong(getString(R.string.push_notifications_not_enabled));
            }
        }
    }

    /**
     * Removes every tagged fragment except the user's own, which initFragment reuses or replaces
     * by its tag, then resets the tab bar's data for the new titles.
     */
    private void removeAllFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (!(mFragments.get(i) instanceof MineFragment)) {
                Fragment mFragment = getSupportFragmentManager().findFragmentByTag(i + "");
                if (mFragment != null) {
                    ft.remove(mFragment);
                }
            }
        }
        ft.commitAllowingStateLoss();
        binding.bottomTab.reloadInitData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KLog.e("zzc", "onConfigurationChanged() " + newConfig.toString());
        // Any font scale change from the startup value relaunches the welcome screen through its
        // action and kills this process, so every screen is built again with the new scale.
        // Example: 1.0 to 1.15 restarts; other configuration changes only log.
        if (newConfig.fontScale != fontScale) {
            Intent intent = new Intent();
            intent.setAction(mContext.getPackageName() + ".welcome.WelcomeActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}

package com.oa8000.main.dashboard.vm;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.brarilin.HTAIManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.oacontact.ContactListBean;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.dashboard.entity.AppUpdateBean;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.service.ImDashNetModel;
import com.yhao.floatwindow.FloatWindow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Dashboard logic: contact download, IM logout handling, unread counts, the login prompt and the
 * update check.
 */
public class DashboardVM extends BaseViewModelMVVM {

    private int pageNum=1;
    private int imPageNum=1;
    private MutableLiveData<List<ImContact>> savedContacts;
    DashboardActivity dashboardActivity;

    private ImContactRepository imContactRepository;

    private ContactRepository contactRepository;

    public DashboardVM(@NonNull Application application) {
        super(application);
        imContactRepository=new ImContactRepository(application);
        contactRepository=new ContactRepository(application);
        savedContacts=new MutableLiveData<>();
    }

    /**
     * Must run before the restart path in initObserver fires, because that path uses
     * dashboardActivity.
     */
    public void init(DashboardActivity dashboardActivity){
        this.dashboardActivity=dashboardActivity;
        // Stored contacts are deleted first, so the paged download rebuilds the table and entries
        // removed on the server do not remain.
        contactRepository.deleteAllContacts();
        pageNum=1;
        imPageNum=1;
        KLog.e("zzc","MyServerCallback:pageNum=="+pageNum);
        //通讯录处理
        new Thread(() -> {
            if (!App.ServerInitBean().getUserChatFlag()){
                OaContactNetApi oaContactNetApi = new OaContactNetApi();
                // Starts at page 1. MyServerCallback then requests the following pages one at a
                // time.
                oaContactNetApi.searchContacts(pageNum, new MyServerCallback());
            }
        }).start();
    }

    /**
     * Each call registers another observer with no lifecycle owner, so call this once.
     */
    public void initObserver(){
        LiveEventBus.get("im_logout_notice",Integer.class).observeForever(type -> {
            KLog.e("zzc", "IM_LOGOUT_NOTICE type=" + type);
            // Type -9999 tears down the chat services without leaving the screen. Any other type
            // restarts the app at the welcome screen.
            if (type == -9999){
                if(App.ServerInitBean().getUserChatFlag()){
                    LiveEventBus.get("im_chat_meeting_finish_notice").post("logout");
                    ChatCallManager.getInstance(mContext).removeAllGroupChatCount();
                    ChatCallManager.getInstance(mContext).destroyUPRTCClient();
                    // Exceptions from FloatWindow are ignored so the rest of the teardown still
                    // runs.
                    if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
                        try {
                            FloatWindow.destroyAll();
                        }catch (Exception ignore){}
                    }
                    if (HTAIManager.getInstance().isSetup()) {
                        HTAIManager.getInstance().logout();
                    }
                }else{
                    ChatThreadManager.getInstance(mContext).onDestroy();
                }
            }else{
                //重启应用回到登录页
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent();
                        it.setAction(mContext.getPackageName() + ".welcome.WelcomeActivity");
                        // CLEAR_TASK together with NEW_TASK removes the existing activities, so
                        // the welcome screen starts in a fresh task.
                        it.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        dashboardActivity.finish();
                        dashboardActivity.startActivity(it);
                        // The process is killed right after the welcome activity is started, so no
                        // in-memory state from the old session carries over.
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                });
            }
        });
    }


    /**
     * 功能简述:查询好友申请数量
     */
    public void friendGetApplyCount(){
        ImFriendNetModel friendNetModel = new ImFriendNetModel();
        friendNetModel.friendGetApplyCount()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The parsed count is saved first, and then the saved value is posted, so
                        // listeners see the same number App holds.
                        int i = JsonUtil.getObjectIntValue(String.valueOf(o));
                        App.saveNewFriendUnreadNum(i);
                        LiveEventBus.get("im_friend_new_unread_num_change").post(App.getNewFriendUnreadNum());
                    }

                    @Override
                    public void onError(String errorStr) {
                        // On failure the count falls back to 0, so no stale badge stays visible.
                        App.saveNewFriendUnreadNum(0);
                        LiveEventBus.get("im_friend_new_unread_num_change").post(App.getNewFriendUnreadNum());
                    }
                });
    }

    /**
     * 功能简述:获取申请加入我的组织列表的数量
     */
    public void myOrgGetInviteCount(){
        ImFriendNetModel friendNetModel = new ImFriendNetModel();
        friendNetModel.myOrgGetInviteCount()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object o) {
                        int i = JsonUtil.getObjectIntValue(String.valueOf(o));
                        App.saveMyOrganizeInviteUnreadNum(i);
                        LiveEventBus.get("im_friend_my_organize_unread_num_change").post(App.getMyOrganizeInviteUnreadNum());
                    }

                    // On failure the previously saved invite count is kept and nothing is posted.
                    @Override
                    public void onError(String errorStr) {
                    }
                });
    }


    /**
     * 获取 "我的登录提示"
     */
    public void getLoginPrompt(ServiceCallback<String> serviceCallback){
        ImDashNetModel imDashNetModel = new ImDashNetModel();
        imDashNetModel.getLoginPrompt()
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map promptMap) {
                        if (promptMap != null) {
                            // Only a non-empty prompt_content reaches the callback. A null map, a
                            // missing key or empty text means the callback is never called.
                            String promptContent = (String) promptMap.get("prompt_content");
                            if(!StringUtils.isEmpty(promptContent)){
                                // 分段输出，避免日志被截断
                                for (int i = 0; i < promptContent.length(); i += 1024) {
                                    KLog.d("zzcgetLoginPrompt", promptContent.substring(i, java.lang.Math.min(promptContent.length(), i  + 1024)));
                                }
                                if(serviceCallback != null){
                                    serviceCallback.setResult(promptContent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 关闭弹窗消息提示确认文档
     */
    public void confirmLoginPrompt(){
        ImDashNetModel imDashNetModel = new ImDashNetModel();
        imDashNetModel.confirmLoginPrompt()
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 功能简述:检查APP更新
     *
     */
    public void checkAppUpdate(ServiceCallback<AppUpdateBean> serviceCallback) {
        OaNetModel oaNetModel = new OaNetModel();
        oaNetModel.getLatestVersion().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(DashboardVM.this)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // A non-string payload, unparsable JSON or a missing "appV10" passes
                            // null to the callback, and so does onError. Callers must handle null.
                            String jsonStr = (String) o;
                            KLog.e("zzc", "getLatestVersion() jsonStr=" + jsonStr);
                            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                            JSONObject appV10 = jsonObject.getJSONObject("appV10");
                            AppUpdateBean appUpdateBean = JSONObject.toJavaObject(appV10, AppUpdateBean.class);
                            KLog.e("zzc", "getLatestVersion() appUpdateBean=" + appUpdateBean);
                            serviceCallback.setResult(appUpdateBean);
                        } catch (Exception ex) {
                            serviceCallback.setResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        serviceCallback.setResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each page inserts its contacts and then requests the next page until pageCount is reached.
     * With pageCount 3, pages 1, 2 and 3 are fetched and then paging stops.
     */
    private class MyServerCallback implements ServiceCallback<ContactListBean> {
        @Override
        public void setResult(ContactListBean contactListBean) {
            // An empty page inserts nothing, but paging still continues.
            if (contactListBean.getPageList() != null && contactListBean.getPageList().size() > 0) {
                ContactBean[] contactBeanList = contactListBean.getPageList().toArray(new ContactBean[0]);
                KLog.e("zzc", "MyServerCallback: insertContacts: " + contactBeanList.length);
                contactRepository.insertOrUpdateContacts(contactBeanList);
            }
            //分页查询联系人
            if (contactListBean.getPageCount() > pageNum) {
                // pageNum is the shared field that init resets to 1.
                pageNum=pageNum+1;
                OaContactNetApi oaContactNetApi = new OaContactNetApi();
                oaContactNetApi.searchContacts(pageNum, new MyServerCallback());
            }
        }
    }
}

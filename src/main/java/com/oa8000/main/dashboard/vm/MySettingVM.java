/*
 * View model for the user's own settings screen. Uploading an avatar takes one of two routes, an
 * IM upload or an older OA service call. Both routes then write the returned image name into the
 * saved user information. When chat is enabled, they also write it into the local contact
 * database, the in-memory chat cache and the saved IM user, and finally post it on headLiveEvent.
 * The other methods each send one request through a fresh ImContactNetModel and switch it to the
 * main thread with RxUtils. Each passes the view model itself to doOnSubscribe, then reports back
 * through the caller's ServiceCallback, which may be null.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MySettingVM extends BaseViewModelMVVM {

    /**
     * Carries the new avatar image name to observers. It is posted only after the upload succeeds
     * and every local store has been updated, on either upload route.
     */
    public SingleLiveEvent<String> headLiveEvent = new SingleLiveEvent<>();
    /**
     * Created once in the constructor. Within this class only the older avatar upload route uses
     * it.
     */
    public OaNetModel netModel;

    public MySettingVM(Application application) {
        super(application);
        netModel = new OaNetModel();
    }

    /**
     * 上传头像信息
     *
     * @param fileEntities
     */
    public void uploadPersonalHeaderImg(List<FileEntity> fileEntities) {
        // A null or empty list does nothing at all. The newer route uses only the first entity's
        // local path, while the older route sends the whole list.
        if (fileEntities != null && fileEntities.size() > 0) {
            // The IM upload is chosen only when the V515 flag is set and the IM server URL is not
            // blank. A blank URL falls back to the OA service call even if the flag is set.
            if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerURL())) {
                uploadPersonalHeaderImg515(fileEntities.get(0).getLocalPath());
            } else {
                // The inherited progressDialog is replaced on each call. Both onResult and onError
                // dismiss it, so the dialog does not stay open after the request ends.
                progressDialog = new LoadingDialog(mContext);
                progressDialog.show();

                RequestBean bean = new RequestBean();
                bean.setServiceName("userSettingService");
                bean.setMethodName("uploadPersonalHeaderImg");
                // 文件列表
                bean.addParam(JsonUtil.instance().getGson().toJson(fileEntities));
                bean.addParam("");
                netModel.doPost(bean)
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(this)
                        .subscribe(new ApiDisposableObserver<Object>() {
                            @Override
                            public void onResult(Object object) {
                                if (progressDialog != null && progressDialog.isShow()) {
                                    progressDialog.dismiss();
                                }
                                // The response object is turned back into JSON and parsed so that
                                // tempPhotoName can be read. If the key is missing, getString
                                // throws, and the empty catch skips every update, so nothing is
                                // saved or posted.
                                try {
                                    String json = new Gson().toJson(object);
                                    JSONObject jsonObject = new JSONObject(json);
                                    String tempPhotoName = jsonObject.getString("tempPhotoName");
                                    // The full user information is read, changed and saved back
                                    // before the chat stores are touched.
                                    UserInformation event = App.UserFullInformation();
                                    event.setHeadImg(tempPhotoName);
                                    App.saveUserFullInformation(event);

                                    // The chat stores are updated only when the server init data
                                    // has the user chat flag. Otherwise only the user information
                                    // changes.
                                    if(App.ServerInitBean().getUserChatFlag()) {
                                        ImContactRepository repository = new ImContactRepository(mContext);
                                        ImContact imContact = repository.getContactByUserId(App.Uuid());
                                        // With no local contact for the current user, the database
                                        // and memory cache are left alone. The saved IM user is
                                        // still updated below.
                                        if (imContact != null) {
                                            imContact.setAvatar(tempPhotoName);
                                            repository.updateContacts(imContact);

                                            ChatMemCache.addContact(imContact);
                                        }

                                        ImUserBean imUserBean = App.ImUserInfo();
                                        if (imUserBean != null && imUserBean.getUser() != null) {
                                            imUserBean.getUser().setAvatar(tempPhotoName);
                                            App.saveImUserInfo(imUserBean);
                                        }
                                    }

                                    // Posted last, so observers reading any of the stores above
                                    // already see the new name.
                                    headLiveEvent.postValue(tempPhotoName);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The superclass handles the error first. The dialog is closed
                                // afterwards, and headLiveEvent is not posted.
                                super.onError(e);
                                if (progressDialog != null && progressDialog.isShow()) {
                                    progressDialog.dismiss();
                                }

                            }
                        });

            }
        }
    }

    /**
     * 上传头像信息，新版本
     * @param path
     */
    public void uploadPersonalHeaderImg515(String path) {
        // An empty path returns before any dialog is shown.
        if (StringUtils.isEmpty(path))
            return;

        // 上传头像图片
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();

        HIMMessageManager himMessageManager = new HIMMessageManager();
        // The callback receives the uploaded avatar name as a plain string. The dialog is
        // dismissed whether or not that string is empty.
        himMessageManager.htUploadImAvatar(path, new ServiceCallback<String>() {
            @Override
            public void setResult(String jsonStr) {
                if (progressDialog != null && progressDialog.isShow()) {
                    progressDialog.dismiss();
                }

                // An empty result leaves every store unchanged and posts nothing, so observers
                // keep the old avatar.
                if (!StringUtils.isEmpty(jsonStr)) {
                    UserInformation event = App.UserFullInformation();
                    event.setHeadImg(jsonStr);
                    App.saveUserFullInformation(event);

                    if(App.ServerInitBean().getUserChatFlag()) {
                        ImContactRepository repository = new ImContactRepository(mContext);
                        ImContact imContact = repository.getContactByUserId(App.Uuid());
                        if (imContact != null) {
                            imContact.setAvatar(jsonStr);
                            repository.updateContacts(imContact);

                            ChatMemCache.addContact(imContact);
                        }

                        ImUserBean imUserBean = App.ImUserInfo();
                        if (imUserBean != null && imUserBean.getUser() != null) {
                            imUserBean.getUser().setAvatar(jsonStr);
                            App.saveImUserInfo(imUserBean);
                        }
                    }

                    headLiveEvent.postValue(jsonStr);
                }
            }
        });
    }

    /**
     * Fetches a user's signature. A null or empty response becomes "", and the error handler also
     * passes "", so callers can treat an empty string as no signature.
     */
    public void getUserSign(String userUuid, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.getUserSign(userUuid)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        KLog.d("dev", "getUserSign " + object);
                        String value = "";
                        if (object != null && !StringUtils.isEmpty(object.toString())) {
                            value = object.toString();
                        }
                        if (callback != null) {
                            callback.setResult(value);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.setResult("");
                        }
                    }
                });
    }

    /**
     * On success the callback gets the userSign argument itself, not the server's reply. On an
     * error the callback is not called.
     */
    public void setUserSign(String userSign, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.setUserSign(userSign)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        KLog.d("dev", "getUserSign " + object);

                        if (callback != null) {
                            callback.setResult(userSign);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 修改昵称
     *
     * @param name
     */
    public void modifyNickname(String name, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.modifyNickname(name)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        if (callback != null) {
                            callback.setResult(name);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 修改名称
     *
     * @param name
     */
    public void modifyName(String name, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.modifyName(name)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        if (callback != null) {
                            callback.setResult(name);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 获取邀请码
     *
     * @param callback
     */
    public void getInviteCode(ServiceCallback<Map> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.getUserExtOrgId()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map map) {
                        if (callback != null) {
                            callback.setResult(map);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 绑定邀请码
     *
     * @param inviteCode
     * @param callback
     */
    public void bindInviteCode(String inviteCode, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.setUserExtOrgId(inviteCode)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        if (callback != null) {
                            callback.setResult(inviteCode);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 修改是否隐藏手机号
     *
     * @param tel
     */
    public void modifyHideTel(int tel, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.modifyHideTel(tel)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        KLog.d("dev", "modifyHideTel " + object);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.setResult(errorMsg);
                        }
                    }
                });
    }

    /**
     * 修改是否隐藏真实姓名
     *
     * @param status
     */
    public void modifyHideName(int status, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.modifyHideName(status)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        KLog.d("dev", "modifyHideName " + object);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.setResult(errorMsg);
                        }
                    }
                });
    }

    /**
     * 查询联系人详情
     *
     * @param uuid
     */
    public void queryContact(String uuid, ServiceCallback<ImContact> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.queryContactDetail(uuid)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                    @Override
                    public void onResult(ImContact contact) {
                        if (contact != null && contact.getUuid() != null) {

                            // The caller is notified before any local store is written.
                            if (callback != null) {
                                callback.setResult(contact);
                            }

                            ImUserBean imUserBean = App.ImUserInfo();
                            if (imUserBean != null) {
                                // The stored user is replaced by the fetched contact, so the
                                // previous externalUserFlag is copied over first to keep it. If no
                                // user was stored yet, the fetched value stays.
                                if (imUserBean.getUser() != null) {
                                    contact.setExternalUserFlag(imUserBean.getUser().isExternalUserFlag());
                                }
                                imUserBean.setUser(contact);
                                App.saveImUserInfo(imUserBean);
                            }

                            // 保存到本地数据库
                            ImContactRepository repository = new ImContactRepository(mContext);
                            // insertOrUpdate, rather than updateContacts as used in the avatar
                            // paths, so a contact not yet in the database is added.
                            repository.insertOrUpdateContacts(contact);

                            // 保存到内存缓存
                            ChatMemCache.addContact(contact);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 设置禁止移入群
     *
     * @param status
     */
    public void setForbiddenGroupFriend(boolean status, ServiceCallback<String> callback) {
        ImContactNetModel imContactNetModel = new ImContactNetModel();
        imContactNetModel.setForbiddenGroupFriend(status)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        KLog.d("dev", "setForbiddenGroupFriend " + object);
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }
}

/*
 * Fetches one contact's details for a detail screen and publishes the result through the contact
 * event. queryContact picks a source from the id text. Ids containing "robot" use robot info, ids
 * containing "system" use system info keyed by the number left after removing that word, and any
 * other id is treated as a normal user. A fetched contact with a non-null uuid is stored in the
 * Room repository and ChatMemCache before it is posted. Group member detail and remark updates go
 * through the same network pattern.
 */
package com.oa8000.chat.contacts.im.vm;

import android.app.Application;

import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.msgReceiver.entity.ImRobotInfoBean;
import com.oa8000.chat.msgReceiver.entity.ImSystemInfoBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.RxUtils;

public class ImContactDetailVM extends BaseViewModelMVVM {
    /**
     * Every lookup posts here, and null means the contact was not found or the request failed.
     * getGroupContact is the exception: it posts only when its request succeeds.
     */
    public SingleLiveEvent<ImContact> contact = new SingleLiveEvent<>();

    private ImContactNetModel netModel;
    private ImContactRepository imContactRepository;

    public ImContactDetailVM(Application application) {
        super(application);
        netModel = new ImContactNetModel();
        imContactRepository = new ImContactRepository(application);
    }

    /**
     * "robot" is checked before "system", so an id that contains both words takes the robot path.
     */
    public void queryContact(String uuid) {
        //机器人
        if(uuid.contains("robot")) {
            netModel.queryRobotInfo(uuid)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImRobotInfoBean>() {
                        @Override
                        public void onResult(ImRobotInfoBean bean) {
                            if(bean != null) {
                                ImSessionUtil util = new ImSessionUtil(mContext);
                                ImContact contact = util.makeRobotContact(bean);
                                // The robot contact is posted even when it has no uuid, but it is
                                // cached only when it has one.
                                if(contact.getUuid() != null) {
                                    imContactRepository.insertOrUpdateContacts(contact);
                                    ChatMemCache.addContact(contact);
                                }
                                ImContactDetailVM.this.contact.postValue(contact);
                            } else {
                                ImContactDetailVM.this.contact.postValue(null);
                            }

                        }

                        @Override
                        public void onError(String msg) {
                            ImContactDetailVM.this.contact.postValue(null);
                        }
                    });
        } else if(uuid.contains("system")) {
            //系统账号
            String systemId = uuid.replace("system", "");
            // Every "system" in the id is removed before parsing: "system12" becomes 12. A
            // remainder that is not a number throws, and the catch posts null instead of sending a
            // request.
            try {
                Integer systemNumberId = Integer.parseInt(systemId);
                netModel.querySystemInfo(systemNumberId)
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(this)
                        .subscribe(new ApiNonEncodeDisposableObserver<ImSystemInfoBean>() {
                            @Override
                            public void onResult(ImSystemInfoBean bean) {
                                if(bean != null) {
                                    ImSessionUtil util = new ImSessionUtil(mContext);
                                    ImContact contact = util.makeSystemContact(bean);
                                    // Unlike the robot path, this path also guards against
                                    // makeSystemContact returning null before caching.
                                    if(contact != null && contact.getUuid() != null) {
                                        imContactRepository.insertOrUpdateContacts(contact);
                                        ChatMemCache.addContact(contact);
                                    }
                                    ImContactDetailVM.this.contact.postValue(contact);
                                } else {
                                    ImContactDetailVM.this.contact.postValue(null);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ImContactDetailVM.this.contact.postValue(null);
                            }
                        });

            } catch (Exception e) {
                contact.postValue(null);
            }

        } else {
            //普通用户
            netModel.queryContactDetail(uuid)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                        @Override
                        public void onResult(ImContact contactInfo) {
                            // A normal user is stored only when the reply and its uuid are
                            // non-null, but the reply is posted as it came, even when it is null.
                            if(contactInfo != null && contactInfo.getUuid() != null){
                                imContactRepository.insertOrUpdateContacts(contactInfo);
                                ChatMemCache.addContact(contactInfo);
                            }
                            contact.postValue(contactInfo);
                        }

                        @Override
                        public void onError(String msg) {
                            //失败了直接赋值空值
                            contact.postValue(null);
                        }
                    });
        }

    }

    /**
     * 获取群聊中的人详情
     * */
    public void getGroupContact(String groupId, String userId){
        ImGroupNetModel imGroupNetModel = new ImGroupNetModel();
        // This uses the same cache-then-post steps as a normal user, but it is keyed by group and
        // user. Its onError is empty, so observers receive nothing when the request fails.
        imGroupNetModel.getGroupContact(groupId, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                    @Override
                    public void onResult(ImContact contactInfo) {
                        if(contactInfo != null && contactInfo.getUuid() != null){
                            imContactRepository.insertOrUpdateContacts(contactInfo);
                            ChatMemCache.addContact(contactInfo);
                        }
                        contact.postValue(contactInfo);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * 设置联系人备注
     * */
    public void updateUserRemark(String userId, String remark, ServiceCallback<String> callback){
        // The callback gets "success" when the server accepts the remark and null on failure; the
        // local contact copy is not changed here.
        netModel.updateUserRemark(userId, remark)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object resultMap) {
                        callback.setResult("success");
                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);
                    }
                });
    }
}

/*
 * Loads the user's friend list for an indexed contact view and manages the no-disturb list.
 * friendGetList shows a dialog, clears contactMapList and starts friendGetListNew, which fetches
 * pages one after another and appends them until a page comes back short or empty. sortedContacts
 * then converts the collected maps to ImContact and gives each an index letter. It sorts both the
 * contacts and hasLetter with "#" last, and posts the contacts to allFriends. friendGetListPage
 * fetches a single page without any of this. Deletions report through ServiceCallback, where null
 * means success and the error text means failure.
 */
package com.oa8000.chat.friend.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.ChineseToFirstCharUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HtMyFriendVM extends BaseViewModelMVVM {

    // 联系人首字母索引(已排序)
    public List<String> hasLetter = new ArrayList<>();
    /**
     * Raw maps gathered across all pages of one full load. The list is cleared only by
     * friendGetList, so each full load has to start there.
     */
    private List<Map> contactMapList = new ArrayList<>();

    // 所有联系人(全部联系人信息,已排序)
    public MutableLiveData<List<ImContact>> allFriends = new MutableLiveData<>();
    // 所有免打扰好友(全部免打扰信息,不排序)
    public MutableLiveData<List<ImContact>> allNoDisturbFriends = new MutableLiveData<>();

    private ImFriendNetModel imFriendNetModel;

    public HtMyFriendVM(@NonNull Application application) {
        super(application);
        imFriendNetModel = new ImFriendNetModel();
    }

    /**
     * Entry point for a full load. page is the first page to fetch, normally 0, and the dialog
     * stays up until the last page is handled or a request fails.
     */
    public void friendGetList(String key, int page, int pageSize){
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        contactMapList.clear();
        friendGetListNew(key, page, pageSize);
    }

    private void friendGetListNew(String key, int page, int pageSize) {
        // Each page request is subscribed from a new Thread, and the next page is requested from
        // onResult, so a load of n pages starts n threads in turn.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                imFriendNetModel.friendGetMyFriendList(key, page*pageSize, pageSize)
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(HtMyFriendVM.this)
                        .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                            @Override
                            public void onResult(List<Map> rs) {
                                if (rs != null && rs.size() > 0) {
                                    contactMapList.addAll(rs);

                                    // A full page means more may follow. With pageSize 50 and 120
                                    // friends, the pages hold 50, 50 and 20, and the short third
                                    // page ends the load. With exactly 100 friends, a third, empty
                                    // page is fetched and the branch below ends the load.
                                    if (rs.size() == pageSize) {
                                        friendGetListNew(key, page + 1, pageSize);
                                    } else {
                                        sortedContacts(contactMapList, 0);
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                } else {
                                    sortedContacts(contactMapList, 0);
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // A failed page publishes null even if earlier pages arrived.
                                // Those maps stay in contactMapList until the next friendGetList
                                // clears them.
                                allFriends.setValue(null);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        });
        t.start();
    }


    /**
     * Fetches a single page with the same zero-based offset and publishes it unsorted and without
     * index letters. An empty or null result gives an empty list, and a failure gives null.
     */
    public void friendGetListPage(String key, int page, int pageSize){
        imFriendNetModel.friendGetMyFriendList(key, page*pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> rs) {
                        List<ImContact> list = new ArrayList<>();
                        if(rs != null && rs.size()>0){
                            for (Map data: rs) {
                                ImContact contact = JsonUtil.instance().mapToObject(data, ImContact.class);
                                list.add(contact);
                            }
                        }
                        allFriends.setValue(list);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        allFriends.setValue(null);
                    }
                });
    }

    /**
     * 删除我的好友
     * @param id
     * @param callback
     */
    public void friendDelMyFriend(String id, ServiceCallback<Object> callback){
        // Follows the same callback rule as the other deletions: null on success, otherwise the
        // error text, which is "null" when no message came.
        imFriendNetModel.friendDelMyFriend(id)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        callback.setResult(null);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callback.setResult("" + errorMsg);
                    }
                });
    }

    /**
     * 排序
     * @param list 原生数据
     * @param type 未使用
     */
    private void sortedContacts(List<Map> list, int type){
        // Cleared first so that the index holds only the letters of this load.
        hasLetter.clear();

        List<ImContact> copyList = new ArrayList<>(list.size());

        ImContact temp ;
        for (Map contact : list) {
            temp = JsonUtil.instance().mapToObject(contact, ImContact.class);

            // Letter rules: the pinyin's first character, upper-cased, so "zhang" gives "Z". With
            // no pinyin, the first letter of the name comes from ChineseToFirstCharUtil. A blank
            // name or an empty letter gives "#". A pinyin that starts with a non-letter keeps that
            // character.
            if(!StringUtils.isTrimEmpty(temp.getPinYin())){
                temp.setLetter(temp.getPinYin().substring(0, 1).toUpperCase());
            }else {
                if (!StringUtils.isTrimEmpty(temp.getName())) {
                    String firstLetter = ChineseToFirstCharUtil.getFirstLetter(temp.getName());
                    temp.setLetter(StringUtils.isEmpty(firstLetter)? "#" : firstLetter.toUpperCase());
                }else {
                    temp.setLetter("#");
                }
            }

            // 全部添加
            copyList.add(temp);

            // Each letter enters the index once, in first-seen order until the sort below.
            if(!hasLetter.contains(temp.getLetter())){
                hasLetter.add(temp.getLetter());
            }
        }

        // "#" sorts after every other letter, and the rest compare as strings, so letters B, #, A
        // end up as A, B, #. Collections.sort is stable, so contacts that share a letter keep
        // their server order.
        Collections.sort(copyList, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact lhs, ImContact rhs) {
                if(lhs.getLetter().compareTo("#") == 0){
                    if(rhs.getLetter().compareTo("#") == 0){
                        return 0;
                    }
                    return 1;
                }
                if(rhs.getLetter().compareTo("#") == 0){
                    return -1;
                }
                return lhs.getLetter().compareTo(rhs.getLetter());
            }
        });

        // The index uses the same rule, so its order matches the sections of the sorted contact
        // list.
        Collections.sort(hasLetter, (lhs, rhs) -> {
            if(lhs.compareTo("#") == 0){
                if(rhs.compareTo("#") == 0){
                    return 0;
                }
                return 1;
            }
            if(rhs.compareTo("#") == 0){
                return -1;
            }
            return lhs.compareTo(rhs);
        });

        // postValue hands the sorted list to observers on the main thread.
        allFriends.postValue(copyList);

    }


    /**
     * 获取免打扰列表
     * @param key
     * @param page
     * @param pageSize
     */
    public void friendGetNoDisturbList(String key, int page, int pageSize){
        // The offset is page times pageSize, as in the other list requests.
        imFriendNetModel.friendGetNoDisturbList(key, page*pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> result) {
                        // A null result is treated as an empty list.
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        List<ImContact> imContacts = new ArrayList<>(result.size());
                        for (Map data: result) {
                            ImContact contact = JsonUtil.instance().mapToObject(data, ImContact.class);
                            imContacts.add(contact);
                        }
                        // Published unsorted. A null result becomes an empty list, while a failure
                        // publishes null.
                        allNoDisturbFriends.postValue(imContacts);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        allNoDisturbFriends.setValue(null);
                    }
                });
    }

    /**
     * 删除免打扰好友
     * @param id
     */
    public void friendDelNoDisturb(String id, ServiceCallback<Object> callback){
        // On success the callback gets null; on failure it gets the error text.
        imFriendNetModel.friendDelNoDisturb(id)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        callback.setResult(null);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callback.setResult("" + errorMsg);
                    }
                });
    }
}

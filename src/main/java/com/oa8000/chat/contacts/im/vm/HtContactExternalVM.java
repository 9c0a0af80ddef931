/*
 * Loads the user's external friend list page by page, turns each raw map into an ImContact with an
 * index letter, and publishes the sorted list through allFriends. hasLetter is rebuilt in the same
 * order. friendGetList clears the collected maps and starts at the given page. Each full page
 * triggers a request for the next one, and a short or empty page ends paging and starts the sort.
 * Removing a friend and reading the user's org info report back through callbacks instead of
 * LiveData.
 */
package com.oa8000.chat.contacts.im.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.msgReceiver.ImCommCallback;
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

/**
 * 外部联系人
 */
public class HtContactExternalVM extends BaseViewModelMVVM {

    /**
     * Rebuilt by each completed load and holds each distinct index letter once. Letters run in
     * ascending order with "#" last, matching the order of the contact list.
     */
    public List<String> hasLetter = new ArrayList<>();

    public MutableLiveData<List<ImContact>> allFriends = new MutableLiveData<>();
    /**
     * Raw maps from every page of the current load are collected here; the list is cleared only
     * when friendGetList starts a new load.
     */
    private List<Map> contactMapList = new ArrayList<>();

    public HtContactExternalVM(Application application) {
        super(application);
    }

    /**
     * 查询好友列表
     *
     * @param condition
     * @param pageNumber
     * @param pageSize
     */
    public void friendGetList(String condition, int pageNumber, int pageSize) {
        // This overload always shows the loading dialog; the one below shows it only when asked
        // to.
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        contactMapList.clear();
        friendGetListNew(condition, pageNumber, pageSize);
    }

    public void friendGetList(String condition, int pageNumber, int pageSize, boolean isShowProgressDialog) {
        if (isShowProgressDialog){
            progressDialog = new LoadingDialog(mContext);
            progressDialog.show();
        }
        contactMapList.clear();
        friendGetListNew(condition, pageNumber, pageSize);
    }

    private void friendGetListNew(String condition, int pageNumber, int pageSize) {
        // Each page is requested from a new thread that only subscribes; results come back on the
        // main thread through observableToMain.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ImFriendNetModel ImFriendNetModel = new ImFriendNetModel();
                // The page number becomes an item offset: page 2 with a page size of 20 asks for
                // items starting at 40.
                ImFriendNetModel.friendGetMyFriendList(condition, pageNumber * pageSize, pageSize)
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(HtContactExternalVM.this)
                        .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                            @Override
                            public void onResult(List<Map> resultMap) {
                                if (resultMap != null && resultMap.size() > 0) {
                                    contactMapList.addAll(resultMap);
                                    // A page exactly pageSize long may mean more remain. With
                                    // pageSize 20, pages of 20, 20 and 7 make three requests and
                                    // 47 contacts. A total of exactly 40 makes a third request
                                    // that comes back empty and finishes in the else branch.
                                    if (resultMap.size() == pageSize) {
                                        friendGetListNew(condition, pageNumber + 1, pageSize);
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
                            public void onError(String msg) {
                                // A failed page publishes null instead of the pages already
                                // collected.
                                allFriends.setValue(null);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        });
        thread.start();
    }


    /**
     * 移除好友
     *
     * @param moveFriendId
     * @param callback
     */
    public void friendDelMyFriend(String moveFriendId, ServiceCallback<Object> callback) {
        ImFriendNetModel ImFriendNetModel = new ImFriendNetModel();
        // On success the callback gets null, and on failure it gets the message text, so callers
        // treat null as success. A null message arrives as the text "null".
        ImFriendNetModel.friendDelMyFriend(moveFriendId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object resultMap) {
                        callback.setResult(null);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult("" + msg);
                    }
                });
    }

    /**
     * 排序
     *
     * @param maplist
     * @param sortType
     */
    private void sortedContacts(List<Map> maplist, int sortType) {
        // Each contact's index letter comes from its pinyin first: "zhang" gives "Z". Without
        // pinyin, the first letter of the name is used, or "#" if none is found. A blank name also
        // gives "#".
        hasLetter.clear();
        List<ImContact> dataMovie = new ArrayList<>(maplist.size());
        for (Map map : maplist) {
            ImContact contact = JsonUtil.instance().mapToObject(map, ImContact.class);
            if (!StringUtils.isTrimEmpty(contact.getPinYin())) {
                //优先拼音首字母
                contact.setLetter(contact.getPinYin().substring(0, 1).toUpperCase());
            } else {
                if (!StringUtils.isTrimEmpty(contact.getName())) {
                    //取汉字首字母
                    String letter = ChineseToFirstCharUtil.getFirstLetter(contact.getName());
                    if (StringUtils.isEmpty(letter)) {
                        letter = "#";
                    }
                    contact.setLetter(letter.toUpperCase());
                } else {
                    contact.setLetter("#");
                }
            }

            dataMovie.add(contact);
            if (!hasLetter.contains(contact.getLetter())) {
                hasLetter.add(contact.getLetter());
            }
        }
        // Contacts with "#" go after all others, and the rest follow plain String order.
        // Collections.sort is stable, so contacts that share a letter keep the order the server
        // sent them in.
        Collections.sort(dataMovie, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact o1, ImContact o2) {
                if (o1.getLetter().compareTo("#") == 0) {
                    if (o2.getLetter().compareTo("#") == 0) {
                        return 0;
                    }
                    return 1;
                } else {
                    if (o2.getLetter().compareTo("#") == 0) {
                        return -1;
                    }
                    return o1.getLetter().compareTo(o2.getLetter());
                }
            }
        });

        // The letter list uses the same rule, so its order lines up with the grouped contacts.
        Collections.sort(hasLetter, (o1, o2) -> {
            if (o1.compareTo("#") == 0) {
                if (o2.compareTo("#") == 0) {
                    return 0;
                }
                return 1;
            } else {
                if (o2.compareTo("#") == 0) {
                    return -1;
                }
                return o1.compareTo(o2);
            }
        });
        // postValue hands the list to observers on the main thread, whichever thread this runs on.
        allFriends.postValue(dataMovie);
    }

    /**
     * 查询我的组织架构
     */
    public void myOrgGetMyOrgInfo(final ImCommCallback<MyOrganizeBean> callback) {
        // The callback gets the org info, or null on failure; a null callback is tolerated on both
        // paths.
        new ImFriendNetModel().myOrgGetMyOrgInfo()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean resultMap) {
                        if (callback != null) {
                            callback.onResult(resultMap);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

}

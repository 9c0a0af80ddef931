/*
 * Loads contact lists for three scopes: the whole directory, the user's own department and the
 * user's subordinates. Each search runs the same Rx chain, maps every returned map to an
 * ImContact, and posts the list to allContacts, or the message to allContactsError on failure.
 * Only the whole-directory search shows a loading dialog and stores contacts missing from the
 * memory cache in the local repository. The org-info request reports through a caller-supplied
 * callback instead of LiveData.
 */
package com.oa8000.chat.contacts.imbig.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.oa8000.chat.contactSelect.net.ContactNetModel;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BigImContactVM extends BaseViewModelMVVM {


    /**
     * Shared by all three searches, so an observer cannot tell which search produced a value; the
     * last one posted is what it sees.
     */
    public MutableLiveData<List<ImContact>> allContacts = new MutableLiveData<>();
    public MutableLiveData<String> allContactsError = new MutableLiveData<>();

    private ImContactRepository imContactRepository;

    public BigImContactVM(@NonNull Application application) {
        super(application);
        imContactRepository = new ImContactRepository(application);
    }

    public void searchAllContacts(int pageNum, int pageSize) {
        // The dialog field is replaced on each call, and it is dismissed on both the result and
        // the error path below.
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();

        new ContactNetModel().searchAll(pageNum, pageSize).compose(RxUtils.<List<Map>>observableToMain())
                .compose(RxUtils.<List<Map>>exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {

                    @Override
                    public void onResult(List<Map> resultStr) {
                        List<ImContact> tempList = new ArrayList<>();
                        List<ImContact> saveList = new ArrayList<>();

                        // A null or empty response still posts an empty list, never null, so
                        // observers can clear their view.
                        if (resultStr != null && resultStr.size() > 0) {
                            for (Map map : resultStr) {
                                ImContact im = JsonUtil.instance().mapToObject(map, ImContact.class);
                                tempList.add(im);

                                // store contacts not yet in the memory cache
                                if (ChatMemCache.getContact(im.getUuid()) == null) {
                                    saveList.add(im);
                                }
                            }

                            // Only contacts whose uuid is missing from ChatMemCache are saved, in
                            // one batch, and only when there is at least one.
                            if (saveList.size() > 0) {
                                imContactRepository.saveInitContacts(saveList.toArray(new ImContact[0]));
                            }
                        }

                        // All mapped rows are published, including those already cached, so the
                        // caller sees the full page.
                        allContacts.postValue(tempList);

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        allContactsError.postValue(msg);

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    public void searchDeptContacts(int pageNum, int pageSize) {
        // The department id comes from the logged-in user's information and is trimmed before it
        // is sent.
        String deptId = App.UserFullInformation().getDeptId();

        // A blank or whitespace-only department id returns without a request, so neither
        // allContacts nor allContactsError is posted.
        if (StringUtils.isTrimEmpty(deptId)) {
            return;
        }

        new ImContactNetModel().searchDeptContacts(deptId.trim(), pageNum, pageSize).compose(RxUtils.<List<Map>>observableToMain())
                .compose(RxUtils.<List<Map>>exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {

                    @Override
                    public void onResult(List<Map> resultStr) {
                        List<ImContact> tempList = new ArrayList<>();

                        if (resultStr != null && resultStr.size() > 0) {
                            for (Map map : resultStr) {
                                ImContact im = JsonUtil.instance().mapToObject(map, ImContact.class);
                                tempList.add(im);
                            }
                        }
                        allContacts.postValue(tempList);
                    }

                    @Override
                    public void onError(String msg) {
                        allContactsError.postValue(msg);
                    }
                });
    }

    /**
     * Same mapping as the department search; no dialog is shown and nothing is saved locally.
     */
    public void searchMySubContacts(int pageNum, int pageSize) {
        new ImContactNetModel().searchSubContacts(pageNum, pageSize).compose(RxUtils.<List<Map>>observableToMain())
                .compose(RxUtils.<List<Map>>exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {

                    @Override
                    public void onResult(List<Map> resultStr) {
                        List<ImContact> tempList = new ArrayList<>();

                        if (resultStr != null && resultStr.size() > 0) {
                            for (Map map : resultStr) {
                                ImContact im = JsonUtil.instance().mapToObject(map, ImContact.class);
                                tempList.add(im);

                            }
                        }
                        allContacts.postValue(tempList);
                    }

                    @Override
                    public void onError(String msg) {
                        allContactsError.postValue(msg);
                    }
                });
    }

    /**
     * The result goes to the callback; a null callback is allowed and simply drops the answer.
     */
    public void myOrgGetMyOrgInfo(ImCommCallback<MyOrganizeBean> callback) {
        new ImFriendNetModel().myOrgGetMyOrgInfo()
                .compose(RxUtils.<MyOrganizeBean>observableToMain())
                .compose(RxUtils.<MyOrganizeBean>exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean resultStr) {
                        if (callback != null) {
                            callback.onResult(resultStr);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are reported as a null result, so callers must treat null as
                        // failure.
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }
}

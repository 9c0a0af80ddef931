/*
 * Loads IM contacts from three server sources (all colleagues, the user's department, the user's
 * subordinates) or from the local Room database. It gives each contact an uppercase index letter,
 * sorts the contacts with "#" last, and posts them to allContacts. The full fetch is paged and
 * recursive: each non-empty page of 500 is appended to imContactList and the next page is
 * requested. The first empty page triggers sorting, a database save and closing the loading
 * dialog. searchAllContacts is the entry point for that path because it resets the page counter
 * and buffer and creates the dialog. hasLetter is shared state that every sort rebuilds.
 */
package com.oa8000.chat.contacts.im.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.contacts.im.ui.ImContactsFragment;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.common.utils.ChineseToFirstCharUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.contacts.DeptUserTreeWrapper;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人
 */
public class ImContactVM extends BaseViewModelMVVM {

    private ImContactRepository imContactRepository;

    public Integer pageNum = 1;

    /**
     * Distinct index letters of the most recently sorted list, in the order described in
     * sortedContacts. The database path never updates it.
     */
    public List<String> hasLetter = new ArrayList<>();

    /**
     * 协同所有的同事
     */
    private int imPageNum = 1;
    /**
     * Holds raw contact maps across pages until an empty page arrives. It and imPageNum are reset
     * only in searchAllContacts, so calling searchAllContactsNew directly continues from the
     * previous page and appends to the old buffer.
     */
    private List<Map> imContactList = new ArrayList<>();
    ImContactNetModel contactNetModel;

    //所有的联系人
    public MutableLiveData<List<ImContact>> allContacts;
    //根据部门来分的联系人
    public SingleLiveEvent<DeptUserTreeWrapper> deptDetail;

    public ImContactVM(Application application) {
        super(application);
        imContactRepository = new ImContactRepository(application);
        contactNetModel = new ImContactNetModel();
        allContacts = new MutableLiveData<>();
        deptDetail = new SingleLiveEvent<>();
    }


    /**
     * 获取所有线下或者协同联系人
     */
    public void searchAllContactsNew() {
        // Requests page imPageNum with a page size of 500.
        contactNetModel.searchAll(imPageNum
                , 500)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contacts) {
                        //写成递归的形式循环查询，直到返回空页
                        new Thread(() -> {
                            // Runs on a freshly started thread, so the counter and buffer change
                            // off the main thread and the next page request also starts from
                            // there. A null or empty page ends the loop. Example: 1,200 colleagues
                            // give pages of 500, 500 and 200, then page 4 comes back empty, so
                            // four requests are made before sorting.
                            if (contacts != null && contacts.size() > 0) {
                                imPageNum++;
                                imContactList.addAll(contacts);
                                searchAllContactsNew();
                            } else {
                                // The All type makes sortedContacts also save the list to the
                                // database and close the dialog.
                                sortedContacts(imContactList, ImContactsFragment.ContactsType.ContactsTypeAll);
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                            }
                        }).start();
                    }

                    @Override
                    public void onError(String err) {
                        // A failed page discards everything gathered so far and posts null, while
                        // the department and subordinate paths post an empty list on failure.
                        allContacts.postValue(null);
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });
    }

    /**
     * 从数据库中查询所有数据
     */
    public void searchAllContactsFromDb() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the whole table on a worker thread. Both helpers below work on this list,
                // and the result is published with postValue, which accepts calls from any thread.
                List<ImContact> allContact = imContactRepository.getAllContact();
                List<ImContact> contacts = setLetterForDb(allContact);
                sortContactsForDb(contacts);
            }
        }).start();
    }

    /**
     * Needs mContext to build the dialog. Resetting the counter and buffer before starting the
     * paged fetch keeps a repeated refresh from adding the same contacts twice.
     */
    public void searchAllContacts() {
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        imPageNum = 1;
        imContactList.clear();
        searchAllContactsNew();
    }


    public void searchDeptContacts() {
        // The logged-in user's department id. A blank id returns early without posting anything,
        // so observers get no update at all.
        String deptId = App.UserFullInformation().getDeptId();
        if (StringUtils.isTrimEmpty(deptId)) {
            return;
        }
        // One request for page 1 with up to 10,000 entries. A larger department is cut off at that
        // size.
        contactNetModel.searchDeptContacts(deptId.trim(), 1, 10000)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contacts) {
                        sortedContacts(contacts, ImContactsFragment.ContactsType.ContactsTypeDept);
                    }

                    @Override
                    public void onError(String err) {
                        allContacts.postValue(new ArrayList<>());
                    }
                });
    }

    public void searchMySubContacts() {
        // Same single-page pattern as the department request. The MySub type leaves hasLetter
        // unsorted and skips the database save.
        contactNetModel.searchSubContacts(1, 10000)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contacts) {
                        sortedContacts(contacts, ImContactsFragment.ContactsType.ContactsTypeMySub);
                    }

                    @Override
                    public void onError(String err) {
                        allContacts.postValue(new ArrayList<>());
                    }
                });
    }


    /**
     * 分组排序
     *
     * @param contacts
     */
    private void sortedContacts(List<Map> contacts, int contactsType) {
        // Cleared first so hasLetter describes only this list and not letters left from an earlier
        // source.
        hasLetter.clear();
        List<ImContact> sortedContact = new ArrayList<>(contacts.size());
        ImContact contact;
        for (Map map : contacts) {
            contact = JsonUtil.instance().mapToObject(map, ImContact.class);
            // Letter rule: first pinyin character in upper case; otherwise the name's first letter
            // from ChineseToFirstCharUtil, or "#" if that is empty; otherwise "#". Example: pinyin
            // "zhangsan" gives "Z", and no pinyin with a blank name gives "#".
            if (!StringUtils.isTrimEmpty(contact.getPinYin())) {
                contact.setLetter(contact.getPinYin().substring(0, 1).toUpperCase());
            } else {
                if (!StringUtils.isTrimEmpty(contact.getName())) {
                    String firstLetter = ChineseToFirstCharUtil.getFirstLetter(contact.getName());
                    contact.setLetter((StringUtils.isEmpty(firstLetter) ? "#" : firstLetter).toUpperCase());
                } else {
                    contact.setLetter("#");
                }
            }
            sortedContact.add(contact);
            // The contains check keeps hasLetter free of duplicates, so it holds one entry per
            // distinct letter.
            if (!hasLetter.contains(contact.getLetter())) {
                hasLetter.add(contact.getLetter());
            }
        }
        // "#" goes after every other letter, and the remaining letters are ordered by
        // String.compareTo. Collections.sort is stable, so contacts sharing a letter keep the
        // server's order. Example: letters B, #, A become A, B, #.
        Collections.sort(sortedContact, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact imContact, ImContact imContact2) {
                if (imContact.getLetter().compareTo("#") == 0) {
                    if (imContact2.getLetter().compareTo("#") == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    if (imContact2.getLetter().compareTo("#") == 0) {
                        return -1;
                    } else {
                        return imContact.getLetter().compareTo(imContact2.getLetter());
                    }
                }
            }
        });
        // The letter index is ordered only for the All and Dept types. For MySub it stays in the
        // order letters first appeared.
        if (ImContactsFragment.ContactsType.ContactsTypeAll == contactsType || ImContactsFragment.ContactsType.ContactsTypeDept == contactsType) {
            Collections.sort(hasLetter, (letter1, letter2) -> {
                if (letter1.compareTo("#") == 0) {
                    if (letter2.compareTo("#") == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    if (letter2.compareTo("#") == 0) {
                        return -1;
                    } else {
                        return letter1.compareTo(letter2);
                    }
                }
            });
        }
        allContacts.postValue(sortedContact);
        // Only the full colleague list is saved locally and closes the loading dialog.
        if (ImContactsFragment.ContactsType.ContactsTypeAll == contactsType) {
            saveContactToDb(sortedContact);
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Unlike sortedContacts, a letter already stored on the contact wins and is only uppercased.
     * Pinyin and name are used only when it is blank. The contacts are modified in place, and the
     * returned list holds the same objects.
     */
    private List<ImContact> setLetterForDb(List<ImContact> contacts) {
        List<ImContact> sortedContact = new ArrayList<>(contacts.size());
        for (ImContact contact : contacts) {
            if (!StringUtils.isTrimEmpty(contact.getLetter())) {
                contact.setLetter(contact.getLetter().toUpperCase());
            } else if (!StringUtils.isTrimEmpty(contact.getPinYin())) {
                contact.setLetter(contact.getPinYin().substring(0, 1).toUpperCase());
            } else {
                if (!StringUtils.isTrimEmpty(contact.getName())) {
                    String firstLetter = ChineseToFirstCharUtil.getFirstLetter(contact.getName());
                    contact.setLetter((StringUtils.isEmpty(firstLetter) ? "#" : firstLetter).toUpperCase());
                } else {
                    contact.setLetter("#");
                }
            }
            sortedContact.add(contact);
        }
        return sortedContact;
    }

    /**
     * Same ordering as sortedContacts. It sorts the passed list in place, then posts it.
     */
    private void sortContactsForDb(List<ImContact> contacts){
        Collections.sort(contacts, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact imContact, ImContact imContact2) {
                if(imContact.getLetter().compareTo("#") == 0){
                    if(imContact2.getLetter().compareTo("#") == 0){
                        return 0;
                    }else{
                        return 1;
                    }
                }else{
                    if(imContact2.getLetter().compareTo("#") == 0){
                        return -1;
                    }else{
                        return imContact.getLetter().compareTo(imContact2.getLetter());
                    }
                }
            }
        });
        allContacts.postValue(contacts);
    }

    /**
     * An empty list skips the repository call, so an empty server result leaves the previously
     * stored contacts as they were.
     */
    private void saveContactToDb(List<ImContact> contacts) {
        final ImContact[] contactsArray = new ImContact[contacts.size()];
        contacts.toArray(contactsArray);
        if (contactsArray.length > 0) {
            imContactRepository.saveInitContacts(contactsArray);
        }
    }


    /**
     * The callback gets the organisation info, or null when the request fails. A null callback is
     * ignored on both paths.
     */
    public void myOrgGetMyOrgInfo(ImCommCallback<MyOrganizeBean> callback) {
        new ImFriendNetModel()
                .myOrgGetMyOrgInfo()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean data) {
                        if (callback != null) {
                            callback.onResult(data);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

}

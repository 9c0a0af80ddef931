/*
 * Loads contacts from the OA server for the contact pages and publishes them through LiveData.
 * searchContacts posts a flat contact list to allContacts, and for the all-contacts type also
 * writes it into the local Room store. Department browsing chains two requests:
 * searchDeptAndContacts fetches the department structure and wraps it with its ID, then
 * getDeptUser fetches that department's people, attaches them to the wrapper and emits it once
 * through deptDetail. Every request is switched to the main thread, passed through the shared
 * exception transformer and registered with this view model through doOnSubscribe.
 */
package com.oa8000.main.contacts.oa.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.contacts.DeptListBean;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.views.tree.entity.DeptUser;
import com.oa8000.main.contacts.oa.entity.ContactListBean;
import com.oa8000.main.contacts.oa.ui.FragmentContactList;

import java.util.ArrayList;
import java.util.List;

public class ContactsVM extends BaseViewModelMVVM {


    /**
     * 网络相关数据
     */
    private OaNetModel netModel = new OaNetModel();
    /**
     * 数据库相关数据
     */
    private ContactRepository contactRepository;

    /**
     * 页面需要数据
     */
    public MutableLiveData<List<ContactBean>> allContacts = new MutableLiveData<>();
    /**
     * Emits one department wrapper, with its users attached, each time getDeptUser completes.
     */
    public SingleLiveEvent<DeptUserTreeWrapper> deptDetail = new SingleLiveEvent<>();

    public ContactsVM(@NonNull Application application) {
        super(application);
        // Repository used only by saveToDb; created once per view model.
        contactRepository = new ContactRepository(application);
    }

    //查询全部人员
    public void searchAllContacts(int tagSearch,String key) {
        // Passes an empty department ID, which searchContacts sends as an empty portalDepId.
        this.searchContacts(tagSearch,key,"");
    }

    /**
     * 分类查询人员
     * @param key
     * @param searchDepId
     */
    public void searchContacts(int searchType,String key,String searchDepId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("fetchAddressDataForMobile");
        // Page 1 with size 9999 asks for the whole list in one response; no later page is ever
        // requested.
        requestBean.setPageBean(new PageBean(1, 9999));
        // Parameters are positional, so their order must match the server method; each trailing
        // comment names its slot.
        requestBean.addParam(2);//curPageSize
        requestBean.addParam("");//sortColName
        requestBean.addParam(key);//searchValue
        requestBean.addParam("");//psnName
        requestBean.addParam(1);//isOriDep
        requestBean.addParam(searchType);//areaDep
        // Any ID that StringUtils.isEmpty reports as empty is sent as "".
        requestBean.addParam(StringUtils.isEmpty(searchDepId)?"":searchDepId);//portalDepId
        requestBean.addParam("");//secondPyJsonStr
        // This tag map carries portalDept set to 1; HtContactSearchVM sends an empty string in the
        // same slot.
        requestBean.addParam("{\"portalDept\":\"1\"}");//TagsettingMap
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<ContactListBean>() {
                    @Override
                    public void onResult(ContactListBean result) {
                        // The whole page list replaces the previous value for every observer.
                        allContacts.postValue(result.getPageList());
                        // Only the all-contacts search is cached, so department or subordinate
                        // results never overwrite the local store with a partial list.
                        if(searchType==FragmentContactList.ContactsType.ContactsTypeAll.intValue()) {
                            saveToDb(result.getPageList());
                        }
                    }
                });
    }

    /**
     * 获取指定部门的用户
     * @param deptId 部门Id
     */
    public void searchDeptsUsers(String deptId){
        // Empty key, pinyin and dept, with displayRole false, leave parDept as the only filter.
        this.searchDeptAndContacts(deptId,"","",false,"");
    }

    /**
     *
     * @param parDept 所属部门ID
     * @param parKey 查询关键字
     * @param parPy 查询拼音
     * @param displayRole 显示角色
     * @param dept 所属组织结构
     */
    public void searchDeptAndContacts(String parDept,String parKey,String parPy,Boolean displayRole,String dept){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("getDeptAndUserList");
        // Five positional parameters, in the order the server method expects.
        requestBean.addParam(parDept);//parDept
        requestBean.addParam(parKey);//parKey
        requestBean.addParam(parPy);//parPy
        requestBean.addParam(displayRole);//displayRole
        requestBean.addParam(dept);//dept
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<DeptListBean>() {
                    @Override
                    public void onResult(DeptListBean result) {
                        KLog.d(result);
                        // Keeps the requested ID with the response so observers of deptDetail can
                        // tell which node was loaded.
                        DeptUserTreeWrapper wrapper = new DeptUserTreeWrapper(parDept,result);
                        // The user request starts only after the structure request returns, and
                        // deptDetail is posted only from that second request's onResult.
                        getDeptUser(parDept,wrapper);
                    }
                });

    }

    /**
     * Sends the same request as searchContacts, but with an empty search value and areaDep fixed
     * at 1, then fills the wrapper's user array.
     */
    public void getDeptUser(String deptId,DeptUserTreeWrapper userTreeWrapper){
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("fetchAddressDataForMobile");
        requestBean.setPageBean(new PageBean(1, 9999));
        requestBean.addParam(2);//curPageSize
        requestBean.addParam("");//sortColName
        requestBean.addParam("");//searchValue
        requestBean.addParam("");//psnName
        requestBean.addParam(1);//isOriDep
        // Fixed at 1 here instead of a caller-chosen type.
        requestBean.addParam(1);//areaDep
        requestBean.addParam(StringUtils.isEmpty(deptId)?"":deptId);//portalDepId
        requestBean.addParam("");//secondPyJsonStr
        requestBean.addParam("{\"portalDept\":\"1\"}");//TagsettingMap
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<ContactListBean>() {
                    @Override
                    public void onResult(ContactListBean result) {
                        List<DeptUser> dUsers = new ArrayList<>();
                        // A null result or page list gives an empty user array, which is still set
                        // and posted.
                        if(result!=null &&result.getPageList()!=null) {
                            for (ContactBean bean : result.getPageList()) {
                                DeptUser deptUser = new DeptUser();
                                deptUser.setUserId(bean.getUserId());
                                deptUser.setName(bean.getPersonnelName());
                                // Mobile comes from personnelMobile, while ContactManager reads
                                // userPhone for its phone field.
                                deptUser.setMobile(bean.getPersonnelMobile());
                                deptUser.setRoleName(bean.getPersonalRoleName());
                                dUsers.add(deptUser);
                            }
                        }
                        // Changes the DeptListBean inside the wrapper before posting it.
                        userTreeWrapper.getDeptListBean().setUserArray(dUsers);
                        deptDetail.postValue(userTreeWrapper);
                    }
                });
    }

    /**
     * Copies the list into an array in the same order for insertOrUpdateContacts; for example, 3
     * beans give an array of length 3, and an empty list gives an empty array.
     */
    private void saveToDb(List<ContactBean> contactBeans){
        ContactBean[] arr = new ContactBean[contactBeans.size()];
        for (int i = 0 ;i<contactBeans.size();i++){
            arr[i]=contactBeans.get(i);
        }
        contactRepository.insertOrUpdateContacts(arr);
    }



    /**
     * Pairs a department ID with its DeptListBean for deptDetail observers. As a non-static inner
     * class, each instance also holds a reference to its ContactsVM.
     */
    public class DeptUserTreeWrapper{
        private DeptListBean deptListBean;
        private String deptId;

        public DeptUserTreeWrapper(String deptId, DeptListBean deptListBean) {
            this.deptId = deptId;
            this.deptListBean = deptListBean;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public DeptListBean getDeptListBean() {
            return deptListBean;
        }

        public void setDeptListBean(DeptListBean deptListBean) {
            this.deptListBean = deptListBean;
        }
    }
}

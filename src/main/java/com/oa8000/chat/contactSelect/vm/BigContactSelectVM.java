/*
 * Loads contacts and organisation levels from the network for a contact picker and publishes them
 * through LiveData. The three flat searches (all, own department, subordinates) each turn the
 * returned maps into ImContact objects and post them to allContacts, with failures going to
 * allContactsError. The drill-down calls share state. currentDept is a path of levels linked
 * through parentImDept. bigImDeptBeanList is first filled with sub-department rows by
 * searchOrgDepartments or queryCompanyOrg, then extended with people by getDeptContacts or
 * queryCompanyOrgEmploees, which post it to deptDetail. In the company path nothing is posted
 * until queryCompanyOrgEmploees runs, so it has to follow queryCompanyOrg for both kinds of row to
 * show together.
 */
package com.oa8000.chat.contactSelect.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.oa8000.chat.contactSelect.net.ContactNetModel;
import com.oa8000.chat.contacts.im.entity.BigImDeptBean;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BigContactSelectVM extends BaseViewModelMVVM {
    /**
     * Starts as the placeholder "ROOT" and is replaced with the real top organisation id once
     * searchOrgDepartments loads the root level; queryCompanyOrg never changes it.
     */
    public String rootId = "ROOT";
    /**
     * Set only by queryCompanyOrg, and only when both companyId and orgId are "ROOT"; otherwise it
     * stays null.
     */
    public ImDept rootOrgImDept = null; //获取企业下所有组织机构的最顶级组织机构
    /**
     * Tail of the navigation path: each level points to the level it was opened from through
     * parentImDept, and the root level has a null parent. The drill-down methods move it forward
     * when a new level opens, or back to an ancestor when a level already on the path is requested
     * again.
     */
    public ImDept currentDept;
    /**
     * Shared by all three flat searches; each successful response replaces the previous value
     * instead of appending, so a caller that pages must collect the pages itself.
     */
    public MutableLiveData<List<ImContact>> allContacts = new MutableLiveData<>();
    public MutableLiveData<String> allContactsError = new MutableLiveData<>();

    public BigContactSelectVM(@NonNull Application application) {
        super(application);
    }

    //搜索所有联系人
    public void searchAllContacts(int pageNum,int pageSize) {
        // Requests one page from ContactNetModel.searchAll and passes the subscription to this
        // view model through doOnSubscribe; results are delivered on the main thread by
        // observableToMain.
        new ContactNetModel()
                .searchAll(pageNum,pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> list) {
                        List<ImContact> imContacts=new ArrayList<>();
                        // A null or empty response still posts an empty list, so every successful
                        // call gives observers a value.
                        if(list != null&&list.size()>0){
                            for(Map map:list){
                                imContacts.add(JsonUtil.instance().mapToObject(map,ImContact.class));
                            }
                        }
                        allContacts.postValue(imContacts);
                    }

                    @Override
                    public void onError(String msg) {
                        allContactsError.postValue(msg);
                    }
                });
    }

    //查询部门联系人
    public void searchDeptContacts(int pageNum,int pageSize) {
        // The id comes from App.UserFullInformation(); if it is blank the method returns with
        // nothing posted, not even an error.
        final String deptId = App.UserFullInformation().getDeptId();
        if (StringUtils.isTrimEmpty(deptId)) {
            return;
        } else {
            // The id is trimmed before it is sent, so surrounding spaces in the stored value do
            // not change the query.
            new ImContactNetModel()
                    .searchDeptContacts(deptId.trim(),pageNum,pageSize)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                        @Override
                        public void onResult(List<Map> list) {
                            List<ImContact> imContacts=new ArrayList<>();
                            if(list != null&&list.size()>0){
                                for(Map map:list){
                                    imContacts.add(JsonUtil.instance().mapToObject(map,ImContact.class));
                                }
                            }
                            allContacts.postValue(imContacts);
                        }

                        @Override
                        public void onError(String msg) {
                            allContactsError.postValue(msg);
                        }
                    });
        }
    }

    //查询下级联系人
    public void searchMySubContacts(int pageNum,int pageSize) {
        // Same conversion and output fields as the other flat searches; only the endpoint differs.
        new ImContactNetModel()
                .searchSubContacts(pageNum,pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> list) {
                        List<ImContact> imContacts=new ArrayList<>();
                        if(list != null&&list.size()>0){
                            for(Map map:list){
                                imContacts.add(JsonUtil.instance().mapToObject(map,ImContact.class));
                            }
                        }
                        allContacts.postValue(imContacts);
                    }

                    @Override
                    public void onError(String msg) {
                        allContactsError.postValue(msg);
                    }
                });
    }

    /**
     * Receives bigImDeptBeanList itself, not a copy, from both people-loading methods.
     */
    public SingleLiveEvent<List<BigImDeptBean>> deptDetail = new SingleLiveEvent<>();
    public SingleLiveEvent<String> deptDetailError = new SingleLiveEvent<>();
    /**
     * Rows for the level being shown, with department rows first and person rows after them. It is
     * cleared when a new level loads and when a later page of people arrives.
     */
    private List<BigImDeptBean> bigImDeptBeanList = new ArrayList<>();

    //获取组织机构详情
    public void searchOrgDepartments(String orgId,int pageNum,int pageSize) {

        // pageNum and pageSize are not used by the department request; they are only passed on to
        // getDeptContacts for the people list.
        new ImContactNetModel()
                .searchOrgDept(orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept dept) {
                        // A "ROOT" request resets the path: the real id is stored in rootId and
                        // the fetched level becomes a path with no parent.
                        if ("ROOT".equals(orgId)) {
                            rootId = dept.getOrgId();
                            currentDept = dept;
                            currentDept.setParentImDept(null);
                        } else {
                            // Walks up from currentDept looking for the requested id. Example:
                            // with path A→B→C and C current, asking for B stops at B and makes it
                            // current; asking for D walks C, B, A, reaches null, and D is added
                            // with parent C.
                            if (currentDept != null) {
                                boolean isAddToLast = true;
                                ImDept tmpDept = currentDept;
                                while (tmpDept != null) {
                                    if (orgId.equals(tmpDept.getOrgId())) {
                                        break;
                                    }
                                    tmpDept = tmpDept.getParentImDept();
                                }
                                // Found on the path: currentDept moves back to the existing
                                // ancestor object, not to the freshly fetched one, although the
                                // rows below are still built from the fresh response.
                                if (tmpDept != null) {
                                    isAddToLast = false;
                                    currentDept = tmpDept;
                                }
                                // Not on the path: the fetched level becomes the new tail and
                                // links back to the previous tail.
                                if (isAddToLast) {
                                    ImDept lastDept=currentDept;
                                    currentDept = dept;
                                    currentDept.setParentImDept(lastDept);
                                }
                            } else {
                                // No path yet: the fetched level starts one, keeping whatever
                                // parent link it arrived with.
                                currentDept = dept;
                            }
                        }
                        // Clearing here drops the previous level's rows, so the list only ever
                        // shows the level just loaded.
                        bigImDeptBeanList.clear();
                        //获取部门列表
                        if (dept.getSubOrgs() != null && dept.getSubOrgs().size() > 0) {
                            for (ImDept imSubDept : dept.getSubOrgs()) {
                                // Each sub-department becomes a collapsed Dept row that carries
                                // its id, order, name and employee count.
                                BigImDeptBean bigImDeptBean = new BigImDeptBean();
                                Dept subDept = new Dept();
                                subDept.setDeptId(imSubDept.getOrgId());
                                subDept.setDeptOrder(imSubDept.getOrder());
                                subDept.setName(imSubDept.getName());
                                subDept.setNumEmploye(imSubDept.getNumEmploye());
                                subDept.setExpand(false);
                                bigImDeptBean.setDept(subDept);
                                bigImDeptBeanList.add(bigImDeptBean);
                            }
                        }
                        //获取人员列表
                        getDeptContacts(dept.getOrgId(),pageNum,pageSize);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed department fetch reports the error and never starts the people
                        // request.
                        deptDetailError.postValue(msg);
                    }
                });
    }

    //查询部门联系人
    public void getDeptContacts(String orgId,int pageNum,int pageSize) {
        // Appends one page of the level's members to bigImDeptBeanList and posts the whole list to
        // deptDetail.
        new ImContactNetModel()
                .searchDeptContacts(orgId.trim(),pageNum,pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> list) {
                        // A null response counts as empty, so the department rows gathered so far
                        // are still posted.
                        if(list == null) list = new ArrayList<>();
                        // Page 1 keeps the department rows and appends people after them; later
                        // pages clear first. Example: a level with 3 sub-departments and 20 people
                        // per page posts 23 rows for page 1 and 20 rows for page 2.
                        if(pageNum>1){
                            bigImDeptBeanList.clear();
                        }
                        for(Map map:list){
                            ImContact imContact=JsonUtil.instance().mapToObject(map,ImContact.class);
                            BigImDeptBean bigImDeptBean = new BigImDeptBean();

                            // The contact's phone becomes the row's mobile and its uuid becomes
                            // the row's userId.
                            DeptUser imContacts = new DeptUser();
                            imContacts.setName(imContact.getName());
                            imContacts.setMobile(imContact.getPhone());
                            imContacts.setUserId(imContact.getUuid());
                            imContacts.setRoleName(imContact.getRoleName());
                            bigImDeptBean.setDeptUser(imContacts);
                            bigImDeptBeanList.add(bigImDeptBean);
                        }
                        // The same list object is posted on every call, so observers see the
                        // shared field itself.
                        deptDetail.postValue(bigImDeptBeanList);
                    }

                    @Override
                    public void onError(String msg) {
                        deptDetailError.postValue(msg);
                    }
                });
    }

    //公众平台获取企业下所有组织机构
    public void queryCompanyOrg(String companyId,String orgId,int pageNum,int pageSize) {
        // pageNum and pageSize are unused here; the people of the level are loaded separately
        // through queryCompanyOrgEmploees.
        new ImContactNetModel()
                .queryCompanyOrg(companyId, orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept dept) {
                        // A null level leaves the path and the rows untouched and posts nothing.
                        if (dept == null) {
                            return;
                        }
                        // Both ids must be "ROOT" for a reset. The level is kept in rootOrgImDept,
                        // and rootId is left unchanged.
                        if ("ROOT".equals(companyId) && "ROOT".equals(orgId)) {
                            rootOrgImDept = dept;
                            currentDept = dept;
                            currentDept.setParentImDept(null);
                        } else {
                            // Same path walk as in searchOrgDepartments: move back to a matching
                            // ancestor, or otherwise add the level as the new tail.
                            if (currentDept != null) {
                                boolean isAddToLast = true;
                                ImDept tmpDept = currentDept;
                                while (tmpDept != null) {
                                    if (orgId.equals(tmpDept.getOrgId())) {
                                        break;
                                    }
                                    tmpDept = tmpDept.getParentImDept();
                                }
                                if (tmpDept != null) {
                                    isAddToLast = false;
                                    currentDept = tmpDept;
                                }
                                if (isAddToLast) {
                                    ImDept lastDept=currentDept;
                                    currentDept = dept;
                                    currentDept.setParentImDept(lastDept);
                                }
                            } else {
                                currentDept = dept;
                            }
                        }
                        // The sub-department rows are built but not posted. They wait in
                        // bigImDeptBeanList until queryCompanyOrgEmploees appends the people and
                        // posts.
                        bigImDeptBeanList.clear();
                        //获取部门列表
                        if (dept.getSubOrgs() != null && dept.getSubOrgs().size() > 0) {
                            for (ImDept imSubDept : dept.getSubOrgs()) {
                                BigImDeptBean bigImDeptBean = new BigImDeptBean();
                                Dept subDept = new Dept();
                                subDept.setDeptId(imSubDept.getOrgId());
                                subDept.setDeptOrder(imSubDept.getOrder());
                                subDept.setName(imSubDept.getName());
                                subDept.setNumEmploye(imSubDept.getNumEmploye());
                                subDept.setExpand(false);
                                bigImDeptBean.setDept(subDept);
                                bigImDeptBeanList.add(bigImDeptBean);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        deptDetailError.postValue(msg);
                    }
                });

    }
    //公众平台查询某个公司下的部门的组织人员
    public void queryCompanyOrgEmploees(String companyId,ImDept dept,int pageNum,int pageSize) {
        // Uses the id of the given dept object, so the caller must pass a level with its orgId
        // set.
        new ImContactNetModel()
                .queryCompanyOrgEmploees(companyId, dept.getOrgId(),pageNum,pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> list) {
                        if(list == null) list = new ArrayList<>();
                        // Same paging rule as getDeptContacts: page 1 appends to the department
                        // rows, and later pages replace the whole list with their people.
                        if(pageNum>1){
                            bigImDeptBeanList.clear();
                        }
                        for(Map map:list){
                            ImContact imContact=JsonUtil.instance().mapToObject(map,ImContact.class);
                            BigImDeptBean bigImDeptBean = new BigImDeptBean();

                            DeptUser imContacts = new DeptUser();
                            imContacts.setName(imContact.getName());
                            imContacts.setMobile(imContact.getPhone());
                            imContacts.setUserId(imContact.getUuid());
                            imContacts.setRoleName(imContact.getRoleName());
                            bigImDeptBean.setDeptUser(imContacts);
                            bigImDeptBeanList.add(bigImDeptBean);
                        }
                        // Errors go to deptDetailError, the same field used by the department
                        // fetches.
                        deptDetail.postValue(bigImDeptBeanList);
                    }

                    @Override
                    public void onError(String msg) {
                        deptDetailError.postValue(msg);
                    }
                });
    }
}

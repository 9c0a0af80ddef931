/*
 * Browses an organization tree one level at a time and builds the list a contact screen shows for
 * the current department. searchOrgDepartments and queryCompanyOrg fetch a department and move
 * currentDept along a chain of parent links. They then refill bigImDeptBeanList with one entry per
 * sub-department. searchOrgDepartments goes on to getDeptContacts, which adds member entries to
 * that same list and posts it on deptDetail. queryCompanyOrg posts the department-only list on
 * deptDetailOrg, and queryCompanyOrgEmploees adds members and posts on deptDetail. Every request
 * failure posts its message on deptDetailError, and each success posts the one shared list
 * instance rather than a copy.
 */
package com.oa8000.chat.contacts.imbig.vm;

import android.app.Application;

import com.oa8000.chat.contacts.im.entity.BigImDeptBean;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BigImDepartmentVM extends BaseViewModelMVVM {

    /**
     * Starts as the "ROOT" sentinel. When searchOrgDepartments is called with "ROOT", the real org
     * id from the response replaces it.
     */
    public String rootId = "ROOT";
    /**
     * 当前公司信息
     */
    public ImDept currentDept;
    /** 根公司信息 */
    public ImDept rootOrgImDept = null;

    /**
     * Receives the department-plus-member list from getDeptContacts and queryCompanyOrgEmploees.
     */
    public SingleLiveEvent<List<BigImDeptBean>> deptDetail = new SingleLiveEvent<>();
    /**
     * Receives the sub-department-only list built by queryCompanyOrg; that method never adds
     * members to it.
     */
    public SingleLiveEvent<List<BigImDeptBean>> deptDetailOrg = new SingleLiveEvent<>();

    /**
     * Shared error channel for all four requests, so an observer cannot tell from the value which
     * request failed.
     */
    public SingleLiveEvent<String> deptDetailError = new SingleLiveEvent<>();

    /**
     * One list is reused by every request. Department loads clear it before refilling it, and
     * contact loads append to it on page 1 and clear it on later pages. It is posted by reference,
     * so observers hold the same object this class keeps changing.
     */
    private List<BigImDeptBean> bigImDeptBeanList = new ArrayList<>();

    /** Number of the latest getDeptContacts request; older responses are ignored. */
    private int deptContactsRequestSeq = 0;

    public BigImDepartmentVM(Application application) {
        super(application);
    }

    /**
     * 查询企业数详情
     */
    public void searchOrgDepartments(String orgId,int pageNo,int pageSize){
        // pageNo and pageSize are not used by the department query. They are passed on unchanged
        // to getDeptContacts once the department arrives.
        new ImContactNetModel().searchOrgDept(orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(BigImDepartmentVM.this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept imDept) {
                        // A "ROOT" request starts a new chain: the response has no parent, and
                        // rootId takes its actual org id.
                        if ("ROOT".equals(orgId)) {
                            rootId = imDept.getOrgId();
                            currentDept = imDept;
                            currentDept.setParentImDept(null);
                        } else {
                            if (currentDept != null) {
                                boolean isParent = true;
                                ImDept tempDept = currentDept;
                                // Walks from currentDept up through parent links looking for
                                // orgId. For example, with the chain C→B→A, a request for B stops
                                // at B and makes it current, so C is no longer reachable from
                                // currentDept. In that case the cached B object is kept and the
                                // fresh response only feeds the list below.
                                while (tempDept != null) {
                                    // 查找是否为当前部门或已加载的上级部门
                                    if (orgId.equals(tempDept.getOrgId())) {
                                        currentDept = tempDept;
                                        isParent = false;
                                        break;
                                    } else {
                                        tempDept = tempDept.getParentImDept();
                                    }
                                }
                                // 未找到时作为下级部门加载
                                if (isParent) {
                                    // 如果没有点击父级将原来父级信息保存在新的加载信息下
                                    // 保存上级部门信息
                                    tempDept = currentDept;
                                    currentDept = imDept;
                                    currentDept.setParentImDept(tempDept);
                                }
                            } else {
                                // No chain exists yet, for instance when the first call is not
                                // "ROOT". The response becomes current without any parent being
                                // assigned here.
                                currentDept = imDept;
                            }
                        }
                        // Cleared before rebuilding so entries from the previously viewed
                        // department do not remain.
                        bigImDeptBeanList.clear();
                        // 部门信息不为空则加载下级部门信息
                        if (imDept.getSubOrgs() != null
                                && imDept.getSubOrgs().size() > 0) {

                            List<ImDept> subOrgs = imDept.getSubOrgs();
                            // Each sub-department becomes a collapsed Dept entry carrying its id,
                            // order, name and employee count, in the order the server returned
                            // them.
                            for (int index = 0; index < subOrgs.size(); index++) {
                                ImDept subImDept = subOrgs.get(index);
                                BigImDeptBean bigImDeptBean = new BigImDeptBean();
                                Dept subDept = new Dept();
                                subDept.setDeptId(subImDept.getOrgId());
                                subDept.setDeptOrder(subImDept.getOrder());
                                subDept.setName(subImDept.getName());
                                subDept.setNumEmploye(subImDept
                                        .getNumEmploye());
                                subDept.setExpand(false);
                                bigImDeptBean.setDept(subDept);
                                bigImDeptBeanList.add(bigImDeptBean);
                            }

                        }
                        // Uses the id from the response rather than the argument. For a "ROOT"
                        // request these differ, and the member query gets the real id.
                        getDeptContacts(imDept.getOrgId(),pageNo,pageSize);
                    }

                    @Override
                    public void onError(String message) {
                        deptDetailError.postValue(message);
                    }
                });

    }


    /**
     * 按照部门获取联系人列表
     */
    public void getDeptContacts(String orgId,int pageNum,int pageSize) {
        // Captures this call's sequence number. For example, page 1 of A takes number 1, and
        // opening B then takes number 2. When A's late reply arrives it sees 2 ≠ 1 and returns
        // without touching the list or posting anything.
        final int requestSeq = ++deptContactsRequestSeq;
        // orgId must be non-null because trim is called on it. Leading and trailing whitespace is
        // removed before the request.
        new ImContactNetModel().searchDeptContacts(orgId.trim(),pageNum,pageSize).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(BigImDepartmentVM.this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> maps) {
                        if (requestSeq != deptContactsRequestSeq) {
                            return;
                        }
                        // On page 1 the members are appended after the sub-department entries
                        // built by the caller. On later pages the list is cleared first, so only
                        // that page's members are posted.
                        if (pageNum > 1) {
                            bigImDeptBeanList.clear();
                        }
                        // A null body is treated as an empty page, so the list is still posted,
                        // with no members added.
                        if (maps == null) {
                            maps = new ArrayList<>();
                        }
                        for (Map map : maps) {
                            // Each raw map is converted to ImContact. Its phone becomes the user's
                            // mobile and its uuid becomes the userId.
                            ImContact imContact = JsonUtil.instance().mapToObject(map, ImContact.class);
                            BigImDeptBean bigImDeptBean = new BigImDeptBean();
                            DeptUser deptUser = new DeptUser();
                            deptUser.setName(imContact.getName());
                            deptUser.setMobile(imContact.getPhone());
                            deptUser.setUserId(imContact.getUuid());
                            deptUser.setRoleName(imContact.getRoleName());
                            bigImDeptBean.setDeptUser(deptUser);
                            bigImDeptBeanList.add(bigImDeptBean);
                        }

                        deptDetail.postValue(bigImDeptBeanList);

                    }

                    @Override
                    public void onError(String error) {
                        deptDetailError.postValue(error);
                    }
                });

    }

    /**
     * 查询公司组织架构
     */
    public void queryCompanyOrg(String parentOrgId, String orgId,int pageNo,int pageSize) {
        // Uses the same parent-chain handling as searchOrgDepartments, with four differences. The
        // root case needs both ids to be "ROOT", and it stores rootOrgImDept instead of changing
        // rootId. It never fetches members, and pageNo and pageSize are unused.
        new ImContactNetModel().queryCompanyOrg(parentOrgId, orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(BigImDepartmentVM.this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept imDept) {
                        // A null response is dropped without posting anything, so observers get
                        // neither data nor an error.
                        if (imDept == null) {
                            return;
                        }
                        if ("ROOT".equals(parentOrgId) && "ROOT".equals(orgId)) {
                            rootOrgImDept = imDept;
                            currentDept = imDept;
                            currentDept.setParentImDept(null);
                        } else {
                            if (currentDept != null) {
                                boolean isParent = true;
                                ImDept tempDept = currentDept;
                                // Same ancestor search as in searchOrgDepartments: a match moves
                                // currentDept back up the chain, and no match makes the response a
                                // child of the current department.
                                while (tempDept != null) {
                                    // 查找是否为当前部门或已加载的上级部门
                                    if (orgId.equals(tempDept.getOrgId())) {
                                        currentDept = tempDept;
                                        isParent = false;
                                        break;
                                    } else {
                                        tempDept = tempDept.getParentImDept();
                                    }
                                }
                                // 未找到时作为下级部门加载
                                if (isParent) {
                                    // 如果没有点击父级将原来父级信息保存在新的加载信息下
                                    // 保存上级部门信息
                                    tempDept = currentDept;
                                    currentDept = imDept;
                                    currentDept.setParentImDept(tempDept);
                                }
                            } else {
                                currentDept = imDept;
                            }
                        }
                        // Cleared so the department-only list holds just this department's
                        // sub-departments.
                        bigImDeptBeanList.clear();
                        // 部门信息不为空则加载下级部门信息
                        if (imDept.getSubOrgs() != null
                                && imDept.getSubOrgs().size() > 0) {
                            List<ImDept> subOrgs = imDept.getSubOrgs();
                            for (int index = 0; index < subOrgs.size(); index++) {
                                ImDept subImDept = subOrgs.get(index);
                                BigImDeptBean bigImDeptBean = new BigImDeptBean();
                                Dept subDept = new Dept();
                                subDept.setDeptId(subImDept.getOrgId());
                                subDept.setDeptOrder(subImDept.getOrder());
                                subDept.setName(subImDept.getName());
                                subDept.setNumEmploye(subImDept
                                        .getNumEmploye());
                                subDept.setExpand(false);
                                bigImDeptBean.setDept(subDept);
                                bigImDeptBeanList.add(bigImDeptBean);
                            }
                        }

                        // Posted on deptDetailOrg, not deptDetail, so observers of the two
                        // channels can tell this department-only result apart from member results.
                        deptDetailOrg.postValue(bigImDeptBeanList);

                    }

                    @Override
                    public void onError(String message) {
                        deptDetailError.postValue(message);
                    }
                });


    }




    /**
     * 按照部门获取联系人列表
     */
    public void queryCompanyOrgEmploees(String parentOrgId, ImDept imDept,int pageNum,int pageSize) {
        // imDept must be non-null because its org id is read immediately. This path has no
        // sequence check, so responses are applied in the order they arrive.
        new ImContactNetModel().queryCompanyOrgEmploees(parentOrgId, imDept.getOrgId(),pageNum,pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(BigImDepartmentVM.this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> maps) {
                        // Same paging rule as getDeptContacts: page 1 appends to the current list
                        // and later pages replace it.
                        if (pageNum > 1) {
                            bigImDeptBeanList.clear();
                        }
                        if (maps == null) {
                            maps = new ArrayList<>();
                        }
                        for (Map map : maps) {
                            ImContact imContact = JsonUtil.instance().mapToObject(map, ImContact.class);
                            BigImDeptBean bigImDeptBean = new BigImDeptBean();
                            DeptUser deptUser = new DeptUser();
                            deptUser.setName(imContact.getName());
                            deptUser.setMobile(imContact.getPhone());
                            deptUser.setUserId(imContact.getUuid());
                            deptUser.setRoleName(imContact.getRoleName());
                            bigImDeptBean.setDeptUser(deptUser);
                            bigImDeptBeanList.add(bigImDeptBean);
                        }

                        deptDetail.postValue(bigImDeptBeanList);

                    }

                    @Override
                    public void onError(String error) {
                        deptDetailError.postValue(error);
                    }
                });

    }

    /**
     * Groups an org id with a department, a contact list, or both. A constructor that omits one of
     * them leaves that field null. As a non-static inner class, each instance needs an enclosing
     * BigImDepartmentVM.
     */
    public class ImDeptAndContactWrapper {

        private String orgId;

        private ImDept dept;

        private List<ImContact> contacts;


        public ImDeptAndContactWrapper(String orgId, ImDept dept) {
            this.orgId = orgId;
            this.dept = dept;
        }

        public ImDeptAndContactWrapper(String orgId, List<ImContact> contacts) {
            this.orgId = orgId;
            this.contacts = contacts;
        }

        public ImDeptAndContactWrapper(String orgId, ImDept dept, List<ImContact> contacts) {
            this.orgId = orgId;
            this.dept = dept;
            this.contacts = contacts;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public List<ImContact> getContacts() {
            return contacts;
        }

        public void setContacts(List<ImContact> contacts) {
            this.contacts = contacts;
        }

        public ImDept getDept() {
            return dept;
        }

        public void setDept(ImDept dept) {
            this.dept = dept;
        }
    }



}

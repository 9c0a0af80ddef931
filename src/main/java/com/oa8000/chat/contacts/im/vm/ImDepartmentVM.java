/*
 * Browses an organisation tree: it fetches one department node, then that node's members, and
 * posts both together in an ImDeptAndContactWrapper. Two parallel chains exist.
 * searchOrgDepartments leads to getDeptContacts, which posts to deptDetail, and queryCompanyOrg
 * leads to queryCompanyOrgEmploees, which posts to deptDetailOrg for company-scoped hierarchies.
 * "ROOT" is the id used to ask for the top of the tree, and the real root id or root node returned
 * is kept in rootId or rootOrgImDept. A failed node request posts nothing, so observers keep their
 * previous state.
 */
package com.oa8000.chat.contacts.im.vm;

import android.app.Application;

import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImDepartmentVM extends BaseViewModelMVVM {

    /**
     * Starts as the placeholder "ROOT" and is replaced by the server's id for the top node after a
     * root lookup succeeds.
     */
    public String rootId = "ROOT";

    private ImContactNetModel imContactNetModel;

    //根据部门来分的联系人
    public SingleLiveEvent<ImDeptAndContactWrapper> deptDetail;
    //根据部门来分的联系人 - 企业层级关系
    public SingleLiveEvent<ImDeptAndContactWrapper> deptDetailOrg;
    /**
     * Set only when both the company id and the org id passed to queryCompanyOrg are "ROOT".
     * Otherwise it stays null.
     */
    public ImDept rootOrgImDept = null;

    public ImDepartmentVM(Application application) {
        super(application);

        imContactNetModel = new ImContactNetModel();
        deptDetail = new SingleLiveEvent<>();
        deptDetailOrg = new SingleLiveEvent<>();
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to this view model. A
     * constructor that omits dept or contacts leaves that field null.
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

    public void searchOrgDepartments(String orgId) {
        imContactNetModel.searchOrgDept(orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept imDept) {
                        // Compares against the literal "ROOT" rather than rootId, so a later
                        // request for the real root id does not change rootId again.
                        if ("ROOT".equals(orgId)) {
                            rootId = imDept.getOrgId();
                        }
                        // The member request uses the org id of the returned node, not the id that
                        // was passed in.
                        getDeptContacts(imDept.getOrgId(), imDept);
                    }

                    @Override
                    public void onError(String err) {

                    }
                });
    }

    /**
     * 获取部门下人员
     *
     * @param deptId
     */
    private void getDeptContacts(String deptId, ImDept imDept) {
        // The id is trimmed, and a single page of up to 10,000 members is requested.
        imContactNetModel.searchDeptContacts(deptId.trim(), 1, 10000)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contacts) {
                        List<ImContact> sortedContact = sortedContacts(contacts);
                        deptDetail.postValue(new ImDeptAndContactWrapper(deptId, imDept, sortedContact));
                    }

                    @Override
                    public void onError(String err) {
                        // A failed member request still posts the node with an empty member list,
                        // so the department can be shown without its people.
                        deptDetail.postValue(new ImDeptAndContactWrapper(deptId, imDept, new ArrayList<>()));
                    }
                });
    }


    public void queryCompanyOrg(String companyId,String orgId) {
        imContactNetModel.queryCompanyOrg(companyId, orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept imDept) {
                        // A null node is ignored, so nothing is posted and no member request
                        // follows.
                        if (imDept != null) {
                            if ("ROOT".equals(companyId) && "ROOT".equals(orgId)) {
                                rootOrgImDept = imDept;
                            }
                            queryCompanyOrgEmploees(companyId,imDept);
                        }
                    }

                    @Override
                    public void onError(String err) {

                    }
                });
    }

    /**
     * 获取部门下人员
     *
     * @param companyId
     * @param imDept
     */
    public void queryCompanyOrgEmploees(String companyId,ImDept imDept) {
        // Public, so a caller holding a node can load its members directly. The node must not be
        // null because its org id is read straight away.
        imContactNetModel.queryCompanyOrgEmploees(companyId, imDept.getOrgId(), 1, 10000)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contacts) {
                        List<ImContact> sortedContact = new ArrayList<>(contacts.size());
                        for (Map map : contacts) {
                            ImContact contact = JsonUtil.instance().mapToObject(map, ImContact.class);
                            sortedContact.add(contact);
                        }
                        // Unlike getDeptContacts, the error callback below posts nothing to
                        // deptDetailOrg, so a failed member request leaves observers without a
                        // node update.
                        deptDetailOrg.postValue(new ImDeptAndContactWrapper(imDept.getOrgId(), imDept, sortedContact));
                    }

                    @Override
                    public void onError(String err) {
                    }
                });
    }

    /**
     * Only converts each map into an ImContact and keeps the server's order. No letters are set
     * and nothing is sorted.
     */
    private List<ImContact> sortedContacts(List<Map> contacts) {
        List<ImContact> sortedContact = new ArrayList<>(contacts.size());
        ImContact contact;
        for (Map map : contacts) {
            contact = JsonUtil.instance().mapToObject(map, ImContact.class);
            sortedContact.add(contact);
        }
        return sortedContact;
    }


}

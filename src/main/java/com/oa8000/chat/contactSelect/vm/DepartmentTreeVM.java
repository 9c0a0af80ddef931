/*
 * Fetches one organisation level at a time for a department tree and publishes it, together with
 * its people, as an ImDeptAndContactWrapper on deptDetail. searchOrgDepartments loads a level and
 * then chains getDeptContacts, which fetches the members in one page of up to 10000, sorts them
 * and posts. queryCompanyOrgEmploees posts the given level's members unsorted. queryCompanyOrg
 * only records the company root in rootOrgImDept and posts nothing. Every onError handler here is
 * empty, so a failed request produces no event at all.
 */
package com.oa8000.chat.contactSelect.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DepartmentTreeVM extends BaseViewModelMVVM {

    /**
     * Starts as the placeholder "ROOT" and is replaced with the real organisation id after the
     * root level loads.
     */
    public String rootId = "ROOT";
    public ImDept rootOrgImDept = null;                                             //获取企业下所有组织机构的最顶级组织机构

    private ImContactNetModel imContactNetModel;
    /**
     * Each event carries an org id, the level and its contact list.
     */
    public SingleLiveEvent<ImDeptAndContactWrapper> deptDetail;                     //组织机构详情

    public DepartmentTreeVM(@NonNull Application application) {
        super(application);
        // One network model instance is shared by every request this view model makes.
        imContactNetModel = new ImContactNetModel();
        deptDetail = new SingleLiveEvent<>();
    }

    //获取组织机构详情
    public void searchOrgDepartments(String orgId) {

        imContactNetModel
                .searchOrgDept(orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept result) {
                        // Only a "ROOT" request rewrites rootId; loading any other level leaves it
                        // as it is.
                        if ("ROOT".equals(orgId)) {
                            rootId = result.getOrgId();
                        }
                        // The fetched level's own id is used, not the requested one, so a "ROOT"
                        // request is answered under the real id.
                        getDeptContacts(result.getOrgId(), result);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    //查询部门联系人
    private void getDeptContacts(final String deptId, final ImDept dept) {
        // Page 1 with size 10000 is meant to fetch a whole department in a single request; members
        // beyond that page are not loaded.
        imContactNetModel.searchDeptContacts(deptId.trim(), 1, 10000)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> list) {
                        // The members are sorted before posting, unlike the unsorted list in
                        // queryCompanyOrgEmploees.
                        List<ImContact> res = sortedContacts(list);
                        deptDetail.postValue(new ImDeptAndContactWrapper(deptId, dept, res));
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    //公众平台获取企业下所有组织
    public void queryCompanyOrg(String companyId, String orgId) {
        imContactNetModel.queryCompanyOrg(companyId, orgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImDept>() {
                    @Override
                    public void onResult(ImDept dept) {
                        if (dept == null) {
                            return;
                        }
                        // Only the combined "ROOT"/"ROOT" request stores a value; any other level
                        // that is fetched is discarded.
                        if ("ROOT".equals(companyId) && "ROOT".equals(orgId)) {
                            rootOrgImDept = dept;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });

    }

    //公众平台查询某个公司下的部门的组织人员
    public void queryCompanyOrgEmploees(String companyId, final ImDept dept) {
        // Same single large page as getDeptContacts, but the members are not sorted.
        imContactNetModel.queryCompanyOrgEmploees(companyId, dept.getOrgId(), 1, 10000)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contactsDatas) {
                        List<ImContact> dataList = new ArrayList<>(contactsDatas.size());
                        for (Map item : contactsDatas) {
                            dataList.add(JsonUtil.instance().mapToObject(item, ImContact.class));
                        }
                        // The wrapper's id is taken from the dept argument, which matches the id
                        // that was queried.
                        deptDetail.postValue(new ImDeptAndContactWrapper(dept.getOrgId(), dept, dataList));
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Converts each map to ImContact and orders the list by the first character of userId only.
     */
    private List<ImContact> sortedContacts(List<Map> list) {
        List<ImContact> baseOrgUserList = new ArrayList<>(list.size());
        for (Map item : list) {
            baseOrgUserList.add(JsonUtil.instance().mapToObject(item, ImContact.class));
        }
        // Only the first character of each userId is compared, and Collections.sort is stable, so
        // contacts that share it keep the server's order. Example: "b12", "a9", "b03" become "a9",
        // "b12", "b03".
        Collections.sort(baseOrgUserList, new Comparator<ImContact>() {
            @Override
            public int compare(ImContact o1, ImContact o2) {
                return o1.getUserId().substring(0, 1).compareTo(o2.getUserId().substring(0, 1));
            }
        });

        return baseOrgUserList;
    }

    /**
     * Holds an org id with an optional level and contact list; whichever of these a constructor
     * does not set stays null.
     */
    public static class ImDeptAndContactWrapper {
        private String orgId;
        private List<ImContact> contacts;
        private ImDept dept;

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

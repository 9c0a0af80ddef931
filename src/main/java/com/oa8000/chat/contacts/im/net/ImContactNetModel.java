/*
 * Turns each IM contact and user-profile endpoint of ImContactService into one method that returns
 * an RxJava Observable for the caller to subscribe to. Every call builds a new service proxy from
 * JSONRetrofitClient.getImJsonInstance, reading App.IMServerURL() at that moment, so the server
 * address is not cached here. Most methods pass their arguments straight through as path or query
 * values. The setters for sign, group-friend visibility, nickname, name and enterprise id instead
 * wrap one value in a single-key JSON body. The class keeps no fields, and onCleared has nothing
 * to release.
 */
package com.oa8000.chat.contacts.im.net;

import com.oa8000.chat.contacts.im.service.ImContactService;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * IM联系人model层
 */

public class ImContactNetModel implements IModelMVVM {


    /**
     * 查询IM中联系人
     *
     * @param page
     * @param size
     * @return
     */
    public Observable searchAll(final Integer page, final Integer size) {
        // Sends page and size as query parameters to the fixed ALL organization path; being
        // Integer, a null value is left out of the URL by Retrofit.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryContacts(page, size);
    }

    /**
     * 查询部门联系人
     *
     * @param deptId
     * @param page
     * @param size
     * @return
     */
    public Observable searchDeptContacts(String deptId, Integer page, Integer size) {
        // deptId fills the path segment, so it must not be null, or Retrofit rejects the call.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryDeptContacts(deptId, page, size);
    }

    /**
     * 查询下属联系人
     *
     * @param page
     * @param size
     * @return
     */
    public Observable searchSubContacts(Integer page, Integer size) {
        // Sends no user or department id, only the paging values.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).querySubContacts(page, size);
    }


    /**
     * 查询机构部门列表
     *
     * @param orgId
     * @return
     */
    public Observable searchOrgDept(String orgId) {
        // Returns the department list of the given organization id.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryOrgDepts(orgId);
    }


    /**
     * 根据部门ID查询部门
     *
     * @param orgId
     * @return
     */
    public Observable queryCompanyOrg(String companyId, String orgId) {
        // Both ids are path segments: companyId first, then orgId, for example company c1 and org
        // o2 give v1/company/c1/org/o2.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryCompanyOrg(companyId, orgId);
    }

    /**
     * 根据部门ID查询子部门
     *
     * @param orgId
     * @return
     */
    public Observable queryCompanyOrgSub(String companyId, String orgId) {
        // Uses the same two ids but the orgSub path, returning child departments instead of the
        // department itself.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryCompanyOrgSub(companyId, orgId);
    }

    /**
     * 根据部门查询成员列表
     *
     * @param orgId
     * @param page
     * @param size
     * @return
     */
    public Observable queryCompanyOrgEmploees(String companyId, String orgId, int page, int size) {
        // page and size are primitive ints here, so they are always sent, unlike the Integer
        // paging of the other queries.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryCompanyOrgEmploees(companyId, orgId, page, size);
    }


    /**
     * 查询联系人详情
     *
     * @param uuid
     * @return
     */
    public Observable queryContactDetail(String uuid) {
        // uuid becomes the last path segment of the contact detail endpoint.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryContactDetail(uuid);
    }

    /**
     * 查询联系人接口
     *
     * @param filter 条件
     * @return
     */
    public Observable queryContacts(String filter) {
        // Unpaged form of the contact query; it hits the same path as the three-argument overload
        // but sends only filter.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryContacts(filter);
    }

    /**
     * 分页查询联系人接口
     *
     * @param filter 条件
     * @param page
     * @param size
     * @return
     */
    public Observable queryContacts(String filter, Integer page, Integer size) {
        // Same endpoint as the one-argument form, with page and size added as query parameters.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryContacts(filter, page, size);
    }


    /**
     * 查询系统服务
     *
     * @param id
     * @return
     */
    public Observable querySystemInfo(Integer id) {
        // The numeric id is placed in the path of the app module endpoint.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).querySystemInfo(id);
    }

    /**
     * 查询机器人信息
     *
     * @param robotUid
     * @return
     */
    public Observable queryRobotInfo(String robotUid) {
        // robotUid is placed in the path of the robot endpoint.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).queryRobotInfo(robotUid);
    }


    /**
     * 更新用户备注
     */
    public Observable updateUserRemark(String userId, String remark) {
        // Both values travel as URL query parameters on a POST, not in a request body.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).updateUserRemark(userId, remark);
    }


    /**
     * 获取用户个性签名
     */
    public Observable getUserSign(String userId) {
        // userId is a path segment, so the sign of any user can be requested, not only the current
        // one.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).getUserSign(userId);
    }

    /**
     * 设置用户个性签名
     */
    public Observable setUserSign(String userSign) {
        // The body is a one-key map serialized by the shared Gson instance, e.g. userSign "hi"
        // gives {"userSign":"hi"}, sent with the content type from App.JsonContentType().
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userSign", userSign);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).setUserSign(requestBody);
    }


    /**
     * 修改是否隐藏手机号
     *
     * @param status 状态
     * @return
     */
    public Observable modifyHideTel(int status) {
        // status goes as an int query parameter on a GET; its accepted values are decided by the
        // server.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).modifyHideTel(status);
    }


    /**
     * 修改是否不显示姓名
     *
     * @param status 状态
     * @return
     */
    public Observable modifyHideName(int status) {
        // Same pattern as modifyHideTel, with status sent on the hide-name endpoint.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).modifyHideName(status);
    }

    /**
     * 群聊中是否不显示好友名称
     */
    public Observable setForbiddenGroupFriend(boolean forbiddenGroupFriend) {
        // The flag is stored as a Boolean, so Gson writes it as a JSON true or false, not as a
        // string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("forbiddenGroupFriend", forbiddenGroupFriend);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).setForbiddenGroupFriend(requestBody);
    }


    /**
     * 修改昵称
     *
     * @param nickName
     * @return
     */
    public Observable modifyNickname(String nickName) {
        // Uses the key nickName in the JSON body, posted to the modifynickname endpoint.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nickName", nickName);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).modifyNickname(requestBody);
    }

    /**
     * 修改姓名
     *
     * @param name
     * @return
     */
    public Observable modifyName(String name) {
        // Same one-key body pattern, with the key name.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("name", name);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).modifyName(requestBody);
    }

    /**
     * 获取用户企业id
     *
     * @return
     */
    public Observable getUserExtOrgId() {
        // Takes no arguments; the request carries no user id in its path or query.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).getUserExtOrgId();
    }


    /**
     * 设置企业id
     *
     * @param extOrgId
     * @return
     */
    public Observable setUserExtOrgId(String extOrgId) {
        // Wraps extOrgId in a one-key JSON body, matching what getUserExtOrgId reads back.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("extOrgId", extOrgId);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImContactService.class).setUserExtOrgId(requestBody);
    }


    /**
     * viewModel中相关资源释放
     */
    @Override
    public void onCleared() {

    }
}

package com.oa8000.chat.contacts.im.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * im 联系人请求服务
 */

public interface ImContactService {


    /**
     * 查询IM中联系人
     *
     * @param page
     * @param size
     * @return
     */
    @GET("v1/org/ALL/emploees")
    Observable<String> queryContacts(@Query("page") Integer page,
                                     @Query("size") Integer size);


    /**
     * 查询部门联系人
     *
     * @param deptId 部门ID
     * @param page
     * @param size
     * @return
     */
    @GET("v1/org/{deptId}/emploees")
    Observable<String> queryDeptContacts(@Path("deptId") String deptId,
                                         @Query("page") Integer page,
                                         @Query("size") Integer size);


    /**
     * 查询下属联系人
     *
     * @param page
     * @param size
     * @return
     */
    @GET("v1/org/underling")
    Observable<String> querySubContacts(@Query("page") Integer page,
                                        @Query("size") Integer size);


    /**
     * 查询机构部门列表
     *
     * @param orgId
     * @return
     */
    @GET("v1/org/{orgId}")
    Observable<String> queryOrgDepts(@Path("orgId") String orgId);


    /**
     * 根据部门ID查询部门
     *
     * @param orgId
     * @return
     */
    @GET("v1/company/{companyId}/org/{orgId}")
    Observable<String> queryCompanyOrg(@Path("companyId") String companyId, @Path("orgId") String orgId);


    /**
     * 根据部门ID查询子部门
     *
     * @param orgId
     * @return
     */
    @GET("v1/company/{companyId}/orgSub/{orgId}")
    Observable<String> queryCompanyOrgSub(@Path("companyId") String companyId, @Path("orgId") String orgId);


    /**
     * 根据部门查询成员列表
     *
     * @param orgId
     * @param page
     * @param size
     * @return
     */
    @GET("v1/company/{companyId}/org/{orgId}/emploees")
    Observable<String> queryCompanyOrgEmploees(@Path("companyId") String companyId, @Path("orgId") String orgId, @Query("page") int page,
                                               @Query("size") int size);


    /**
     * 查询联系人详情
     *
     * @param uuid
     * @return
     */
    @GET("v1/contact/{uuid}")
    Observable<String> queryContactDetail(@Path("uuid") String uuid);

    /**
     * 查询联系人接口
     *
     * @param filter 过滤条件
     * @return
     */
    @GET("v1/contact/query")
    Observable<String> queryContacts(@Query("filter") String filter);

    /**
     * 分页查询联系人接口
     *
     * @param filter 查询条件
     * @param page
     * @param size
     * @return
     */
    @GET("v1/contact/query")
    Observable<String> queryContacts(@Query("filter") String filter, @Query("page") Integer page, @Query("size") Integer size);


    /**
     * 查询系统服务
     *
     * @param id
     * @return
     */
    @GET("v1/app/module/{id}")
    Observable<String> querySystemInfo(@Path("id") Integer id);

    /**
     * 查询机器人信息
     *
     * @param robotUid
     * @return
     */
    @GET("v1/app/robot/{robotUid}")
    Observable<String> queryRobotInfo(@Path("robotUid") String robotUid);


    /**
     * 更新用户备注
     *
     * @param userId
     * @param remark
     * @return
     */
    @POST("v1/friend/updUserRemark")
    Observable<String> updateUserRemark(@Query("userId") String userId, @Query("remark") String remark);


    /**
     * 获取用户个性签名
     *
     * @param userId
     * @return
     */
    @GET("v1/user/moreInfo/getUserSign/{userId}")
    Observable<String> getUserSign(@Path("userId") String userId);


    /**
     * 设置用户个性签名
     *
     * @param requestBody
     * @return
     */
    @POST("v1/user/moreInfo/setUserSign")
    Observable<String> setUserSign(@Body RequestBody requestBody);


    /**
     * 修改是否隐藏手机号
     *
     * @param status 状态
     * @return
     */
    @GET("v1/user/modifyHideTel")
    Observable<String> modifyHideTel(@Query("status") int status);


    /**
     * 修改是否不显示姓名
     *
     * @param status 状态
     * @return
     */
    @GET("v1/user/modifyHideName")
    Observable<String> modifyHideName(@Query("status") int status);


    /**
     * 群聊中是否不显示好友名称
     *
     * @param requestBody
     * @return
     */
    @POST("v1/user/moreInfo/setForbiddenGroupFriend")
    Observable<String> setForbiddenGroupFriend(@Body RequestBody requestBody);


    /**
     * 修改昵称
     *
     * @param requestBody 参数
     * @return
     */
    @POST("v1/user/modifynickname")
    Observable<String> modifyNickname(@Body RequestBody requestBody);


    /**
     * 修改姓名
     *
     * @param requestBody 参数
     * @return
     */
    @POST("v1/user/modifyName")
    Observable<String> modifyName(@Body RequestBody requestBody);


    /**
     * 获取用户企业id
     *
     * @return
     */
    @GET("v1/user/moreInfo/getUserExtOrgId")
    Observable<String> getUserExtOrgId();


    /**
     * 设置企业id
     *
     * @param requestBody 请求实体
     * @return
     */
    @POST("v1/user/moreInfo/setUserExtOrgId")
    Observable<String> setUserExtOrgId(@Body RequestBody requestBody);
}

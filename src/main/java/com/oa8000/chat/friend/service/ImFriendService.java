package com.oa8000.chat.friend.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * IM 单元联系人使用的接口服务
 */
public interface ImFriendService {

    /**
     * Paths are relative and resolve against the IM server base URL handed to JSONRetrofitClient.
     * Every method yields the response body as a String, and callers parse it themselves.
     */
    @POST("v1/friend/apply")
    Observable<String> friendApply(@Body RequestBody body);

    /**
     * 获取登陆人的好友请求列表
     *
     */
    @POST("v1/friend/getApply")
    Observable<String> friendGetApplyList(@Body RequestBody body);


    /**
     * Takes no parameters, so it is sent as a POST with an empty body.
     */
    @POST("v1/friend/getApplyCount")
    Observable<String> friendGetApplyCount();

    /**
     * 好友同意请求
     *
     * @param friendApplyKey - 记录Id
     * @param remark         - 备注
     */
    @POST("v1/friend/passApply")
    Observable<String> friendPassApply(@Query("friendApplyKey") String friendApplyKey, @Query("remark") String remark);

    /**
     * 删除申请
     *
     * @param friendApplyKey - 申请记录Id
     */
    @POST("v1/friend/delApply/{friendApplyKey}")
    Observable<String> friendDeleteApply(@Path("friendApplyKey") String friendApplyKey);

    /*
     * 根据电话号，查找用户信息
     */
    @POST("v1/friend/findFriend/{tel}")
    Observable<String> friendFind(@Path("tel") String tel);

    /*
     * 获取用户好友列表
     */
    @POST("v1/friend/getFriends")
    Observable<String> friendGetMyFriendList(@Body RequestBody body);

    /**
     * 好友删除
     *
     * @param uuid - 删除的好友id
     */
    @POST("v1/friend/delFriend/{uuid}")
    Observable<String> friendDelMyFriend(@Path("uuid") String uuid);

    /**
     * 添加免打扰
     *
     * @param uuid - 免打扰人员id
     */
    @POST("v1/friend/addFriendNoDisturb/{uuid}")
    Observable<String> friendAddNoDisturb(@Path("uuid") String uuid);

    /**
     * 移除免打扰
     *
     * @param friendNoDisturbKey - 免打扰的id
     */
    @POST("v1/friend/delFriendNoDisturb/{friendNoDisturbKey}")
    Observable<String> friendDelNoDisturb(@Path("friendNoDisturbKey") String friendNoDisturbKey);

    /**
     * 免打扰列表获取
     */
    @POST("v1/friend/getFriendNoDisturbs")
    Observable<String> friendGetNoDisturbList(@Body RequestBody body);

    /**
     * 获取用户信息
     **/
    @GET("v1/contact/getUserInfoByFilter/{filter}")
    @Deprecated
    Observable<String> getUserInfoByFilter(@Path("filter") String filter);



    //我的团体

    /**
     * 获取邀请列表
     *
     * @param queryMap begin | size
     * @return 团体邀请列表
     */
    @GET("v1/ext/getInvites")
    Observable<String> myOrgGetInvites(@QueryMap Map<String, Object> queryMap);

    /**
     * 用户邀请设置
     *
     * @param queryMap id | applyType
     * @return 设置结果
     */
    @POST("v1/ext/setInvite")
    Observable<String> myOrgSetInvite(@QueryMap Map<String, Object> queryMap);

    /**
     * 删除邀请列表内的某条消息
     *
     * @param body - id
     * @return 消息删除结果
     */
    @POST("v1/ext/delInvite")
    Observable<String> myOrgDelInvite(@Body RequestBody body);

    /**
     * 获取我的团体信息
     *
     * @return 团体详情
     */
    @GET("v1/ext/getMyOrgInfo")
    Observable<String> myOrgGetMyOrgInfo();

    /**
     * 根据团体号获取团体信息
     *
     * @param queryMap orgNum
     * @return 团体详情
     */
    @GET("v1/ext/getOrgInfoByOrgNum")
    Observable<String> myOrgGetOrgInfoByOrgNum(@QueryMap Map<String, Object> queryMap);

    /**
     * 加入团体
     *
     * @param body - orgNum && memo
     * @return 加入结果
     */
    @POST("v1/ext/joinOrg")
    Observable<String> myOrgJoinOrg(@Body RequestBody body);

    /**
     * 退出团体
     *
     * @return 退出结果
     */
    @POST("v1/ext/exitMyOrgInfo")
    Observable<String> myOrgExitMyOrgInfo();

    /**
     * 获取邀请数
     *
     * @return 邀请数
     */
    @POST("v1/ext/getInviteCount")
    Observable<String> myOrgGetInviteCount();

    /***
     * 获取群聊禁止拉好友的设置
     */
    @GET("v1/user/moreInfo/getForbiddenGroupFriend")
    Observable<String> getForbiddenGroupFriend();

    /**
     * 批量获取变更信息
     */
    @POST("v1/batch/get/change/infos")
    Observable<String> batchGetChangeInfos(@Body RequestBody body);

    /**
     * The body is the JSON built in ImFriendNetModel.transmitToFileCenter, carrying only fileKey.
     */
    @POST("v1/file/transmit/to/filecenter")
    Observable<String> transmitToFileCenter(@Body RequestBody body);
}

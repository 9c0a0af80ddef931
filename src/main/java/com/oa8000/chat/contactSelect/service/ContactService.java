package com.oa8000.chat.contactSelect.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the contact picker. Every call returns the response body as a raw String,
 * and the caller parses it. Paging uses the server's "page" and "size" query names.
 */
public interface ContactService {


    /**
     * 查询非下属联系人列表
     * @param start
     * @param limit
     * @return
     */
    @GET("v1/org/ALL/emploees")
    public io.reactivex.Observable<String> queryContacts(@Query("page") Integer start, @Query("size") Integer limit);

    /**
     * 查询部门联系人，不包含下属部门
     * @param start
     * @param limit
     * @return
     */
    @GET("v1/org/{deptId}/emploees")
    public io.reactivex.Observable<String> queryDeptContacts(@Path("deptId") String departId, @Query("page") Integer start, @Query("size") Integer limit);

    /**
     * 查询下属联系人列表
     * @param start
     * @param limit
     * @return
     */
    @GET("v1/org/underling")
    public io.reactivex.Observable<String> querySubContacts(@Query("page") Integer start, @Query("size") Integer limit);

    /**
     * 查询部门
     * @param departId
     * @return
     */
    @GET("v1/org/{orgId}")
    Observable<String> queryOrgDepts(@Path("orgId") String departId);
}

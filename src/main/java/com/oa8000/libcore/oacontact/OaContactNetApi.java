/*
 * Wraps the address-service requests behind the contact screens. Each network method builds a
 * RequestBean naming the service, the method and positional parameters, posts it through
 * OaNetModel, and turns the response into the type its callback expects. searchContacts composes
 * observableToThread, while the other requests use observableToMain. getContactBean checks the
 * local ContactRepository first and calls getAddressInfo only on a miss, storing any contact that
 * comes back.
 */
package com.oa8000.libcore.oacontact;

import android.content.Context;

import com.google.gson.Gson;
import com.oa8000.common.model.chat.ContactDetailModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.utils.RxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OaContactNetApi {
    /**
     * 查询全部联系人
     */
    public void searchContacts(int pageNum, final ServiceCallback<ContactListBean> callback) {
        // Requests pages of 500 records. Parameters are positional, so their order and count must
        // match the server method exactly.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("fetchAddressDataForMobile");
        requestBean.setPageBean(new PageBean(pageNum, 500));
        requestBean.addParam(2);
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam(1);
        requestBean.addParam(1);
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.addParam("");
        requestBean.setWhiteListService(false);

        // Unlike the other requests this uses observableToThread rather than observableToMain, so
        // callers should not assume the callback runs on the main thread.
        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<ContactListBean>() {
                    @Override
                    public void onResult(ContactListBean response) {
                        callback.setResult(response);
                    }
                });
    }

    /**
     * 联系人详情
     *
     * @param personnelId
     * @param callback
     */
    public void getDetailInfo(String personnelId, final ServiceCallback<ContactDetailModel> callback) {
        //请求联系人信息
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("getAddressInfo");
        requestBean.addParam(personnelId);
        // The second positional parameter here is a JSON option string, whereas getAddressInfo
        // sends an empty string in the same slot.
        requestBean.addParam("{\"portalDept\":\"1\"}");
        requestBean.setWhiteListService(false);

        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        // The response is re-serialized to text so that individual keys can be
                        // read with org.json and defaults.
                        String str = gson.toJson(response);
                        ContactDetailModel contactDetailModel = new ContactDetailModel();
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            //返回人员信息
                            contactDetailModel.setId(personnelId);
                            // With the "" default, missing keys become empty strings rather than
                            // null in the detail model.
                            contactDetailModel.setName(JsonUtil.getJasonValue(jsonObject, "personnelName", ""));
                            contactDetailModel.setDepart(JsonUtil.getJasonValue(jsonObject, "deptName", ""));
                            contactDetailModel.setPhone(JsonUtil.getJasonValue(jsonObject, "personnelMobile", ""));
                            contactDetailModel.setCompany(JsonUtil.getJasonValue(jsonObject, "personnelCompany", ""));
                            contactDetailModel.setWire(JsonUtil.getJasonValue(jsonObject, "businessTel", ""));
                            contactDetailModel.setPersonalEmail(JsonUtil.getJasonValue(jsonObject, "personalEmail", ""));
                            contactDetailModel.setBusinessEmail(JsonUtil.getJasonValue(jsonObject, "businessEmail", ""));

                            // Read without a default, then falls back to addressPhoto when
                            // headerImg is missing or empty.
                            contactDetailModel.setHeaderImg(JsonUtil.getJasonValue(jsonObject, "headerImg"));
                            if (StringUtils.isEmpty(contactDetailModel.getHeaderImg())) {
                                contactDetailModel.setHeaderImg(JsonUtil.getJasonValue(jsonObject, "addressPhoto"));
                            }
                            //添加职位
                            contactDetailModel.setPersonalRoleName(JsonUtil.getJasonValue(jsonObject, "personalRoleName", ""));
                            //是否是常联系人
                            if (JsonUtil.getJasonIntValue(jsonObject, "isFrequentContacts") == 1) {
                                contactDetailModel.setFrequentContacts(true);
                            } else {
                                contactDetailModel.setFrequentContacts(false);
                            }
                        } catch (JSONException e) {

                        }
                        // Always called, even after a parse failure, in which case the model holds
                        // only the fields set before the failure.
                        callback.setResult(contactDetailModel);
                    }
                });
    }

    /**
     * 获取联系人
     */
    public void getAddressInfo(String personnelId, final ServiceCallback<ContactBean> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("getAddressInfo");
        requestBean.addParam(personnelId);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);

        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        // Null is the "no contact" result that getContactBean uses to skip
                        // caching.
                        ContactBean contactBean = null;
                        try {
                            Gson gson = new Gson();
                            String jsonObjectSearch = gson.toJson(response);
                            // An empty JSON object means the server returned no record, so parsing
                            // is skipped and null is returned.
                            if (jsonObjectSearch != null && !"{}".equals(jsonObjectSearch)) {
                                JSONObject jsonObject = new JSONObject(jsonObjectSearch);
                                ContactBean parsedBean = JsonUtil.toBean(jsonObjectSearch, ContactBean.class);
                                // 只有人员名称不为空时才返回联系人
                                try {
                                    // Only a non-empty personnelName yields a contact; userId is
                                    // then filled from the requested id, and the photo falls back
                                    // to addressPhoto.
                                    if (!StringUtils.isEmpty(parsedBean.getPersonnelName())) {
                                        parsedBean.setUserId(personnelId);
                                        if (StringUtils.isEmpty(parsedBean.getHeaderImg())) {
                                            parsedBean.setHeaderImg(JsonUtil.getJasonValue(jsonObject, "addressPhoto"));
                                        }
                                        contactBean = parsedBean;
                                    }
                                } catch (Exception e) {
                                    // If the name check throws, the parsed bean is returned as it
                                    // stands, without the userId or photo fallback.
                                    contactBean = parsedBean;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Receives null when the response is empty, the name is empty or parsing
                        // failed.
                        callback.setResult(contactBean);
                    }
                });
    }

    /**
     * 添加/取消常联系人
     *
     * @param personnelId
     * @param type
     * @param callback
     */
    public void setTopContacts(String personnelId, int type, final ServiceCallback<Integer> callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("addressService");
        requestBean.setMethodName("addToFrequentContacts");
        requestBean.addParam(personnelId);
        // type is forwarded to the server unchanged; the callback receives the type the server
        // reports back.
        requestBean.addParam(type);
        requestBean.addParam("");
        requestBean.setWhiteListService(false);

        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String responseStr = gson.toJson(response);
                        // This local hides the type parameter and starts at 0, which is the result
                        // when nothing is parsed.
                        int type = 0;
                        try {
                            // The response must be a JSON array, and the loop keeps the last
                            // element's type. For example, [{"type":1},{"type":0}] gives 0, while
                            // an empty array or non-array text gives 0.
                            JSONArray jsonArray = new JSONArray(responseStr);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject responseJson = jsonArray.getJSONObject(i);
                                type = JsonUtil.getJasonIntValue(responseJson, "type");
                            }
                        } catch (JSONException e) {

                        }
                        callback.setResult(type);
                    }

                });
    }

    /**
     * 根据人员id返回对应的人员联系人人员数据
     *
     * @param context
     * @param receiveId
     * @param callback
     */
    public void getContactBean(Context context, String receiveId, ServiceCallback<ContactBean> callback) {
        // The local lookup runs synchronously on the calling thread before any network request.
        ContactRepository contactRepo = new ContactRepository(context);
        ContactBean contactBean = contactRepo.selectContactByUserId(receiveId);
        if (contactBean == null) {
            getAddressInfo(receiveId, new ServiceCallback<ContactBean>() {
                @Override
                public void setResult(ContactBean serviceData) {
                    if (serviceData != null) {
                        // Only non-null results are stored, so a contact that was not found is
                        // requested from the network again next time.
                        new ContactRepository(context).insertContacts(serviceData);
                    }
                    // The callback is optional; the fetched contact is still stored when it is
                    // null.
                    if (callback != null) {
                        callback.setResult(serviceData);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.setResult(contactBean);
            }
        }
    }
}

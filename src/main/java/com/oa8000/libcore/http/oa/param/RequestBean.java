/*
 * Collects one entrance-service call's service name, method name, paging, sorting, positional
 * parameters and keyed parameters, then turns them into a request body in formatRequestBody. That
 * method builds an inner map, adds auth unless the bean is white-listed, serializes the map with
 * Gson, and AES-encrypts it when the init bean's doCodeFlag is "2". It then wraps the result under
 * requestData next to clientType "mobile". OaNetModel.doPost passes the body straight to Retrofit.
 * The fields are plain mutable state, so fill and format a bean on one thread.
 */
package com.oa8000.libcore.http.oa.param;

import com.google.gson.Gson;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.common.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 服务请求参数，以及最终加密格式转换
 */
public class RequestBean {

    /**
     * Newlines in String params become this marker before sending, e.g. "a\nb" is stored as
     * "a#@#b"; "\r" is left as it is.
     */
    private static final String DEX_ENTER = "#@#"; // 换行符的替代
    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * 服务方法名称
     */
    private String methodName;

    /*********************************************************************
     * Json字符串模式参数
     **/
    private Boolean whiteListService = false; // 白名单服务  方便处理 移动是否传递 Auth 信息
    private PageBean pageBean; // 分页信息
    private SortBean sortBean; // 排序信息
    /**
     * Sent as a JSON array in the order of the addParam calls; getParams returns this same list,
     * so adding to it directly skips addParam's newline and null handling.
     */
    private ArrayList<Object> params = new ArrayList<>(); // 其余参数
    /********************************************************************/

    /**
     * 键值对模式参数
     **/
    private Map<String, Object> mapParams;

    /**
     * 添加参数 params
     *
     * @param param 参数
     */
    public void addParam(Object param) {
        // A null param is not an instance of String, so it takes the else branch and is stored as
        // "".
        if (param instanceof String) {
            params.add(param != null ? param.toString().replace("\n", DEX_ENTER) : "");
        } else {
            // Non-String values are kept as objects and serialized later by Gson, e.g. Integer 5
            // appears as 5 in the params array.
            params.add(param == null ? "" : param);
        }
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * 设置服务名称
     *
     * @param serviceName 参数
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }


    /**
     * 获取分页信息
     */
    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * 获取排序信息
     */
    public SortBean getSortBean() {
        return sortBean;
    }

    public void setSortBean(SortBean sortBean) {
        this.sortBean = sortBean;
    }

    /**
     * 获取其余参数
     */
    public ArrayList<Object> getParams() {
        return params;
    }

    /**
     * 获取其余参数（键值对模式）
     */
    public Map<String, Object> getMapParams() {
        return mapParams;
    }

    public void setMapParams(Map<String, Object> mapParams) {
        this.mapParams = mapParams;
    }

    /**
     * 白名单服务
     */
    public Boolean getWhiteListService() {
        return whiteListService;
    }

    /**
     * formatRequestBody unboxes this value, so it must not be set to null.
     */
    public void setWhiteListService(Boolean whiteListService) {
        this.whiteListService = whiteListService;
    }

    /**
     * 将参数以Json字符串格式返回
     *
     * @return 请求体，服务名或方法名为空时返回 null
     */
    public RequestBody formatRequestBody() {
        // 组装
        if (StringUtils.isEmpty(serviceName) || StringUtils.isEmpty(methodName)) {
            // Returns null rather than an empty body, and OaNetModel passes that on unchanged.
            return null;
        }

        // Read once at the start; a null init bean means the request data is not encrypted.
        OaInitBean oaInitBean = App.OaInitBean();

        Map<String, Object> lastRequestObject = new HashMap<>();
        lastRequestObject.put("serviceName", serviceName);


        lastRequestObject.put("methodName", methodName);
        // 白名单服务 方便处理 移动是否传递 Auth 信息
        if (!whiteListService) {
            AuthBean auth = App.LoginAuthBean();
            if (auth != null) {
                // checkUserInfo is added only when the service is not white-listed and a login
                // exists; otherwise it is left out silently.
                lastRequestObject.put("checkUserInfo", auth.getFormatAuth());
            }
        }

        //添加map参数
        if (mapParams != null) {
            // Runs after serviceName, methodName and checkUserInfo are set, so map keys with those
            // names replace them, while sortModel, pageModel and params set later replace any map
            // keys of the same name.
            lastRequestObject.putAll(mapParams);
        }

        //排序信息
        if (sortBean != null) {

            // sortModel is a JSON string nested inside the outer JSON, not an object; with no
            // sortBean it is still sent, as "{}".
            lastRequestObject.put("sortModel", JsonUtil.instance().getGson().toJson(sortBean));
        } else {

            lastRequestObject.put("sortModel", JsonUtil.instance().getGson().toJson(new HashMap()));

        }
        //分页bean
        if (pageBean != null) {
            // Unlike sortModel, pageModel is left out completely when no PageBean is set.
            lastRequestObject.put("pageModel", JsonUtil.instance().getGson().toJson(pageBean));
        }


        //传递其他参数
        if (params != null) {
            lastRequestObject.put("params", params);
        }

        String formatStr;
        Gson gson = new Gson();
        Map<String, Object> request = new HashMap<>();
        request.put("clientType", "mobile");
        //对消息进行加密
        String lastJson = gson.toJson(lastRequestObject);
        // 日志中不输出用户认证信息
        Map<String, Object> logObject = new HashMap<>(lastRequestObject);
        logObject.remove("checkUserInfo");
        KLog.json("zzc request", gson.toJson(logObject));
        // Only doCodeFlag "2" turns on AES; any other value, or no init bean, sends the JSON as
        // plain text, and a failed encryption yields Aes's "" in requestData.
        if (oaInitBean != null && "2".equals(oaInitBean.getDoCodeFlag())) {
            request.put("requestData", StringUtils.replaceOASpecialCharsEncode(Aes.aesEncrypt(lastJson)));
        } else {

            request.put("requestData", StringUtils.replaceOASpecialCharsEncode(lastJson));
        }
        // The final shape is {"clientType":"mobile","requestData":"…"}, sent as JSON text under a
        // form-urlencoded content type.
        formatStr = JsonUtil.instance().getGson().toJson(request);
        
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), formatStr);
    }

}

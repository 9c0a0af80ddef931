/*
 * Fetches organization data for a user picker (departments, users, posts, user groups and roles)
 * and reshapes each response into flat lists of selectable rows. Each public method sends one
 * query through SelectUserModel, turns the emitted object back into JSON text with Gson, and
 * parses it into SelectModel, SingleSelectModel or ProcessJobsSelectModel items. It then sets tree
 * fields such as level, open state, person flag, checked state and display name before handing the
 * list to the caller's ServiceCallback. Child levels are derived from the level the caller passes
 * in, so a caller building a tree passes the level of the node being expanded. One shared instance
 * is used and is replaced when the logged-in user or the server address changes.
 */
package com.oa8000.libcore.selectuser.service;

import com.google.gson.Gson;
import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.selectuser.SingleSelectModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every query method returns void and reports its result only through the ServiceCallback it is
 * given, once the response arrives.
 */
public class SelectUserApi {
    /**
     * Data source for every query; it is created once per instance, so it is replaced whenever
     * getInstance builds a new instance.
     */
    private final SelectUserModel model;

    /**
     * Snapshot of App.UserId() taken at construction; getInstance compares it with the current
     * value to detect an account switch.
     */
    private final String curUserId;

    /**
     * Snapshot of App.ServerUrl() taken at construction; getInstance compares it with the current
     * value to detect a server switch.
     */
    private final String curServerUrl;

    /**
     * Private, so instances come only from getInstance, which decides when a fresh model and fresh
     * snapshots are needed.
     */
    private SelectUserApi() {
        model = new SelectUserModel();
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }

    /**
     * Cached shared instance; it stays null until the first getInstance call.
     */
    private static SelectUserApi mSelectUserApi;

    /**
     * Builds an instance on the first call, then reuses it while both snapshots still match App's
     * current values.
     */
    public static SelectUserApi getInstance() {
        if (null == mSelectUserApi) {
            mSelectUserApi = new SelectUserApi();
        } else {
            // If either the user id or the server url differs from the cached instance's snapshot
            // (for example after logging in as another user), a new instance replaces the old one.
            // A model created for one session is therefore not reused in another.
            if (!App.UserId().equals(mSelectUserApi.curUserId) || !App.ServerUrl().equals(mSelectUserApi.curServerUrl)) {
                mSelectUserApi = new SelectUserApi();
            }
        }
        return mSelectUserApi;
    }

    /**
     * Loads one level of the department tree from deptArray only, without users. deptId picks the
     * row shape: "0" gives open rows at level 0, "" gives closed rows at level 1, and any other id
     * gives closed rows one level below the caller's level. For example, expanding a level 2 node
     * yields level 3 children.
     */
    public void getAllCompanyList(final String deptId, final int level, String includeUserFlg, String key, boolean includeJobFlg, String orgId,
                                  final ServiceCallback<List<SelectModel>> result) {
        model.getAllCompanyList(deptId,
                includeUserFlg, key, includeJobFlg, orgId)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                // resultModel arrives as a generic object; serializing it again with Gson produces
                // JSON text that org.json and JsonUtil can parse.
                String jsonResult = new Gson().toJson(resultModel);
                // Inside this callback the name model refers to this local result list, not to the
                // SelectUserModel field of the instance.
                List<SelectModel> model = new ArrayList<SelectModel>();
                try {
                    JSONObject jb = new JSONObject(jsonResult);
                    // The "0" and "" comparisons are exact string matches; a null deptId matches
                    // neither, so it falls through to the child branch.
                    if ("0".equals(deptId)) {
                        List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                        for (int i = 0; i < selectDeptList.size(); i++) {
                            selectDeptList.get(i).setDeptOpen(true);
                            selectDeptList.get(i).setLevel(0);
                            selectDeptList.get(i).setChecked(false);
                        }
                        model.addAll(selectDeptList);
                    } else if ("".equals(deptId)) {
                        List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                        for (int i = 0; i < selectDeptList.size(); i++) {
                            selectDeptList.get(i).setDeptOpen(false);
                            selectDeptList.get(i).setLevel(1);
                            selectDeptList.get(i).setPerson(false);
                            selectDeptList.get(i).setChecked(false);
                        }
                        model.addAll(selectDeptList);
                    } else {
                        List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                        for (int i = 0; i < selectDeptList.size(); i++) {
                            selectDeptList.get(i).setDeptOpen(false);
                            selectDeptList.get(i).setPerson(false);
                            selectDeptList.get(i).setLevel(level + 1);
                            selectDeptList.get(i).setChecked(false);
                        }
                        model.addAll(selectDeptList);
                    }

                } catch (JSONException e) {
                }
                // If deptArray is missing or malformed, the JSONException is swallowed before
                // addAll runs, so the callback still fires with an empty list.
                result.setResult(model);
            }
        });
    }

    /**
     * Same level rules as getAllCompanyList: "0" gives open rows at level 0, "" gives level 1, and
     * any other id gives level + 1. When companyFlg is 0 and deptId is not "0", users from
     * userArray are appended after the departments at the same level, with the person flag set.
     * Any non-zero companyFlg reads only deptArray and returns departments alone.
     */
    public void getDeptAndUserList(final String deptId, final int level, String includeSubOrg, String key, boolean includeJobFlg, String orgId, final int companyFlg,
                                   final ServiceCallback<List<SelectModel>> result) {
        model.getDeptAndUserList(deptId,
                includeSubOrg, key, includeJobFlg, orgId)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                // This local list shadows the model field and is what the callback receives.
                List<SelectModel> model = new ArrayList<SelectModel>();
                try {
                    JSONObject jb = new JSONObject(jsonResult);
                    // companyFlg 0 is the only mode that returns users; the else branch mirrors
                    // getAllCompanyList exactly.
                    if (0 == companyFlg) {
                        if ("0".equals(deptId)) {
                            List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                selectDeptList.get(i).setDeptOpen(true);
                                selectDeptList.get(i).setLevel(0);
                                selectDeptList.get(i).setPerson(false);
                                selectDeptList.get(i).setChecked(false);
                            }
                            model.addAll(selectDeptList);
                        } else if ("".equals(deptId)) {
                            JSONArray jsonArray = jb.getJSONArray("deptArray");
                            // Logs the raw department array; it does not affect the result.
                            KLog.e("resultList++--++" + jsonArray);
                            List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonArray.toString(), SelectModel.class);
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                selectDeptList.get(i).setDeptOpen(false);
                                selectDeptList.get(i).setLevel(1);
                                selectDeptList.get(i).setPerson(false);
                                selectDeptList.get(i).setChecked(false);
                            }
                            // Users take their userName from the parsed name field, so both fields
                            // end up holding the same text for later code that reads either one.
                            List<SelectModel> selectUserList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("userArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectUserList.size(); i++) {
                                selectUserList.get(i).setLevel(1);
                                selectUserList.get(i).setPerson(true);
                                selectUserList.get(i).setChecked(false);
                                selectUserList.get(i).setUserName(selectUserList.get(i).getName());
                            }
                            // Logs each department's person flag; the rows themselves are not
                            // changed.
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                KLog.e("selectDeptList.get(i).setPerson(false);" + selectDeptList.get(i).isPerson());
                            }
                            // Departments are added before users, so in the delivered list every
                            // department comes before every user of the same parent.
                            model.addAll(selectDeptList);
                            model.addAll(selectUserList);
                        } else {
                            List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                selectDeptList.get(i).setDeptOpen(false);
                                selectDeptList.get(i).setPerson(false);
                                selectDeptList.get(i).setLevel(level + 1);
                                selectDeptList.get(i).setChecked(false);
                            }
                            List<SelectModel> selectUserList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("userArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectUserList.size(); i++) {
                                selectUserList.get(i).setLevel(level + 1);
                                selectUserList.get(i).setPerson(true);
                                selectUserList.get(i).setChecked(false);
                                selectUserList.get(i).setUserName(selectUserList.get(i).getName());
                            }
                            model.addAll(selectDeptList);
                            model.addAll(selectUserList);
                        }
                    } else {
                        if ("0".equals(deptId)) {
                            List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                selectDeptList.get(i).setDeptOpen(true);
                                selectDeptList.get(i).setLevel(0);
                                selectDeptList.get(i).setChecked(false);
                            }
                            model.addAll(selectDeptList);
                        } else if ("".equals(deptId)) {
                            List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                selectDeptList.get(i).setDeptOpen(false);
                                selectDeptList.get(i).setLevel(1);
                                selectDeptList.get(i).setPerson(false);
                                selectDeptList.get(i).setChecked(false);
                            }
                            model.addAll(selectDeptList);
                        } else {
                            List<SelectModel> selectDeptList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("deptArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectDeptList.size(); i++) {
                                selectDeptList.get(i).setDeptOpen(false);
                                selectDeptList.get(i).setPerson(false);
                                selectDeptList.get(i).setLevel(level + 1);
                                selectDeptList.get(i).setChecked(false);
                            }
                            model.addAll(selectDeptList);
                        }
                    }
                } catch (JSONException e) {
                }
                // A missing userArray throws after deptArray has been parsed, but before any
                // addAll runs, so the callback receives an empty list rather than departments
                // alone.
                result.setResult(model);
            }
        });
    }

    /**
     * 通过名称查询部门
     *
     * @param parmName   查询名称
     */
    public void getDeptListByName(String parmName, String searchKey, String orgId, final ServiceCallback<List<SelectModel>> result) {
        // The search response is a bare JSON array, not wrapped in deptArray. Each hit's name and
        // deptId are overwritten from deptName and hrDeptId, so search hits expose the same fields
        // as tree rows. No level or open state is set.
        model.getDeptListByName(parmName,
                searchKey, true, orgId).compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<SelectModel> list = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonResult, SelectModel.class);
                KLog.e("list++++" + list);
                List<SelectModel> model = new ArrayList<SelectModel>();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                    list.get(i).setName(list.get(i).getDeptName());
                    list.get(i).setDeptId(list.get(i).getHrDeptId());
                    model.add(list.get(i));
                }
                result.setResult(model);
            }
        });
    }

    /**
     * 获取部门下的用户及下级
     */
    public void getUserArrayAndSubByDeptId(String deptId, String searchKey, String orgId, boolean hrDeptFlg,
                                           boolean hrDutys, boolean enabled, String dutyId, final ServiceCallback<List<SelectModel>> result) {
        // Hands the parsed list straight to the callback, without setting levels, names or checked
        // state, unlike the tree-building queries.
        model.getUserArrayAndSubByDeptId(deptId, searchKey, orgId, hrDeptFlg, hrDutys, enabled, dutyId)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                ArrayList<SelectModel> selectModels = JsonUtil.jsonToArrayList(jsonResult, SelectModel.class);
                result.setResult(selectModels);
            }
        });
    }

    /**
     * Loads posts under a department, and sometimes users too, depending on companyFlg and
     * hrDeptId. With companyFlg 0, "0" gives open root posts whose level is each post's postLevel,
     * and other ids give posts plus users at level + 1. With companyFlg 2, "0" gives root posts
     * all at level 0, and other ids give posts only, at level + 1. Any other companyFlg matches
     * neither branch and delivers an empty list.
     */
    public void getPostList(final String hrDeptId, final int level, String hrPostIdsForTurn, String orgId, boolean postLevelFlg, String dutyId,
                            final int companyFlg, final ServiceCallback<List<SelectModel>> result) {
        model.getPostList(hrDeptId,
                hrPostIdsForTurn, orgId, postLevelFlg, dutyId)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                // This local list shadows the model field and is what the callback receives.
                List<SelectModel> model = new ArrayList<SelectModel>();

                try {
                    JSONObject jb = new JSONObject(jsonResult);

                    if (0 == companyFlg) {
                        if ("0".equals(hrDeptId)) {
                            List<SelectModel> selectPostList = new ArrayList<SelectModel>();
                            JSONArray jsonArray = jb.getJSONArray("postArray");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // A post whose postLevel is not empty is deserialized whole.
                                // Otherwise only id, name and order are copied and postLevel is
                                // set to 0, so every root row has a numeric level for the next
                                // loop.
                                if (!"".equals(JsonUtil.getJasonValue(jsonObject, "postLevel"))) {
                                    SelectModel lock = new SelectModel();
                                    lock = JsonUtil.toBean(jsonObject.toString(), SelectModel.class);
                                    selectPostList.add(lock);
                                } else {
                                    SelectModel lock = new SelectModel();
                                    lock.setHrPostId(JsonUtil.getJasonValue(jsonObject, "hrPostId"));
                                    lock.setPostName(JsonUtil.getJasonValue(jsonObject, "postName"));
                                    lock.setPostOrder(JsonUtil.getJasonValue(jsonObject, "postOrder"));
                                    lock.setPostLevel(0);
                                    selectPostList.add(lock);
                                }
                            }
                            for (int i = 0; i < selectPostList.size(); i++) {
                                selectPostList.get(i).setDeptOpen(true);
                                selectPostList.get(i).setPerson(false);
                                // Root posts keep the server's nesting here: a post with postLevel
                                // 2 becomes a level 2 row, and one with an empty postLevel becomes
                                // level 0.
                                selectPostList.get(i).setLevel(selectPostList.get(i).getPostLevel());
                                selectPostList.get(i).setChecked(false);
                                selectPostList.get(i).setName(selectPostList.get(i).getPostName());
                            }
                            model.addAll(selectPostList);
                        } else {
                            List<SelectModel> selectPostList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("postArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectPostList.size(); i++) {
                                selectPostList.get(i).setDeptOpen(false);
                                selectPostList.get(i).setPerson(false);
                                selectPostList.get(i).setLevel(level + 1);
                                selectPostList.get(i).setChecked(false);
                                // Post rows take their display name from postName.
                                selectPostList.get(i).setName(selectPostList.get(i).getPostName());
                            }
                            List<SelectModel> selectUserList = (List<SelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("userArray").toString(), SelectModel.class);
                            for (int i = 0; i < selectUserList.size(); i++) {
                                selectUserList.get(i).setLevel(level + 1);
                                selectUserList.get(i).setPerson(true);
                                selectUserList.get(i).setChecked(false);
                                // User rows take their display name from userName, the reverse of
                                // getDeptAndUserList, which copies name into userName.
                                selectUserList.get(i).setName(selectUserList.get(i).getUserName());
                            }
                            // Posts are added before users, so every post precedes every user in
                            // the delivered list.
                            model.addAll(selectPostList);
                            model.addAll(selectUserList);
                        }

                    } else if (2 == companyFlg) {
                        if ("0".equals(hrDeptId)) {
                            List<SelectModel> selectPostList = new ArrayList<SelectModel>();
                            JSONArray jsonArray = jb.getJSONArray("postArray");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Same per-element parsing as the companyFlg 0 root case; only the
                                // level assignment afterwards differs.
                                if (!"".equals(JsonUtil.getJasonValue(jsonObject, "postLevel"))) {
                                    SelectModel lock = new SelectModel();
                                    lock = JsonUtil.toBean(jsonObject.toString(), SelectModel.class);
                                    selectPostList.add(lock);
                                } else {
                                    SelectModel lock = new SelectModel();
                                    lock.setHrPostId(JsonUtil.getJasonValue(jsonObject, "hrPostId"));
                                    lock.setPostName(JsonUtil.getJasonValue(jsonObject, "postName"));
                                    lock.setPostOrder(JsonUtil.getJasonValue(jsonObject, "postOrder"));
                                    lock.setPostLevel(0);
                                    selectPostList.add(lock);
                                }
                            }
                            for (int i = 0; i < selectPostList.size(); i++) {
                                selectPostList.get(i).setDeptOpen(true);
                                selectPostList.get(i).setPerson(false);
                                // Under companyFlg 2 the parsed postLevel is ignored and every
                                // root post is set to level 0, whatever the server sent.
                                selectPostList.get(i).setLevel(0);
                                selectPostList.get(i).setChecked(false);
                                selectPostList.get(i).setName(selectPostList.get(i).getPostName());
                            }
                            model.addAll(selectPostList);
                        } else {
                            JSONArray jsonArray = jb.getJSONArray("postArray");
                            // An empty postArray skips parsing entirely, and userArray is never
                            // read in this branch, so companyFlg 2 never returns users.
                            if (jsonArray.length() > 0) {
                                List<SelectModel> selectPostList = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonArray.toString(), SelectModel.class);
                                for (int i = 0; i < selectPostList.size(); i++) {
                                    selectPostList.get(i).setDeptOpen(false);
                                    selectPostList.get(i).setPerson(false);
                                    selectPostList.get(i).setLevel(level + 1);
                                    selectPostList.get(i).setChecked(false);
                                    selectPostList.get(i).setName(selectPostList.get(i).getPostName());
                                }
                                model.addAll(selectPostList);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
                // A missing postArray or userArray, or a bad element, raises a JSONException
                // before the branch's addAll, so the callback receives an empty list.
                result.setResult(model);
            }
        });
    }

    /**
     * 获取用户组中的用户
     *
     * @param id        用户组Id
     */
    public void getUserGroupUserList(String id, String searchKey, String orgId, final ServiceCallback<List<SelectModel>> result) {
        // Response is a bare array of group members. Every row becomes a person at fixed level 1,
        // named from userName, and the parsed list itself is delivered.
        model.getUserGroupUserList(id,
                searchKey, orgId).compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<SelectModel> list = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonResult, SelectModel.class);
                for (int i = 0; i < list.size(); i++) {
                    SelectModel lock = list.get(i);
                    lock.setName(lock.getUserName());
                    lock.setPerson(true);
                    lock.setLevel(1);
                    lock.setChecked(false);
                }
                result.setResult(list);
            }
        });
    }

    /**
     * 通过名称获取用户组
     *
     * @param parmName  查询参数
     */
    public void getUserGroupListByName(String parmName, ServiceCallback<List<SelectModel>> result) {
        // Response is a bare array of groups matched by name. Rows become closed, non-person
        // entries at level 0, named from groupName, shaped like expandable department rows.
        model.getUserGroupListByName(parmName).compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<SelectModel> list = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonResult, SelectModel.class);
                for (int i = 0; i < list.size(); i++) {
                    SelectModel lock = list.get(i);
                    lock.setName(lock.getGroupName());
                    lock.setPerson(false);
                    lock.setDeptOpen(false);
                    lock.setLevel(0);
                    lock.setChecked(false);
                }
                result.setResult(list);
            }
        });
    }

    /**
     * 根据 showAll / showAllGroup 返回对应的标记，均未设置时返回空串
     */
    public void getUserCount(final ServiceCallback<String> result) {
        // Also returns the empty string when the response cannot be parsed as a JSON object, so
        // the callback always receives a string.
        model.getUserCount()
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                KLog.e("getUserCount++" + jsonResult);
                String userIds = "";
                try {
                    JSONObject obj = new JSONObject(jsonResult);
                    // For example, showAll true and showAllGroup false yields the showAllMark
                    // value; both false yields "".
                    boolean istrue = JsonUtil.getJasonBooleanValue(obj, "showAll");
                    boolean groupIsTrue = JsonUtil.getJasonBooleanValue(obj, "showAllGroup");
                    if (istrue || groupIsTrue) {
                        userIds = "";
                        if (istrue) {
                            userIds = JsonUtil.getJasonValue(obj, "showAllMark", ";;");
                        }
                        // showAllGroup 的标记优先
                        if (groupIsTrue) {
                            userIds = JsonUtil.getJasonValue(obj, "showAllGroupMark", ";;");
                        }
                    } else {
                        userIds = "";
                    }
                } catch (JSONException e) {
                    userIds = "";
                }
                result.setResult(userIds);
            }
        });
    }

    /**
     * 搜索用户列表
     */
    public void getUserListBySearchModelOld(String id, String searchKey, String orgId, String matchingMode, final ServiceCallback<List<SelectModel>> result) {
        // Sends the same request as getUserListBySearchModel but keeps the server's order and
        // returns SelectModel rows named from userName, with no letter grouping.
        model.getUserListBySearchModel(id, searchKey, orgId, matchingMode)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<SelectModel> list = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonResult, SelectModel.class);
                List<SelectModel> model = new ArrayList<SelectModel>();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                    list.get(i).setName(list.get(i).getUserName());
                    model.add(list.get(i));
                }
                result.setResult(model);
            }
        });
    }


    /**
     * 搜索用户列表，按拼音首字母 A-Z 排序
     */
    public void getUserListBySearchModel(String id, String searchKey, String orgId, String matchingMode, final ServiceCallback<List<SingleSelectModel>> result) {
        // Only buckets A to Z are emitted. Users whose pinyin starts with a digit or another
        // non-letter, or whose pinyin is empty, are left out of the result. For example, pinyin
        // "wang", "li", "an" and "3x" deliver an, li, wang, and "3x" is dropped. Within one letter
        // the server's order is kept.
        model.getUserListBySearchModel(id, searchKey, orgId, matchingMode)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<SingleSelectModel> singleSelectModelList = (List<SingleSelectModel>) JsonUtil.jsonToArrayList(jsonResult, SingleSelectModel.class);
                List<SingleSelectModel> list = new ArrayList<SingleSelectModel>();
                // Fixed output order of the buckets; the collection loop below walks exactly these
                // 26 entries.
                String[] array = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                        "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
                // Maps an upper-case first letter to its rows; each bucket is a LinkedList that
                // keeps insertion order.
                Map<String, List<SingleSelectModel>> map = new HashMap<String, List<SingleSelectModel>>();//创建map对象

                // setFirstLetter must run before the map lookup, because the bucket key is read
                // back through getFirstLetter. A pinyin such as "zhang" gives "z", which is stored
                // as "Z". An empty or null pinyin gives an empty first letter.
                for (int i = 0; i < singleSelectModelList.size(); i++) {
                    String pinyin = singleSelectModelList.get(i).getPinyin();
                    String str = (pinyin == null || pinyin.isEmpty()) ? "" : pinyin.substring(0, 1);
                    SingleSelectModel p = singleSelectModelList.get(i);
                    p.setFirstLetter(str.toUpperCase());
                    p.setChecked(false);
                    p.setName(p.getUserName());
                    // The key is read back through getFirstLetter, so this lookup relies on the
                    // setFirstLetter call just above having run.
                    List<SingleSelectModel> sortList = map.get(singleSelectModelList.get(i).getFirstLetter());
                    //之前是否已经获取过了同样的首字母并创建了List
                    if (sortList == null) {
                        sortList = new LinkedList<SingleSelectModel>();
                        map.put(singleSelectModelList.get(i).getFirstLetter(), sortList);
                    }
                    sortList.add(singleSelectModelList.get(i));
                }
                // 26 is the length of array, so every letter bucket is visited once and in
                // alphabetical order.
                for (int i = 0; i < 26; i++) {
                    List<SingleSelectModel> singleSelectModelList1 = map.get(array[i]);
                    if (singleSelectModelList1 != null) {
                        list.addAll(singleSelectModelList1);
                    }
                }

                result.setResult(list);
            }
        });
    }

    /**
     * 查询角色列表
     *
     * @param id         父ID
     * @param groupLevel 级别
     */
    public void getTracePostList(String id, final int groupLevel, Boolean hrPostFlag, String searchKey, int companyFlg, final ServiceCallback<List<ProcessJobsSelectModel>> result) {
        // Loads roles from roleArray under parent id. For "ROOT", the rows are open at level 0;
        // for any other id they are closed at groupLevel + 1. For example, expanding a level 1
        // role gives level 2 children. Every row is named from roleName and unchecked.
        model.getTracePostList(id, hrPostFlag, searchKey)
                .compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<ProcessJobsSelectModel> model = new ArrayList<ProcessJobsSelectModel>();
                try {
                    JSONObject jb = new JSONObject(jsonResult);
                    List<ProcessJobsSelectModel> selectPostList = (List<ProcessJobsSelectModel>) JsonUtil.jsonToArrayList(jb.getJSONArray("roleArray").toString(), ProcessJobsSelectModel.class);
                    // Exact, case-sensitive match: "root" or a null id takes the child branch.
                    if ("ROOT".equals(id)) {
                        for (int i = 0; i < selectPostList.size(); i++) {
                            selectPostList.get(i).setDeptOpen(true);
                            selectPostList.get(i).setPerson(false);
                            selectPostList.get(i).setLevel(0);
                            selectPostList.get(i).setChecked(false);
                            selectPostList.get(i).setName(selectPostList.get(i).getRoleName());
                        }
                    } else {
                        for (int i = 0; i < selectPostList.size(); i++) {
                            selectPostList.get(i).setDeptOpen(false);
                            selectPostList.get(i).setPerson(false);
                            selectPostList.get(i).setLevel(groupLevel + 1);
                            selectPostList.get(i).setChecked(false);
                            selectPostList.get(i).setName(selectPostList.get(i).getRoleName());
                        }
                    }
                    model.addAll(selectPostList);
                } catch (JSONException e) {
                }
                // A missing roleArray raises a JSONException before addAll, so the callback
                // receives an empty list.
                result.setResult(model);
            }
        });
    }


    /**
     * 按名称查询角色
     *
     * @param parmName   查询名称
     */
    public void getTracePostListByName(String parmName, String orgId, final ServiceCallback<List<ProcessJobsSelectModel>> result) {
        // Unlike getTracePostList, the response here is a bare array rather than a roleArray
        // wrapper. Hits are named from roleName and unchecked, but get no level or open state.
        model.getTracePostListByName(parmName,
                true, orgId).compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<ProcessJobsSelectModel> list = (List<ProcessJobsSelectModel>) JsonUtil.jsonToArrayList(jsonResult, ProcessJobsSelectModel.class);
                List<ProcessJobsSelectModel> model = new ArrayList<ProcessJobsSelectModel>();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                    list.get(i).setName(list.get(i).getRoleName());
                    model.add(list.get(i));
                }
                result.setResult(model);
            }
        });
    }


    /**
     * 按名称查询岗位
     *
     * @param parmName   查询名称
     */
    public void getPostListByName(String parmName, String orgId, final ServiceCallback<List<SelectModel>> result) {
        // Response is a bare array of posts matched by name. Hits are named from postName and
        // unchecked, with no level or open state, like the other name searches.
        model.getPostListByName(parmName,
                true, orgId).compose(RxUtils.<Object>observableToMain()).compose(RxUtils.<Object>exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object resultModel) {
                String jsonResult = new Gson().toJson(resultModel);
                List<SelectModel> list = (List<SelectModel>) JsonUtil.jsonToArrayList(jsonResult, SelectModel.class);
                List<SelectModel> model = new ArrayList<SelectModel>();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                    list.get(i).setName(list.get(i).getPostName());
                    model.add(list.get(i));
                }
                result.setResult(model);
            }
        });
    }

}

/*
 * View model for the workstation dashboard. It loads the quick-link menu, pending read and
 * approval counts, messages, the company notice, one day's schedule and attendance standard times
 * from the OA backend. Each request builds a RequestBean naming a service and method with
 * positional parameters, posts it through one shared OaNetModel and observes the result on the
 * main thread. Both count methods write into one shared countEntity and re-post the whole object
 * after each update. Observers therefore always see every count received so far. Quick links,
 * counts and HR data go out through LiveData fields, and the rest through callbacks.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.oa8000.common.entity.CalendarVOEntity;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.entity.HrWorkEntity;
import com.oa8000.common.entity.InformationReceiveEntity;
import com.oa8000.common.manager.CalendarManager;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.dashboard.entity.LiveCountEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkStationFragmentVM extends BaseViewModelMVVM {

    private OaNetModel netModel;
    /**
     * Holds an empty list rather than null when the server returns no quick menu entries.
     */
    public MutableLiveData<List<GrantMenuEntity.QuickLinkItem>> liveQuickLinks = new MutableLiveData<>();
    /**
     * Each post sends the same countEntity instance, so observers must read all of its fields, not
     * only the one just changed.
     */
    public SingleLiveEvent<LiveCountEntity> liveCounts = new SingleLiveEvent<>();
    /**
     * Shared accumulator for the read and approval counts. Responses may arrive in any order, and
     * each one fills only its own field.
     */
    public LiveCountEntity countEntity = new LiveCountEntity();
    public SingleLiveEvent<HrWorkEntity> liveHrWorks = new SingleLiveEvent<>();
    /**
     * Snapshot taken at construction. getStandardTimeMapForApp reads the current user information
     * again instead of using this field.
     */
    public UserInformation user;

    public WorkStationFragmentVM(Application application) {
        super(application);
        netModel = new OaNetModel();
        user = App.UserFullInformation();
    }

    /**
     * 返回是否有手机办公权限
     */
    public void checkHrAttendanceWay(ServiceCallback<Boolean> callback) {
        // The callback is called without a null check, so it must not be null. It receives false
        // on parse failure and on request error.
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("checkHrAttendanceWay");
        bean.addParam("");

        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        // The response is turned back into JSON and parsed so that the phoneFlag
                        // key can be read.
                        try {
                            String json = new Gson().toJson(object);
                            JSONObject jsonObject = new JSONObject(json);
                            boolean phoneFlag = JsonUtil.getJasonBooleanValue(jsonObject, "phoneFlag");
                            callback.setResult(phoneFlag);
                        } catch (Exception e) {
                            callback.setResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.setResult(false);
                    }
                });
    }

    /**
     * 加载快捷功能菜单
     */
    public void loadQuickLinks() {
        RequestBean bean = new RequestBean();
        bean.setServiceName("commService");
        bean.setMethodName("getUserMenuRankForPhonePortal");
        bean.addParam("");

        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<GrantMenuEntity>() {
                    @Override
                    public void onResult(GrantMenuEntity entity) {
                        // A null or empty menu list is posted as a new empty list, so observers
                        // clear old entries instead of keeping them.
                        if (entity.getQuickMenuList() != null && entity.getQuickMenuList().size() > 0) {
                            liveQuickLinks.postValue(entity.getQuickMenuList());
                        } else {
                            liveQuickLinks.postValue(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 获取待阅读信息个数
     *
     * @param traceMark
     */
    public void getWaitReadCount(final int traceMark) {
        // traceMark picks the field to fill: 0 is wait-read, 1 is send-read, 2 is receive-read.
        // For example, traceMark 1 with waitReadCount 5 sets sendReadCount to 5. Any other value
        // stores nothing but still re-posts the entity.
        RequestBean bean = new RequestBean();
        bean.setServiceName("traceViewService");
        bean.setMethodName("getWaitReadCount");
        // traceMark 状态
        bean.addParam(traceMark);
        bean.addParam("");
        bean.setWhiteListService(false);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        try {
                            String json = new Gson().toJson(object);
                            JSONObject jsonObject = new JSONObject(json);
                            int waitReadCount = JsonUtil.getJasonIntValue(jsonObject, "waitReadCount");
                            if (traceMark == 0) {
                                countEntity.setWaitReadCount(waitReadCount);
                            } else if (traceMark == 1) {
                                countEntity.setSendReadCount(waitReadCount);
                            }else if (traceMark == 2) {
                                countEntity.setReceiveReadCount(waitReadCount);
                            }

                            // Posted inside the try, so a JSON parse error leaves countEntity and
                            // observers untouched.
                            liveCounts.postValue(countEntity);
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取待办信息个数
     *
     * @param traceMark
     */
    public void getWaitApproveCount(final int traceMark) {
        // The request parameter and the stored field both come from traceMark, but the request
        // sends -2 in place of 0. For example, traceMark 0 sends -2 and stores the reply in
        // waitTraceCount, 1 stores it in waitSendCount and 2 stores it in waitReceiveCount.
        RequestBean bean = new RequestBean();
        bean.setServiceName("traceViewService");
        bean.setMethodName("getWaitApproveCount");
        // traceMark 为 0 时按全部查询
        if (traceMark == 0) {
            bean.addParam(-2);
        } else {
            bean.addParam(traceMark);
        }
        bean.addParam("");
        bean.setWhiteListService(false);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        try {
                            String json = new Gson().toJson(object);
                            JSONObject jsonObject = new JSONObject(json);
                            int waitApproveCount = JsonUtil.getJasonIntValue(jsonObject, "waitApproveCount");
                            if (traceMark == 0) {
                                countEntity.setWaitTraceCount(waitApproveCount);
                            } else if (traceMark == 1) {
                                countEntity.setWaitSendCount(waitApproveCount);
                            }else if (traceMark == 2) {
                                countEntity.setWaitReceiveCount(waitApproveCount);
                            }

                            liveCounts.postValue(countEntity);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * 获取我的消息
     */
    public void fetchMyMessage(ServiceCallback<List<InformationReceiveEntity>> callback) {
        // Asks for the first page of 20 messages with an empty sort. The remaining positional
        // parameters are fixed, and their order must match what the service expects.
        RequestBean bean = new RequestBean();
        bean.setServiceName("msgService");
        bean.setMethodName("fetchMsgList");
        bean.setPageBean(new PageBean(1, 20));
        bean.setSortBean(new SortBean("", ""));
        bean.addParam(Integer.valueOf(-1));
        bean.addParam("");
        bean.addParam("");
        bean.addParam("");
        bean.addParam("");
        bean.addParam("");
        bean.addParam("");
        bean.addParam("");
        bean.addParam(Integer.valueOf(-1));
        bean.addParam(1);
        bean.addParam("");
        bean.addParam(Integer.valueOf(-1));
        bean.addParam("");
        bean.addParam("");
        bean.addParam("");
        bean.setWhiteListService(false);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        // The raw map is converted to OaBasePageModel. Its pageList is then
                        // serialized again and parsed into InformationReceiveEntity items.
                        OaBasePageModel pageEntity = JsonUtil.instance().mapToObject((Map) object, OaBasePageModel.class);
                        List<InformationReceiveEntity> infos = JsonUtil.jsonToList(new Gson().toJson((ArrayList) pageEntity.getPageList()), InformationReceiveEntity.class);
                        if (callback != null) {
                            callback.setResult(infos);
                        }
                    }
                });
    }

    /**
     * 公告通知
     */
    public void getNowCompanyWordsForUser(ServiceCallback<String> callback) {
        // The callback gets the wordsContent value, or "" when the map is null or lacks that key.
        RequestBean bean = new RequestBean();
        bean.setServiceName("systemSettingService");
        bean.setMethodName("getNowCompanyWordsForUser");
        bean.addParam("");
        bean.setWhiteListService(false);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map object) {
                        String txt = "";
                        if(object != null && object.containsKey("wordsContent")) {
                            txt = (String) object.get("wordsContent");
                        }

                        if (callback != null) {
                            callback.setResult(txt);
                        }
                    }
                });
    }

    /**
     * 日程安排
     */
    public void fetchCalendarListForDay(String date, Integer calendarType, ServiceCallback<List<CalendarVOEntity>> callback) {
        // Builds a flat list of one day's entries, timed ones first and then all-day ones. A JSON
        // or date parse failure leaves both view lists null, so the callback receives an empty
        // list.
        RequestBean bean = new RequestBean();
        bean.setServiceName("calendarService");
        bean.setMethodName("fetchCalendarListForDay");
        bean.addParam(date);
        bean.addParam(calendarType);
        bean.addParam("");
        bean.setWhiteListService(false);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        String json = new Gson().toJson(object);
                        List<CalendarVOEntity> list = new ArrayList<>();
                        List<List<List<CalendarVOEntity>>> viewList = null;
                        List<CalendarVOEntity> alldayList = null;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // 建立 Model 层的数据列表
                            CalendarManager.getInstance().getCalendarListByDay(list, jsonObject, date);
                            // 建立 View 的视图列表
                            viewList = CalendarManager.getInstance().getCalendarViewList(list, jsonObject, date);

                            // 设置全天日程的视图列表
                            alldayList = CalendarManager.getInstance().getAllDayList(jsonObject);
                        } catch (JSONException e) {

                        } catch (ParseException e) {

                        }

                        List<CalendarVOEntity> newList = new ArrayList<>();

                        // From each outer entry, inner list 0 and element 0 of every remaining
                        // inner list are skipped. For example, with inner lists of sizes 2, 3 and
                        // 1, only elements 1 and 2 of the second list are kept.
                        if (viewList != null && viewList.size() > 0) {
                            for (List<List<CalendarVOEntity>> oneList : viewList) {
                                int size = oneList.size();
                                if (size > 1) {
                                    for (int i = 1; i < size; i++) {
                                        List<CalendarVOEntity> calendarVOEntities = oneList.get(i);
                                        int entitySize = calendarVOEntities.size();
                                        if (entitySize > 1) {
                                            for (int k = 1; k < entitySize; k++) {
                                                newList.add(calendarVOEntities.get(k));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // All-day entries are appended after the timed ones, in their original
                        // order.
                        if(alldayList != null && alldayList.size() > 0) {
                            for (CalendarVOEntity allday : alldayList) {
                                newList.add(allday);
                            }
                        }

                        if (callback != null) {
                            callback.setResult(newList);
                        }
                    }
                });
    }

    /**
     * Sends the current user id, read fresh from App, together with hrUserName. The response is
     * parsed into an HrWorkEntity and posted on liveHrWorks.
     */
    public void getStandardTimeMapForApp(String hrUserName) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("hrWorkService");
        bean.setMethodName("getStandardTimeMapForApp");
        bean.addParam(App.UserFullInformation().getUserId());
        bean.addParam(hrUserName);
        bean.setWhiteListService(false);
        netModel.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        String json = new Gson().toJson(object);
                        HrWorkEntity entity = JsonUtil.toBean(json, HrWorkEntity.class);
                        liveHrWorks.postValue(entity);
                    }
                });
    }
}

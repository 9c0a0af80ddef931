/*
 * Builds and submits a vehicle-use application form. The user picks a car in
 * HtCarNumSelectActivity (request code 10010), which also fills in the driver, or picks a driver
 * from a dropdown loaded from the server. The user also sets a time range, start and end places, a
 * reason and a mileage. There are two ways to submit. sendMeetingIndex validates the form, posts
 * it through HtCarNetApi.saveCarUse and finishes the host activity on reply. getEntityData, the
 * TraceFragmentInterface hook, returns the same values as a JSON string and reports missing places
 * by throwing. Both read the current widget text into the member fields at call time. Both take
 * the car and driver from carChooseModel and carDriverModel, so initData must have run first to
 * set default times and start the driver query.
 */
package com.oa8000.car.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.FragmentHtCarApplyBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.ui.HtCarNumSelectActivity;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.car.CarChooseModel;
import com.oa8000.common.model.car.CarDriverModel;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.service.OaException;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HtApplyCarFragment extends BaseFragmentMVVM<FragmentHtCarApplyBinding, HtCarListVM> implements TraceFragmentInterface {

    /**
     * Drivers returned by getCarDriverList, appended in queryMeetingResource. showRunWay uses this
     * list to turn the id chosen in the dropdown back into a name and phone number.
     */
    private List<CarDriverModel> resourceList;

    private String reason;
    /**
     * Submission overwrites this: sendMeetingIndex forces false and getEntityData forces true, so
     * a value from setTraceFlag or setCarDetailModel does not reach either request.
     */
    private boolean traceFlag = true;
    private String meetingId = "";
    private String carUseId = "";
    /**
     * Evaluated once, when the fragment instance is created, so it holds the id of the user logged
     * in at that moment.
     */
    private String useUserIdList = App.UserId();
    /**
     * Starts at 0, but initData sets it to 1 to match the initially highlighted allUsePop; the two
     * pops then toggle it between 0 and 1.
     */
    private Integer useProperty = 0;
    private String carCarId = "";
    private String selectDriver = "";
    private String sendDriverPhone = "";
    private String drivingCircuit = "";
    /**
     * Always a parsed double rendered as text (for example "12.0") or the fallback "0".
     */
    private String drivingMileage = "0";
    private Integer state = 1;
    private String startDate = "";
    private String endDate = "";
    private Boolean saveFlg = false;
    private Boolean sysMessageFlg = true;
    private String applyCarIdStr = "";
    private String submitType = "";
    private String traceParamJsonStr = "";
    private Integer directFlag = 0;
    private String startPlace = "";
    private String endPlace = "";
    /**
     * Non-null defaults let the submission checks fall through to empty ids when nothing has been
     * chosen; replaced wholesale by onActivityResult.
     */
    private CarChooseModel carChooseModel = new CarChooseModel();
    /**
     * Mutated in place both by onActivityResult and by the driver dropdown, so whichever selection
     * happened last wins.
     */
    private CarDriverModel carDriverModel = new CarDriverModel();


    /**
     * Only meetingId and traceFlag are stored; the detail model argument is not read.
     */
    public void setCarDetailModel(MeetingDetailModel meetingDetailModel, String meetingId, boolean traceFlag) {
        this.meetingId = meetingId;
        this.traceFlag = traceFlag;
    }

    public HtApplyCarFragment() {
        resourceList = new ArrayList<>();
    }

    public void setTraceFlag(boolean traceFlag) {
        this.traceFlag = traceFlag;
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_ht_car_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.carSendTheme.setText(App.UserFullInformation().getUserName());
        // The result comes back through onActivityResult, which matches on the same 10010 request
        // code.
        binding.carSendUserPart.setOnClickListener(v -> {
            startActivityForResult(new Intent(getContext(), HtCarNumSelectActivity.class), 10010);
        });
        // Sets the default to the "all" option before wiring the clicks. Each click sets one pop
        // on and the other off, so they behave as a radio pair.
        useProperty = 1;
        binding.onlyUsePop.setState(false);
        binding.allUsePop.setState(true);
        binding.onlyUsePop.setPopChooseClick(v -> {
            useProperty = 0;
            binding.onlyUsePop.setState(true);
            binding.allUsePop.setState(false);
        });
        binding.allUsePop.setPopChooseClick(v -> {
            useProperty = 1;
            binding.allUsePop.setState(true);
            binding.onlyUsePop.setState(false);
        });

        // Despite the widget name, this opens the driver dropdown built from scheduleRunWayList.
        binding.carSendStarttimePart.setOnClickListener(v -> showRunWay());

        binding.beginTimePart.setOnClickListener(v -> getStartTime());

        binding.endTimePart.setOnClickListener(v -> getEndTime());

        // Both watchers keep startPlace/endPlace in the fields and rebuild routeEdit as
        // "start--end", e.g. "A" and "B" give "A--B". Typing in either place box overwrites any
        // manual edit of the route.
        binding.beginLocationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                startPlace = String.valueOf(editable);
                binding.routeEdit.setText(startPlace + "--" + endPlace);
            }
        });

        binding.endLocationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                endPlace = String.valueOf(editable);
                binding.routeEdit.setText(startPlace + "--" + endPlace);
            }
        });

        //设置默认开始和结束时间
        getNowTime();

        // Asynchronous; until the callback runs, the driver dropdown has no entries.
        queryMeetingResource();

        //设置滚动拦截
        binding.userReasonEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the reason box can scroll, the parent is told not to intercept touches so
                // the text scrolls inside the box. Interception is handed back on ACTION_UP.
                // Returning false still lets the EditText handle the event.
                if (v.getId() == R.id.userReasonEdit) {
                    if (canVerticalScroll(binding.userReasonEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Resizes the spacer view to the reported keyboard height m, so the content below grows
        // and shrinks with the keyboard; unregistered in onDestroy.
        Keyboard1Utils.registerKeyboardHeightListener(getActivity(), m -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.spaceKeyboardView.getLayoutParams();
            layoutParams.height = m;
            binding.spaceKeyboardView.setLayoutParams(layoutParams);
        });

    }

    @Override
    public void initView(String str) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result carrying data is read as a car selection. The
        // car's driver replaces any driver picked earlier from the dropdown.
        if (requestCode == 10010 && data != null) {
            //获取车辆信息
            carChooseModel = (CarChooseModel) data.getExtras().getSerializable("selectModel");
            carDriverModel.carDriverName = carChooseModel.driver;
            carDriverModel.carDriverId = carChooseModel.driverId;
            carDriverModel.phoneNum = carChooseModel.driverPhone;
            binding.carSendStarttime.setText(carDriverModel.carDriverName);
            binding.carPhoneEdit.setText(carDriverModel.phoneNum);
            binding.carSendUser.setText(carChooseModel.carNum);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in initData before the fragment is torn down.
        Keyboard1Utils.unregisterKeyboardHeightListener(getActivity());
        super.onDestroy();
    }

    /**************************服务人员选择****************************************/
    protected List<DropDownModel> scheduleRunWayList = new ArrayList<>();

    /**
     * The dropdown's real value is a driver id. The loop does not break, so if ids repeat in
     * resourceList the last matching entry is applied.
     */
    protected void showRunWay() {
        showDropList(scheduleRunWayList, m -> {
            for (int i = 0; i < resourceList.size(); i++) {
                if (!m.getRealValue().equals(resourceList.get(i).carDriverId)) {
                    continue;
                }
                binding.carSendStarttime.setText(resourceList.get(i).carDriverName);
                binding.carPhoneEdit.setText(resourceList.get(i).phoneNum);
                carDriverModel.carDriverName = resourceList.get(i).carDriverName;
                carDriverModel.carDriverId = resourceList.get(i).carDriverId;
                carDriverModel.phoneNum = resourceList.get(i).phoneNum;
            }
        });
    }

    protected void showDropList(List<DropDownModel> drop, DropDownSelectedInterface dropDownInter) {
        DropDownList dropDownList = new DropDownList(getContext());
        dropDownList.setListData(drop);
        dropDownList.show();
        // The choice listener is attached after show(); selection only happens through user
        // interaction, so it is in place before any choice arrives.
        dropDownList.setOnItemChooseistener(dropDownInter);
    }

    private void queryMeetingResource() {
        // Each driver becomes one dropdown entry with the id as real value and the name as display
        // text, in the server's order.
        HtCarNetApi.getInstance().getCarDriverList("", carDrivers -> {
            resourceList.addAll(carDrivers);
            for (int i = 0; i < resourceList.size(); i++) {
                CarDriverModel item = resourceList.get(i);
                DropDownModel model = new DropDownModel();
                model.setRealValue(item.carDriverId);
                model.setShowValue(item.carDriverName);
                scheduleRunWayList.add(model);
            }
        });
    }

    /**
     * Direct submission. Validation runs in this order: time order, then start place, then end
     * place. The first failure shows a toast and returns without sending.
     */
    public void sendMeetingIndex() {
        reason = String.valueOf(binding.userReasonEdit.getText());
        if (!StringUtils.isEmpty(reason)) {
            // Here the reason goes through replaceOASpecialCharsEncode, whereas getEntityData
            // Base64-encodes it instead.
            reason = StringUtils.replaceOASpecialCharsEncode(reason);
        }

        if (carChooseModel != null && carChooseModel.carCarId != null && !"".equals(carChooseModel.carCarId)) {
            carCarId = carChooseModel.carCarId;
        } else {
            carCarId = "";
        }
        if (carDriverModel != null && carDriverModel.carDriverId != null && !"".equals(carDriverModel.carDriverId)) {
            selectDriver = carDriverModel.carDriverId;
            sendDriverPhone = carDriverModel.phoneNum;
        } else {
            selectDriver = "";
            sendDriverPhone = "";
        }

        drivingCircuit = String.valueOf(binding.routeEdit.getText());

        try {
            // Mileage text "12" becomes "12.0"; empty or non-numeric text falls back to "0"
            // instead of blocking submission.
            drivingMileage = String.valueOf(Double.parseDouble(binding.tanceNumEdit.getText().toString()));
        } catch (Exception e) {
            drivingMileage = "0";
        }
        startDate = String.valueOf(binding.carBeginTimeText.getText());
        endDate = String.valueOf(binding.carEndTimeText.getText());
        // Same pattern getNowTime writes. If either text fails to parse, the exception is
        // swallowed and the time-order check is skipped rather than blocking the send.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long longDateStart = format.parse(startDate).getTime();
            long longDateEnd = format.parse(endDate).getTime();
            // Equal start and end times pass; only a start strictly after the end is rejected.
            if (longDateStart > longDateEnd) {
                ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                return;
            }
        } catch (Exception ignored) {

        }
        if (StringUtils.isEmpty(startPlace)) {
            ToastUtils.showShort(getString(R.string.car_input_start_toast));
            return;
        }
        if (StringUtils.isEmpty(endPlace)) {
            ToastUtils.showShort(getString(R.string.car_input_end_toast));
            return;
        }
        submitType = "SEND";
        traceFlag = false;
        directFlag = 0;
        HtCarNetApi.getInstance().saveCarUse(carUseId, useUserIdList, reason, useProperty, carCarId,
                selectDriver, sendDriverPhone, drivingCircuit, drivingMileage, state, startDate,
                endDate, saveFlg, sysMessageFlg, applyCarIdStr, traceFlag, submitType, traceParamJsonStr,
                directFlag, startPlace, endPlace, "", s1 -> {
                    // The reply can arrive after the fragment has left its activity; in that case
                    // nothing is shown or finished.
                    if (getActivity() == null) {
                        return;
                    }
                    // Shows the server's message string, then closes the host activity.
                    Toast.makeText(getContext(), s1, Toast.LENGTH_LONG).show();
                    getActivity().finish();
                });

    }


    /************************工具车开始结束时间选择*****************************/
    @SuppressWarnings("deprecation")
    public void getNowTime() {
        // Rounds now up to the next half or whole hour. Minute 0–30 becomes :30 of the same hour
        // (14:00 → 14:30, 14:30 stays). Minute 31–59 becomes :00 of the next hour (14:45 → 15:00).
        // At 23:50 the day is incremented; the deprecated Date constructor rolls an out-of-range
        // day into the next month.
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        //获取当前时间
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDate();
        int hour = date.getHours();
        int minute = date.getMinutes();
        if (minute <= 30) {
            minute = 30;
        } else {
            if (hour + 1 == 24) {
                hour = 0;
                minute = 0;
                day = day + 1;
            } else {
                hour = hour + 1;
                minute = 0;
            }
        }
        //开始时间
        Date dt1 = new Date(year, month, day, hour, minute);
        //一小时
        long lTime = dt1.getTime();
        // Adds 3,600,000 ms, so the default end is one hour after the rounded start, e.g. 14:30 →
        // 15:30.
        lTime = lTime + 1 * 60 * 60 * 1000L;
        //结束时间
        Date dt2 = new Date(lTime);

        String Time1 = df.format(dt1);
        String Time2 = df.format(dt2);
        binding.carBeginTimeText.setText(Time1);
        binding.carEndTimeText.setText(Time2);
    }

    private void getStartTime() {
        // The picker is seeded with the current text and writes its result back unchecked;
        // start/end order is only checked in sendMeetingIndex.
        DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), binding.carBeginTimeText.getText().toString(), 1);
        dialog.setOnSubmitListener(str -> binding.carBeginTimeText.setText(str));
        dialog.show();
    }

    //结束时间
    private void getEndTime() {
        // Same as getStartTime but for the end-time text.
        DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), binding.carEndTimeText.getText().toString(), 1);
        dialog.setOnSubmitListener(str -> binding.carEndTimeText.setText(str));
        dialog.show();
    }

    /**
     * Gathers the same values as sendMeetingIndex with three differences. The reason is
     * Base64-encoded (empty stays ""). Missing places throw OaException instead of toasting. There
     * is no time-order check, and traceFlag is true.
     */
    @Override
    public String getEntityData(TraceData traceData) throws OaException {
        reason = String.valueOf(binding.userReasonEdit.getText());
        String encodedReason;
        if (!"".equals(reason)) {
            encodedReason = StringUtils.encodeBase64String(reason);
        } else {
            encodedReason = "";
        }
        if (carChooseModel != null && carChooseModel.carCarId != null && !"".equals(carChooseModel.carCarId)) {
            carCarId = carChooseModel.carCarId;
        } else {
            carCarId = "";
        }
        if (carDriverModel != null && carDriverModel.carDriverId != null && !"".equals(carDriverModel.carDriverId)) {
            selectDriver = carDriverModel.carDriverId;
            sendDriverPhone = carDriverModel.phoneNum;
        } else {
            selectDriver = "";
            sendDriverPhone = "";
        }

        if (StringUtils.isEmpty(startPlace)) {
            throw new OaException(getString(R.string.car_input_start_toast));
        }
        if (StringUtils.isEmpty(endPlace)) {
            throw new OaException(getString(R.string.car_input_end_toast));
        }

        drivingCircuit = String.valueOf(binding.routeEdit.getText());
        try {
            drivingMileage = String.valueOf(Double.parseDouble(binding.tanceNumEdit.getText().toString()));
        } catch (Exception e) {
            drivingMileage = "0";
        }
        startDate = String.valueOf(binding.carBeginTimeText.getText());
        endDate = String.valueOf(binding.carEndTimeText.getText());

        // The car number currently shown on screen, sent as bespeakCarNum alongside the car id.
        String carUser = String.valueOf(binding.carSendUser.getText());

        submitType = "SEND";
        traceFlag = true;
        directFlag = 0;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carUseId", carUseId);
            jsonObject.put("useUserIdList", useUserIdList);
            jsonObject.put("reason", encodedReason);
            jsonObject.put("useProperty", useProperty);
            jsonObject.put("carCarId", carCarId);
            jsonObject.put("bespeakCarNum", carUser);
            if ("".equals(drivingMileage)) {
                drivingMileage = "0";
            }
            jsonObject.put("drivingMileage", drivingMileage);
            jsonObject.put("selectDriver", selectDriver);
            jsonObject.put("sendDriverPhone", sendDriverPhone);
            jsonObject.put("startPlace", startPlace);
            jsonObject.put("endPlace", endPlace);
            jsonObject.put("drivingCircuit", drivingCircuit);
            jsonObject.put("state", state);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("saveFlg", saveFlg);
            jsonObject.put("sysMessageFlg", sysMessageFlg);
            jsonObject.put("applyCarIdStr", applyCarIdStr);
            jsonObject.put("traceFlag", traceFlag);
            jsonObject.put("submitType", submitType);
            jsonObject.put("traceParamJsonStr", traceParamJsonStr);
            jsonObject.put("directFlag", directFlag);
            jsonObject.put("otherData", "");
            jsonObject.put("traceMemo", "");
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSON failure yields an empty string rather than an exception, so callers must
            // treat "" as no data.
            return "";
        }
    }


    /**
     * Compares the laid-out text height with the visible height inside the compound padding.
     * Example: content 300 px, visible 200 px gives a difference of 100. Then scrollY 0 returns
     * true (0 < 99), and so does any scrollY above 0. When the text fits, the difference is zero
     * or negative and scrollY 0 gives false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}

/*
 * Dispatches a car for a car-use request: the user picks a car, a driver and a time range, and the
 * choice is submitted through saveCarUse. initData wires the click handlers, pre-fills the times
 * and loads the driver list that backs the driver dropdown. setCarDetailModel fills the form from
 * an existing request and writes to the binding, so it needs the views to exist. The car comes
 * back from HtCarNumSelectActivity under request code 10010 and the driver from the dropdown;
 * sendMeetingIndex checks both, reads the text fields, posts everything and closes the host
 * activity once the reply arrives.
 */
package com.oa8000.car.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.FragmentHtCarSendBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.ui.HtCarNumSelectActivity;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.car.CarChooseModel;
import com.oa8000.common.model.car.CarDetailModel;
import com.oa8000.common.model.car.CarDriverModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HtSendCarFragment extends BaseFragmentMVVM<FragmentHtCarSendBinding, HtCarListVM> {

    /**
     * Request being dispatched; sendMeetingIndex reads useReason from it, so setCarDetailModel
     * must run before a send.
     */
    private CarDetailModel carModel;

    private boolean traceFlag = true;

    private String meetingId = "";

    private String carUseId = "";
    private String useUserIdList = App.UserId();

    /**
     * Starts at 1 and is replaced by the request's value in showMeetingDetail.
     */
    private Integer useProperty = 1;

    private String carCarId = "";

    private String selectDriver = "";

    private String sendDriverPhone = "";

    private String drivingCircuit = "";

    private String drivingMileage = "0";

    /**
     * Sent as state with every save and never changed in this class.
     */
    private Integer state = 2;

    private String startDate = "";

    private String endDate = "";

    private Boolean saveFlg = false;

    private Boolean sysMessageFlg = true;

    private String applyCarIdStr = "";

    /**
     * meetingId becomes carUseId inside showMeetingDetail, which identifies the request being
     * saved.
     */
    public void setCarDetailModel(CarDetailModel carModel, String meetingId, boolean traceFlag) {
        this.meetingId = meetingId;
        this.traceFlag = traceFlag;
        this.carModel = carModel;

        showMeetingDetail();
    }

    /**
     * Has no effect on the save itself, because sendMeetingIndex sets traceFlag to false before
     * posting.
     */
    public void setTraceFlag(boolean traceFlag) {
        this.traceFlag = traceFlag;
    }

    /**
     * 事由
     */
    private String reason;

    /**
     * 提交类型
     */
    private String submitType = "";

    private String traceParamJsonStr = "";
    private Integer directFlag = 0;

    private String startPlace = "";
    private String endPlace = "";

    /**
     * Current car and driver choices; showMeetingDetail pre-fills their ids from the request and
     * user picks replace them, so a send works even if the user changes nothing.
     */
    private CarChooseModel carChooseModel = new CarChooseModel();
    private List<CarDriverModel> resourceList = new ArrayList<>();
    private CarDriverModel carDriverModel = new CarDriverModel();
    /**
     * Dropdown entries built from resourceList in the same order, with the driver id as the real
     * value and the name as the shown text.
     */
    protected List<DropDownModel> scheduleRunWayList = new ArrayList<>();


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_car_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Request code 10010 is the one matched in onActivityResult.
        binding.carSendUserPart.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), HtCarNumSelectActivity.class), 10010));
        binding.carSendStarttimePart.setOnClickListener(v -> showRunWay());
        binding.beginTimePart.setOnClickListener(v -> getStartTime());
        binding.endTimePart.setOnClickListener(v -> getEndTime());

        getNowTime();

        queryMeetingResource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any reply to 10010 that carries data is taken; the chosen car's carCarId is what
        // sendMeetingIndex later sends.
        if (requestCode == 10010
                && data != null) {
            carChooseModel = (CarChooseModel) data.getExtras().getSerializable("selectModel");

            binding.carSendUser.setText(carChooseModel.carNum);
        }
    }

    /**
     * 选择司机窗口
     */
    protected void showRunWay() {
        showDropList(scheduleRunWayList, model -> {
            // 循环获取到得目前id
            for (int k = 0; k < resourceList.size(); k++) {
                if (model.getRealValue()
                        .equals(resourceList.get(k).carDriverId)) {
                    carDriverModel = resourceList.get(k);
                    binding.carSendStarttime.setText(resourceList.get(k).carDriverName);
                    binding.carPhoneEdit.setText(resourceList.get(k).phoneNum);

                    carDriverModel.carDriverId = resourceList.get(k).carDriverId;
                }
            }
        });
    }

    /**
     * 下拉列表选择框
     */
    protected void showDropList(List<DropDownModel> list, DropDownSelectedInterface listener) {
        DropDownList dropDownList = new DropDownList(getContext());
        dropDownList.setListData(list);
        dropDownList.show();
        dropDownList.setOnItemChooseistener(listener);
    }

    /**
     * 开始时间取下一个整点或半点，结束时间为其后一小时
     */
    public void getNowTime() {
        // Formats as yyyy-MM-dd HH:mm in the device locale, the same text sendMeetingIndex later
        // sends as the dates.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        Date nowDate = new Date();
        Integer year = nowDate.getYear();
        Integer month = nowDate.getMonth();
        Integer day = nowDate.getDate();
        Integer hour = nowDate.getHours();
        Integer min = nowDate.getMinutes();

        // Minutes up to 30 round to :30, later minutes to the next hour: 09:10 gives 09:30 to
        // 10:30, 09:30 stays 09:30, 09:45 gives 10:00 to 11:00, 23:50 gives 00:00 on the next day.
        if (min <= 30) {
            min = 30;
        } else {
            hour += 1;
            if (hour == 24) {
                day = day + 1;
                hour = 0;
            }

            min = 00;
        }

        // This lenient Date constructor rolls an overflowing day into the next month, so day 32 of
        // January becomes February 1.
        Date beginDate = new Date(year, month, day, hour, min);

        long date = beginDate.getTime();

        // Adds 3,600,000 ms, one hour, so a 23:30 start ends at 00:30 the next day.
        date = date + 1 * 1000 * 60 * 60;

        Date endDate = new Date(date);

        binding.carBeginTimeText.setText(df.format(beginDate));
        binding.carEndTimeText.setText(df.format(endDate));
    }

    /**
     * 获取开始时间
     */
    private void getStartTime() {
        // Opens the picker at the time currently shown, and the chosen time replaces that text.
        DateTimePickerDialog pickerDialog = new DateTimePickerDialog(getActivity(), binding.carBeginTimeText.getText().toString(), 1);
        pickerDialog.setOnSubmitListener(time -> binding.carBeginTimeText.setText(time));
        pickerDialog.show();
    }

    /**
     * 获取结束时间
     */
    private void getEndTime() {
        DateTimePickerDialog pickerDialog = new DateTimePickerDialog(getActivity(), binding.carEndTimeText.getText().toString(), 1);
        pickerDialog.setOnSubmitListener(time -> binding.carEndTimeText.setText(time));
        pickerDialog.show();
    }

    /**
     * Shows the booked driver, car, phone, times and mileage, and seeds the fields and pick models
     * that sendMeetingIndex checks and sends.
     */
    private void showMeetingDetail() {
        binding.carSendStarttime.setText(carModel.bespeakDriverName);
        binding.carSendUser.setText(carModel.bespeakCarNum);
        binding.carPhoneEdit.setText(carModel.bespeakDriverPhone);
        binding.carBeginTimeText.setText(carModel.bespeakStartTime.getTimeS());
        binding.carEndTimeText.setText(carModel.bespeakEndTime.getTimeS());
        binding.tanceNumEdit.setText(carModel.bespeakDrivingMileage);

        useProperty = carModel.useProperty;
        carChooseModel.carCarId = carModel.bespeakCarCarId;
        carDriverModel.carDriverId = carModel.bespeakDriverId;
        carDriverModel.phoneNum = carModel.bespeakDriverPhone;
        drivingCircuit = carModel.bespeakDrivingCircuit;

        startPlace = carModel.startPlace;
        endPlace = carModel.endPlace;

        useUserIdList = carModel.userIdList;
        carUseId = meetingId;
    }

    /**
     * Runs from initData; the reply is appended to resourceList and the dropdown list rather than
     * replacing them, and the dropdown stays empty until the reply arrives.
     */
    private void queryMeetingResource() {
        HtCarNetApi.getInstance().getCarDriverList("", list -> {
            resourceList.addAll(list);

            for (int k = 0; k < resourceList.size(); k++) {
                CarDriverModel tmpModel = resourceList.get(k);
                DropDownModel dropDownModel = new DropDownModel();
                dropDownModel.setRealValue(tmpModel.carDriverId);
                dropDownModel.setShowValue(tmpModel.carDriverName);

                scheduleRunWayList.add(dropDownModel);
            }
        });
    }

    /**
     * Checks the car before the driver; if either is missing it shows a toast and returns without
     * sending anything.
     */
    public void sendMeetingIndex() {
        reason = carModel.useReason;
        if (carChooseModel == null || carChooseModel.carCarId == null || "".equals(carChooseModel.carCarId)) {
            ToastUtils.showShort(getString(R.string.car_select_car_toast));
            return;
        } else {
            carCarId = carChooseModel.carCarId;
        }

        if (carDriverModel == null || carDriverModel.carDriverId == null || "".equals(carDriverModel.carDriverId)) {
            ToastUtils.showShort(getString(R.string.car_select_driver_toast));
            return;
        } else {
            selectDriver = carDriverModel.carDriverId;
            sendDriverPhone = carDriverModel.phoneNum;
        }

        // Mileage and both dates are sent as the displayed text, without parsing or checking the
        // range.
        drivingMileage = String.valueOf(binding.tanceNumEdit.getText());
        startDate = String.valueOf(binding.carBeginTimeText.getText());
        endDate = String.valueOf(binding.carEndTimeText.getText());

        submitType = "SEND";
        traceFlag = false;
        directFlag = 0;

        // Reason is encoded before sending; the other arguments are the fields set above plus the
        // request's places.
        HtCarNetApi.getInstance().saveCarUse(carUseId, useUserIdList, StringUtils.replaceOASpecialCharsEncode(reason), useProperty, carCarId, selectDriver
                , sendDriverPhone, drivingCircuit, drivingMileage, state
                , startDate, endDate, saveFlg, sysMessageFlg, applyCarIdStr, traceFlag, submitType, traceParamJsonStr, directFlag, startPlace, endPlace, "", s -> {
            // Shows the server message, then closes the host activity. The activity is closed only
            // if it is still attached when the reply arrives.
            ToastUtils.showShort(s);
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }


}

/*
 * Shows one car-use record read-only and turns it into a JSON payload for a trace workflow. Either
 * setCarDetailModel or initView stores the record id in carId and calls findCarUse, which fetches
 * the record, keeps it in carDetailModel, passes it to the caller's callback and fills the bound
 * views. getEntityData reads only from that stored model, so it reflects the fetched record only
 * after the fetch reply has arrived; before then it reads the default CarDetailModel built with
 * the fragment. Fields not copied from the record supply fixed values for the remaining payload
 * keys.
 */
package com.oa8000.car.ui.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.FragmentHtCarDetailBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.car.CarDetailModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.service.OaException;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;

import org.json.JSONException;
import org.json.JSONObject;

public class HtDetailCarFragment extends BaseFragmentMVVM<FragmentHtCarDetailBinding, HtCarListVM> implements TraceFragmentInterface {

    /**
     * Id of the car-use record; used both for the fetch and as carUseId in the payload.
     */
    private String carId = "";
    private boolean traceFlag = true;

    private String meetingId = "";

    private String carUseId = "";
    /**
     * Read once, when the fragment instance is created, from the current app user.
     */
    private String useUserIdList = App.UserId();

    private Integer useProperty = 0;

    private String carCarId = "";

    private String selectDriver = "";

    private String sendDriverPhone = "";

    private String drivingCircuit = "";

    private String drivingMileage = "0";

    /**
     * Sent as state in the payload and never changed in this class.
     */
    private Integer state = 1;

    private String startDate = "";

    private String endDate = "";

    private Boolean saveFlg = false;

    private Boolean sysMessageFlg = true;

    private String applyCarIdStr = "";

    /**
     * Stores the id first because findCarUse reads carId; the callback receives the fetched
     * record.
     */
    public void setCarDetailModel(String carId, ServiceCallback<CarDetailModel> callback) {
        this.carId = carId;
        findCarUse(callback);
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
    /**
     * Field initializers run in order, so this copies useProperty's starting value 0;
     * getEntityData sets it to 0 again in any case.
     */
    private Integer directFlag = useProperty;

    /**
     * Never assigned in this class, so both are always sent as empty strings.
     */
    private String startPlace = "";
    private String endPlace = "";

    /**
     * Replaced by each fetch reply; getEntityData builds its payload from whatever is held here at
     * call time.
     */
    private CarDetailModel carDetailModel = new CarDetailModel();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_car_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }


    /**
     * The stored model and the caller's callback are updated before any view is filled, so the
     * callback can run even when the fragment has no views to fill yet.
     */
    public void findCarUse(ServiceCallback<CarDetailModel> serviceCallback) {
        HtCarNetApi.getInstance().fetchCarUse(carId, 0, "", carDetailModel -> {
            this.carDetailModel = carDetailModel;
            serviceCallback.setResult(carDetailModel);
            binding.carSendTheme.setText(carDetailModel.carUser);
            binding.carApplyTime.setText(carDetailModel.createTime.getTimeS());

            // Only the value 1 shows the public label; any other value, such as 0 or 2, shows the
            // private one.
            if (carDetailModel.useProperty == 1) {
                binding.carSendUseProperty.setText(getString(R.string.car_use_property_public));
            } else {
                binding.carSendUseProperty.setText(getString(R.string.car_use_property_private));
            }

            binding.driverName.setText(carDetailModel.sendDriverName);
            binding.carDriverPhone.setText(carDetailModel.sendDriverPhone);

            String useReason = carDetailModel.useReason;

            // 事由可能经过编码，解码失败或结果为空时显示原文
            if (StringUtils.isBase64EncodeString(useReason)){
                try {
                    // If decoding throws, the assignment never happens and useReason keeps the raw
                    // text.
                    useReason = StringUtils.replaceOASpecialCharsDecode(useReason);
                } catch (Exception e) {

                }

                if (StringUtils.isEmpty(useReason)){
                    useReason = carDetailModel.useReason;
                }
            }

            binding.userReasonEdit.setText(useReason);
            // Lets a long reason scroll inside the view instead of being cut off.
            binding.userReasonEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
            binding.carLineText.setText(carDetailModel.bespeakDrivingCircuit);
            // The dispatched car number wins; a null, empty or whitespace-only one falls back to
            // the booked number.
            if (StringUtils.isTrimEmpty(carDetailModel.sendCarNum))
                binding.userCarText.setText(carDetailModel.bespeakCarNum);
            else binding.userCarText.setText(carDetailModel.sendCarNum);
            binding.userTimeText.setText(carDetailModel.bespeakDuringTime);
            binding.userLongText.setText(carDetailModel.bespeakDrivingMileage);
        });

    }

    /**
     * Copies the booked (bespeak) values from the stored model into the fields, fixes submitType
     * to SEND, traceFlag to true and directFlag to 0, then serializes every field. The fields are
     * overwritten on each call, so repeated calls give the same result for the same stored model.
     */
    @Override
    public String getEntityData(TraceData traceData) throws OaException {
        String entityData = "";

        reason = carDetailModel.useReason;

        carCarId = carDetailModel.bespeakCarCarId;
        carUseId = carId;
        useProperty = carDetailModel.useProperty;

        selectDriver = carDetailModel.bespeakDriverId;
        sendDriverPhone = carDetailModel.bespeakDriverPhone;
        drivingCircuit = carDetailModel.bespeakDrivingCircuit;

        drivingMileage = carDetailModel.bespeakDrivingMileage;
        startDate = carDetailModel.bespeakStartTime.getTimeS();
        endDate = carDetailModel.bespeakEndTime.getTimeS();
        String carNum = carDetailModel.bespeakCarNum;

        submitType = "SEND";
        traceFlag = true;
        directFlag = 0;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("carUseId", carUseId);
            jsonObject.put("useUserIdList", useUserIdList);
            // Encoded with the counterpart of the decoding used for display in findCarUse.
            jsonObject.put("reason", StringUtils.replaceOASpecialCharsEncode(reason));
            jsonObject.put("useProperty", useProperty);
            jsonObject.put("carCarId", carCarId);
            jsonObject.put("bespeakCarNum", carNum);

            // Only an exactly empty string becomes "0"; other text, including whitespace, is sent
            // as it is.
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

            entityData = jsonObject.toString();
        } catch (JSONException e) {
        }

        // A JSONException during any put leaves entityData as "", so callers get an empty string
        // rather than partial JSON.
        return entityData;
    }

    /**
     * The trace framework supplies the record id; the callback is empty because findCarUse fills
     * the views itself.
     */
    @Override
    public void initView(String traceTukeyMasterId) {
        this.carId = traceTukeyMasterId;
        findCarUse(new ServiceCallback<CarDetailModel>() {
            @Override
            public void setResult(CarDetailModel carDetailModel) {

            }
        });
    }

}

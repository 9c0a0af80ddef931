/*
 * Builds the form for a new office-supplies request and turns it into the payload the request is
 * saved with. initData fills in the requester and today's date and starts an asynchronous server
 * query for the apply mode. The reply sets officeApplyWay: "0" means the goods are typed into
 * applyOfficeHand, and any other value means they are picked in HtOfficeSelectActivity. Picks come
 * back through onActivityResult into officeDetailModel.detail, which the adapter shows and edits.
 * getEntityData serialises the form for the trace flow, and sendOfficeIndex posts the same data
 * straight to saveOfficeUse.
 */
package com.oa8000.office.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oa8000.common.model.office.OfficeChooseModel;
import com.oa8000.common.model.office.OfficeDetailItemModel;
import com.oa8000.common.model.office.OfficeDetailModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.service.OaException;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.adapter.HtOfficeApplyAdapter;
import com.oa8000.office.databinding.FragmentHtOfficeApplyBinding;
import com.oa8000.office.service.OfficeNetApi;
import com.oa8000.office.ui.HtOfficeSelectActivity;
import com.oa8000.office.vm.HtOfficeListVM;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtOfficeApplyFragment extends BaseFragmentMVVM<FragmentHtOfficeApplyBinding, HtOfficeListVM>
        implements TraceFragmentInterface{

    /**
     * Its detail list is the same list handed to the adapter in initData, and onActivityResult
     * refills that list in place.
     */
    private OfficeDetailModel officeDetailModel = new OfficeDetailModel();
    private HtOfficeApplyAdapter htOfficeApplyAdapter;
    private OfficeChooseModel officeChooseModel = new OfficeChooseModel();
    /**
     * Null until the getOfficeApplyWay reply arrives, so until then every check below treats the
     * form as pick-from-list mode, as it does for any value other than "0".
     */
    private String officeApplyWay;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_office_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // With a department name, the label becomes "[dept]user", for example department D and
        // user U show as "[D]U"; an empty department leaves the plain user name.
        String sendName = App.UserFullInformation().getUserName();
        String deptName = App.UserFullInformation().getDeptName();
        if (!StringUtils.isEmpty(deptName)) {
            sendName = "[" + deptName + "]" + App.UserFullInformation().getUserName();
        }
        binding.sendPerson.setText(sendName);
        // Stays hidden until the first pick comes back in onActivityResult.
        binding.rlListViewLayout.setVisibility(View.GONE);
        htOfficeApplyAdapter = new HtOfficeApplyAdapter(getContext(), officeDetailModel.detail);
        binding.myListView.setAdapter(htOfficeApplyAdapter);
        //显示申请时间
        Date currentDate = new Date();
        // Date's getYear counts from 1900 and getMonth from 0, hence the offsets; no zero-padding
        // is applied, so month 3 shows as 3 rather than 03.
        String showTimeStr = String.format(Locale.getDefault(), "%d-%d-%d",currentDate.getYear() + 1900,
                currentDate.getMonth() + 1, currentDate.getDate());
        binding.applyTimeShow.setText(showTimeStr);

        binding.carSendUserPart.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HtOfficeSelectActivity.class);
            // Request code 10010 must match the check in onActivityResult, or the picked goods are
            // never read back.
            startActivityForResult(intent, 10010);
        });
        // Asynchronous: the mode-dependent visibility is applied only when the reply arrives.
        getOfficeApplyWay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10010) {
                binding.rlListViewLayout.setVisibility(View.VISIBLE);
                // Each pick replaces the earlier selection rather than adding to it, and every new
                // line starts at quantity "1" for the user to edit in the list.
                officeDetailModel.detail.clear();
                // Expects the result extras to carry a serialised list under "selectModel"; the
                // loop reads every entry in it.
                List<OfficeChooseModel> selectModel = (List<OfficeChooseModel>) data.getExtras().getSerializable("selectModel");
                for (int i = 0; i < selectModel.size(); i++) {
                    OfficeDetailItemModel officeDetailItemModel = new OfficeDetailItemModel();
                    officeDetailItemModel.officeNum = selectModel.get(i).office_number;
                    officeDetailItemModel.officeGoodsId = selectModel.get(i).office_goods_id;
                    officeDetailItemModel.officeName = selectModel.get(i).office_name;
                    officeDetailItemModel.className = selectModel.get(i).class_name;
                    officeDetailItemModel.spec = selectModel.get(i).office_spec;
                    officeDetailItemModel.unit = selectModel.get(i).office_unit;
                    officeDetailItemModel.number = "1";
                    officeDetailModel.detail.add(officeDetailItemModel);
                }
                htOfficeApplyAdapter.setUpdateList(officeDetailModel.detail);
                htOfficeApplyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initView(String processId) {

    }

    @Override
    public String getEntityData(TraceData curTraceData) throws OaException {

        String useMemo;
        String goodsName = "";
        // In typed mode "0" the goods description comes from the free-text field, and the
        // adapter's list is not used for the payload.
        if ("0".equals(officeApplyWay)) {
            useMemo = String.valueOf(binding.applyOfficeHand.getText());
            officeChooseModel.office_goods_id = "";
        } else {
            useMemo = "";
        }
        try {
            JSONArray selected = new JSONArray();
            for (int i = 0; i < htOfficeApplyAdapter.getUpdateList().size(); i++) {
                JSONObject selectOne = new JSONObject();
                selectOne.put("office_goods_id", htOfficeApplyAdapter.getUpdateList().get(i).officeGoodsId);
                // The adapter holds quantities as strings; JsonUtil.getObjectIntValue turns each
                // one into the integer sent as inNum.
                selectOne.put("inNum", JsonUtil.getObjectIntValue(htOfficeApplyAdapter.getUpdateList().get(i).number));
                selected.put(selectOne);
                if (!"0".equals(officeApplyWay)) {
                    useMemo = useMemo + htOfficeApplyAdapter.getUpdateList().get(i).officeName + ";";
                }
            }
            // In list mode goodsName is every picked name followed by ";", for example items A and
            // B give "A;B;".
            goodsName = useMemo;
            String memo = String.valueOf(binding.memo.getText());
            JSONObject jsonObjectCar = new JSONObject();
            jsonObjectCar.put("userId", App.UserId());
            if ("0".equals(officeApplyWay)) {
                // In typed mode the literal string "[]" is sent rather than a JSON array, even if
                // the list still holds entries.
                jsonObjectCar.put("selectedJson", "[]");
            } else {
                jsonObjectCar.put("selectedJson", selected);
            }
            jsonObjectCar.put("traceState", 0);
            // The "useMemo" key carries the Base64 of the memo field, not the local useMemo value,
            // which goes out only as goodsName.
            jsonObjectCar.put("useMemo", StringUtils.encodeBase64String(memo));
            jsonObjectCar.put("rejectReason", "");
            jsonObjectCar.put("goodsName", goodsName);
            jsonObjectCar.put("indexId", "");
            jsonObjectCar.put("areaId", "");
            jsonObjectCar.put("otherDate", "");
            jsonObjectCar.put("traceMemo", "");

            return jsonObjectCar.toString();
        } catch (JSONException e) {
            // A JSONException yields an empty payload string instead of propagating.
            return "";
        }
    }

    public void getOfficeApplyWay() {
        // Mode "0" shows the free-text field and disables the picker row; any other reply hides
        // the field and enables the picker.
        OfficeNetApi.getInstance().getOfficeApplyWay("", response -> {
            officeApplyWay = response;
            if ("0".equals(officeApplyWay)) {
                binding.applyOfficeHand.setVisibility(View.VISIBLE);
                binding.carSendUserImg.setVisibility(View.GONE);
                binding.carSendUserPart.setEnabled(false);
            } else {
                binding.applyOfficeHand.setVisibility(View.GONE);
                binding.carSendUserImg.setVisibility(View.VISIBLE);
                binding.carSendUserPart.setEnabled(true);
            }
        });
    }

    /**
     * Saves the request directly, without the trace flow, and builds its fields on its own instead
     * of calling getEntityData.
     */
    public void sendOfficeIndex() {
        String useMemo = "";
        String memo;
        JSONArray selected;
        try {
            String goodsName = "";
            selected = new JSONArray();
            memo = String.valueOf(binding.memo.getText());
            if ("0".equals(officeApplyWay)) {
                useMemo = String.valueOf(binding.applyOfficeHand.getText());
            } else {
                for (int i = 0; i < htOfficeApplyAdapter.getUpdateList().size(); i++) {
                    JSONObject selectOne = new JSONObject();
                    selectOne.put("office_goods_id", htOfficeApplyAdapter.getUpdateList().get(i).officeGoodsId);
                    selectOne.put("inNum", JsonUtil.getObjectIntValue(htOfficeApplyAdapter.getUpdateList().get(i).number));
                    selected.put(selectOne);
                    if (!"0".equals(officeApplyWay)) {
                        useMemo = useMemo + htOfficeApplyAdapter.getUpdateList().get(i).officeName + ";";
                    }
                }
            }
            goodsName = useMemo;
            // Always sends traceState 0, an empty index id and "ROOT"; in typed mode selected is
            // still empty, so "[]" is sent. The host activity closes once the reply arrives.
            OfficeNetApi.getInstance().saveOfficeUse(App.UserId(), selected.toString(), 0,
                    StringUtils.encodeBase64String(memo), "", goodsName, "", "ROOT", "",
                    response -> {
                        getActivity().finish();
                    });
        } catch (JSONException e) {
            return;
        }
    }
}

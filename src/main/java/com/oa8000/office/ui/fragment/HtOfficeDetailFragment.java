/*
 * Shows an existing office-supplies request and lets its goods list be changed and resubmitted
 * through the trace flow. The id comes either from initView, which leaves actions enabled, or from
 * setCarDetailModel, which marks them read-only. Both then load the record asynchronously into
 * officeDetailModel through showMeetingDetail. That reply also creates the adapter, so any picks,
 * getEntityData and sendOfficeIndex all depend on the record having loaded first. The isViewFlag
 * constructor argument switches initData to a pure view mode, and a separate apply-mode query
 * decides which goods rows are shown.
 */
package com.oa8000.office.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.adapter.HtOfficeApplyAdapter;
import com.oa8000.office.databinding.FragmentHtOfficeDetailBinding;
import com.oa8000.office.service.OfficeNetApi;
import com.oa8000.office.ui.HtOfficeSelectActivity;
import com.oa8000.office.vm.HtOfficeListVM;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtOfficeDetailFragment extends BaseFragmentMVVM<FragmentHtOfficeDetailBinding, HtOfficeListVM>
        implements TraceFragmentInterface{

    /**
     * Null until showMeetingDetail's reply arrives. getEntityData and sendOfficeIndex read it,
     * so they need that reply first; onActivityResult ignores a pick made before it.
     */
    private OfficeDetailModel officeDetailModel;
    private String officeId;
    private HtOfficeApplyAdapter htOfficeApplyAdapter;
    /**
     * Id of the loaded request record, copied from the detail reply; it stays empty until then and
     * links the resubmission to that record.
     */
    private String office_user_index_id = "";
    private OfficeChooseModel officeChooseModel = new OfficeChooseModel();
    /**
     * Read only by setShowFlag, so setTraceFlag or the loaders must run before it to take effect.
     */
    private boolean traceFlag = true;
    private boolean isShowFlag = false;
    private boolean isExternalTraceFlag = false;
    /**
     * When true, initData disables the picker and skips the apply-mode query.
     */
    private boolean isViewFlag = false;

    public HtOfficeDetailFragment() {

    }

    /**
     * Both flags are stored for use in later lifecycle calls; isViewFlag is read in initData.
     */
    public HtOfficeDetailFragment(boolean isExternalTraceFlag, boolean isViewFlag) {
        this.isExternalTraceFlag = isExternalTraceFlag;
        this.isViewFlag = isViewFlag;
    }

    /**
     * 设置id并加载详情
     *
     * @param officeId 详情id
     */
    public void setCarDetailModel(String officeId) {
        this.officeId = officeId;
        // Marks the detail as not actionable before loading it, unlike initView which marks it
        // actionable.
        this.traceFlag = false;
        showMeetingDetail();
    }

    /**
     * 设置标记
     *
     * @param traceFlag true为可操作,false为不可操作
     */
    public void setTraceFlag(boolean traceFlag) {
        this.traceFlag = traceFlag;
    }

    /**
     * 设置展示标记
     *
     * @param showFlag true时隐藏图片,并按traceFlag设置是否可点击
     */
    public void setShowFlag(boolean showFlag) {
        // Touches binding directly, so it must be called after the view has been created.
        isShowFlag = showFlag;
        if (isShowFlag) {
            binding.carSendUserPart.setEnabled(traceFlag);
            binding.carSendUserImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_office_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //显示申请时间
        Date currentDate = new Date();
        String showTimeStr = String.format(Locale.getDefault(), "%d-%d-%d",currentDate.getYear() + 1900,
                currentDate.getMonth() + 1, currentDate.getDate());
        // A placeholder only: the loaded record's arrangeTime replaces it when the detail reply
        // arrives.
        binding.applyTimeShow.setText(showTimeStr);

        binding.carSendUserPart.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HtOfficeSelectActivity.class);
            startActivityForResult(intent, 10010);
        });
        // In view mode the apply-mode query is skipped, so officeApplyWay stays null and the goods
        // rows keep whatever showMeetingDetail sets.
        if (!isViewFlag) {
            getOfficeApplyWay();
        } else {
            binding.carSendUserPart.setEnabled(false);
            binding.carSendUserImg.setVisibility(View.GONE);
        }
        // Lets a long memo scroll inside its own field.
        binding.memo.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10010 && officeDetailModel != null) {
                // Clears the loaded record's own detail list, so the pick replaces the saved
                // goods, and each new line starts at quantity "1".
                officeDetailModel.detail.clear();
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
    public void initView(String officeId) {
        // Called by the trace flow with the record id; unlike setCarDetailModel it leaves the form
        // actionable.
        this.officeId = officeId;
        this.traceFlag = true;
        showMeetingDetail();
    }

    @Override
    public String getEntityData(TraceData curTraceData) throws OaException {
        String goodsName = "";
        try {
            JSONArray selected = new JSONArray();
            for (int i = 0; i < htOfficeApplyAdapter.getUpdateList().size(); i++) {
                JSONObject selectOne = new JSONObject();
                selectOne.put("office_goods_id", htOfficeApplyAdapter.getUpdateList().get(i).officeGoodsId);
                selectOne.put("inNum", JsonUtil.getObjectIntValue(htOfficeApplyAdapter.getUpdateList().get(i).number));
                selected.put(selectOne);
                // goodsName joins every line's name with ";", for example items A and B give
                // "A;B;".
                goodsName = goodsName + htOfficeApplyAdapter.getUpdateList().get(i).officeName + ";";
            }

            JSONObject jsonObjectCar = new JSONObject();
            jsonObjectCar.put("userId", App.UserId());
            jsonObjectCar.put("selectedJson", selected);
            jsonObjectCar.put("traceState", 0);
            // Sends the memo as loaded from the server, Base64-encoded, not the text currently in
            // the memo field, which is what sendOfficeIndex sends.
            jsonObjectCar.put("useMemo", StringUtils.encodeBase64String(officeDetailModel.index.use_memo));
            jsonObjectCar.put("rejectReason", "");
            jsonObjectCar.put("goodsName", goodsName);
            // Empty until showMeetingDetail's reply arrives.
            jsonObjectCar.put("indexId", office_user_index_id);
            jsonObjectCar.put("areaId", "");
            jsonObjectCar.put("otherDate", "");
            jsonObjectCar.put("traceMemo", "");
            return jsonObjectCar.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public void getOfficeApplyWay() {
        // The user row and the goods row are swapped by mode: "0" shows the goods part, anything
        // else shows the user line, and the picker icon stays visible either way.
        OfficeNetApi.getInstance().getOfficeApplyWay("", response -> {
            officeApplyWay = response;
            if ("0".equals(officeApplyWay)) {
                binding.carSendGoodPart.setVisibility(View.VISIBLE);
                binding.carSendUserImg.setVisibility(View.VISIBLE);
                binding.carSendUser.setVisibility(View.GONE);
            } else {
                binding.carSendGoodPart.setVisibility(View.GONE);
                binding.carSendUserImg.setVisibility(View.VISIBLE);
                binding.carSendUser.setVisibility(View.VISIBLE);
            }
        });
    }

    private String officeApplyWay;
    /**
     * Fetches the record and replaces officeDetailModel with the reply, so earlier picks made on
     * the old model are dropped.
     */
    private void showMeetingDetail() {
        OfficeNetApi.getInstance().getArrangeView(officeId, "", response -> {
            officeDetailModel = response;
            // Forces the goods part visible whatever the apply mode; the final visibility depends
            // on which of the two replies arrives last.
            binding.carSendGoodPart.setVisibility(View.VISIBLE);
            binding.carSendUserPart.setVisibility(View.VISIBLE);
            binding.applyOfficeHand.setText(officeDetailModel.index.goods_name);
            binding.sendPerson.setText(officeDetailModel.index.useUserName);
            // A new adapter is built over the loaded detail list on every load, and the methods
            // that read htOfficeApplyAdapter rely on it.
            htOfficeApplyAdapter = new HtOfficeApplyAdapter(getContext(), officeDetailModel.detail);
            binding.myListView.setAdapter(htOfficeApplyAdapter);
            binding.applyTimeShow.setText(officeDetailModel.index.arrangeTime);

            binding.memo.setText(officeDetailModel.index.use_memo);
            // Stored separately so getEntityData can send it as indexId.
            office_user_index_id = officeDetailModel.index.office_use_index_id;
        });
    }

    public void sendOfficeIndex(int traceState) {
        try {
            JSONArray selected = new JSONArray();
            String goodsName = "";
            String memo = String.valueOf(binding.memo.getText());
            // An empty goods list shows a toast and sends nothing.
            if (htOfficeApplyAdapter.getUpdateList().size() == 0) {
                ToastUtils.showShort(getString(R.string.office_goods_selection_toast_tips));
                return;
            }
            for (int i = 0; i < htOfficeApplyAdapter.getUpdateList().size(); i++) {
                JSONObject selectOne = new JSONObject();
                selectOne.put("office_goods_id", htOfficeApplyAdapter.getUpdateList().get(i).officeGoodsId);
                selectOne.put("inNum", JsonUtil.getObjectIntValue(htOfficeApplyAdapter.getUpdateList().get(i).number));
                selected.put(selectOne);
                goodsName = goodsName + htOfficeApplyAdapter.getUpdateList().get(i).officeName + ";";
            }
            // Unlike getEntityData, this sends the edited memo field and the caller's traceState,
            // and it reads the index id straight from the loaded model. On success it shows a
            // toast and closes the host activity.
            OfficeNetApi.getInstance().saveOfficeUse(App.UserId(), selected.toString(), traceState,
                    StringUtils.encodeBase64String(memo), "", goodsName, officeDetailModel.index.office_use_index_id, "ROOT", "",
                    response -> {
                        ToastUtils.showShort(getString(R.string.office_trace_success_toast_tips));
                        getActivity().finish();
                    });
        } catch (JSONException e) {
            return;
        }
    }
}

/*
 * Shows one salary bill. The bill id arrives in the launching Intent, and initData asks
 * SalaryNetApi for page 1 of that bill. The callback parses the reply into header fields and a
 * list of SalaryValueModel rows, then calls initText. initText fills the header and inflates one
 * row per value into the salaryDetail container, choosing each row's background from its position.
 * The fields below are written by that callback before initText reads them.
 */
package com.oa8000.main.otherfunction.salary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oa8000.common.model.salary.SalaryUserModel;
import com.oa8000.common.model.salary.SalaryValueModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.util.UserCache;
import com.oa8000.main.databinding.ActivityHtSalaryDetailBinding;
import com.oa8000.main.otherfunction.salary.service.SalaryNetApi;
import com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtSalaryDetailActivity extends BaseActivityMVVM<ActivityHtSalaryDetailBinding, HtSalaryDetailVM> {


    /**
     * 薪资单Id
     */
    private String salaryBillId;

    /**
     * 是否首次
     */
    private String isFirstFlg = "";

    /**
     *薪资年月
     */
    private String yearOfMonth;

    private SalaryUserModel salaryUserModel;
    /**
     * Starts empty, so a reply whose PageList is empty still renders the header, just with no
     * rows.
     */
    private List<SalaryValueModel> salaryValueModels = new ArrayList<SalaryValueModel>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_salary_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        salaryBillId = intent.getStringExtra("salaryBillId");
        // salaryBillId read here is the id that initData sends; the list screen passes isFirstFlg
        // as "0".
        isFirstFlg = intent.getStringExtra("isFirstFlg");
    }

    @Override
    public void initData() {
        super.initData();
        binding.salaryTop.setOnClickListener(view -> finish());

        // Only page 1 is requested, because the detail rows come from the first PageList entry
        // alone.
        SalaryNetApi.getInstance().checkSalaryInfoList(1, salaryBillId, o -> {
            try {
                JSONObject jsonSearch;
                String jsonString = new Gson().toJson(o);
                jsonSearch = new JSONObject(jsonString);
                JSONArray array = jsonSearch.getJSONArray("PageList");
                JSONObject user = jsonSearch.getJSONObject("userInfo");
                // PageList, userInfo and yearOfMonth are all required. If any is missing, a
                // JSONException is thrown, the request_fail toast is shown, and initText never
                // runs.
                yearOfMonth = jsonSearch.getString("yearOfMonth");
                salaryUserModel = JsonUtil.toBean(user.toString(), SalaryUserModel.class);
                if (array.length() > 0) {
                    // Only element 0 of PageList is used; its userDataArray holds the entries that
                    // become rows.
                    JSONArray jsonArray = array.getJSONObject(0).getJSONArray("userDataArray");
                    salaryValueModels = JsonUtil.jsonToArrayList(jsonArray.toString(), SalaryValueModel.class);
                }
                initText();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

    //数据填装
    private void initText() {

        //日期
        binding.salaryTopDate.setText("(" + yearOfMonth + ")");

        //我的姓名
        binding.myUsername.setText(salaryUserModel.userName);

        //部门
        binding.myDeptno.setText(salaryUserModel.deptName);

        //公司
        binding.myCompany.setText(salaryUserModel.companyName);

        String userImg = UserCache.getUserImg(mContext, salaryUserModel.userNum);
        binding.headImageView.showHeadImage(salaryUserModel.userNum, salaryUserModel.userName, userImg);


        // Rows alternate white (even index) and grey (odd index), and the last row gets a
        // bottom-rounded shape in its own colour. With 4 rows: row 0 is top-rounded white, row 1
        // is grey, row 2 is white and row 3 is grey with a rounded bottom. With 3 rows, row 2 is
        // the last and is white with a rounded bottom. A single row only gets the top shape,
        // because the i == 0 check comes first.
        for (int i = 0; i < salaryValueModels.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.salary_detail_item, null);
            TextView item_title = view.findViewById(R.id.item_title);
            TextView item_price = view.findViewById(R.id.item_price);
            item_title.setText(salaryValueModels.get(i).detailInfoSmallName);
            item_price.setText(salaryValueModels.get(i).detailInfoValue);

            if (i % 2 == 0) {
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.shape_white_top_r10);
                } else if (i == salaryValueModels.size() - 1) {
                    view.setBackgroundResource(R.drawable.shape_white_bottom_r10);
                }else {
                    view.setBackgroundResource(R.color.white_color);
                }
            } else {
                if (i == salaryValueModels.size() - 1) {
                    view.setBackgroundResource(R.drawable.corners_grey_round_bottom_left_right);
                }else {
                    view.setBackgroundResource(R.color.salary_detail_item);
                }
            }
            // Rows are appended to whatever salaryDetail already holds, so each call to initText
            // adds another full set.
            binding.salaryDetail.addView(view);
        }
    }
}

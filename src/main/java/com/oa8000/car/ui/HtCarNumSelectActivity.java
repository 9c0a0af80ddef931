/*
 * Lists the cars available on a chosen date, filtered by search text, and returns the one car the
 * user checked to the activity that launched this screen. initData sets today's date, binds the
 * adapter to the shared showSubjectList and runs the first load. Both the search icon and the date
 * picker update a state field (searchStr or currentDate) and then reload through fetchCarUseList.
 * The confirm button scans the list for a checked entry and returns it as the "selectModel" extra
 * with RESULT_OK.
 */
package com.oa8000.car.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.adapter.HtCarChooseAdapter;
import com.oa8000.car.databinding.ActivityHtCarNumSelectBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.car.CarChooseModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HtCarNumSelectActivity extends BaseActivityMVVM<ActivityHtCarNumSelectBinding, HtCarListVM> {
    private NavigationList navigationList;
    /**
     * The adapter is given this same list instance, so reloads clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    private List<CarChooseModel> showSubjectList = new ArrayList<>();
    private String currentDate;
    /**
     * Starts as null, so the first load sends no search text; it changes only when the search icon
     * is tapped.
     */
    private String searchStr;
    private HtCarChooseAdapter carChooseAdapter;

    @Override
    public int initContentView(final Bundle savedInstanceState) {
        return R.layout.activity_ht_car_num_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initNavBar();

        // The yyyy-MM-dd text is both shown to the user and sent as the date filter for each load.
        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        binding.carSelectDate.setText(currentDate);
        carChooseAdapter = new HtCarChooseAdapter(mContext, R.layout.item_car_choose, showSubjectList);
        binding.subjectList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.subjectList.setAdapter(carChooseAdapter);
        // The first load runs with searchStr still null and currentDate set to today.
        fetchCarUseList();

        binding.navigationSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The text is read only when the icon is tapped, so typing alone does not refilter
                // the list.
                searchStr = binding.filterEdit.getText().toString();
                fetchCarUseList();
            }
        });
        binding.carDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //选择时间
                startTimePicker(0, currentDate, 1000);
            }
        });
    }

    private void initNavBar() {
        binding.headNavigationLayout.setNavigationTitle(getString(R.string.car_selection_title));
        binding.headNavigationLayout.showNavigationRightPart();
        binding.headNavigationLayout.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        binding.headNavigationLayout.setOnRightClickInterface(() -> {
            CarChooseModel selectModel = null;
            // Stops at the first checked entry, so if several are checked, the later ones are
            // ignored.
            for (int i = 0; i < showSubjectList.size(); i++) {
                if (showSubjectList.get(i).check) {
                    selectModel = showSubjectList.get(i);
                    break;
                }
            }
            // An empty list or no checked entry shows a toast and keeps the screen open.
            if (selectModel == null) {
                ToastUtils.showShort(getString(R.string.traceCategoryChooseData));
            } else {
                // Reuses the launching intent, so any extras it carried are returned along with
                // selectModel.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectModel", selectModel);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }

    public void fetchCarUseList() {
        // The callback replaces the list contents and clears every check flag, so a selection made
        // before a new search or date change does not carry over.
        HtCarNetApi.getInstance().fetchCarUseList(searchStr, currentDate, 0, carList -> {
            showSubjectList.clear();
            showSubjectList.addAll(carList);
            for (int i = 0; i < showSubjectList.size(); i++) {
                showSubjectList.get(i).check = false;
            }
            carChooseAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 时间选择器
     */
    protected void startTimePicker(final int mType, final String date, final int flag) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, date, mType);
        // The lambda parameter shadows the field, hence the explicit this.currentDate; the picked
        // date is shown and used to reload.
        dateTimePickerDialog.setOnSubmitListener(currentDate -> {
            this.currentDate = currentDate;
            binding.carSelectDate.setText(currentDate);
            fetchCarUseList();
        });
        dateTimePickerDialog.show();
    }
}

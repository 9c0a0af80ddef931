/*
 * Hosts an HtApplyCarFragment for a car request and picks one of two modes by whether the
 * launching intent carries any extras. With extras, the fragment gets the meeting id and
 * parcelable model through setCarDetailModel(..., false), and the title and right-hand button
 * switch to modify and save texts. Without extras, the fragment only gets setTraceFlag(false), and
 * the apply title and submit text stay. The right-hand button hands the send to the fragment's
 * sendMeetingIndex, and a keyboard listener resizes a spacer view.
 */
package com.oa8000.car.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.ActivityHtCarApplyBinding;
import com.oa8000.car.ui.fragment.HtApplyCarFragment;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.Keyboard1Utils;

public class HtCarApplyActivity extends BaseActivityMVVM<ActivityHtCarApplyBinding, HtCarListVM> {

    private HtApplyCarFragment htApplyCarFragment;
    /**标题*/
    private String title;

    /**发送/保存*/
    private String send;

    private MeetingDetailModel model;

    private String meetingId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_car_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        htApplyCarFragment = new HtApplyCarFragment();
        // The setter calls further down act on this same fragment instance. The commit attaches it
        // later, because fragment transactions run asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_apply_fragment,htApplyCarFragment).commitAllowingStateLoss();

        title = getString(R.string.car_apply_title);
        send = getString(R.string.oa_submit);

        Bundle bundle = getIntent().getExtras();
        // Any non-null extras bundle selects edit mode, even one without these keys. In that case
        // getString and getParcelable return null, and those nulls go to the fragment.
        if(bundle != null){
            meetingId = bundle.getString("meetingId");
            model = bundle.getParcelable("meetingDetailModel");

            htApplyCarFragment.setCarDetailModel(model,meetingId,false);
            title = getString(R.string.meetingModify);
            send = getString(R.string.traceSave);
        }else{
            htApplyCarFragment.setTraceFlag(false);
        }

        binding.navBar.setNavigationTitle(title);
        binding.navBar.showNavigationLeftPart();
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(send);
        binding.navBar.setOnRightClickInterface(() -> htApplyCarFragment.sendMeetingIndex());

        // Each reported keyboard height becomes the height of viewKeyboard. The cast assumes its
        // parent is a LinearLayout.
        Keyboard1Utils.registerKeyboardHeightListener(this,height -> {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            layoutParams.height = height;
            binding.viewKeyboard.setLayoutParams(layoutParams);
        });



    }
}

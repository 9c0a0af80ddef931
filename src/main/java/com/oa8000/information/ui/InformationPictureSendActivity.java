/*
 * Hosts the compose screen for a picture news item: a navigation bar with a send action, and
 * InformationPictureSendFragment placed into R.id.pictureFragment. Tapping send only delegates to
 * the fragment's saveMsgPicture. A keyboard-height listener registered in initView resizes a
 * spacer view and is unregistered in onDestroy. The activity also holds an
 * InformationPictureNewsModel exposed through a getter and setter.
 */
package com.oa8000.information.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.ui.fragment.InformationPictureSendFragment;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * 文采打印发送动态内容页面
 **/
public class InformationPictureSendActivity extends BaseActivityMVVM implements NavigationDetail.OnRightPartClickInterface {

    private NavigationDetail navigationDetail;
    private InformationPictureSendFragment informationPictureSendFragment;
    private ImageView backFinish;
    private TextView title;
    private TextView send;

    /**
     * Starts as an empty model, so the getter returns null only if the setter was given null.
     */
    private InformationPictureNewsModel informationPictureNewsModel = new InformationPictureNewsModel();
    private Space spaceView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_information_picture_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initView();
    }

    protected void initView() {
        navigationDetail = (NavigationDetail) findViewById(R.id.informationPictureSend);
        navigationDetail.setNavigationTitle(getString(R.string.info_printNews));
        navigationDetail.showNavigationRightText();
        navigationDetail.showNavigationRightPart();
        navigationDetail.setNavigationRrghtPartTitle(getString(R.string.info_send));
        navigationDetail.setOnRightClickInterface(this);

        informationPictureSendFragment = new InformationPictureSendFragment();
        // commitAllowingStateLoss lets the transaction commit even after the activity state was
        // saved, at the cost that such a commit may be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.pictureFragment, informationPictureSendFragment).commitAllowingStateLoss();
        spaceView = findViewById(R.id.space_view);
        Keyboard1Utils.registerKeyboardHeightListener(this, (keyboardHeight -> {
            // The cast requires space_view's parent to be a LinearLayout; a reported height of 600
            // gives the spacer a height of 600, and a report of 0 collapses it.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
            linearParams.height = keyboardHeight;
            spaceView.setLayoutParams(linearParams);
        }));


    }


    @Override
    public void onRightClick() {
        informationPictureSendFragment.saveMsgPicture();
    }

    public InformationPictureNewsModel getInformationPictureNewsModel() {
        return informationPictureNewsModel;
    }

    public void setInformationPictureNewsModel(InformationPictureNewsModel informationPictureNewsModel) {
        this.informationPictureNewsModel = informationPictureNewsModel;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the listener stops resizing spaceView once this
        // activity is torn down.
        Keyboard1Utils.unregisterKeyboardHeightListener(this);
        super.onDestroy();
    }
}

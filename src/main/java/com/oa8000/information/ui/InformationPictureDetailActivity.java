package com.oa8000.information.ui;

import android.os.Bundle;

import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.information.ui.fragment.InformationPictureDetailFragment;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * Shows one picture news item, identified by the "msgPictureId" extra, in
 * InformationPictureDetailFragment.
 */
public class InformationPictureDetailActivity extends BaseActivityMVVM {

    private NavigationDetail navigationDetail;

    private InformationPictureDetailFragment informationPictureDetailFragment;

    private InformationPictureNewsModel informationPictureNewsModel;

    private String msgPictureId;


    @Override
    public int initContentView(Bundle savedInsInformationreceivedBundle) {
        return R.layout.activity_information_picture_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        msgPictureId = bundle.getString("msgPictureId");
        informationPictureDetailFragment = new InformationPictureDetailFragment();
        // commitAllowingStateLoss does not throw if the state has already been saved. The fragment
        // is added before the detail request, so it exists when the reply arrives.
        getSupportFragmentManager().beginTransaction().replace(R.id.informationPictureDetailFragment, informationPictureDetailFragment).commitAllowingStateLoss();
        getMsgPictureDetail();
    }

    /**
     * Runs only from the detail reply, so the title and left navigation appear only once the data
     * has arrived. The fragment then receives the model.
     */
    private void initView(){
        navigationDetail = findViewById(R.id.informationPictureDetail);
        navigationDetail.setNavigationTitle(getString(R.string.informationoPrint));
        navigationDetail.showNavigationLeftPart();
        if(informationPictureDetailFragment!=null){
            informationPictureDetailFragment.setInformationPictureNewsModel(informationPictureNewsModel);
        }
    }

    public void getMsgPictureDetail() {
        InformationNetApi.getInstance().getMsgPictureDetail(msgPictureId, new ServiceCallback<InformationPictureNewsModel>() {
            @Override
            public void setResult(InformationPictureNewsModel data) {
                InformationPictureDetailActivity.this.informationPictureNewsModel = data;
                initView();
            }
        });
    }

}

/*
 * Lets the user pick a document from three tabbed pages (recent, mine and organisation) and then
 * share or forward it to the user passed in the intent. index follows the ViewPager, and
 * getSelectDocBean copies the selection from the fragment at that index into selectDocBean before
 * each action. Sharing first asks for the file's rank levels: if any come back it opens one of two
 * share dialogs depending on isFromGroup, otherwise it shares directly. Forwarding queries operate
 * rights and passes the reply to HtDocumentForwardObserver, which reads userId and selectDocBean
 * from this activity.
 */
package com.oa8000.document.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.databinding.ActivityHtDocumentSelectorBinding;
import com.oa8000.document.dialog.HtDocumentShareChatDialog;
import com.oa8000.document.dialog.HtDocumentShareChatNewDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentSelectorActivity extends BaseActivityMVVM<ActivityHtDocumentSelectorBinding, HtDocumentVM> {

    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentPagerAdapter pageAdapter;
    private List<String> pagerTitleList = new ArrayList<>();
    /**
     * Index of the shown tab, kept in step by onPageSelected; it starts at 0 to match
     * setCurrentItem(0).
     */
    private int index = 0;
    /**
     * Package-private because HtDocumentForwardObserver reads it as the forward target.
     */
    String userId;
    private String userName;
    private boolean isFromGroup = false;
    /**
     * Refreshed by getSelectDocBean on each button tap; both buttons treat null as no selection,
     * and the forward observer reads it later.
     */
    DocDirInfoBean selectDocBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_selector;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        super.initParam();
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        isFromGroup = getIntent().getBooleanExtra("isFromGroup", false);
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.fileDocument));
        binding.navBar.setOnBackClickInterface(() -> finish());
        // Fragment order must match the title order below, and getSelectDocBean relies on index
        // pointing into this list.
        fragmentList.add(new HtDocumentSelectorRecentFragment());
        fragmentList.add(new HtDocumentSelectorMineFragment());
        fragmentList.add(new HtDocumentSelectorOrgFragment());
        pagerTitleList.add(getString(R.string.documentRecent));
        pagerTitleList.add(getString(R.string.documentMine));
        pagerTitleList.add(getString(R.string.documentCenter));
        pageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, pagerTitleList);
        binding.viewPager.setAdapter(pageAdapter);
        binding.pagerTabs.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page reloads its fragment, with mine and organisation reloading
                // with arguments 0 and an empty string; any exception from the reload is caught
                // and ignored.
                try {
                    index = position;
                    if (fragmentList.get(position) instanceof HtDocumentSelectorRecentFragment) {
                        ((HtDocumentSelectorRecentFragment) fragmentList.get(position)).onRefreshData();
                    } else if (fragmentList.get(position) instanceof HtDocumentSelectorMineFragment) {
                        ((HtDocumentSelectorMineFragment) fragmentList.get(position)).onRefreshData(0, "");
                    } else if (fragmentList.get(position) instanceof HtDocumentSelectorOrgFragment) {
                        ((HtDocumentSelectorOrgFragment) fragmentList.get(position)).onRefreshData(0, "");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.viewPager.setCurrentItem(0);
        binding.docShareBtn.setOnClickListener(v -> {
            getSelectDocBean();
            if (selectDocBean == null) {
                ToastUtils.showShort(getString(R.string.document_select_document_empty_tips));
                return;
            }
            // Fetches rank levels for the selected file and App.Uuid(); a non-empty list leads to
            // a dialog, and a null or empty one leads to a direct share.
            new HtDocumentApi(mContext).getRankLevelList(selectDocBean.getId(), App.Uuid(), list -> {
                if (list != null && list.size() > 0) {
                    // isFromGroup only picks the dialog class; both dialogs get the same arguments
                    // and close this screen only when sharing succeeds.
                    if (isFromGroup) {
                        HtDocumentShareChatDialog shareFileDialog = new HtDocumentShareChatDialog(mContext, selectDocBean, userId, userName, list);
                        shareFileDialog.setOnShareCallback(isShareSuccess -> {
                            if (isShareSuccess) {
                                finish();
                            }
                        });
                        shareFileDialog.show();
                    } else {
                        HtDocumentShareChatNewDialog shareFileDialog = new HtDocumentShareChatNewDialog(mContext, selectDocBean, userId, userName, list);
                        shareFileDialog.setOnShareCallback(isShareSuccess -> {
                            if (isShareSuccess) {
                                finish();
                            }
                        });
                        shareFileDialog.show();
                    }
                } else {
                    // Direct share with the parent id, the file id, the constant 1, the target
                    // user, level 0, an empty end time and notice flag 1, in the positions
                    // HtDocumentPmAddTwActivity uses for level, end time and notice flag; the
                    // screen closes only on a non-null reply.
                    new HtDocumentApi(mContext).createFileShare(selectDocBean.getParent_id(),selectDocBean.getId(),1,userId, 0, "", 1, data -> {
                        if (data != null) {
                            ToastUtils.showShort(mContext.getString(R.string.document_share_success));
                            finish();
                        }
                    });
                }
            });
        });

        binding.docForwardBtn.setOnClickListener(v -> {
            getSelectDocBean();
            if (selectDocBean != null) {
                // Queries operate rights with the constants 2 and -1 for this file; the observer
                // is handed this activity so it can read userId and selectDocBean when the reply
                // comes.
                new HtDocumentModel().queryOperateRight(2,selectDocBean.getId(),"-1").subscribe(new HtDocumentForwardObserver(this));
            } else {
                ToastUtils.showShort(getString(R.string.document_select_document_empty_tips));
            }
        });
    }

    private void getSelectDocBean() {
        // Reads from the fragment at the current tab, and each fragment keeps its own selection,
        // so switching tabs changes which document the buttons act on.
        if (fragmentList.get(index) instanceof HtDocumentSelectorRecentFragment) {
            selectDocBean = ((HtDocumentSelectorRecentFragment) fragmentList.get(index)).getSelectDocBean();
        } else if (fragmentList.get(index) instanceof HtDocumentSelectorMineFragment) {
            selectDocBean = ((HtDocumentSelectorMineFragment) fragmentList.get(index)).getSelectDocBean();
        } else if (fragmentList.get(index) instanceof HtDocumentSelectorOrgFragment) {
            selectDocBean = ((HtDocumentSelectorOrgFragment) fragmentList.get(index)).getSelectDocBean();
        } else {
            selectDocBean = null;
        }
    }
}

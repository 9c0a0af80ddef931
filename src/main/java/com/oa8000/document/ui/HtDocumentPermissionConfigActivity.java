/*
 * Shows and edits two share-control flags for one file. fileId comes from the intent in initParam
 * and is needed before initData fetches the current flags with getFileShareCtrlMark. A flag equal
 * to "1" checks its switch, and the first flag also decides whether the manager-only row is
 * visible. The Presenter, exposed to the layout through data binding, writes each switch back as 0
 * or 1 with saveFileShareCtrlMark under the key "shareCtrlAddAll" or "shareCtrlAddManager". After
 * saving the first flag it shows or hides the manager-only row to match.
 */
package com.oa8000.document.ui;

import android.os.Bundle;
import android.view.View;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocFileConfigBean;
import com.oa8000.document.databinding.ActivityHtDocumentPermissionConfigBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;

public class HtDocumentPermissionConfigActivity extends BaseActivityMVVM<ActivityHtDocumentPermissionConfigBinding, HtDocPermissionMgVM> {

    //文件ID
    private String fileId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_permission_config;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        super.initParam();
        fileId = getIntent().getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();
        // Gives the layout's data binding access to the Presenter methods below.
        binding.setPresenter(new Presenter());
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_pm_org_out_public));
        binding.navBar.setOnBackClickInterface(() -> finish());

        //初始化文档配置
        new HtDocumentApi(mContext).getFileShareCtrlMark(fileId, new ServiceCallback<DocFileConfigBean>() {
            @Override
            public void setResult(DocFileConfigBean docFileConfigBean) {
                // A null result leaves both switches and the row in whatever state the layout
                // started with.
                if (docFileConfigBean != null) {
                    //允许普通员工分享到组织外开关
                    if ("1".equals(docFileConfigBean.getShareCtrlAddAll())) {
                        binding.allowShareOrgOutSwitch.setChecked(true);
                        binding.onlyMgShareOrgOutLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Any value other than "1", including null, unchecks the switch and hides
                        // the manager-only row, since that option only applies while the first
                        // flag is on.
                        binding.allowShareOrgOutSwitch.setChecked(false);
                        binding.onlyMgShareOrgOutLayout.setVisibility(View.GONE);
                    }
                    //只允许管理员分享到组织外开关
                    if ("1".equals(docFileConfigBean.getShareCtrlAddManager())) {
                        binding.onlyMgShareOrgOutSwitch.setChecked(true);
                    } else {
                        // As above, anything but the string "1" counts as off.
                        binding.onlyMgShareOrgOutSwitch.setChecked(false);
                    }
                }
            }
        });
    }

    public class Presenter {
        public void switchForbidApplyPermissionAnonymity() {
        }

        public void switchForbidApplyPermissionOrg() {
        }

        public void switchForbidApplyPermissionFriend() {
        }

        //允许普通员工分享到组织外开关
        public void switchAddTeamworker() {
            // The mark is read from the switch when this runs: checked gives 1, unchecked gives 0.
            // The callback reuses this captured value rather than reading the switch again.
            int mark = binding.allowShareOrgOutSwitch.isChecked() ? 1 : 0;
            new HtDocumentApi(mContext).saveFileShareCtrlMark(fileId, "shareCtrlAddAll", mark, new ServiceCallback<Object>() {
                @Override
                public void setResult(Object o) {
                    // The row's visibility follows the saved mark and only changes once setResult
                    // is called.
                    if (mark == 1) {
                        binding.onlyMgShareOrgOutLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.onlyMgShareOrgOutLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        //只允许管理员分享到组织外开关
        public void switchAddOrgPermission() {
            // The same 0 or 1 mapping, saved under the manager-only key. The empty callback leaves
            // the switch as the user set it, whatever the reply.
            int mark = binding.onlyMgShareOrgOutSwitch.isChecked() ? 1 : 0;
            new HtDocumentApi(mContext).saveFileShareCtrlMark(fileId, "shareCtrlAddManager", mark, new ServiceCallback<Object>() {
                @Override
                public void setResult(Object o) {

                }
            });
        }


    }


}

/*
 * Lets the user choose where a document goes when it is saved, moved or transmitted, starting from
 * two root entries: personal documents and organization documents. initParam reads the operation
 * settings from the launching intent, and initData builds the root list and wires the buttons.
 * Tapping a root opens HtDocumentTranSaveInnerActivity with the same settings plus a mode flag.
 * The bottom button sends a non-empty fileKey to the file center; otherwise it saves or moves
 * through HtDocumentApi. The screen closes when a save or move success event arrives.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentTranSaveAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.databinding.ActivityHtDocumentTranSaveBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentTranSaveActivity extends BaseActivityMVVM<ActivityHtDocumentTranSaveBinding, HtDocumentVM> {

    /**
     * Holds the two root entries built in initData; index 0 is personal documents, and the move
     * button reads its checked state.
     */
    private List<DocDirInfoBean> docDirInfoBeanList=new ArrayList<>();

    /**
     * 是否移动标识
     */
    private int isMoveFlag;
    /**
     * 模块分类
     */
    private int moduleLink;
    /**
     * 文件id
     */
    private String fileId;
    /**
     * 文件夹id
     */
    private String dirId;

    /**
     * Created in initData over docDirInfoBeanList, so both share the same entry objects.
     */
    private HtDocumentTranSaveAdapter htDocumentTranSaveAdapter;
    /**
     *文件密秘钥
     */
    private String fileKey;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_tran_save;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Each value falls back to 0 or an empty string when its extra is absent.
        Bundle bundle = getIntent().getExtras();
        isMoveFlag = bundle.getInt("isMoveFlag", 0);
        moduleLink = bundle.getInt("moduleLink", 0);
        fileId = bundle.getString("fileId", "");
        dirId = bundle.getString("dirId", "");
        fileKey = bundle.getString("fileKey", "");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        // A value of 0 means save; any other value means move, which changes only the title and
        // button text here.
        if (isMoveFlag == 0) {//保存文档
            binding.navBar.setNavigationTitle(getString(R.string.document_menu_save_to));
            binding.docMoveBtn.setText(getString(R.string.document_save));
        } else{
            binding.navBar.setNavigationTitle(getString(R.string.document_menu_move_to));
            binding.docMoveBtn.setText(getString(R.string.document_move));
        }

        // Clearing first keeps the list at exactly two entries if initData runs again.
        docDirInfoBeanList.clear();
        //个人文档
        DocDirInfoBean docDirInfoBean=new DocDirInfoBean();
        // Both roots use an empty id; the inner screen tells them apart by docModeType, not by id.
        docDirInfoBean.setId("");
        docDirInfoBean.setName(getString(R.string.documentMine));
        docDirInfoBean.setIs_dir(1);
        docDirInfoBean.setEnable(true);
        docDirInfoBean.setChecked(false);
        docDirInfoBeanList.add(docDirInfoBean);
        //机构文档
        DocDirInfoBean docDirInfoBean2=new DocDirInfoBean();
        docDirInfoBean2.setId("");
        docDirInfoBean2.setName(getString(R.string.documentOrg));
        docDirInfoBean2.setIs_dir(1);
        docDirInfoBean2.setEnable(false);
        docDirInfoBean2.setChecked(false);
        docDirInfoBeanList.add(docDirInfoBean2);

        htDocumentTranSaveAdapter = new HtDocumentTranSaveAdapter(docDirInfoBeanList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(htDocumentTranSaveAdapter);

        htDocumentTranSaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens personal mode (docModeType 0), and any other position opens
                // organization mode (1). Every other setting is forwarded unchanged, so the inner
                // screen can finish the same operation.
                if(position==0){
                    //个人文档
                    Intent intent=new Intent(mContext, HtDocumentTranSaveInnerActivity.class);
                    intent.putExtra("docModeType",0);
                    intent.putExtra("isMoveFlag",isMoveFlag);
                    intent.putExtra("moduleLink",moduleLink);
                    intent.putExtra("fileId",fileId);
                    intent.putExtra("dirId",dirId);
                    intent.putExtra("fileKey",fileKey);
                    startActivity(intent);

                }else{
                    //机构文档
                    Intent intent=new Intent(mContext, HtDocumentTranSaveInnerActivity.class);
                    intent.putExtra("docModeType",1);
                    intent.putExtra("isMoveFlag",isMoveFlag);
                    intent.putExtra("moduleLink",moduleLink);
                    intent.putExtra("fileId",fileId);
                    intent.putExtra("dirId",dirId);
                    intent.putExtra("fileKey",fileKey);
                    startActivity(intent);

                }
            }
        });

        // The root list is fixed, so pull-to-refresh and load-more are turned off.
        binding.documentRefresh.setEnableRefresh(false);
        binding.documentRefresh.setEnableLoadMore(false);

        // Creating a folder is turned off and shown grey at root level.
        binding.docCreateBtn.setEnabled(false);
        binding.docCreateBtn.setBackgroundResource(R.drawable.corners_2_grey);

        binding.docMoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //文件密秘钥不为空，则转存到文件中心
                if(!StringUtils.isEmpty(fileKey)){
                    HtDocumentApi htDocumentApi=new HtDocumentApi(mContext);
                    htDocumentApi.transmitToFileCenter(fileKey, dirId, new ServiceCallback<Object>() {
                        @Override
                        public void setResult(Object result) {
                            if(result!=null){
                                ToastUtils.showShort(getString(R.string.common_transmit_success));
                                finish();
                            }
                        }
                    });
                    // Returning here stops the save or move branch below from also running.
                    return;
                }

                //个人文档勾选状态
                boolean checkedFlag=docDirInfoBeanList.get(0).isChecked();
                if(checkedFlag){
                    HtDocumentApi htDocumentApi=new HtDocumentApi(mContext);
                    // moduleLink 6 calls personalSaveAs; any other value, for example 2, calls
                    // organizeSaveAs with moduleLink passed through. Both calls pass an empty
                    // first argument and the current isMoveFlag.
                    if(6==moduleLink){
                        //个人文档
                        htDocumentApi.personalSaveAs("",fileId,dirId,isMoveFlag);
                    }else{
                        //机构文档
                        htDocumentApi.organizeSaveAs("",fileId,dirId,moduleLink,isMoveFlag);
                    }
                }else{
                    // The toast asks the user to pick a folder when the personal entry is not
                    // checked.
                    ToastUtils.showShort(getString(R.string.document_select_folder_tips));
                }
            }
        });

        // Observing with this activity as owner ties the subscription to its lifecycle; any post
        // of this event closes the screen, for example once the inner screen finishes the
        // operation.
        LiveEventBus.get("doc_save_move_document_success", String.class).observe(this, s -> {
            finish();
        });


    }
}

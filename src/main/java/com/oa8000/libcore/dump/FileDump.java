/*
 * Lets the user pick a file-center directory module from a bottom menu. execute() requests the
 * directory list and turns each returned FileModuleModel into a menu entry. Only then does it
 * build and show the BottomDialog, so the dialog exists only after the request succeeds. The two
 * constructors record different identifier sets and set TYPE_MARK to DUMP_INSIDE or DUMP_OUTSIDE.
 */
package com.oa8000.libcore.dump;

import android.content.Context;

import com.oa8000.common.bean.BottomMenuBean;
import com.oa8000.common.model.file.FileModuleModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.fileupload.service.FileUploadModel;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转存到文件中心
 */
public class FileDump {
    public static final int DUMP_INSIDE = 10001;
    public static final int DUMP_OUTSIDE = 10002;
    public static final int FILE_DUMP = 10007;

    /**
     * Set by whichever constructor is used: DUMP_INSIDE for file and directory ids, DUMP_OUTSIDE
     * for names, link ids and link type.
     */
    private int TYPE_MARK;
    private Context mContext;
    /**
     * Kept in a field so menu click handlers, created before the dialog exists, can dismiss it
     * once it is shown.
     */
    private BottomDialog dialog;
    private ArrayList<BottomMenuBean> dialogMenuList = new ArrayList<>();


    private String fileIdList = "";
    private String dirIdList = "";
    private String fileNameList = "";
    private String linkType = "";
    private String linkIdList = "";

    public FileDump(Context context, String fileId, String dirId) {
        mContext = context;
        fileIdList = fileId;
        dirIdList = dirId;
        TYPE_MARK = DUMP_INSIDE;
    }

    public FileDump(Context context, String fileName, String fIdList, String modeId) {
        mContext = context;
        fileNameList = fileName;
        linkIdList = fIdList;
        linkType = modeId;
        TYPE_MARK = DUMP_OUTSIDE;
    }

    public void execute() {
        getCatalogOfFileCenter();
    }

    /**
     * 获取文件中心的文件目录
     */
    private void getCatalogOfFileCenter() {
        FileUploadModel fileUploadModel = new FileUploadModel();
        fileUploadModel.fetchDirListForOtherSave(1, null)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        List<FileModuleModel> list = JsonUtil.jsonToArrayList(
                                response.toString(), FileModuleModel.class);

                        // Cleared first so that calling execute() again rebuilds the menu instead
                        // of appending duplicates; an empty response yields a dialog with no
                        // entries.
                        dialogMenuList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            final FileModuleModel model = list.get(i);
                            BottomMenuBean dialogMenu = new BottomMenuBean(model.getName()
                                    , model.getModuleName()
                                    , (view) -> {
                                // The null check covers a click arriving before init() assigns the
                                // dialog; each click logs the chosen module and closes the menu.
                                if (dialog != null) {
                                    KLog.e("FileDump", "转存 " + model.getModuleName() + " " + model.getName());
                                    dialog.dismiss();
                                }
                            });
                            dialogMenuList.add(dialogMenu);
                        }

                        init();
                    }
                });
    }

    /**
     * Must run after dialogMenuList is filled; each call builds and shows a new dialog and
     * replaces the stored reference.
     */
    private void init() {
        BottomDialog.Builder builder = new BottomDialog.Builder(mContext);
        for (BottomMenuBean bottomMenu : dialogMenuList) {
            builder.addMenu(bottomMenu.mName, bottomMenu.mResId, bottomMenu.onClickListener);
        }
        builder.setCanCancel(true);

        dialog = builder.create();
        dialog.show();
    }
}

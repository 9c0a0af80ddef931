/*
 * Builds a screen for reporting a chat. The user picks reason tags fetched through the view model,
 * attaches images in a three-column grid and types a description with a live character count. The
 * shared imChatReportImageList is the image adapter's data. It holds the picked paths plus a
 * placeholder entry with id and path "add", which acts as the add tile. Picker results are
 * inserted ahead of the placeholder, and the list is trimmed to nine entries. After a confirm
 * dialog, submit sends the chat uuid, the description, the selected tag ids and the image paths
 * without the placeholder to saveComplaint, then closes the screen on success.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtChatReportImageAdapter;
import com.oa8000.chat.chatPage.adapter.HtChatReportReasonAdapter;
import com.oa8000.chat.chatPage.net.params.ImChatReportImage;
import com.oa8000.chat.chatPage.net.params.ImChatReportReasonTag;
import com.oa8000.chat.chatPage.vm.HtChatReportVM;
import com.oa8000.chat.databinding.ActivityHtChatReportBinding;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;

import java.util.ArrayList;
import java.util.List;

public class HtChatReportActivity extends BaseActivityMVVM<ActivityHtChatReportBinding, HtChatReportVM> {
    /**
     * Ties the picker launch in the grid click handler to the matching case in onActivityResult.
     */
    private static final int REQUEST_CODE_UPLOAD_IMAGE = 101;
    private String uuid;
    /**
     * While fewer than nine images are held, the placeholder sits last. The counter text (size -
     * 1) and the picker limit (10 - size) both depend on that position.
     */
    private List<ImChatReportImage> imChatReportImageList = new ArrayList<>();
    /**
     * The same instance is given to the reason adapter, so the tag callback refills it in place
     * rather than replacing it.
     */
    private List<ImChatReportReasonTag> imChatReportReasonTagList = new ArrayList<>();

    private HtChatReportReasonAdapter htChatReportReasonAdapter;
    private HtChatReportImageAdapter htChatReportImageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_report;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Passed unchanged to saveComplaint as the id of the reported chat; null when the extra is
        // absent.
        uuid = getIntent().getStringExtra("uuid");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_report));
        binding.navBar.setOnBackClickInterface(() -> HtChatReportActivity.this.finish());

        binding.tvSubmit.setOnClickListener(v -> {
            // Read once when submit is tapped, before the dialog opens. With no tag selected, only
            // a toast is shown and no dialog appears.
            List<String> selectTagIdList = htChatReportReasonAdapter.getSelectTagIdList();
            if (selectTagIdList.size() <= 0){
                ToastUtils.showShort(getString(R.string.chat_report_select_reason));
                return;
            }
            new CommonTipsDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_report_are_you_sure))
                    .setCancelText(getString(R.string.oa_cancel))
                    .setOkText(getString(R.string.oa_confirm), (dialog1, dialog) -> {
                        dialog.dismiss();
                        // Collects real file paths only, skipping the placeholder; for example,
                        // [a, b, add] becomes [a, b].
                        List<String> url = new ArrayList<>();
                        if (imChatReportImageList.size() > 0){
                            for (ImChatReportImage imChatReportImage : imChatReportImageList) {
                                if (!imChatReportImage.getId().equals("add")){
                                    url.add(imChatReportImage.getPath());
                                }
                            }
                        }

                        // The description may be empty and is sent exactly as typed.
                        String etContent = binding.etReportContent.getText().toString();
                        // Only a success callback is given here; it shows a toast and closes the
                        // screen.
                        viewModel.saveComplaint(uuid, etContent, selectTagIdList, url, result->{
                            ToastUtils.showShort(getString(R.string.chat_report_success));
                            HtChatReportActivity.this.finish();
                        });
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create()
                    .show();
        });

        // Builds the adapters that the submit listener above reads; that listener runs only on a
        // later tap, after these calls have finished.
        reportReason();
        reportImage();
        reportContent();
    }

    private void reportReason() {
        // The adapter starts on the empty shared list and shows the tags once the callback fills
        // it and notifies.
        htChatReportReasonAdapter = new HtChatReportReasonAdapter(mContext, imChatReportReasonTagList);
        binding.tagFlowLayout.setAdapter(htChatReportReasonAdapter);

        viewModel.getComplaintTag(result -> {
            imChatReportReasonTagList.clear();
            imChatReportReasonTagList.addAll(result);
            htChatReportReasonAdapter.notifyDataChanged();
        });
    }

    private void reportImage() {
        binding.rvReportImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvReportImage.addItemDecoration(new CommonItemDecoration((int)ScreenUtils.dip2px(mContext, 10), (int)ScreenUtils.dip2px(mContext, 10)));

        // The grid starts with just the add tile, so the counter's size - 1 reads 0.
        ImChatReportImage addImage = new ImChatReportImage();
        addImage.setId("add");
        addImage.setPath("add");
        imChatReportImageList.add(addImage);
        htChatReportImageAdapter = new HtChatReportImageAdapter(imChatReportImageList);
        binding.rvReportImage.setAdapter(htChatReportImageAdapter);

        htChatReportImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click whose position is negative or past the end of the list.
                if (position < 0 || imChatReportImageList == null || imChatReportImageList.size() <= position) {
                    return;
                }

                if (view.getId() == R.id.report_delete_img){
                    //删除
                    imChatReportImageList.remove(position);
                    // Size 8 with a real image at index 7 means the list held nine images and no
                    // placeholder. The add tile is appended again, so nine images minus one
                    // becomes eight images plus add, and the counter reads "8/9".
                    if (imChatReportImageList.size() == 8 &&
                            !imChatReportImageList.get(7).getId().equals("add")){
                        ImChatReportImage addImage = new ImChatReportImage();
                        addImage.setId("add");
                        addImage.setPath("add");
                        imChatReportImageList.add(addImage);
                    }
                    htChatReportImageAdapter.notifyDataSetChanged();
                    // Subtracts the placeholder, so five entries including add display "4/9".
                    String num = imChatReportImageList.size() - 1 + "/9";
                    binding.tvImageNum.setText(num);
                }else if (view.getId() == R.id.report_image){
                    //查看图片
                    ImChatReportImage imChatReportImage = imChatReportImageList.get(position);
                    if ("add".equals(imChatReportImage.getId())){
                        // Limits the picker to the free slots: with three images plus add (four
                        // entries), at most 10 - 4 = 6 more can be chosen.
                        PictureSelectorUtil.pictureSelector(HtChatReportActivity.this,
                                SelectMimeType.ofImage(),
                                10 - imChatReportImageList.size(),
                                REQUEST_CODE_UPLOAD_IMAGE);
                    }else {
                        // A real image is wrapped in an ImageBean and opened in
                        // ImagePreviewActivity with ONLY_SHOW set to true.
                        ImageBean imageItem = new ImageBean();
                        imageItem.setPath(imChatReportImage.getPath());

                        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                        intent.putExtra("FLAG", 8192);
                        intent.putExtra("IMAGE_ITEM", imageItem);
                        intent.putExtra("ONLY_SHOW", true);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void reportContent() {
        binding.etReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates the counter label, such as "37/200"; this watcher does not cut the
                // text.
                String num = s.length() + "/200";
                binding.tvContentNum.setText(num);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the list and counters untouched.
        if (resultCode != RESULT_OK){
            return;
        }

        switch (requestCode){
            //图片选择器
            case REQUEST_CODE_UPLOAD_IMAGE:
                List<String> listMuti = new ArrayList<>();
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                if (localMedia.size() > 0){
                    for (int i = 0; i < localMedia.size(); i++) {
                        // Prefers the media's real path; otherwise the path is resolved from a Uri
                        // parsed from getPath.
                        if (!StringUtils.isEmpty(localMedia.get(i).getRealPath())) {
                            listMuti.add(localMedia.get(i).getRealPath());
                        }else {
                            String filePathByUri = FileUtils.getFilePathByUri(mContext, Uri.parse(localMedia.get(i).getPath()));
                            listMuti.add(filePathByUri);
                        }
                    }
                }

                if (listMuti.size() > 0){
                    for (String parentPath : listMuti) {
                        ImChatReportImage imChatReportImage = new ImChatReportImage();
                        imChatReportImage.setId("image");
                        imChatReportImage.setPath(parentPath);
                        imChatReportImage.setCheck(false);
                        // Inserting at index 0 keeps the placeholder last but reverses the pick
                        // order: picking p1 then p2 yields [p2, p1, ..., add].
                        imChatReportImageList.add(0, imChatReportImage);
                    }

                    // Ten or more entries means the placeholder was pushed past index 8. Keeping
                    // the first nine drops it, so three images plus add plus six new picks gives
                    // nine images and "9/9".
                    if (imChatReportImageList.size() >= 10){
                        List<ImChatReportImage> imChatReportImages = imChatReportImageList.subList(0, 9);
                        imChatReportImageList.retainAll(imChatReportImages);
                        String num = imChatReportImageList.size() + "/9";
                        binding.tvImageNum.setText(num);
                    }else {
                        // Below ten entries, the placeholder is still present and last, so it is
                        // subtracted from the count.
                        String num = imChatReportImageList.size() - 1 + "/9";
                        binding.tvImageNum.setText(num);
                    }
                    htChatReportImageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}

/*
 * A form for composing a picture news item. It gathers a title, keywords, rich-text content, a
 * category, receivers and uploaded images with per-image digests into one
 * InformationPictureNewsModel, and then submits it. initData resets the send flag and wires the
 * views; the page fetches categories and preselects the first one. Clicks open a receiver selector
 * (request 15002), a category dropdown, or an image picker after the media permission is granted
 * (request 15005). onActivityResult handles both results: it uploads the picked images and keeps
 * the returned digest models. saveMsgPicture validates the form, sends it once, broadcasts an
 * update event and closes the activity.
 */
package com.oa8000.information.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.information.InformationCategoryModel;
import com.oa8000.common.model.information.InformationDigestModel;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.adapter.InformationPictureDigestPop;
import com.oa8000.information.adapter.InformationPictureSendItemAdapter;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.fileupload.ui.UploadImageActivity;
import com.oa8000.libcore.selectuser.service.SelectUserManager;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.MyGridView;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.richEditor.RichEditor;

import java.util.ArrayList;
import java.util.List;

public class InformationPictureSendFragment extends BaseFragmentMVVM implements View.OnClickListener {

    private MyGridView gridView;
    private EditText subjectContent;
    private EditText keywordContent;
    private RichEditor contentMessage;
    private TextView categoryMessage;
    private RelativeLayout categoryClick;
    private RelativeLayout receiveClick;
    private TextView receivePerson;
    private RelativeLayout attachmentClick;
    private InformationPictureSendItemAdapter adapter;
    /**
     * Display names and ids of the chosen receivers. They are handed back to the selector on each
     * open and replaced by the 15002 result.
     */
    private String selectShow = "";
    private String selectShowId = "";
    private String selectShowDept = "";
    private String selectShowDeptId = "";
    private String selectShowAll = "";
    private String selectShowAllId = "";
    private int companyFlg;
    /**
     * Receives each form value as the user edits it, so saveMsgPicture reads the model rather than
     * the views. Only the rich-text content and the image JSON are filled in at save time.
     */
    private InformationPictureNewsModel informationPictureNewsModel = new InformationPictureNewsModel();
    private List<SelectModel> selectUserList = new ArrayList<>();
    private List<InformationCategoryModel> categoryList = new ArrayList<>();
    /**
     * One entry per uploaded image, kept in upload order. Grid positions and the position passed
     * to getPopPictureDigest index directly into this list.
     */
    private List<InformationDigestModel> informationDigestModelList = new ArrayList<>();
    private ScrollView scrollView;
    /**
     * Guards against a second submit while a request is pending. It is set just before the network
     * call and cleared in the result callback and in initData.
     */
    private boolean isSending = false;

    public List<InformationDigestModel> getInformationDigestModelList() {
        return informationDigestModelList;
    }

    public void setInformationDigestModelList(List<InformationDigestModel> informationDigestModelList) {
        this.informationDigestModelList = informationDigestModelList;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_information_picture_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Reset here so a recreated view can submit again even if an earlier request left the flag
        // set.
        isSending = false;
        scrollView = lastView.findViewById(R.id.information_scrollView);
        initPage(lastView);
    }

    private void initPage(View view) {
        getCategory();

        gridView = view.findViewById(R.id.picture);
//        点击图片弹出摘要编辑窗口
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            if (SingleClickSync.clickLock(view1)) {
                return;
            }
            //点击时键盘还是显示状态，因此清除输入焦点。
            view.clearFocus();
            InformationPictureDigestPop pop = new InformationPictureDigestPop(InformationPictureSendFragment.this, getActivity(), view1);
            pop.getInformationMsg(informationDigestModelList.get(position).getPictureContent(),position,informationDigestModelList.get(position).getFileLocalPath());
        });


        receiveClick = view.findViewById(R.id.receiveClick);
        receiveClick.setOnClickListener(this);
        receivePerson = view.findViewById(R.id.receivePerson);

        keywordContent = view.findViewById(R.id.keywordContent);
        // Copies the keyword text into the model after every edit, so the model always holds the
        // current field value.
        keywordContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                informationPictureNewsModel.setKeyWordName(keywordContent.getText().toString());
            }
        });
        subjectContent = view.findViewById(R.id.subjectContent);
        // Mirrors the title into the model; saveMsgPicture rejects the form while this value is
        // null or empty.
        subjectContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                informationPictureNewsModel.setMsgTitle(subjectContent.getText().toString());
            }
        });
        KLog.e("value===" + subjectContent.getText());
        attachmentClick = view.findViewById(R.id.attachmentClick);
        attachmentClick.setOnClickListener(this);
        categoryClick = view.findViewById(R.id.categoryClick);
        categoryClick.setOnClickListener(this);
        categoryMessage = view.findViewById(R.id.categoryMessage);
        contentMessage = view.findViewById(R.id.contentMessage);
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps on the same view so a selector, dropdown or picker does not open
        // twice.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.receiveClick) {
            ScreenUtils.closeKeybord(getActivity());
            // The current ids and names are passed in, and request code 15002 routes the chosen
            // users back to the 15002 branch of onActivityResult.
            new SelectUserManager(getActivity(), InformationPictureSendFragment.this, selectUserList, selectShowId, selectShow, selectShowId, selectShow, 15002)
                    .createSelectUser(15002, true, true, true, true);
        } else if (id == R.id.categoryClick) {
            ScreenUtils.closeKeybord(getActivity());
            setBoardroom();
        } else if (id == R.id.attachmentClick) {
            ScreenUtils.closeKeybord(getActivity());
            // The picker opens only when every requested permission is granted. A partial grant or
            // a denial just shows the manual-permission toast.
            XXPermissionsUtil.getInstance().with(getActivity()).mediaReadPermissions(true, false).showWindowTips(getString(R.string.permission_description_media), getString(R.string.permission_description_media_desc)).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        Intent intent = new Intent(getActivity(), UploadImageActivity.class);
                        // false allows picking several images at once; the result comes back under
                        // request code 15005.
                        intent.putExtra("singleSelectFlg", false);
                        startActivityForResult(intent, 15005);
                    } else {
                        ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                }
            });
        }
    }

    private void getCategory() {
        // The first returned category becomes the default selection, both on screen and as the
        // model's pictureType. An empty or null list leaves the category unset until the user
        // picks one.
        InformationNetApi.getInstance().fetchMsgPictureClass(categoryModelList -> {
            categoryList = categoryModelList;
            if (categoryList != null && categoryList.size() != 0) {
                categoryMessage.setText(categoryList.get(0).getClassName());
                informationPictureNewsModel.setPictureType(categoryList.get(0).getClassId());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the user backs out, is ignored for both request codes. resultCode
        // is not consulted.
        if (data != null) {
            if (requestCode == 15005) {
                KLog.e("data====>"+data);
                Bundle extras = data.getExtras();
                List<FileEntity> fileList = extras.getParcelableArrayList("upload_attachments");
                // The picked files are sent as a JSON array. The i-th returned model is then
                // paired by index with the i-th picked file to get its local path. For example, if
                // three images are picked and three models come back, each model gets its own
                // file's path. The models are appended after earlier uploads, so existing grid
                // positions stay the same.
                InformationNetApi.getInstance().uploadPicture(new Gson().toJson(fileList), list -> {
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            InformationDigestModel informationSendImageModel = list.get(i);
                            FileEntity fileEntity = fileList.get(i);
                            informationSendImageModel.setFileLocalPath(fileEntity.getLocalPath());
                        }
                        informationDigestModelList.addAll(list);
                    }
                    // The grid is shown only when at least one image exists; otherwise the
                    // attachment area is hidden.
                    if (informationDigestModelList != null && informationDigestModelList.size() > 0) {
//                                显示附件区域
                        gridView.setVisibility(View.VISIBLE);
                        // A new adapter is built over the whole list rather than notifying the old
                        // one, so the grid redraws every image.
                        adapter = new InformationPictureSendItemAdapter(this, informationDigestModelList, getContext());
                        gridView.setAdapter(adapter);
                    } else {
//                                隐藏附件区域
                        gridView.setVisibility(View.GONE);
                    }
                });
            } else if (requestCode == 15002) {
                // Stores the selector's result: the names are shown and the ids become the model's
                // receiver, which saveMsgPicture requires to be non-empty.
                companyFlg = data.getIntExtra("companyFlg", 0);
                selectShow = data.getStringExtra("selectShow");
                selectShowId = data.getStringExtra("selectShowId");
                receivePerson.setText(selectShow);
                informationPictureNewsModel.setReceiver(selectShowId);
            }

        }
    }

    /**
     * Stores the edited digest text on the image at the given position, then rebuilds the grid so
     * it shows the new text. The position must be a valid index into informationDigestModelList.
     */
    public void getPopPictureDigest(int position, String pictureContent) {

        informationDigestModelList.get(position).setPictureContent(pictureContent);
        adapter = new InformationPictureSendItemAdapter(this, informationDigestModelList, getContext());
        if (informationDigestModelList != null && informationDigestModelList.size() > 0) {
//                                显示附件区域
            gridView.setVisibility(View.VISIBLE);
            adapter = new InformationPictureSendItemAdapter(this, informationDigestModelList, getContext());
            gridView.setAdapter(adapter);
        } else {
//                                隐藏附件区域
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a dropdown from the fetched categories, with the class name shown and the class id as
     * the real value. Choosing an entry updates the label and the model's pictureType. If the
     * fetch has not returned yet, the list is empty.
     */
    public void setBoardroom() {
        DropDownList dropDownList = new DropDownList(getContext());
        List<DropDownModel> dropDownModelList = new ArrayList<>();
        DropDownModel dropDownModel;
        InformationCategoryModel informationCategoryModel;
        String name;
        String value;
        for (int i = 0; i < categoryList.size(); i++) {
            informationCategoryModel = categoryList.get(i);
            dropDownModel = new DropDownModel();
            value = informationCategoryModel.getClassId();
            dropDownModel.setRealValue(value);
            name = informationCategoryModel.getClassName();
            dropDownModel.setShowValue(name);
            dropDownModelList.add(dropDownModel);
        }

        dropDownList.setListData(dropDownModelList);
        dropDownList.show();

        dropDownList.setOnItemChooseistener(model -> {
            String categoryName = model.getShowValue();
            String categoryId = model.getRealValue();
            categoryMessage.setText(categoryName);
            informationPictureNewsModel.setPictureType(categoryId);
        });
    }

    /**
     * Fills the content and image details into the model, then checks the title, the receiver and
     * at least one image, in that order. The first failing check shows its toast and stops. Only a
     * valid form reaches the isSending guard and the network call.
     */
    public void saveMsgPicture() {

        String contentMessage = this.contentMessage.getHtml();
        // The editor's HTML is stored after StringUtils.replaceOASpecialCharsEncode, and that
        // encoded form is what gets sent.
        informationPictureNewsModel.setMsgContent(StringUtils.replaceOASpecialCharsEncode(contentMessage));
        // Every digest model, including its local path and digest text, is serialized as the
        // detail JSON sent with the item.
        informationPictureNewsModel.setDetailJsaStr(new Gson().toJson(informationDigestModelList));
        KLog.e("informationSendModelsetMsgContent+" + informationPictureNewsModel.getMsgContent());
        if (informationPictureNewsModel.getMsgTitle() == null || informationPictureNewsModel.getMsgTitle().equals("")) {
            ToastUtils.showShort(getString(R.string.info_titleNull));
        } else if (informationPictureNewsModel.getReceiver() == null || informationPictureNewsModel.getReceiver().equals("")) {

            ToastUtils.showShort(getString(R.string.nameNull));
        } else if (informationDigestModelList != null && informationDigestModelList.size() > 0) {
            if (isSending) {
                return;
            }
            isSending = true;

            // The first argument is passed as an empty string. The remaining arguments are read
            // from the model filled in by the watchers, the selectors and the lines above.
            InformationNetApi.getInstance().saveMsgPicture("", informationPictureNewsModel.getPictureType(), informationPictureNewsModel.getKeyWord()
                    , informationPictureNewsModel.getMsgTitle(), informationPictureNewsModel.getMsgContent(), informationPictureNewsModel.getReceiver(), informationPictureNewsModel.getDetailJsaStr(), new ServiceCallback<Object>() {
                        @Override
                        public void setResult(Object o) {
                            isSending = false;
                            // The event, toast and finish run only while the activity still exists
                            // and is not finishing, since the response can arrive after the user
                            // has left.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // Publishes the server response under this key so observers of the
                                // picture list can refresh.
                                LiveEventBus.get("oa_information_picture_list_update").post(o);
                                ToastUtils.showShort(getActivity().getResources().getString(R.string.send_succeed));
                                getActivity().finish();
                            }

                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.info_imgNull));
        }
    }


}

/*
 * Shows a full-screen popup that displays one chosen picture and lets its digest text be edited,
 * then hands the text back to InformationPictureSendFragment. The constructor builds the
 * PopupWindow and shows it at once. getInformationMsg then stores the digest, list position and
 * local path and calls initView, which loads the image and attaches the listeners, so no listener
 * exists until getInformationMsg runs. The digest field follows the EditText, and each dismissing
 * click passes position and digest to getPopPictureDigest.
 */
package com.oa8000.information.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.oa8000.information.R;
import com.oa8000.information.ui.fragment.InformationPictureSendFragment;
import com.oa8000.libcore.utils.SingleClickSync;

import java.io.File;

public class InformationPictureDigestPop {

    /**
     * 上下文环境
     */
    private Context context;

    /**
     * 弹窗显示所依附的View
     */
    private View currentView;

    /**
     * 图片发送页面
     */
    private InformationPictureSendFragment informationPictureSendFragment;

    /**
     * 摘要
     */
    private String digest;

    /**
     * 图片所在数组的位置
     */
    private int position;

    /**
     * 摘要输入框
     */
    private EditText digestEdit;

    /**
     * PopupWindow，View
     */
    private PopupWindow popup;
    private View informationPop;

    /**
     * Local file path of the picture; it must be non-null before initView runs, because new
     * File(null) throws a NullPointerException.
     */
    private String url;
    /**
     * 显示所选图片
     */
    private ImageView choosePicture;

    /**
     * type
     */
    private int msgType = 2;

    /**
     * mailId
     */
    private String mailId;

    /**
     * msgId
     */
    private String msgId;

    /**
     * 布局
     */
    private LinearLayout pop_layout;

    private int informationPageMark = 0;

    /**
     * 选择照片的view
     */
    private LinearLayout chooseView;

    /**
     * 展示的内容
     */
    private LinearLayout showContentLayout;


    public InformationPictureDigestPop(InformationPictureSendFragment informationPictureSendFragment, Context context, View currentView) {
        this.context = context;
        this.currentView = currentView;
        this.informationPictureSendFragment = informationPictureSendFragment;
        informationPop = LayoutInflater.from(context).inflate(R.layout.popu_information_picture_digest, null);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and its
        // background layout can serve as the dismiss area.
        popup = new PopupWindow(informationPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so the popup resizes its content when
        // the soft keyboard opens.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showPop();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        //总布局
        pop_layout = (LinearLayout) informationPop.findViewById(R.id.pop_layout);

        // Clicking the outer layout closes the popup and reports the position and latest digest,
        // with no clickLock check here.
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                informationPictureSendFragment.getPopPictureDigest(position, digest);
            }
        });

        choosePicture = (ImageView) informationPop.findViewById(R.id.choosePicture);

        // Builds a file Uri from the local path so the ImageView can show the chosen picture.
        Uri uri = Uri.fromFile(new File(url));
        choosePicture.setImageURI(uri);

        //选择图片的布局
        chooseView = (LinearLayout) informationPop.findViewById(R.id.chooseView);


        chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When clickLock returns true the click is ignored.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                popup.dismiss();
                informationPictureSendFragment.getPopPictureDigest(position, digest);
            }
        });

        //摘要内容
        digestEdit = (EditText) informationPop.findViewById(R.id.digestEdit);
        // The text is filled in before the watcher is added, so this initial text does not trigger
        // afterTextChanged.
        digestEdit.setText(digest);

        digestEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the whole field text into digest, which is the value the
                // dismissing clicks pass back.
                digest = digestEdit.getText().toString();
            }
        });

        //初始化主界面(展示内容)的布局
        showContentLayout = informationPop.findViewById(R.id.pop_layout);
        // This is the same view as pop_layout (both use R.id.pop_layout); returning false leaves
        // the touch unconsumed, so the click listener set earlier still fires.
        showContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Clicking the picture background also closes the popup and reports back, guarded by
        // clickLock like chooseView.
        informationPop.findViewById(R.id.picBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                popup.dismiss();
                informationPictureSendFragment.getPopPictureDigest(position, digest);
            }
        });
    }

    public void showPop() {
        popup.showAtLocation(currentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Call this after construction to supply the data; the fields are stored first because
     * initView reads url, position and digest.
     */
    public void getInformationMsg(String digest, int position, String url) {
        this.digest = digest;
        this.position = position;
        this.url = url;
        initView();
    }
}

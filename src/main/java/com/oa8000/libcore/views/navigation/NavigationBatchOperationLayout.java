/*
 * Shows a batch-operation overlay: a top bar with a title and a cancel area, and a bottom bar with
 * a select-all toggle and up to four icon buttons. init inflates the layout, initView finds the
 * views and colors the top bar, and initData groups each bottom slot's container, image and text
 * into buttonLayoutList. setBatchOperationButtonList fills slots from the last one backward, and
 * onClick maps a tapped slot back to its model for OnBatchOperationInterface. The show and hide
 * methods slide the bottom bar with 300 ms animators, and hiding also notifies CancelInterface.
 */
package com.oa8000.libcore.views.navigation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 批量操作布局<br>
 */

public class NavigationBatchOperationLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * When true, tapping a bottom button hides the overlay right after the callback; false keeps
     * it on screen.
     */
    private boolean isNeedReView = true;

    public boolean isNeedReView() {
        return isNeedReView;
    }

    public void setNeedReView(boolean needReView) {
        isNeedReView = needReView;
    }

    /**
     * 最大四个按钮
     */
    private List<NavigationBottomButtonModel> batchOperationList = new ArrayList<>();
    /**
     * Receives the model of a tapped button and each new select-all state; when null, those calls
     * are skipped.
     */
    private OnBatchOperationInterface batchOperationInterface;
    private Context mContext;
    private int topBgColor;

    //顶部背景
    private RelativeLayout batchOperationTopLayout;

    //底部固定按钮
    private LinearLayout batchOperationBottomLayout;
    private TextView navigationTitle;

    private LinearLayout cancelButtonLayout;
    private TextView cancelButtonText;

    //四个有文案的按钮布局
    private LinearLayout bottomButtonLayout;


    // 全选模块
    private LinearLayout allSelectedLayout;
    private ImageView allSelectedImg;
    private TextView allSelectedText;
    private Boolean selectedAllFlg = false;

    /**
     * 底部按钮布局的数据集
     */
    private List<List<View>> buttonLayoutList = new ArrayList<>();


    public NavigationBatchOperationLayout(Context context) {
        super(context);
        init(context);
    }

    public NavigationBatchOperationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBatchOperationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        //添加布局
        View view = LayoutInflater.from(context).inflate(R.layout.component_batch_operation, null);
        // Inflated with no parent, so the root's XML layout parameters are dropped and addView
        // gives it default ones.
        this.addView(view);

        // initView must run first: initData sets listeners on cancelButtonLayout and
        // allSelectedLayout, which stay null until initView finds them.
        initView(view);

        initData(view);

    }

    private void initView(View view) {

        topBgColor = ContextCompat.getColor(mContext, R.color.color_main);
        batchOperationTopLayout = (RelativeLayout) view.findViewById(R.id.batch_operation_navigation_layout);
        batchOperationTopLayout.setBackgroundColor(topBgColor);

        //底部批量操作整体布局
        batchOperationBottomLayout = (LinearLayout) view.findViewById(R.id.batch_operation_bottom_layout);

        navigationTitle = (TextView) view.findViewById(R.id.navigation_module_name);

        //导航左边取消文字布局
        cancelButtonLayout = (LinearLayout) view.findViewById(R.id.navigation_left_part_layout_word);
        //左边取消文字
        cancelButtonText = (TextView) view.findViewById(R.id.batch_operation_cancel);

        //四个有文案的按钮布局
        bottomButtonLayout = (LinearLayout) view.findViewById(R.id.batch_operation_bottom_button_layout);


        //全选布局
        allSelectedLayout = (LinearLayout) view.findViewById(R.id.batch_operation_all_selected_layout);
        allSelectedImg = (ImageView) view.findViewById(R.id.all_selected_img);
        allSelectedText = (TextView) view.findViewById(R.id.all_selected_text);

        // This second assignment overrides the color_main background set above. A new instance
        // therefore starts with a white top bar and black title and cancel text, the same state
        // setWhiteBg(true) gives.
        topBgColor = ContextCompat.getColor(mContext, R.color.oa_white);
        batchOperationTopLayout.setBackgroundColor(topBgColor);
        navigationTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        cancelButtonText.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
    }

    /**
     * 绑定事件监听
     */
    private void initData(View view) {

        cancelButtonLayout.setOnClickListener(this);
        // Passing null still marks the bottom bar clickable in Android's View, so taps on its
        // empty areas are consumed instead of reaching views beneath it.
        batchOperationBottomLayout.setOnClickListener(null);
        allSelectedLayout.setOnClickListener(this);
        //绑定点击一
        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.bottom_part1);// 背景框
        ImageView image1 = (ImageView) view.findViewById(R.id.bottom_part1_picture);// 图片
        TextView text1 = (TextView) view.findViewById(R.id.bottom_part1_title);// 文字
        // Each slot list is ordered container, image, text; setBatchOperationButtonList reads
        // indexes 0, 1 and 2 in that order.
        List<View> layout1Img1Text1 = new ArrayList<>();
        layout1Img1Text1.add(layout1);
        layout1Img1Text1.add(image1);
        layout1Img1Text1.add(text1);

        //绑定点击二
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.bottom_part2);
        ImageView image2 = (ImageView) view.findViewById(R.id.bottom_part2_picture);
        TextView text2 = (TextView) view.findViewById(R.id.bottom_part2_title);
        List<View> layout2Img2Text2 = new ArrayList<>();
        layout2Img2Text2.add(layout2);
        layout2Img2Text2.add(image2);
        layout2Img2Text2.add(text2);

        //绑定点击三
        LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.bottom_part3);
        ImageView image3 = (ImageView) view.findViewById(R.id.bottom_part3_picture);
        TextView text3 = (TextView) view.findViewById(R.id.bottom_part3_title);
        List<View> layout3Img3Text3 = new ArrayList<>();
        layout3Img3Text3.add(layout3);
        layout3Img3Text3.add(image3);
        layout3Img3Text3.add(text3);

        //绑定点击四
        LinearLayout layout4 = (LinearLayout) view.findViewById(R.id.bottom_part4);
        ImageView image4 = (ImageView) view.findViewById(R.id.bottom_part4_picture);
        TextView text4 = (TextView) view.findViewById(R.id.bottom_part4_title);
        List<View> layoutImgText4 = new ArrayList<>();
        layoutImgText4.add(layout4);
        layoutImgText4.add(image4);
        layoutImgText4.add(text4);

        // The index here is the slot number minus one, which buttonClick and
        // setBatchOperationButtonList both assume.
        buttonLayoutList.add(layout1Img1Text1);
        buttonLayoutList.add(layout2Img2Text2);
        buttonLayoutList.add(layout3Img3Text3);
        buttonLayoutList.add(layoutImgText4);
        //按顺序放进去
    }

    /**
     * 隐藏批量操作布局时调用的回调
     */
    private CancelInterface cancelInterface;


    public void setCancelInterface(CancelInterface cancelInterface) {
        this.cancelInterface = cancelInterface;

    }

    /**
     * Only the cancel area, the select-all area and the slots that currently hold a button use
     * this class as listener; any other id falls through.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.navigation_left_part_layout_word) {
            //取消批量操作
            hiddenBatchOperationLayout();
        } else if (id == R.id.bottom_part1) {
            //批量操作1，最后显示的那个
            buttonClick(1);
        } else if (id == R.id.bottom_part2) {
            //批量操作2
            buttonClick(2);
        } else if (id == R.id.bottom_part3) {
            //批量操作3
            buttonClick(3);
        } else if (id == R.id.bottom_part4) {
            //批量操作4
            buttonClick(4);
        } else if (id == R.id.batch_operation_all_selected_layout) {
            //全选和全不选
            selectedAllAction();
        }
    }

    private void selectedAllAction() {
        // The state flips first, so the icon, label and callback all reflect the new value; e.g.
        // from false, one tap shows icon_select_red and reports true.
        selectedAllFlg = !selectedAllFlg;
        if (selectedAllFlg) {
            allSelectedImg.setImageResource(R.mipmap.icon_select_red);
            allSelectedText.setText(R.string.commonCancelSectAll);

        } else {
            allSelectedImg.setImageResource(R.mipmap.icon_select_un_gray);
            allSelectedText.setText(R.string.commonSectAll);

        }
        // The listener, when set, receives the new state.
        if (batchOperationInterface != null) {
            batchOperationInterface.batchOperationSelected(selectedAllFlg);
        }
    }

    /**
     * 切换页签刷新全选全不选的标志
     */
    public void setRestartSelectedAll() {
        // Resets the state without calling batchOperationSelected, so the listener is not told;
        // the icon used here is list_unselect.
        selectedAllFlg = false;
        allSelectedImg.setImageResource(R.mipmap.list_unselect);
        allSelectedText.setText(R.string.commonSectAll);
    }

    private void buttonClick(int i) {
        // Slot n shows list item 4 - n because buttons fill from slot 4 backward. E.g. with two
        // items, slot 4 gives item 0 and slot 3 gives item 1, while slot 1 would ask for item 3,
        // which this check rejects.
        if (4 - i < batchOperationList.size()) {//防止越界
            if (batchOperationInterface != null) {
                batchOperationInterface.batchOperationCallback(batchOperationList.get(4 - i));

            }
        }
        // Hiding happens whether or not a callback was made, so a rejected slot still closes the
        // overlay when isNeedReView is true.
        if (isNeedReView) {
            //调用隐藏批量操作布局的方法
            hiddenBatchOperationLayout();
        }


    }

    public void setNavigationTitle(String title) {
        navigationTitle.setText(title);

    }

    /**
     * 设置按钮操作，最多4个，多余的不显示，并设置点击监听
     *
     * @param list
     */
    public void setBatchOperationButtonList(List<NavigationBottomButtonModel> list) {
        // The list is copied into the field, so later changes to the caller's list don't alter
        // what taps report; the model objects themselves are shared.
        batchOperationList.clear();//清除缓存中的数据
        batchOperationList.addAll(list);
        // Slot i (0 to 3) is filled when i >= 4 - size, and it shows item 3 - i; e.g. size 3 fills
        // slots 3, 2, 1 with items 0, 1, 2 and hides slot 0. With more than four items, every slot
        // shows one of the first four; an empty list hides all slots.
        for (int i = 3; i >= 0; i--) {
            if (i >= 4 - list.size()) {
                buttonLayoutList.get(i).get(1).setVisibility(View.VISIBLE);
                buttonLayoutList.get(i).get(2).setVisibility(View.VISIBLE);
                ((ImageView) buttonLayoutList.get(i).get(1)).setImageResource(batchOperationList.get(3 - i).getPicture());
                ((TextView) buttonLayoutList.get(i).get(2)).setText(batchOperationList.get(3 - i).getButtonName());

                // Only filled slots get this listener; hidden slots lose it below, though only
                // their image and text are set GONE, not the container.
                buttonLayoutList.get(i).get(0).setOnClickListener(this);
            } else {
                buttonLayoutList.get(i).get(1).setVisibility(View.GONE);
                buttonLayoutList.get(i).get(2).setVisibility(View.GONE);
                buttonLayoutList.get(i).get(0).setOnClickListener(null);

            }

        }
    }

    public void setBatchOperationInterface(OnBatchOperationInterface callbackInterface) {
        batchOperationInterface = callbackInterface;
    }

    /**
     * In this class, batchOperationCallback gets the model of the tapped slot and
     * batchOperationSelected gets the select-all state after each toggle.
     */
    public interface OnBatchOperationInterface {
        void batchOperationCallback(NavigationBottomButtonModel navigationBottomButtonModel);

        void batchOperationCancel();

        void batchOperationClick();

        void batchOperationSelected(boolean selectedAllFlg);
    }

    /**
     * 显示批量操作布局
     */
    public void showBatchOperationLayout() {
        // Places the bottom bar before it is made visible, ahead of the slide; before the first
        // layout pass, getHeight() is 0 and no slide is seen.
        batchOperationBottomLayout.setY(batchOperationBottomLayout.getHeight());
        batchOperationBottomLayout.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        int topHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上状态栏透明的时候
            // From API 21 on, the status bar height is added to the top bar's translation.
            topHeight = ScreenUtils.getStatusHeight(mContext);
        }
        batchOperationTopLayout.setVisibility(View.VISIBLE);

        // Start and end values are equal, so for 300 ms this holds the top bar's translationY at
        // status-bar height plus its own height rather than moving it.
        ObjectAnimator bottomToTopAnimator = ObjectAnimator.ofFloat(batchOperationTopLayout, "translationY", topHeight + batchOperationTopLayout.getHeight(), topHeight + batchOperationTopLayout.getHeight());
        // The bottom bar's translationY goes from its height to 0, sliding it into place.
        ObjectAnimator bottomOutLayoutAnimator = ObjectAnimator.ofFloat(batchOperationBottomLayout, "translationY", batchOperationBottomLayout.getHeight(), 0);

        animatorSet.setDuration(300);
        animatorSet.play(bottomToTopAnimator).with(bottomOutLayoutAnimator);
        animatorSet.start();
    }

    /**
     * 显示批量操作布局，不显示顶部栏
     */
    public void showBatchOperationLayoutNoTop() {
        // Same slide as showBatchOperationLayout, but for the bottom bar only; the top bar's
        // visibility and translation are left unchanged.
        batchOperationBottomLayout.setY(batchOperationBottomLayout.getHeight());
        batchOperationBottomLayout.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        int topHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上状态栏透明的时候
            topHeight = ScreenUtils.getStatusHeight(mContext);
        }
        ObjectAnimator bottomOutLayoutAnimator = ObjectAnimator.ofFloat(batchOperationBottomLayout, "translationY", batchOperationBottomLayout.getHeight(), 0);

        animatorSet.setDuration(300);
        animatorSet.play(bottomOutLayoutAnimator);
        animatorSet.start();
    }

    /**
     * 将顶部的CANCEL隐藏
     */
    public void hiddenCancel() {
        // Hides the whole top bar, title included, not just the cancel text;
        // showBatchOperationLayout makes it visible again.
        batchOperationTopLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏批量操作布局
     */
    public void hiddenBatchOperationLayout() {

        AnimatorSet animatorSet = new AnimatorSet();
        // Animating from 0 to 0 resets the top bar's translationY, undoing the offset set by
        // showBatchOperationLayout.
        ObjectAnimator topOutLayoutAnimator = ObjectAnimator.ofFloat(batchOperationTopLayout, "translationY", 0, 0);
        // The bottom bar slides down by its height but stays VISIBLE; it is only moved out of
        // view.
        ObjectAnimator bottomOutLayoutAnimator = ObjectAnimator.ofFloat(batchOperationBottomLayout, "translationY", 0, batchOperationBottomLayout.getHeight());
        animatorSet.setDuration(300);
        animatorSet.play(topOutLayoutAnimator).with(bottomOutLayoutAnimator);
        animatorSet.start();
        // The callback fires as the animation starts, not when it ends, so the owner sees the
        // cancel before the bars finish moving.
        if (cancelInterface != null) {
            cancelInterface.cancelAction();
        }
    }

    private void startAnmator(View view, String str, float before, float after) {
        ObjectAnimator bottomOutLayoutAnimator = ObjectAnimator.ofFloat(view, str, before, after);
        bottomOutLayoutAnimator.setDuration(300);
        bottomOutLayoutAnimator.start();

    }


    /**
     * true gives a white top bar with black title and cancel text; false gives the color_main bar
     * with white text.
     */
    public void setWhiteBg(boolean isWhite) {
        if (isWhite) {
            topBgColor = ContextCompat.getColor(mContext, R.color.oa_white);
            batchOperationTopLayout.setBackgroundColor(topBgColor);
            navigationTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            cancelButtonText.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));

        } else {
            topBgColor = ContextCompat.getColor(mContext, R.color.color_main);
            batchOperationTopLayout.setBackgroundColor(topBgColor);
            navigationTitle.setTextColor(ContextCompat.getColor(mContext, R.color.oa_white));
            cancelButtonText.setTextColor(ContextCompat.getColor(mContext, R.color.oa_white));
        }
    }

    /**
     * Notified every time hiddenBatchOperationLayout runs, including after a bottom-button tap
     * when isNeedReView is true.
     */
    public interface CancelInterface {
        public void cancelAction();
    }
}

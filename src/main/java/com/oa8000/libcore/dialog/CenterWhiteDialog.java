/*
 * Builds a centered dialog that lists tappable text rows. Builder setters only record values in a
 * Params holder, and create() reads them once: it picks the theme, sizes the window, adds an
 * optional title with a divider, then adds one TextView per entry with dividers between them, and
 * finally applies the cancel behaviour. Rows appear in the order the entries were added. Changes
 * made to the Builder after create() do not reach that dialog's rows.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.common.bean.BottomMenuBean;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 居中白色背景的列表对话框
 */
public class CenterWhiteDialog extends Dialog {

    public CenterWhiteDialog(Context context) {
        super(context);
    }

    public CenterWhiteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holder for the values collected by Builder, which is the only code that writes its fields
     * while create() reads them. menuList keeps entries in insertion order and allows duplicates,
     * and each entry becomes its own row.
     */
    public static class Params {
        private Context context;
        private boolean isClickDismiss;
        private final List<BottomMenuBean> menuList = new ArrayList<>();
        private CharSequence menuTitle;
        private String cancelText;
        private int cancelTextColor = -1;
        private Integer menuTextColor;
        private View.OnClickListener cancelListener;
    }

    public static class Builder {
        private final Params params;
        /**
         * Both flags default to true. canCancel drives both outside-touch and back-key cancelling
         * in create(), and shadow chooses between the two dialog themes.
         */
        private boolean canCancel = true;
        private boolean shadow = true;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        /**
         * 设置是否能以点击外部取消，默认true
         *
         * @param canCancel
         */
        public CenterWhiteDialog.Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        /**
         * 是否设置对话框阴影，默认是显示
         *
         * @param shadow
         * @return
         */
        public CenterWhiteDialog.Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        /**
         * 设置对话框顶部的标题
         *
         * @param title
         */
        public CenterWhiteDialog.Builder setTitle(CharSequence title) {
            params.menuTitle = title;
            return this;
        }

        /**
         * 添加菜单
         *
         * @param menuName     菜单显示的文字
         * @param resId        资源ID
         * @param onClickListener 点击监听器
         */
        public CenterWhiteDialog.Builder addMenu(String menuName, int resId, View.OnClickListener onClickListener) {
            BottomMenuBean menuHolder = new BottomMenuBean(menuName, resId, onClickListener);
            params.menuList.add(menuHolder);
            return this;
        }


        /**
         * 添加菜单
         *
         * @param menuName     菜单显示的文字
         * @param resId        资源ID
         * @param onClickListener 点击监听器
         */
        public CenterWhiteDialog.Builder addMenu(int menuName, int resId, View.OnClickListener onClickListener) {
            // The string resource is resolved immediately through the Builder's context, so an
            // unknown id throws Resources.NotFoundException here rather than in create().
            return addMenu(params.context.getString(menuName), resId, onClickListener);
        }

        /**
         * 添加菜单
         *
         * @param menuName     菜单显示的文字
         * @param onClickListener 点击监听器
         */
        public CenterWhiteDialog.Builder addMenu(String menuName, View.OnClickListener onClickListener) {
            BottomMenuBean menuHolder = new BottomMenuBean(menuName, onClickListener);
            params.menuList.add(menuHolder);
            return this;
        }


        /**
         * 添加菜单
         *
         * @param menuName     菜单显示的文字
         * @param onClickListener 点击监听器
         */
        public CenterWhiteDialog.Builder addMenu(int menuName, View.OnClickListener onClickListener) {
            return addMenu(params.context.getString(menuName), onClickListener);
        }

        /**
         * 设置取消按钮的点击事件
         *
         * @param cancelListener
         */
        public CenterWhiteDialog.Builder setCancelListener(View.OnClickListener cancelListener) {
            params.cancelListener = cancelListener;
            return this;
        }

        /**
         * 设置取消按钮的文字
         *
         * @param cancelTextResId
         * @return
         */
        public CenterWhiteDialog.Builder setCancelText(int cancelTextResId) {
            params.cancelText = params.context.getString(cancelTextResId);
            return this;
        }

        /**
         * 设置取消按钮的文字
         *
         * @param cancel
         * @return
         */
        public CenterWhiteDialog.Builder setCancelText(String cancel) {
            params.cancelText = cancel;
            return this;
        }

        /**
         * 设置取消按钮的文字颜色
         *
         * @param cancelTextColorId
         * @return
         */
        public CenterWhiteDialog.Builder setCancelTextColor(int cancelTextColorId) {
            params.cancelTextColor = ContextCompat.getColor(params.context, cancelTextColorId);
            return this;
        }

        /**
         * 设置取消按钮的文字颜色
         *
         * @param cancelTextColorString
         * @return
         */
        public CenterWhiteDialog.Builder setCancelTextColor(String cancelTextColorString) {
            params.cancelTextColor = Color.parseColor(cancelTextColorString);
            return this;
        }

        /**
         * 设置菜单文字颜色
         *
         * @param menuTextColorId
         * @return
         */
        public CenterWhiteDialog.Builder setMenuTextColor(int menuTextColorId) {
            // Stores a resolved color int, replacing null, so every row uses it instead of the
            // dark-gray default. The two overloads write the same field, so whichever runs last
            // wins.
            params.menuTextColor = ContextCompat.getColor(params.context, menuTextColorId);
            return this;
        }

        /**
         * 设置菜单板文字颜色
         *
         * @param menuTextColorString
         * @return
         */
        public CenterWhiteDialog.Builder setMenuTextColor(String menuTextColorString) {
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for text it does not recognise.
            params.menuTextColor = Color.parseColor(menuTextColorString);
            return this;
        }

        /**
         * 菜单项点击后是否自动关闭对话框
         * @param isClickDismiss
         * @return
         */
        public CenterWhiteDialog.Builder setIsClickDismiss(boolean isClickDismiss) {
            // Defaults to false. When true, create() wraps each row's listener so that the dialog
            // dismisses right after the listener returns.
            params.isClickDismiss = isClickDismiss;
            return this;
        }

        /**
         * Each call builds a new, independent dialog from the current Params, and all such dialogs
         * share the same listener objects.
         */
        public CenterWhiteDialog create() {
            Window window;
            //创建窗口对象
            final CenterWhiteDialog dialog = new CenterWhiteDialog(params.context, shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom);
            // Removing the decor view's padding lets the content reach the window edges, so the
            // width set below is the content width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            int screenWidth = ScreenUtils.getScreenWidth(params.context);
            // The width is 70% of the screen, truncated; for example, a 1080px-wide screen gives
            // 756px.
            attributes.width = (int) (screenWidth * 0.7);
            // Seven or more entries fix the height at 40% of the screen, for example 800px on a
            // 2000px-tall screen, so the window stops growing with the list. Six or fewer entries
            // wrap to their content.
            if (params.menuList.size() > 6) {
                attributes.height = (int) (ScreenUtils.getScreenHeight(params.context) * 0.4);
            } else {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
            //获取布局的View
            View contentView = LayoutInflater.from(params.context).inflate(R.layout.dialog_center_white, null);
            final ViewGroup llContent = contentView.findViewById(R.id.ll_content);

            // These two LayoutParams objects are shared by every row and divider added below, so
            // mutating either one after it is attached changes all of them.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The divider height is 1 pixel, not 1dp, so it stays a hairline on dense screens.
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);//设置分隔线
            marginParams.setMargins(0, 0, 0, 0);
            // Converts 1dp to whole pixels with rounding, then multiplies by 12. With density 2.75
            // this gives (int)3.25 = 3, then 36px, not the 33px a direct 12dp conversion would
            // give.
            int padding = (int) (1.0f * params.context.getResources().getDisplayMetrics().density + 0.5f);
            padding *= 12;
            //添加头部
            if (!TextUtils.isEmpty(params.menuTitle)) {
                TextView tvMenuTitle = new TextView(params.context);
                tvMenuTitle.setLayoutParams(layoutParams);
                tvMenuTitle.setGravity(Gravity.CENTER);
                tvMenuTitle.setTextColor(params.context.getResources().getColor(R.color.color_main));
                tvMenuTitle.setText(params.menuTitle);
                tvMenuTitle.setPadding(0, padding, 0, padding);
                tvMenuTitle.setTextSize(14);
                llContent.addView(tvMenuTitle);
                View view = new View(params.context);
                view.setLayoutParams(marginParams);
                view.setBackgroundColor(0xFFCBCBCB);
                llContent.addView(view);
            }
            //添加菜单
            for (int i = 0; i < params.menuList.size(); i++) {
                final BottomMenuBean menuHolder = params.menuList.get(i);
                TextView textView = new TextView(params.context);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(padding * menuHolder.mResId, padding, padding, padding);
                textView.setGravity(Gravity.START);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(menuHolder.mName);
                // null means no menu color was set, so the default dark gray is used.
                if (params.menuTextColor != null) {
                    textView.setTextColor(params.menuTextColor);
                } else {
                    textView.setTextColor(0xFF333333);
                }
                textView.setTextSize(14);
                // The wrapping lambda calls the entry's listener without a null check, so with
                // dismiss-on-click every entry needs a non-null listener. Otherwise the listener
                // is attached to the row as it is.
                if (params.isClickDismiss) {
                    textView.setOnClickListener(v -> {
                        menuHolder.onClickListener.onClick(v);
                        dialog.dismiss();
                    });
                } else {
                    textView.setOnClickListener(menuHolder.onClickListener);
                }
                llContent.addView(textView);
                //最后一个不添加分割线
                if (i != params.menuList.size() -1) {
                    View view = new View(params.context);
                    view.setLayoutParams(marginParams);
                    view.setBackgroundColor(0xFFCBCBCB);
                    llContent.addView(view);
                }

            }

            dialog.setContentView(contentView);
            // 设置点击旁边可以取消
            dialog.setCanceledOnTouchOutside(canCancel);
            // setCancelable governs the back key. Both calls follow the same canCancel flag, so
            // that one setter turns both on or off.
            dialog.setCancelable(canCancel);
            return dialog;
        }
    }
}

/*
 * Builds a full-width text-menu dialog anchored to the bottom, using the same flow as
 * BottomDialog. The setters record state in Params or in the Builder's flags, and create()
 * assembles the window and the views. This variant inflates dialog_bottom_fill and pads the title
 * and every row by a rounded 20dp on all sides. It uses lighter dividers and 16 sp rows, and it
 * lets colors be set for the title, for each row, for all rows and for the cancel text. Colors
 * passed as resource ids or strings are resolved to ints when the setter is called, not in
 * create().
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

import java.util.ArrayList;
import java.util.List;

/**
 * 底部填充dialog
 */
public class BottomFillDialog extends Dialog {
    public BottomFillDialog(Context context) {
        super(context);
    }

    public BottomFillDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Content goes into Params, while shadow and canCancel live here. Both default to true.
         */
        private final Params p = new Params();
        private boolean canCancel = true;
        private boolean shadow = true;

        public Builder(Context context) {
            p.context = context;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        /**
         * 是否使用带阴影的 dialog 主题
         */
        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            p.menuTitle = title;
            return this;
        }

        public Builder setTitleTextColor(int textColor) {
            // The argument is a color resource id, resolved at call time through
            // ContextCompat.getColor.
            p.menuTitleTextColor = ContextCompat.getColor(p.context, textColor);
            return this;
        }

        public Builder setTitleTextColor(String textColor) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without a leading '#' that is not a known color name.
            p.menuTitleTextColor = Color.parseColor(textColor);
            return this;
        }

        public Builder addTextColorMenu(String title, int color, View.OnClickListener listener) {
            // Here the color is a resource id: it is resolved now and written to textColor, which
            // create() checks before any other color. addMenu(String, int, ...) instead hands its
            // int to the BottomMenuBean constructor.
            BottomMenuBean bean = new BottomMenuBean(title, listener);
            bean.textColor = ContextCompat.getColor(p.context, color);
            p.menuList.add(bean);
            return this;
        }

        public Builder addMenu(String title, int color, View.OnClickListener listener) {
            // Rows appear in call order. Duplicate titles each get their own row.
            BottomMenuBean bean = new BottomMenuBean(title, color, listener);
            p.menuList.add(bean);
            return this;
        }

        public Builder addMenu(int resId, int color, View.OnClickListener listener) {
            // The string resource is resolved at call time, and then the String overload is used.
            return addMenu(p.context.getString(resId), color, listener);
        }

        public Builder addMenu(String title, View.OnClickListener listener) {
            BottomMenuBean bean = new BottomMenuBean(title, listener);
            p.menuList.add(bean);
            return this;
        }

        public Builder addMenu(int resId, View.OnClickListener listener) {
            return addMenu(p.context.getString(resId), listener);
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            // Replaces the dismissing default, so the listener must dismiss the dialog itself if
            // that is wanted.
            p.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(int resId) {
            // An empty or null text leaves the layout's own cancel text.
            p.cancelText = p.context.getString(resId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            p.cancelText = cancelText;
            return this;
        }

        public Builder setCancelTextColor(int resId) {
            // Resolved at call time as a color resource id.
            p.cancelTextColor = ContextCompat.getColor(p.context, resId);
            return this;
        }

        public Builder setCancelTextColor(String textColor) {
            p.cancelTextColor = Color.parseColor(textColor);
            return this;
        }

        public Builder setMenuTextColor(int resId) {
            // A builder-wide color for every row whose own textColor is unset.
            p.menuTextColor = ContextCompat.getColor(p.context, resId);
            return this;
        }

        public Builder setMenuTextColor(String textColor) {
            p.menuTextColor = Color.parseColor(textColor);
            return this;
        }

        /**
         * 点击 menu 后关闭dialog
         */
        public Builder setIsClickDismiss(boolean isClickDismiss) {
            // Defaults to false. When true, a row click runs the menu listener and then dismisses.
            p.isClickDismiss = isClickDismiss;
            return this;
        }

        public BottomFillDialog create() {
            // Each call builds a new dialog from the current state.
            final BottomFillDialog dialog = new BottomFillDialog(p.context,
                    shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // 设置窗体
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom);
            // Zero decor padding with MATCH_PARENT width makes the window span the full width, and
            // gravity puts it at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);

            // 设置 Dialog
            View layout = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom_fill, null);
            TextView cancelView = layout.findViewById(R.id.tv_cancel);
            ViewGroup ll_content = layout.findViewById(R.id.ll_content);

            // One lp instance is shared by the title and all rows. Each divider is 1 pixel tall.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.MarginLayoutParams lpLine = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            lpLine.setMargins(0, 0, 0, 0);

            // For example, density 2.75 gives (int)(2.75 + 0.5) = 3, so 60 px of padding on every
            // side; density 1.5 gives 2, so 40 px.
            float density = p.context.getResources().getDisplayMetrics().density;
            // 1dp 取整后乘以 20
            int pad = ((int) (density * 1.0F + 0.5F)) * 20;
            // 添加 Title
            if (!TextUtils.isEmpty(p.menuTitle)) {
                // The title row appears only for a non-empty title. It is always followed by a
                // divider, even with no menus.
                TextView tv1 = new TextView(p.context);
                tv1.setLayoutParams(lp);
                tv1.setGravity(Gravity.CENTER);
                // null means no title color was set, so color_main is used.
                if (p.menuTitleTextColor != null) {
                    tv1.setTextColor(p.menuTitleTextColor);
                } else {
                    tv1.setTextColor(ContextCompat.getColor(p.context, R.color.color_main));
                }
                tv1.setText(p.menuTitle);
                tv1.setPadding(pad, pad, pad, pad);
                tv1.setTextSize(12);
                ll_content.addView(tv1);

                View view1 = new View(p.context);
                view1.setLayoutParams(lpLine);
                view1.setBackgroundColor(0xFFf0f0f0);//线条颜色
                ll_content.addView(view1);
            }

            // Dividers go only between rows, so the last row has none below it.
            for (int i = 0; i < p.menuList.size(); i++) {
                final BottomMenuBean bean = p.menuList.get(i);

                // 添加 内容
                TextView tv1 = new TextView(p.context);
                tv1.setLayoutParams(lp);
                tv1.setPadding(pad, pad, pad, pad);
                tv1.setGravity(Gravity.CENTER);
                tv1.setText(bean.mName);
                // Color precedence is the item's own textColor, then the builder-wide
                // menuTextColor, then 0xFF333333; -1 for the item and null for the builder mean
                // unset.
                if (bean.textColor != -1) {
                    tv1.setTextColor(bean.textColor);
                } else if (p.menuTextColor != null){
                    tv1.setTextColor(p.menuTextColor);
                } else {
                    tv1.setTextColor(0xFF333333);
                }

                // 16 sp, larger than the 12 sp title.
                tv1.setTextSize(16);
                if (p.isClickDismiss) {
                    // Runs the menu listener first, then dismisses.
                    tv1.setOnClickListener(v -> {
                        bean.onClickListener.onClick(v);
                        dialog.dismiss();});
                } else {
                    tv1.setOnClickListener(bean.onClickListener);
                }
                ll_content.addView(tv1);

                //设置分割线
                if (i != p.menuList.size() - 1) {
                    View view1 = new View(p.context);
                    view1.setLayoutParams(lpLine);
                    view1.setBackgroundColor(0xFFf0f0f0);//线条颜色
                    ll_content.addView(view1);
                }
            }

            // This class never touches ll_cancel_layout, so the cancel row keeps the visibility
            // set by the layout, whether or not text was given.
            if (!TextUtils.isEmpty(p.cancelText)) {
                cancelView.setText(p.cancelText);
            }
            // null keeps the cancel color defined by the layout.
            if (p.cancelTextColor != null) {
                cancelView.setTextColor(p.cancelTextColor);
            }
            // A custom listener replaces dismissal. Otherwise a cancel click only dismisses.
            if (p.cancelListener != null) {
                cancelView.setOnClickListener(p.cancelListener);
            } else {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(layout);
            // The one canCancel flag controls both outside-touch and Back cancellation.
            dialog.setCanceledOnTouchOutside(canCancel); // 外部点击取消
            dialog.setCancelable(canCancel);             // 可以用"返回键"取消
            return dialog;
        }
    }

    /**
     * Holds builder state: null in a color field means unset, and menuList order is the display
     * order.
     */
    public static class Params {
        /**
         * Set once by the Builder constructor and used for every resource lookup.
         */
        private Context context;
        private CharSequence menuTitle;
        private final List<BottomMenuBean> menuList = new ArrayList<>();
        private String cancelText;
        private View.OnClickListener cancelListener;
        private boolean isClickDismiss;
        private Integer cancelTextColor;
        private Integer menuTextColor;
        private Integer menuTitleTextColor;
    }
}

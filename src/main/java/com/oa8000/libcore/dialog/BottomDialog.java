/*
 * Builds a full-width menu dialog anchored to the bottom of the screen, configured through a
 * fluent Builder. The setters only record values, either in the Builder's own flags or in its
 * Params holder, and nothing is inflated until create(). create() sets up the window, inflates
 * dialog_bottom, adds an optional title row, then one text row per added menu in insertion order
 * with 1-pixel dividers, and wires the cancel view. A menu click runs the caller's listener,
 * followed by dismissal when requested. The cancel view runs the caller's cancel listener, or
 * otherwise just dismisses.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oa8000.common.bean.BottomMenuBean;
import com.oa8000.libcore.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The Builder keeps canCancel and shadow itself and puts all content into Params. Both flags
     * default to true, so a dialog built without setting them uses the shadow theme and can be
     * cancelled by an outside touch or Back.
     */
    public static class Builder {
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

        /**
         * Rows appear in the order addMenu is called. Duplicate titles are allowed, and each call
         * produces its own row.
         */
        public Builder addMenu(String title, int color, View.OnClickListener listener) {
            BottomMenuBean bean = new BottomMenuBean(title, color, listener);
            p.menuList.add(bean);
            return this;
        }

        public Builder addMenu(int resId, int color, View.OnClickListener listener) {
            // The string resource is resolved at call time through the context passed to the
            // constructor, and then the String overload is used.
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
            // Setting a listener replaces the default cancel behaviour: create() then no longer
            // dismisses on a cancel click, so the listener must dismiss the dialog itself if that
            // is wanted.
            p.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(int resId) {
            // When the cancel text is null or empty, create() leaves the text that the layout
            // defines on tv_cancel.
            p.cancelText = p.context.getString(resId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            p.cancelText = cancelText;
            return this;
        }

        /**
         * 点击 menu 后关闭dialog
         */
        public Builder setIsClickDismiss(boolean isClickDismiss) {
            // Defaults to false. When true, each row's click runs the menu listener first and then
            // dismisses. When false, the menu listener is attached directly and the dialog stays
            // open.
            p.isClickDismiss = isClickDismiss;
            return this;
        }

        public BottomDialog create() {
            // Each call builds a new dialog from the Builder's current state, so the Builder can
            // be changed and create() called again.
            final BottomDialog dialog = new BottomDialog(p.context,
                    shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // 设置窗体
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom);
            // Removing the decor padding lets the MATCH_PARENT width below reach both screen
            // edges, and the BOTTOM gravity pins the window to the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);

            // 设置 Dialog
            View layout = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom, null);
            TextView cancelView = layout.findViewById(R.id.tv_cancel);
            ViewGroup ll_content = layout.findViewById(R.id.ll_content);

            // The same lp instance is shared by the title and every menu row. lpLine gives each
            // divider a height of exactly 1 pixel.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.MarginLayoutParams lpLine = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            lpLine.setMargins(0, 0, 0, 0);

            // 1dp is rounded to whole pixels before multiplying, so the vertical padding is always
            // a multiple of 12. For example, density 2.75 gives (int)(2.75 + 0.5) = 3, so 36 px;
            // density 1.5 gives 2, so 24 px.
            float density = p.context.getResources().getDisplayMetrics().density;
            // 1dp 取整后乘以 12
            int padding = ((int) (density * 1.0F + 0.5F)) * 12;

            // 添加 Title
            if (!TextUtils.isEmpty(p.menuTitle)) {
                // The title row is added only for a non-null, non-empty title. It is always
                // followed by a divider, even when no menus were added.
                TextView tv1 = new TextView(p.context);
                tv1.setLayoutParams(lp);
                tv1.setGravity(Gravity.CENTER);
                tv1.setTextColor(p.context.getResources().getColor(R.color.color_main));
                tv1.setText(p.menuTitle);
                tv1.setPadding(0, padding, 0, padding);
                // setTextSize(float) uses sp units, so the size follows the user's font scale.
                tv1.setTextSize(17);
                ll_content.addView(tv1);

                View view1 = new View(p.context);
                view1.setLayoutParams(lpLine);
                view1.setBackgroundColor(0xFFCBCBCB);
                ll_content.addView(view1);
            }
            // Dividers go only between rows. With a title and three menus, ll_content holds title,
            // divider, row, divider, row, divider, row, with no divider after the last row.
            for (int i = 0; i < p.menuList.size(); i++) {
                final BottomMenuBean bean = p.menuList.get(i);

                // 添加 内容
                TextView tv1 = new TextView(p.context);
                tv1.setLayoutParams(lp);
                tv1.setPadding(0, padding, 0, padding);
                tv1.setGravity(Gravity.CENTER);
                tv1.setText(bean.mName);
                tv1.setTextColor(0xFF333333);
                tv1.setTextSize(17);
                if (p.isClickDismiss) {
                    // The wrapper calls the menu listener before dismissing, so the listener still
                    // runs while the dialog is showing.
                    tv1.setOnClickListener(v -> {
                        bean.onClickListener.onClick(v);
                        dialog.dismiss();
                    });
                } else {
                    tv1.setOnClickListener(bean.onClickListener);
                }
                ll_content.addView(tv1);

                //设置分割线
                if (i != p.menuList.size() - 1) {
                    View view1 = new View(p.context);
                    view1.setLayoutParams(lpLine);
                    view1.setBackgroundColor(0xFFCBCBCB);
                    ll_content.addView(view1);
                }
            }

            if (!TextUtils.isEmpty(p.cancelText)) cancelView.setText(p.cancelText);
            // A custom cancel listener replaces the dismissing default instead of running
            // alongside it.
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
            // The one canCancel flag controls both outside-touch and Back cancellation, so they
            // cannot be set separately through this Builder.
            dialog.setCanceledOnTouchOutside(canCancel); // 外部点击取消
            dialog.setCancelable(canCancel);             // 可以用"返回键"取消
            return dialog;
        }
    }

    /**
     * Mutable state owned by a single Builder. menuList order is the display order.
     */
    public static class Params {
        private Context context;
        private CharSequence menuTitle;
        private final List<BottomMenuBean> menuList = new ArrayList<>();
        private String cancelText;
        private View.OnClickListener cancelListener;
        private boolean isClickDismiss;
    }
}

/*
 * Builds a full-width bottom dialog whose rows are Views supplied by the caller, not generated
 * text rows. The Builder setters store values in Params, resolving colors to ints at call time, or
 * in the shadow and canCancel flags. create() configures the window, inflates dialog_bottom_fill,
 * adds an optional title, then adds each supplied View in insertion order with 1-pixel dividers
 * between them, and installs the click listeners on those Views. The cancel row is shown only when
 * cancel text was given. Because the supplied Views themselves are attached, they belong to the
 * returned dialog's layout after create().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.common.bean.BottomCustomViewBean;
import com.oa8000.libcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部填充的自定义视图 dialog
 */
public class BottomFillCustomViewDialog extends Dialog {
    public BottomFillCustomViewDialog(Context context) {
        super(context);
    }

    public BottomFillCustomViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Content goes into Params, while shadow and canCancel live here. Both default to true: the
     * shadow theme is used, and outside touch and Back both cancel.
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

        public Builder setTitleTextColor(int textColor) {
            // The argument is a color resource id, not a color value. ContextCompat.getColor
            // resolves it at call time and throws Resources.NotFoundException for an id that is
            // not a resource.
            p.menuTitleTextColor = ContextCompat.getColor(p.context, textColor);
            return this;
        }

        public Builder setTitleTextColor(String textColor) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            p.menuTitleTextColor = Color.parseColor(textColor);
            return this;
        }

        public Builder addMenu(View view, View.OnClickListener listener) {
            // Stores id 0 and an empty name. create() reads only the View and the listener from
            // each bean.
            return addMenu(0, "", view, listener);
        }

        public Builder addMenu(int id, String name, View view, View.OnClickListener listener) {
            // Each call adds one entry. The same View must not be added twice, because
            // ViewGroup.addView throws IllegalStateException for a child that already has a
            // parent.
            BottomCustomViewBean bean = new BottomCustomViewBean(id, name, view, listener);
            p.menuList.add(bean);
            return this;
        }

        public Builder setCancelText(int resId) {
            p.cancelText = p.context.getString(resId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            p.cancelText = cancelText;
            return this;
        }

        public Builder setCancelText(int resId, View.OnClickListener cancelListener) {
            // Sets the text and the listener together. The listener replaces the default
            // dismissal, and it is only used when the text is non-empty.
            p.cancelText = p.context.getString(resId);
            p.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(String cancelText, View.OnClickListener cancelListener) {
            p.cancelText = cancelText;
            p.cancelListener = cancelListener;
            return this;

        }

        public Builder setCancelTextColor(int resId) {
            // Resolved at call time as a color resource id. It applies only when the cancel row is
            // shown.
            p.cancelTextColor = ContextCompat.getColor(p.context, resId);
            return this;
        }

        public Builder setCancelTextColor(String textColor) {
            p.cancelTextColor = Color.parseColor(textColor);
            return this;
        }

        /**
         * 点击 menu 后关闭dialog
         */
        public Builder setIsClickDismiss(boolean isClickDismiss) {
            // Defaults to false. When true, a click runs the item's listener, if any, and then
            // dismisses.
            p.isClickDismiss = isClickDismiss;
            return this;
        }

        /**
         * 获取 p 中菜单列表
         */
        public List<BottomCustomViewBean> getParamMenuList() {
            // Returns the live list, not a copy. Adding to it or removing from it changes what a
            // later create() attaches.
            return p.menuList;
        }

        public BottomFillCustomViewDialog create() {
            // Call create() once per Builder. A second call would try to add the same supplied
            // Views to a new layout while they still have the first one as their parent.
            final BottomFillCustomViewDialog dialog = new BottomFillCustomViewDialog(p.context,
                    shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // 设置窗体
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom);
            // Zero decor padding plus MATCH_PARENT width lets the window span the full screen
            // width, and it sits at the bottom through gravity.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);//窗口的位置

            // 设置 Dialog
            View layout = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom_fill, null);
            // cancelLayout is the whole cancel row, which create() hides or shows. cancelView is
            // the text inside it, which receives the text, color and listener.
            LinearLayout cancelLayout = layout.findViewById(R.id.ll_cancel_layout);
            TextView cancelView = layout.findViewById(R.id.tv_cancel);
            ViewGroup ll_content = layout.findViewById(R.id.ll_content);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.MarginLayoutParams lpLine = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            lpLine.setMargins(0, 0, 0, 0);
            // 1dp is rounded to whole pixels and multiplied by 20. For example, density 2.75 gives
            // (int)(2.75 + 0.5) = 3, so 60 px on all four sides of the title.
            float density = p.context.getResources().getDisplayMetrics().density;
            // 1dp 取整后乘以 20
            int pad = ((int) (density * 1.0F + 0.5F)) * 20;
            // 添加 Title
            if (!TextUtils.isEmpty(p.menuTitle)) {
                // The title row appears only for a non-empty title and is always followed by a
                // divider. Its size is 12 sp.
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

            for (int i = 0; i < p.menuList.size(); i++) {
                final BottomCustomViewBean bean = p.menuList.get(i);
                if (p.isClickDismiss) {
                    // This replaces any click listener the caller had already set on the View. The
                    // null check lets an item with no listener still dismiss the dialog.
                    bean.getmView().setOnClickListener(v -> {
                        if (bean.getOnClickListener() != null)
                            bean.getOnClickListener().onClick(v);
                        dialog.dismiss();
                    });
                } else {
                    // A null listener leaves the View with no click handler, so a click on it does
                    // nothing and the dialog stays open.
                    bean.getmView().setOnClickListener(bean.getOnClickListener());
                }
                // The View is added with its own layout params rather than the shared lp, so its
                // size is up to the caller.
                ll_content.addView(bean.getmView());//添加布局
                //设置分割线
                if (i != p.menuList.size() - 1) {
                    View view1 = new View(p.context);
                    view1.setLayoutParams(lpLine);
                    view1.setBackgroundColor(0xFFf0f0f0);//线条颜色
                    ll_content.addView(view1);
                }
            }

            // By default no cancel text is set, so the cancel row is hidden. Any cancel color or
            // listener is then ignored.
            if (TextUtils.isEmpty(p.cancelText)) {
                cancelLayout.setVisibility(View.GONE);
            } else {
                cancelLayout.setVisibility(View.VISIBLE);
                cancelView.setText(p.cancelText);
                // null keeps the cancel color defined by the layout.
                if (p.cancelTextColor != null) {
                    cancelView.setTextColor(p.cancelTextColor);
                }
                if (p.cancelListener != null) {
                    cancelView.setOnClickListener(p.cancelListener);
                } else {
                    // Without a custom listener, the cancel row just dismisses the dialog.
                    cancelView.setOnClickListener(v -> dialog.dismiss());
                }
            }
            dialog.setContentView(layout);
            // The one canCancel flag controls both outside-touch and Back cancellation.
            dialog.setCanceledOnTouchOutside(canCancel); // 外部点击取消
            dialog.setCancelable(canCancel);             // 可以用"返回键"取消
            return dialog;
        }
    }

    /**
     * null in the color fields means not set, so the defaults in create() are used.
     */
    public static class Params {
        private Context context;
        private CharSequence menuTitle;
        /**
         * Insertion order is the display order.
         */
        private final List<BottomCustomViewBean> menuList = new ArrayList<>();
        private String cancelText;
        private View.OnClickListener cancelListener;
        private boolean isClickDismiss;
        private Integer cancelTextColor;
        private Integer menuTitleTextColor;
    }
}

/*
 * Exposes ten typed views of layout activity_ht_salary_detail and a slot for an HtSalaryDetailVM,
 * plus the static inflate and bind entry points that build the concrete binding. The inflate
 * overloads run through ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads through ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass hands over the views in a fixed constructor
 * order and decides what setViewModel does. This type itself only stores the model and returns it
 * from getViewModel.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;
import com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM;

public abstract class ActivityHtSalaryDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel. It stays null when no model has been set, and
     * getViewModel passes that null on.
     */
    @Bindable
    protected HtSalaryDetailVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.HeadImageView headImageView;
    @NonNull
    public final android.widget.TextView myCompany;
    @NonNull
    public final android.widget.TextView myDeptno;
    @NonNull
    public final android.widget.TextView myUsername;
    @NonNull
    public final android.widget.TextView salaryBottomTips;
    @NonNull
    public final android.widget.LinearLayout salaryDetail;
    @NonNull
    public final android.widget.TextView salaryTop;
    @NonNull
    public final android.widget.TextView salaryTopDate;
    @NonNull
    public final android.widget.RelativeLayout topBg;
    @NonNull
    public final android.widget.LinearLayout useruser;

    /**
     * Arguments are in alphabetical field order, not in the order the views appear in the layout.
     * A subclass must pass each view in the matching position, because swapping two views of the
     * same type, such as myCompany and myDeptno, would compile but fill the wrong field.
     */
    protected ActivityHtSalaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.HeadImageView headImageView
        , android.widget.TextView myCompany
        , android.widget.TextView myDeptno
        , android.widget.TextView myUsername
        , android.widget.TextView salaryBottomTips
        , android.widget.LinearLayout salaryDetail
        , android.widget.TextView salaryTop
        , android.widget.TextView salaryTopDate
        , android.widget.RelativeLayout topBg
        , android.widget.LinearLayout useruser
        ) {
        // Stores nothing itself; it only hands the binding component, the root and the local field
        // count to the parent type before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headImageView = headImageView;
        this.myCompany = myCompany;
        this.myDeptno = myDeptno;
        this.myUsername = myUsername;
        this.salaryBottomTips = salaryBottomTips;
        this.salaryDetail = salaryDetail;
        this.salaryTop = salaryTop;
        this.salaryTopDate = salaryTopDate;
        this.topBg = topBg;
        this.useruser = useruser;
    }

    public abstract void setViewModel(@Nullable HtSalaryDetailVM viewModel);

    @Nullable
    public HtSalaryDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtSalaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The usual entry for inflating into a parent. It adds the default component and delegates
        // to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtSalaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that inflateInternal builds for this layout id. With attachToRoot
        // true, the inflated tree is also added to root.
        return ViewDataBinding.<ActivityHtSalaryDetailBinding>inflateInternal(inflater, R.layout.activity_ht_salary_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtSalaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtSalaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The caller gets a detached root and must
        // add it to a view hierarchy itself.
        return ViewDataBinding.<ActivityHtSalaryDetailBinding>inflateInternal(inflater, R.layout.activity_ht_salary_detail, null, false, component);
    }

    /**
     * Works on a view that already exists instead of inflating one. The default component is
     * filled in before the call goes to the deprecated overload.
     */
    public static ActivityHtSalaryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtSalaryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, which holds when the view was
        // inflated from activity_ht_salary_detail.
        return (ActivityHtSalaryDetailBinding)bind(component, view, R.layout.activity_ht_salary_detail);
    }
}

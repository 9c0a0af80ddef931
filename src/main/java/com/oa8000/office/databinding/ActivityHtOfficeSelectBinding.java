/*
 * Gives typed access to the views of the activity_ht_office_select layout: a back area with its
 * icon, a title, a confirm text, a search row with an input and a cancel icon, and a list. It also
 * keeps an HtOfficeListVM reference. Every static inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.activity_ht_office_select. The concrete subclass passes the
 * views it has located to the protected constructor, where they are fixed in final fields. Code
 * that reacts to search text or list taps has to work through these fields, because the binding
 * itself wires no listeners.
 */
package com.oa8000.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public abstract class ActivityHtOfficeSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView accomplish;
    @NonNull
    public final RelativeLayout backFinish;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final ImageView selectBack;
    @NonNull
    public final TextView subject;
    @NonNull
    public final RecyclerView subjectList;
    /**
     * The view model last passed to setViewModel. It is null until one is set, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected HtOfficeListVM mViewModel;

    /**
     * Takes the eight views in the order the subclass supplies them. Reordering parameters of the
     * same type, such as the two ImageViews or the two TextViews, would silently swap fields.
     */
    protected ActivityHtOfficeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accomplish, RelativeLayout backFinish, EditText etSearch, ImageView ivCancel,
        LinearLayout llSearch, ImageView selectBack, TextView subject, RecyclerView subjectList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accomplish = accomplish;
        this.backFinish = backFinish;
        this.etSearch = etSearch;
        this.ivCancel = ivCancel;
        this.llSearch = llSearch;
        this.selectBack = selectBack;
        this.subject = subject;
        this.subjectList = subjectList;
    }

    public abstract void setViewModel(@Nullable HtOfficeListVM viewModel);

    @Nullable
    public HtOfficeListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtOfficeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this overload is equivalent to the four-argument form
        // called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtOfficeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so when it is true the new tree is added to root
        // immediately.
        return ViewDataBinding.<ActivityHtOfficeSelectBinding>inflateInternal(inflater, R.layout.activity_ht_office_select, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtOfficeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtOfficeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<ActivityHtOfficeSelectBinding>inflateInternal(inflater, R.layout.activity_ht_office_select, null, false, component);
    }

    public static ActivityHtOfficeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtOfficeSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree of this layout that already exists rather than inflating one. The cast
        // narrows the library's return type.
        return (ActivityHtOfficeSelectBinding)bind(component, view, R.layout.activity_ht_office_select);
    }
}

/*
 * Typed holder for a search layout. It exposes the search EditText, the clear icon, the cancel and
 * result labels, the result LinearLayout and a StateBarLayout as final fields. It also offers
 * static inflate and bind entry points, all tied to R.layout.activity_ht_my_organize_add. Each
 * factory that takes no component argument forwards to the variant that does, passing
 * DataBindingUtil's default component. A subclass fills the fields through the constructor and
 * implements setViewModel, and getViewModel returns whatever was last stored.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ActivityHtMyOrganizeAddBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearchKey;
    @NonNull
    public final ImageView ivSearchClear;
    @NonNull
    public final LinearLayout llSearchLayout;
    @NonNull
    public final StateBarLayout stateBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvNoPerson;
    @NonNull
    public final TextView tvSearchLabel;
    @NonNull
    public final TextView tvSearchPhone;
    /**
     * Written only by the subclass's setViewModel. It stays null until that call.
     */
    @Bindable
    protected HtMyOrganizeVM mViewModel;

    /**
     * Receives views that the subclass has already located and cast. _localFieldCount is the
     * number of observable fields this binding watches; the subclass passes 0.
     */
    protected ActivityHtMyOrganizeAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearchKey
        , ImageView ivSearchClear
        , LinearLayout llSearchLayout
        , StateBarLayout stateBar
        , TextView tvCancel
        , TextView tvNoPerson
        , TextView tvSearchLabel
        , TextView tvSearchPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchKey = etSearchKey;
        this.ivSearchClear = ivSearchClear;
        this.llSearchLayout = llSearchLayout;
        this.stateBar = stateBar;
        this.tvCancel = tvCancel;
        this.tvNoPerson = tvNoPerson;
        this.tvSearchLabel = tvSearchLabel;
        this.tvSearchPhone = tvSearchPhone;
    }

    public abstract void setViewModel(@Nullable HtMyOrganizeVM ViewModel);

    @Nullable
    public HtMyOrganizeVM getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static ActivityHtMyOrganizeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates the layout and binds it in one step. When attachToParent is true the inflated
        // tree is added to parent, and when it is false parent only supplies layout parameters.
        return (ActivityHtMyOrganizeAddBinding)ViewDataBinding.<ActivityHtMyOrganizeAddBinding>inflateInternal(inflater, R.layout.activity_ht_my_organize_add,
            parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyOrganizeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Same as the four-argument form, using the default component that DataBindingUtil holds.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHtMyOrganizeAddBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Uses a null parent and no attach, so no parent layout parameters apply to the inflated
        // root. The caller must add the view to a container itself.
        return (ActivityHtMyOrganizeAddBinding)ViewDataBinding.<ActivityHtMyOrganizeAddBinding>inflateInternal(inflater, R.layout.activity_ht_my_organize_add, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyOrganizeAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtMyOrganizeAddBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, this wraps it with the default component
        // instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ActivityHtMyOrganizeAddBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout is activity_ht_my_organize_add; the layout id is
        // passed so the library can match the view to this binding type.
        return (ActivityHtMyOrganizeAddBinding)bind(bindingComponent, view, R.layout.activity_ht_my_organize_add);
    }
}

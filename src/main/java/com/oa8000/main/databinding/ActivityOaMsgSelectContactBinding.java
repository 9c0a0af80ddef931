/*
 * Exposes the views of the contact-selection screen layout as typed fields and holds that screen's
 * view model. The static inflate and bind methods create or attach a binding for
 * R.layout.activity_oa_msg_select_contact. The concrete subclass fills the four view fields
 * through the protected constructor and implements setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oa8000.libcore.views.NavigationBar;
import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.vm.MsgContactVM;

public abstract class ActivityOaMsgSelectContactBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final View pageLine;
    @NonNull
    public final TabLayout pagerTabs;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Returned by getViewModel. Only the subclass's setViewModel writes it, so it stays null until
     * that call.
     */
    @Bindable
    protected MsgContactVM mViewModel;

    /**
     * The subclass supplies each view argument by picking it out of its mapped bindings array.
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected ActivityOaMsgSelectContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationBar navBar, View pageLine, TabLayout pagerTabs, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.pageLine = pageLine;
        this.pagerTabs = pagerTabs;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable MsgContactVM viewModel);

    @Nullable
    public MsgContactVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityOaMsgSelectContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, so callers need not supply one. With
        // attachToRoot true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOaMsgSelectContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOaMsgSelectContactBinding>inflateInternal(inflater, R.layout.activity_oa_msg_select_contact, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOaMsgSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOaMsgSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return ViewDataBinding.<ActivityOaMsgSelectContactBinding>inflateInternal(inflater, R.layout.activity_oa_msg_select_contact, null, false, component);
    }

    public static ActivityOaMsgSelectContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOaMsgSelectContactBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view that was already inflated from this layout,
        // handing it the given component.
        return (ActivityOaMsgSelectContactBinding)bind(component, view, R.layout.activity_oa_msg_select_contact);
    }
}

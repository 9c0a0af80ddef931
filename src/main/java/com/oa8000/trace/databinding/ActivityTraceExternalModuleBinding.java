/*
 * Exposes the eight views of the activity_trace_external_module layout as public fields and holds
 * a TraceDetailVM, the same model type the trace detail binding uses. The protected constructor
 * stores views already found in the inflated tree. Its parameters are sorted by field name, and
 * the subclass must match that order. The static inflate and bind methods route through
 * ViewDataBinding with R.layout.activity_trace_external_module and cast to this type. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenu;
import com.oa8000.libcore.views.tracedetail.TraceDetailMindBottomMenu;
import com.oa8000.libcore.views.tracedetail.TraceDetailViewBottomMenu;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.TraceDetailVM;

public abstract class ActivityTraceExternalModuleBinding extends ViewDataBinding {
    /**
     * Same type as traceDetailBottomPart; both are FrameLayout, so swapping their constructor
     * arguments would still compile.
     */
    @NonNull
    public final FrameLayout externalModuleFragmentContainer;

    /**
     * The bottom menus, navigation header and layout fields reuse the view types of the trace
     * detail binding, so code written against those types works with either binding.
     */
    @NonNull
    public final TraceDetailBottomMenu traceBottomMenu;

    @NonNull
    public final FrameLayout traceDetailBottomPart;

    @NonNull
    public final LinearLayout traceDetailLayout;

    @NonNull
    public final NavigationDetail traceDetailTopPart;

    @NonNull
    public final TraceDetailMindBottomMenu traceMindBottomMenu;

    @NonNull
    public final TraceDetailViewBottomMenu traceViewBottomMenu;

    @NonNull
    public final View viewKeyboard;

    /**
     * Typed as TraceDetailVM rather than a type of its own, so one model type fits both this
     * binding and ActivityTraceDetailBinding; it is null until setViewModel runs.
     */
    @Bindable
    protected TraceDetailVM mViewModel;

    /**
     * Eight views in name order; the root LinearLayout is not passed and has no public field.
     */
    protected ActivityTraceExternalModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout externalModuleFragmentContainer, TraceDetailBottomMenu traceBottomMenu, FrameLayout traceDetailBottomPart, LinearLayout traceDetailLayout, NavigationDetail traceDetailTopPart, TraceDetailMindBottomMenu traceMindBottomMenu, TraceDetailViewBottomMenu traceViewBottomMenu, View viewKeyboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalModuleFragmentContainer = externalModuleFragmentContainer;
        this.traceBottomMenu = traceBottomMenu;
        this.traceDetailBottomPart = traceDetailBottomPart;
        this.traceDetailLayout = traceDetailLayout;
        this.traceDetailTopPart = traceDetailTopPart;
        this.traceMindBottomMenu = traceMindBottomMenu;
        this.traceViewBottomMenu = traceViewBottomMenu;
        this.viewKeyboard = viewKeyboard;
    }

    /**
     * The subclass implements this; setVariable with BR.viewModel also ends here.
     */
    public abstract void setViewModel(@Nullable TraceDetailVM viewModel);

    @Nullable
    public TraceDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTraceExternalModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root is attached to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceExternalModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTraceExternalModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trace_external_module, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTraceExternalModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceExternalModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is used, so the returned root must be added to a container by the caller.
        return (ActivityTraceExternalModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trace_external_module, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityTraceExternalModuleBinding bind(@NonNull View view) {
        // Wraps an already inflated tree with the default component instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceExternalModuleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id given here decides which binding the lookup builds, so the cast holds for
        // views inflated from activity_trace_external_module.
        return (ActivityTraceExternalModuleBinding) bind(bindingComponent, view, R.layout.activity_trace_external_module);
    }
}

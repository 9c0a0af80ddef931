/*
 * Declares the data-binding class for the calendar list layout. It keeps the six views that carry
 * an id as final fields, plus an HtCalendarVM variable. Static inflate and bind methods create it,
 * either by inflating the layout or by attaching to a view that is already inflated. Both paths go
 * into ViewDataBinding with the layout id, which builds the concrete subclass.
 */
package com.oa8000.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.calendar.R;

/**
 * Holds the fragment_ht_calendar_show_list views that carry an id, plus the viewModel variable.
 */
public abstract class FragmentHtCalendarShowListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView calendarDayList;
    @NonNull
    public final android.widget.GridView calendarMonthGrid;
    @NonNull
    public final android.widget.TextView calendarMonthTitle;
    @NonNull
    public final android.widget.ImageView calendarNextMonth;
    @NonNull
    public final android.widget.ImageView calendarPreMonth;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail calendarTop;
    /**
     * Set only through setViewModel, which the subclass implements; getViewModel returns whatever
     * was last stored, and null before any call.
     */
    @Bindable
    protected com.oa8000.calendar.vm.HtCalendarVM mViewModel;

    /**
     * Receives the views the subclass has already looked up, in this order; _localFieldCount is
     * the number of observable fields the binding watches.
     */
    protected FragmentHtCalendarShowListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView calendarDayList
        , android.widget.GridView calendarMonthGrid
        , android.widget.TextView calendarMonthTitle
        , android.widget.ImageView calendarNextMonth
        , android.widget.ImageView calendarPreMonth
        , com.oa8000.libcore.views.navigation.NavigationDetail calendarTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarDayList = calendarDayList;
        this.calendarMonthGrid = calendarMonthGrid;
        this.calendarMonthTitle = calendarMonthTitle;
        this.calendarNextMonth = calendarNextMonth;
        this.calendarPreMonth = calendarPreMonth;
        this.calendarTop = calendarTop;
    }

    public abstract void setViewModel(@Nullable com.oa8000.calendar.vm.HtCalendarVM viewModel);

    @Nullable
    public com.oa8000.calendar.vm.HtCalendarVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHtCalendarShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHtCalendarShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_ht_calendar_show_list; with attachToRoot true, the new layout is added
        // to root at once.
        return ViewDataBinding.<FragmentHtCalendarShowListBinding>inflateInternal(inflater, R.layout.fragment_ht_calendar_show_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHtCalendarShowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHtCalendarShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached, and its root's XML layout params
        // are not resolved against a parent.
        return ViewDataBinding.<FragmentHtCalendarShowListBinding>inflateInternal(inflater, R.layout.fragment_ht_calendar_show_list, null, false, component);
    }
    public static FragmentHtCalendarShowListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHtCalendarShowListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast holds because the layout id
        // selects this binding type.
        return (FragmentHtCalendarShowListBinding)bind(component, view, R.layout.fragment_ht_calendar_show_list);
    }
}

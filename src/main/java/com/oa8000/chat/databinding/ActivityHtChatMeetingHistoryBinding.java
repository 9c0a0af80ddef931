/*
 * Gives typed access to the meeting history layout's navigation bar, refresh layout, list and
 * empty-list image, and provides static entry points that inflate that layout or attach to an
 * already inflated view. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * layout id, and each bind overload ends in ViewDataBinding.bind. The concrete subclass finds the
 * views and passes them to the protected constructor.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtChatMeetingHistoryBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final ImageView noneListImg;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    /**
     * Called only by a subclass, with views already looked up from the inflated tree; each one is
     * stored once in a final field.
     */
    protected ActivityHtChatMeetingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationBar navBar
        , ImageView noneListImg
        , SmartRefreshLayout refreshLayout
        , RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.noneListImg = noneListImg;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
    @NonNull
    public static ActivityHtChatMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent set through DataBindingUtil, which
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtChatMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters, and root may be null.
        return ViewDataBinding.<ActivityHtChatMeetingHistoryBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHtChatMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and has no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtChatMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtChatMeetingHistoryBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_history, null, false, component);
    }
    /**
     * Expects a view inflated from this history layout, because the layout id is passed along to
     * ViewDataBinding.bind.
     */
    public static ActivityHtChatMeetingHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtChatMeetingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's generic ViewDataBinding result to this layout's binding
        // type.
        return (ActivityHtChatMeetingHistoryBinding)bind(component, view, R.layout.activity_ht_chat_meeting_history);
    }
}

/*
 * Exposes the activity_trace_classified_approval_list_setting layout as three typed views: a
 * NavigationDetail header, a DragListView and a LinearLayout held as confirmBtn. The implementing
 * subclass casts each view and passes it to the protected constructor, which only stores them, so
 * the references never change after construction. Callers get an instance from the static inflate
 * overloads, which create the tree, or from bind, which attaches to a tree inflated elsewhere. The
 * overloads with fewer arguments delegate to the full ones, passing the default component.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.forward.androids.views.DragListView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityTraceClassifiedApprovalListSettingBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceClassifiedApprovalSettingTop;

  @NonNull
  public final DragListView traceClassifiedApprovalListSetting;

  @NonNull
  public final LinearLayout confirmBtn;

  /**
   * The fields are final and assigned once here; _localFieldCount goes straight to the base class.
   */
  protected ActivityTraceClassifiedApprovalListSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceClassifiedApprovalSettingTop,
      DragListView traceClassifiedApprovalListSetting,
      LinearLayout confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceClassifiedApprovalSettingTop = traceClassifiedApprovalSettingTop;
    this.traceClassifiedApprovalListSetting = traceClassifiedApprovalListSetting;
    this.confirmBtn = confirmBtn;
  }

  @NonNull
  public static ActivityTraceClassifiedApprovalListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifiedApprovalListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent arguments pass through unchanged. The layout id selects which tree is built and
    // which binding class comes back.
    return ViewDataBinding.<ActivityTraceClassifiedApprovalListSettingBinding>inflateInternal(inflater, R.layout.activity_trace_classified_approval_list_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceClassifiedApprovalListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflation with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifiedApprovalListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // root comes back detached.
    return ViewDataBinding.<ActivityTraceClassifiedApprovalListSettingBinding>inflateInternal(inflater, R.layout.activity_trace_classified_approval_list_setting, null, false, component);
  }

  @NonNull
  public static ActivityTraceClassifiedApprovalListSettingBinding bind(@NonNull View view) {
    // Uses the default component with the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifiedApprovalListSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from this layout, because the layout id decides which binding
    // class the base method returns.
    return (ActivityTraceClassifiedApprovalListSettingBinding)bind(component, view, R.layout.activity_trace_classified_approval_list_setting);
  }
}

/*
 * Holds typed references to the views of the activity_map_search_page layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The concrete subclass supplies the view instances through the protected
 * constructor. The class declares no bindable variables, so callers use it only to reach views.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ActivityMapSearchPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatSearchList;

  @NonNull
  public final TextView chatShareLocCover;

  @NonNull
  public final RelativeLayout chatShareLocSearchLayout;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  /**
   * StateBarLayout comes from the libcore module, not the Android framework.
   */
  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final TextView tvSearchBtn;

  protected ActivityMapSearchPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatSearchList, TextView chatShareLocCover, RelativeLayout chatShareLocSearchLayout,
      EditText etSearchContent, ImageView ivBack, ImageView ivCancel, StateBarLayout stateBar,
      TextView tvSearchBtn) {
    // The parent keeps the binding component and root and sizes its observer slots from the local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSearchList = chatSearchList;
    this.chatShareLocCover = chatShareLocCover;
    this.chatShareLocSearchLayout = chatShareLocSearchLayout;
    this.etSearchContent = etSearchContent;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.stateBar = stateBar;
    this.tvSearchBtn = tvSearchBtn;
  }

  @NonNull
  public static ActivityMapSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set through DataBindingUtil applies
    // here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated tree to root; when false, root
    // is used only to build the layout params of the top view.
    return ViewDataBinding.<ActivityMapSearchPageBinding>inflateInternal(inflater, R.layout.activity_map_search_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the top view gets no parent layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityMapSearchPageBinding>inflateInternal(inflater, R.layout.activity_map_search_page, null, false, component);
  }

  /**
   * For a view already inflated from activity_map_search_page, such as an activity content view
   * set without this class.
   */
  public static ActivityMapSearchPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSearchPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build or look up for the view; the cast
    // narrows the base type it returns.
    return (ActivityMapSearchPageBinding)bind(component, view, R.layout.activity_map_search_page);
  }
}

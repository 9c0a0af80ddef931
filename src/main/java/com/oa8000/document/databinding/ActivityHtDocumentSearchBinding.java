/*
 * Declares the view-holder type for the document search layout. It exposes the header's parent
 * RelativeLayout and its inner navigation LinearLayout, and it carries an optional HtDocumentVM.
 * Each static inflate and bind entry point resolves to activity_ht_document_search. Callers
 * without a component get DataBindingUtil's default. Subclasses supply the two views through the
 * protected constructor and implement setViewModel.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;

public abstract class ActivityHtDocumentSearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected ActivityHtDocumentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headNavParent,
      LinearLayout headNavigationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headNavParent = headNavParent;
    this.headNavigationLayout = headNavigationLayout;
  }

  /**
   * Takes the same HtDocumentVM type as the log and selector bindings.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static ActivityHtDocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the root that parent's layout parameters
    // without adding it.
    return ViewDataBinding.<ActivityHtDocumentSearchBinding>inflateInternal(inflater, R.layout.activity_ht_document_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return ViewDataBinding.<ActivityHtDocumentSearchBinding>inflateInternal(inflater, R.layout.activity_ht_document_search, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout, because bind matches the binding class
    // by that layout id.
    return (ActivityHtDocumentSearchBinding)bind(component, view, R.layout.activity_ht_document_search);
  }
}

/*
 * Abstract data binding for the folder view layout that exposes no view fields and no variables,
 * only static factories. Each factory passes the fixed layout id to ViewDataBinding, either
 * inflating a new view tree or binding an existing one. The non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.document.R;

public abstract class ActivityHtDocumentFolderViewBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to store.
   */
  protected ActivityHtDocumentFolderViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHtDocumentFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentFolderViewBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the tree comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityHtDocumentFolderViewBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_view, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentFolderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentFolderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (ActivityHtDocumentFolderViewBinding)bind(component, view, R.layout.activity_ht_document_folder_view);
  }
}

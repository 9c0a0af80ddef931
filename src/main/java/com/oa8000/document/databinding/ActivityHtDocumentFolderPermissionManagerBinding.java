/*
 * Abstract data binding for the folder permission manager layout. It exposes the navigation bar,
 * three permission text views and a download switch as final fields, and keeps a nullable
 * HtDocPermissionMgVM that is set through the abstract setViewModel. Its static factories either
 * inflate the layout or bind an existing view, each passing the fixed layout id to
 * ViewDataBinding. The non-deprecated factories add DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtDocumentFolderPermissionManagerBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final TextView docPermissionAccess;

  @NonNull
  public final TextView docPermissionUpdate;

  @NonNull
  public final TextView docPermissionAll;

  @NonNull
  public final SwitchCompat docDownSwitch;

  /**
   * Null until setViewModel runs; subclasses store into it.
   */
  @Nullable
  protected HtDocPermissionMgVM mViewModel;

  /**
   * Stores the views in the order given, so a subclass must pass them in this parameter order; the
   * Impl constructor supplies them from slots 1 to 5.
   */
  protected ActivityHtDocumentFolderPermissionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar,
      TextView docPermissionAccess,
      TextView docPermissionUpdate,
      TextView docPermissionAll,
      SwitchCompat docDownSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.docPermissionAccess = docPermissionAccess;
    this.docPermissionUpdate = docPermissionUpdate;
    this.docPermissionAll = docPermissionAll;
    this.docDownSwitch = docDownSwitch;
  }

  public abstract void setViewModel(@Nullable HtDocPermissionMgVM viewModel);

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityHtDocumentFolderPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentFolderPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentFolderPermissionManagerBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_permission_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityHtDocumentFolderPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentFolderPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentFolderPermissionManagerBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_permission_manager, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  @NonNull
  public static ActivityHtDocumentFolderPermissionManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentFolderPermissionManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtDocumentFolderPermissionManagerBinding)bind(component, view, R.layout.activity_ht_document_folder_permission_manager);
  }
}

/*
 * Holds typed references to every identified view of the document attribute screen and provides
 * the static entry points that produce them. inflate builds a new view tree from
 * R.layout.activity_ht_document_attribute, while bind wraps a tree that already exists. Both defer
 * to ViewDataBinding, which creates the concrete subclass and passes the located views into the
 * protected constructor. Each field is final and set once in that constructor, so callers read the
 * views directly after inflate or bind returns. No bindable variables are declared, so the binding
 * only holds views.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * Abstract so that ViewDataBinding can return its concrete subclass. Field names follow the view
 * ids in the layout: R.id.nav_bar is stored in navBar, and R.id.ll_permission is stored in
 * llPermission.
 */
public abstract class ActivityHtDocumentAttributeBinding extends ViewDataBinding {
  /**
   * docKey, docName and docNumber are the editable fields, and each is paired by name with a
   * ...Table TextView from the same layout.
   */
  @NonNull
  public final EditText docKey;

  @NonNull
  public final TextView docKeyTable;

  @NonNull
  public final EditText docName;

  @NonNull
  public final TextView docNameTable;

  @NonNull
  public final EditText docNumber;

  @NonNull
  public final ConstraintLayout docNumberLayout;

  @NonNull
  public final TextView docNumberTable;

  @NonNull
  public final TextView docPShowDownTable;

  @NonNull
  public final TextView docPShowTable;

  @NonNull
  public final TextView docPath;

  @NonNull
  public final TextView docPathTable;

  @NonNull
  public final TextView docPermissionAll;

  @NonNull
  public final TextView docPermissionAllShow;

  @NonNull
  public final TextView docPermissionAllShowTable;

  @NonNull
  public final TextView docPermissionAllTable;

  @NonNull
  public final TextView docPermissionShow;

  @NonNull
  public final TextView docPermissionShowDown;

  @NonNull
  public final TextView docPermissionUD;

  @NonNull
  public final TextView docPermissionUDTable;

  @NonNull
  public final TextView docPermissionUpdate;

  @NonNull
  public final TextView docPermissionUpdateShow;

  @NonNull
  public final TextView docPermissionUpdateShowTable;

  @NonNull
  public final TextView docPermissionUpdateTable;

  @NonNull
  public final TextView docReload;

  @NonNull
  public final ImageView docReloadIcon;

  @NonNull
  public final ConstraintLayout docReloadLayout;

  @NonNull
  public final TextView docReloadTable;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llPermissionShowLayout;

  /**
   * The project's NavigationDetail view, found through the id nav_bar.
   */
  @NonNull
  public final NavigationDetail navBar;

  /**
   * Views arrive in field-name order, not layout order, so a subclass must cast each entry of its
   * bindings array into the matching slot. For example, docKey comes first and receives
   * bindings[5] because R.id.docKey is mapped to 5. _localFieldCount is the number of observed
   * fields the base class tracks.
   */
  protected ActivityHtDocumentAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText docKey, TextView docKeyTable, EditText docName, TextView docNameTable, EditText docNumber,
      ConstraintLayout docNumberLayout, TextView docNumberTable, TextView docPShowDownTable,
      TextView docPShowTable, TextView docPath, TextView docPathTable, TextView docPermissionAll,
      TextView docPermissionAllShow, TextView docPermissionAllShowTable, TextView docPermissionAllTable,
      TextView docPermissionShow, TextView docPermissionShowDown, TextView docPermissionUD,
      TextView docPermissionUDTable, TextView docPermissionUpdate, TextView docPermissionUpdateShow,
      TextView docPermissionUpdateShowTable, TextView docPermissionUpdateTable, TextView docReload,
      ImageView docReloadIcon, ConstraintLayout docReloadLayout, TextView docReloadTable,
      LinearLayout llPermission, LinearLayout llPermissionShowLayout, NavigationDetail navBar) {
    // The base constructor must run before the view fields are assigned, because Java requires
    // super to come first. It records the root view and the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.docKey = docKey;
    this.docKeyTable = docKeyTable;
    this.docName = docName;
    this.docNameTable = docNameTable;
    this.docNumber = docNumber;
    this.docNumberLayout = docNumberLayout;
    this.docNumberTable = docNumberTable;
    this.docPShowDownTable = docPShowDownTable;
    this.docPShowTable = docPShowTable;
    this.docPath = docPath;
    this.docPathTable = docPathTable;
    this.docPermissionAll = docPermissionAll;
    this.docPermissionAllShow = docPermissionAllShow;
    this.docPermissionAllShowTable = docPermissionAllShowTable;
    this.docPermissionAllTable = docPermissionAllTable;
    this.docPermissionShow = docPermissionShow;
    this.docPermissionShowDown = docPermissionShowDown;
    this.docPermissionUD = docPermissionUD;
    this.docPermissionUDTable = docPermissionUDTable;
    this.docPermissionUpdate = docPermissionUpdate;
    this.docPermissionUpdateShow = docPermissionUpdateShow;
    this.docPermissionUpdateShowTable = docPermissionUpdateShowTable;
    this.docPermissionUpdateTable = docPermissionUpdateTable;
    this.docReload = docReload;
    this.docReloadIcon = docReloadIcon;
    this.docReloadLayout = docReloadLayout;
    this.docReloadTable = docReloadTable;
    this.llPermission = llPermission;
    this.llPermissionShowLayout = llPermissionShowLayout;
    this.navBar = navBar;
  }

  /**
   * Uses the default component held by DataBindingUtil. With attachToRoot true, the new tree is
   * added to root; otherwise root only supplies layout parameters, and it may be null.
   */
  @NonNull
  public static ActivityHtDocumentAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component. inflateInternal inflates the layout through
   * DataBindingUtil and returns the result typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityHtDocumentAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentAttributeBinding>inflateInternal(inflater, R.layout.activity_ht_document_attribute, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * window or container itself.
   */
  @NonNull
  public static ActivityHtDocumentAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtDocumentAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is the same as the three-argument form with no parent.
    return ViewDataBinding.<ActivityHtDocumentAttributeBinding>inflateInternal(inflater, R.layout.activity_ht_document_attribute, null, false, component);
  }

  /**
   * For a tree that is already inflated, such as an activity content view. The view has to be the
   * root of activity_ht_document_attribute for the result to be this type.
   */
  public static ActivityHtDocumentAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentAttributeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class result to this type. A view from a different layout does not yield an
    // instance of this class.
    return (ActivityHtDocumentAttributeBinding)bind(component, view, R.layout.activity_ht_document_attribute);
  }
}

/*
 * Holds the handles of the share-update screen, a NavigationDetail bar plus TextView and
 * LinearLayout views, and offers the ways to obtain them. The constructor only stores the views it
 * receives in final fields; finding them in the tree is the subclass's job. inflate creates a new
 * tree from activity_ht_document_share_update, bind wraps one that already exists, and the shorter
 * overloads add DataBindingUtil's default component before delegating.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentShareVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtDocumentShareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail shareNav;

  @NonNull
  public final TextView shareFrom;

  @NonNull
  public final TextView shareTo;

  @NonNull
  public final TextView shareCreateDate;

  @NonNull
  public final LinearLayout sharePermissionLayout;

  @NonNull
  public final TextView sharePermission;

  @NonNull
  public final LinearLayout shareExpirationDateLayout;

  @NonNull
  public final TextView shareExpirationDate;

  /**
   * Typed to HtDocumentShareVM, unlike the HtDocumentVM of the other screens here; it stays null
   * until setViewModel is called.
   */
  @Nullable
  protected HtDocumentShareVM mViewModel;

  /**
   * Arguments come in the same order as the fields, and subclasses must pass them in that order,
   * already cast.
   */
  protected ActivityHtDocumentShareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail shareNav,
      TextView shareFrom,
      TextView shareTo,
      TextView shareCreateDate,
      LinearLayout sharePermissionLayout,
      TextView sharePermission,
      LinearLayout shareExpirationDateLayout,
      TextView shareExpirationDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareNav = shareNav;
    this.shareFrom = shareFrom;
    this.shareTo = shareTo;
    this.shareCreateDate = shareCreateDate;
    this.sharePermissionLayout = sharePermissionLayout;
    this.sharePermission = sharePermission;
    this.shareExpirationDateLayout = shareExpirationDateLayout;
    this.shareExpirationDate = shareExpirationDate;
  }

  public abstract void setViewModel(@Nullable HtDocumentShareVM viewModel);

  @NonNull
  public static ActivityHtDocumentShareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentShareUpdateBinding>inflateInternal(inflater, R.layout.activity_ht_document_share_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentShareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller adds the returned root to a
    // container where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentShareUpdateBinding>inflateInternal(inflater, R.layout.activity_ht_document_share_update, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentShareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_ht_document_share_update.
    return (ActivityHtDocumentShareUpdateBinding)bind(component, view, R.layout.activity_ht_document_share_update);
  }
}

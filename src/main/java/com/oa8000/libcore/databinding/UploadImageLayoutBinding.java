/*
 * Typed handle to the nine id'd views of the upload_image_layout layout, with no data variables.
 * The static inflate and bind factories all resolve to ViewDataBinding using
 * R.layout.upload_image_layout, and the shorter overloads fill in the default binding component.
 * The concrete subclass looks up the views and passes them to the protected constructor, where
 * each final field is set once.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class UploadImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chooseOldImageLayout;

  @NonNull
  public final TextView coverLayout;

  @NonNull
  public final LinearLayout idBottomLy;

  @NonNull
  public final TextView idChooseDir;

  @NonNull
  public final GridView idGridView;

  @NonNull
  public final TextView idTotalCount;

  @NonNull
  public final LinearLayout uploadImageHidden;

  @NonNull
  public final NavigationDetail uploadLocalDetailTopPart;

  @NonNull
  public final CheckView uploadOldImage;

  /**
   * The views arrive already cast by the subclass, which passes zero for _localFieldCount because
   * nothing in this layout is observed.
   */
  protected UploadImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chooseOldImageLayout, TextView coverLayout, LinearLayout idBottomLy,
      TextView idChooseDir, GridView idGridView, TextView idTotalCount,
      LinearLayout uploadImageHidden, NavigationDetail uploadLocalDetailTopPart,
      CheckView uploadOldImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseOldImageLayout = chooseOldImageLayout;
    this.coverLayout = coverLayout;
    this.idBottomLy = idBottomLy;
    this.idChooseDir = idChooseDir;
    this.idGridView = idGridView;
    this.idTotalCount = idTotalCount;
    this.uploadImageHidden = uploadImageHidden;
    this.uploadLocalDetailTopPart = uploadLocalDetailTopPart;
    this.uploadOldImage = uploadOldImage;
  }

  @NonNull
  public static UploadImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this and the deprecated overload behave the same when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; getRoot() on the result is the layout's top view, attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<UploadImageLayoutBinding>inflateInternal(inflater, R.layout.upload_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UploadImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so attaching the view is left entirely to the caller.
    return ViewDataBinding.<UploadImageLayoutBinding>inflateInternal(inflater, R.layout.upload_image_layout, null, false, component);
  }

  public static UploadImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the top view of an upload_image_layout inflation.
    return (UploadImageLayoutBinding)bind(component, view, R.layout.upload_image_layout);
  }
}

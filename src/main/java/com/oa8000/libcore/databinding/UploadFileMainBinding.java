/*
 * Typed handle to the views of the upload_file_main layout, plus one bindable UploadMainVM, built
 * on the Android data binding library. Callers get an instance through the static inflate or bind
 * factories. Each of them ends in ViewDataBinding with the R.layout.upload_file_main id, and the
 * two-argument forms fill in the default binding component. The concrete subclass looks up the
 * nine views and hands them to the protected constructor, which sets each final field once. The
 * views are therefore ready as soon as inflate or bind returns, while the view model stays null
 * until setViewModel is called.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.fileupload.vm.UploadMainVM;
import com.oa8000.libcore.views.tablayout.SkinCommonTabLayout;
import com.oa8000.libcore.views.tablayout.SkinSegmentTabLayout;

public abstract class UploadFileMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fileList;

  @NonNull
  public final LinearLayout goBack;

  @NonNull
  public final TextView selectFileInfo;

  @NonNull
  public final SkinCommonTabLayout subTab;

  @NonNull
  public final SkinCommonTabLayout subTabLocal;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final TextView uploadFileDocCenterTitle;

  @NonNull
  public final SkinSegmentTabLayout uploadFileTab;

  @NonNull
  public final RelativeLayout uploadFileTopBg;

  /**
   * Assigned only by the subclass's setViewModel and null until then.
   */
  @Bindable
  protected UploadMainVM mViewModel;

  /**
   * Receives views already looked up and cast by the subclass; _localFieldCount sizes the
   * observable-field tracking in ViewDataBinding, and the subclass passes zero.
   */
  protected UploadFileMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fileList, LinearLayout goBack, TextView selectFileInfo,
      SkinCommonTabLayout subTab, SkinCommonTabLayout subTabLocal, Button uploadBtn,
      TextView uploadFileDocCenterTitle, SkinSegmentTabLayout uploadFileTab,
      RelativeLayout uploadFileTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
    this.goBack = goBack;
    this.selectFileInfo = selectFileInfo;
    this.subTab = subTab;
    this.subTabLocal = subTabLocal;
    this.uploadBtn = uploadBtn;
    this.uploadFileDocCenterTitle = uploadFileDocCenterTitle;
    this.uploadFileTab = uploadFileTab;
    this.uploadFileTopBg = uploadFileTopBg;
  }

  public abstract void setViewModel(@Nullable UploadMainVM viewModel);

  @Nullable
  public UploadMainVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UploadFileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this overload matches the deprecated one when no
    // component was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadFileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<UploadFileMainBinding>inflateInternal(inflater, R.layout.upload_file_main, root, attachToRoot, component);
  }

  @NonNull
  public static UploadFileMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadFileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UploadFileMainBinding>inflateInternal(inflater, R.layout.upload_file_main, null, false, component);
  }

  public static UploadFileMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadFileMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the top view of an upload_file_main inflation.
    return (UploadFileMainBinding)bind(component, view, R.layout.upload_file_main);
  }
}

/*
 * Holds typed references to the file viewer screen's views and builds them from
 * R.layout.activity_ht_document_file_view. The views are a StateBarLayout, a title row with back
 * icon, title and right icon, a ScrollWebView, a notSupportLayout group with file icon, name, tips
 * and download button, and a Space with the id view_keyboard. As in the other screen bindings,
 * inflate creates a new tree and bind wraps an existing one. Both defer to ViewDataBinding, which
 * supplies the located views to the protected constructor. No variables are declared.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ActivityHtDocumentFileViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileDownloadBtn;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileTips;

  /**
   * navBackIcon, navTitle and navRightIconFirst come from the ids nav_back_icon, nav_title and
   * nav_right_icon_first.
   */
  @NonNull
  public final ImageView navBackIcon;

  @NonNull
  public final ImageView navRightIconFirst;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final LinearLayout notSupportLayout;

  /**
   * The project's StateBarLayout view, found through the id state_bar.
   */
  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final Space viewKeyboard;

  /**
   * The project's ScrollWebView, found through the id webView.
   */
  @NonNull
  public final ScrollWebView webView;

  /**
   * Parameters are in field-name order, not layout order. The subclass passes bindings[11] first
   * because fileDownloadBtn has slot 11.
   */
  protected ActivityHtDocumentFileViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fileDownloadBtn, ImageView fileIcon, TextView fileName,
      TextView fileTips, ImageView navBackIcon, ImageView navRightIconFirst, TextView navTitle,
      LinearLayout notSupportLayout, StateBarLayout stateBar, ConstraintLayout title,
      Space viewKeyboard, ScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileDownloadBtn = fileDownloadBtn;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileTips = fileTips;
    this.navBackIcon = navBackIcon;
    this.navRightIconFirst = navRightIconFirst;
    this.navTitle = navTitle;
    this.notSupportLayout = notSupportLayout;
    this.stateBar = stateBar;
    this.title = title;
    this.viewKeyboard = viewKeyboard;
    this.webView = webView;
  }

  @NonNull
  public static ActivityHtDocumentFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtDocumentFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding typed as this class.
    return ViewDataBinding.<ActivityHtDocumentFileViewBinding>inflateInternal(inflater, R.layout.activity_ht_document_file_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtDocumentFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentFileViewBinding>inflateInternal(inflater, R.layout.activity_ht_document_file_view, null, false, component);
  }

  /**
   * The view must be the root of activity_ht_document_file_view for the cast in the two-argument
   * form to succeed.
   */
  public static ActivityHtDocumentFileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentFileViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtDocumentFileViewBinding)bind(component, view, R.layout.activity_ht_document_file_view);
  }
}

/*
 * Typed handle on activity_ht_view_pdf. The navigation bar and PDFView fields come from the
 * concrete subclass's constructor, which also fills the view model slot. Every static factory
 * below ends in ViewDataBinding with this layout's id.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.viewpicture.HtViewPictureVM;

/**
 * Binding for activity_ht_view_pdf: the navigation bar above the PDF view.
 */
public abstract class ActivityHtViewPdfBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final NavigationDetail viewTop;

  @Bindable
  protected HtViewPictureVM mViewModel;

  /**
   * The local field count goes to the superclass unchanged; the two views are kept as given, with
   * no null check.
   */
  protected ActivityHtViewPdfBinding(Object _bindingComponent, View _root, int _localFieldCount, PDFView pdfView, NavigationDetail viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.viewTop = viewTop;
  }

  /**
   * Implemented by the subclass; getViewModel returns whatever it last stored.
   */
  public abstract void setViewModel(@Nullable HtViewPictureVM viewModel);

  @Nullable
  public HtViewPictureVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; when root is null there is no parent, so
   * attachToRoot has nothing to attach to.
   */
  @NonNull
  public static ActivityHtViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtViewPdfBinding>inflateInternal(inflater, R.layout.activity_ht_view_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, passing null and false.
   */
  @NonNull
  @Deprecated
  public static ActivityHtViewPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtViewPdfBinding>inflateInternal(inflater, R.layout.activity_ht_view_pdf, null, false, component);
  }

  public static ActivityHtViewPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the lookup returns for activity_ht_view_pdf, so the view must come from
   * that layout.
   */
  @Deprecated
  public static ActivityHtViewPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtViewPdfBinding)bind(component, view, R.layout.activity_ht_view_pdf);
  }
}

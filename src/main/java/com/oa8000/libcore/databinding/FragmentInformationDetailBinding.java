/*
 * Holds the id'd views of the information detail layout as final fields, plus the view model
 * variable, and supplies the static entry points that inflate the layout or attach to an already
 * inflated view. Each inflate overload without a component passes the default binding component to
 * its deprecated counterpart. That counterpart hands the layout id to
 * ViewDataBinding.inflateInternal. bind works the same way through ViewDataBinding.bind. A
 * subclass's constructor fills these fields in the order of the parameters here.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.oa8000.libcore.R;
import com.oa8000.libcore.cfragment.information.InformationDetailVM;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

/**
 * Binding for fragment_information_detail: the message's subject, sender, category, date and importance, its attachments, and its body as a web page or a PDF.
 */
public abstract class FragmentInformationDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShowAttachmentView accessory;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollWebView contentInformation;

  @NonNull
  public final LinearLayout contentPdf;

  @NonNull
  public final TextView dateName;

  @NonNull
  public final TextView important;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView subjectName;

  @Bindable
  protected InformationDetailVM mViewModel;

  /**
   * Takes the views already found in the layout. The order of the parameters after the local field
   * count must match the casts in the subclass. A swap would put, say, the sender TextView in the
   * category field without any error at compile time.
   */
  protected FragmentInformationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ShowAttachmentView accessory, TextView category, LinearLayout content, ScrollWebView contentInformation, LinearLayout contentPdf, TextView dateName, TextView important, PDFView pdfView, TextView sender, TextView senderName, TextView subjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessory = accessory;
    this.category = category;
    this.content = content;
    this.contentInformation = contentInformation;
    this.contentPdf = contentPdf;
    this.dateName = dateName;
    this.important = important;
    this.pdfView = pdfView;
    this.sender = sender;
    this.senderName = senderName;
    this.subjectName = subjectName;
  }

  /**
   * Abstract, so the implementation decides what storing the view model triggers; getViewModel
   * reads back the same protected field.
   */
  public abstract void setViewModel(@Nullable InformationDetailVM viewModel);

  @Nullable
  public InformationDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInformationDetailBinding>inflateInternal(inflater, R.layout.fragment_information_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInformationDetailBinding>inflateInternal(inflater, R.layout.fragment_information_detail, null, false, component);
  }

  public static FragmentInformationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInformationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_information_detail layout; the cast relies on the
    // runtime mapping that layout id to this binding class.
    return (FragmentInformationDetailBinding)bind(component, view, R.layout.fragment_information_detail);
  }
}

/*
 * Gives typed access to the views of the fragment_ht_document_main layout: seventeen final view
 * fields and a bindable HtDocumentVM slot. The static inflate and bind methods pass
 * R.layout.fragment_ht_document_main to ViewDataBinding, which creates the concrete subclass. That
 * subclass's constructor supplies every field. Five LinearLayout fields named document* are each
 * paired by name with a plain View field named docLine*. etSearch is a LinearLayout, while the
 * EditText is etSearchInput.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.MyViewPager;

public abstract class FragmentHtDocumentMainBinding extends ViewDataBinding {
  @NonNull
  public final View docLineMine;

  @NonNull
  public final View docLineNotice;

  @NonNull
  public final View docLineOrg;

  @NonNull
  public final View docLineRecent;

  @NonNull
  public final View docLineShare;

  @NonNull
  public final LinearLayout documentMine;

  @NonNull
  public final LinearLayout documentNotice;

  @NonNull
  public final LinearLayout documentOrg;

  @NonNull
  public final LinearLayout documentRecent;

  @NonNull
  public final LinearLayout documentShare;

  @NonNull
  public final LinearLayout etSearch;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final LinearLayout llMineDocLayout;

  @NonNull
  public final View vMineDocLine;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Null until setViewModel stores a value; getViewModel returns it directly.
   */
  @Bindable
  protected HtDocumentVM mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, not their position in the layout.
   * Adding or removing a view means changing this list and every subclass call to match.
   */
  protected FragmentHtDocumentMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View docLineMine, View docLineNotice, View docLineOrg,
      View docLineRecent, View docLineShare, LinearLayout documentMine,
      LinearLayout documentNotice, LinearLayout documentOrg, LinearLayout documentRecent,
      LinearLayout documentShare, LinearLayout etSearch, EditText etSearchInput,
      RelativeLayout headNavParent, LinearLayout headNavigationLayout,
      LinearLayout llMineDocLayout, View vMineDocLine, MyViewPager viewPager) {
    // Passes the local field count unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.docLineMine = docLineMine;
    this.docLineNotice = docLineNotice;
    this.docLineOrg = docLineOrg;
    this.docLineRecent = docLineRecent;
    this.docLineShare = docLineShare;
    this.documentMine = documentMine;
    this.documentNotice = documentNotice;
    this.documentOrg = documentOrg;
    this.documentRecent = documentRecent;
    this.documentShare = documentShare;
    this.etSearch = etSearch;
    this.etSearchInput = etSearchInput;
    this.headNavParent = headNavParent;
    this.headNavigationLayout = headNavigationLayout;
    this.llMineDocLayout = llMineDocLayout;
    this.vMineDocLine = vMineDocLine;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the concrete subclass.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @Nullable
  public HtDocumentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHtDocumentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentMainBinding>inflateInternal(inflater, R.layout.fragment_ht_document_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the inflated root is returned detached.
    return ViewDataBinding.<FragmentHtDocumentMainBinding>inflateInternal(inflater, R.layout.fragment_ht_document_main, null, false, component);
  }

  public static FragmentHtDocumentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtDocumentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of fragment_ht_document_main; the layout id decides
    // which binding class is built.
    return (FragmentHtDocumentMainBinding)bind(component, view, R.layout.fragment_ht_document_main);
  }
}

/*
 * Declares the view-holder type for the document selector layout. It holds the navigation bar, a
 * TabLayout with its ViewPager, share and forward text buttons, and an optional HtDocumentVM. All
 * factory overloads inflate or bind activity_ht_document_selector, with the default component used
 * when none is given. The views are final fields, set once through the protected constructor by a
 * subclass that also implements setViewModel.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtDocumentSelectorBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final TabLayout pagerTabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView docShareBtn;

  @NonNull
  public final TextView docForwardBtn;

  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * The view arguments come in slot order 1 to 5 from the subclass. docShareBtn and docForwardBtn
   * share the TextView type, so if their order were swapped the compiler would not catch it.
   */
  protected ActivityHtDocumentSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar,
      TabLayout pagerTabs,
      ViewPager viewPager,
      TextView docShareBtn,
      TextView docForwardBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.pagerTabs = pagerTabs;
    this.viewPager = viewPager;
    this.docShareBtn = docShareBtn;
    this.docForwardBtn = docForwardBtn;
  }

  /**
   * The abstract setter accepts null, as the annotation allows; the shown subclass just stores it.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static ActivityHtDocumentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource and the generic type must belong together, or the returned object cannot
    // be cast to this type.
    return ViewDataBinding.<ActivityHtDocumentSelectorBinding>inflateInternal(inflater, R.layout.activity_ht_document_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent through the two-argument overload, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivityHtDocumentSelectorBinding>inflateInternal(inflater, R.layout.activity_ht_document_selector, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentSelectorBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails at the cast if view came from a different layout.
    return (ActivityHtDocumentSelectorBinding)bind(component, view, R.layout.activity_ht_document_selector);
  }
}

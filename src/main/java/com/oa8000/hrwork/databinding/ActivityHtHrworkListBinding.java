/*
 * Binds the activity_ht_hrwork_list layout, exposing its NavigationDetail top bar and a
 * RelativeLayout container, and carries an HtHrworkListVM as the bindable viewModel variable. An
 * instance comes from one of the inflate overloads, which create the view tree from the layout, or
 * from bind, which attaches to a tree already inflated from it. Both view fields are final and
 * fixed at construction, and how setViewModel stores the model is decided by the subclass.
 */
package com.oa8000.hrwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.R;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtHrworkListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout hrworkListFragment;

  @NonNull
  public final NavigationDetail hrworkListTop;

  /**
   * Null until a model is set through setViewModel or setVariable in the subclass.
   */
  @Bindable
  protected HtHrworkListVM mViewModel;

  protected ActivityHtHrworkListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout hrworkListFragment, NavigationDetail hrworkListTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hrworkListFragment = hrworkListFragment;
    this.hrworkListTop = hrworkListTop;
  }

  public abstract void setViewModel(@Nullable HtHrworkListVM viewModel);

  @Nullable
  public HtHrworkListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtHrworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers without a custom DataBindingComponent
    // can skip that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtHrworkListBinding>inflateInternal(inflater, R.layout.activity_ht_hrwork_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtHrworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is returned unattached, and the caller
    // must add it to a window or parent.
    return ViewDataBinding.<ActivityHtHrworkListBinding>inflateInternal(inflater, R.layout.activity_ht_hrwork_list, null, false, component);
  }

  public static ActivityHtHrworkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtHrworkListBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this class, so the view must belong to a tree inflated from
    // activity_ht_hrwork_list.
    return (ActivityHtHrworkListBinding)bind(component, view, R.layout.activity_ht_hrwork_list);
  }
}

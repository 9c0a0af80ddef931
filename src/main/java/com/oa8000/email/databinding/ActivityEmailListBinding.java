/*
 * Gives the email list screen typed access to the views of the activity_email_list layout and
 * holds the EmailListVM bound to it. Every static inflate and bind factory resolves through the
 * data binding library using R.layout.activity_email_list. A concrete subclass supplies
 * setViewModel and fills the view fields through the protected constructor.
 */
package com.oa8000.email.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.email.R;
import com.oa8000.email.vm.EmailListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityEmailListBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set once in the constructor. They cover the list container,
   * the header area, the pull-to-refresh wrapper and the RecyclerView.
   */
  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Set through the subclass's setViewModel and read back by getViewModel. It is null until a
   * model is set.
   */
  @Bindable
  protected EmailListVM mViewModel;

  /**
   * The views are stored in parameter order, so the subclass must pass its found views in exactly
   * this order.
   */
  protected ActivityEmailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commSimpleList, LinearLayout headNavigationLayout,
      SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commSimpleList = commSimpleList;
    this.headNavigationLayout = headNavigationLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * Implementations store the model and request a rebind. null is accepted.
   */
  public abstract void setViewModel(@Nullable EmailListVM viewModel);

  @Nullable
  public EmailListVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the inflated list
   * layout is added to root.
   */
  @NonNull
  public static ActivityEmailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailListBinding>inflateInternal(inflater, R.layout.activity_email_list, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent, so the caller attaches binding.getRoot() itself.
   */
  @NonNull
  public static ActivityEmailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailListBinding>inflateInternal(inflater, R.layout.activity_email_list, null, false, component);
  }

  /**
   * Expects a view inflated from activity_email_list. The inherited bind result is cast to this
   * type.
   */
  @NonNull
  public static ActivityEmailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEmailListBinding)bind(component, view, R.layout.activity_email_list);
  }
}

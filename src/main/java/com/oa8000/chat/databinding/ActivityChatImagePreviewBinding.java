/*
 * Binding for the activity_chat_image_preview layout. It exposes the page indicator, image pager,
 * navigation bar and position text view as final fields. It holds two variables: a presenter of
 * type ImagePreviewActivity.Presenter and a viewModel of type BaseViewModelMVVM. The static
 * inflate and bind factories pass this layout's id to ViewDataBinding, and a concrete subclass
 * supplies both setters.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;
import com.oa8000.libcore.views.CommonIndicatorView;
import com.oa8000.libcore.views.NavigationBar;

import org.lym.image.select.weight.FixViewPager;

@SuppressWarnings("unchecked")
public abstract class ActivityChatImagePreviewBinding extends ViewDataBinding {

  @NonNull
  public final CommonIndicatorView imageIndicator;

  @NonNull
  public final FixViewPager imagePager;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final TextView photoPosition;

  /**
   * Written only by the subclass's setPresenter, so getPresenter returns null until that has been
   * called.
   */
  @Bindable
  protected ImagePreviewActivity.Presenter mPresenter;

  /**
   * Typed as the base view-model class, so any BaseViewModelMVVM subclass can be bound here.
   */
  @Bindable
  protected BaseViewModelMVVM mViewModel;

  /**
   * Takes the views in the order imageIndicator, imagePager, navBar, photoPosition. The subclass
   * must pass its array slots in this same order.
   */
  protected ActivityChatImagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonIndicatorView imageIndicator, FixViewPager imagePager,
      NavigationBar navBar, TextView photoPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIndicator = imageIndicator;
    this.imagePager = imagePager;
    this.navBar = navBar;
    this.photoPosition = photoPosition;
  }

  public abstract void setPresenter(@Nullable ImagePreviewActivity.Presenter presenter);

  public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

  @Nullable
  public BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ImagePreviewActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads take no component, so they pass DataBindingUtil's default component to the
    // overload that does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatImagePreviewBinding>inflateInternal(inflater, R.layout.activity_chat_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityChatImagePreviewBinding>inflateInternal(inflater, R.layout.activity_chat_image_preview, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from activity_chat_image_preview, because the
   * result is cast to this binding type.
   */
  public static ActivityChatImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatImagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChatImagePreviewBinding)bind(component, view, R.layout.activity_chat_image_preview);
  }
}

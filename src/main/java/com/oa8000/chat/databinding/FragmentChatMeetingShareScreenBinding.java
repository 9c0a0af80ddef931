/*
 * Gives binding access to fragment_chat_meeting_share_screen, which has no views with ids and no
 * variables. Only the static inflate and bind factories and the constructor remain. They pass this
 * layout's id to ViewDataBinding and return the concrete subclass. Callers use getRoot from
 * ViewDataBinding to reach the inflated view.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for fragment_chat_meeting_share_screen: the views its code reaches by id and its variables.
 */
public abstract class FragmentChatMeetingShareScreenBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout exposes no id-tagged views.
   */
  protected FragmentChatMeetingShareScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentChatMeetingShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingShareScreenBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_share_screen, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and the default component.
   */
  @NonNull
  public static FragmentChatMeetingShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingShareScreenBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_share_screen, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentChatMeetingShareScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component explicitly.
   */
  @Deprecated
  public static FragmentChatMeetingShareScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatMeetingShareScreenBinding)bind(component, view, R.layout.fragment_chat_meeting_share_screen);
  }
}

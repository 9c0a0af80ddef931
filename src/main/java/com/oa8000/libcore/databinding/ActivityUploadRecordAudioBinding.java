/*
 * Offers typed inflate and bind entry points for activity_upload_record_audio, a layout with no
 * view fields or variables here. Overloads without a component argument use DataBindingUtil's
 * default component and forward to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding and cast what comes back.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;

/**
 * Binding for activity_upload_record_audio, a layout that holds no id'd views.
 */
public abstract class ActivityUploadRecordAudioBinding extends ViewDataBinding {
  /**
   * Only the component, the root view and the observed-field count reach the parent; no child
   * views are stored.
   */
  protected ActivityUploadRecordAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUploadRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both attach modes go through this call; the layout id tells ViewDataBinding which binding to
    // build.
    return ViewDataBinding.<ActivityUploadRecordAudioBinding>inflateInternal(inflater, R.layout.activity_upload_record_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadRecordAudioBinding>inflateInternal(inflater, R.layout.activity_upload_record_audio, null, false, component);
  }

  public static ActivityUploadRecordAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadRecordAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_upload_record_audio.
    return (ActivityUploadRecordAudioBinding)bind(component, view, R.layout.activity_upload_record_audio);
  }
}

/*
 * Concrete binding for the add-meeting screen. It assigns the ten id-bearing views to slots 1 to
 * 10, fills a slot array from one scan of the inflated tree and casts each entry to its declared
 * type. A single dirty-flag word records whether a rebind is pending. No view property is tied to
 * the view model, so executeBindings only clears that word.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtChatMeetingAddBindingImpl extends ActivityHtChatMeetingAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order written here; slot 0 is the root LinearLayout, so the highest
    // slot, 10, gives an eleven-element array.
    sViewsWithIds.put(R.id.navBar, 1);
    sViewsWithIds.put(R.id.chat_meeting_number, 2);
    sViewsWithIds.put(R.id.my_name, 3);
    sViewsWithIds.put(R.id.chat_start_mic, 4);
    sViewsWithIds.put(R.id.chat_start_loud, 5);
    sViewsWithIds.put(R.id.chat_start_video, 6);
    sViewsWithIds.put(R.id.chat_config_bitrate_layout, 7);
    sViewsWithIds.put(R.id.chat_config_bitrate_tv, 8);
    sViewsWithIds.put(R.id.chat_config_bitrate_iv, 9);
    sViewsWithIds.put(R.id.chat_add_meeting, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityHtChatMeetingAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityHtChatMeetingAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order; for example, chatAddMeeting comes from
    // bindings[10] and navBar from bindings[1], so a mismatch between slot and parameter would
    // fail a cast or wire the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.EditText) bindings[2]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (com.oa8000.libcore.views.NavigationBar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so the rebind is requested only after every view field and the root tag are in
    // place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is non-zero, so hasPendingBindings reports true until the requested rebind clears
        // it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Assigns the field without touching the dirty flags, so setting a view model does not on its
   * own schedule a rebind.
   */
  public void setViewModel(@Nullable com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the quick meeting binding. mapBindings fills a 16-slot array: 15 id'd views plus the root
 * LinearLayout at slot 0. The cast views then go to ActivityHtChatMeetingQuickBinding, and the
 * root is kept here. The view model set through setVariable or setViewModel is only stored.
 * executeBindings writes no view and only clears the dirty flag that hasPendingBindings reports.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtChatMeetingQuickBindingImpl extends ActivityHtChatMeetingQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the mapBindings array, starting at 1 because slot 0 is the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.chat_start_video, 2);
        sViewsWithIds.put(R.id.chat_meeting_no, 3);
        sViewsWithIds.put(R.id.btn_meeting_no_copy, 4);
        sViewsWithIds.put(R.id.chat_meeting_password_switch, 5);
        sViewsWithIds.put(R.id.chat_password_layout, 6);
        sViewsWithIds.put(R.id.chat_password_et, 7);
        sViewsWithIds.put(R.id.chat_password_remove, 8);
        sViewsWithIds.put(R.id.chat_config_mute_layout, 9);
        sViewsWithIds.put(R.id.chat_config_mute_tv, 10);
        sViewsWithIds.put(R.id.chat_config_mute_iv, 11);
        sViewsWithIds.put(R.id.chat_config_watermark_switch, 12);
        sViewsWithIds.put(R.id.chat_add_person, 13);
        sViewsWithIds.put(R.id.chat_rv_list, 14);
        // The top slot is 15, so the constructor requests 16 slots.
        sViewsWithIds.put(R.id.chat_create_meeting, 15);
    }
    /**
     * The root LinearLayout from slot 0, which the superclass constructor does not take.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtChatMeetingQuickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before this(...) because every superclass view argument comes from
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatMeetingQuickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's name-ordered parameters. For example, slot 4
        // (btnMeetingNoCopy) comes first and slot 1 (navBar) comes last. A view type that differs
        // in the layout fails the cast with ClassCastException. The 0 tracks no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all bits set to 0x2L. Either
        // value counts as pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules an executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use. The
            // result is true until a binding pass zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false with no change. A wrong
        // non-null type throws ClassCastException, and null is stored as is.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM ViewModel) {
        // Stores the reference only: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is all a pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

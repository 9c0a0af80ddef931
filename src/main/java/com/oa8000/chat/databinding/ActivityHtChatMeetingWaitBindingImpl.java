/*
 * Fills the wait-screen binding's 26 view fields from one inflated root. A static table numbers
 * each id'd view from 1 to 26, mapBindings fills a 27-entry array with the root in slot 0, and the
 * private constructor casts each slot into the parent's alphabetical parameter list. There are no
 * variables or expressions. The dirty-flag word therefore only records whether the rebind
 * scheduled at construction has run, and executeBindings clears it without touching any view.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

public class ActivityHtChatMeetingWaitBindingImpl extends ActivityHtChatMeetingWaitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of these put calls, 1 through 26. Slot 0 is the root,
        // giving the 27 entries requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.meeting_wait_title, 2);
        sViewsWithIds.put(R.id.meeting_wait_time, 3);
        sViewsWithIds.put(R.id.meeting_wait_time_layout, 4);
        sViewsWithIds.put(R.id.meeting_start_time, 5);
        sViewsWithIds.put(R.id.meeting_start_date, 6);
        sViewsWithIds.put(R.id.meeting_status, 7);
        sViewsWithIds.put(R.id.meeting_duration, 8);
        sViewsWithIds.put(R.id.meeting_time_zone, 9);
        sViewsWithIds.put(R.id.meeting_end_time, 10);
        sViewsWithIds.put(R.id.meeting_end_date, 11);
        sViewsWithIds.put(R.id.meeting_no_label, 12);
        sViewsWithIds.put(R.id.meeting_no, 13);
        sViewsWithIds.put(R.id.meeting_no_copy_btn, 14);
        sViewsWithIds.put(R.id.meeting_no_link_btn, 15);
        sViewsWithIds.put(R.id.meeting_wait_create_user, 16);
        sViewsWithIds.put(R.id.meeting_wait_add_layout, 17);
        sViewsWithIds.put(R.id.meeting_wait_add_user, 18);
        sViewsWithIds.put(R.id.chat_start_mic, 19);
        sViewsWithIds.put(R.id.chat_start_loud, 20);
        sViewsWithIds.put(R.id.chat_start_video, 21);
        sViewsWithIds.put(R.id.chat_config_bitrate_layout, 22);
        sViewsWithIds.put(R.id.chat_config_bitrate_tv, 23);
        sViewsWithIds.put(R.id.chat_config_bitrate_iv, 24);
        sViewsWithIds.put(R.id.meeting_password_tips, 25);
        sViewsWithIds.put(R.id.meeting_join_btn, 26);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityHtChatMeetingWaitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root plus the 26 ids in sViewsWithIds. A smaller count would leave some slots
        // without room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatMeetingWaitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for the matching id. For example, the first
        // parameter, chatConfigBitrateIv, takes bindings[24], the slot put for
        // chat_config_bitrate_iv. A wrong index would cast the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            );
        // Slot 0 holds the root, which this layout has as a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on the root view for later bind
        // lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled rebind runs against fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so pending means only that the first
                // rebind has not yet run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so nothing marks the binding dirty after
        // construction.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, so hasPendingBindings stays false until invalidateAll is called
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

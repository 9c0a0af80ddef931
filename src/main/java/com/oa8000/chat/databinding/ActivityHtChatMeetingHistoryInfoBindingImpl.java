/*
 * Concrete binding for the meeting history detail layout. A static table assigns slots 1 to 15 to
 * view ids, and the constructor maps the root's tree into a sixteen-slot array, passes the entries
 * to the superclass in its parameter order, tags the root and marks itself dirty. With no
 * variables and no observed fields, executeBindings only clears the dirty flag.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.R;

public class ActivityHtChatMeetingHistoryInfoBindingImpl extends ActivityHtChatMeetingHistoryInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the ids' order in the layout; slot 0 is reserved for the root
        // LinearLayout held in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.meeting_wait_title, 2);
        sViewsWithIds.put(R.id.meeting_wait_time, 3);
        sViewsWithIds.put(R.id.meeting_no_label, 4);
        sViewsWithIds.put(R.id.meeting_no, 5);
        sViewsWithIds.put(R.id.meeting_no_copy_btn, 6);
        sViewsWithIds.put(R.id.meeting_wait_create_user, 7);
        sViewsWithIds.put(R.id.meeting_wait_add_layout, 8);
        sViewsWithIds.put(R.id.meeting_wait_add_user, 9);
        sViewsWithIds.put(R.id.meeting_recent_join_time, 10);
        sViewsWithIds.put(R.id.meeting_join_duration, 11);
        sViewsWithIds.put(R.id.meeting_msg_layout, 12);
        sViewsWithIds.put(R.id.meeting_msg1, 13);
        sViewsWithIds.put(R.id.meeting_msg2, 14);
        sViewsWithIds.put(R.id.meeting_join_btn, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtChatMeetingHistoryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatMeetingHistoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, slot 15 becomes
        // meetingJoinBtn, slot 11 becomes meetingJoinDuration, and slot 1 becomes navBar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            );
        // The root is kept privately and has no public field in the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the root is tagged with this binding before the rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Reports success for every id, yet stores nothing, since the layout declares no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change is never reported and never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags; every view keeps whatever the caller last set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

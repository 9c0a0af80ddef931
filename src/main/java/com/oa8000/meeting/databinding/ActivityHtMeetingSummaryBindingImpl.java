/*
 * Connects activity_ht_meeting_summary to its binding. Ten ids fill slots 1 to 10 after the root,
 * and the private constructor casts each slot into the parent's alphabetical parameter list.
 * mDirtyFlags, guarded by this, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. The HtMeetingDetailVM passed to setViewModel is stored but never read here.
 */
package com.oa8000.meeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.vm.HtMeetingDetailVM;

public class ActivityHtMeetingSummaryBindingImpl extends ActivityHtMeetingSummaryBinding {

    /**
     * Null, since nothing in the layout is an included bound layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 and up; the constructor casts use the same slots.
        sViewsWithIds.put(R.id.meeting_summary_navigation, 1);
        sViewsWithIds.put(R.id.meeting_detail_theme, 2);
        sViewsWithIds.put(R.id.meeting_dept, 3);
        sViewsWithIds.put(R.id.meeting_detail_boardroom, 4);
        sViewsWithIds.put(R.id.meeting_detail_starttime, 5);
        sViewsWithIds.put(R.id.meeting_detail_endtime, 6);
        sViewsWithIds.put(R.id.meeting_detail_contract_in, 7);
        sViewsWithIds.put(R.id.meeting_detail_contact_receive, 8);
        sViewsWithIds.put(R.id.meeting_detail_attachment, 9);
        sViewsWithIds.put(R.id.meeting_summary_edittext, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHtMeetingSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids, with 10 as the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHtMeetingSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots and parameters differ in order. meeting_detail_theme sits in slot 2 and is the
        // eighth argument, meetingDetailTheme, while slot 3, meeting_dept, comes first. Zero
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ShowAttachmentView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ScrollWebView) bindings[10]
            , (NavigationDetail) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x2, replaces the all-ones starting value and keeps the binding
                // marked dirty.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock; it schedules the rebind that ends in executeBindings.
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
        // Only BR.viewModel is handled. A non-HtMeetingDetailVM value throws ClassCastException,
        // while null is accepted.
        if (BR.viewModel == variableId) {
            setViewModel((HtMeetingDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtMeetingDetailVM ViewModel) {
        // Stores only: the dirty word is untouched and no rebind is queued.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags to zero; no view is updated during the rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

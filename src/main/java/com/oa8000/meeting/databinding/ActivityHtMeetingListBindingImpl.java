/*
 * Concrete binding for activity_ht_meeting_list. mapBindings fills a five-slot array from the root
 * and the four ids in sViewsWithIds. The constructor casts each slot to its field type in the base
 * class, sets the root tag and schedules a first rebind. With no bound expressions,
 * executeBindings only resets the dirty flags, and setViewModel just stores the model.
 */
package com.oa8000.meeting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.vm.HtMeetingListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityHtMeetingListBindingImpl extends ActivityHtMeetingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 4; slot 0 is the root, which here is commSimpleList itself.
        sViewsWithIds.put(R.id.head_navigation_layout, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.id_changetype, 4);
    }
    /**
     * All bits are set at construction, so pending bindings are reported until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityHtMeetingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHtMeetingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 4 is the float ball, and slots 2 and 3 are
        // the refresh layout and the list, matching the id map above.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (FloatBallForActivity) bindings[4]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.commSimpleList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit used; requestRebind schedules executeBindings rather
                // than running it immediately.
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
        // Any variable id other than viewModel is refused, and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((HtMeetingListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtMeetingListVM ViewModel) {
        // Only stores the reference; no rebind is requested, since executeBindings reads nothing
        // from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is what makes hasPendingBindings return false again.
            mDirtyFlags = 0;
        }
    }
}

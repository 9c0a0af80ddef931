/*
 * Binds the task detail layout to its typed view fields. A static table maps 45 view ids to slots
 * 2 to 46, and the public constructor has the library fill a 47-slot array from the inflated tree.
 * Slots 0 and 1 are not in that table. The private constructor passes each slot, cast to its view
 * class, to the superclass. One long of dirty bits, guarded by the instance lock, records whether
 * a rebind is pending. Here executeBindings only clears those bits, so no view is written from the
 * view model.
 */
package com.oa8000.task.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

/**
 * Concrete binding for the detail screen; the superclass holds the public view fields and the view
 * model reference.
 */
public class ActivityTaskDetailBindingImpl extends ActivityTaskDetailBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots must stay distinct and
        // below the array size of 47 passed in the constructor. A view whose id is missing here is
        // not placed in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_detail, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.task_title_btn, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.task_detail_list, 7);
        sViewsWithIds.put(R.id.task_detail_scroll, 8);
        sViewsWithIds.put(R.id.task_name_title, 9);
        sViewsWithIds.put(R.id.task_name, 10);
        sViewsWithIds.put(R.id.task_status_title, 11);
        sViewsWithIds.put(R.id.task_status, 12);
        sViewsWithIds.put(R.id.task_check_num, 13);
        sViewsWithIds.put(R.id.task_progress_title, 14);
        sViewsWithIds.put(R.id.task_progressbar, 15);
        sViewsWithIds.put(R.id.task_progress_num, 16);
        sViewsWithIds.put(R.id.task_assigner_title, 17);
        sViewsWithIds.put(R.id.task_assigner, 18);
        sViewsWithIds.put(R.id.task_liable_title, 19);
        sViewsWithIds.put(R.id.task_liable, 20);
        sViewsWithIds.put(R.id.task_monitor_title, 21);
        sViewsWithIds.put(R.id.task_monitor, 22);
        sViewsWithIds.put(R.id.task_joiner_title, 23);
        sViewsWithIds.put(R.id.task_joiner, 24);
        sViewsWithIds.put(R.id.task_date_title, 25);
        sViewsWithIds.put(R.id.task_date, 26);
        sViewsWithIds.put(R.id.task_type_title, 27);
        sViewsWithIds.put(R.id.task_type, 28);
        sViewsWithIds.put(R.id.task_keyword_title, 29);
        sViewsWithIds.put(R.id.task_keyword, 30);
        sViewsWithIds.put(R.id.task_content_title, 31);
        sViewsWithIds.put(R.id.task_content, 32);
        sViewsWithIds.put(R.id.task_attachment, 33);
        sViewsWithIds.put(R.id.task_detail_associated_line1, 34);
        sViewsWithIds.put(R.id.task_associated_out_part, 35);
        sViewsWithIds.put(R.id.task_associated_t, 36);
        sViewsWithIds.put(R.id.task_associated_part, 37);
        sViewsWithIds.put(R.id.task_associated_img, 38);
        sViewsWithIds.put(R.id.task_detail_associated_line2, 39);
        sViewsWithIds.put(R.id.task_detail_son_line1, 40);
        sViewsWithIds.put(R.id.task_son_out_part, 41);
        sViewsWithIds.put(R.id.task_son_t, 42);
        sViewsWithIds.put(R.id.task_son_part, 43);
        sViewsWithIds.put(R.id.task_son_img, 44);
        sViewsWithIds.put(R.id.task_detail_son_line2, 45);
        sViewsWithIds.put(R.id.task_bottom_btn, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 47 is one more than the highest slot, 46. A larger index in sViewsWithIds would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false. The arguments must follow the superclass parameter order. Each cast must
        // match the real class of the inflated view, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[33]
            , (com.oa8000.libcore.views.bottombtn.BottomBtn) bindings[46]
            , (android.widget.TextView) bindings[13]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[2]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[45]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.oa8000.libcore.views.TitleBtn) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the tag that marked this view for lookup, leaving the view's tag free for other
        // use.
        this.content.setTag(null);
        // Slot 0 is the root; it is kept here privately rather than exposed by the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup of the binding from that view finds
        // this instance.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; 0x2 is the only bit
                // this class sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Right after construction the flags are 0x2,
        // so this returns true until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell it was
        // ignored. A value of the wrong class makes the cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.task.vm.TaskDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskDetailVM ViewModel) {
        // Only stores the reference: no dirty bit is set, no property change is sent and no rebind
        // is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is never a tracked field whose change needs
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false once this pass has
            // run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

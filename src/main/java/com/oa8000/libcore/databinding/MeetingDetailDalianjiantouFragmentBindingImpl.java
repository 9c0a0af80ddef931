/*
 * Concrete binding for the meeting_detail__dalianjiantou_fragment layout. A static table maps view
 * ids to slots in a 43-entry array, and mapBindings fills that array from the inflated tree. The
 * private constructor casts each slot and passes it, in parameter order, to the abstract parent.
 * The layout has no variables and no observed fields, so the only state is mDirtyFlags. The
 * constructor marks it dirty, requestRebind schedules executeBindings, and executeBindings simply
 * clears it. Every read and write of the flags holds the instance lock.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.R;

/**
 * Takes no variables: setVariable stores nothing and executeBindings writes to no view, so all
 * view setup is done by callers through the parent's fields.
 */
public class MeetingDetailDalianjiantouFragmentBindingImpl extends MeetingDetailDalianjiantouFragmentBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry:
        // mapBindings fills those two from their tags, not from an id.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id meeting_detail_theme_part goes into bindings[2], and the
        // constructor later casts that to RelativeLayout for meetingDetailThemePart.
        sViewsWithIds.put(R.id.meeting_detail_theme_part, 2);
        sViewsWithIds.put(R.id.meeting_detail_theme_t, 3);
        sViewsWithIds.put(R.id.meeting_detail_theme, 4);
        sViewsWithIds.put(R.id.meeting_detail_starttime_part, 5);
        sViewsWithIds.put(R.id.meeting_detail_starttime_t, 6);
        sViewsWithIds.put(R.id.meeting_detail_starttime, 7);
        sViewsWithIds.put(R.id.meeting_detail_endtime_part, 8);
        sViewsWithIds.put(R.id.meeting_detail_endtime_t, 9);
        sViewsWithIds.put(R.id.meeting_detail_endtime, 10);
        sViewsWithIds.put(R.id.meeting_detail_boardroom_part, 11);
        sViewsWithIds.put(R.id.meeting_detail_boardroom_t, 12);
        sViewsWithIds.put(R.id.meeting_detail_boardroom, 13);
        sViewsWithIds.put(R.id.meeting_detail_contract_part, 14);
        sViewsWithIds.put(R.id.meeting_detail_contract_t, 15);
        sViewsWithIds.put(R.id.meeting_detail_contract, 16);
        sViewsWithIds.put(R.id.meeting_detail_contact_part, 17);
        sViewsWithIds.put(R.id.meeting_detail_contact_t, 18);
        sViewsWithIds.put(R.id.meeting_detail_contact, 19);
        sViewsWithIds.put(R.id.meeting_detail_content_part, 20);
        sViewsWithIds.put(R.id.meeting_detail_content_t, 21);
        sViewsWithIds.put(R.id.meeting_detail_content, 22);
        sViewsWithIds.put(R.id.meeting_detail_other_pop, 23);
        sViewsWithIds.put(R.id.meeting_detail_dept_part, 24);
        sViewsWithIds.put(R.id.meeting_detail_dept_t, 25);
        sViewsWithIds.put(R.id.meeting_detail_dept, 26);
        sViewsWithIds.put(R.id.meeting_detail_host_part, 27);
        sViewsWithIds.put(R.id.meeting_detail_host_t, 28);
        sViewsWithIds.put(R.id.meeting_detail_host, 29);
        sViewsWithIds.put(R.id.meeting_detail_resource_part, 30);
        sViewsWithIds.put(R.id.meeting_detail_resource_t, 31);
        sViewsWithIds.put(R.id.meeting_detail_resource, 32);
        sViewsWithIds.put(R.id.meeting_detail_user_part, 33);
        sViewsWithIds.put(R.id.meeting_detail_user_t, 34);
        sViewsWithIds.put(R.id.meeting_detail_user, 35);
        sViewsWithIds.put(R.id.meeting_detail_summary_user_part, 36);
        sViewsWithIds.put(R.id.meeting_summary_user_host_t, 37);
        sViewsWithIds.put(R.id.meeting_summary_user_host, 38);
        // Slot 39 is the first argument after the local field count in the super call, so
        // meetingDetailAttachment gets this view.
        sViewsWithIds.put(R.id.meeting_detail_attachment, 39);
        sViewsWithIds.put(R.id.meeting_detail_type_part, 40);
        sViewsWithIds.put(R.id.meeting_detail_type_t, 41);
        sViewsWithIds.put(R.id.meeting_detail_type, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * 43 is one more than the highest slot used (42), so slots 0 to 42 all fit. mapBindings walks
     * the tree under root once and fills the array before the private constructor reads it.
     */
    public MeetingDetailDalianjiantouFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The array is not in slot order. Arguments follow the parent constructor's parameter order,
     * so the second argument is bindings[13] (meetingDetailBoardroom), and bindings[0], the root
     * ScrollView, is passed twentieth.
     */
    private MeetingDetailDalianjiantouFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            );
        // Slot 1 is a RelativeLayout with no id and no public field; only this class keeps a
        // reference to it.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // The tags on these two views were used by mapBindings to find them. Clearing them leaves
        // the tags free for app code once mapping is done.
        this.mboundView1.setTag(null);
        this.meetingDetailFragmentScrollView.setTag(null);
        // Stores this binding on the root view, so a later bind call on that view or a lookup of
        // its binding gets this instance back instead of building a new one.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag this layout uses. Setting it under the lock and then calling
     * requestRebind leads to one executeBindings pass, which clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run, and again after each invalidateAll;
     * the flag is read under the same lock that writes it.
     */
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No binding expressions exist, so the pass only resets the flags to 0, which makes
     * hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

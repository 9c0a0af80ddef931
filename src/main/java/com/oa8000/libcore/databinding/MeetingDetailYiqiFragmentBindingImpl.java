package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;

/**
 * Same views as the plain meeting detail binding, but the ids sit in different slots. For example,
 * the dept views take slots 5 to 7 here and 24 to 26 there, so neither slot map can serve the
 * other layout.
 */
public class MeetingDetailYiqiFragmentBindingImpl extends MeetingDetailYiqiFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 have no id entry. The constructor reads them as the ScrollView root and
        // the inner RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meeting_detail_theme_part, 2);
        sViewsWithIds.put(R.id.meeting_detail_theme_t, 3);
        sViewsWithIds.put(R.id.meeting_detail_theme, 4);
        sViewsWithIds.put(R.id.meeting_detail_dept_part, 5);
        sViewsWithIds.put(R.id.meeting_detail_dept_t, 6);
        sViewsWithIds.put(R.id.meeting_detail_dept, 7);
        sViewsWithIds.put(R.id.meeting_detail_starttime_part, 8);
        sViewsWithIds.put(R.id.meeting_detail_starttime_t, 9);
        sViewsWithIds.put(R.id.meeting_detail_starttime, 10);
        sViewsWithIds.put(R.id.meeting_detail_endtime_part, 11);
        sViewsWithIds.put(R.id.meeting_detail_endtime_t, 12);
        sViewsWithIds.put(R.id.meeting_detail_endtime, 13);
        sViewsWithIds.put(R.id.meeting_detail_boardroom_part, 14);
        sViewsWithIds.put(R.id.meeting_detail_boardroom_t, 15);
        sViewsWithIds.put(R.id.meeting_detail_boardroom, 16);
        sViewsWithIds.put(R.id.meeting_detail_host_part, 17);
        sViewsWithIds.put(R.id.meeting_detail_host_t, 18);
        sViewsWithIds.put(R.id.meeting_detail_host, 19);
        sViewsWithIds.put(R.id.meeting_detail_user_part, 20);
        sViewsWithIds.put(R.id.meeting_detail_user_t, 21);
        sViewsWithIds.put(R.id.meeting_detail_user, 22);
        sViewsWithIds.put(R.id.meeting_detail_summary_user_part, 23);
        sViewsWithIds.put(R.id.meeting_summary_user_host_t, 24);
        sViewsWithIds.put(R.id.meeting_summary_user_host, 25);
        sViewsWithIds.put(R.id.meeting_detail_type_part, 26);
        sViewsWithIds.put(R.id.meeting_detail_type_t, 27);
        sViewsWithIds.put(R.id.meeting_detail_type, 28);
        sViewsWithIds.put(R.id.meeting_detail_contract_part, 29);
        sViewsWithIds.put(R.id.meeting_detail_contract_t, 30);
        sViewsWithIds.put(R.id.meeting_detail_contract, 31);
        sViewsWithIds.put(R.id.meeting_detail_contact_part, 32);
        sViewsWithIds.put(R.id.meeting_detail_contact_t, 33);
        sViewsWithIds.put(R.id.meeting_detail_contact, 34);
        sViewsWithIds.put(R.id.meeting_detail_content_part, 35);
        sViewsWithIds.put(R.id.meeting_detail_content_t, 36);
        sViewsWithIds.put(R.id.meeting_detail_content, 37);
        sViewsWithIds.put(R.id.meeting_detail_other_pop, 38);
        sViewsWithIds.put(R.id.meeting_detail_resource_part, 39);
        sViewsWithIds.put(R.id.meeting_detail_resource_t, 40);
        sViewsWithIds.put(R.id.meeting_detail_resource, 41);
        sViewsWithIds.put(R.id.meeting_detail_attachment, 42);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MeetingDetailYiqiFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 covers slots 0 to 42. It must stay one above the attachment's slot, or bindings[42]
        // is out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private MeetingDetailYiqiFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base constructor's parameter order, not slot order. A wrong slot
        // throws ClassCastException when the types differ, and silently wires the wrong view when
        // they match. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[42]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        // Drops the tag these views carried from the layout once they have been located.
        this.rootLayout.setTag(null);
        this.meetingDetailFragmentScrollView.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Sets the dirty flag so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags holds this object's lock.
        synchronized(this) {
                // Replaces the all-ones start value. Only bit 0 is ever used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted, and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, nothing here ever asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a pass just clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

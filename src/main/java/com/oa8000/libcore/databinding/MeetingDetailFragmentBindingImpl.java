/*
 * Binds the views of a meeting detail layout into the typed fields inherited from
 * MeetingDetailFragmentBinding. It has no bound variables and observes no fields. The static id
 * table tells mapBindings which array slot each id-bearing view lands in. The private constructor
 * then casts those slots into the superclass constructor's positional parameters and keeps slot 1
 * for itself. After that, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear the mDirtyFlags word, because there are no expressions to evaluate.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;

public class MeetingDetailFragmentBindingImpl extends MeetingDetailFragmentBinding  {

    /**
     * Null because there are no included layouts, so mapBindings resolves every view from this
     * layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view's resource id with its index in the array mapBindings returns.
        // Slots 0 and 1 have no entry and are not filled through this table. An index changed here
        // must also change the matching cast in the constructor: meeting_detail_dept sits at 26
        // and is read back as bindings[26].
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.meeting_detail_user_part, 30);
        sViewsWithIds.put(R.id.meeting_detail_user_t, 31);
        sViewsWithIds.put(R.id.meeting_detail_user, 32);
        sViewsWithIds.put(R.id.meeting_detail_summary_user_part, 33);
        sViewsWithIds.put(R.id.meeting_summary_user_host_t, 34);
        sViewsWithIds.put(R.id.meeting_summary_user_host, 35);
        sViewsWithIds.put(R.id.meeting_detail_resource_part, 36);
        sViewsWithIds.put(R.id.meeting_detail_resource_t, 37);
        sViewsWithIds.put(R.id.meeting_detail_resource, 38);
        sViewsWithIds.put(R.id.meeting_detail_type_part, 39);
        sViewsWithIds.put(R.id.meeting_detail_type_t, 40);
        sViewsWithIds.put(R.id.meeting_detail_type, 41);
        sViewsWithIds.put(R.id.meeting_detail_attachment, 42);
    }
    /**
     * Kept only in this class and never passed to the superclass, so it is the 43rd view alongside
     * the 42 handed up.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks root and fills an Object[] of 43 slots before the private constructor
     * runs. The slots are indices 0 to 42, and 42 is the highest, used by
     * meeting_detail_attachment.
     */
    public MeetingDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private MeetingDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields, so there is no observable for onFieldChange to react to.
        // The casts follow the superclass parameter order, not slot order: the first view is slot
        // 42, the ScrollView root is slot 0, and dept (slot 26) is the fourteenth view. A cast
        // that does not match the view actually found in a slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[42]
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
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags on the two views that are located without the id table, then setRootTag
        // tags root with this binding so later lookups on root find this instance.
        this.rootLayout.setTag(null);
        this.meetingDetailFragmentScrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind request runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings
        // take, since a plain long write is not guaranteed atomic. requestRebind is then called
        // outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while mDirtyFlags is non-zero, that is from construction until
        // executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding keeps no variables: any id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing depends on an observable, so no change ever asks for a
        // rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // The whole rebind is resetting the flag to 0. No view is touched, so views keep whatever
        // callers set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

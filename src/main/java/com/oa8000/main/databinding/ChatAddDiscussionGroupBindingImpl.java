/*
 * Concrete binding for chat_add_discussion_group. The constructor resolves the view tree into
 * eight slots, hands seven of them to the base class, and keeps slot 0, the root LinearLayout, for
 * itself. The view model is held only as a reference. executeBindings writes nothing to any view
 * and just clears mDirtyFlags, so after invalidateAll and requestRebind, hasPendingBindings stays
 * true until that pass runs.
 */
package com.oa8000.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ChatAddDiscussionGroupBindingImpl extends ChatAddDiscussionGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.other_user_name
        // goes to slot 3, which the constructor casts to TextView and passes on as otherUserName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discuss_group_navigation_detail, 1);
        sViewsWithIds.put(R.id.other_user_headimg, 2);
        sViewsWithIds.put(R.id.other_user_name, 3);
        sViewsWithIds.put(R.id.add_person_layout, 4);
        sViewsWithIds.put(R.id.contracts_text_phone, 5);
        sViewsWithIds.put(R.id.contracts_text_company, 6);
        sViewsWithIds.put(R.id.contracts_text_wire, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ChatAddDiscussionGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the array for slot 0, the root, plus the seven id-mapped slots 1
        // through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatAddDiscussionGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, so onFieldChange
        // has nothing to react to. Arguments follow the base constructor's order rather than slot
        // order, so slot 4 comes first as addPersonLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (com.oa8000.libcore.views.HeadImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapBindings has located the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), not the view-model flag 0x1. Any nonzero value is enough
                // to make hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of another type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.chat.vm.ChatTalkVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.main.chat.vm.ChatTalkVM ViewModel) {
        // Stores the reference without changing mDirtyFlags or calling requestRebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

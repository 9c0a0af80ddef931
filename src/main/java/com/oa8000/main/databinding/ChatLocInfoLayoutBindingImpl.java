/*
 * Concrete binding for chat_loc_info_layout, whose root is itself a bound RelativeLayout. Slot 0
 * is therefore exposed as chatLocInfoLayout instead of a private root field. The constructor
 * resolves three slots, clears the root's tag, registers the binding on the root and requests a
 * rebind. That rebind only resets mDirtyFlags, and the ChatTalkVM is kept purely as a reference.
 */
package com.oa8000.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ChatLocInfoLayoutBindingImpl extends ChatLocInfoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The navigation header goes to slot 1 and the cover text to slot 2. The root keeps slot
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_detail_topPart, 1);
        sViewsWithIds.put(R.id.chat_loc_cover, 2);
    }

    public ChatLocInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatLocInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first as chatLocCover, and slot 0, the root, is passed as
        // chatLocInfoLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        // Here the root is also a public field, so its tag is cleared through chatLocInfoLayout.
        this.chatLocInfoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is raised, which is enough for hasPendingBindings to report
                // true.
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
        // Any id other than BR.viewModel yields false. A non-ChatTalkVM value throws
        // ClassCastException at the cast.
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
        // Keeps the reference only, with no dirty flag and no rebind request.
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

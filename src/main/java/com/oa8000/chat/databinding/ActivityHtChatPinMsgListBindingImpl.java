/*
 * Turns the inflated pin msg list layout into the parent binding's seven view fields and tracks
 * pending work in one dirty-flag word. A static table gives each id'd view a slot in the array
 * that mapBindings fills, with slot 0 holding the root LinearLayout. The private constructor casts
 * those slots into the parent constructor in alphabetical field order. setViewModel only stores
 * the model, invalidateAll sets a bit and requests a rebind, and executeBindings clears the bits
 * without updating any view.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityHtChatPinMsgListBindingImpl extends ActivityHtChatPinMsgListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids mix snake case and camel case (nav_bar, noneListImg). It is the slot numbers,
        // not the spelling, that tie each id to its field.
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.et_search_content, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.switch_only_me, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_pin_msg_list, 6);
        sViewsWithIds.put(R.id.noneListImg, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityHtChatPinMsgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatPinMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot for its id. For example, etSearchContent gets bindings[2], the
        // slot for et_search_content, and noneListImg's slot 7 is passed fourth to match the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (SwitchCompat) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which makes hasPendingBindings true until executeBindings clears
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The lock matches the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Other ids return false to show this layout has no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtChatPinMsgListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatPinMsgListVM ViewModel) {
        // Stored without a dirty bit or rebind, because executeBindings reads nothing from the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits. No view is touched, since nothing else runs here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

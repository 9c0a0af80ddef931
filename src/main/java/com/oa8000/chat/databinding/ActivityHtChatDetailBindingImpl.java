/*
 * Wires the chat detail screen's layout into its binding. It maps seventeen id-tagged views plus
 * the root LinearLayout out of the inflated tree and hands them to the superclass constructor. As
 * soon as a presenter is set, it attaches presenter callbacks to ten of those views. The only
 * mutable state is the dirty flag: invalidateAll makes it nonzero and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. The view model is stored without
 * marking anything dirty.
 */
package com.oa8000.chat.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

/**
 * Binds layout views to fields; the presenter's clicks are wired when it is set. No expression reads
 * the variables, so executeBindings has nothing to push to the views.
 */
@SuppressLint("RestrictedApi")
public class ActivityHtChatDetailBindingImpl extends ActivityHtChatDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 17, and the casts in the private constructor must follow this same
        // numbering.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addGroupPer, 1);
        sViewsWithIds.put(R.id.addGroupPerLayout, 2);
        sViewsWithIds.put(R.id.blacklistContentLayout, 3);
        sViewsWithIds.put(R.id.chatDisturb, 4);
        sViewsWithIds.put(R.id.chatMsgTop, 5);
        sViewsWithIds.put(R.id.chatNav, 6);
        sViewsWithIds.put(R.id.chatNavLine, 7);
        sViewsWithIds.put(R.id.clearMsgRecord, 8);
        sViewsWithIds.put(R.id.contactHeader, 9);
        sViewsWithIds.put(R.id.headView, 10);
        sViewsWithIds.put(R.id.iv_head_name, 11);
        sViewsWithIds.put(R.id.pinMsgLayout, 12);
        sViewsWithIds.put(R.id.reportContentLayout, 13);
        sViewsWithIds.put(R.id.searchContentLayout, 14);
        sViewsWithIds.put(R.id.shareCardLayout, 15);
        sViewsWithIds.put(R.id.tv_mobile, 16);
        sViewsWithIds.put(R.id.tvShareCardTitle, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtChatDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root in slot 0 plus the 17 ids above. mapBindings fills each
        // slot with the view that carries the matching id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout; for example slot 4, chatDisturb, is
        // cast to SwitchCompat, and a mismatch throws ClassCastException during construction. The
        // 0 that comes first is the count of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (com.oa8000.libcore.views.NavigationBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.oa8000.libcore.views.CircleImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the layout root, which is not in sViewsWithIds, so it is kept in a private
        // field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then attaches this binding to the
        // root so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty after construction, so hasPendingBindings returns true until
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. This assignment replaces
                // the flags rather than adding a bit to them.
                mDirtyFlags = 0x4L;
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

    /**
     * Dispatches on the variable id. presenter and viewModel are cast to their declared types, so
     * an object of the wrong type throws ClassCastException; any other id returns false to report
     * that the variable is unknown.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.chat.chatPage.ui.HtChatDetailActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtChatDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.oa8000.chat.chatPage.ui.HtChatDetailActivity.Presenter Presenter) {
        // A null presenter is stored, but the method returns before touching any listener, so
        // listeners set from an earlier presenter stay attached.
        this.mPresenter = Presenter;
        if (Presenter == null) {
            return;
        }
        // Each lambda captures this Presenter argument rather than the field. A later setPresenter
        // call with a non-null presenter therefore replaces all ten listeners with ones bound to
        // the new presenter.
        headView.setOnClickListener(v -> Presenter.toContactDetail());
        addGroupPerLayout.setOnClickListener(v -> Presenter.addChatContact());
        chatDisturb.setOnClickListener(v -> Presenter.setNoDisturb());
        chatMsgTop.setOnClickListener(v -> Presenter.setOnTop());
        pinMsgLayout.setOnClickListener(v -> Presenter.showPinMessageList());
        searchContentLayout.setOnClickListener(v -> Presenter.lookupChatRecord());
        clearMsgRecord.setOnClickListener(v -> Presenter.cleanChatRecord());
        reportContentLayout.setOnClickListener(v -> Presenter.reportChat());
        blacklistContentLayout.setOnClickListener(v -> Presenter.addBlacklistChat());
        shareCardLayout.setOnClickListener(v -> Presenter.shareUser());
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatDetailVM ViewModel) {
        // Only stored: no dirty flag is set and no rebind is requested, because no expression
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field was registered (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag to zero; with no binding expressions there is no view to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

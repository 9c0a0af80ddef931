/*
 * Concrete binding for the image preview layout. It fills a five-slot bindings array: slot 0 is
 * the root RelativeLayout and slots 1 to 4 are the views with ids. Both variables are stored, but
 * no expression reads them, so executeBindings only clears the dirty flags. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the binding's own lock.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

public class ActivityChatImagePreviewBindingImpl extends ActivityChatImagePreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot indices follow this put order: navBar 1, imagePager 2, imageIndicator 3,
        // photoPosition 4.
        sViewsWithIds.put(R.id.navBar, 1);
        sViewsWithIds.put(R.id.imagePager, 2);
        sViewsWithIds.put(R.id.imageIndicator, 3);
        sViewsWithIds.put(R.id.photoPosition, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChatImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total slot count: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChatImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order rather than slot order. That is why
        // slot 3 (indicator) comes first, then 2, 1 and 4.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.CommonIndicatorView) bindings[3]
            , (org.lym.image.select.weight.FixViewPager) bindings[2]
            , (com.oa8000.libcore.views.NavigationBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The two variables use bits 0 and 1, so the "null" flag marking the whole layout
                // dirty is bit 2, 0x4L.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches presenter first, then viewModel. Any other id leaves variableSet false.
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.libcore.base.BaseViewModelMVVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity.Presenter Presenter) {
        // Sets no dirty flag and requests no rebind, since no binding expression reads the
        // presenter.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for the send-detail layout. It fills the views from a five-slot map, accepts
 * the single viewModel variable and tracks dirty flags. No view expression reads the view model,
 * so a rebind only clears the flags.
 */
package com.oa8000.information.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.vm.InformationBuiltVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public class ActivityInformationDetailSendBindingImpl extends ActivityInformationDetailSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for the four views that have ids; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.informationSend, 1);
        sViewsWithIds.put(R.id.greyStrip, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.informationSendFragment, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityInformationDetailSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInformationDetailSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: grey strip from slot 2, navigation
        // from 1, fragment container from 4 and line from 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (NavigationDetail) bindings[1]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks flag 1, the viewModel flag in the mapping below, as dirty and schedules a
                // rebind.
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
        // Only BR.viewModel is accepted, and any other id returns false. The value is cast, so
        // passing an object that is not an InformationBuiltVM throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((InformationBuiltVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InformationBuiltVM ViewModel) {
        // Only stores the reference; it neither sets a dirty flag nor calls requestRebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing just clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): viewModel
    flag mapping end*/
}

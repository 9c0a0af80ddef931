/*
 * Concrete binding for the picture detail fragment layout. It resolves the root LinearLayout and
 * seven views from eight slots and passes them up by field name. It keeps one dirty bit for
 * pending rebinds. The layout has no expressions, so the stored view model is never read and
 * executeBindings only clears the flag.
 */
package com.oa8000.information.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.vm.InformationPictureVM;
import com.oa8000.libcore.views.ScrollWebView;

public class FragmentInformationPictureDetailBindingImpl extends FragmentInformationPictureDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 and up; the constructor casts use the same slots.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.subject_name, 2);
        sViewsWithIds.put(R.id.sender_name, 3);
        sViewsWithIds.put(R.id.send_time, 4);
        sViewsWithIds.put(R.id.content_web, 5);
        sViewsWithIds.put(R.id.content_information, 6);
        sViewsWithIds.put(R.id.add_picture_view, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentInformationPictureDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root and 1 to 7 for the ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentInformationPictureDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the field order of the superclass, so the slots here are not in
        // sequence. For example, addPictureView is the first argument but takes bindings[7], and
        // scrollView is the fourth argument but takes bindings[1]. Reordering sViewsWithIds
        // without updating these indices would cast the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ScrollWebView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (ScrollView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag. setRootTag stores this binding on the root so later
        // lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used. It stays set, and hasPendingBindings stays true, until
                // executeBindings runs.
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
        // BR.viewModel is the only variable. Other ids return false, and a
        // non-InformationPictureVM value throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((InformationPictureVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InformationPictureVM ViewModel) {
        // The model is stored without requesting a rebind, because nothing in executeBindings
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

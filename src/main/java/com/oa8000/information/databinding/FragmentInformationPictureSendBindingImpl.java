/*
 * Concrete binding for the picture send fragment layout. It resolves the root LinearLayout and ten
 * views from eleven slots and passes them up in field-name order. It keeps one dirty bit that
 * marks a pending rebind. The layout has no expressions, so the stored view model is never read
 * and executeBindings only resets the flag.
 */
package com.oa8000.information.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.MyGridView;
import com.oa8000.libcore.views.richEditor.RichEditor;

public class FragmentInformationPictureSendBindingImpl extends FragmentInformationPictureSendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 and up; the constructor casts use the same slots.
        sViewsWithIds.put(R.id.information_scrollView, 1);
        sViewsWithIds.put(R.id.receiveClick, 2);
        sViewsWithIds.put(R.id.receivePerson, 3);
        sViewsWithIds.put(R.id.subjectContent, 4);
        sViewsWithIds.put(R.id.keywordContent, 5);
        sViewsWithIds.put(R.id.categoryClick, 6);
        sViewsWithIds.put(R.id.categoryMessage, 7);
        sViewsWithIds.put(R.id.attachmentClick, 8);
        sViewsWithIds.put(R.id.picture, 9);
        sViewsWithIds.put(R.id.contentMessage, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentInformationPictureSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root and 1 to 10 are the ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentInformationPictureSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's argument order, so slot numbers jump. For example,
        // attachmentClick is the first argument and takes bindings[8], while informationScrollView
        // is the fifth and takes bindings[1]. Any change to the slots above must be mirrored in
        // these indices and casts.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (RichEditor) bindings[10]
            , (ScrollView) bindings[1]
            , (EditText) bindings[5]
            , (MyGridView) bindings[9]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag. setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x2. hasPendingBindings reports true until executeBindings
                // writes 0.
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
        // Only BR.viewModel is handled. Other ids return false and leave the binding as it was.
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModelMVVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModelMVVM ViewModel) {
        // Stores the model only. No dirty bit is set, since the bindings read nothing from it.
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

/*
 * Concrete binding for activity_ht_office_list. It maps the layout's view ids to slots of an
 * array, passes the views found there to the parent constructor, and records whether a rebind is
 * pending in a single dirty-flag field. Construction ends with invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then only clears the flag, because no view
 * property depends on the view model.
 */
package com.oa8000.office.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityHtOfficeListBindingImpl extends ActivityHtOfficeListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and slot 0 is kept for the root. For
     * example, rv_list is mapped to 3, so the RecyclerView ends up in bindings[3] and becomes
     * rvList.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_navigation_layout, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.id_changetype, 4);
    }

    public ActivityHtOfficeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root plus the four mapped ids. mapBindings walks the tree
        // under root and fills the array before the private constructor receives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHtOfficeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (FloatBallForActivity) bindings[4]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        // The root RelativeLayout is found through its tag, which is cleared here once it has
        // served that purpose. setRootTag then stores this binding on the root view.
        this.commSimpleList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. The lock keeps this
                // write ordered with the read there and with the reset in executeBindings.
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
        // Accepts only the viewModel id. Any other id returns false, which tells the caller that
        // this layout declares no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((HtOfficeListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtOfficeListVM ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed: the constructor registers zero local fields.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

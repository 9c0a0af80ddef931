/*
 * Concrete binding for the detail form layout. It maps nine view ids to slots 1 to 9, casts them
 * into the parent's fields and keeps one dirty-flag word for a pending rebind. Since the layout
 * binds no expressions, executeBindings only clears that word. setViewModel stores the reference
 * and triggers nothing.
 */
package com.oa8000.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.libcore.views.NavigationBar;

public class ActivityHtMyOrganizeInfoBindingImpl extends ActivityHtMyOrganizeInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the ids listed here, from nav_bar at 1 to tv_send_btn at 9,
        // with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.org_apply_status, 2);
        sViewsWithIds.put(R.id.org_number_label, 3);
        sViewsWithIds.put(R.id.org_number_value, 4);
        sViewsWithIds.put(R.id.org_name_label, 5);
        sViewsWithIds.put(R.id.org_name_value, 6);
        sViewsWithIds.put(R.id.org_remark_layout, 7);
        sViewsWithIds.put(R.id.et_remark, 8);
        sViewsWithIds.put(R.id.tv_send_btn, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHtMyOrganizeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine ids. A smaller count would leave the higher
        // slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHtMyOrganizeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are ordered by the parent constructor's parameters. For example, et_remark
        // comes from slot 8 but goes first as etRemark, and org_name_label comes from slot 5 and
        // goes fourth.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (NavigationBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field and the root tag are set, so the pending state is raised on a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This nonzero value is what hasPendingBindings reports as pending until
                // executeBindings resets it.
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
        // Any other variable id returns false with no effect. A value that is not an
        // HtMyOrganizeVM throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((HtMyOrganizeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HtMyOrganizeVM ViewModel) {
        // Storing the view model marks nothing dirty, so setting it does not cause a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the entire bind pass, because no view is tied to a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the salary-detail view tree into an eleven-slot array, passes ten of the slots to the
 * parent binding type and keeps slot 0, the root LinearLayout, in a private field. After tagging
 * the root with this binding it calls invalidateAll, which requests a rebind. The later
 * executeBindings resets the dirty flags and writes nothing to the views. A HtSalaryDetailVM can
 * be attached through setViewModel or setVariable, and neither sets a dirty flag.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ActivityHtSalaryDetailBindingImpl extends ActivityHtSalaryDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives each id its array slot. For example, R.id.my_company is put at 8, so bindings[8]
        // becomes the myCompany argument of the private constructor.
        sViewsWithIds.put(R.id.topBg, 1);
        sViewsWithIds.put(R.id.salaryTop, 2);
        sViewsWithIds.put(R.id.salaryTopDate, 3);
        sViewsWithIds.put(R.id.headImageView, 4);
        sViewsWithIds.put(R.id.useruser, 5);
        sViewsWithIds.put(R.id.my_username, 6);
        sViewsWithIds.put(R.id.my_deptno, 7);
        sViewsWithIds.put(R.id.my_company, 8);
        sViewsWithIds.put(R.id.salaryDetail, 9);
        sViewsWithIds.put(R.id.salaryBottomTips, 10);
    }
    /**
     * Holds slot 0. It is kept here because the parent type has no field for the root layout.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityHtSalaryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root in slot 0 plus one for each of the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHtSalaryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order. The first
        // argument is bindings[4], the head image, and the last is bindings[5], useruser.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.HeadImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for BR.viewModel. For any other id it returns false and changes
        // nothing. A non-null value of another type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM ViewModel) {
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

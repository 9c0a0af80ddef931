/*
 * Binds the permission configuration screen's layout to its views and sends clicks on five
 * switches to a Presenter. The constructor maps the inflated view tree into an eight-slot array
 * and passes four of those views to the superclass. It keeps the remaining switches in its own
 * fields and builds five click listeners, each tagged with an id from 1 to 5. invalidateAll sets
 * flag 0x4, and the next executeBindings attaches those listeners. A later click reaches
 * _internalCallbackOnClick, which reads mPresenter at that moment and calls the matching switch
 * method. mDirtyFlags is the state that the setters, invalidateAll and executeBindings share, and
 * each of them reads or writes it while synchronized on this binding.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocPermissionMgVM;

public class ActivityHtDocumentPermissionConfigBindingImpl extends ActivityHtDocumentPermissionConfigBinding implements com.oa8000.document.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table lists views that are reached only by id: navBar goes to slot 6 and
        // onlyMgShareOrgOutLayout to slot 7. Slot 0 is the root and slots 1 to 5 are the switches
        // that receive listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 6);
        sViewsWithIds.put(R.id.onlyMgShareOrgOutLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView4;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityHtDocumentPermissionConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root at 0, the five switches at 1 to 5, and the two id-only
        // views at 6 and 7. The private constructor then reads the array that mapBindings fills,
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentPermissionConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tells ViewDataBinding that no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        // Clearing the tag on each bound view drops the marker that located it during mapBindings,
        // so the tag is free for other use.
        this.allowShareOrgOutSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.onlyMgShareOrgOutSwitch.setTag(null);
        // setRootTag ties the root view back to this binding so the binding can be found again
        // from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.oa8000.document.generated.callback.OnClickListener(this, 5);
        // Each listener is built with this binding as its Listener and with the id that
        // _internalCallbackOnClick switches on. The listeners are created once here and reused.
        mCallback3 = new com.oa8000.document.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.oa8000.document.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.oa8000.document.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.oa8000.document.generated.callback.OnClickListener(this, 2);
        // Only flag 0x4 leads executeBindings to attach the listeners, so this call is what wires
        // them on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. This plain assignment, rather than an OR,
                // narrows it to 0x4, the only bit executeBindings tests. Any non-zero value keeps
                // hasPendingBindings true until a pass clears it.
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
        // The method returns true only for the two ids this binding knows. For example,
        // BR.presenter casts and stores the Presenter, while any other id returns false and
        // changes nothing. A value of the wrong type for either id fails at the cast.
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HtDocPermissionMgVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter Presenter) {
        // This sets flag 0x1 and requests a rebind, but executeBindings acts only on 0x4. The new
        // presenter still takes effect because every click reads mPresenter at the moment it
        // happens.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HtDocPermissionMgVM ViewModel) {
        // The view model is stored without setting a flag or requesting a rebind, and
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock means a setter that runs during this
        // pass sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter presenter = mPresenter;

        // This is true after invalidateAll, including the pass that follows construction. A pass
        // with only 0x1 set, as after setPresenter, skips the block.
        if ((dirtyFlags & 0x4L) != 0) {

            // Slots are paired with callback ids as follows: slot 1 (allowShareOrgOutSwitch) gets
            // id 1, slot 2 (onlyMgShareOrgOutSwitch) gets id 2, and the switches in slots 3, 4 and
            // 5 get ids 3, 4 and 5.
            this.allowShareOrgOutSwitch.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.onlyMgShareOrgOutSwitch.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The method dispatches on the listener id. For example, a tap on the switch in slot 4
        // arrives with sourceId 4 and calls switchForbidApplyPermissionAnonymity. An id outside 1
        // to 5 matches no case, so nothing happens.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter presenter = mPresenter;



                // Every case makes this same check. A null presenter, as before setPresenter runs,
                // turns the tap into a no-op instead of a NullPointerException.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.switchForbidApplyPermissionOrg();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.switchForbidApplyPermissionFriend();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.switchForbidApplyPermissionAnonymity();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.switchAddTeamworker();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.oa8000.document.ui.HtDocumentPermissionConfigActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.switchAddOrgPermission();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}

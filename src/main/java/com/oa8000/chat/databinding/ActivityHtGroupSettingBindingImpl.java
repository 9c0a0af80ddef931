/*
 * Connects the group settings screen's view tree to its presenter: the constructor resolves 34
 * view slots through mapBindings, stores six click callbacks and schedules a first rebind. The
 * rebind pass, executeBindings, attaches those callbacks to six clickable rows and texts, but only
 * when the invalidate-all bit 0x4 is dirty. A click arrives in _internalCallbackOnClick with the
 * callback's id, which picks one Presenter method and calls it on whatever presenter is held at
 * that moment. The dirty-flag word mDirtyFlags is shared by the setters, invalidateAll and the
 * rebind pass, and it is read and written only under this object's lock.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.generated.callback.OnClickListener;

/**
 * Acts as the Listener for its own OnClickListener callbacks, so all six click routes end in this
 * object's _internalCallbackOnClick.
 */
public class ActivityHtGroupSettingBindingImpl extends ActivityHtGroupSettingBinding implements com.oa8000.chat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 1
     * to 6 are absent because those views are located by their binding tags, which the constructor
     * later clears. Slot 0 holds the root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices the private constructor reads; e.g. chatNav
        // goes to slot 7, which is cast to NavigationBar as the first view argument.
        sViewsWithIds.put(R.id.chatNav, 7);
        sViewsWithIds.put(R.id.ll_invite_confirm, 8);
        sViewsWithIds.put(R.id.switch_invite, 9);
        sViewsWithIds.put(R.id.ll_group_name_change, 10);
        sViewsWithIds.put(R.id.switch_group_name_change, 11);
        sViewsWithIds.put(R.id.ll_group_alt_all_change, 12);
        sViewsWithIds.put(R.id.switch_group_alt_all_change, 13);
        sViewsWithIds.put(R.id.ll_group_quit_group_change, 14);
        sViewsWithIds.put(R.id.switch_group_quit_group_change, 15);
        sViewsWithIds.put(R.id.ll_group_remove_member_change, 16);
        sViewsWithIds.put(R.id.switch_group_remove_member_change, 17);
        sViewsWithIds.put(R.id.ll_group_add_member_change, 18);
        sViewsWithIds.put(R.id.switch_group_add_member_change, 19);
        sViewsWithIds.put(R.id.ll_group_add_robot_change, 20);
        sViewsWithIds.put(R.id.switch_group_add_robot_change, 21);
        sViewsWithIds.put(R.id.ll_group_set_pin_change, 22);
        sViewsWithIds.put(R.id.switch_group_set_pin_change, 23);
        sViewsWithIds.put(R.id.ll_group_show_read_unread_change, 24);
        sViewsWithIds.put(R.id.switch_group_show_read_unread_change, 25);
        sViewsWithIds.put(R.id.ll_group_disable_add_change, 26);
        sViewsWithIds.put(R.id.switch_group_disable_add_change, 27);
        sViewsWithIds.put(R.id.ll_group_forbidden_send_file_change, 28);
        sViewsWithIds.put(R.id.switch_group_forbidden_send_file_change, 29);
        sViewsWithIds.put(R.id.ll_group_set_curtail_change, 30);
        sViewsWithIds.put(R.id.switch_group_set_curtail_change, 31);
        sViewsWithIds.put(R.id.ll_group_quit_delete_msg_layout, 32);
        sViewsWithIds.put(R.id.switch_group_quit_delete_msg_change, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The six callbacks are built once in the constructor with ids 1 to 6, and each id selects a
     * case in _internalCallbackOnClick; e.g. mCallback35 has id 5 and ends in groupWebhookRobot.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback35;
    @NonNull
    private final android.view.View.OnClickListener mCallback33;
    @NonNull
    private final android.view.View.OnClickListener mCallback36;
    @NonNull
    private final android.view.View.OnClickListener mCallback34;
    @NonNull
    private final android.view.View.OnClickListener mCallback32;
    @NonNull
    private final android.view.View.OnClickListener mCallback31;

    /**
     * Sizes the bindings array at 34, so indices 0 to 33 cover the root, the six tagged views and
     * the 27 ids in sViewsWithIds.
     */
    public ActivityHtGroupSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityHtGroupSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order exactly, since each
        // argument is matched by position. The 0 is the number of observable fields this binding
        // tracks.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.NavigationBar) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the tagged views and the root; setRootTag
        // then links the root view back to this binding.
        this.llInviteApplyLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGroupHistoryRecord.setTag(null);
        this.tvGroupManagerLayout.setTag(null);
        this.tvGroupMasterChange.setTag(null);
        this.tvGroupMute.setTag(null);
        this.tvGroupWebhookRobot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 3);
        mCallback36 = new OnClickListener(this, 6);
        mCallback34 = new OnClickListener(this, 4);
        mCallback32 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 1);
        // Replaces the field initializer's all-ones value with 0x4, so the first executeBindings
        // pass attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x4 is set, which is the bit executeBindings checks before wiring the
        // listeners. requestRebind schedules that pass rather than running it on the spot.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains, that is from a setter or invalidateAll until
        // executeBindings clears the word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id. An unknown id returns false, while a value of the wrong type
     * for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtGroupSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, sets dirty bit 0x1 and requests a rebind. Because the click handlers
     * read mPresenter at click time, a new or null presenter takes effect on the next click
     * without rewiring any listeners.
     */
    public void setPresenter(@Nullable com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Only stores the view model. It sets no dirty bit, sends no notification and requests no
     * rebind, so nothing on screen reacts to this call.
     */
    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupSettingVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * With no observable fields registered, there is no field id to match, and every change report
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the dirty bits and clears them under the lock. A setter that
            // runs during this pass marks the word again and triggers a later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
        // Listeners are attached only on a full invalidation. After the constructor the flags are
        // 0x4 and this block runs; a later setPresenter alone yields 0x1 and skips it, leaving the
        // existing listeners in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llInviteApplyLayout.setOnClickListener(mCallback31);
            this.tvGroupHistoryRecord.setOnClickListener(mCallback33);
            this.tvGroupManagerLayout.setOnClickListener(mCallback32);
            this.tvGroupMasterChange.setOnClickListener(mCallback36);
            this.tvGroupMute.setOnClickListener(mCallback34);
            this.tvGroupWebhookRobot.setOnClickListener(mCallback35);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to OnClickListener in the constructor: 1 is the invite apply
        // row, 2 the manager text, 3 history record, 4 mute, 5 webhook robot and 6 master change.
        // Any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // Each case copies mPresenter into a local once, so the null check and the call
                // see the same reference. A click that comes before setPresenter, or after the
                // presenter is set to null, is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.groupInviteApply();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.groupAdmin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.groupHistoryChatRecords();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.groupMute();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.groupWebhookRobot();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter
                com.oa8000.chat.chatPage.ui.HtGroupSettingActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.groupMasterChange();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

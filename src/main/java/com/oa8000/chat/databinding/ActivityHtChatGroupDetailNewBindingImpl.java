/*
 * Binds the group chat detail layout's views and routes taps on fifteen clickable rows to the
 * activity's presenter. Construction maps the view tree into 49 slots, fills the parent's view
 * fields, creates one click callback per id 1 to 15 and calls invalidateAll. The first binding
 * pass then attaches each callback to the view in the slot with the same number. A tap goes
 * through the callback's id into _internalCallbackOnClick, which reads the current presenter and
 * calls one of its methods, doing nothing if the presenter is null. mDirtyFlags, guarded by
 * synchronizing on this, is the state shared between the setters, invalidateAll and
 * executeBindings.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

/**
 * Implementing the callback Listener interface lets each callback OnClickListener hand its fixed
 * id back to _internalCallbackOnClick on this instance.
 */
public class ActivityHtChatGroupDetailNewBindingImpl extends ActivityHtChatGroupDetailNewBinding implements com.oa8000.chat.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts needing their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array; slots 16 to 48 are found this
     * way, while slots 0 to 15 are found through the tags on bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id chatNav lands in slot 16, which the constructor casts to
        // NavigationBar and passes as the chatNav argument.
        sViewsWithIds.put(R.id.chatNav, 16);
        sViewsWithIds.put(R.id.parentScrollWebView, 17);
        sViewsWithIds.put(R.id.group_name_top, 18);
        sViewsWithIds.put(R.id.group_right_arrow_top, 19);
        sViewsWithIds.put(R.id.group_headimg_list, 20);
        sViewsWithIds.put(R.id.group_name_title, 21);
        sViewsWithIds.put(R.id.group_name, 22);
        sViewsWithIds.put(R.id.groupTypeLayout, 23);
        sViewsWithIds.put(R.id.groupTypeIcon, 24);
        sViewsWithIds.put(R.id.groupTypeBigIcon, 25);
        sViewsWithIds.put(R.id.right_to_group_name, 26);
        sViewsWithIds.put(R.id.group_notice_title, 27);
        sViewsWithIds.put(R.id.group_notice, 28);
        sViewsWithIds.put(R.id.right_to_group_notice, 29);
        sViewsWithIds.put(R.id.group_notice_content, 30);
        sViewsWithIds.put(R.id.group_qr_title, 31);
        sViewsWithIds.put(R.id.right_to_group_qr_icon, 32);
        sViewsWithIds.put(R.id.right_to_group_qr, 33);
        sViewsWithIds.put(R.id.group_contro_title, 34);
        sViewsWithIds.put(R.id.right_to_group_contro, 35);
        sViewsWithIds.put(R.id.tv_mobile, 36);
        sViewsWithIds.put(R.id.msgNotNotice, 37);
        sViewsWithIds.put(R.id.tv_fold, 38);
        sViewsWithIds.put(R.id.msgFoldGroup, 39);
        sViewsWithIds.put(R.id.tv_on_top, 40);
        sViewsWithIds.put(R.id.makeMsgTop, 41);
        sViewsWithIds.put(R.id.group_my_nickname, 42);
        sViewsWithIds.put(R.id.right_to_group_my_nickname, 43);
        sViewsWithIds.put(R.id.ll_group_show_other_nickname_change, 44);
        sViewsWithIds.put(R.id.switch_show_other_nickname_change, 45);
        sViewsWithIds.put(R.id.group_robot_num, 46);
        sViewsWithIds.put(R.id.groupRobotShowList, 47);
        sViewsWithIds.put(R.id.groupRobotShowLayout, 48);
    }
    /**
     * Root LinearLayout from slot 0; kept private because no public field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each callback field is created once in the constructor with the id matching its name, and
     * the fields stay fixed even when the presenter changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding pass can run.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and returns an array of 49 entries, one per slot 0 to
     * 48, that the private constructor unpacks.
     */
    public ActivityHtChatGroupDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatGroupDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this layout observes nothing; onFieldChange therefore
        // never has a field to handle.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.NavigationBar) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (com.oa8000.libcore.views.GroupHeadCornerView) bindings[2]
            , (com.oa8000.libcore.views.MyScrollGrideView) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[45]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[40]
            );
        // Slots 1 to 15 and the root were located by their layout tags; clearing each tag once
        // mapped leaves getTag() free and null for other code.
        this.clearMsgRecord.setTag(null);
        this.deleteGroup.setTag(null);
        this.disbandGroup.setTag(null);
        this.groupControLayout.setTag(null);
        this.groupHeadimgIconTop.setTag(null);
        this.groupNameClick.setTag(null);
        this.groupNoticeClick.setTag(null);
        this.groupQrLayout.setTag(null);
        this.groupRobotLayout.setTag(null);
        this.groupShowMoreMember.setTag(null);
        this.llGroupLayoutTop.setTag(null);
        this.llGroupMyNicknameLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinMsgLayout.setTag(null);
        this.reportContentLayout.setTag(null);
        this.searchContentLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.oa8000.chat.generated.callback.OnClickListener(this, 15);
        mCallback11 = new com.oa8000.chat.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.oa8000.chat.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.oa8000.chat.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.oa8000.chat.generated.callback.OnClickListener(this, 12);
        mCallback9 = new com.oa8000.chat.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.oa8000.chat.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.oa8000.chat.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.oa8000.chat.generated.callback.OnClickListener(this, 13);
        mCallback8 = new com.oa8000.chat.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.oa8000.chat.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.oa8000.chat.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.oa8000.chat.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.oa8000.chat.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.oa8000.chat.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass, which is the one that attaches all fifteen click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in, which drops a pending 0x1; nothing is lost
                // because executeBindings acts only on 0x4 and the presenter is read at click
                // time.
                mDirtyFlags = 0x4L;
        }
        // Rebinding is deferred rather than run here, so several invalidations before the next
        // frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers means a flag set on another thread is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers set a variable by BR id; the cast throws ClassCastException if the object does
     * not fit the id's type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, notifies observers of BR.presenter and requests a rebind, yet the resulting
     * pass changes no view because only bit 0x4 is acted on; the new presenter takes effect on the
     * next tap.
     */
    public void setPresenter(@Nullable com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit, no notification and no rebind, which matches
     * executeBindings never reading mViewModel.
     */
    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always returns false, since no observable fields were registered and no field change can
     * require rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so that a setter running during this pass
        // marks a fresh bit and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity.Presenter presenter = mPresenter;
        // Only the invalidateAll bit attaches listeners, so they are set on the first pass and
        // after each later invalidateAll, and left alone when only the presenter bit is set.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearMsgRecord.setOnClickListener(mCallback12);
            this.deleteGroup.setOnClickListener(mCallback14);
            this.disbandGroup.setOnClickListener(mCallback15);
            this.groupControLayout.setOnClickListener(mCallback7);
            this.groupHeadimgIconTop.setOnClickListener(mCallback2);
            this.groupNameClick.setOnClickListener(mCallback4);
            this.groupNoticeClick.setOnClickListener(mCallback5);
            this.groupQrLayout.setOnClickListener(mCallback6);
            this.groupRobotLayout.setOnClickListener(mCallback11);
            this.groupShowMoreMember.setOnClickListener(mCallback3);
            this.llGroupLayoutTop.setOnClickListener(mCallback1);
            this.llGroupMyNicknameLayout.setOnClickListener(mCallback10);
            this.pinMsgLayout.setOnClickListener(mCallback8);
            this.reportContentLayout.setOnClickListener(mCallback13);
            this.searchContentLayout.setOnClickListener(mCallback9);
        }
    }
    /**
     * Reads mPresenter once into a local, so one tap uses a single presenter even if another
     * thread replaces it meanwhile; with a null presenter every case is a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity.Presenter presenter = mPresenter;



        // sourceId is always one of the ids 1 to 15 given to the callbacks; any other value
        // matches no case and the method returns having done nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 1: tap on llGroupLayoutTop.
                    presenter.groupHeadImageUpdate();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 2: tap on groupHeadimgIconTop.
                    presenter.groupHeadImageShow();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 3: tap on groupShowMoreMember.
                    presenter.showAllMember();
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 4: tap on groupNameClick.
                    presenter.groupNameChange();
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 5: tap on groupNoticeClick.
                    presenter.groupAnnouncement();
                }
                break;
            }
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 6: tap on groupQrLayout.
                    presenter.groupQrJoin();
                }
                break;
            }
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 7: tap on groupControLayout.
                    presenter.groupSetting();
                }
                break;
            }
            case 8: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 8: tap on pinMsgLayout.
                    presenter.showPinMessageList();
                }
                break;
            }
            case 9: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 9: tap on searchContentLayout.
                    presenter.lookupChatRecord();
                }
                break;
            }
            case 10: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 10: tap on llGroupMyNicknameLayout.
                    presenter.groupMyNickname();
                }
                break;
            }
            case 11: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 11: tap on groupRobotLayout.
                    presenter.groupRobotSetting();
                }
                break;
            }
            case 12: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 12: tap on clearMsgRecord.
                    presenter.cleanChatRecord();
                }
                break;
            }
            case 13: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 13: tap on reportContentLayout.
                    presenter.reportChat();
                }
                break;
            }
            case 14: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 14: tap on the deleteGroup view calls quitGroup.
                    presenter.quitGroup();
                }
                break;
            }
            case 15: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Id 15: tap on disbandGroup.
                    presenter.dissolutionGroup();
                }
                break;
            }
        }
    }

}

/*
 * Implements the group-detail binding: it maps the view tree into a 25-slot array, hands each view
 * to the base class, and connects ten clickable views to numbered click callbacks that forward to
 * matching presenter methods. A long of dirty bits records pending work: invalidateAll sets the
 * listener bit and setPresenter sets the presenter bit. executeBindings takes and clears those
 * bits, and it attaches the listeners only when the listener bit was set. The callbacks read
 * mPresenter at the moment of the click, so a presenter set after the first pass takes effect
 * without the listeners being attached again. The view model is stored, but no view depends on it.
 */
package com.oa8000.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.chat.generated.callback.OnClickListener;

public class ActivityHtChatGroupDetailBindingImpl extends ActivityHtChatGroupDetailBinding implements com.oa8000.chat.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 11 to 24. Slots 0 to 10 are absent from this table; they are
     * the views whose tags the constructor clears after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the private constructor reads, e.g. chatNav
        // is put in slot 11 and read as bindings[11].
        sViewsWithIds.put(R.id.chatNav, 11);
        sViewsWithIds.put(R.id.parentScrollWebView, 12);
        sViewsWithIds.put(R.id.group_headimg_list, 13);
        sViewsWithIds.put(R.id.group_name_title, 14);
        sViewsWithIds.put(R.id.right_to_group_name, 15);
        sViewsWithIds.put(R.id.group_name, 16);
        sViewsWithIds.put(R.id.group_notice_title, 17);
        sViewsWithIds.put(R.id.group_notice, 18);
        sViewsWithIds.put(R.id.right_to_group_notice, 19);
        sViewsWithIds.put(R.id.group_notice_content, 20);
        sViewsWithIds.put(R.id.group_contro_title, 21);
        sViewsWithIds.put(R.id.right_to_group_contro, 22);
        sViewsWithIds.put(R.id.tv_mobile, 23);
        sViewsWithIds.put(R.id.report_content_layout_line, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListener mCallback39;
    /**
     * Each callback is created once in the constructor with a source id, and the number in the
     * field name is 36 more than that id: mCallback37 carries id 1 and mCallback46 carries id 10.
     */
    private OnClickListener mCallback37;
    private OnClickListener mCallback45;
    private OnClickListener mCallback43;
    private OnClickListener mCallback42;
    private OnClickListener mCallback40;
    private OnClickListener mCallback38;
    private OnClickListener mCallback46;
    private OnClickListener mCallback44;
    private OnClickListener mCallback41;

    public ActivityHtChatGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, one more than the highest index 24 used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityHtChatGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor; for example bindings[8] becomes
        // clearMsgRecord and bindings[1] becomes groupNameClick. The 0 matches onFieldChange,
        // which never reports a change.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.NavigationBar) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (com.oa8000.libcore.views.MyScrollGrideView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[23]
            );
        // These views were found through their layout tags, and resetting the tags after mapping
        // leaves getTag null for other code.
        this.clearMsgRecord.setTag(null);
        this.deleteGroup.setTag(null);
        this.disbandGroup.setTag(null);
        this.groupControLayout.setTag(null);
        this.groupNameClick.setTag(null);
        this.groupNoticeClick.setTag(null);
        this.makeMsgTop.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgNotNotice.setTag(null);
        this.reportContentLayout.setTag(null);
        this.searchContentLayout.setTag(null);
        // Stores this binding on the root view, so the library can return the existing binding for
        // that root instead of mapping it again.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        // The callbacks must exist before invalidateAll, because the pass it schedules attaches
        // them to the views.
        mCallback37 = new OnClickListener(this, 1);
        mCallback45 = new OnClickListener(this, 9);
        mCallback43 = new OnClickListener(this, 7);
        mCallback42 = new OnClickListener(this, 6);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        mCallback46 = new OnClickListener(this, 10);
        mCallback44 = new OnClickListener(this, 8);
        mCallback41 = new OnClickListener(this, 5);
        // Schedules the first pass, in which the listener bit is set and the ten listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value and any
                // presenter bit, leaving only 0x4; the presenter bit causes no view work in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set. This layout has no child bindings, so there is
        // nothing further to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than presenter or viewModel. A value of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HtChatGroupDetailActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HtChatGroupDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable HtChatGroupDetailActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses, so a concurrent pass
            // either sees the bit or leaves it set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // After this call alone the pass sees dirtyFlags equal to 0x1, skips the 0x4 block and
        // updates no view; the new presenter is used because each click reads mPresenter directly.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HtChatGroupDetailVM ViewModel) {
        // No dirty bit, no notifyPropertyChanged and no rebind follow, so observers of the binding
        // are not told of the change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A setter that runs during the
        // pass marks a new bit, which the next pass picks up instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
        // True only after invalidateAll. For example, if setPresenter runs after the first pass,
        // dirtyFlags is 0x1, 0x1 & 0x4 is 0, and the listeners are not attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearMsgRecord.setOnClickListener(mCallback44);
            this.deleteGroup.setOnClickListener(mCallback45);
            this.disbandGroup.setOnClickListener(mCallback46);
            this.groupControLayout.setOnClickListener(mCallback39);
            this.groupNameClick.setOnClickListener(mCallback37);
            this.groupNoticeClick.setOnClickListener(mCallback38);
            this.makeMsgTop.setOnClickListener(mCallback42);
            this.msgNotNotice.setOnClickListener(mCallback41);
            this.reportContentLayout.setOnClickListener(mCallback43);
            this.searchContentLayout.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback when it was created. Each case reads mPresenter
        // once and does nothing if it is null, so clicks made before setPresenter are dropped. An
        // unknown id matches no case.
        switch(sourceId) {
            // Id 3 comes from groupControLayout.
            case 3: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.groupSetting();
                }
                break;
            }
            // Id 1 comes from groupNameClick.
            case 1: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.groupNameChange();
                }
                break;
            }
            // Id 9 comes from the deleteGroup row, which calls quitGroup.
            case 9: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.quitGroup();
                }
                break;
            }
            // Id 7 comes from reportContentLayout.
            case 7: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.reportChat();
                }
                break;
            }
            // Id 6 comes from the makeMsgTop switch. A CompoundButton toggles itself before it
            // calls its click listener, so setOnTop runs with the checked state already flipped.
            case 6: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.setOnTop();
                }
                break;
            }
            // Id 4 comes from searchContentLayout.
            case 4: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.lookupChatRecord();
                }
                break;
            }
            // Id 2 comes from groupNoticeClick.
            case 2: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.groupAnnouncement();
                }
                break;
            }
            // Id 10 comes from the disbandGroup row.
            case 10: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.dissolutionGroup();
                }
                break;
            }
            // Id 8 comes from the clearMsgRecord row.
            case 8: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.cleanChatRecord();
                }
                break;
            }
            // Id 5 comes from the msgNotNotice switch. As with makeMsgTop, the switch is already
            // toggled when setNoDisturb runs.
            case 5: {
                // localize variables for thread safety
                com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.setNoDisturb();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 2 (0x4L): listeners
    flag mapping end*/
}

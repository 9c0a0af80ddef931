/*
 * Pushes fields of the EmailDetailBean held in viewModel.emailEntity into the detail screen's
 * views, and copies edits in six text views back into that bean. Three dirty bits coordinate the
 * work. Bit 0x1 is set when the observed LiveData emits, bit 0x2 when a new view model is set, and
 * bit 0x4 on full invalidation. executeBindings snapshots and clears these bits, re-registers the
 * LiveData, and then reads the bean and sets texts and visibilities whenever any bit is set. It
 * attaches the inverse-binding text watchers only when bit 0x4 is set. The watchers read
 * mViewModel when they fire, so they always write into the model current at that moment.
 */
package com.oa8000.email.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oa8000.email.BR;
import com.oa8000.email.R;
import com.oa8000.email.bean.EmailDetailBean;
import com.oa8000.email.vm.EmailDetailVM;
import com.oa8000.libcore.event.SingleLiveEvent;

public class ActivityEmailDetailBindingImpl extends ActivityEmailDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Views bound by
     * expressions, in slots 1 to 9, are found by their layout tags rather than by id, and slot 0
     * is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id email_detail_nav lands in slot 10, which the private
        // constructor casts to NavigationDetail and passes as emailDetailNav.
        sViewsWithIds.put(R.id.email_detail_nav, 10);
        sViewsWithIds.put(R.id.greyStrip, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.mail_detail_fragment_subject_t, 13);
        sViewsWithIds.put(R.id.mail_detail_fragment_sender_t, 14);
        sViewsWithIds.put(R.id.mail_built_fragment_detail, 15);
        sViewsWithIds.put(R.id.mail_built_fragment_hideContent, 16);
        sViewsWithIds.put(R.id.mail_detail_fragment_receive_t, 17);
        sViewsWithIds.put(R.id.mail_detail_fragment_cc_t, 18);
        sViewsWithIds.put(R.id.mail_detail_fragment_bcc_t, 19);
        sViewsWithIds.put(R.id.mail_detail_fragment_time_t, 20);
        sViewsWithIds.put(R.id.mail_detail_fragment_contentInternalMail, 21);
        sViewsWithIds.put(R.id.mail_built_fragment_attachment, 22);
        sViewsWithIds.put(R.id.mail_built_fragment_quickReply_part, 23);
        sViewsWithIds.put(R.id.mail_detail_fragment_quick_reply, 24);
        sViewsWithIds.put(R.id.mail_built_fragment_quicklypart, 25);
        sViewsWithIds.put(R.id.mail_built_fragment_send, 26);
        sViewsWithIds.put(R.id.mail_built_fragment_cancel, 27);
        sViewsWithIds.put(R.id.ll_bottom, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener ccNameandroidTextAttrChanged = new InverseBindingListener() {
        // Fires whenever ccName's text changes, including when executeBindings itself sets the
        // text. It copies the current text into the bean's ccName.
        @Override
        public void onChange() {
            // write the edited text back to viewModel.emailEntity.getValue().ccName
            String text = TextViewBindingAdapter.getTextString(ccName);
            // Each link in the chain (view model, LiveData, current bean) is checked. If any is
            // null, the edit is dropped rather than throwing.
            EmailDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                SingleLiveEvent<EmailDetailBean> emailEntity = viewModel.emailEntity;
                if (emailEntity != null) {
                    EmailDetailBean value = emailEntity.getValue();
                    if (value != null) {
                        // Only the bean is changed. The LiveData does not emit here, so this
                        // binding does not rebind because of the write-back.
                        value.setCcName(text);
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern as the ccName listener, copying mailBuiltFragmentSenderName's text
     * into the bean's senderName.
     */
    private InverseBindingListener mailBuiltFragmentSenderNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to viewModel.emailEntity.getValue().senderName
            String text = TextViewBindingAdapter.getTextString(mailBuiltFragmentSenderName);
            EmailDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                SingleLiveEvent<EmailDetailBean> emailEntity = viewModel.emailEntity;
                if (emailEntity != null) {
                    EmailDetailBean value = emailEntity.getValue();
                    if (value != null) {
                        value.setSenderName(text);
                    }
                }
            }
        }
    };
    /**
     * Copies the subject view's text into the bean's msgTitle. The write is dropped when no bean
     * is present.
     */
    private InverseBindingListener mailBuiltFragmentSubjectNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to viewModel.emailEntity.getValue().msgTitle
            String text = TextViewBindingAdapter.getTextString(mailBuiltFragmentSubjectName);
            EmailDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                SingleLiveEvent<EmailDetailBean> emailEntity = viewModel.emailEntity;
                if (emailEntity != null) {
                    EmailDetailBean value = emailEntity.getValue();
                    if (value != null) {
                        value.setMsgTitle(text);
                    }
                }
            }
        }
    };
    /**
     * Copies mailDetailFragmentBccName's text into the bean's bccName, following the same null
     * checks.
     */
    private InverseBindingListener mailDetailFragmentBccNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to viewModel.emailEntity.getValue().bccName
            String text = TextViewBindingAdapter.getTextString(mailDetailFragmentBccName);
            EmailDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                SingleLiveEvent<EmailDetailBean> emailEntity = viewModel.emailEntity;
                if (emailEntity != null) {
                    EmailDetailBean value = emailEntity.getValue();
                    if (value != null) {
                        value.setBccName(text);
                    }
                }
            }
        }
    };
    /**
     * Copies receiveName's text into the bean's receiverName.
     */
    private InverseBindingListener receiveNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to viewModel.emailEntity.getValue().receiverName
            String text = TextViewBindingAdapter.getTextString(receiveName);
            EmailDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                SingleLiveEvent<EmailDetailBean> emailEntity = viewModel.emailEntity;
                if (emailEntity != null) {
                    EmailDetailBean value = emailEntity.getValue();
                    if (value != null) {
                        value.setReceiverName(text);
                    }
                }
            }
        }
    };
    /**
     * Copies timeDate's text into the bean's timeDate. This is the last of the six inverse
     * listeners that the 0x4 pass attaches.
     */
    private InverseBindingListener timeDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to viewModel.emailEntity.getValue().timeDate
            String text = TextViewBindingAdapter.getTextString(timeDate);
            EmailDetailVM viewModel = mViewModel;
            if (viewModel != null) {
                SingleLiveEvent<EmailDetailBean> emailEntity = viewModel.emailEntity;
                if (emailEntity != null) {
                    EmailDetailBean value = emailEntity.getValue();
                    if (value != null) {
                        value.setTimeDate(text);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root into an array of 29 slots (indices 0 to 28). It
     * uses sViewsWithIds for views found by id and layout tags for bound views.
     */
    public ActivityEmailDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because emailEntity, registered as field 0, is the only
     * observable this binding tracks. The casts follow the base constructor's parameter order, so
     * for example bindings[6] becomes ccName and bindings[2] becomes important.
     */
    private ActivityEmailDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[21]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // These views carried tags that mapBindings used to find them. Clearing the tags frees
        // them for other uses.
        this.ccName.setTag(null);
        this.important.setTag(null);
        this.mailBuiltFragmentCcpart.setTag(null);
        this.mailBuiltFragmentSenderName.setTag(null);
        this.mailBuiltFragmentSubjectName.setTag(null);
        this.mailDetailFragmentBccName.setTag(null);
        this.mailDetailFragmentBccpart.setTag(null);
        // The root LinearLayout is kept only so its tag can be cleared. No binding writes to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.receiveName.setTag(null);
        this.timeDate.setTag(null);
        // Tags the root with this binding, so DataBindingUtil can find the binding from the view
        // later.
        setRootTag(root);
        // Ensures the first frame gets a full bind, including attaching the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed. Bit 0x4 alone is enough, because it passes both
                // the 0x7 value check and the 0x4 watcher check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later frame rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit means a rebind has been requested but executeBindings has not
        // yet consumed it.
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
        // viewModel is the only variable this layout declares. Any other id returns false, so
        // generic callers can tell the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.email.vm.EmailDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.email.vm.EmailDetailVM ViewModel) {
        // The field is written before the dirty bit is set, so the scheduled rebind reads the new
        // model. Setting null is allowed and later clears the bound views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's viewModel property know it changed.
        notifyPropertyChanged(BR.viewModel);
        // Only bit 0x2 is added, so the next executeBindings refreshes values but does not attach
        // the text watchers again.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the emailEntity LiveData registered in executeBindings. Changes
        // reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailEntity((com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.email.bean.EmailDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailEntity(com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.email.bean.EmailDetailBean> ViewModelEmailEntity, int fieldId) {
        // A change to the LiveData's value is reported with BR._all. Only that id marks bit 0x1
        // and returns true to trigger a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared together under the lock. A change that arrives mid-bind
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model, the LiveData or the bean is null. Texts then become
        // null, and visibilities become 0, which is View.VISIBLE.
        java.lang.String viewModelEmailEntityGetValueBccName = null;
        int viewModelEmailEntityGetValueVisibilityCc = 0;
        java.lang.String viewModelEmailEntityGetValueCcName = null;
        java.lang.String viewModelEmailEntityGetValueSenderName = null;
        int viewModelEmailEntityGetValueVisibilityImportant = 0;
        com.oa8000.email.vm.EmailDetailVM viewModel = mViewModel;
        java.lang.String viewModelEmailEntityGetValueReceiverName = null;
        java.lang.String viewModelEmailEntityGetValueTimeDate = null;
        com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.email.bean.EmailDetailBean> viewModelEmailEntity = null;
        java.lang.String viewModelEmailEntityGetValueMsgTitle = null;
        int viewModelEmailEntityGetValueVisibilityBcc = 0;
        com.oa8000.email.bean.EmailDetailBean viewModelEmailEntityGetValue = null;

        // Bits 0x1, 0x2 and 0x4 all lead to re-reading the model. For example, after setViewModel
        // the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailEntity
                    viewModelEmailEntity = viewModel.emailEntity;
                }
                // This runs even when viewModelEmailEntity is null. Registering null drops any
                // earlier LiveData, so a replaced or cleared model stops driving this binding.
                // LiveData is only observed once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelEmailEntity);


                if (viewModelEmailEntity != null) {
                    // read viewModel.emailEntity.getValue()
                    viewModelEmailEntityGetValue = viewModelEmailEntity.getValue();
                }


                // All nine bean values are read in one pass, so the views below always show a
                // single consistent bean.
                if (viewModelEmailEntityGetValue != null) {
                    // read viewModel.emailEntity.getValue().getBccName()
                    viewModelEmailEntityGetValueBccName = viewModelEmailEntityGetValue.getBccName();
                    // read viewModel.emailEntity.getValue().getVisibilityCc()
                    viewModelEmailEntityGetValueVisibilityCc = viewModelEmailEntityGetValue.getVisibilityCc();
                    // read viewModel.emailEntity.getValue().getVisibilityBcc()
                    viewModelEmailEntityGetValueVisibilityBcc = viewModelEmailEntityGetValue.getVisibilityBcc();
                    // read viewModel.emailEntity.getValue().getCcName()
                    viewModelEmailEntityGetValueCcName = viewModelEmailEntityGetValue.getCcName();
                    // read viewModel.emailEntity.getValue().getSenderName()
                    viewModelEmailEntityGetValueSenderName = viewModelEmailEntityGetValue.getSenderName();
                    // read viewModel.emailEntity.getValue().getVisibilityImportant()
                    viewModelEmailEntityGetValueVisibilityImportant = viewModelEmailEntityGetValue.getVisibilityImportant();
                    // read viewModel.emailEntity.getValue().getReceiverName()
                    viewModelEmailEntityGetValueReceiverName = viewModelEmailEntityGetValue.getReceiverName();
                    // read viewModel.emailEntity.getValue().getTimeDate()
                    viewModelEmailEntityGetValueTimeDate = viewModelEmailEntityGetValue.getTimeDate();
                    // read viewModel.emailEntity.getValue().getMsgTitle()
                    viewModelEmailEntityGetValueMsgTitle = viewModelEmailEntityGetValue.getMsgTitle();
                }
        }
        // The visibility getters are passed straight to setVisibility, so the bean must return a
        // View visibility constant.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ccName, viewModelEmailEntityGetValueCcName);
            this.important.setVisibility(viewModelEmailEntityGetValueVisibilityImportant);
            this.mailBuiltFragmentCcpart.setVisibility(viewModelEmailEntityGetValueVisibilityCc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailBuiltFragmentSenderName, viewModelEmailEntityGetValueSenderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailBuiltFragmentSubjectName, viewModelEmailEntityGetValueMsgTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailDetailFragmentBccName, viewModelEmailEntityGetValueBccName);
            this.mailDetailFragmentBccpart.setVisibility(viewModelEmailEntityGetValueVisibilityBcc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveName, viewModelEmailEntityGetValueReceiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeDate, viewModelEmailEntityGetValueTimeDate);
        }
        // Only the full invalidation from the constructor, or a later invalidateAll call, sets
        // 0x4. A model or LiveData change alone never re-attaches the watchers.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ccName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ccNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailBuiltFragmentSenderName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailBuiltFragmentSenderNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailBuiltFragmentSubjectName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailBuiltFragmentSubjectNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailDetailFragmentBccName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailDetailFragmentBccNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiveName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receiveNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, timeDateandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emailEntity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

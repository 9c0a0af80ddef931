/*
 * Binds the email compose screen's layout to an EmailSendVM and an EmailSendActivity.Presenter, in
 * both directions. Setters and the observed emailEntity LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, copies the current
 * EmailEntity's subject, receiver, sender, cc, bcc and send-time text plus two switch states into
 * the views, and on a full invalidation also installs click listeners and change watchers. Clicks
 * on seven views return through _internalCallbackOnClick by numeric id and are forwarded to the
 * presenter. Edits to the text fields and switches are written straight into the current
 * EmailEntity by the InverseBindingListener fields.
 */
package com.oa8000.email.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.oa8000.email.BR;
import com.oa8000.email.R;

/**
 * Implements the callback Listener so the seven OnClickListener instances built in the constructor
 * can report clicks back here with their fixed id; the view fields such as mailSubject and
 * mailReceiver are handed to the superclass constructor below.
 */
public class ActivityEmailSendBindingImpl extends ActivityEmailSendBinding implements com.oa8000.email.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no other binding layouts, so mapBindings has nothing
     * to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry only an id, with no bound expression, are found through this map of view id
     * to slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 16 to 41 follow the tagged views in slots 0 to 15, so together they fill the 42
        // slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navBar, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.line_subject, 18);
        sViewsWithIds.put(R.id.mailSubjectTitle, 19);
        sViewsWithIds.put(R.id.mailReceiverTitle, 20);
        sViewsWithIds.put(R.id.mailSenderTitle, 21);
        sViewsWithIds.put(R.id.mailSenderLine, 22);
        sViewsWithIds.put(R.id.lineMailCopyWrapper, 23);
        sViewsWithIds.put(R.id.mailCcTitle, 24);
        sViewsWithIds.put(R.id.mailBccTitle, 25);
        sViewsWithIds.put(R.id.sep_line, 26);
        sViewsWithIds.put(R.id.lineContentWrapper, 27);
        sViewsWithIds.put(R.id.content_title, 28);
        sViewsWithIds.put(R.id.mailContent, 29);
        sViewsWithIds.put(R.id.mailAttachTitle, 30);
        sViewsWithIds.put(R.id.lineAttachWrapper, 31);
        sViewsWithIds.put(R.id.mailAttachList, 32);
        sViewsWithIds.put(R.id.sep_line1, 33);
        sViewsWithIds.put(R.id.lineImportantWrapper, 34);
        sViewsWithIds.put(R.id.mailImportantTitle, 35);
        sViewsWithIds.put(R.id.lineReceipt, 36);
        sViewsWithIds.put(R.id.mailReceiptTitle, 37);
        sViewsWithIds.put(R.id.lineTimedSend, 38);
        sViewsWithIds.put(R.id.mainTimedSend, 39);
        sViewsWithIds.put(R.id.mailTimedSwitch, 40);
        // Slot 41 is the highest index used, which is why the array size given to mapBindings is
        // 42.
        sViewsWithIds.put(R.id.mailSendTimeTitle, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * One click listener per clickable view, each carrying an id from 1 to 7 that
     * _internalCallbackOnClick switches on; being final and created once, the same instances are
     * reinstalled on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Public entry point: mapBindings walks the inflated view tree once and fills a 42-slot array
     * with every tagged or id-mapped view, which the private constructor then distributes to
     * fields.
     */
    public ActivityEmailSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityEmailSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable is tracked, the emailEntity LiveData
        // registered under local field id 0 in executeBindings; each cast must match the view type
        // in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (com.oa8000.libcore.views.richEditor.RichEditor) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[16]
            , (android.widget.ScrollView) bindings[17]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[33]
            );
        // mapBindings located the bound views by their binding tags; now that each view is held in
        // a field the tags are cleared so the views no longer carry them.
        this.contentTemplate.setTag(null);
        this.innerLineCopy.setTag(null);
        this.innerLineSecret.setTag(null);
        this.lineAttach.setTag(null);
        this.lineMailSender.setTag(null);
        this.lineReceiver.setTag(null);
        this.lineSelectTime.setTag(null);
        this.mailBcc.setTag(null);
        this.mailCc.setTag(null);
        this.mailImportantSwitch.setTag(null);
        this.mailReceiptSwitch.setTag(null);
        this.mailReceiver.setTag(null);
        this.mailSendTime.setTag(null);
        this.mailSender.setTag(null);
        this.mailSubject.setTag(null);
        // Slot 0 is the root RelativeLayout; it is kept so its tag can be cleared like the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.oa8000.email.generated.callback.OnClickListener(this, 6);
        // The listeners must exist before the first executeBindings pass, which installs them
        // because invalidateAll below leaves flag 0x8 set.
        mCallback2 = new com.oa8000.email.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.oa8000.email.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.oa8000.email.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.oa8000.email.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.oa8000.email.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.oa8000.email.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8 alone and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass: executeBindings tests 0x8 for listener
                // setup and 0xd (0x1|0x4|0x8) for the value copy, so both blocks run. Bits set
                // earlier are overwritten here, not merged.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it inline, so several setters called in a
        // row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the presenter bit 0x2 that leads to no view
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry used when variables are set by id rather than through the typed setters; both paths
     * end in the same setter.
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two variable ids this layout declares; any other id returns
        // false and changes nothing, while a value of the wrong type throws ClassCastException
        // from the cast.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.email.ui.EmailSendActivity.Presenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.email.vm.EmailSendVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.oa8000.email.ui.EmailSendActivity.Presenter Presenter) {
        // The presenter is read afresh from mPresenter on every click, so a new presenter takes
        // effect without reinstalling listeners.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 lies outside both masks tested in executeBindings, so the rebind it asks for
            // updates no views; for example dirty 0x2 gives 0x2 & 0x8 = 0 and 0x2 & 0xd = 0.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding object hear of the new presenter before the rebind is queued.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.oa8000.email.vm.EmailSendVM ViewModel) {
        // Replacing the view model also makes the next executeBindings move the LiveData
        // observation to the new model's emailEntity, or drop it when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside mask 0xd, so the entity values are re-read and pushed to the views;
            // listeners are not reinstalled because 0x8 stays clear.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slot 0 is the only one
        // used, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because slot 0 is only ever registered with
                // viewModel.emailEntity.
                return onChangeViewModelEmailEntity((com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailEntity(com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> ViewModelEmailEntity, int fieldId) {
        // Only the BR._all notification marks the entity dirty; any other field id returns false,
        // so the base class schedules no rebind for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies in mask 0xd, so the next pass re-reads the entity and updates
                    // the text fields and switches.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits and schedules its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults, null text and false switches, whenever the chain
        // viewModel, emailEntity, value breaks at any link.
        java.lang.String viewModelEmailEntityBccName = null;
        com.oa8000.email.ui.EmailSendActivity.Presenter presenter = mPresenter;
        boolean viewModelEmailEntityReplyFlg = false;
        java.lang.String viewModelEmailEntityTimingSend = null;
        java.lang.String viewModelEmailEntityCcName = null;
        com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
        java.lang.String viewModelEmailEntitySenderName = null;
        com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
        boolean viewModelEmailEntityImportantFlg = false;
        java.lang.String viewModelEmailEntityReceiverName = null;
        com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
        java.lang.String viewModelEmailEntityMsgTitle = null;

        // Mask 0xd combines flags 0x1 (entity value), 0x4 (view model) and 0x8 (full invalidate).
        // Example: after setViewModel alone, dirty is 0x4 and 0x4 & 0xd = 0x4, so this block runs
        // while the 0x8 block below is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.emailEntity
                    viewModelEmailEntity = viewModel.emailEntity;
                }
                // Runs even when viewModelEmailEntity is null, so the slot-0 observation always
                // follows the current view model; with a null model the previous LiveData is
                // unregistered and stops reporting into onFieldChange.
                updateLiveDataRegistration(0, viewModelEmailEntity);


                // getValue gives the value held right now; a LiveData that has not received a
                // value yet yields null and the views get the defaults.
                if (viewModelEmailEntity != null) {
                    // read viewModel.emailEntity.getValue()
                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();
                }


                // All eight fields come from one snapshot of the entity, so the views show a
                // single consistent value; a later change to the LiveData sets 0x1 and triggers
                // another pass.
                if (viewModelEmailEntityValue != null) {
                    // read viewModel.emailEntity.getValue().bccName
                    viewModelEmailEntityBccName = viewModelEmailEntityValue.getBccName();
                    // read viewModel.emailEntity.getValue().replyFlg
                    viewModelEmailEntityReplyFlg = viewModelEmailEntityValue.isReplyFlg();
                    // read viewModel.emailEntity.getValue().timingSend
                    viewModelEmailEntityTimingSend = viewModelEmailEntityValue.getTimingSend();
                    // read viewModel.emailEntity.getValue().ccName
                    viewModelEmailEntityCcName = viewModelEmailEntityValue.getCcName();
                    // read viewModel.emailEntity.getValue().senderName
                    viewModelEmailEntitySenderName = viewModelEmailEntityValue.getSenderName();
                    // read viewModel.emailEntity.getValue().importantFlg
                    viewModelEmailEntityImportantFlg = viewModelEmailEntityValue.isImportantFlg();
                    // read viewModel.emailEntity.getValue().receiverName
                    viewModelEmailEntityReceiverName = viewModelEmailEntityValue.getReceiverName();
                    // read viewModel.emailEntity.getValue().msgTitle
                    viewModelEmailEntityMsgTitle = viewModelEmailEntityValue.getMsgTitle();
                }
        }
        // Only a full invalidation wires listeners: the constructor's invalidateAll or a later
        // external invalidateAll call, since neither setter nor onFieldChange ever sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            // Each view gets the listener whose id picks its action: contentTemplate 5
            // chooseTemplate, innerLineCopy 3 chooseCcReceiver, innerLineSecret 4
            // chooseBccReceiver, lineAttach 6 chooseAttach, lineMailSender 2 chooseCcBccAction,
            // lineReceiver 1 chooseReceiver, lineSelectTime 7 chooseDate.
            this.contentTemplate.setOnClickListener(mCallback5);
            this.innerLineCopy.setOnClickListener(mCallback3);
            this.innerLineSecret.setOnClickListener(mCallback4);
            this.lineAttach.setOnClickListener(mCallback6);
            this.lineMailSender.setOnClickListener(mCallback2);
            this.lineReceiver.setOnClickListener(mCallback1);
            this.lineSelectTime.setOnClickListener(mCallback7);
            // The before, on and after callbacks are all null; only the fifth argument, the
            // inverse listener, fires on each text change and writes the text back into the
            // entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailBcc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailBccandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailCc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailCcandroidTextAttrChanged);
            // No plain OnCheckedChangeListener is set; only the inverse listener runs on each
            // toggle and stores the checked state in the entity.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mailImportantSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, mailImportantSwitchandroidCheckedAttrChanged);
            // The receipt switch writes to replyFlg, the same flag it is shown from below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mailReceiptSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, mailReceiptSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailReceiver, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailReceiverandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailSendTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailSendTimeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailSender, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailSenderandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mailSubject, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailSubjectandroidTextAttrChanged);
        }
        // Pushes the snapshot into the views. The library setters leave a view untouched when the
        // value is unchanged, so text just written back by an inverse listener is not set again.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailBcc, viewModelEmailEntityBccName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailCc, viewModelEmailEntityCcName);
            // The important switch shows importantFlg, which is false when no entity is present.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mailImportantSwitch, viewModelEmailEntityImportantFlg);
            // The receipt switch is driven by replyFlg, matching its write-back listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mailReceiptSwitch, viewModelEmailEntityReplyFlg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailReceiver, viewModelEmailEntityReceiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailSendTime, viewModelEmailEntityTimingSend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailSender, viewModelEmailEntitySenderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailSubject, viewModelEmailEntityMsgTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.oa8000.email.ui.EmailSendActivity.Presenter presenter = mPresenter;

        // Dispatches by the id given to each OnClickListener in the constructor, using the
        // presenter read once above; each case checks that local, so with no presenter the click
        // is ignored, and an id outside 1 to 7 does nothing.
        switch(sourceId) {
            // Id 6 is the lineAttach listener.
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseAttach();
                }
                break;
            }
            // Id 2 is the lineMailSender listener.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseCcBccAction();
                }
                break;
            }
            // Id 5 is the contentTemplate listener.
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseTemplate();
                }
                break;
            }
            // Id 1 is the lineReceiver listener.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseReceiver();
                }
                break;
            }
            // Id 4 is the innerLineSecret listener.
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseBccReceiver();
                }
                break;
            }
            // Id 7 is the lineSelectTime listener.
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseDate();
                }
                break;
            }
            // Id 3 is the innerLineCopy listener.
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.chooseCcReceiver();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mailBccandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in mailBcc: it reads the current text first, then follows
        // viewModel, emailEntity and its value with a null check at every step, so the edit is
        // dropped if any link is missing.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().bccName
            //         is viewModel.emailEntity.getValue().setBccName((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mailBcc);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    // With no entity held yet, the typed text is stored nowhere; once a value
                    // arrives, the next value pass replaces the text with the entity's bccName.
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        // The setter changes the entity object held by the LiveData in place;
                        // setValue is not called, so observers of emailEntity are not notified and
                        // typing does not loop back into executeBindings.
                        viewModelEmailEntityValue.setBccName(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern as mailBcc, copying the mailCc text into ccName on the current
     * entity.
     */
    private androidx.databinding.InverseBindingListener mailCcandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().ccName
            //         is viewModel.emailEntity.getValue().setCcName((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mailCc);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        // As with bcc, the LiveData does not emit here, so other observers of
                        // emailEntity see the new ccName only when they read the value.
                        viewModelEmailEntityValue.setCcName(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Fires on each toggle of mailImportantSwitch; it takes isChecked instead of view text and
     * stores the result in importantFlg.
     */
    private androidx.databinding.InverseBindingListener mailImportantSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().importantFlg
            //         is viewModel.emailEntity.getValue().setImportantFlg((boolean) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            boolean callbackArg0 = mailImportantSwitch.isChecked();



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        // The boolean is stored as read, so the entity follows every toggle,
                        // including ones made by setChecked during a value pass when the state
                        // actually changes.
                        viewModelEmailEntityValue.setImportantFlg(((boolean) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Receipt switch write-back into replyFlg, the field executeBindings shows in this switch.
     */
    private androidx.databinding.InverseBindingListener mailReceiptSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().replyFlg
            //         is viewModel.emailEntity.getValue().setReplyFlg((boolean) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            boolean callbackArg0 = mailReceiptSwitch.isChecked();



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        viewModelEmailEntityValue.setReplyFlg(((boolean) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Write-back for mailReceiver: its text becomes receiverName on the current entity, if the
     * whole chain is present.
     */
    private androidx.databinding.InverseBindingListener mailReceiverandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().receiverName
            //         is viewModel.emailEntity.getValue().setReceiverName((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mailReceiver);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        viewModelEmailEntityValue.setReceiverName(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Write-back for mailSendTime: the displayed text is stored as the timingSend string with no
     * parsing or format check here.
     */
    private androidx.databinding.InverseBindingListener mailSendTimeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().timingSend
            //         is viewModel.emailEntity.getValue().setTimingSend((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mailSendTime);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        // Because the text is copied whole, the entity keeps whatever format the
                        // view shows.
                        viewModelEmailEntityValue.setTimingSend(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Write-back for mailSender: its text becomes senderName on the current entity.
     */
    private androidx.databinding.InverseBindingListener mailSenderandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().senderName
            //         is viewModel.emailEntity.getValue().setSenderName((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mailSender);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        viewModelEmailEntityValue.setSenderName(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Write-back for mailSubject: its text becomes msgTitle on the current entity.
     */
    private androidx.databinding.InverseBindingListener mailSubjectandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailEntity.getValue().msgTitle
            //         is viewModel.emailEntity.getValue().setMsgTitle((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewModel.emailEntity
            com.oa8000.libcore.event.SingleLiveEvent<com.oa8000.common.entity.EmailEntity> viewModelEmailEntity = null;
            // viewModel.emailEntity != null
            boolean viewModelEmailEntityJavaLangObjectNull = false;
            // viewModel
            com.oa8000.email.vm.EmailSendVM viewModel = mViewModel;
            // viewModel.emailEntity.getValue()
            com.oa8000.common.entity.EmailEntity viewModelEmailEntityValue = null;
            // viewModel.emailEntity.getValue() != null
            boolean viewModelEmailEntityValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mailSubject);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailEntity = viewModel.emailEntity;

                viewModelEmailEntityJavaLangObjectNull = (viewModelEmailEntity) != (null);
                if (viewModelEmailEntityJavaLangObjectNull) {




                    viewModelEmailEntityValue = viewModelEmailEntity.getValue();

                    viewModelEmailEntityValueJavaLangObjectNull = (viewModelEmailEntityValue) != (null);
                    if (viewModelEmailEntityValueJavaLangObjectNull) {




                        // Last of the seven write-back listeners; like the others it edits the
                        // current entity in place without a LiveData emission, so no rebind
                        // follows.
                        viewModelEmailEntityValue.setMsgTitle(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emailEntity
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

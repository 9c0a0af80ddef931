/*
 * Declares typed view references and two bindable variables, a presenter and a view model, for the
 * email compose layout activity_email_send. The static inflate methods build a binding by
 * inflating that layout, while the bind methods wrap a view that is already inflated. Both routes
 * go through ViewDataBinding, which creates the concrete subclass that implements setPresenter and
 * setViewModel. That subclass passes every view to the constructor, which stores each one once, so
 * the view fields stay fixed for the binding's lifetime. The presenter and view model sit in
 * protected fields that the subclass writes and the public getters read.
 */
package com.oa8000.email.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.email.R;
import com.oa8000.email.ui.EmailSendActivity;
import com.oa8000.email.vm.EmailSendVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.richEditor.RichEditor;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

public abstract class ActivityEmailSendBinding extends ViewDataBinding {
    /**
     * Each view field is public, final and marked non-null, and is assigned once in the
     * constructor from the view the subclass found in the inflated layout. Callers can therefore
     * use these fields directly instead of looking views up by id.
     */
    @NonNull
    public final TextView contentTemplate;
    @NonNull
    public final TextView contentTitle;
    @NonNull
    public final RelativeLayout innerLineCopy;
    @NonNull
    public final RelativeLayout innerLineSecret;
    @NonNull
    public final RelativeLayout lineAttach;
    @NonNull
    public final RelativeLayout lineAttachWrapper;
    @NonNull
    public final RelativeLayout lineContentWrapper;
    @NonNull
    public final RelativeLayout lineImportantWrapper;
    @NonNull
    public final RelativeLayout lineMailCopyWrapper;

    @NonNull
    public final RelativeLayout lineMailSender;
    @NonNull
    public final RelativeLayout lineReceipt;
    @NonNull
    public final RelativeLayout lineReceiver;
    @NonNull
    public final RelativeLayout lineSelectTime;
    @NonNull
    public final RelativeLayout lineSubject;
    @NonNull
    public final RelativeLayout lineTimedSend;
    /**
     * The attachment list and the rich text body are typed as their own library view classes, so
     * callers reach those views' methods without casting.
     */
    @NonNull
    public final ShowAttachmentView mailAttachList;
    @NonNull
    public final TextView mailAttachTitle;
    @NonNull
    public final TextView mailBcc;
    @NonNull
    public final TextView mailBccTitle;
    @NonNull
    public final TextView mailCc;
    @NonNull
    public final TextView mailCcTitle;
    @NonNull
    public final RichEditor mailContent;
    /**
     * The important, receipt and timed-send switches are typed as SwitchCompat rather than plain
     * views, so their checked state can be read from the field directly.
     */
    @NonNull
    public final SwitchCompat mailImportantSwitch;
    @NonNull
    public final TextView mailImportantTitle;
    @NonNull
    public final SwitchCompat mailReceiptSwitch;
    @NonNull
    public final TextView mailReceiptTitle;
    @NonNull
    public final TextView mailReceiver;
    @NonNull
    public final TextView mailReceiverTitle;

    @NonNull
    public final TextView mailSendTime;
    @NonNull
    public final TextView mailSendTimeTitle;
    @NonNull
    public final TextView mailSender;
    @NonNull
    public final View mailSenderLine;
    @NonNull
    public final TextView mailSenderTitle;
    /**
     * The subject is the only EditText among these fields. Receiver, Cc, Bcc, sender and send time
     * are all typed as TextView.
     */
    @NonNull
    public final EditText mailSubject;
    @NonNull
    public final TextView mailSubjectTitle;
    @NonNull
    public final SwitchCompat mailTimedSwitch;
    @NonNull
    public final TextView mainTimedSend;
    @NonNull
    public final NavigationDetail navBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View sepLine;
    @NonNull
    public final View sepLine1;

    /**
     * Written only through the abstract setPresenter. It stays null until a value is set, which is
     * why getPresenter is marked Nullable.
     */
    @Bindable
    protected EmailSendActivity.Presenter mPresenter;

    /**
     * Written only through the abstract setViewModel, and null until a value is set, as the
     * Nullable getter reflects.
     */
    @Bindable
    protected EmailSendVM mViewModel;

    /**
     * The view arguments arrive in the same order as the fields. _localFieldCount passes through
     * to ViewDataBinding as the number of observable fields the subclass tracks. Swapping two
     * arguments of the same type, such as two TextViews, would still compile but would bind the
     * wrong views.
     */
    protected ActivityEmailSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTemplate, TextView contentTitle, RelativeLayout innerLineCopy, RelativeLayout innerLineSecret, RelativeLayout lineAttach, RelativeLayout lineAttachWrapper, RelativeLayout lineContentWrapper, RelativeLayout lineImportantWrapper, RelativeLayout lineMailCopyWrapper, RelativeLayout lineMailSender, RelativeLayout lineReceipt, RelativeLayout lineReceiver, RelativeLayout lineSelectTime, RelativeLayout lineSubject, RelativeLayout lineTimedSend, ShowAttachmentView mailAttachList, TextView mailAttachTitle, TextView mailBcc, TextView mailBccTitle, TextView mailCc, TextView mailCcTitle, RichEditor mailContent, SwitchCompat mailImportantSwitch, TextView mailImportantTitle, SwitchCompat mailReceiptSwitch, TextView mailReceiptTitle, TextView mailReceiver, TextView mailReceiverTitle, TextView mailSendTime, TextView mailSendTimeTitle, TextView mailSender, View mailSenderLine, TextView mailSenderTitle, EditText mailSubject, TextView mailSubjectTitle, SwitchCompat mailTimedSwitch, TextView mainTimedSend, NavigationDetail navBar, ScrollView scrollView, View sepLine, View sepLine1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTemplate = contentTemplate;
        this.contentTitle = contentTitle;
        this.innerLineCopy = innerLineCopy;
        this.innerLineSecret = innerLineSecret;
        this.lineAttach = lineAttach;
        this.lineAttachWrapper = lineAttachWrapper;
        this.lineContentWrapper = lineContentWrapper;
        this.lineImportantWrapper = lineImportantWrapper;
        this.lineMailCopyWrapper = lineMailCopyWrapper;
        this.lineMailSender = lineMailSender;
        this.lineReceipt = lineReceipt;
        this.lineReceiver = lineReceiver;
        this.lineSelectTime = lineSelectTime;
        this.lineSubject = lineSubject;
        this.lineTimedSend = lineTimedSend;
        this.mailAttachList = mailAttachList;
        this.mailAttachTitle = mailAttachTitle;
        this.mailBcc = mailBcc;
        this.mailBccTitle = mailBccTitle;
        this.mailCc = mailCc;
        this.mailCcTitle = mailCcTitle;
        this.mailContent = mailContent;
        this.mailImportantSwitch = mailImportantSwitch;
        this.mailImportantTitle = mailImportantTitle;
        this.mailReceiptSwitch = mailReceiptSwitch;
        this.mailReceiptTitle = mailReceiptTitle;
        this.mailReceiver = mailReceiver;
        this.mailReceiverTitle = mailReceiverTitle;
        this.mailSendTime = mailSendTime;
        this.mailSendTimeTitle = mailSendTimeTitle;
        this.mailSender = mailSender;
        this.mailSenderLine = mailSenderLine;
        this.mailSenderTitle = mailSenderTitle;
        this.mailSubject = mailSubject;
        this.mailSubjectTitle = mailSubjectTitle;
        this.mailTimedSwitch = mailTimedSwitch;
        this.mainTimedSend = mainTimedSend;
        this.navBar = navBar;
        this.scrollView = scrollView;
        this.sepLine = sepLine;
        this.sepLine1 = sepLine1;
    }

    @Nullable
    public EmailSendActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * The concrete subclass implements this and decides whether storing a presenter marks the
     * binding dirty and requests a rebind.
     */
    public abstract void setPresenter(@Nullable EmailSendActivity.Presenter Presenter);

    @Nullable
    public EmailSendVM getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable EmailSendVM ViewModel);

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true the inflated layout is
     * added to root; otherwise root only supplies layout parameters and may be null.
     */
    @NonNull
    public static ActivityEmailSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmailSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_email_send and creates the binding tied to that
        // layout, returning it typed as this class.
        return ViewDataBinding.<ActivityEmailSendBinding>inflateInternal(inflater, R.layout.activity_email_send, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEmailSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for inflating without a parent; it uses the default component and delegates
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmailSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated detached and its root view
        // gets no parent layout parameters.
        return ViewDataBinding.<ActivityEmailSendBinding>inflateInternal(inflater, R.layout.activity_email_send, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ActivityEmailSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmailSendBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the
        // returned ViewDataBinding is cast to this abstract type.
        return (ActivityEmailSendBinding)bind(component, view, R.layout.activity_email_send);
    }
}

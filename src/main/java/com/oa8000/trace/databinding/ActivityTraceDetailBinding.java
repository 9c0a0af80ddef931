/*
 * Exposes the twenty-one views of the activity_trace_detail layout as public final fields and
 * keeps a TraceDetailVM for the layout's data variable. The protected constructor receives each
 * view already found in the inflated tree and only stores it. Its parameters are sorted by field
 * name, and a subclass must follow that order argument by argument. The static inflate and bind
 * overloads all end in ViewDataBinding with R.layout.activity_trace_detail and cast the result to
 * this type; the shorter ones fill in DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenu;
import com.oa8000.libcore.views.tracedetail.TraceDetailMindBottomMenu;
import com.oa8000.libcore.views.tracedetail.TraceDetailViewBottomMenu;
import com.oa8000.trace.R;
import com.oa8000.trace.view.RelatedFormView;
import com.oa8000.trace.vm.TraceDetailVM;

public abstract class ActivityTraceDetailBinding extends ViewDataBinding {
    /**
     * idChat, idFlowRecord, idText and idTextOpen all share the FloatBallForActivity type, so a
     * swapped constructor argument still compiles; they are told apart only by the slot each comes
     * from.
     */
    @NonNull
    public final FloatBallForActivity idChat;

    @NonNull
    public final FloatBallForActivity idFlowRecord;

    @NonNull
    public final TextView idRemarkBtn;

    @NonNull
    public final FloatBallForActivity idText;

    @NonNull
    public final FloatBallForActivity idTextOpen;

    @NonNull
    public final RelativeLayout rlRemarkLayout;

    /**
     * Same type as showFeedback below; the two are separate views from different ids,
     * distinguished only by which binding slot feeds each parameter.
     */
    @NonNull
    public final ShowAttachmentView showAttachmentView;

    @NonNull
    public final ShowAttachmentView showFeedback;

    @NonNull
    public final RelatedFormView showRelatedForm;

    /**
     * traceBottomMenu, traceViewBottomMenu and traceMindBottomMenu are three distinct view types,
     * and all three are non-null after binding, so code chooses among them by field rather than by
     * looking a view up.
     */
    @NonNull
    public final TraceDetailBottomMenu traceBottomMenu;

    @NonNull
    public final FrameLayout traceDetailBottomPart;

    @NonNull
    public final LinearLayout traceDetailLayout;

    @NonNull
    public final NavigationDetail traceDetailTopPart;

    @NonNull
    public final FrameLayout traceListFrame;

    @NonNull
    public final TraceDetailMindBottomMenu traceMindBottomMenu;

    @NonNull
    public final TraceDetailViewBottomMenu traceViewBottomMenu;

    /**
     * Typed as the ScrollWebView subclass, so its own methods are callable without a cast.
     */
    @NonNull
    public final ScrollWebView traceWebview;

    @NonNull
    public final RelativeLayout traceWebviewInsideLayout;

    @NonNull
    public final RelativeLayout traceWebviewLayout;

    @NonNull
    public final View viewKeyboard;

    @NonNull
    public final View viewKeyboardWeb;

    /**
     * Stays null until the subclass's setViewModel stores a value; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected TraceDetailVM mViewModel;

    /**
     * Twenty-one views in name order; the root LinearLayout is not among them and so has no public
     * field in this type.
     */
    protected ActivityTraceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatBallForActivity idChat, FloatBallForActivity idFlowRecord, TextView idRemarkBtn, FloatBallForActivity idText, FloatBallForActivity idTextOpen, RelativeLayout rlRemarkLayout, ShowAttachmentView showAttachmentView, ShowAttachmentView showFeedback, RelatedFormView showRelatedForm, TraceDetailBottomMenu traceBottomMenu, FrameLayout traceDetailBottomPart, LinearLayout traceDetailLayout, NavigationDetail traceDetailTopPart, FrameLayout traceListFrame, TraceDetailMindBottomMenu traceMindBottomMenu, TraceDetailViewBottomMenu traceViewBottomMenu, ScrollWebView traceWebview, RelativeLayout traceWebviewInsideLayout, RelativeLayout traceWebviewLayout, View viewKeyboard, View viewKeyboardWeb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idChat = idChat;
        this.idFlowRecord = idFlowRecord;
        this.idRemarkBtn = idRemarkBtn;
        this.idText = idText;
        this.idTextOpen = idTextOpen;
        this.rlRemarkLayout = rlRemarkLayout;
        this.showAttachmentView = showAttachmentView;
        this.showFeedback = showFeedback;
        this.showRelatedForm = showRelatedForm;
        this.traceBottomMenu = traceBottomMenu;
        this.traceDetailBottomPart = traceDetailBottomPart;
        this.traceDetailLayout = traceDetailLayout;
        this.traceDetailTopPart = traceDetailTopPart;
        this.traceListFrame = traceListFrame;
        this.traceMindBottomMenu = traceMindBottomMenu;
        this.traceViewBottomMenu = traceViewBottomMenu;
        this.traceWebview = traceWebview;
        this.traceWebviewInsideLayout = traceWebviewInsideLayout;
        this.traceWebviewLayout = traceWebviewLayout;
        this.viewKeyboard = viewKeyboard;
        this.viewKeyboardWeb = viewKeyboardWeb;
    }

    /**
     * The subclass implements this; setVariable with BR.viewModel also ends here.
     */
    public abstract void setViewModel(@Nullable TraceDetailVM viewModel);

    @Nullable
    public TraceDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTraceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component; root is added to only when attachToRoot is true,
        // and otherwise only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTraceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trace_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTraceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return (ActivityTraceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trace_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityTraceDetailBinding bind(@NonNull View view) {
        // Binds a tree that already exists instead of inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTraceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here selects which binding the lookup builds, so this cast holds
        // for a view inflated from activity_trace_detail.
        return (ActivityTraceDetailBinding) bind(bindingComponent, view, R.layout.activity_trace_detail);
    }
}

/*
 * Concrete binding for activity_trace_detail. A static table gives twenty-one view ids slots 1 to
 * 21, and mapBindings fills a twenty-two-slot array from the root. The private constructor passes
 * those slots to the parent in the parent's name order, not slot order, and keeps the root
 * LinearLayout from slot 0 privately as mboundView0. The layout has no binding expressions or
 * observable fields, so the dirty flag only records a pending rebind, which executeBindings
 * clears.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.BR;
import com.oa8000.trace.R;

public class ActivityTraceDetailBindingImpl extends ActivityTraceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array index mapBindings stores that view under; for example
        // R.id.id_chat goes to slot 14, which the constructor passes as its first view argument,
        // idChat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trace_detail_topPart, 1);
        sViewsWithIds.put(R.id.trace_list_frame, 2);
        sViewsWithIds.put(R.id.trace_detail_layout, 3);
        sViewsWithIds.put(R.id.trace_webview_inside_layout, 4);
        sViewsWithIds.put(R.id.trace_webview_layout, 5);
        sViewsWithIds.put(R.id.trace_webview, 6);
        sViewsWithIds.put(R.id.show_attachment_view, 7);
        sViewsWithIds.put(R.id.show_related_form, 8);
        sViewsWithIds.put(R.id.show_feedback, 9);
        sViewsWithIds.put(R.id.view_keyboard_web, 10);
        sViewsWithIds.put(R.id.id_text, 11);
        sViewsWithIds.put(R.id.id_text_open, 12);
        sViewsWithIds.put(R.id.id_flow_record, 13);
        sViewsWithIds.put(R.id.id_chat, 14);
        sViewsWithIds.put(R.id.rlRemarkLayout, 15);
        sViewsWithIds.put(R.id.idRemarkBtn, 16);
        sViewsWithIds.put(R.id.trace_detail_bottomPart, 17);
        sViewsWithIds.put(R.id.trace_bottom_menu, 18);
        sViewsWithIds.put(R.id.trace_view_bottom_menu, 19);
        sViewsWithIds.put(R.id.trace_mind_bottom_menu, 20);
        sViewsWithIds.put(R.id.view_keyboard, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTraceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers the root in slot 0 plus slots 1 through 21 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTraceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot numbers: bindings[14] (id_chat)
        // comes first and bindings[10] (view_keyboard_web) last, so any change to the table must
        // be mirrored here.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.FloatBallForActivity) bindings[14]
            , (com.oa8000.libcore.views.FloatBallForActivity) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.oa8000.libcore.views.FloatBallForActivity) bindings[11]
            , (com.oa8000.libcore.views.FloatBallForActivity) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[7]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[9]
            , (com.oa8000.trace.view.RelatedFormView) bindings[8]
            , (com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenu) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.oa8000.libcore.views.tracedetail.TraceDetailMindBottomMenu) bindings[20]
            , (com.oa8000.libcore.views.tracedetail.TraceDetailViewBottomMenu) bindings[19]
            , (com.oa8000.libcore.views.ScrollWebView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[10]
            );
        // The root has no field in the parent, so it is held here; its tag is cleared before
        // setRootTag ties this binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field initializer set with 0x2 and asks for a first pass
        // of executeBindings.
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
            // Any set bit counts, so this stays true from construction or invalidateAll until
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; another id returns false, and an object that is not a
        // TraceDetailVM fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.trace.vm.TraceDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.trace.vm.TraceDetailVM ViewModel) {
        // Stores the reference without marking anything dirty or requesting a rebind, since no
        // view reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; zeroing the mask is the whole effect, ending the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

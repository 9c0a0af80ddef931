/*
 * Fills the base binding's view fields from the inflated layout and tracks whether a rebind is
 * due, but binds no expressions: executeBindings only clears the dirty flags. The public
 * constructor asks mapBindings to walk the root and place each view into a 12-slot array. Slot 0
 * is the root, and slots 1 to 11 sit at the indices given by sViewsWithIds. The private
 * constructor casts those slots into the base class fields. A new instance marks itself dirty and
 * requests a rebind, and setVariable accepts only the viewModel id.
 */
package com.oa8000.libcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;

/**
 * Binds the id'd views of fragment_information_detail under its LinearLayout root, and takes the view model as its only variable.
 */
public class FragmentInformationDetailBindingImpl extends FragmentInformationDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; e.g. R.id.pdfView goes to slot 11, which
   * the private constructor casts to PDFView.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.subject_name, 1);
    sViewsWithIds.put(R.id.important, 2);
    sViewsWithIds.put(R.id.sender, 3);
    sViewsWithIds.put(R.id.sender_name, 4);
    sViewsWithIds.put(R.id.category, 5);
    sViewsWithIds.put(R.id.date_name, 6);
    sViewsWithIds.put(R.id.accessory, 7);
    sViewsWithIds.put(R.id.content, 8);
    sViewsWithIds.put(R.id.content_information, 9);
    sViewsWithIds.put(R.id.content_pdf, 10);
    sViewsWithIds.put(R.id.pdfView, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentInformationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the root plus the eleven id'd views; sIncludes is null because no included layouts are
    // mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentInformationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 is the count of observed fields, which is why onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (com.oa8000.libcore.views.ScrollWebView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (com.github.barteksc.pdfviewer.PDFView) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag, which held the layout marker used while mapping views.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so a later bind or lookup on that view returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any earlier flags rather than adding to them; any non-zero value makes
      // hasPendingBindings true.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.oa8000.libcore.cfragment.information.InformationDetailVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.oa8000.libcore.cfragment.information.InformationDetailVM ViewModel) {
    // Only stores the model: no flag is set, no rebind is requested and no view reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound from the view model, so running the bindings is just clearing the flags.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so the binding counts as pending from construction until the first
   * executeBindings, even after invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

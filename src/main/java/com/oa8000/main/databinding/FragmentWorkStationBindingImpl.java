/*
 * Maps the work station view tree into a 61-slot array and wires six click areas to presenter
 * actions. It also pushes the quick-link adapter and grid layout manager into the RecyclerView.
 * Setters store a variable, set a bit in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. The
 * bits are 0x1 presenter, 0x2 adapter, 0x4 layout manager and 0x10 full refresh. Clicks go through
 * listeners carrying source ids 1 to 6 into _internalCallbackOnClick, which reads mPresenter at
 * that moment.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.generated.callback.OnClickListener;

/**
 * Implements the Listener interface so that the six OnClickListener instances, each built with
 * this object, can call back with their source id.
 */
public class FragmentWorkStationBindingImpl extends FragmentWorkStationBinding implements com.oa8000.main.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 9 to 60 for views that have an id but no binding expression.
     * Slots 0 to 8 are absent here and are found through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noSchedule, 9);
        sViewsWithIds.put(R.id.welcomeTitle, 10);
        sViewsWithIds.put(R.id.welcomeContent, 11);
        sViewsWithIds.put(R.id.noticeTitle, 12);
        sViewsWithIds.put(R.id.notice_arrow, 13);
        sViewsWithIds.put(R.id.noticeContent, 14);
        sViewsWithIds.put(R.id.noticeTime, 15);
        sViewsWithIds.put(R.id.noticeDetailBtn, 16);
        sViewsWithIds.put(R.id.noticeAttachIcon, 17);
        sViewsWithIds.put(R.id.trace_work_layout, 18);
        sViewsWithIds.put(R.id.trace_convenient_banner, 19);
        sViewsWithIds.put(R.id.hrWorkModule, 20);
        sViewsWithIds.put(R.id.work_sign_icon, 21);
        // Example: arrow_2 goes to slot 22, which the private constructor casts to ImageView and
        // passes on as arrow2.
        sViewsWithIds.put(R.id.arrow_2, 22);
        sViewsWithIds.put(R.id.workSignStartIcon, 23);
        sViewsWithIds.put(R.id.workSignStartTimeTitle, 24);
        sViewsWithIds.put(R.id.workSignStartTimeState, 25);
        sViewsWithIds.put(R.id.workSignStartTime, 26);
        sViewsWithIds.put(R.id.workSignEndIcon, 27);
        sViewsWithIds.put(R.id.workSignEndTimeTitle, 28);
        sViewsWithIds.put(R.id.workSignEndTimeState, 29);
        sViewsWithIds.put(R.id.workSignEndTime, 30);
        sViewsWithIds.put(R.id.work_do_sign_icon, 31);
        sViewsWithIds.put(R.id.signNowTime, 32);
        sViewsWithIds.put(R.id.work_my_calender, 33);
        sViewsWithIds.put(R.id.work_schedule_icon, 34);
        sViewsWithIds.put(R.id.arrow_3, 35);
        sViewsWithIds.put(R.id.getCalenderContent, 36);
        sViewsWithIds.put(R.id.calendar1, 37);
        sViewsWithIds.put(R.id.time1, 38);
        sViewsWithIds.put(R.id.calender1State, 39);
        sViewsWithIds.put(R.id.calenderTitleLayout, 40);
        sViewsWithIds.put(R.id.calenderName, 41);
        sViewsWithIds.put(R.id.calenderCompleteTime, 42);
        sViewsWithIds.put(R.id.calenderLine1, 43);
        sViewsWithIds.put(R.id.calendar2, 44);
        sViewsWithIds.put(R.id.time2, 45);
        sViewsWithIds.put(R.id.calender1State2, 46);
        sViewsWithIds.put(R.id.calenderTitleLayout2, 47);
        sViewsWithIds.put(R.id.calenderName2, 48);
        sViewsWithIds.put(R.id.calenderCompleteTime2, 49);
        sViewsWithIds.put(R.id.calenderLine2, 50);
        sViewsWithIds.put(R.id.calendar3, 51);
        sViewsWithIds.put(R.id.time3, 52);
        sViewsWithIds.put(R.id.calender1State3, 53);
        sViewsWithIds.put(R.id.calenderTitleLayout3, 54);
        sViewsWithIds.put(R.id.calenderName3, 55);
        sViewsWithIds.put(R.id.calenderCompleteTime3, 56);
        sViewsWithIds.put(R.id.work_quick_icon, 57);
        sViewsWithIds.put(R.id.arrow_4, 58);
        sViewsWithIds.put(R.id.workNoQuickLink, 59);
        sViewsWithIds.put(R.id.no_schedule_icon, 60);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * These fields hold bound views that have no public field, and the number in each name is its
     * slot; for example, mboundView3 is bindings[3].
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    /**
     * Its tag is cleared, but executeBindings gives it no listener and no value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    /**
     * The listeners are numbered 43 to 48, and each carries a source id equal to its number minus
     * 42. For example, mCallback47 carries 5 and leads to viewAllMySchedule.
     */
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an array of 61 entries, slots 0 to 60, from the binding
     * tags and sViewsWithIds; the private constructor then picks views out by slot.
     */
    public FragmentWorkStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the observed-field count, which matches onFieldChange ignoring every field. Each
     * cast must match the view type at that slot, or construction fails with ClassCastException.
     */
    private FragmentWorkStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[55]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[52]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.ImageView) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        // setTag(null) runs on exactly slots 0 to 8, clearing the binding tags the layout used to
        // mark bound views, so those tags are free for other use afterwards.
        this.hrworkBtn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.viewAllNotice.setTag(null);
        this.workQuickLinkList.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance instead of building another.
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 5);
        mCallback43 = new OnClickListener(this, 1);
        mCallback48 = new OnClickListener(this, 6);
        mCallback44 = new OnClickListener(this, 2);
        mCallback45 = new OnClickListener(this, 3);
        mCallback46 = new OnClickListener(this, 4);
        // Marks everything dirty after the listeners exist, so the first executeBindings sets the
        // listeners, the adapter and the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x10 rather than OR-ing, which also discards the initial -1L. No
        // pending work is lost, because 0x10 is part of every mask executeBindings tests: 0x12,
        // 0x10 and 0x14.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setPresenter, even though no branch in
            // executeBindings acts on 0x1 alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the four variables. A known id given a value of the
        // wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.oa8000.main.dashboard.adapter.QuickLinkAdapter) variable);
        }
        else if (BR.gridLayoutManager == variableId) {
            setGridLayoutManager((androidx.recyclerview.widget.GridLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.main.dashboard.vm.WorkStationFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies observers of the presenter property. The rebind it requests
     * changes no view, because clicks read mPresenter directly.
     */
    public void setPresenter(@Nullable com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside mask 0x12, so the next rebind calls workQuickLinkList.setAdapter.
     */
    public void setAdapter(@Nullable com.oa8000.main.dashboard.adapter.QuickLinkAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside mask 0x14, so the next rebind calls workQuickLinkList.setLayoutManager.
     */
    public void setGridLayoutManager(@Nullable androidx.recyclerview.widget.GridLayoutManager GridLayoutManager) {
        this.mGridLayoutManager = GridLayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gridLayoutManager);
        super.requestRebind();
    }
    /**
     * Stores the reference only: no dirty bit, no notification and no rebind. Bit 0x8 is set
     * nowhere in this class.
     */
    public void setViewModel(@Nullable com.oa8000.main.dashboard.vm.WorkStationFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the same lock the setters use. A setter that runs
        // during this pass therefore leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so each branch works on the values present at the
        // start of the pass.
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        com.oa8000.main.dashboard.adapter.QuickLinkAdapter adapter = mAdapter;
        androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = mGridLayoutManager;
        // Example: after only setAdapter, dirtyFlags is 0x2. 0x2 & 0x12 is nonzero, so the adapter
        // is set, while 0x2 & 0x10 and 0x2 & 0x14 are zero, so the listeners and layout manager
        // are left untouched. After invalidateAll, 0x10 passes all three tests.
        if ((dirtyFlags & 0x12L) != 0) {
            this.workQuickLinkList.setAdapter(adapter);
        }
        // Listeners are set only on a full refresh: mboundView1 gets source 1, viewAllNotice 2,
        // mboundView3 3, hrworkBtn 4, mboundView5 5 and mboundView7 6.
        if ((dirtyFlags & 0x10L) != 0) {
            this.hrworkBtn.setOnClickListener(mCallback46);
            this.mboundView1.setOnClickListener(mCallback43);
            this.mboundView3.setOnClickListener(mCallback45);
            this.mboundView5.setOnClickListener(mCallback47);
            this.mboundView7.setOnClickListener(mCallback48);
            this.viewAllNotice.setOnClickListener(mCallback44);
        }
        // A null gridLayoutManager is passed straight through to the RecyclerView.
        if ((dirtyFlags & 0x14L) != 0) {
            this.workQuickLinkList.setLayoutManager(gridLayoutManager);
        }
    }
    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that was clicked. Each case reads mPresenter into a
        // local once and null-checks that local, so a concurrent setPresenter(null) cannot cause a
        // NullPointerException between the check and the call. With no presenter, the click is
        // dropped.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Reached from mboundView1; the argument is the constant 1 on every click.
            presenter.viewNoticeDetail(1);
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Reached from viewAllNotice.
            presenter.viewAllNotice();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Reached from mboundView3.
            presenter.viewMySignRecords();
        }
        break;
        }
        case 4: {
        // localize variables for thread safety
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Reached from hrworkBtn.
            presenter.signLocalRecords();
        }
        break;
        }
        case 5: {
        // localize variables for thread safety
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Reached from mboundView5.
            presenter.viewAllMySchedule();
        }
        break;
        }
        case 6: {
        // localize variables for thread safety
        com.oa8000.main.dashboard.ui.fragments.WorkStationFragment.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // Reached from mboundView7.
            presenter.viewAllQuickLinks();
        }
        break;
        }
        // Source ids outside 1 to 6 are ignored.
        default:
            break;
        }
    }
}

/*
 * Binds a layout's view tree to the view fields declared in ActivityTaskBuildBinding. A static
 * table gives each view id its own slot from 1 to 160, and the public constructor fills a 161-slot
 * array by walking the inflated root. Each slot is then cast and handed to the superclass
 * constructor in a fixed order, and slot 0 is kept here as the root RelativeLayout. A single long
 * of dirty flags, read and written under synchronized(this), tracks whether a rebind is pending:
 * invalidateAll raises it and requests a rebind, and executeBindings clears it. The view model can
 * be stored through setVariable or setViewModel, but executeBindings writes nothing into the
 * views, so each view keeps what the layout and any caller set on it.
 */
package com.oa8000.task.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

/**
 * Concrete binding for the layout. It adds the id-to-slot table, the root view and the dirty flag
 * handling on top of the superclass's view fields.
 */
public class ActivityTaskBuildBindingImpl extends ActivityTaskBuildBinding {

    /**
     * Null, so mapBindings maps no included layouts and creates no nested bindings for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, with slot 0 left for the root.
     * For example, R.id.task_name maps to 5, so the view found with that id lands in bindings[5],
     * which the constructor casts to EditText.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots must stay unique and below the array size of 161 that is passed to mapBindings.
        // Adding a view means giving it a new slot here, raising that size and adding a matching
        // cast in the superclass argument list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_built, 1);
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.task_built_scroll, 3);
        sViewsWithIds.put(R.id.task_name_title, 4);
        sViewsWithIds.put(R.id.task_name, 5);
        sViewsWithIds.put(R.id.task_important_title, 6);
        sViewsWithIds.put(R.id.task_important, 7);
        sViewsWithIds.put(R.id.task_category_title, 8);
        sViewsWithIds.put(R.id.task_category, 9);
        sViewsWithIds.put(R.id.task_category_img, 10);
        sViewsWithIds.put(R.id.task_category_word, 11);
        sViewsWithIds.put(R.id.task_keyword_title, 12);
        sViewsWithIds.put(R.id.task_keyword, 13);
        sViewsWithIds.put(R.id.task_keyword_img, 14);
        sViewsWithIds.put(R.id.task_keyword_word, 15);
        sViewsWithIds.put(R.id.task_creattime_begin_title, 16);
        sViewsWithIds.put(R.id.task_creattime_begin, 17);
        sViewsWithIds.put(R.id.task_timebegin_img, 18);
        sViewsWithIds.put(R.id.task_time_begin, 19);
        sViewsWithIds.put(R.id.task_creattime_end_title, 20);
        sViewsWithIds.put(R.id.task_creattime_end, 21);
        sViewsWithIds.put(R.id.task_timeend_img, 22);
        sViewsWithIds.put(R.id.task_time_end, 23);
        sViewsWithIds.put(R.id.task_build_line1, 24);
        sViewsWithIds.put(R.id.task_father_content, 25);
        sViewsWithIds.put(R.id.task_father_title, 26);
        sViewsWithIds.put(R.id.task__father_name, 27);
        sViewsWithIds.put(R.id.task_progress_content, 28);
        sViewsWithIds.put(R.id.task_progress_title, 29);
        sViewsWithIds.put(R.id.task_progress_name, 30);
        sViewsWithIds.put(R.id.task_progress_symbol, 31);
        sViewsWithIds.put(R.id.task_build_line_assess, 32);
        sViewsWithIds.put(R.id.assess, 33);
        sViewsWithIds.put(R.id.assess_num_title, 34);
        sViewsWithIds.put(R.id.assess_num, 35);
        sViewsWithIds.put(R.id.task_liable_title, 36);
        sViewsWithIds.put(R.id.task_liable, 37);
        sViewsWithIds.put(R.id.task_liable_person_img, 38);
        sViewsWithIds.put(R.id.task_liable_person, 39);
        sViewsWithIds.put(R.id.task_assigner_title, 40);
        sViewsWithIds.put(R.id.task_assigner, 41);
        sViewsWithIds.put(R.id.task_assigner_person_img, 42);
        sViewsWithIds.put(R.id.task_assigner_person, 43);
        sViewsWithIds.put(R.id.task_monitor_layout, 44);
        sViewsWithIds.put(R.id.task_monitor_title, 45);
        sViewsWithIds.put(R.id.task_monitor, 46);
        sViewsWithIds.put(R.id.task_monitor_person_img, 47);
        sViewsWithIds.put(R.id.task_monitor_person, 48);
        sViewsWithIds.put(R.id.task_joiner_title, 49);
        sViewsWithIds.put(R.id.task_joiner, 50);
        sViewsWithIds.put(R.id.task_joiner_person_img, 51);
        sViewsWithIds.put(R.id.task_joiner_person, 52);
        sViewsWithIds.put(R.id.contentTitle, 53);
        sViewsWithIds.put(R.id.task_content, 54);
        sViewsWithIds.put(R.id.attachment, 55);
        sViewsWithIds.put(R.id.task_attachment_title, 56);
        sViewsWithIds.put(R.id.task_attachment_click, 57);
        sViewsWithIds.put(R.id.selectAttachment, 58);
        sViewsWithIds.put(R.id.task_attachment_show, 59);
        sViewsWithIds.put(R.id.advance, 60);
        sViewsWithIds.put(R.id.task_advance_title, 61);
        sViewsWithIds.put(R.id.task_advance_click, 62);
        sViewsWithIds.put(R.id.select_advance, 63);
        sViewsWithIds.put(R.id.task_build_line2, 64);
        sViewsWithIds.put(R.id.task_advance_content, 65);
        sViewsWithIds.put(R.id.task_examine, 66);
        sViewsWithIds.put(R.id.examine_title, 67);
        sViewsWithIds.put(R.id.checkbox_examine, 68);
        sViewsWithIds.put(R.id.checkbox_examine_img, 69);
        sViewsWithIds.put(R.id.task_approving_choose, 70);
        sViewsWithIds.put(R.id.task_approving_title, 71);
        sViewsWithIds.put(R.id.task_approving, 72);
        sViewsWithIds.put(R.id.task_approving_person_img, 73);
        sViewsWithIds.put(R.id.task_approving_person, 74);
        sViewsWithIds.put(R.id.below_approving_choose, 75);
        sViewsWithIds.put(R.id.task_remind, 76);
        sViewsWithIds.put(R.id.remind_title, 77);
        sViewsWithIds.put(R.id.first_line, 78);
        sViewsWithIds.put(R.id.checkbox_assigner_examine, 79);
        sViewsWithIds.put(R.id.checkbox_assigner_examine_img, 80);
        sViewsWithIds.put(R.id.assigner_examine, 81);
        sViewsWithIds.put(R.id.checkbox_liable_examine, 82);
        sViewsWithIds.put(R.id.checkbox_liable_examine_img, 83);
        sViewsWithIds.put(R.id.liable_examine, 84);
        sViewsWithIds.put(R.id.second_line, 85);
        sViewsWithIds.put(R.id.checkbox_monitor_examine, 86);
        sViewsWithIds.put(R.id.checkbox_monitor_examine_img, 87);
        sViewsWithIds.put(R.id.monitor_examine, 88);
        sViewsWithIds.put(R.id.checkbox_joiner_examine, 89);
        sViewsWithIds.put(R.id.checkbox_joiner_examine_img, 90);
        sViewsWithIds.put(R.id.joiner_examine, 91);
        sViewsWithIds.put(R.id.below_task_remind, 92);
        sViewsWithIds.put(R.id.task_remind_time, 93);
        sViewsWithIds.put(R.id.remind_time_title, 94);
        sViewsWithIds.put(R.id.checkbox_begin_time, 95);
        sViewsWithIds.put(R.id.checkbox_begin_time_img, 96);
        sViewsWithIds.put(R.id.begin_time, 97);
        sViewsWithIds.put(R.id.begin_time_choose, 98);
        sViewsWithIds.put(R.id.begin_time_date_title, 99);
        sViewsWithIds.put(R.id.begin_time_date, 100);
        sViewsWithIds.put(R.id.begin_time_unit_click, 101);
        sViewsWithIds.put(R.id.begin_unit, 102);
        sViewsWithIds.put(R.id.begin_begin_itle, 103);
        sViewsWithIds.put(R.id.begin_remind_way, 104);
        sViewsWithIds.put(R.id.begin_remind_way_title, 105);
        sViewsWithIds.put(R.id.begin_gap, 106);
        sViewsWithIds.put(R.id.begin_gap_title, 107);
        sViewsWithIds.put(R.id.begin_gap_time, 108);
        sViewsWithIds.put(R.id.begin_unit_gap_click, 109);
        sViewsWithIds.put(R.id.begin_unit_gap, 110);
        sViewsWithIds.put(R.id.begin_reming_title, 111);
        sViewsWithIds.put(R.id.begin_repeat, 112);
        sViewsWithIds.put(R.id.begin_repeat_word, 113);
        sViewsWithIds.put(R.id.begin_repeat_choose, 114);
        sViewsWithIds.put(R.id.begin_repeat_gap, 115);
        sViewsWithIds.put(R.id.below_begin_time_choose, 116);
        sViewsWithIds.put(R.id.checkbox_end_time, 117);
        sViewsWithIds.put(R.id.checkbox_end_time_img, 118);
        sViewsWithIds.put(R.id.end_time, 119);
        sViewsWithIds.put(R.id.end_time_choose, 120);
        sViewsWithIds.put(R.id.end_time_date_title, 121);
        sViewsWithIds.put(R.id.end_time_date, 122);
        sViewsWithIds.put(R.id.end_time_unit_click, 123);
        sViewsWithIds.put(R.id.end_unit, 124);
        sViewsWithIds.put(R.id.begin_end_title, 125);
        sViewsWithIds.put(R.id.end_remind_way, 126);
        sViewsWithIds.put(R.id.end_remind_way_title, 127);
        sViewsWithIds.put(R.id.end_gap, 128);
        sViewsWithIds.put(R.id.end_gap_title, 129);
        sViewsWithIds.put(R.id.end_gap_time, 130);
        sViewsWithIds.put(R.id.end_unit_gap_click, 131);
        sViewsWithIds.put(R.id.end_unit_gap, 132);
        sViewsWithIds.put(R.id.end_remind_title, 133);
        sViewsWithIds.put(R.id.end_repeat, 134);
        sViewsWithIds.put(R.id.end_repeat_word, 135);
        sViewsWithIds.put(R.id.end_repeat_choose, 136);
        sViewsWithIds.put(R.id.end_repeat_gap, 137);
        sViewsWithIds.put(R.id.below_end_time_choose, 138);
        sViewsWithIds.put(R.id.checkbox_out_time, 139);
        sViewsWithIds.put(R.id.checkbox_out_time_img, 140);
        sViewsWithIds.put(R.id.checkbox_time, 141);
        sViewsWithIds.put(R.id.out_time_choose, 142);
        sViewsWithIds.put(R.id.out_time_date_title, 143);
        sViewsWithIds.put(R.id.out_time_date, 144);
        sViewsWithIds.put(R.id.out_time_unit_click, 145);
        sViewsWithIds.put(R.id.out_unit, 146);
        sViewsWithIds.put(R.id.out_begin_title, 147);
        sViewsWithIds.put(R.id.out_remind_way, 148);
        sViewsWithIds.put(R.id.out_remind_way_title, 149);
        sViewsWithIds.put(R.id.out_gap, 150);
        sViewsWithIds.put(R.id.out_gap_title, 151);
        sViewsWithIds.put(R.id.out_gap_time, 152);
        sViewsWithIds.put(R.id.out_unit_gap_click, 153);
        sViewsWithIds.put(R.id.out_unit_gap, 154);
        sViewsWithIds.put(R.id.out_remind_title, 155);
        sViewsWithIds.put(R.id.out_repeat, 156);
        sViewsWithIds.put(R.id.out_repeat_word, 157);
        sViewsWithIds.put(R.id.out_repeat_choose, 158);
        sViewsWithIds.put(R.id.out_repeat_gap, 159);
        // Slot 160 is the highest index, which is why mapBindings is given 161 slots (160 + 1).
        sViewsWithIds.put(R.id.view_keyboard, 160);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Entry point for an inflated root. mapBindings walks root's views, places the root at slot 0
     * and each view whose id is in sViewsWithIds at its slot, then the private constructor
     * consumes that array.
     */
    public ActivityTaskBuildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Any id in the table that is not found in the tree leaves its slot null, and that null is
        // passed on unchanged to the superclass field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 161, sIncludes, sViewsWithIds));
    }

    /**
     * Works in an order that must be kept: the superclass first receives the typed views, then the
     * root is stored and tagged, and last a first rebind is requested. This way, invalidateAll
     * runs only after every field has been assigned.
     */
    private ActivityTaskBuildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since no observable object is watched here, followed by the slot
        // views in the superclass's parameter order. Each cast is checked at run time, so if the
        // layout put, say, a TextView where bindings[35] is cast to EditText, construction would
        // fail with ClassCastException. Slots are not used in numeric order: bindings[60] comes
        // first and bindings[0] is absent, because the root is handled below.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[60]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.EditText) bindings[35]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[81]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.widget.TextView) bindings[103]
                , (android.widget.TextView) bindings[125]
                , (android.widget.RelativeLayout) bindings[106]
                , (android.widget.EditText) bindings[108]
                , (android.widget.TextView) bindings[107]
                , (android.widget.LinearLayout) bindings[104]
                , (android.widget.TextView) bindings[105]
                , (android.widget.TextView) bindings[111]
                , (android.widget.RelativeLayout) bindings[112]
                , (android.widget.LinearLayout) bindings[114]
                , (android.widget.TextView) bindings[115]
                , (android.widget.TextView) bindings[113]
                , (android.widget.TextView) bindings[97]
                , (android.widget.RelativeLayout) bindings[98]
                , (android.widget.EditText) bindings[100]
                , (android.widget.TextView) bindings[99]
                , (android.widget.LinearLayout) bindings[101]
                , (android.widget.TextView) bindings[102]
                , (android.widget.TextView) bindings[110]
                , (android.widget.LinearLayout) bindings[109]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[116]
                , (android.widget.TextView) bindings[138]
                , (android.widget.TextView) bindings[92]
                , (android.widget.LinearLayout) bindings[79]
                , (android.widget.ImageView) bindings[80]
                , (android.widget.LinearLayout) bindings[95]
                , (android.widget.ImageView) bindings[96]
                , (android.widget.LinearLayout) bindings[117]
                , (android.widget.ImageView) bindings[118]
                , (android.widget.LinearLayout) bindings[68]
                , (android.widget.ImageView) bindings[69]
                , (android.widget.LinearLayout) bindings[89]
                , (android.widget.ImageView) bindings[90]
                , (android.widget.LinearLayout) bindings[82]
                , (android.widget.ImageView) bindings[83]
                , (android.widget.LinearLayout) bindings[86]
                , (android.widget.ImageView) bindings[87]
                , (android.widget.LinearLayout) bindings[139]
                , (android.widget.ImageView) bindings[140]
                , (android.widget.TextView) bindings[141]
                , (android.widget.TextView) bindings[53]
                , (android.widget.RelativeLayout) bindings[128]
                , (android.widget.EditText) bindings[130]
                , (android.widget.TextView) bindings[129]
                , (android.widget.TextView) bindings[133]
                , (android.widget.LinearLayout) bindings[126]
                , (android.widget.TextView) bindings[127]
                , (android.widget.RelativeLayout) bindings[134]
                , (android.widget.LinearLayout) bindings[136]
                , (android.widget.TextView) bindings[137]
                , (android.widget.TextView) bindings[135]
                , (android.widget.TextView) bindings[119]
                , (android.widget.RelativeLayout) bindings[120]
                , (android.widget.EditText) bindings[122]
                , (android.widget.TextView) bindings[121]
                , (android.widget.LinearLayout) bindings[123]
                , (android.widget.TextView) bindings[124]
                , (android.widget.TextView) bindings[132]
                , (android.widget.LinearLayout) bindings[131]
                , (android.widget.TextView) bindings[67]
                , (android.widget.RelativeLayout) bindings[78]
                , (android.widget.TextView) bindings[91]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[88]
                , (android.widget.TextView) bindings[147]
                , (android.widget.RelativeLayout) bindings[150]
                , (android.widget.EditText) bindings[152]
                , (android.widget.TextView) bindings[151]
                , (android.widget.TextView) bindings[155]
                , (android.widget.LinearLayout) bindings[148]
                , (android.widget.TextView) bindings[149]
                , (android.widget.RelativeLayout) bindings[156]
                , (android.widget.LinearLayout) bindings[158]
                , (android.widget.TextView) bindings[159]
                , (android.widget.TextView) bindings[157]
                , (android.widget.RelativeLayout) bindings[142]
                , (android.widget.EditText) bindings[144]
                , (android.widget.TextView) bindings[143]
                , (android.widget.LinearLayout) bindings[145]
                , (android.widget.TextView) bindings[146]
                , (android.widget.TextView) bindings[154]
                , (android.widget.LinearLayout) bindings[153]
                , (android.widget.TextView) bindings[94]
                , (android.widget.TextView) bindings[77]
                , (android.widget.RelativeLayout) bindings[85]
                , (android.widget.ImageView) bindings[63]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.RelativeLayout) bindings[62]
                , (android.widget.RelativeLayout) bindings[65]
                , (android.widget.TextView) bindings[61]
                , (android.widget.RelativeLayout) bindings[72]
                , (android.widget.RelativeLayout) bindings[70]
                , (android.widget.TextView) bindings[74]
                , (android.widget.ImageView) bindings[73]
                , (android.widget.TextView) bindings[71]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.TextView) bindings[43]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.TextView) bindings[40]
                , (android.widget.RelativeLayout) bindings[57]
                , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[59]
                , (android.widget.TextView) bindings[56]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[64]
                , (android.view.View) bindings[32]
                , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (com.oa8000.libcore.views.richEditor.RichEditor) bindings[54]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.RelativeLayout) bindings[66]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[50]
                , (android.widget.TextView) bindings[52]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.TextView) bindings[49]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.TextView) bindings[39]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.TextView) bindings[36]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.TextView) bindings[48]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.TextView) bindings[45]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.EditText) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[29]
                , (android.widget.RelativeLayout) bindings[76]
                , (android.widget.RelativeLayout) bindings[93]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[22]
                , (android.view.View) bindings[160]
        );
        // Slot 0 holds the root view itself, which mapBindings fills whether or not its id is in
        // sViewsWithIds. The cast requires the layout's top element to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root element. setRootTag then records this binding on root so
        // the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so that a first executeBindings pass is scheduled as soon as
        // construction ends.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of adding bits to the current value. That is the only
     * nonzero value this class sets after construction, so any earlier state, including the
     * all-ones initial value, is overwritten.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class goes through the same monitor, so a
        // change made on one thread is seen by the others.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock. It schedules executeBindings, which brings the flags back to 0.
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after each
     * invalidateAll. Once flags are 0, this reports false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel, which tells generic callers whether this layout accepts
     * the variable. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A non-null value that is not a TaskListVM fails this cast with ClassCastException. A
            // null value passes and clears the stored model.
            setViewModel((com.oa8000.task.vm.TaskListVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so a new model is
     * not pushed into any view by this call.
     */
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is no change to
     * react to, and the method always reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Consumes the pending flags by resetting them to 0. No expression is evaluated and no view is
     * written, so hasPendingBindings then reports false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

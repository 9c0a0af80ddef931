/*
 * Connects the schedule-creation screen's layout to typed view fields, without binding any data.
 * The static table maps each view id to a slot number. The public constructor has mapBindings fill
 * a 102-slot array, and the private one casts each slot into the superclass fields, keeps the root
 * from slot 0, and marks the binding dirty. A single dirty-flag word, guarded by
 * synchronized(this), is the only shared state: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.oa8000.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.oa8000.calendar.R;
import com.oa8000.libcore.views.BounceScrollView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public class ActivityHtCalendarCreateBindingImpl extends ActivityHtCalendarCreateBinding {

    /**
     * No included sub-layouts carry their own bindings, so mapBindings gets no nested-binding
     * description.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table that mapBindings uses to decide where each found view lands in the bindings
     * array; slot 0 is kept for the root, so ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every slot number must be unique and below the 102 passed to mapBindings; a new view
        // needs an entry here, a larger count and a matching cast in the constructor call.
        sViewsWithIds.put(R.id.schedule_create_layout, 1);
        sViewsWithIds.put(R.id.calendar_navigation, 2);
        sViewsWithIds.put(R.id.calendar_detail_pop_position, 3);
        sViewsWithIds.put(R.id.schedule_view_srcoll, 4);
        sViewsWithIds.put(R.id.diary_inside_layout, 5);
        sViewsWithIds.put(R.id.schedule_important_layout, 6);
        sViewsWithIds.put(R.id.schedule_important_text, 7);
        sViewsWithIds.put(R.id.schedule_content, 8);
        sViewsWithIds.put(R.id.schedule_run_way_layout, 9);
        sViewsWithIds.put(R.id.calendarRunMode, 10);
        sViewsWithIds.put(R.id.schedule_run_mode, 11);
        sViewsWithIds.put(R.id.schedule_run_way_choice, 12);
        sViewsWithIds.put(R.id.schedule_once_layout, 13);
        sViewsWithIds.put(R.id.schedule_all_day_layout, 14);
        sViewsWithIds.put(R.id.calendarCreateAllDay, 15);
        sViewsWithIds.put(R.id.schedule_all_day, 16);
        sViewsWithIds.put(R.id.schedule_once_date_layout, 17);
        sViewsWithIds.put(R.id.schedule_once_start_date_layout, 18);
        sViewsWithIds.put(R.id.calendarCreateStartDate, 19);
        sViewsWithIds.put(R.id.schedule_once_start_date, 20);
        sViewsWithIds.put(R.id.schedule_once_end_date_layout, 21);
        sViewsWithIds.put(R.id.schedule_once_end_date_layout_sign, 22);
        sViewsWithIds.put(R.id.calendarCreateEndDate, 23);
        sViewsWithIds.put(R.id.schedule_once_end_date, 24);
        sViewsWithIds.put(R.id.schedule_once_time_layout, 25);
        sViewsWithIds.put(R.id.schedule_once_start_time_layout, 26);
        sViewsWithIds.put(R.id.schedule_once_start_time_title, 27);
        sViewsWithIds.put(R.id.schedule_once_start_time, 28);
        sViewsWithIds.put(R.id.schedule_once_end_time_layout, 29);
        sViewsWithIds.put(R.id.schedule_once_end_time_layout_sign, 30);
        sViewsWithIds.put(R.id.schedule_once_end_time_title, 31);
        sViewsWithIds.put(R.id.schedule_once_end_time, 32);
        sViewsWithIds.put(R.id.schedule_month_layout, 33);
        sViewsWithIds.put(R.id.schedule_run_month_layout, 34);
        sViewsWithIds.put(R.id.calendarRunByMonth, 35);
        sViewsWithIds.put(R.id.schedule_run_month, 36);
        sViewsWithIds.put(R.id.schedule_month_start_time_layout, 37);
        sViewsWithIds.put(R.id.calendarCreateStartTime, 38);
        sViewsWithIds.put(R.id.schedule_month_start_time, 39);
        sViewsWithIds.put(R.id.schedule_month_run_time_layout, 40);
        sViewsWithIds.put(R.id.schedule_month_run_time_layout_sign, 41);
        sViewsWithIds.put(R.id.schedule_month_run_time_text, 42);
        sViewsWithIds.put(R.id.schedule_month_run_time, 43);
        sViewsWithIds.put(R.id.schedule_week_layout, 44);
        sViewsWithIds.put(R.id.schedule_run_week_layout, 45);
        sViewsWithIds.put(R.id.calendarRunByWeek, 46);
        sViewsWithIds.put(R.id.schedule_run_week, 47);
        sViewsWithIds.put(R.id.schedule_week_start_time_layout, 48);
        sViewsWithIds.put(R.id.schedule_week_start_time_text, 49);
        sViewsWithIds.put(R.id.schedule_week_start_time, 50);
        sViewsWithIds.put(R.id.schedule_week_run_time_layout, 51);
        sViewsWithIds.put(R.id.schedule_week_run_time_layout_sign, 52);
        sViewsWithIds.put(R.id.schedule_week_run_time_text, 53);
        sViewsWithIds.put(R.id.schedule_week_run_time, 54);
        sViewsWithIds.put(R.id.schedule_day_layout, 55);
        sViewsWithIds.put(R.id.schedule_week_day_layout, 56);
        sViewsWithIds.put(R.id.calendarWeekDay, 57);
        sViewsWithIds.put(R.id.schedule_week_day, 58);
        sViewsWithIds.put(R.id.schedule_day_start_time_layout, 59);
        sViewsWithIds.put(R.id.schedule_day_start_time_text, 60);
        sViewsWithIds.put(R.id.schedule_day_start_time, 61);
        sViewsWithIds.put(R.id.schedule_day_run_time_layout, 62);
        sViewsWithIds.put(R.id.schedule_day_run_time_layout_sign, 63);
        sViewsWithIds.put(R.id.schedule_day_run_time_text, 64);
        sViewsWithIds.put(R.id.schedule_day_run_time, 65);
        sViewsWithIds.put(R.id.schedule_important_flag_layout, 66);
        sViewsWithIds.put(R.id.schedule_important_title_layout, 67);
        sViewsWithIds.put(R.id.schedule_important_title, 68);
        sViewsWithIds.put(R.id.important_flag, 69);
        sViewsWithIds.put(R.id.important_choose_flag_layout, 70);
        sViewsWithIds.put(R.id.important_choose_flag, 71);
        sViewsWithIds.put(R.id.schedule_assign_layout, 72);
        sViewsWithIds.put(R.id.schedule_assign_title_layout, 73);
        sViewsWithIds.put(R.id.schedule_assign_title, 74);
        sViewsWithIds.put(R.id.assign_flag, 75);
        sViewsWithIds.put(R.id.assign_choose_flag_layout, 76);
        sViewsWithIds.put(R.id.assign_choose_flag, 77);
        sViewsWithIds.put(R.id.other_person_layout, 78);
        sViewsWithIds.put(R.id.other_person_title, 79);
        sViewsWithIds.put(R.id.other_person, 80);
        sViewsWithIds.put(R.id.remind_setting_system_short_message_layout, 81);
        sViewsWithIds.put(R.id.calendarSendSystemShortMessage, 82);
        sViewsWithIds.put(R.id.remind_setting_system_short_message, 83);
        sViewsWithIds.put(R.id.remind_setting_mobile_short_message_layout, 84);
        sViewsWithIds.put(R.id.calendarSendMobileShortMessage, 85);
        sViewsWithIds.put(R.id.remind_setting_mobile_short_message, 86);
        sViewsWithIds.put(R.id.remind_setting_send_E_mail_layout, 87);
        sViewsWithIds.put(R.id.calendarSendEmail, 88);
        sViewsWithIds.put(R.id.remind_setting_send_E_mail, 89);
        sViewsWithIds.put(R.id.remind_setting_layout, 90);
        sViewsWithIds.put(R.id.remind_setting_list_layout, 91);
        sViewsWithIds.put(R.id.remind_setting_task_start_before_layout, 92);
        sViewsWithIds.put(R.id.calendarTaskStartBefore, 93);
        sViewsWithIds.put(R.id.remind_setting_task_start_before, 94);
        sViewsWithIds.put(R.id.remind_setting_task_end_layout, 95);
        sViewsWithIds.put(R.id.calendarTaskEndBefore, 96);
        sViewsWithIds.put(R.id.remind_setting_task_end_before, 97);
        sViewsWithIds.put(R.id.remind_setting_task_exceed_time_limite_layout, 98);
        sViewsWithIds.put(R.id.calendarTaskExceedTimeLimite, 99);
        sViewsWithIds.put(R.id.remind_setting_task_exceed_time_limite, 100);
        // Slot 101 is the highest index, so the bindings array needs 101 + 1 = 102 entries.
        sViewsWithIds.put(R.id.cover_layout, 101);
    }
    /**
     * Root view of the layout, taken from slot 0; it has no id entry in the table.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and fills an Object[102] by looking each
     * tagged or id-carrying view up in sViewsWithIds; the array is then handed to the private
     * constructor.
     */
    public ActivityHtCalendarCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed on is the count of observed local fields, which matches onFieldChange never
     * having anything to react to.
     */
    private ActivityHtCalendarCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, and each
        // cast must match the view class in the layout or construction throws ClassCastException;
        // for example R.id.assign_choose_flag maps to 77, so bindings[77] is cast to SwitchCompat
        // as the first view argument.
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[77]
            , (LinearLayout) bindings[76]
            , (LinearLayout) bindings[75]
            , (TextView) bindings[15]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[38]
            , (LinearLayout) bindings[3]
            , (NavigationDetail) bindings[2]
            , (TextView) bindings[35]
            , (TextView) bindings[46]
            , (TextView) bindings[10]
            , (TextView) bindings[88]
            , (TextView) bindings[85]
            , (TextView) bindings[82]
            , (TextView) bindings[96]
            , (TextView) bindings[99]
            , (TextView) bindings[93]
            , (TextView) bindings[57]
            , (TextView) bindings[101]
            , (LinearLayout) bindings[5]
            , (SwitchCompat) bindings[71]
            , (LinearLayout) bindings[70]
            , (LinearLayout) bindings[69]
            , (TextView) bindings[80]
            , (LinearLayout) bindings[78]
            , (TextView) bindings[79]
            , (LinearLayout) bindings[90]
            , (LinearLayout) bindings[91]
            , (SwitchCompat) bindings[86]
            , (RelativeLayout) bindings[84]
            , (SwitchCompat) bindings[89]
            , (RelativeLayout) bindings[87]
            , (SwitchCompat) bindings[83]
            , (RelativeLayout) bindings[81]
            , (TextView) bindings[97]
            , (LinearLayout) bindings[95]
            , (TextView) bindings[100]
            , (LinearLayout) bindings[98]
            , (TextView) bindings[94]
            , (LinearLayout) bindings[92]
            , (SwitchCompat) bindings[16]
            , (RelativeLayout) bindings[14]
            , (LinearLayout) bindings[72]
            , (TextView) bindings[74]
            , (LinearLayout) bindings[73]
            , (EditText) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[55]
            , (TextView) bindings[65]
            , (LinearLayout) bindings[62]
            , (LinearLayout) bindings[63]
            , (TextView) bindings[64]
            , (TextView) bindings[61]
            , (LinearLayout) bindings[59]
            , (TextView) bindings[60]
            , (LinearLayout) bindings[66]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[68]
            , (LinearLayout) bindings[67]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[43]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[39]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[30]
            , (TextView) bindings[31]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[27]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[11]
            , (TextView) bindings[36]
            , (LinearLayout) bindings[34]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[47]
            , (LinearLayout) bindings[45]
            , (BounceScrollView) bindings[4]
            , (SwitchCompat) bindings[58]
            , (RelativeLayout) bindings[56]
            , (LinearLayout) bindings[44]
            , (TextView) bindings[54]
            , (LinearLayout) bindings[51]
            , (LinearLayout) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[50]
            , (LinearLayout) bindings[48]
            , (TextView) bindings[49]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was read while mapping, so the root's tag no longer holds layout
        // data.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty so a first, empty binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets the flag word under the lock, then calls requestRebind outside it so the pass is
     * scheduled without holding the monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every earlier bit; 0x1 is the only flag this binding
                // has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run, because only that method sets the
     * flags back to zero.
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
     * The layout declares no variables, so nothing is stored; true is returned whatever id is
     * passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty word; no view values are written, since every view is referenced but
     * none is bound to an expression.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

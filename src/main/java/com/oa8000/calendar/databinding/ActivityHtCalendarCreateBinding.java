/*
 * Holds typed references to the views of the activity_ht_calendar_create layout, so screen code
 * can reach each switch, text view, input box and container through a field instead of looking it
 * up by id. An instance comes from one of the static factories: the inflate methods build a fresh
 * view tree from the layout, while bind attaches to a view tree that already exists. Every path
 * ends in a ViewDataBinding helper that is given the layout id. The class is abstract, so the
 * object handed back is a subclass instance that passes each view through the single protected
 * constructor. After construction the fields never change and callers only read them.
 */
package com.oa8000.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.calendar.R;
import com.oa8000.libcore.views.BounceScrollView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * Extends ViewDataBinding, which keeps the root view, the binding component and the listener slots
 * sized by the local field count. This class adds nothing to that state except the view fields and
 * the static entry points that build or attach a binding for this one layout.
 */
public abstract class ActivityHtCalendarCreateBinding extends ViewDataBinding {
  /**
   * Every field below is final and assigned exactly once, in the constructor, so each keeps
   * pointing at the same view object for the whole life of the binding. The NonNull annotation
   * tells callers they may use the view without a null check; nothing in this class enforces it
   * beyond trusting the constructor's arguments.
   */
  @NonNull
  public final SwitchCompat assignChooseFlag;

  @NonNull
  public final LinearLayout assignChooseFlagLayout;

  @NonNull
  public final LinearLayout assignFlag;

  @NonNull
  public final TextView calendarCreateAllDay;

  @NonNull
  public final TextView calendarCreateEndDate;

  @NonNull
  public final TextView calendarCreateStartDate;

  @NonNull
  public final TextView calendarCreateStartTime;

  @NonNull
  public final LinearLayout calendarDetailPopPosition;

  /**
   * Typed as the library's NavigationDetail view rather than a platform widget, so callers get
   * that class's own methods without casting. If the layout used a different class for this view,
   * this declaration and the constructor parameter would have to change with it.
   */
  @NonNull
  public final NavigationDetail calendarNavigation;

  @NonNull
  public final TextView calendarRunByMonth;

  @NonNull
  public final TextView calendarRunByWeek;

  @NonNull
  public final TextView calendarRunMode;

  @NonNull
  public final TextView calendarSendEmail;

  @NonNull
  public final TextView calendarSendMobileShortMessage;

  @NonNull
  public final TextView calendarSendSystemShortMessage;

  @NonNull
  public final TextView calendarTaskEndBefore;

  @NonNull
  public final TextView calendarTaskExceedTimeLimite;

  @NonNull
  public final TextView calendarTaskStartBefore;

  @NonNull
  public final TextView calendarWeekDay;

  /**
   * Declared as a TextView, so callers get text methods on it but no access to child views. The
   * declared type of each field has to agree with the view class in the layout, because the view
   * found there is handed to the constructor as this type.
   */
  @NonNull
  public final TextView coverLayout;

  @NonNull
  public final LinearLayout diaryInsideLayout;

  /**
   * One of several SwitchCompat fields; callers read a choice from it with isChecked and react to
   * changes through setOnCheckedChangeListener. The LinearLayout declared next to it is a separate
   * view object, so hiding or showing that container does not change the switch's checked state.
   */
  @NonNull
  public final SwitchCompat importantChooseFlag;

  @NonNull
  public final LinearLayout importantChooseFlagLayout;

  @NonNull
  public final LinearLayout importantFlag;

  @NonNull
  public final TextView otherPerson;

  @NonNull
  public final LinearLayout otherPersonLayout;

  @NonNull
  public final TextView otherPersonTitle;

  @NonNull
  public final LinearLayout remindSettingLayout;

  @NonNull
  public final LinearLayout remindSettingListLayout;

  /**
   * The three remind-setting switches each sit beside a RelativeLayout field of matching name.
   * Toggling visibility on the RelativeLayout hides the row, while the boolean choice still lives
   * only in the SwitchCompat, so code that saves settings must read the switch rather than the
   * row.
   */
  @NonNull
  public final SwitchCompat remindSettingMobileShortMessage;

  @NonNull
  public final RelativeLayout remindSettingMobileShortMessageLayout;

  @NonNull
  public final SwitchCompat remindSettingSendEMail;

  @NonNull
  public final RelativeLayout remindSettingSendEMailLayout;

  @NonNull
  public final SwitchCompat remindSettingSystemShortMessage;

  @NonNull
  public final RelativeLayout remindSettingSystemShortMessageLayout;

  @NonNull
  public final TextView remindSettingTaskEndBefore;

  @NonNull
  public final LinearLayout remindSettingTaskEndLayout;

  @NonNull
  public final TextView remindSettingTaskExceedTimeLimite;

  @NonNull
  public final LinearLayout remindSettingTaskExceedTimeLimiteLayout;

  @NonNull
  public final TextView remindSettingTaskStartBefore;

  @NonNull
  public final LinearLayout remindSettingTaskStartBeforeLayout;

  @NonNull
  public final SwitchCompat scheduleAllDay;

  @NonNull
  public final RelativeLayout scheduleAllDayLayout;

  @NonNull
  public final LinearLayout scheduleAssignLayout;

  @NonNull
  public final TextView scheduleAssignTitle;

  @NonNull
  public final LinearLayout scheduleAssignTitleLayout;

  /**
   * The only EditText in the binding and so the only field here that holds text the user types
   * directly. Its current value comes from getText, which returns an Editable; an empty box yields
   * an empty Editable rather than null.
   */
  @NonNull
  public final EditText scheduleContent;

  @NonNull
  public final LinearLayout scheduleCreateLayout;

  @NonNull
  public final LinearLayout scheduleDayLayout;

  @NonNull
  public final TextView scheduleDayRunTime;

  @NonNull
  public final LinearLayout scheduleDayRunTimeLayout;

  @NonNull
  public final LinearLayout scheduleDayRunTimeLayoutSign;

  @NonNull
  public final TextView scheduleDayRunTimeText;

  @NonNull
  public final TextView scheduleDayStartTime;

  @NonNull
  public final LinearLayout scheduleDayStartTimeLayout;

  @NonNull
  public final TextView scheduleDayStartTimeText;

  @NonNull
  public final LinearLayout scheduleImportantFlagLayout;

  @NonNull
  public final LinearLayout scheduleImportantLayout;

  @NonNull
  public final TextView scheduleImportantText;

  @NonNull
  public final TextView scheduleImportantTitle;

  @NonNull
  public final LinearLayout scheduleImportantTitleLayout;

  @NonNull
  public final LinearLayout scheduleMonthLayout;

  @NonNull
  public final TextView scheduleMonthRunTime;

  @NonNull
  public final LinearLayout scheduleMonthRunTimeLayout;

  @NonNull
  public final LinearLayout scheduleMonthRunTimeLayoutSign;

  @NonNull
  public final TextView scheduleMonthRunTimeText;

  @NonNull
  public final TextView scheduleMonthStartTime;

  @NonNull
  public final LinearLayout scheduleMonthStartTimeLayout;

  @NonNull
  public final LinearLayout scheduleOnceDateLayout;

  @NonNull
  public final TextView scheduleOnceEndDate;

  @NonNull
  public final LinearLayout scheduleOnceEndDateLayout;

  @NonNull
  public final LinearLayout scheduleOnceEndDateLayoutSign;

  @NonNull
  public final TextView scheduleOnceEndTime;

  @NonNull
  public final LinearLayout scheduleOnceEndTimeLayout;

  @NonNull
  public final LinearLayout scheduleOnceEndTimeLayoutSign;

  @NonNull
  public final TextView scheduleOnceEndTimeTitle;

  @NonNull
  public final LinearLayout scheduleOnceLayout;

  @NonNull
  public final TextView scheduleOnceStartDate;

  @NonNull
  public final LinearLayout scheduleOnceStartDateLayout;

  @NonNull
  public final TextView scheduleOnceStartTime;

  @NonNull
  public final LinearLayout scheduleOnceStartTimeLayout;

  @NonNull
  public final TextView scheduleOnceStartTimeTitle;

  @NonNull
  public final LinearLayout scheduleOnceTimeLayout;

  @NonNull
  public final TextView scheduleRunMode;

  @NonNull
  public final TextView scheduleRunMonth;

  @NonNull
  public final LinearLayout scheduleRunMonthLayout;

  @NonNull
  public final TextView scheduleRunWayChoice;

  @NonNull
  public final LinearLayout scheduleRunWayLayout;

  @NonNull
  public final TextView scheduleRunWeek;

  @NonNull
  public final LinearLayout scheduleRunWeekLayout;

  /**
   * The name is spelled as declared; any reference elsewhere must use this exact spelling. Its
   * type is the library's BounceScrollView, so scrolling calls go to that class.
   */
  @NonNull
  public final BounceScrollView scheduleViewSrcoll;

  @NonNull
  public final SwitchCompat scheduleWeekDay;

  @NonNull
  public final RelativeLayout scheduleWeekDayLayout;

  @NonNull
  public final LinearLayout scheduleWeekLayout;

  @NonNull
  public final TextView scheduleWeekRunTime;

  @NonNull
  public final LinearLayout scheduleWeekRunTimeLayout;

  @NonNull
  public final LinearLayout scheduleWeekRunTimeLayoutSign;

  @NonNull
  public final TextView scheduleWeekRunTimeText;

  @NonNull
  public final TextView scheduleWeekStartTime;

  @NonNull
  public final LinearLayout scheduleWeekStartTimeLayout;

  @NonNull
  public final TextView scheduleWeekStartTimeText;

  /**
   * Takes every view in the same order as the field declarations. Many neighbouring parameters
   * share a type, so two TextView or LinearLayout arguments passed in swapped order would still
   * compile and would quietly bind each field to the wrong view. The first three parameters are
   * forwarded to the base class untouched.
   */
  protected ActivityHtCalendarCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat assignChooseFlag, LinearLayout assignChooseFlagLayout,
      LinearLayout assignFlag, TextView calendarCreateAllDay, TextView calendarCreateEndDate,
      TextView calendarCreateStartDate, TextView calendarCreateStartTime,
      LinearLayout calendarDetailPopPosition, NavigationDetail calendarNavigation,
      TextView calendarRunByMonth, TextView calendarRunByWeek, TextView calendarRunMode,
      TextView calendarSendEmail, TextView calendarSendMobileShortMessage,
      TextView calendarSendSystemShortMessage, TextView calendarTaskEndBefore,
      TextView calendarTaskExceedTimeLimite, TextView calendarTaskStartBefore,
      TextView calendarWeekDay, TextView coverLayout, LinearLayout diaryInsideLayout,
      SwitchCompat importantChooseFlag, LinearLayout importantChooseFlagLayout,
      LinearLayout importantFlag, TextView otherPerson, LinearLayout otherPersonLayout,
      TextView otherPersonTitle, LinearLayout remindSettingLayout,
      LinearLayout remindSettingListLayout, SwitchCompat remindSettingMobileShortMessage,
      RelativeLayout remindSettingMobileShortMessageLayout, SwitchCompat remindSettingSendEMail,
      RelativeLayout remindSettingSendEMailLayout, SwitchCompat remindSettingSystemShortMessage,
      RelativeLayout remindSettingSystemShortMessageLayout, TextView remindSettingTaskEndBefore,
      LinearLayout remindSettingTaskEndLayout, TextView remindSettingTaskExceedTimeLimite,
      LinearLayout remindSettingTaskExceedTimeLimiteLayout, TextView remindSettingTaskStartBefore,
      LinearLayout remindSettingTaskStartBeforeLayout, SwitchCompat scheduleAllDay,
      RelativeLayout scheduleAllDayLayout, LinearLayout scheduleAssignLayout,
      TextView scheduleAssignTitle, LinearLayout scheduleAssignTitleLayout,
      EditText scheduleContent, LinearLayout scheduleCreateLayout, LinearLayout scheduleDayLayout,
      TextView scheduleDayRunTime, LinearLayout scheduleDayRunTimeLayout,
      LinearLayout scheduleDayRunTimeLayoutSign, TextView scheduleDayRunTimeText,
      TextView scheduleDayStartTime, LinearLayout scheduleDayStartTimeLayout,
      TextView scheduleDayStartTimeText, LinearLayout scheduleImportantFlagLayout,
      LinearLayout scheduleImportantLayout, TextView scheduleImportantText,
      TextView scheduleImportantTitle, LinearLayout scheduleImportantTitleLayout,
      LinearLayout scheduleMonthLayout, TextView scheduleMonthRunTime,
      LinearLayout scheduleMonthRunTimeLayout, LinearLayout scheduleMonthRunTimeLayoutSign,
      TextView scheduleMonthRunTimeText, TextView scheduleMonthStartTime,
      LinearLayout scheduleMonthStartTimeLayout, LinearLayout scheduleOnceDateLayout,
      TextView scheduleOnceEndDate, LinearLayout scheduleOnceEndDateLayout,
      LinearLayout scheduleOnceEndDateLayoutSign, TextView scheduleOnceEndTime,
      LinearLayout scheduleOnceEndTimeLayout, LinearLayout scheduleOnceEndTimeLayoutSign,
      TextView scheduleOnceEndTimeTitle, LinearLayout scheduleOnceLayout,
      TextView scheduleOnceStartDate, LinearLayout scheduleOnceStartDateLayout,
      TextView scheduleOnceStartTime, LinearLayout scheduleOnceStartTimeLayout,
      TextView scheduleOnceStartTimeTitle, LinearLayout scheduleOnceTimeLayout,
      TextView scheduleRunMode, TextView scheduleRunMonth, LinearLayout scheduleRunMonthLayout,
      TextView scheduleRunWayChoice, LinearLayout scheduleRunWayLayout, TextView scheduleRunWeek,
      LinearLayout scheduleRunWeekLayout, BounceScrollView scheduleViewSrcoll,
      SwitchCompat scheduleWeekDay, RelativeLayout scheduleWeekDayLayout,
      LinearLayout scheduleWeekLayout, TextView scheduleWeekRunTime,
      LinearLayout scheduleWeekRunTimeLayout, LinearLayout scheduleWeekRunTimeLayoutSign,
      TextView scheduleWeekRunTimeText, TextView scheduleWeekStartTime,
      LinearLayout scheduleWeekStartTimeLayout, TextView scheduleWeekStartTimeText) {
    // Java requires the superclass call first; it hands the base class the binding component, the
    // root view of the inflated layout and the count of observable local fields whose listener
    // slots the base class sets up.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the argument exactly as given, with no null check, so a null argument
    // here would leave a field that breaks its NonNull promise and fails only later, when a caller
    // uses it.
    this.assignChooseFlag = assignChooseFlag;
    this.assignChooseFlagLayout = assignChooseFlagLayout;
    this.assignFlag = assignFlag;
    this.calendarCreateAllDay = calendarCreateAllDay;
    this.calendarCreateEndDate = calendarCreateEndDate;
    this.calendarCreateStartDate = calendarCreateStartDate;
    this.calendarCreateStartTime = calendarCreateStartTime;
    this.calendarDetailPopPosition = calendarDetailPopPosition;
    this.calendarNavigation = calendarNavigation;
    this.calendarRunByMonth = calendarRunByMonth;
    this.calendarRunByWeek = calendarRunByWeek;
    this.calendarRunMode = calendarRunMode;
    this.calendarSendEmail = calendarSendEmail;
    this.calendarSendMobileShortMessage = calendarSendMobileShortMessage;
    this.calendarSendSystemShortMessage = calendarSendSystemShortMessage;
    this.calendarTaskEndBefore = calendarTaskEndBefore;
    this.calendarTaskExceedTimeLimite = calendarTaskExceedTimeLimite;
    this.calendarTaskStartBefore = calendarTaskStartBefore;
    this.calendarWeekDay = calendarWeekDay;
    this.coverLayout = coverLayout;
    this.diaryInsideLayout = diaryInsideLayout;
    this.importantChooseFlag = importantChooseFlag;
    this.importantChooseFlagLayout = importantChooseFlagLayout;
    this.importantFlag = importantFlag;
    this.otherPerson = otherPerson;
    this.otherPersonLayout = otherPersonLayout;
    this.otherPersonTitle = otherPersonTitle;
    this.remindSettingLayout = remindSettingLayout;
    this.remindSettingListLayout = remindSettingListLayout;
    this.remindSettingMobileShortMessage = remindSettingMobileShortMessage;
    this.remindSettingMobileShortMessageLayout = remindSettingMobileShortMessageLayout;
    this.remindSettingSendEMail = remindSettingSendEMail;
    this.remindSettingSendEMailLayout = remindSettingSendEMailLayout;
    this.remindSettingSystemShortMessage = remindSettingSystemShortMessage;
    this.remindSettingSystemShortMessageLayout = remindSettingSystemShortMessageLayout;
    this.remindSettingTaskEndBefore = remindSettingTaskEndBefore;
    this.remindSettingTaskEndLayout = remindSettingTaskEndLayout;
    this.remindSettingTaskExceedTimeLimite = remindSettingTaskExceedTimeLimite;
    this.remindSettingTaskExceedTimeLimiteLayout = remindSettingTaskExceedTimeLimiteLayout;
    this.remindSettingTaskStartBefore = remindSettingTaskStartBefore;
    this.remindSettingTaskStartBeforeLayout = remindSettingTaskStartBeforeLayout;
    this.scheduleAllDay = scheduleAllDay;
    this.scheduleAllDayLayout = scheduleAllDayLayout;
    this.scheduleAssignLayout = scheduleAssignLayout;
    this.scheduleAssignTitle = scheduleAssignTitle;
    this.scheduleAssignTitleLayout = scheduleAssignTitleLayout;
    // scheduleContent is stored like any other view; the EditText keeps its own text state, and
    // this binding does not copy or cache what the user types.
    this.scheduleContent = scheduleContent;
    this.scheduleCreateLayout = scheduleCreateLayout;
    this.scheduleDayLayout = scheduleDayLayout;
    this.scheduleDayRunTime = scheduleDayRunTime;
    this.scheduleDayRunTimeLayout = scheduleDayRunTimeLayout;
    this.scheduleDayRunTimeLayoutSign = scheduleDayRunTimeLayoutSign;
    this.scheduleDayRunTimeText = scheduleDayRunTimeText;
    this.scheduleDayStartTime = scheduleDayStartTime;
    this.scheduleDayStartTimeLayout = scheduleDayStartTimeLayout;
    this.scheduleDayStartTimeText = scheduleDayStartTimeText;
    this.scheduleImportantFlagLayout = scheduleImportantFlagLayout;
    this.scheduleImportantLayout = scheduleImportantLayout;
    this.scheduleImportantText = scheduleImportantText;
    this.scheduleImportantTitle = scheduleImportantTitle;
    this.scheduleImportantTitleLayout = scheduleImportantTitleLayout;
    this.scheduleMonthLayout = scheduleMonthLayout;
    this.scheduleMonthRunTime = scheduleMonthRunTime;
    this.scheduleMonthRunTimeLayout = scheduleMonthRunTimeLayout;
    this.scheduleMonthRunTimeLayoutSign = scheduleMonthRunTimeLayoutSign;
    this.scheduleMonthRunTimeText = scheduleMonthRunTimeText;
    this.scheduleMonthStartTime = scheduleMonthStartTime;
    this.scheduleMonthStartTimeLayout = scheduleMonthStartTimeLayout;
    this.scheduleOnceDateLayout = scheduleOnceDateLayout;
    this.scheduleOnceEndDate = scheduleOnceEndDate;
    this.scheduleOnceEndDateLayout = scheduleOnceEndDateLayout;
    this.scheduleOnceEndDateLayoutSign = scheduleOnceEndDateLayoutSign;
    this.scheduleOnceEndTime = scheduleOnceEndTime;
    this.scheduleOnceEndTimeLayout = scheduleOnceEndTimeLayout;
    this.scheduleOnceEndTimeLayoutSign = scheduleOnceEndTimeLayoutSign;
    this.scheduleOnceEndTimeTitle = scheduleOnceEndTimeTitle;
    this.scheduleOnceLayout = scheduleOnceLayout;
    this.scheduleOnceStartDate = scheduleOnceStartDate;
    this.scheduleOnceStartDateLayout = scheduleOnceStartDateLayout;
    this.scheduleOnceStartTime = scheduleOnceStartTime;
    this.scheduleOnceStartTimeLayout = scheduleOnceStartTimeLayout;
    this.scheduleOnceStartTimeTitle = scheduleOnceStartTimeTitle;
    this.scheduleOnceTimeLayout = scheduleOnceTimeLayout;
    this.scheduleRunMode = scheduleRunMode;
    this.scheduleRunMonth = scheduleRunMonth;
    this.scheduleRunMonthLayout = scheduleRunMonthLayout;
    this.scheduleRunWayChoice = scheduleRunWayChoice;
    this.scheduleRunWayLayout = scheduleRunWayLayout;
    this.scheduleRunWeek = scheduleRunWeek;
    this.scheduleRunWeekLayout = scheduleRunWeekLayout;
    this.scheduleViewSrcoll = scheduleViewSrcoll;
    this.scheduleWeekDay = scheduleWeekDay;
    this.scheduleWeekDayLayout = scheduleWeekDayLayout;
    this.scheduleWeekLayout = scheduleWeekLayout;
    this.scheduleWeekRunTime = scheduleWeekRunTime;
    this.scheduleWeekRunTimeLayout = scheduleWeekRunTimeLayout;
    this.scheduleWeekRunTimeLayoutSign = scheduleWeekRunTimeLayoutSign;
    this.scheduleWeekRunTimeText = scheduleWeekRunTimeText;
    this.scheduleWeekStartTime = scheduleWeekStartTime;
    this.scheduleWeekStartTimeLayout = scheduleWeekStartTimeLayout;
    // Adding or removing a view means changing three places in step: the field, the constructor
    // parameter at the matching position and this block of assignments. Leaving one behind either
    // fails to compile or, for same-typed parameters, shifts every later view into the wrong
    // field.
    this.scheduleWeekStartTimeText = scheduleWeekStartTimeText;
  }

  /**
   * Inflates the layout, optionally under a parent. When attachToRoot is true the new tree is
   * added to root and the binding still refers to the layout's own root view; when false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtCalendarCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, which is null unless one was registered
    // with DataBindingUtil.setDefaultComponent, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given parent and attach flag and wraps the result in a binding
    // of this type; the return type is inferred from this method's signature, so no explicit cast
    // is written here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_calendar_create, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, which suits content that is set on an activity or added by the
   * caller later.
   */
  @NonNull
  public static ActivityHtCalendarCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, as the three-argument overload does, and routes through the
    // parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means LayoutInflater has no parent to resolve the root
    // element's layout_width and layout_height against, so those attributes are not applied until
    // the caller adds the view to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_calendar_create, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from this layout, instead of building a new
   * one. The argument should be the root of that tree, since the views for every field are located
   * beneath it.
   */
  public static ActivityHtCalendarCreateBinding bind(@NonNull View view) {
    // Uses the default component, just as the parameterless inflate path does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtCalendarCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the base class so it can build the matching binding for the given
    // view, then casts to this type. The cast is needed because the base method's declared return
    // type is the general ViewDataBinding.
    return (ActivityHtCalendarCreateBinding)bind(component, view, R.layout.activity_ht_calendar_create);
  }
}

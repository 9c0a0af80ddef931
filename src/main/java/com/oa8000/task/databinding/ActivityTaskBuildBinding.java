/*
 * Holds typed references to the views of the activity_task_build layout together with the
 * TaskListVM attached to them, and provides the static methods that inflate or bind that layout.
 * The inflate and bind overloads pass the layout id R.layout.activity_task_build and a binding
 * component to ViewDataBinding, which returns the concrete binding; that binding supplies every
 * view to the protected constructor, which stores each one exactly once in a final field. The view
 * model travels the other way: setViewModel is abstract and getViewModel reads the shared
 * mViewModel field, so the two must agree on that field. Callers reach a view as a plain field,
 * such as binding.taskName, instead of searching the tree by id.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.richEditor.RichEditor;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.task.R;
import com.oa8000.task.vm.TaskListVM;

/**
 * Abstract because setViewModel has no body here, so an instance is always a concrete subclass;
 * outside code obtains one through the static inflate and bind methods rather than the protected
 * constructor.
 */
public abstract class ActivityTaskBuildBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout advance;

  @NonNull
  public final RelativeLayout assess;

  @NonNull
  public final EditText assessNum;

  @NonNull
  public final TextView assessNumTitle;

  @NonNull
  public final TextView assignerExamine;

  @NonNull
  public final RelativeLayout attachment;

  /**
   * Fields prefixed begin share their suffixes with the end and out groups further down: Gap,
   * GapTime, GapTitle, RemindWay, RemindWayTitle, Repeat, RepeatChoose, RepeatGap, RepeatWord,
   * TimeChoose, TimeDate, TimeDateTitle, TimeUnitClick, Unit, UnitGap and UnitGapClick, with the
   * same view type for each suffix in every group. Code that handles one group can therefore
   * usually be mirrored for the others by swapping the prefix.
   */
  @NonNull
  public final TextView beginBeginItle;

  @NonNull
  public final TextView beginEndTitle;

  @NonNull
  public final RelativeLayout beginGap;

  /**
   * An EditText, so its content is read with getText() and may be empty or non-numeric; any
   * parsing of it belongs to the caller.
   */
  @NonNull
  public final EditText beginGapTime;

  @NonNull
  public final TextView beginGapTitle;

  @NonNull
  public final LinearLayout beginRemindWay;

  @NonNull
  public final TextView beginRemindWayTitle;

  @NonNull
  public final TextView beginRemingTitle;

  @NonNull
  public final RelativeLayout beginRepeat;

  @NonNull
  public final LinearLayout beginRepeatChoose;

  @NonNull
  public final TextView beginRepeatGap;

  @NonNull
  public final TextView beginRepeatWord;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final RelativeLayout beginTimeChoose;

  @NonNull
  public final EditText beginTimeDate;

  @NonNull
  public final TextView beginTimeDateTitle;

  @NonNull
  public final LinearLayout beginTimeUnitClick;

  @NonNull
  public final TextView beginUnit;

  @NonNull
  public final TextView beginUnitGap;

  @NonNull
  public final LinearLayout beginUnitGapClick;

  @NonNull
  public final TextView belowApprovingChoose;

  @NonNull
  public final TextView belowBeginTimeChoose;

  @NonNull
  public final TextView belowEndTimeChoose;

  @NonNull
  public final TextView belowTaskRemind;

  /**
   * Each checkbox field from here on is a LinearLayout paired with an ImageView of the same name
   * plus Img, for eight pairs: AssignerExamine, BeginTime, EndTime, Examine, JoinerExamine,
   * LiableExamine, MonitorExamine and OutTime. A checked look is shown through the ImageView,
   * while the LinearLayout is the larger view a listener would be set on.
   */
  @NonNull
  public final LinearLayout checkboxAssignerExamine;

  @NonNull
  public final ImageView checkboxAssignerExamineImg;

  @NonNull
  public final LinearLayout checkboxBeginTime;

  @NonNull
  public final ImageView checkboxBeginTimeImg;

  @NonNull
  public final LinearLayout checkboxEndTime;

  @NonNull
  public final ImageView checkboxEndTimeImg;

  @NonNull
  public final LinearLayout checkboxExamine;

  @NonNull
  public final ImageView checkboxExamineImg;

  @NonNull
  public final LinearLayout checkboxJoinerExamine;

  @NonNull
  public final ImageView checkboxJoinerExamineImg;

  @NonNull
  public final LinearLayout checkboxLiableExamine;

  @NonNull
  public final ImageView checkboxLiableExamineImg;

  @NonNull
  public final LinearLayout checkboxMonitorExamine;

  @NonNull
  public final ImageView checkboxMonitorExamineImg;

  @NonNull
  public final LinearLayout checkboxOutTime;

  @NonNull
  public final ImageView checkboxOutTimeImg;

  /**
   * Unlike its neighbours, checkboxTime is a single TextView with no Img partner, so it cannot be
   * handled like the eight LinearLayout and ImageView pairs.
   */
  @NonNull
  public final TextView checkboxTime;

  @NonNull
  public final TextView contentTitle;

  /**
   * The end group repeats the begin suffixes one for one, including endTime as the counterpart of
   * beginTime and endRemindTitle in place of beginRemingTitle.
   */
  @NonNull
  public final RelativeLayout endGap;

  @NonNull
  public final EditText endGapTime;

  @NonNull
  public final TextView endGapTitle;

  @NonNull
  public final TextView endRemindTitle;

  @NonNull
  public final LinearLayout endRemindWay;

  @NonNull
  public final TextView endRemindWayTitle;

  @NonNull
  public final RelativeLayout endRepeat;

  @NonNull
  public final LinearLayout endRepeatChoose;

  @NonNull
  public final TextView endRepeatGap;

  @NonNull
  public final TextView endRepeatWord;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout endTimeChoose;

  @NonNull
  public final EditText endTimeDate;

  @NonNull
  public final TextView endTimeDateTitle;

  @NonNull
  public final LinearLayout endTimeUnitClick;

  @NonNull
  public final TextView endUnit;

  @NonNull
  public final TextView endUnitGap;

  @NonNull
  public final LinearLayout endUnitGapClick;

  @NonNull
  public final TextView examineTitle;

  @NonNull
  public final RelativeLayout firstLine;

  @NonNull
  public final TextView joinerExamine;

  @NonNull
  public final TextView liableExamine;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView monitorExamine;

  /**
   * The out group has outBeginTitle and outRemindTitle but no outTime field, so a loop over the
   * three prefixes must not expect an out counterpart for beginTime or endTime.
   */
  @NonNull
  public final TextView outBeginTitle;

  @NonNull
  public final RelativeLayout outGap;

  @NonNull
  public final EditText outGapTime;

  @NonNull
  public final TextView outGapTitle;

  @NonNull
  public final TextView outRemindTitle;

  @NonNull
  public final LinearLayout outRemindWay;

  @NonNull
  public final TextView outRemindWayTitle;

  @NonNull
  public final RelativeLayout outRepeat;

  @NonNull
  public final LinearLayout outRepeatChoose;

  @NonNull
  public final TextView outRepeatGap;

  @NonNull
  public final TextView outRepeatWord;

  @NonNull
  public final RelativeLayout outTimeChoose;

  @NonNull
  public final EditText outTimeDate;

  @NonNull
  public final TextView outTimeDateTitle;

  @NonNull
  public final LinearLayout outTimeUnitClick;

  @NonNull
  public final TextView outUnit;

  @NonNull
  public final TextView outUnitGap;

  @NonNull
  public final LinearLayout outUnitGapClick;

  @NonNull
  public final TextView remindTimeTitle;

  @NonNull
  public final TextView remindTitle;

  @NonNull
  public final RelativeLayout secondLine;

  @NonNull
  public final ImageView selectAdvance;

  @NonNull
  public final ImageView selectAttachment;

  @NonNull
  public final RelativeLayout taskAdvanceClick;

  @NonNull
  public final RelativeLayout taskAdvanceContent;

  @NonNull
  public final TextView taskAdvanceTitle;

  /**
   * The approving, assigner, joiner, liable and monitor rows each consist of a RelativeLayout, a
   * Person TextView, a PersonImg ImageView and a Title TextView; taskApproving also has
   * taskApprovingChoose and taskMonitor also has taskMonitorLayout, so those two rows have one
   * more container than the others.
   */
  @NonNull
  public final RelativeLayout taskApproving;

  @NonNull
  public final RelativeLayout taskApprovingChoose;

  @NonNull
  public final TextView taskApprovingPerson;

  @NonNull
  public final ImageView taskApprovingPersonImg;

  @NonNull
  public final TextView taskApprovingTitle;

  @NonNull
  public final RelativeLayout taskAssigner;

  @NonNull
  public final TextView taskAssignerPerson;

  @NonNull
  public final ImageView taskAssignerPersonImg;

  @NonNull
  public final TextView taskAssignerTitle;

  @NonNull
  public final RelativeLayout taskAttachmentClick;

  /**
   * Typed as the library's ShowAttachmentView, so its own methods are callable here without a
   * cast.
   */
  @NonNull
  public final ShowAttachmentView taskAttachmentShow;

  @NonNull
  public final TextView taskAttachmentTitle;

  /**
   * The two taskBuildLine fields, taskBuildLineAssess and viewKeyboard are declared only as View,
   * so just the base View methods such as setVisibility are reachable without casting.
   */
  @NonNull
  public final View taskBuildLine1;

  @NonNull
  public final View taskBuildLine2;

  @NonNull
  public final View taskBuildLineAssess;

  /**
   * Held as NavigationDetail from the core library, so the navigation bar's own methods are
   * available directly on this field.
   */
  @NonNull
  public final NavigationDetail taskBuilt;

  @NonNull
  public final ScrollView taskBuiltScroll;

  @NonNull
  public final RelativeLayout taskCategory;

  @NonNull
  public final ImageView taskCategoryImg;

  @NonNull
  public final TextView taskCategoryTitle;

  @NonNull
  public final TextView taskCategoryWord;

  /**
   * A RichEditor, not an EditText, so its content is read through that class's API rather than
   * getText().
   */
  @NonNull
  public final RichEditor taskContent;

  @NonNull
  public final RelativeLayout taskCreattimeBegin;

  @NonNull
  public final TextView taskCreattimeBeginTitle;

  @NonNull
  public final RelativeLayout taskCreattimeEnd;

  @NonNull
  public final TextView taskCreattimeEndTitle;

  @NonNull
  public final RelativeLayout taskExamine;

  @NonNull
  public final RelativeLayout taskFatherContent;

  @NonNull
  public final TextView taskFatherName;

  @NonNull
  public final TextView taskFatherTitle;

  /**
   * A SwitchCompat, so its on or off state is read with isChecked() and changes are watched with
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchCompat taskImportant;

  @NonNull
  public final TextView taskImportantTitle;

  @NonNull
  public final RelativeLayout taskJoiner;

  @NonNull
  public final TextView taskJoinerPerson;

  @NonNull
  public final ImageView taskJoinerPersonImg;

  @NonNull
  public final TextView taskJoinerTitle;

  @NonNull
  public final RelativeLayout taskKeyword;

  @NonNull
  public final ImageView taskKeywordImg;

  @NonNull
  public final TextView taskKeywordTitle;

  @NonNull
  public final TextView taskKeywordWord;

  @NonNull
  public final RelativeLayout taskLiable;

  @NonNull
  public final TextView taskLiablePerson;

  @NonNull
  public final ImageView taskLiablePersonImg;

  @NonNull
  public final TextView taskLiableTitle;

  @NonNull
  public final RelativeLayout taskMonitor;

  @NonNull
  public final RelativeLayout taskMonitorLayout;

  @NonNull
  public final TextView taskMonitorPerson;

  @NonNull
  public final ImageView taskMonitorPersonImg;

  @NonNull
  public final TextView taskMonitorTitle;

  /**
   * Task name and progress are the two task fields typed EditText, so both give back user-typed
   * text that may be empty.
   */
  @NonNull
  public final EditText taskName;

  @NonNull
  public final TextView taskNameTitle;

  @NonNull
  public final RelativeLayout taskProgressContent;

  @NonNull
  public final EditText taskProgressName;

  @NonNull
  public final TextView taskProgressSymbol;

  @NonNull
  public final TextView taskProgressTitle;

  @NonNull
  public final RelativeLayout taskRemind;

  @NonNull
  public final RelativeLayout taskRemindTime;

  @NonNull
  public final TextView taskTimeBegin;

  @NonNull
  public final TextView taskTimeEnd;

  @NonNull
  public final ImageView taskTimebeginImg;

  @NonNull
  public final ImageView taskTimeendImg;

  @NonNull
  public final View viewKeyboard;

  @Bindable
  protected TaskListVM mViewModel;

  /**
   * Receives every view in the same order as the fields are declared, so a caller passing views
   * positionally must keep that order or views of one type end up in the wrong field.
   * _localFieldCount is handed straight to ViewDataBinding.
   */
  protected ActivityTaskBuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout advance, RelativeLayout assess, EditText assessNum, TextView assessNumTitle,
      TextView assignerExamine, RelativeLayout attachment, TextView beginBeginItle,
      TextView beginEndTitle, RelativeLayout beginGap, EditText beginGapTime,
      TextView beginGapTitle, LinearLayout beginRemindWay, TextView beginRemindWayTitle,
      TextView beginRemingTitle, RelativeLayout beginRepeat, LinearLayout beginRepeatChoose,
      TextView beginRepeatGap, TextView beginRepeatWord, TextView beginTime,
      RelativeLayout beginTimeChoose, EditText beginTimeDate, TextView beginTimeDateTitle,
      LinearLayout beginTimeUnitClick, TextView beginUnit, TextView beginUnitGap,
      LinearLayout beginUnitGapClick, TextView belowApprovingChoose,
      TextView belowBeginTimeChoose, TextView belowEndTimeChoose, TextView belowTaskRemind,
      LinearLayout checkboxAssignerExamine, ImageView checkboxAssignerExamineImg,
      LinearLayout checkboxBeginTime, ImageView checkboxBeginTimeImg,
      LinearLayout checkboxEndTime, ImageView checkboxEndTimeImg,
      LinearLayout checkboxExamine, ImageView checkboxExamineImg,
      LinearLayout checkboxJoinerExamine, ImageView checkboxJoinerExamineImg,
      LinearLayout checkboxLiableExamine, ImageView checkboxLiableExamineImg,
      LinearLayout checkboxMonitorExamine, ImageView checkboxMonitorExamineImg,
      LinearLayout checkboxOutTime, ImageView checkboxOutTimeImg, TextView checkboxTime,
      TextView contentTitle, RelativeLayout endGap, EditText endGapTime, TextView endGapTitle,
      TextView endRemindTitle, LinearLayout endRemindWay, TextView endRemindWayTitle,
      RelativeLayout endRepeat, LinearLayout endRepeatChoose, TextView endRepeatGap,
      TextView endRepeatWord, TextView endTime, RelativeLayout endTimeChoose,
      EditText endTimeDate, TextView endTimeDateTitle, LinearLayout endTimeUnitClick,
      TextView endUnit, TextView endUnitGap, LinearLayout endUnitGapClick,
      TextView examineTitle, RelativeLayout firstLine, TextView joinerExamine,
      TextView liableExamine, TextView line1, TextView monitorExamine,
      TextView outBeginTitle, RelativeLayout outGap, EditText outGapTime,
      TextView outGapTitle, TextView outRemindTitle, LinearLayout outRemindWay,
      TextView outRemindWayTitle, RelativeLayout outRepeat, LinearLayout outRepeatChoose,
      TextView outRepeatGap, TextView outRepeatWord, RelativeLayout outTimeChoose,
      EditText outTimeDate, TextView outTimeDateTitle, LinearLayout outTimeUnitClick,
      TextView outUnit, TextView outUnitGap, LinearLayout outUnitGapClick,
      TextView remindTimeTitle, TextView remindTitle, RelativeLayout secondLine,
      ImageView selectAdvance, ImageView selectAttachment, RelativeLayout taskAdvanceClick,
      RelativeLayout taskAdvanceContent, TextView taskAdvanceTitle,
      RelativeLayout taskApproving, RelativeLayout taskApprovingChoose,
      TextView taskApprovingPerson, ImageView taskApprovingPersonImg,
      TextView taskApprovingTitle, RelativeLayout taskAssigner, TextView taskAssignerPerson,
      ImageView taskAssignerPersonImg, TextView taskAssignerTitle,
      RelativeLayout taskAttachmentClick, ShowAttachmentView taskAttachmentShow,
      TextView taskAttachmentTitle, View taskBuildLine1, View taskBuildLine2,
      View taskBuildLineAssess, NavigationDetail taskBuilt, ScrollView taskBuiltScroll,
      RelativeLayout taskCategory, ImageView taskCategoryImg, TextView taskCategoryTitle,
      TextView taskCategoryWord, RichEditor taskContent, RelativeLayout taskCreattimeBegin,
      TextView taskCreattimeBeginTitle, RelativeLayout taskCreattimeEnd,
      TextView taskCreattimeEndTitle, RelativeLayout taskExamine,
      RelativeLayout taskFatherContent, TextView taskFatherName, TextView taskFatherTitle,
      SwitchCompat taskImportant, TextView taskImportantTitle,
      RelativeLayout taskJoiner, TextView taskJoinerPerson, ImageView taskJoinerPersonImg,
      TextView taskJoinerTitle, RelativeLayout taskKeyword, ImageView taskKeywordImg,
      TextView taskKeywordTitle, TextView taskKeywordWord, RelativeLayout taskLiable,
      TextView taskLiablePerson, ImageView taskLiablePersonImg, TextView taskLiableTitle,
      RelativeLayout taskMonitor, RelativeLayout taskMonitorLayout,
      TextView taskMonitorPerson, ImageView taskMonitorPersonImg,
      TextView taskMonitorTitle, EditText taskName, TextView taskNameTitle,
      RelativeLayout taskProgressContent, EditText taskProgressName,
      TextView taskProgressSymbol, TextView taskProgressTitle, RelativeLayout taskRemind,
      RelativeLayout taskRemindTime, TextView taskTimeBegin, TextView taskTimeEnd,
      ImageView taskTimebeginImg, ImageView taskTimeendImg, View viewKeyboard) {
    // Must run first, as Java requires; it gives ViewDataBinding the binding component, the
    // layout's root view and the number of observable local fields it has to track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned here and nowhere else; the assignments do not depend on one
    // another, so their order has no effect.
    this.advance = advance;
    this.assess = assess;
    this.assessNum = assessNum;
    this.assessNumTitle = assessNumTitle;
    this.assignerExamine = assignerExamine;
    this.attachment = attachment;
    this.beginBeginItle = beginBeginItle;
    this.beginEndTitle = beginEndTitle;
    this.beginGap = beginGap;
    this.beginGapTime = beginGapTime;
    this.beginGapTitle = beginGapTitle;
    this.beginRemindWay = beginRemindWay;
    this.beginRemindWayTitle = beginRemindWayTitle;
    this.beginRemingTitle = beginRemingTitle;
    this.beginRepeat = beginRepeat;
    this.beginRepeatChoose = beginRepeatChoose;
    this.beginRepeatGap = beginRepeatGap;
    this.beginRepeatWord = beginRepeatWord;
    this.beginTime = beginTime;
    this.beginTimeChoose = beginTimeChoose;
    this.beginTimeDate = beginTimeDate;
    this.beginTimeDateTitle = beginTimeDateTitle;
    this.beginTimeUnitClick = beginTimeUnitClick;
    this.beginUnit = beginUnit;
    this.beginUnitGap = beginUnitGap;
    this.beginUnitGapClick = beginUnitGapClick;
    this.belowApprovingChoose = belowApprovingChoose;
    this.belowBeginTimeChoose = belowBeginTimeChoose;
    this.belowEndTimeChoose = belowEndTimeChoose;
    this.belowTaskRemind = belowTaskRemind;
    this.checkboxAssignerExamine = checkboxAssignerExamine;
    this.checkboxAssignerExamineImg = checkboxAssignerExamineImg;
    this.checkboxBeginTime = checkboxBeginTime;
    this.checkboxBeginTimeImg = checkboxBeginTimeImg;
    this.checkboxEndTime = checkboxEndTime;
    this.checkboxEndTimeImg = checkboxEndTimeImg;
    this.checkboxExamine = checkboxExamine;
    this.checkboxExamineImg = checkboxExamineImg;
    this.checkboxJoinerExamine = checkboxJoinerExamine;
    this.checkboxJoinerExamineImg = checkboxJoinerExamineImg;
    this.checkboxLiableExamine = checkboxLiableExamine;
    this.checkboxLiableExamineImg = checkboxLiableExamineImg;
    this.checkboxMonitorExamine = checkboxMonitorExamine;
    this.checkboxMonitorExamineImg = checkboxMonitorExamineImg;
    this.checkboxOutTime = checkboxOutTime;
    this.checkboxOutTimeImg = checkboxOutTimeImg;
    this.checkboxTime = checkboxTime;
    this.contentTitle = contentTitle;
    this.endGap = endGap;
    this.endGapTime = endGapTime;
    this.endGapTitle = endGapTitle;
    this.endRemindTitle = endRemindTitle;
    this.endRemindWay = endRemindWay;
    this.endRemindWayTitle = endRemindWayTitle;
    this.endRepeat = endRepeat;
    this.endRepeatChoose = endRepeatChoose;
    this.endRepeatGap = endRepeatGap;
    this.endRepeatWord = endRepeatWord;
    this.endTime = endTime;
    this.endTimeChoose = endTimeChoose;
    this.endTimeDate = endTimeDate;
    this.endTimeDateTitle = endTimeDateTitle;
    this.endTimeUnitClick = endTimeUnitClick;
    this.endUnit = endUnit;
    this.endUnitGap = endUnitGap;
    this.endUnitGapClick = endUnitGapClick;
    this.examineTitle = examineTitle;
    this.firstLine = firstLine;
    this.joinerExamine = joinerExamine;
    this.liableExamine = liableExamine;
    this.line1 = line1;
    this.monitorExamine = monitorExamine;
    this.outBeginTitle = outBeginTitle;
    this.outGap = outGap;
    this.outGapTime = outGapTime;
    this.outGapTitle = outGapTitle;
    this.outRemindTitle = outRemindTitle;
    this.outRemindWay = outRemindWay;
    this.outRemindWayTitle = outRemindWayTitle;
    this.outRepeat = outRepeat;
    this.outRepeatChoose = outRepeatChoose;
    this.outRepeatGap = outRepeatGap;
    this.outRepeatWord = outRepeatWord;
    this.outTimeChoose = outTimeChoose;
    this.outTimeDate = outTimeDate;
    this.outTimeDateTitle = outTimeDateTitle;
    this.outTimeUnitClick = outTimeUnitClick;
    this.outUnit = outUnit;
    this.outUnitGap = outUnitGap;
    this.outUnitGapClick = outUnitGapClick;
    this.remindTimeTitle = remindTimeTitle;
    this.remindTitle = remindTitle;
    this.secondLine = secondLine;
    this.selectAdvance = selectAdvance;
    this.selectAttachment = selectAttachment;
    this.taskAdvanceClick = taskAdvanceClick;
    this.taskAdvanceContent = taskAdvanceContent;
    this.taskAdvanceTitle = taskAdvanceTitle;
    this.taskApproving = taskApproving;
    this.taskApprovingChoose = taskApprovingChoose;
    this.taskApprovingPerson = taskApprovingPerson;
    this.taskApprovingPersonImg = taskApprovingPersonImg;
    this.taskApprovingTitle = taskApprovingTitle;
    this.taskAssigner = taskAssigner;
    this.taskAssignerPerson = taskAssignerPerson;
    this.taskAssignerPersonImg = taskAssignerPersonImg;
    this.taskAssignerTitle = taskAssignerTitle;
    this.taskAttachmentClick = taskAttachmentClick;
    this.taskAttachmentShow = taskAttachmentShow;
    this.taskAttachmentTitle = taskAttachmentTitle;
    this.taskBuildLine1 = taskBuildLine1;
    this.taskBuildLine2 = taskBuildLine2;
    this.taskBuildLineAssess = taskBuildLineAssess;
    this.taskBuilt = taskBuilt;
    this.taskBuiltScroll = taskBuiltScroll;
    this.taskCategory = taskCategory;
    this.taskCategoryImg = taskCategoryImg;
    this.taskCategoryTitle = taskCategoryTitle;
    this.taskCategoryWord = taskCategoryWord;
    this.taskContent = taskContent;
    this.taskCreattimeBegin = taskCreattimeBegin;
    this.taskCreattimeBeginTitle = taskCreattimeBeginTitle;
    this.taskCreattimeEnd = taskCreattimeEnd;
    this.taskCreattimeEndTitle = taskCreattimeEndTitle;
    this.taskExamine = taskExamine;
    this.taskFatherContent = taskFatherContent;
    this.taskFatherName = taskFatherName;
    this.taskFatherTitle = taskFatherTitle;
    this.taskImportant = taskImportant;
    this.taskImportantTitle = taskImportantTitle;
    this.taskJoiner = taskJoiner;
    this.taskJoinerPerson = taskJoinerPerson;
    this.taskJoinerPersonImg = taskJoinerPersonImg;
    this.taskJoinerTitle = taskJoinerTitle;
    this.taskKeyword = taskKeyword;
    this.taskKeywordImg = taskKeywordImg;
    this.taskKeywordTitle = taskKeywordTitle;
    this.taskKeywordWord = taskKeywordWord;
    this.taskLiable = taskLiable;
    this.taskLiablePerson = taskLiablePerson;
    this.taskLiablePersonImg = taskLiablePersonImg;
    this.taskLiableTitle = taskLiableTitle;
    this.taskMonitor = taskMonitor;
    this.taskMonitorLayout = taskMonitorLayout;
    this.taskMonitorPerson = taskMonitorPerson;
    this.taskMonitorPersonImg = taskMonitorPersonImg;
    this.taskMonitorTitle = taskMonitorTitle;
    this.taskName = taskName;
    this.taskNameTitle = taskNameTitle;
    this.taskProgressContent = taskProgressContent;
    this.taskProgressName = taskProgressName;
    this.taskProgressSymbol = taskProgressSymbol;
    this.taskProgressTitle = taskProgressTitle;
    this.taskRemind = taskRemind;
    this.taskRemindTime = taskRemindTime;
    this.taskTimeBegin = taskTimeBegin;
    this.taskTimeEnd = taskTimeEnd;
    this.taskTimebeginImg = taskTimebeginImg;
    this.taskTimeendImg = taskTimeendImg;
    this.viewKeyboard = viewKeyboard;
  }

  /**
   * Abstract, so how a new TaskListVM is stored and applied is left to the concrete binding. Null
   * is allowed by the annotation; since getViewModel returns mViewModel, an implementation has to
   * write that field for the getter to see the new model.
   */
  public abstract void setViewModel(@Nullable TaskListVM viewModel);

  @Nullable
  public TaskListVM getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called or was called with
    // null.
    return mViewModel;
  }

  /**
   * Inflates activity_task_build under the given parent; with attachToRoot true the new view is
   * added to root, with false root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityTaskBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with DataBindingUtil.getDefaultComponent(), which is null
    // unless a default component was registered; the parameter accepts null for that reason.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload that picks the default component itself; kept for callers
   * that pass a component explicitly.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type to this binding, and the layout id ties
    // this method to activity_task_build, so it cannot inflate any other layout.
    return ViewDataBinding.<ActivityTaskBuildBinding>inflateInternal(inflater, R.layout.activity_task_build, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result has no layout parameters from a container and must be
   * attached by the caller, for example through its root view.
   */
  @NonNull
  public static ActivityTaskBuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component choice as the three-argument overload, forwarded to the two-argument
    // component form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other component-taking overloads; root is fixed to null and attachToRoot
   * to false below.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated tree is returned detached; passing true with a
    // null root would have nothing to attach to.
    return ViewDataBinding.<ActivityTaskBuildBinding>inflateInternal(inflater, R.layout.activity_task_build, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_task_build, for instance one set through
   * setContentView, instead of inflating a new tree.
   */
  @NonNull
  public static ActivityTaskBuildBinding bind(@NonNull View view) {
    // Uses the default binding component, which may be null, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated component-taking form of bind; the view must be the root of an activity_task_build
   * layout.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskBuildBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this class; the layout id
    // given here selects which binding is built for the view.
    return (ActivityTaskBuildBinding)bind(component, view, R.layout.activity_task_build);
  }
}

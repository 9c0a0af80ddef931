/*
 * Maps the task module's layout resource ids to their binding classes for androidx data binding. A
 * static table turns each resource id into a small local number. getDataBinder switches on that
 * number and checks the root view's tag against the expected "layout/<name>_0" string before
 * building the binding. getLayoutId runs the reverse path from tag string to resource id, and
 * convertBrIdToString turns BR ids back into names. collectDependencies lists the mappers of the
 * libraries this module uses, so the framework can consult them too.
 */
package com.oa8000.task;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.databinding.ActivityTaskAssessBindingImpl;
import com.oa8000.task.databinding.ActivityTaskAssociatedBindingImpl;
import com.oa8000.task.databinding.ActivityTaskBuildBindingImpl;
import com.oa8000.task.databinding.ActivityTaskChangepersonBindingImpl;
import com.oa8000.task.databinding.ActivityTaskCloseBindingImpl;
import com.oa8000.task.databinding.ActivityTaskDelayApplyBindingImpl;
import com.oa8000.task.databinding.ActivityTaskDelayApproveBindingImpl;
import com.oa8000.task.databinding.ActivityTaskDetailBindingImpl;
import com.oa8000.task.databinding.ActivityTaskListBindingImpl;
import com.oa8000.task.databinding.ActivityTaskMenuBindingImpl;
import com.oa8000.task.databinding.ActivityTaskSubmitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYTASKASSESS = 1;

  private static final int LAYOUT_ACTIVITYTASKASSOCIATED = 2;

  private static final int LAYOUT_ACTIVITYTASKBUILD = 3;

  private static final int LAYOUT_ACTIVITYTASKCHANGEPERSON = 4;

  private static final int LAYOUT_ACTIVITYTASKCLOSE = 5;

  private static final int LAYOUT_ACTIVITYTASKDELAYAPPLY = 6;

  private static final int LAYOUT_ACTIVITYTASKDELAYAPPROVE = 7;

  private static final int LAYOUT_ACTIVITYTASKDETAIL = 8;

  private static final int LAYOUT_ACTIVITYTASKLIST = 9;

  private static final int LAYOUT_ACTIVITYTASKMENU = 10;

  private static final int LAYOUT_ACTIVITYTASKSUBMIT = 11;

  /**
   * The capacity of 11 matches the eleven layouts put in below. It only sizes the array and does
   * not limit it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_assess, LAYOUT_ACTIVITYTASKASSESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_associated, LAYOUT_ACTIVITYTASKASSOCIATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_build, LAYOUT_ACTIVITYTASKBUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_changeperson, LAYOUT_ACTIVITYTASKCHANGEPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_close, LAYOUT_ACTIVITYTASKCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_delay_apply, LAYOUT_ACTIVITYTASKDELAYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_delay_approve, LAYOUT_ACTIVITYTASKDELAYAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_detail, LAYOUT_ACTIVITYTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_menu, LAYOUT_ACTIVITYTASKMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.task.R.layout.activity_task_submit, LAYOUT_ACTIVITYTASKSUBMIT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_task_close gives 5 and picks the close case, while a layout
    // id from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag cannot be matched to any case, so it is thrown as an error instead of being
      // reported as "not mine" with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each layout accepts exactly one tag string. A view with any other tag throws
      // IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTASKASSESS: {
          if ("layout/activity_task_assess_0".equals(tag)) {
            return new ActivityTaskAssessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_assess is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKASSOCIATED: {
          if ("layout/activity_task_associated_0".equals(tag)) {
            return new ActivityTaskAssociatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_associated is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKBUILD: {
          if ("layout/activity_task_build_0".equals(tag)) {
            return new ActivityTaskBuildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_build is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKCHANGEPERSON: {
          if ("layout/activity_task_changeperson_0".equals(tag)) {
            return new ActivityTaskChangepersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_changeperson is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKCLOSE: {
          if ("layout/activity_task_close_0".equals(tag)) {
            return new ActivityTaskCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDELAYAPPLY: {
          if ("layout/activity_task_delay_apply_0".equals(tag)) {
            return new ActivityTaskDelayApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_delay_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDELAYAPPROVE: {
          if ("layout/activity_task_delay_approve_0".equals(tag)) {
            return new ActivityTaskDelayApproveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_delay_approve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDETAIL: {
          if ("layout/activity_task_detail_0".equals(tag)) {
            return new ActivityTaskDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKMENU: {
          if ("layout/activity_task_menu_0".equals(tag)) {
            return new ActivityTaskMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKSUBMIT: {
          if ("layout/activity_task_submit_0".equals(tag)) {
            return new ActivityTaskSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_submit is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own layoutId, so another mapper may handle
    // it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every layout of this module still ends in null here. The tag
      // check above can still throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_task_list_0" yields R.layout.activity_task_list. An unknown
    // tag yields null, which is mapped to 0 so that it is never unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that have no name here. For example, BR.adapter (1) is
    // not listed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names only six of BR's ids. As a nested holder class, its table is built the first time
   * convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.layoutManager, "layoutManager");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. It is built on the first
   * getLayoutId call that reaches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Each key must match the tag string that getDataBinder checks for the same layout, or the
      // two directions disagree.
      sKeys.put("layout/activity_task_assess_0", com.oa8000.task.R.layout.activity_task_assess);
      sKeys.put("layout/activity_task_associated_0", com.oa8000.task.R.layout.activity_task_associated);
      sKeys.put("layout/activity_task_build_0", com.oa8000.task.R.layout.activity_task_build);
      sKeys.put("layout/activity_task_changeperson_0", com.oa8000.task.R.layout.activity_task_changeperson);
      sKeys.put("layout/activity_task_close_0", com.oa8000.task.R.layout.activity_task_close);
      sKeys.put("layout/activity_task_delay_apply_0", com.oa8000.task.R.layout.activity_task_delay_apply);
      sKeys.put("layout/activity_task_delay_approve_0", com.oa8000.task.R.layout.activity_task_delay_approve);
      sKeys.put("layout/activity_task_detail_0", com.oa8000.task.R.layout.activity_task_detail);
      sKeys.put("layout/activity_task_list_0", com.oa8000.task.R.layout.activity_task_list);
      sKeys.put("layout/activity_task_menu_0", com.oa8000.task.R.layout.activity_task_menu);
      sKeys.put("layout/activity_task_submit_0", com.oa8000.task.R.layout.activity_task_submit);
    }
  }
}

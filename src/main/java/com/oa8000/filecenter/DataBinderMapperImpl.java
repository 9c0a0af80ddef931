/*
 * Resolves this module's six layouts to their generated binding classes for the data-binding
 * library. A layout resource id is first mapped to a small local constant, then the root view's
 * tag must equal the "layout/<name>_0" string for that layout before the matching BindingImpl is
 * built. The reverse path, from tag string to resource id, and BR id to variable name, uses the
 * two nested lookup tables. Layouts this mapper doesn't recognise give null, and
 * collectDependencies lists the library mappers that cover other modules.
 */
package com.oa8000.filecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.filecenter.databinding.ActivityFileCenterListBindingImpl;
import com.oa8000.filecenter.databinding.ActivityFileLogBindingImpl;
import com.oa8000.filecenter.databinding.ActivityFileNewFolderBindingImpl;
import com.oa8000.filecenter.databinding.ActivityFileZipViewBindingImpl;
import com.oa8000.filecenter.databinding.ActivityReportCenterBindingImpl;
import com.oa8000.filecenter.databinding.ActivityReportShowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFILECENTERLIST = 1;

  private static final int LAYOUT_ACTIVITYFILELOG = 2;

  private static final int LAYOUT_ACTIVITYFILENEWFOLDER = 3;

  private static final int LAYOUT_ACTIVITYFILEZIPVIEW = 4;

  private static final int LAYOUT_ACTIVITYREPORTCENTER = 5;

  private static final int LAYOUT_ACTIVITYREPORTSHOW = 6;

  /**
   * Maps R.layout ids to the local LAYOUT_* constants 1..6; SparseIntArray.get returns 0 for a
   * missing key, which is why 0 means "not one of ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_center_list, LAYOUT_ACTIVITYFILECENTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_log, LAYOUT_ACTIVITYFILELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_new_folder, LAYOUT_ACTIVITYFILENEWFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_zip_view, LAYOUT_ACTIVITYFILEZIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_center, LAYOUT_ACTIVITYREPORTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_show, LAYOUT_ACTIVITYREPORTSHOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout from another module is absent from the table, so this is 0, the if is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag can't be matched to a binding class, so this
      // fails hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFILECENTERLIST: {
          // The tag must be exactly the "_0" string; any other tag on a recognised layout raises
          // IllegalArgumentException with the tag in the message.
          if ("layout/activity_file_center_list_0".equals(tag)) {
            return new ActivityFileCenterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_center_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILELOG: {
          if ("layout/activity_file_log_0".equals(tag)) {
            return new ActivityFileLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILENEWFOLDER: {
          if ("layout/activity_file_new_folder_0".equals(tag)) {
            return new ActivityFileNewFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_new_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEZIPVIEW: {
          if ("layout/activity_file_zip_view_0".equals(tag)) {
            return new ActivityFileZipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_zip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTCENTER: {
          if ("layout/activity_report_center_0".equals(tag)) {
            return new ActivityReportCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTSHOW: {
          if ("layout/activity_report_show_0".equals(tag)) {
            return new ActivityReportShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_show is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so for a known layout with a tagged first view the method falls
      // through and returns null; a null tag still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same "not found" value that
    // INTERNAL_LAYOUT_ID_LOOKUP.get gives.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys are the BR constants listed in InnerBrLookup. An unknown id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the mappers of the library modules these layouts depend on, and a new
    // instance of each is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds only five of the eighteen BR ids, so convertBrIdToString returns null for ids such as
     * adapter or loginVM.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: each "layout/<name>_0" string maps to its
     * R.layout id, and getLayoutId reads it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_file_center_list_0", R.layout.activity_file_center_list);
      sKeys.put("layout/activity_file_log_0", R.layout.activity_file_log);
      sKeys.put("layout/activity_file_new_folder_0", R.layout.activity_file_new_folder);
      sKeys.put("layout/activity_file_zip_view_0", R.layout.activity_file_zip_view);
      sKeys.put("layout/activity_report_center_0", R.layout.activity_report_center);
      sKeys.put("layout/activity_report_show_0", R.layout.activity_report_show);
    }
  }
}

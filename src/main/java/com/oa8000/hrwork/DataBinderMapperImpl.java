/*
 * Resolves data-binding classes for this module's seven layouts. A layout resource id is first
 * mapped to a local constant from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * must then equal "layout/<name>_0" before the matching binding class is built. getLayoutId works
 * the other way, from such a tag to the resource id, and convertBrIdToString turns BR ids into
 * names. Layouts this mapper does not know yield null or 0, and collectDependencies lists the
 * mappers of four other modules.
 */
package com.oa8000.hrwork;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.databinding.ActivityHtHrWorkLocationSignBdBindingImpl;
import com.oa8000.hrwork.databinding.ActivityHtHrWorkLocationSignTencentBindingImpl;
import com.oa8000.hrwork.databinding.ActivityHtHrWorkReSignBindingImpl;
import com.oa8000.hrwork.databinding.ActivityHtHrworkListBindingImpl;
import com.oa8000.hrwork.databinding.ActivityHtHrworkSignRecordBindingImpl;
import com.oa8000.hrwork.databinding.FragmentHtHrworkListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGNBD = 1;

  private static final int LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGNTENCENT = 2;

  private static final int LAYOUT_ACTIVITYHTHRWORKRESIGN = 3;

  private static final int LAYOUT_ACTIVITYHTHRWORKLIST = 4;

  private static final int LAYOUT_ACTIVITYHTHRWORKSIGNRECORD = 5;

  private static final int LAYOUT_FRAGMENTHTHRWORKLIST = 6;

  private static final int LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGN = 7;

  /**
   * Capacity 7 matches the seven layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Keys are resource ids, which are neither small nor contiguous, so a sparse array is used
    // rather than a plain array indexed by id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.activity_ht_hr_work_location_sign_bd, LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGNBD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.activity_ht_hr_work_location_sign_tencent, LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGNTENCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.activity_ht_hr_work_re_sign, LAYOUT_ACTIVITYHTHRWORKRESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.activity_ht_hrwork_list, LAYOUT_ACTIVITYHTHRWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.activity_ht_hrwork_sign_record, LAYOUT_ACTIVITYHTHRWORKSIGNRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.fragment_ht_hrwork_list, LAYOUT_FRAGMENTHTHRWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.hrwork.R.layout.activity_ht_hr_work_location_sign, LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout outside this module the lookup yields 0, the branch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag fails with RuntimeException instead of returning null, because
      // the tag is what confirms which binding to build.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case order does not matter, and each case accepts exactly one tag and throws
      // IllegalArgumentException for any other. For example, the list layout's id maps to 4, and
      // only the tag "layout/activity_ht_hrwork_list_0" then yields
      // ActivityHtHrworkListBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGN: {
          if ("layout/activity_ht_hr_work_location_sign_0".equals(tag)) {
            return new com.oa8000.hrwork.databinding.ActivityHtHrWorkLocationSignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_hr_work_location_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGNBD: {
          if ("layout/activity_ht_hr_work_location_sign_bd_0".equals(tag)) {
            return new ActivityHtHrWorkLocationSignBdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_hr_work_location_sign_bd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTHRWORKLOCATIONSIGNTENCENT: {
          if ("layout/activity_ht_hr_work_location_sign_tencent_0".equals(tag)) {
            return new ActivityHtHrWorkLocationSignTencentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_hr_work_location_sign_tencent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTHRWORKRESIGN: {
          if ("layout/activity_ht_hr_work_re_sign_0".equals(tag)) {
            return new ActivityHtHrWorkReSignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_hr_work_re_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTHRWORKLIST: {
          if ("layout/activity_ht_hrwork_list_0".equals(tag)) {
            return new ActivityHtHrworkListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_hrwork_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTHRWORKSIGNRECORD: {
          if ("layout/activity_ht_hrwork_sign_record_0".equals(tag)) {
            return new ActivityHtHrworkSignRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_hrwork_sign_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTHRWORKLIST: {
          if ("layout/fragment_ht_hrwork_list_0".equals(tag)) {
            return new FragmentHtHrworkListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_hrwork_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // constant has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view gets null here.
      // Each of the seven layouts has a case only in the single-view method above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not found in InnerLayoutIdLookup, gives 0, the same "unknown" value
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_ht_hr_work_re_sign_0" returns
    // R.layout.activity_ht_hr_work_re_sign, which getDataBinder then maps to local constant 3.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four dependency mappers, each of which resolves the layouts and BR
    // ids of its own module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the ids of com.oa8000.hrwork.BR that this module's layouts use.
   */
  private static class InnerBrLookup {
    /**
     * Five entries fill the initial capacity of 5. Any BR id not listed here, such as BR.loginVM
     * (14), gets null from convertBrIdToString.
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
     * Keys are the same tag strings that getDataBinder checks. Each entry here must stay in step
     * with a case there and with a put in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_ht_hr_work_location_sign_bd_0", com.oa8000.hrwork.R.layout.activity_ht_hr_work_location_sign_bd);
      sKeys.put("layout/activity_ht_hr_work_location_sign_tencent_0", com.oa8000.hrwork.R.layout.activity_ht_hr_work_location_sign_tencent);
      sKeys.put("layout/activity_ht_hr_work_re_sign_0", com.oa8000.hrwork.R.layout.activity_ht_hr_work_re_sign);
      sKeys.put("layout/activity_ht_hrwork_list_0", com.oa8000.hrwork.R.layout.activity_ht_hrwork_list);
      sKeys.put("layout/activity_ht_hrwork_sign_record_0", com.oa8000.hrwork.R.layout.activity_ht_hrwork_sign_record);
      sKeys.put("layout/fragment_ht_hrwork_list_0", com.oa8000.hrwork.R.layout.fragment_ht_hrwork_list);
      sKeys.put("layout/activity_ht_hr_work_location_sign_0", com.oa8000.hrwork.R.layout.activity_ht_hr_work_location_sign);
    }
  }
}

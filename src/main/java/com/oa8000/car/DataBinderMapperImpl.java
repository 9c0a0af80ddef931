/*
 * Maps this module's car layouts to their binding classes for Android data binding. A static table
 * turns a resource layout id into a small local id, and getDataBinder uses that id to choose a
 * case. Each case then checks the root view's tag and builds the matching BindingImpl. Two nested
 * holder tables answer the reverse lookups: tag to layout id, and binding variable id to name.
 * collectDependencies names the mappers of the modules this one builds on.
 */
package com.oa8000.car;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.databinding.ActivityHtCarApplyBindingImpl;
import com.oa8000.car.databinding.ActivityHtCarDetailBindingImpl;
import com.oa8000.car.databinding.ActivityHtCarListBindingImpl;
import com.oa8000.car.databinding.ActivityHtCarManageListBindingImpl;
import com.oa8000.car.databinding.ActivityHtCarNumSelectBindingImpl;
import com.oa8000.car.databinding.ActivityHtCarRejrectBindingImpl;
import com.oa8000.car.databinding.ActivityHtCarSendBindingImpl;
import com.oa8000.car.databinding.FragmentHtCarApplyBindingImpl;
import com.oa8000.car.databinding.FragmentHtCarDetailBindingImpl;
import com.oa8000.car.databinding.FragmentHtCarSendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYHTCARAPPLY = 1;

  private static final int LAYOUT_ACTIVITYHTCARDETAIL = 2;

  private static final int LAYOUT_ACTIVITYHTCARLIST = 3;

  private static final int LAYOUT_ACTIVITYHTCARMANAGELIST = 4;

  private static final int LAYOUT_ACTIVITYHTCARNUMSELECT = 5;

  private static final int LAYOUT_ACTIVITYHTCARREJRECT = 6;

  private static final int LAYOUT_ACTIVITYHTCARSEND = 7;

  private static final int LAYOUT_FRAGMENTHTCARAPPLY = 8;

  private static final int LAYOUT_FRAGMENTHTCARDETAIL = 9;

  private static final int LAYOUT_FRAGMENTHTCARSEND = 10;

  /**
   * Sized for the ten layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_apply, LAYOUT_ACTIVITYHTCARAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_detail, LAYOUT_ACTIVITYHTCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_list, LAYOUT_ACTIVITYHTCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_manage_list, LAYOUT_ACTIVITYHTCARMANAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_num_select, LAYOUT_ACTIVITYHTCARNUMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_rejrect, LAYOUT_ACTIVITYHTCARREJRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_car_send, LAYOUT_ACTIVITYHTCARSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_car_apply, LAYOUT_FRAGMENTHTCARAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_car_detail, LAYOUT_FRAGMENTHTCARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_car_send, LAYOUT_FRAGMENTHTCARSEND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module yields 0 here, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every supported root view carries a tag; with no tag there is no way to check the layout,
      // so the method throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case follows one pattern. Layout activity_ht_car_apply needs the tag
        // "layout/activity_ht_car_apply_0" and then gets an ActivityHtCarApplyBindingImpl. Any
        // other tag on that view throws IllegalArgumentException naming the layout and the tag
        // received.
        case  LAYOUT_ACTIVITYHTCARAPPLY: {
          if ("layout/activity_ht_car_apply_0".equals(tag)) {
            return new ActivityHtCarApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCARDETAIL: {
          if ("layout/activity_ht_car_detail_0".equals(tag)) {
            return new ActivityHtCarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCARLIST: {
          if ("layout/activity_ht_car_list_0".equals(tag)) {
            return new ActivityHtCarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCARMANAGELIST: {
          if ("layout/activity_ht_car_manage_list_0".equals(tag)) {
            return new ActivityHtCarManageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_manage_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCARNUMSELECT: {
          if ("layout/activity_ht_car_num_select_0".equals(tag)) {
            return new ActivityHtCarNumSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_num_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCARREJRECT: {
          if ("layout/activity_ht_car_rejrect_0".equals(tag)) {
            return new ActivityHtCarRejrectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_rejrect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCARSEND: {
          if ("layout/activity_ht_car_send_0".equals(tag)) {
            return new ActivityHtCarSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_car_send is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTCARAPPLY: {
          if ("layout/fragment_ht_car_apply_0".equals(tag)) {
            return new FragmentHtCarApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_car_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTCARDETAIL: {
          if ("layout/fragment_ht_car_detail_0".equals(tag)) {
            return new FragmentHtCarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_car_detail is invalid. Received: " + tag);
        }
        // The last of the ten cases; adding a layout needs a constant, a put in the static block,
        // a case here and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTHTCARSEND: {
          if ("layout/fragment_ht_car_send_0".equals(tag)) {
            return new FragmentHtCarSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_car_send is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched case
    // either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views; the tag is read from the first
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array cannot hold a tag, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case here, so after the tag check this method returns null
      // for all of them.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: takes a tag such as "layout/activity_ht_car_send_0" and
   * returns the layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags return 0 rather than null, so the value never has to be unboxed from a missing
    // entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only five of the eighteen BR ids are in the table, so for example BR.adapter (1) returns
    // null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules whose layouts and variables this module depends on, one new
   * instance each.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Converts binding variable ids back to their names, keyed by this module's BR ids.
   */
  private static class InnerBrLookup {
    /**
     * Holds only the variable names used by this module's layouts; other names in BR are not
     * included.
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

  /**
   * Nested holder class, so this map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Keys must match the tag strings checked in getDataBinder exactly, including the "_0"
      // suffix.
      sKeys.put("layout/activity_ht_car_apply_0", com.oa8000.car.R.layout.activity_ht_car_apply);
      sKeys.put("layout/activity_ht_car_detail_0", com.oa8000.car.R.layout.activity_ht_car_detail);
      sKeys.put("layout/activity_ht_car_list_0", com.oa8000.car.R.layout.activity_ht_car_list);
      sKeys.put("layout/activity_ht_car_manage_list_0", com.oa8000.car.R.layout.activity_ht_car_manage_list);
      sKeys.put("layout/activity_ht_car_num_select_0", com.oa8000.car.R.layout.activity_ht_car_num_select);
      sKeys.put("layout/activity_ht_car_rejrect_0", com.oa8000.car.R.layout.activity_ht_car_rejrect);
      sKeys.put("layout/activity_ht_car_send_0", com.oa8000.car.R.layout.activity_ht_car_send);
      sKeys.put("layout/fragment_ht_car_apply_0", com.oa8000.car.R.layout.fragment_ht_car_apply);
      sKeys.put("layout/fragment_ht_car_detail_0", com.oa8000.car.R.layout.fragment_ht_car_detail);
      sKeys.put("layout/fragment_ht_car_send_0", com.oa8000.car.R.layout.fragment_ht_car_send);
    }
  }
}

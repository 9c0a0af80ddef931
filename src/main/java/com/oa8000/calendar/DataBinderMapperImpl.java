/*
 * Resolves this calendar module's four layouts to their binding classes for the data binding
 * runtime. A layout resource id is first turned into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked against the expected
 * "layout/<name>_0" string before the matching Impl class is built. getLayoutId runs the other
 * way, tag to resource id, and convertBrIdToString maps BR ids to names. Lookups that miss return
 * 0 or null; collectDependencies lists the mappers of the other modules.
 */
package com.oa8000.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.calendar.databinding.ActivityHtCalendarCreateBindingImpl;
import com.oa8000.calendar.databinding.ActivityHtCalendarListBindingImpl;
import com.oa8000.calendar.databinding.ActivityHtCalendarShareBindingImpl;
import com.oa8000.calendar.databinding.FragmentHtCalendarShowListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Layouts from other modules are
 * left to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYHTCALENDARCREATE = 1;

  private static final int LAYOUT_ACTIVITYHTCALENDARLIST = 2;

  private static final int LAYOUT_ACTIVITYHTCALENDARSHARE = 3;

  private static final int LAYOUT_FRAGMENTHTCALENDARSHOWLIST = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_calendar_create, LAYOUT_ACTIVITYHTCALENDARCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_calendar_list, LAYOUT_ACTIVITYHTCALENDARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_calendar_share, LAYOUT_ACTIVITYHTCALENDARSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_calendar_show_list, LAYOUT_FRAGMENTHTCALENDARSHOWLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id from the common module is absent from the table, so get returns 0 and
    // the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to a layout, so a known layout id with an
      // untagged view fails hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTCALENDARCREATE: {
          if ("layout/activity_ht_calendar_create_0".equals(tag)) {
            return new ActivityHtCalendarCreateBindingImpl(component, view);
          }
          // A tag naming some other layout means the view and layoutId disagree, which is reported
          // rather than passed on as null.
          throw new IllegalArgumentException("The tag for activity_ht_calendar_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCALENDARLIST: {
          if ("layout/activity_ht_calendar_list_0".equals(tag)) {
            return new ActivityHtCalendarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_calendar_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCALENDARSHARE: {
          if ("layout/activity_ht_calendar_share_0".equals(tag)) {
            return new ActivityHtCalendarShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_calendar_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTCALENDARSHOWLIST: {
          if ("layout/fragment_ht_calendar_show_list_0".equals(tag)) {
            return new FragmentHtCalendarShowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_calendar_show_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form; a null or empty array has no first view to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends in null;
      // only an untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_ht_calendar_list_0" yields R.layout.activity_ht_calendar_list,
    // while any other string misses and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only _all (0) and viewModel (17) are registered, so every other BR id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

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
   * Java initialises a nested class's static block on first use, so this table is only built when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are exactly the tag strings that getDataBinder checks, so the two directions stay
     * consistent.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_ht_calendar_create_0", R.layout.activity_ht_calendar_create);
      sKeys.put("layout/activity_ht_calendar_list_0", R.layout.activity_ht_calendar_list);
      sKeys.put("layout/activity_ht_calendar_share_0", R.layout.activity_ht_calendar_share);
      sKeys.put("layout/fragment_ht_calendar_show_list_0", R.layout.fragment_ht_calendar_show_list);
    }
  }
}

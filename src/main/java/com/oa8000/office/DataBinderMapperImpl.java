/*
 * Builds data-binding objects for this module's six layouts and maps between layout resource ids,
 * view tag strings and variable names. getDataBinder turns a resource id into a local number from
 * 1 to 6 and checks the view's tag against the one string that layout accepts. getLayoutId goes
 * the other way, from tag string to resource id, and convertBrIdToString turns a BR id into its
 * name. Both lookup tables are filled by static initializers, and the tag strings in the switch
 * must match the keys of InnerLayoutIdLookup.
 */
package com.oa8000.office;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.office.databinding.ActivityHtOfficeListBindingImpl;
import com.oa8000.office.databinding.ActivityHtOfficeSelectBindingImpl;
import com.oa8000.office.databinding.ActivityHtOfficeSendBindingImpl;
import com.oa8000.office.databinding.ActivityHtWebviewH5BindingImpl;
import com.oa8000.office.databinding.FragmentHtOfficeApplyBindingImpl;
import com.oa8000.office.databinding.FragmentHtOfficeDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always
   * means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYHTOFFICELIST = 1;

  private static final int LAYOUT_ACTIVITYHTOFFICESELECT = 2;

  private static final int LAYOUT_ACTIVITYHTOFFICESEND = 3;

  private static final int LAYOUT_ACTIVITYHTWEBVIEWH5 = 4;

  private static final int LAYOUT_FRAGMENTHTOFFICEAPPLY = 5;

  private static final int LAYOUT_FRAGMENTHTOFFICEDETAIL = 6;

  /**
   * Capacity 6 matches the six put calls below; the values are the LAYOUT_ constants, never 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_office_list, LAYOUT_ACTIVITYHTOFFICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_office_select, LAYOUT_ACTIVITYHTOFFICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_office_send, LAYOUT_ACTIVITYHTOFFICESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_webview_h5, LAYOUT_ACTIVITYHTWEBVIEWH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_office_apply, LAYOUT_FRAGMENTHTOFFICEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_office_detail, LAYOUT_FRAGMENTHTOFFICEDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of activity_ht_webview_h5 maps to 4 and picks the
    // LAYOUT_ACTIVITYHTWEBVIEWH5 case, while an id from any other module maps to 0 and skips to
    // the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The check runs only for this module's layouts; for them a view with no tag throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTOFFICELIST: {
          // Only this exact tag string builds the binding; any other non-null tag for this layout
          // throws IllegalArgumentException, and the message shows the tag that was received.
          if("layout/activity_ht_office_list_0".equals(tag)) {
            return new ActivityHtOfficeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_office_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTOFFICESELECT: {
          if("layout/activity_ht_office_select_0".equals(tag)) {
            return new ActivityHtOfficeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_office_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTOFFICESEND: {
          if("layout/activity_ht_office_send_0".equals(tag)) {
            return new ActivityHtOfficeSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_office_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTWEBVIEWH5: {
          if("layout/activity_ht_webview_h5_0".equals(tag)) {
            return new ActivityHtWebviewH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_webview_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTOFFICEAPPLY: {
          if("layout/fragment_ht_office_apply_0".equals(tag)) {
            return new FragmentHtOfficeApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_office_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTOFFICEDETAIL: {
          if("layout/fragment_ht_office_detail_0".equals(tag)) {
            return new FragmentHtOfficeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_office_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // case either returns or throws.
    return null;
  }

  /**
   * Variant for a layout given as several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout still ends in null, but only after the null-tag
      // check on the first view has passed.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map sits in a nested class, so Java builds it on the first call here and not when
    // DataBinderMapperImpl itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id missing from InnerBrLookup, for example BR.loginVM (14).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list holding new instances of the four other mappers; capacity 4
    // matches the four add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must be the same strings getDataBinder compares tags against, or a layout found
     * here would be rejected there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_ht_office_list_0", com.oa8000.office.R.layout.activity_ht_office_list);
      sKeys.put("layout/activity_ht_office_select_0", com.oa8000.office.R.layout.activity_ht_office_select);
      sKeys.put("layout/activity_ht_office_send_0", com.oa8000.office.R.layout.activity_ht_office_send);
      sKeys.put("layout/activity_ht_webview_h5_0", com.oa8000.office.R.layout.activity_ht_webview_h5);
      sKeys.put("layout/fragment_ht_office_apply_0", com.oa8000.office.R.layout.fragment_ht_office_apply);
      sKeys.put("layout/fragment_ht_office_detail_0", com.oa8000.office.R.layout.fragment_ht_office_detail);
    }
  }

  /**
   * The ids here cover only the variables this module's layouts use, each keyed by its id in this
   * module's BR class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Only five of BR's eighteen ids are listed, so the other thirteen convert to null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}

/*
 * Maps this module's three layout resource ids to their generated binding classes. A resource id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 3.
 * getDataBinder then checks the root view's tag against the expected string before building the
 * matching binding. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns a BR id into a variable name. collectDependencies lists the mappers of
 * four other libraries.
 */
package com.oa8000.email;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.email.databinding.ActivityEmailDetailBindingImpl;
import com.oa8000.email.databinding.ActivityEmailListBindingImpl;
import com.oa8000.email.databinding.ActivityEmailSendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYEMAILDETAIL = 1;

  private static final int LAYOUT_ACTIVITYEMAILLIST = 2;

  private static final int LAYOUT_ACTIVITYEMAILSEND = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.email.R.layout.activity_email_detail, LAYOUT_ACTIVITYEMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.email.R.layout.activity_email_list, LAYOUT_ACTIVITYEMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oa8000.email.R.layout.activity_email_send, LAYOUT_ACTIVITYEMAILSEND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEMAILDETAIL: {
          // The tag must match exactly. For example, activity_email_detail with tag
          // "layout/activity_email_detail_0" gives an ActivityEmailDetailBindingImpl, while any
          // other tag throws IllegalArgumentException.
          if ("layout/activity_email_detail_0".equals(tag)) {
            return new ActivityEmailDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLIST: {
          if ("layout/activity_email_list_0".equals(tag)) {
            return new ActivityEmailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILSEND: {
          if ("layout/activity_email_send_0".equals(tag)) {
            return new ActivityEmailSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_send is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. With a tag present, the method still reaches the
      // null return, because no case here builds a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id not in InnerBrLookup.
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
   * Variable ids known to this module's bindings, as numbered in BR.
   */
  private static class InnerBrLookup {
    /**
     * Only these five ids resolve. For example, BR.adapter (1) is absent, so
     * convertBrIdToString(1) returns null.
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
     * The keys are the same tag strings that getDataBinder compares against, so a tag accepted
     * there resolves here to its layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_email_detail_0", com.oa8000.email.R.layout.activity_email_detail);
      sKeys.put("layout/activity_email_list_0", com.oa8000.email.R.layout.activity_email_list);
      sKeys.put("layout/activity_email_send_0", com.oa8000.email.R.layout.activity_email_send);
    }
  }
}

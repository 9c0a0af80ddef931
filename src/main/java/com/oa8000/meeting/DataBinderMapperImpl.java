/*
 * Maps the meeting module's eight activity layouts to their generated binding classes.
 * getDataBinder turns a layout resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks that the root view's tag equals the expected "layout/…_0" string before constructing
 * the binding, and returns null for layouts it does not know. getLayoutId goes the other way, from
 * a tag string to a resource id. convertBrIdToString turns a BR id into a variable name, and
 * collectDependencies lists the mappers of the libraries this module binds against.
 */
package com.oa8000.meeting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.meeting.databinding.ActivityHtMeetingDetailBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingListBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingReceiptBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingReceiptListBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingSendBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingSignRecordListBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingSummaryBindingImpl;
import com.oa8000.meeting.databinding.ActivityHtMeetingUseMessageListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYHTMEETINGDETAIL = 1;

  private static final int LAYOUT_ACTIVITYHTMEETINGLIST = 2;

  private static final int LAYOUT_ACTIVITYHTMEETINGRECEIPT = 3;

  private static final int LAYOUT_ACTIVITYHTMEETINGRECEIPTLIST = 4;

  private static final int LAYOUT_ACTIVITYHTMEETINGSEND = 5;

  private static final int LAYOUT_ACTIVITYHTMEETINGSIGNRECORDLIST = 6;

  private static final int LAYOUT_ACTIVITYHTMEETINGSUMMARY = 7;

  private static final int LAYOUT_ACTIVITYHTMEETINGUSEMESSAGELIST = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_detail, LAYOUT_ACTIVITYHTMEETINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_list, LAYOUT_ACTIVITYHTMEETINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_receipt, LAYOUT_ACTIVITYHTMEETINGRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_receipt_list, LAYOUT_ACTIVITYHTMEETINGRECEIPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_send, LAYOUT_ACTIVITYHTMEETINGSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_sign_record_list, LAYOUT_ACTIVITYHTMEETINGSIGNRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_summary, LAYOUT_ACTIVITYHTMEETINGSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_meeting_use_message_list, LAYOUT_ACTIVITYHTMEETINGUSEMESSAGELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_ht_meeting_list gives 2, while any other layout id gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies which layout variant was inflated, so a missing tag is
      // an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTMEETINGDETAIL: {
          // Only the "_0" variant is accepted. Any other tag throws with the received tag in the
          // message instead of returning null.
          if ("layout/activity_ht_meeting_detail_0".equals(tag)) {
            return new ActivityHtMeetingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGLIST: {
          if ("layout/activity_ht_meeting_list_0".equals(tag)) {
            return new ActivityHtMeetingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGRECEIPT: {
          if ("layout/activity_ht_meeting_receipt_0".equals(tag)) {
            return new ActivityHtMeetingReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGRECEIPTLIST: {
          if ("layout/activity_ht_meeting_receipt_list_0".equals(tag)) {
            return new ActivityHtMeetingReceiptListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_receipt_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGSEND: {
          if ("layout/activity_ht_meeting_send_0".equals(tag)) {
            return new ActivityHtMeetingSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGSIGNRECORDLIST: {
          if ("layout/activity_ht_meeting_sign_record_list_0".equals(tag)) {
            return new ActivityHtMeetingSignRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_sign_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGSUMMARY: {
          if ("layout/activity_ht_meeting_summary_0".equals(tag)) {
            return new ActivityHtMeetingSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMEETINGUSEMESSAGELIST: {
          if ("layout/activity_ht_meeting_use_message_list_0".equals(tag)) {
            return new ActivityHtMeetingUseMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_meeting_use_message_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, the first view's tag must still be non-null, but the switch has no
    // cases, so every multi-root request ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_ht_meeting_receipt_0" gives
    // com.oa8000.main.R.layout.activity_ht_meeting_receipt; a tag not among the eight gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside the five mapped names, for example BR.adapter (1).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map lives in a nested holder class, so its static block runs only when sKeys is first
   * used. It covers five of the eighteen BR ids.
   */
  private static class InnerBrLookup {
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
     * The keys are the same tag strings that getDataBinder compares against, and the values are
     * layout ids from com.oa8000.main.R.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_ht_meeting_detail_0", com.oa8000.main.R.layout.activity_ht_meeting_detail);
      sKeys.put("layout/activity_ht_meeting_list_0", com.oa8000.main.R.layout.activity_ht_meeting_list);
      sKeys.put("layout/activity_ht_meeting_receipt_0", com.oa8000.main.R.layout.activity_ht_meeting_receipt);
      sKeys.put("layout/activity_ht_meeting_receipt_list_0", com.oa8000.main.R.layout.activity_ht_meeting_receipt_list);
      sKeys.put("layout/activity_ht_meeting_send_0", com.oa8000.main.R.layout.activity_ht_meeting_send);
      sKeys.put("layout/activity_ht_meeting_sign_record_list_0", com.oa8000.main.R.layout.activity_ht_meeting_sign_record_list);
      sKeys.put("layout/activity_ht_meeting_summary_0", com.oa8000.main.R.layout.activity_ht_meeting_summary);
      sKeys.put("layout/activity_ht_meeting_use_message_list_0", com.oa8000.main.R.layout.activity_ht_meeting_use_message_list);
    }
  }
}

/*
 * Lets the data-binding runtime turn this module's nine information layouts into their binding
 * classes, and translate between layout tags, layout ids and binding-variable names. A resource
 * layout id is first mapped to a local number from 1 to 9. The root view's tag is then checked
 * against the exact tag string for that layout before the matching binding class is built.
 * getLayoutId runs the same relation backwards, from tag to resource id, and convertBrIdToString
 * turns a BR id into a variable name. collectDependencies lists the mappers of four other modules,
 * whose layouts and variables this mapper does not handle itself.
 */
package com.oa8000.information;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.information.databinding.ActivityInformationDetailReceiveBindingImpl;
import com.oa8000.information.databinding.ActivityInformationDetailSendBindingImpl;
import com.oa8000.information.databinding.ActivityInformationListBindingImpl;
import com.oa8000.information.databinding.ActivityInformationMsgBindingImpl;
import com.oa8000.information.databinding.ActivityInformationPictureDetailBindingImpl;
import com.oa8000.information.databinding.ActivityInformationPictureListBindingImpl;
import com.oa8000.information.databinding.ActivityInformationPictureSendBindingImpl;
import com.oa8000.information.databinding.FragmentInformationPictureDetailBindingImpl;
import com.oa8000.information.databinding.FragmentInformationPictureSendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that a layout id does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYINFORMATIONDETAILRECEIVE = 1;

  private static final int LAYOUT_ACTIVITYINFORMATIONDETAILSEND = 2;

  private static final int LAYOUT_ACTIVITYINFORMATIONLIST = 3;

  private static final int LAYOUT_ACTIVITYINFORMATIONMSG = 4;

  private static final int LAYOUT_ACTIVITYINFORMATIONPICTUREDETAIL = 5;

  private static final int LAYOUT_ACTIVITYINFORMATIONPICTURELIST = 6;

  private static final int LAYOUT_ACTIVITYINFORMATIONPICTURESEND = 7;

  private static final int LAYOUT_FRAGMENTINFORMATIONPICTUREDETAIL = 8;

  private static final int LAYOUT_FRAGMENTINFORMATIONPICTURESEND = 9;

  /**
   * Maps resource layout ids to the local numbers above; the capacity of 9 matches the nine puts
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each layout listed here also needs a tag entry in InnerLayoutIdLookup and a case in the
    // switch below, or the three lookups disagree about which layouts exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_detail_receive, LAYOUT_ACTIVITYINFORMATIONDETAILRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_detail_send, LAYOUT_ACTIVITYINFORMATIONDETAILSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_list, LAYOUT_ACTIVITYINFORMATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_msg, LAYOUT_ACTIVITYINFORMATIONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_picture_detail, LAYOUT_ACTIVITYINFORMATIONPICTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_picture_list, LAYOUT_ACTIVITYINFORMATIONPICTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_picture_send, LAYOUT_ACTIVITYINFORMATIONPICTURESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information_picture_detail, LAYOUT_FRAGMENTINFORMATIONPICTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information_picture_send, LAYOUT_FRAGMENTINFORMATIONPICTURESEND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids read back as 0, which skips the whole block and reaches the null return,
    // signalling that this mapper does not handle the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag; a missing tag fails with a RuntimeException instead of
      // falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.activity_information_list maps to 3, so the tag must equal
      // "layout/activity_information_list_0" and an ActivityInformationListBindingImpl is
      // returned. Any other tag throws an IllegalArgumentException that names the layout and the
      // tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINFORMATIONDETAILRECEIVE: {
          if ("layout/activity_information_detail_receive_0".equals(tag)) {
            return new ActivityInformationDetailReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_detail_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONDETAILSEND: {
          if ("layout/activity_information_detail_send_0".equals(tag)) {
            return new ActivityInformationDetailSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_detail_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONLIST: {
          if ("layout/activity_information_list_0".equals(tag)) {
            return new ActivityInformationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONMSG: {
          if ("layout/activity_information_msg_0".equals(tag)) {
            return new ActivityInformationMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONPICTUREDETAIL: {
          if ("layout/activity_information_picture_detail_0".equals(tag)) {
            return new ActivityInformationPictureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_picture_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONPICTURELIST: {
          if ("layout/activity_information_picture_list_0".equals(tag)) {
            return new ActivityInformationPictureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_picture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONPICTURESEND: {
          if ("layout/activity_information_picture_send_0".equals(tag)) {
            return new ActivityInformationPictureSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_picture_send is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATIONPICTUREDETAIL: {
          if ("layout/fragment_information_picture_detail_0".equals(tag)) {
            return new FragmentInformationPictureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information_picture_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATIONPICTURESEND: {
          if ("layout/fragment_information_picture_send_0".equals(tag)) {
            return new FragmentInformationPictureSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information_picture_send is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this overload only checks that the first view has a tag. When the tag is
    // present it still returns null, so no binding is ever built here from an array of views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_information_msg_0" gives R.layout.activity_information_msg. A miss
    // yields a null Integer, which the ternary turns into 0 instead of unboxing it into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keyed by the BR constants. For example, BR.presenter (16) gives "presenter". An id
    // missing from that table returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 fits the four mappers added below; every call builds new instances rather
    // than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables. It has five entries, keyed by their BR ids.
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

  /**
   * Reverse table from the exact tag strings that getDataBinder checks to resource layout ids;
   * getLayoutId reads it. The keys must stay identical to the strings in the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_information_detail_receive_0", R.layout.activity_information_detail_receive);
      sKeys.put("layout/activity_information_detail_send_0", R.layout.activity_information_detail_send);
      sKeys.put("layout/activity_information_list_0", R.layout.activity_information_list);
      sKeys.put("layout/activity_information_msg_0", R.layout.activity_information_msg);
      sKeys.put("layout/activity_information_picture_detail_0", R.layout.activity_information_picture_detail);
      sKeys.put("layout/activity_information_picture_list_0", R.layout.activity_information_picture_list);
      sKeys.put("layout/activity_information_picture_send_0", R.layout.activity_information_picture_send);
      sKeys.put("layout/fragment_information_picture_detail_0", R.layout.fragment_information_picture_detail);
      sKeys.put("layout/fragment_information_picture_send_0", R.layout.fragment_information_picture_send);
    }
  }
}

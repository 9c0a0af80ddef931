/*
 * Turns this module's layout resource ids into binding objects, and turns view tag strings back
 * into layout ids. A static block fills INTERNAL_LAYOUT_ID_LOOKUP, which maps each R.layout id to
 * a small local code from 1 to 37. getDataBinder reads that code and checks the root view's tag
 * against the one expected "layout/<name>_0" string. It then constructs the matching binding class
 * or throws. getLayoutId runs the reverse path through InnerLayoutIdLookup, convertBrIdToString
 * names BR variable ids, and collectDependencies hands back the mappers of other modules for ids
 * not held here; all shared state is static tables written only during class initialization.
 */
package com.oa8000.trace;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.databinding.ActivityInvoiceDetailListBindingImpl;
import com.oa8000.trace.databinding.ActivityInvoiceDetailResultBindingImpl;
import com.oa8000.trace.databinding.ActivityInvoiceHandReloadBindingImpl;
import com.oa8000.trace.databinding.ActivityInvoiceListBindingImpl;
import com.oa8000.trace.databinding.ActivityInvoicePicBindingImpl;
import com.oa8000.trace.databinding.ActivityInvoiceResultBindingImpl;
import com.oa8000.trace.databinding.ActivityInvoiceSelectBindingImpl;
import com.oa8000.trace.databinding.ActivityLocationSearchBindingImpl;
import com.oa8000.trace.databinding.ActivitySelectLocationBindingImpl;
import com.oa8000.trace.databinding.ActivityShowLocBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceAgencyBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceApplyBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceCirculationRecordBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceClassifeidViewBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceClassifiedApprovalListBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceClassifiedApprovalListSettingBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceDelegateSetBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceDetailBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceExternalModuleBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceFlowChartBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceForwardingBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceHandoutReadHistoryBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceListBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceListNewBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceOpenTextH5BindingImpl;
import com.oa8000.trace.databinding.ActivityTraceRelevanceListBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceSelectBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceSelectLayoutBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceViewCategoryListBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceViewNavListBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceViewSelectionRollBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceViewSelectionSquareBindingImpl;
import com.oa8000.trace.databinding.ActivityTraceViewSelectionStripBindingImpl;
import com.oa8000.trace.databinding.ActivityViewpagerLayoutBindingImpl;
import com.oa8000.trace.databinding.DialogInvoiceDetailBindingImpl;
import com.oa8000.trace.databinding.SignatureHorizontalBindingImpl;
import com.oa8000.trace.databinding.SignatureWholeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own, so every method result depends only on its arguments and
 * the static tables built once when the class is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this module". Each code must stay unique. Adding a
   * layout takes four matching edits: a constant, a put in the static block, a switch case in
   * getDataBinder, and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYINVOICEDETAILLIST = 1;

  private static final int LAYOUT_ACTIVITYINVOICEDETAILRESULT = 2;

  private static final int LAYOUT_ACTIVITYINVOICEHANDRELOAD = 3;

  private static final int LAYOUT_ACTIVITYINVOICELIST = 4;

  private static final int LAYOUT_ACTIVITYINVOICEPIC = 5;

  private static final int LAYOUT_ACTIVITYINVOICERESULT = 6;

  private static final int LAYOUT_ACTIVITYINVOICESELECT = 7;

  private static final int LAYOUT_ACTIVITYLOCATIONSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSELECTLOCATION = 9;

  private static final int LAYOUT_ACTIVITYSHOWLOC = 10;

  private static final int LAYOUT_ACTIVITYTRACEAGENCY = 11;

  private static final int LAYOUT_ACTIVITYTRACEAPPLY = 12;

  private static final int LAYOUT_ACTIVITYTRACECIRCULATIONRECORD = 13;

  /**
   * Code 14 keeps the "classifeid" spelling used by its R.layout name, tag string and binding
   * class; all of them must agree for the lookup and the tag check to succeed.
   */
  private static final int LAYOUT_ACTIVITYTRACECLASSIFEIDVIEW = 14;

  private static final int LAYOUT_ACTIVITYTRACECLASSIFIEDAPPROVALLIST = 15;

  private static final int LAYOUT_ACTIVITYTRACECLASSIFIEDAPPROVALLISTSETTING = 16;

  private static final int LAYOUT_ACTIVITYTRACEDELEGATESET = 17;

  private static final int LAYOUT_ACTIVITYTRACEDETAIL = 18;

  private static final int LAYOUT_ACTIVITYTRACEEXTERNALMODULE = 19;

  private static final int LAYOUT_ACTIVITYTRACEFLOWCHART = 20;

  private static final int LAYOUT_ACTIVITYTRACEFORWARDING = 21;

  private static final int LAYOUT_ACTIVITYTRACEHANDOUTREADHISTORY = 22;

  private static final int LAYOUT_ACTIVITYTRACELIST = 23;

  private static final int LAYOUT_ACTIVITYTRACELISTNEW = 24;

  private static final int LAYOUT_ACTIVITYTRACEOPENTEXTH5 = 25;

  private static final int LAYOUT_ACTIVITYTRACERELEVANCELIST = 26;

  private static final int LAYOUT_ACTIVITYTRACESELECT = 27;

  private static final int LAYOUT_ACTIVITYTRACESELECTLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYTRACEVIEWCATEGORYLIST = 29;

  private static final int LAYOUT_ACTIVITYTRACEVIEWNAVLIST = 30;

  private static final int LAYOUT_ACTIVITYTRACEVIEWSELECTIONROLL = 31;

  private static final int LAYOUT_ACTIVITYTRACEVIEWSELECTIONSQUARE = 32;

  private static final int LAYOUT_ACTIVITYTRACEVIEWSELECTIONSTRIP = 33;

  private static final int LAYOUT_ACTIVITYVIEWPAGERLAYOUT = 34;

  /**
   * Codes 35 to 37 are the only layouts here whose names do not start with "activity_": one dialog
   * layout and two signature layouts, handled by the same tag rule as the rest.
   */
  private static final int LAYOUT_DIALOGINVOICEDETAIL = 35;

  private static final int LAYOUT_SIGNATUREHORIZONTAL = 36;

  private static final int LAYOUT_SIGNATUREWHOLE = 37;

  /**
   * Keyed by R.layout resource ids and valued by the local codes above. The capacity of 37 equals
   * the number of puts, so the backing arrays are sized once and do not have to grow while the
   * static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // The order of these puts does not matter for lookups, because SparseIntArray keeps its keys
    // sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_detail_list, LAYOUT_ACTIVITYINVOICEDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_detail_result, LAYOUT_ACTIVITYINVOICEDETAILRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_hand_reload, LAYOUT_ACTIVITYINVOICEHANDRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_list, LAYOUT_ACTIVITYINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_pic, LAYOUT_ACTIVITYINVOICEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_result, LAYOUT_ACTIVITYINVOICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_select, LAYOUT_ACTIVITYINVOICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_search, LAYOUT_ACTIVITYLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_location, LAYOUT_ACTIVITYSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_loc, LAYOUT_ACTIVITYSHOWLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_agency, LAYOUT_ACTIVITYTRACEAGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_apply, LAYOUT_ACTIVITYTRACEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_circulation_record, LAYOUT_ACTIVITYTRACECIRCULATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_classifeid_view, LAYOUT_ACTIVITYTRACECLASSIFEIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_classified_approval_list, LAYOUT_ACTIVITYTRACECLASSIFIEDAPPROVALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_classified_approval_list_setting, LAYOUT_ACTIVITYTRACECLASSIFIEDAPPROVALLISTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_delegate_set, LAYOUT_ACTIVITYTRACEDELEGATESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_detail, LAYOUT_ACTIVITYTRACEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_external_module, LAYOUT_ACTIVITYTRACEEXTERNALMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_flow_chart, LAYOUT_ACTIVITYTRACEFLOWCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_forwarding, LAYOUT_ACTIVITYTRACEFORWARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_handout_read_history, LAYOUT_ACTIVITYTRACEHANDOUTREADHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_list, LAYOUT_ACTIVITYTRACELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_list_new, LAYOUT_ACTIVITYTRACELISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_open_text_h5, LAYOUT_ACTIVITYTRACEOPENTEXTH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_relevance_list, LAYOUT_ACTIVITYTRACERELEVANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_select, LAYOUT_ACTIVITYTRACESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_select_layout, LAYOUT_ACTIVITYTRACESELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_view_category_list, LAYOUT_ACTIVITYTRACEVIEWCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_view_nav_list, LAYOUT_ACTIVITYTRACEVIEWNAVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_view_selection_roll, LAYOUT_ACTIVITYTRACEVIEWSELECTIONROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_view_selection_square, LAYOUT_ACTIVITYTRACEVIEWSELECTIONSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_view_selection_strip, LAYOUT_ACTIVITYTRACEVIEWSELECTIONSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewpager_layout, LAYOUT_ACTIVITYVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invoice_detail, LAYOUT_DIALOGINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_horizontal, LAYOUT_SIGNATUREHORIZONTAL);
    // This is the last of the 37 entries, one for each constant. The block finishes during class
    // initialization, before any method can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signature_whole, LAYOUT_SIGNATUREWHOLE);
  }

  /**
   * Builds the binding for a layout with a single root view. For example,
   * R.layout.activity_trace_list maps to code 23. If the root's tag is
   * "layout/activity_trace_list_0", a new ActivityTraceListBindingImpl comes back. Any other tag
   * throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module is not in the table and yields 0. The method then skips the tag
    // check and falls through to return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is inspected only after a positive code is found, so views of layouts unknown here
    // are never required to carry a tag.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view that was passed in, not from any child.
      final Object tag = view.getTag();
      // A layout of this module that arrives without its tag cannot be matched to any case, so it
      // fails here with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case tests the tag with an exact equals against one literal, including the "_0"
      // suffix. A tag that is not a String, or that carries any other suffix, falls through to
      // that case's exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINVOICEDETAILLIST: {
          // Calling equals on the literal rather than on the tag keeps a tag of any other type
          // from throwing ClassCastException; it just fails the match.
          if ("layout/activity_invoice_detail_list_0".equals(tag)) {
            // The binding constructor receives the same component and root view whose tag was just
            // checked.
            return new ActivityInvoiceDetailListBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, tells a known layout with a wrong tag apart
          // from an unknown layout, which gets null at the end of the method.
          throw new IllegalArgumentException("The tag for activity_invoice_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEDETAILRESULT: {
          if ("layout/activity_invoice_detail_result_0".equals(tag)) {
            return new ActivityInvoiceDetailResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_detail_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEHANDRELOAD: {
          if ("layout/activity_invoice_hand_reload_0".equals(tag)) {
            return new ActivityInvoiceHandReloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_hand_reload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICELIST: {
          if ("layout/activity_invoice_list_0".equals(tag)) {
            return new ActivityInvoiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEPIC: {
          if ("layout/activity_invoice_pic_0".equals(tag)) {
            return new ActivityInvoicePicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICERESULT: {
          if ("layout/activity_invoice_result_0".equals(tag)) {
            return new ActivityInvoiceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICESELECT: {
          if ("layout/activity_invoice_select_0".equals(tag)) {
            return new ActivityInvoiceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSEARCH: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLOCATION: {
          if ("layout/activity_select_location_0".equals(tag)) {
            return new ActivitySelectLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWLOC: {
          if ("layout/activity_show_loc_0".equals(tag)) {
            return new ActivityShowLocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_loc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEAGENCY: {
          if ("layout/activity_trace_agency_0".equals(tag)) {
            return new ActivityTraceAgencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_agency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEAPPLY: {
          if ("layout/activity_trace_apply_0".equals(tag)) {
            return new ActivityTraceApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACECIRCULATIONRECORD: {
          if ("layout/activity_trace_circulation_record_0".equals(tag)) {
            return new ActivityTraceCirculationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_circulation_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACECLASSIFEIDVIEW: {
          if ("layout/activity_trace_classifeid_view_0".equals(tag)) {
            return new ActivityTraceClassifeidViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_classifeid_view is invalid. Received: " + tag);
        }
        // This tag and the one for activity_trace_classified_approval_list_setting share a prefix,
        // but the exact match keeps either from being accepted by the other's case.
        case  LAYOUT_ACTIVITYTRACECLASSIFIEDAPPROVALLIST: {
          if ("layout/activity_trace_classified_approval_list_0".equals(tag)) {
            return new ActivityTraceClassifiedApprovalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_classified_approval_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACECLASSIFIEDAPPROVALLISTSETTING: {
          if ("layout/activity_trace_classified_approval_list_setting_0".equals(tag)) {
            return new ActivityTraceClassifiedApprovalListSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_classified_approval_list_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEDELEGATESET: {
          if ("layout/activity_trace_delegate_set_0".equals(tag)) {
            return new ActivityTraceDelegateSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_delegate_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEDETAIL: {
          if ("layout/activity_trace_detail_0".equals(tag)) {
            return new ActivityTraceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEEXTERNALMODULE: {
          if ("layout/activity_trace_external_module_0".equals(tag)) {
            return new ActivityTraceExternalModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_external_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEFLOWCHART: {
          if ("layout/activity_trace_flow_chart_0".equals(tag)) {
            return new ActivityTraceFlowChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_flow_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEFORWARDING: {
          if ("layout/activity_trace_forwarding_0".equals(tag)) {
            return new ActivityTraceForwardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_forwarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEHANDOUTREADHISTORY: {
          if ("layout/activity_trace_handout_read_history_0".equals(tag)) {
            return new ActivityTraceHandoutReadHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_handout_read_history is invalid. Received: " + tag);
        }
        // "layout/activity_trace_list_0" is not a prefix match for activity_trace_list_new. Each
        // of the two layouts accepts only its own full tag.
        case  LAYOUT_ACTIVITYTRACELIST: {
          if ("layout/activity_trace_list_0".equals(tag)) {
            return new ActivityTraceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACELISTNEW: {
          if ("layout/activity_trace_list_new_0".equals(tag)) {
            return new ActivityTraceListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEOPENTEXTH5: {
          if ("layout/activity_trace_open_text_h5_0".equals(tag)) {
            return new ActivityTraceOpenTextH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_open_text_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACERELEVANCELIST: {
          if ("layout/activity_trace_relevance_list_0".equals(tag)) {
            return new ActivityTraceRelevanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_relevance_list is invalid. Received: " + tag);
        }
        // The same applies to activity_trace_select and activity_trace_select_layout: the shorter
        // name's tag is rejected by the longer one's case, and the reverse.
        case  LAYOUT_ACTIVITYTRACESELECT: {
          if ("layout/activity_trace_select_0".equals(tag)) {
            return new ActivityTraceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACESELECTLAYOUT: {
          if ("layout/activity_trace_select_layout_0".equals(tag)) {
            return new ActivityTraceSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEVIEWCATEGORYLIST: {
          if ("layout/activity_trace_view_category_list_0".equals(tag)) {
            return new ActivityTraceViewCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_view_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEVIEWNAVLIST: {
          if ("layout/activity_trace_view_nav_list_0".equals(tag)) {
            return new ActivityTraceViewNavListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_view_nav_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEVIEWSELECTIONROLL: {
          if ("layout/activity_trace_view_selection_roll_0".equals(tag)) {
            return new ActivityTraceViewSelectionRollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_view_selection_roll is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEVIEWSELECTIONSQUARE: {
          if ("layout/activity_trace_view_selection_square_0".equals(tag)) {
            return new ActivityTraceViewSelectionSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_view_selection_square is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEVIEWSELECTIONSTRIP: {
          if ("layout/activity_trace_view_selection_strip_0".equals(tag)) {
            return new ActivityTraceViewSelectionStripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_view_selection_strip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPAGERLAYOUT: {
          if ("layout/activity_viewpager_layout_0".equals(tag)) {
            return new ActivityViewpagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewpager_layout is invalid. Received: " + tag);
        }
        // A dialog layout goes through the same tag rule as the activity layouts above.
        case  LAYOUT_DIALOGINVOICEDETAIL: {
          if ("layout/dialog_invoice_detail_0".equals(tag)) {
            return new DialogInvoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invoice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATUREHORIZONTAL: {
          if ("layout/signature_horizontal_0".equals(tag)) {
            return new SignatureHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNATUREWHOLE: {
          if ("layout/signature_whole_0".equals(tag)) {
            return new SignatureWholeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signature_whole is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the code is 0, because each of the 37 cases either returns or throws. A
    // null here lets the data binding library try other mappers, such as those from
    // collectDependencies.
    return null;
  }

  /**
   * Overload for bindings built from several root views. No layout code here has a case in this
   * overload, so it returns null for every input unless it throws because a known layout's first
   * view lacks a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null or an empty array first keeps the views[0] access below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check. For example, "layout/activity_trace_detail_0" yields
   * R.layout.activity_trace_detail. A null tag or an unrecognized one yields 0, the same "not
   * found" value INTERNAL_LAYOUT_ID_LOOKUP gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also produce null here and so 0. This test only returns that result
    // early.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys triggers that nested class's initialization on first use.
    // The 37 string keys are therefore built only when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for one of the five BR ids held in InnerBrLookup; for example,
   * BR.presenter gives "presenter". Any other id gives null from SparseArray.get, not an empty
   * string.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, InnerBrLookup is initialized the first time this method reads its
    // sKeys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of four other modules, each constructed fresh on every call. The list is
   * sized 4 to hold exactly them. Layouts and BR ids those modules own are resolved by their
   * mappers, not by the tables in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The data binding library's own base-adapters mapper is listed together with the three module
    // mappers that follow.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a variable id of BR to its name; 0 is reserved for "_all", which
   * stands for every variable at once rather than one named field. The capacity of 5 matches the
   * entry count.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by int BR ids, so lookups need no boxing. Only convertBrIdToString reads it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Each stored name is the same text as its BR field name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is exactly the tag one case accepts, and
   * each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case's code. Keeping
   * all three in step lets the id from getLayoutId(tag) be passed to getDataBinder and land on the
   * case that accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 37 is rounded up to a 64-bucket table. At the default load factor of
     * 0.75 that gives a resize threshold of 48, so all 37 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Keys include the "_0" suffix that getDataBinder expects, so a tag without the suffix gets
      // 0 from getLayoutId.
      sKeys.put("layout/activity_invoice_detail_list_0", R.layout.activity_invoice_detail_list);
      sKeys.put("layout/activity_invoice_detail_result_0", R.layout.activity_invoice_detail_result);
      sKeys.put("layout/activity_invoice_hand_reload_0", R.layout.activity_invoice_hand_reload);
      sKeys.put("layout/activity_invoice_list_0", R.layout.activity_invoice_list);
      sKeys.put("layout/activity_invoice_pic_0", R.layout.activity_invoice_pic);
      sKeys.put("layout/activity_invoice_result_0", R.layout.activity_invoice_result);
      sKeys.put("layout/activity_invoice_select_0", R.layout.activity_invoice_select);
      sKeys.put("layout/activity_location_search_0", R.layout.activity_location_search);
      sKeys.put("layout/activity_select_location_0", R.layout.activity_select_location);
      sKeys.put("layout/activity_show_loc_0", R.layout.activity_show_loc);
      sKeys.put("layout/activity_trace_agency_0", R.layout.activity_trace_agency);
      sKeys.put("layout/activity_trace_apply_0", R.layout.activity_trace_apply);
      sKeys.put("layout/activity_trace_circulation_record_0", R.layout.activity_trace_circulation_record);
      sKeys.put("layout/activity_trace_classifeid_view_0", R.layout.activity_trace_classifeid_view);
      sKeys.put("layout/activity_trace_classified_approval_list_0", R.layout.activity_trace_classified_approval_list);
      sKeys.put("layout/activity_trace_classified_approval_list_setting_0", R.layout.activity_trace_classified_approval_list_setting);
      sKeys.put("layout/activity_trace_delegate_set_0", R.layout.activity_trace_delegate_set);
      sKeys.put("layout/activity_trace_detail_0", R.layout.activity_trace_detail);
      sKeys.put("layout/activity_trace_external_module_0", R.layout.activity_trace_external_module);
      sKeys.put("layout/activity_trace_flow_chart_0", R.layout.activity_trace_flow_chart);
      sKeys.put("layout/activity_trace_forwarding_0", R.layout.activity_trace_forwarding);
      sKeys.put("layout/activity_trace_handout_read_history_0", R.layout.activity_trace_handout_read_history);
      sKeys.put("layout/activity_trace_list_0", R.layout.activity_trace_list);
      sKeys.put("layout/activity_trace_list_new_0", R.layout.activity_trace_list_new);
      sKeys.put("layout/activity_trace_open_text_h5_0", R.layout.activity_trace_open_text_h5);
      sKeys.put("layout/activity_trace_relevance_list_0", R.layout.activity_trace_relevance_list);
      sKeys.put("layout/activity_trace_select_0", R.layout.activity_trace_select);
      sKeys.put("layout/activity_trace_select_layout_0", R.layout.activity_trace_select_layout);
      sKeys.put("layout/activity_trace_view_category_list_0", R.layout.activity_trace_view_category_list);
      sKeys.put("layout/activity_trace_view_nav_list_0", R.layout.activity_trace_view_nav_list);
      sKeys.put("layout/activity_trace_view_selection_roll_0", R.layout.activity_trace_view_selection_roll);
      sKeys.put("layout/activity_trace_view_selection_square_0", R.layout.activity_trace_view_selection_square);
      sKeys.put("layout/activity_trace_view_selection_strip_0", R.layout.activity_trace_view_selection_strip);
      sKeys.put("layout/activity_viewpager_layout_0", R.layout.activity_viewpager_layout);
      sKeys.put("layout/dialog_invoice_detail_0", R.layout.dialog_invoice_detail);
      sKeys.put("layout/signature_horizontal_0", R.layout.signature_horizontal);
      // This is the last of the 37 entries, one for each layout constant and for each switch case
      // in getDataBinder.
      sKeys.put("layout/signature_whole_0", R.layout.signature_whole);
    }
  }
}

/*
 * Maps this module's layout resource ids and root view tags to the data binding classes for its
 * activity and fragment layouts, and maps binding variable ids back to their names. A layout id
 * first passes through INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 31, which selects
 * one switch case. That case checks the root view's tag string and builds the matching binding, so
 * the layout id and the tag must agree. getLayoutId runs the reverse path, from tag string to
 * layout id, through InnerLayoutIdLookup, whose keys are the same strings the switch cases compare
 * against. collectDependencies hands back four other mappers for layouts this one does not hold,
 * and all tables are static, filled once in static initializers and only read afterwards.
 */
package com.oa8000.document;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.databinding.ActivityHtDocumentAttributeBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentFileViewBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentFolderCreateBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentFolderOrgCreateBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentFolderPermissionManagerBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentFolderViewBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentLogBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentMineBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentOrgBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentOrgInnerBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentPermissionConfigBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentPermissionConfigOrgBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentPermissionManagerBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentPmAddTeamworkerBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentSearchBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentSelectorBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentShareBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentShareHistoryBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentShareRecordBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentShareUpdateBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentTranSaveBindingImpl;
import com.oa8000.document.databinding.ActivityHtDocumentTranSaveInnerBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentMainBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentMineBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentNoticeBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentOrgBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentRecentBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentSelectorRecentBindingImpl;
import com.oa8000.document.databinding.FragmentHtDocumentShareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Returns null, not an error, for any layout id it does not hold, so a caller holding this mapper
 * together with the dependency mappers can move on to the next one. An exception is raised only
 * when the layout is known here but the view's tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not this module's layout". No constant may be 0, and each must be
   * distinct so that every switch label below stays unique.
   */
  private static final int LAYOUT_ACTIVITYHTDOCUMENT = 1;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTATTRIBUTE = 2;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTFILEVIEW = 3;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTFOLDERCREATE = 4;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTFOLDERORGCREATE = 5;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTFOLDERPERMISSIONMANAGER = 6;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTFOLDERVIEW = 7;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTLOG = 8;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTMINE = 9;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTORG = 10;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTORGINNER = 11;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONCONFIG = 12;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONCONFIGORG = 13;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONMANAGER = 14;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTPMADDTEAMWORKER = 15;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTSEARCH = 16;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTSELECTOR = 17;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTSHARE = 18;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTSHAREHISTORY = 19;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTSHARERECORD = 20;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTSHAREUPDATE = 21;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTTRANSAVE = 22;

  private static final int LAYOUT_ACTIVITYHTDOCUMENTTRANSAVEINNER = 23;

  /**
   * Fragment layouts continue the same numbering at 24, after the 23 activity layouts. A new
   * layout needs four things: the next free number, a put in the static block, a switch case, and
   * a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTHTDOCUMENT = 24;

  private static final int LAYOUT_FRAGMENTHTDOCUMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTHTDOCUMENTMINE = 26;

  private static final int LAYOUT_FRAGMENTHTDOCUMENTNOTICE = 27;

  private static final int LAYOUT_FRAGMENTHTDOCUMENTORG = 28;

  private static final int LAYOUT_FRAGMENTHTDOCUMENTRECENT = 29;

  private static final int LAYOUT_FRAGMENTHTDOCUMENTSELECTORRECENT = 30;

  /**
   * The highest number is 31, equal to the number of layouts, so the numbering has no gaps and
   * matches the capacities used for the lookup tables.
   */
  private static final int LAYOUT_FRAGMENTHTDOCUMENTSHARE = 31;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The capacity 31
   * equals the number of puts in the static block; adding more entries only makes the array grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each R.layout id is put once. Putting the same key twice would keep only the later value,
    // silently hiding the earlier layout from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document, LAYOUT_ACTIVITYHTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_attribute, LAYOUT_ACTIVITYHTDOCUMENTATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_file_view, LAYOUT_ACTIVITYHTDOCUMENTFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_folder_create, LAYOUT_ACTIVITYHTDOCUMENTFOLDERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_folder_org_create, LAYOUT_ACTIVITYHTDOCUMENTFOLDERORGCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_folder_permission_manager, LAYOUT_ACTIVITYHTDOCUMENTFOLDERPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_folder_view, LAYOUT_ACTIVITYHTDOCUMENTFOLDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_log, LAYOUT_ACTIVITYHTDOCUMENTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_mine, LAYOUT_ACTIVITYHTDOCUMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_org, LAYOUT_ACTIVITYHTDOCUMENTORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_org_inner, LAYOUT_ACTIVITYHTDOCUMENTORGINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_permission_config, LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_permission_config_org, LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONCONFIGORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_permission_manager, LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_pm_add_teamworker, LAYOUT_ACTIVITYHTDOCUMENTPMADDTEAMWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_search, LAYOUT_ACTIVITYHTDOCUMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_selector, LAYOUT_ACTIVITYHTDOCUMENTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_share, LAYOUT_ACTIVITYHTDOCUMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_share_history, LAYOUT_ACTIVITYHTDOCUMENTSHAREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_share_record, LAYOUT_ACTIVITYHTDOCUMENTSHARERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_share_update, LAYOUT_ACTIVITYHTDOCUMENTSHAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_tran_save, LAYOUT_ACTIVITYHTDOCUMENTTRANSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_document_tran_save_inner, LAYOUT_ACTIVITYHTDOCUMENTTRANSAVEINNER);
    // From here the fragment layouts are registered. They follow the same rules as the activity
    // ones and share a single table with them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document, LAYOUT_FRAGMENTHTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_main, LAYOUT_FRAGMENTHTDOCUMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_mine, LAYOUT_FRAGMENTHTDOCUMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_notice, LAYOUT_FRAGMENTHTDOCUMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_org, LAYOUT_FRAGMENTHTDOCUMENTORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_recent, LAYOUT_FRAGMENTHTDOCUMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_selector_recent, LAYOUT_FRAGMENTHTDOCUMENTSELECTORRECENT);
    // After this block the array is only read, by both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_document_share, LAYOUT_FRAGMENTHTDOCUMENTSHARE);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.activity_ht_document_log looks up
   * to 8. The case for 8 checks that the tag equals "layout/activity_ht_document_log_0" and
   * returns a new ActivityHtDocumentLogBindingImpl on that view. Any other tag, such as the same
   * name ending in _1, throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module is absent here, so get yields 0 and the method skips straight to
    // the null at the end without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so tagless views of other
      // layouts never reach the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers all 31 internal numbers. With a positive value from the lookup, some
      // case always either returns or throws, so the trailing null is reached only for unknown
      // ids.
      switch(localizedLayoutId) {
        // Each case follows one pattern: one tag string, one binding class. The string must equal
        // the key for the same layout in InnerLayoutIdLookup, or getLayoutId and getDataBinder
        // will disagree about that layout.
        case  LAYOUT_ACTIVITYHTDOCUMENT: {
          // equals is called on the literal, not on the tag. A tag that is not a String, or a
          // String with any other text, fails the match and leads to the exception rather than a
          // ClassCastException.
          if("layout/activity_ht_document_0".equals(tag)) {
            return new ActivityHtDocumentBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between the requested layout id
          // and the view actually passed in shows up in the stack trace.
          throw new IllegalArgumentException("The tag for activity_ht_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTATTRIBUTE: {
          if("layout/activity_ht_document_attribute_0".equals(tag)) {
            return new ActivityHtDocumentAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTFILEVIEW: {
          if("layout/activity_ht_document_file_view_0".equals(tag)) {
            return new ActivityHtDocumentFileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_file_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTFOLDERCREATE: {
          if("layout/activity_ht_document_folder_create_0".equals(tag)) {
            return new ActivityHtDocumentFolderCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_folder_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTFOLDERORGCREATE: {
          if("layout/activity_ht_document_folder_org_create_0".equals(tag)) {
            return new ActivityHtDocumentFolderOrgCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_folder_org_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTFOLDERPERMISSIONMANAGER: {
          if("layout/activity_ht_document_folder_permission_manager_0".equals(tag)) {
            return new ActivityHtDocumentFolderPermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_folder_permission_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTFOLDERVIEW: {
          if("layout/activity_ht_document_folder_view_0".equals(tag)) {
            return new ActivityHtDocumentFolderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_folder_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTLOG: {
          if("layout/activity_ht_document_log_0".equals(tag)) {
            return new ActivityHtDocumentLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTMINE: {
          if("layout/activity_ht_document_mine_0".equals(tag)) {
            return new ActivityHtDocumentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTORG: {
          if("layout/activity_ht_document_org_0".equals(tag)) {
            return new ActivityHtDocumentOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTORGINNER: {
          if("layout/activity_ht_document_org_inner_0".equals(tag)) {
            return new ActivityHtDocumentOrgInnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_org_inner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONCONFIG: {
          if("layout/activity_ht_document_permission_config_0".equals(tag)) {
            return new ActivityHtDocumentPermissionConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_permission_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONCONFIGORG: {
          if("layout/activity_ht_document_permission_config_org_0".equals(tag)) {
            return new ActivityHtDocumentPermissionConfigOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_permission_config_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTPERMISSIONMANAGER: {
          if("layout/activity_ht_document_permission_manager_0".equals(tag)) {
            return new ActivityHtDocumentPermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_permission_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTPMADDTEAMWORKER: {
          if("layout/activity_ht_document_pm_add_teamworker_0".equals(tag)) {
            return new ActivityHtDocumentPmAddTeamworkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_pm_add_teamworker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTSEARCH: {
          if("layout/activity_ht_document_search_0".equals(tag)) {
            return new ActivityHtDocumentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTSELECTOR: {
          if("layout/activity_ht_document_selector_0".equals(tag)) {
            return new ActivityHtDocumentSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTSHARE: {
          if("layout/activity_ht_document_share_0".equals(tag)) {
            return new ActivityHtDocumentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTSHAREHISTORY: {
          if("layout/activity_ht_document_share_history_0".equals(tag)) {
            return new ActivityHtDocumentShareHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_share_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTSHARERECORD: {
          if("layout/activity_ht_document_share_record_0".equals(tag)) {
            return new ActivityHtDocumentShareRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_share_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTSHAREUPDATE: {
          if("layout/activity_ht_document_share_update_0".equals(tag)) {
            return new ActivityHtDocumentShareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_share_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTTRANSAVE: {
          if("layout/activity_ht_document_tran_save_0".equals(tag)) {
            return new ActivityHtDocumentTranSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_tran_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTDOCUMENTTRANSAVEINNER: {
          if("layout/activity_ht_document_tran_save_inner_0".equals(tag)) {
            return new ActivityHtDocumentTranSaveInnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_document_tran_save_inner is invalid. Received: " + tag);
        }
        // Fragment layouts use the same tag form as activities: the layout file name prefixed by
        // "layout/" and suffixed by "_0".
        case  LAYOUT_FRAGMENTHTDOCUMENT: {
          if("layout/fragment_ht_document_0".equals(tag)) {
            return new FragmentHtDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTDOCUMENTMAIN: {
          if("layout/fragment_ht_document_main_0".equals(tag)) {
            return new FragmentHtDocumentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTDOCUMENTMINE: {
          if("layout/fragment_ht_document_mine_0".equals(tag)) {
            return new FragmentHtDocumentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTDOCUMENTNOTICE: {
          if("layout/fragment_ht_document_notice_0".equals(tag)) {
            return new FragmentHtDocumentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTDOCUMENTORG: {
          if("layout/fragment_ht_document_org_0".equals(tag)) {
            return new FragmentHtDocumentOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_org is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTDOCUMENTRECENT: {
          if("layout/fragment_ht_document_recent_0".equals(tag)) {
            return new FragmentHtDocumentRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTDOCUMENTSELECTORRECENT: {
          if("layout/fragment_ht_document_selector_recent_0".equals(tag)) {
            return new FragmentHtDocumentSelectorRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_selector_recent is invalid. Received: " + tag);
        }
        // Last case, for internal number 31. Adding a layout means adding a case after it with the
        // new number.
        case  LAYOUT_FRAGMENTHTDOCUMENTSHARE: {
          if("layout/fragment_ht_document_share_0".equals(tag)) {
            return new FragmentHtDocumentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ht_document_share is invalid. Received: " + tag);
        }
      }
    }
    // Null here means only that the id is not one of this mapper's 31 layouts.
    return null;
  }

  /**
   * Variant for a binding built over several root views. Here the tag is taken from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view variant, with 0 again meaning the layout is not held
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is checked. Tags on the other views in the array play no part
      // in the outcome.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. Once the tag check passes, every known layout still ends in the
      // null below, so the only outcomes are null or, for a tagless first view of a known layout,
      // the RuntimeException.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: turns a root tag string into the R.layout id. Example:
   * "layout/fragment_ht_document_share_0" gives R.layout.fragment_ht_document_share, while
   * "layout/fragment_ht_document_share_1" or an unknown name gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so that class is not initialized
    // by such calls.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills its map. A missing key
    // gives null, which is turned into 0 rather than unboxed, since unboxing null would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, for example BR.viewModel gives "viewModel". The first
   * call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, and that null is passed on to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the base adapters library and of three other modules, so that layouts and
   * variables they own can be resolved alongside these. Each call builds a new list holding new
   * mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below, so the list does not grow while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Added first, so it is at index 0. The other three follow in the order written, and a
    // consumer walking the list sees them in that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: by Java's class initialization rules its table is filled on the first read of
   * sKeys, which is the first call of convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 equals the number of puts in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is "_all". The named variables take their BR ids, and each id must map to exactly
      // one name.
      sKeys.put(BR._all, "_all");
      // Keys come from the BR ids. The strings paired with them are what convertBrIdToString
      // returns verbatim, so each must be spelled exactly as the variable it names.
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Second holder class, initialized on the first getLayoutId call with a non-null tag. Its 31
   * keys are the exact tag strings compared in getDataBinder's cases, each mapped to the layout id
   * whose case checks it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by string tags, so a HashMap is used rather than a sparse array. With the default load
     * factor, a capacity of 31 still leads to one resize while the 31 entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Example pairing: this key is the string the LAYOUT_ACTIVITYHTDOCUMENT case expects, and
      // its value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to 1. So passing
      // getLayoutId's result for this tag to getDataBinder, with a view carrying the same tag,
      // returns an ActivityHtDocumentBindingImpl.
      sKeys.put("layout/activity_ht_document_0", com.oa8000.document.R.layout.activity_ht_document);
      sKeys.put("layout/activity_ht_document_attribute_0", com.oa8000.document.R.layout.activity_ht_document_attribute);
      sKeys.put("layout/activity_ht_document_file_view_0", com.oa8000.document.R.layout.activity_ht_document_file_view);
      sKeys.put("layout/activity_ht_document_folder_create_0", com.oa8000.document.R.layout.activity_ht_document_folder_create);
      sKeys.put("layout/activity_ht_document_folder_org_create_0", com.oa8000.document.R.layout.activity_ht_document_folder_org_create);
      sKeys.put("layout/activity_ht_document_folder_permission_manager_0", com.oa8000.document.R.layout.activity_ht_document_folder_permission_manager);
      sKeys.put("layout/activity_ht_document_folder_view_0", com.oa8000.document.R.layout.activity_ht_document_folder_view);
      sKeys.put("layout/activity_ht_document_log_0", com.oa8000.document.R.layout.activity_ht_document_log);
      sKeys.put("layout/activity_ht_document_mine_0", com.oa8000.document.R.layout.activity_ht_document_mine);
      sKeys.put("layout/activity_ht_document_org_0", com.oa8000.document.R.layout.activity_ht_document_org);
      sKeys.put("layout/activity_ht_document_org_inner_0", com.oa8000.document.R.layout.activity_ht_document_org_inner);
      sKeys.put("layout/activity_ht_document_permission_config_0", com.oa8000.document.R.layout.activity_ht_document_permission_config);
      sKeys.put("layout/activity_ht_document_permission_config_org_0", com.oa8000.document.R.layout.activity_ht_document_permission_config_org);
      sKeys.put("layout/activity_ht_document_permission_manager_0", com.oa8000.document.R.layout.activity_ht_document_permission_manager);
      sKeys.put("layout/activity_ht_document_pm_add_teamworker_0", com.oa8000.document.R.layout.activity_ht_document_pm_add_teamworker);
      sKeys.put("layout/activity_ht_document_search_0", com.oa8000.document.R.layout.activity_ht_document_search);
      sKeys.put("layout/activity_ht_document_selector_0", com.oa8000.document.R.layout.activity_ht_document_selector);
      sKeys.put("layout/activity_ht_document_share_0", com.oa8000.document.R.layout.activity_ht_document_share);
      sKeys.put("layout/activity_ht_document_share_history_0", com.oa8000.document.R.layout.activity_ht_document_share_history);
      sKeys.put("layout/activity_ht_document_share_record_0", com.oa8000.document.R.layout.activity_ht_document_share_record);
      sKeys.put("layout/activity_ht_document_share_update_0", com.oa8000.document.R.layout.activity_ht_document_share_update);
      sKeys.put("layout/activity_ht_document_tran_save_0", com.oa8000.document.R.layout.activity_ht_document_tran_save);
      sKeys.put("layout/activity_ht_document_tran_save_inner_0", com.oa8000.document.R.layout.activity_ht_document_tran_save_inner);
      sKeys.put("layout/fragment_ht_document_0", com.oa8000.document.R.layout.fragment_ht_document);
      sKeys.put("layout/fragment_ht_document_main_0", com.oa8000.document.R.layout.fragment_ht_document_main);
      sKeys.put("layout/fragment_ht_document_mine_0", com.oa8000.document.R.layout.fragment_ht_document_mine);
      sKeys.put("layout/fragment_ht_document_notice_0", com.oa8000.document.R.layout.fragment_ht_document_notice);
      sKeys.put("layout/fragment_ht_document_org_0", com.oa8000.document.R.layout.fragment_ht_document_org);
      sKeys.put("layout/fragment_ht_document_recent_0", com.oa8000.document.R.layout.fragment_ht_document_recent);
      sKeys.put("layout/fragment_ht_document_selector_recent_0", com.oa8000.document.R.layout.fragment_ht_document_selector_recent);
      // Last of the 31 entries. A new layout needs its tag here as well, or getLayoutId returns 0
      // for it even though getDataBinder would accept it.
      sKeys.put("layout/fragment_ht_document_share_0", com.oa8000.document.R.layout.fragment_ht_document_share);
    }
  }
}

/*
 * Resolves the binding object for a view inflated from one of 41 layouts. getDataBinder turns an
 * R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the one string expected for that layout, and constructs the matching binding class.
 * getLayoutId goes the other way, from tag string to R.layout id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a BR id into its property name through InnerBrLookup, and
 * collectDependencies returns the mappers of 17 other packages. All state lives in static tables
 * that are filled once by static initializers and only read afterwards.
 */
package com.oa8000.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.databinding.ActivityAssetsListBindingImpl;
import com.oa8000.main.databinding.ActivityBillListBindingImpl;
import com.oa8000.main.databinding.ActivityChangePhoneBindingImpl;
import com.oa8000.main.databinding.ActivityChatTalkBindingImpl;
import com.oa8000.main.databinding.ActivityCommonWebviewBindingImpl;
import com.oa8000.main.databinding.ActivityDashboardBindingImpl;
import com.oa8000.main.databinding.ActivityHtChangeUserSignBindingImpl;
import com.oa8000.main.databinding.ActivityHtChatMessageBindingImpl;
import com.oa8000.main.databinding.ActivityHtContactDetailBindingImpl;
import com.oa8000.main.databinding.ActivityHtContactSearchBindingImpl;
import com.oa8000.main.databinding.ActivityHtMyDeviceManagementBindingImpl;
import com.oa8000.main.databinding.ActivityHtMyQrcodeBindingImpl;
import com.oa8000.main.databinding.ActivityHtNoticeListBindingImpl;
import com.oa8000.main.databinding.ActivityHtPlatformTodoBindingImpl;
import com.oa8000.main.databinding.ActivityHtSalaryDetailBindingImpl;
import com.oa8000.main.databinding.ActivityHtSalaryListBindingImpl;
import com.oa8000.main.databinding.ActivityHtUnifiedTodoListBindingImpl;
import com.oa8000.main.databinding.ActivityHtWorkStationBindingImpl;
import com.oa8000.main.databinding.ActivityMenuAllBindingImpl;
import com.oa8000.main.databinding.ActivityModifyPsBindingImpl;
import com.oa8000.main.databinding.ActivityMySettingBindingImpl;
import com.oa8000.main.databinding.ActivityOaMsgSelectContactBindingImpl;
import com.oa8000.main.databinding.AssetActivityBindingImpl;
import com.oa8000.main.databinding.AssetItemListBindingImpl;
import com.oa8000.main.databinding.ChatAddDiscussionGroupBindingImpl;
import com.oa8000.main.databinding.ChatGroupLayoutBindingImpl;
import com.oa8000.main.databinding.ChatLocInfoLayoutBindingImpl;
import com.oa8000.main.databinding.ChatShareLocLayoutBindingImpl;
import com.oa8000.main.databinding.ChatShareLocSearchLayoutBindingImpl;
import com.oa8000.main.databinding.FragmentChatImageViewBindingImpl;
import com.oa8000.main.databinding.FragmentContactListBindingImpl;
import com.oa8000.main.databinding.FragmentContactsBindingImpl;
import com.oa8000.main.databinding.FragmentDeptContactsTreeBindingImpl;
import com.oa8000.main.databinding.FragmentHtmlPortalBindingImpl;
import com.oa8000.main.databinding.FragmentHtmlPortalNewBindingImpl;
import com.oa8000.main.databinding.FragmentMessageBindingImpl;
import com.oa8000.main.databinding.FragmentMineBindingImpl;
import com.oa8000.main.databinding.FragmentMineNewBindingImpl;
import com.oa8000.main.databinding.FragmentWorkStationBindingImpl;
import com.oa8000.main.databinding.GridItemQuickLinkBindingImpl;
import com.oa8000.main.databinding.MsgDetailMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, and every method reads only the static tables, so any two instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 41 in the same order as the layouts below. They must stay distinct
   * and above 0, because 0 is what the lookup returns for an unknown resource id, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYASSETSLIST = 1;

  private static final int LAYOUT_ACTIVITYBILLLIST = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 3;

  private static final int LAYOUT_ACTIVITYCHATTALK = 4;

  private static final int LAYOUT_ACTIVITYCOMMONWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 6;

  private static final int LAYOUT_ACTIVITYHTCHANGEUSERSIGN = 7;

  private static final int LAYOUT_ACTIVITYHTCHATMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYHTCONTACTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYHTCONTACTSEARCH = 10;

  private static final int LAYOUT_ACTIVITYHTMYDEVICEMANAGEMENT = 11;

  private static final int LAYOUT_ACTIVITYHTMYQRCODE = 12;

  private static final int LAYOUT_ACTIVITYHTNOTICELIST = 13;

  private static final int LAYOUT_ACTIVITYHTPLATFORMTODO = 14;

  private static final int LAYOUT_ACTIVITYHTSALARYDETAIL = 15;

  private static final int LAYOUT_ACTIVITYHTSALARYLIST = 16;

  private static final int LAYOUT_ACTIVITYHTUNIFIEDTODOLIST = 17;

  private static final int LAYOUT_ACTIVITYHTWORKSTATION = 18;

  private static final int LAYOUT_ACTIVITYMENUALL = 19;

  private static final int LAYOUT_ACTIVITYMODIFYPS = 20;

  private static final int LAYOUT_ACTIVITYMYSETTING = 21;

  private static final int LAYOUT_ACTIVITYOAMSGSELECTCONTACT = 22;

  private static final int LAYOUT_ASSETACTIVITY = 23;

  private static final int LAYOUT_ASSETITEMLIST = 24;

  private static final int LAYOUT_CHATADDDISCUSSIONGROUP = 25;

  private static final int LAYOUT_CHATGROUPLAYOUT = 26;

  private static final int LAYOUT_CHATLOCINFOLAYOUT = 27;

  private static final int LAYOUT_CHATSHARELOCLAYOUT = 28;

  private static final int LAYOUT_CHATSHARELOCSEARCHLAYOUT = 29;

  private static final int LAYOUT_FRAGMENTCHATIMAGEVIEW = 30;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 31;

  private static final int LAYOUT_FRAGMENTCONTACTS = 32;

  private static final int LAYOUT_FRAGMENTDEPTCONTACTSTREE = 33;

  private static final int LAYOUT_FRAGMENTHTMLPORTAL = 34;

  private static final int LAYOUT_FRAGMENTHTMLPORTALNEW = 35;

  private static final int LAYOUT_FRAGMENTMESSAGE = 36;

  private static final int LAYOUT_FRAGMENTMINE = 37;

  private static final int LAYOUT_FRAGMENTMINENEW = 38;

  private static final int LAYOUT_FRAGMENTWORKSTATION = 39;

  private static final int LAYOUT_GRIDITEMQUICKLINK = 40;

  /**
   * This is the highest local number. It equals the count of layouts and the capacity passed to
   * both layout tables.
   */
  private static final int LAYOUT_MSGDETAILMAIN = 41;

  /**
   * Keyed by R.layout id and valued by the local number. The capacity of 41 matches the 41 puts
   * below, so the array never has to grow, and SparseIntArray keeps the int keys unboxed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each layout needs three things: an entry here, a case in getDataBinder, and a tag entry in
    // InnerLayoutIdLookup. Dropping one breaks only that direction. For example, with no put here
    // getDataBinder returns null for the layout, while getLayoutId still resolves its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assets_list, LAYOUT_ACTIVITYASSETSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_list, LAYOUT_ACTIVITYBILLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_talk, LAYOUT_ACTIVITYCHATTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_webview, LAYOUT_ACTIVITYCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_change_user_sign, LAYOUT_ACTIVITYHTCHANGEUSERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_message, LAYOUT_ACTIVITYHTCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_contact_detail, LAYOUT_ACTIVITYHTCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_contact_search, LAYOUT_ACTIVITYHTCONTACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_device_management, LAYOUT_ACTIVITYHTMYDEVICEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_qrcode, LAYOUT_ACTIVITYHTMYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_notice_list, LAYOUT_ACTIVITYHTNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_platform_todo, LAYOUT_ACTIVITYHTPLATFORMTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_salary_detail, LAYOUT_ACTIVITYHTSALARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_salary_list, LAYOUT_ACTIVITYHTSALARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_unified_todo_list, LAYOUT_ACTIVITYHTUNIFIEDTODOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_work_station, LAYOUT_ACTIVITYHTWORKSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_all, LAYOUT_ACTIVITYMENUALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_ps, LAYOUT_ACTIVITYMODIFYPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_setting, LAYOUT_ACTIVITYMYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oa_msg_select_contact, LAYOUT_ACTIVITYOAMSGSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_activity, LAYOUT_ASSETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_list, LAYOUT_ASSETITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_add_discussion_group, LAYOUT_CHATADDDISCUSSIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_group_layout, LAYOUT_CHATGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_loc_info_layout, LAYOUT_CHATLOCINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_share_loc_layout, LAYOUT_CHATSHARELOCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_share_loc_search_layout, LAYOUT_CHATSHARELOCSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_image_view, LAYOUT_FRAGMENTCHATIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dept_contacts_tree, LAYOUT_FRAGMENTDEPTCONTACTSTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html_portal, LAYOUT_FRAGMENTHTMLPORTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html_portal_new, LAYOUT_FRAGMENTHTMLPORTALNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_new, LAYOUT_FRAGMENTMINENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_station, LAYOUT_FRAGMENTWORKSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_quick_link, LAYOUT_GRIDITEMQUICKLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_detail_main, LAYOUT_MSGDETAILMAIN);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId R.layout.fragment_mine maps
   * to 37, the view's tag must equal "layout/fragment_mine_0", and then a FragmentMineBindingImpl
   * built from component and view is returned. An unknown id yields null rather than an exception,
   * whereas a known id with a missing or mismatched tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why the test below is greater than
    // 0 rather than a separate contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids listed in the table enter this branch. Every other id skips the tag check entirely
    // and ends at the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled here, so views from other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag on a known layout is a hard error rather than a null result, so callers cannot
      // confuse it with an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the single string expected for its layout, and no case
      // falls through to the next. A view tagged for one layout but passed with another layout's
      // id therefore throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYASSETSLIST: {
          // equals is called on the literal, not on the tag. A tag that is not a String therefore
          // just fails the test and reaches the throw below, instead of causing a
          // ClassCastException.
          if ("layout/activity_assets_list_0".equals(tag)) {
            return new ActivityAssetsListBindingImpl(component, view);
          }
          // The received tag is appended so the mismatch is visible in the exception text.
          throw new IllegalArgumentException("The tag for activity_assets_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLLIST: {
          if ("layout/activity_bill_list_0".equals(tag)) {
            return new ActivityBillListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATTALK: {
          if ("layout/activity_chat_talk_0".equals(tag)) {
            return new ActivityChatTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONWEBVIEW: {
          if ("layout/activity_common_webview_0".equals(tag)) {
            return new ActivityCommonWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCHANGEUSERSIGN: {
          if ("layout/activity_ht_change_user_sign_0".equals(tag)) {
            return new ActivityHtChangeUserSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_change_user_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCHATMESSAGE: {
          if ("layout/activity_ht_chat_message_0".equals(tag)) {
            return new ActivityHtChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_chat_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCONTACTDETAIL: {
          if ("layout/activity_ht_contact_detail_0".equals(tag)) {
            return new ActivityHtContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTCONTACTSEARCH: {
          if ("layout/activity_ht_contact_search_0".equals(tag)) {
            return new ActivityHtContactSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_contact_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMYDEVICEMANAGEMENT: {
          if ("layout/activity_ht_my_device_management_0".equals(tag)) {
            return new ActivityHtMyDeviceManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_my_device_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMYQRCODE: {
          if ("layout/activity_ht_my_qrcode_0".equals(tag)) {
            return new ActivityHtMyQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_my_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTNOTICELIST: {
          if ("layout/activity_ht_notice_list_0".equals(tag)) {
            return new ActivityHtNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTPLATFORMTODO: {
          if ("layout/activity_ht_platform_todo_0".equals(tag)) {
            return new ActivityHtPlatformTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_platform_todo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTSALARYDETAIL: {
          if ("layout/activity_ht_salary_detail_0".equals(tag)) {
            return new ActivityHtSalaryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_salary_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTSALARYLIST: {
          if ("layout/activity_ht_salary_list_0".equals(tag)) {
            return new ActivityHtSalaryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_salary_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTUNIFIEDTODOLIST: {
          if ("layout/activity_ht_unified_todo_list_0".equals(tag)) {
            return new ActivityHtUnifiedTodoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_unified_todo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTWORKSTATION: {
          if ("layout/activity_ht_work_station_0".equals(tag)) {
            return new ActivityHtWorkStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_work_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUALL: {
          if ("layout/activity_menu_all_0".equals(tag)) {
            return new ActivityMenuAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPS: {
          if ("layout/activity_modify_ps_0".equals(tag)) {
            return new ActivityModifyPsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_ps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSETTING: {
          if ("layout/activity_my_setting_0".equals(tag)) {
            return new ActivityMySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOAMSGSELECTCONTACT: {
          if ("layout/activity_oa_msg_select_contact_0".equals(tag)) {
            return new ActivityOaMsgSelectContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oa_msg_select_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETACTIVITY: {
          if ("layout/asset_activity_0".equals(tag)) {
            return new AssetActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSETITEMLIST: {
          if ("layout/asset_item_list_0".equals(tag)) {
            return new AssetItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATADDDISCUSSIONGROUP: {
          if ("layout/chat_add_discussion_group_0".equals(tag)) {
            return new ChatAddDiscussionGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_add_discussion_group is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPLAYOUT: {
          if ("layout/chat_group_layout_0".equals(tag)) {
            return new ChatGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLOCINFOLAYOUT: {
          if ("layout/chat_loc_info_layout_0".equals(tag)) {
            return new ChatLocInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_loc_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATSHARELOCLAYOUT: {
          if ("layout/chat_share_loc_layout_0".equals(tag)) {
            return new ChatShareLocLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_share_loc_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATSHARELOCSEARCHLAYOUT: {
          if ("layout/chat_share_loc_search_layout_0".equals(tag)) {
            return new ChatShareLocSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_share_loc_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATIMAGEVIEW: {
          if ("layout/fragment_chat_image_view_0".equals(tag)) {
            return new FragmentChatImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTLIST: {
          if ("layout/fragment_contact_list_0".equals(tag)) {
            return new FragmentContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPTCONTACTSTREE: {
          if ("layout/fragment_dept_contacts_tree_0".equals(tag)) {
            return new FragmentDeptContactsTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dept_contacts_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTMLPORTAL: {
          if ("layout/fragment_html_portal_0".equals(tag)) {
            return new FragmentHtmlPortalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html_portal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTMLPORTALNEW: {
          if ("layout/fragment_html_portal_new_0".equals(tag)) {
            return new FragmentHtmlPortalNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html_portal_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINENEW: {
          if ("layout/fragment_mine_new_0".equals(tag)) {
            return new FragmentMineNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKSTATION: {
          if ("layout/fragment_work_station_0".equals(tag)) {
            return new FragmentWorkStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_station is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMQUICKLINK: {
          if ("layout/grid_item_quick_link_0".equals(tag)) {
            return new GridItemQuickLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_quick_link is invalid. Received: " + tag);
        }
        // This is the last case. A local number with no case, which can happen if a constant and a
        // put are added without a matching case here, falls out of the switch and returns null.
        case  LAYOUT_MSGDETAILMAIN: {
          if ("layout/msg_detail_main_0".equals(tag)) {
            return new MsgDetailMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_detail_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an id missing from INTERNAL_LAYOUT_ID_LOOKUP, or for a local number the switch
    // does not handle.
    return null;
  }

  /**
   * Overload for a layout that has several root views; only views[0] has its tag checked. No
   * branch constructs a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before the lookup. This keeps views[0] below
    // from failing on the array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same rule, where 0 means unknown, as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, but its value is not compared with
    // anything.
    if(localizedLayoutId > 0) {
      // Only the array was checked above, so a null first element throws NullPointerException
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag such as "layout/fragment_mine_0" becomes
   * R.layout.fragment_mine. A null tag and an unknown tag both give 0, the same not-found value
   * the int lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also find nothing in this map, so this early return gives the same 0
    // without doing the lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the string map is
    // built only if this method is called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly for an unknown tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR property id back to its name, for example BR.viewModel to "viewModel". An id with no
   * entry makes SparseArray.get return null, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, this table is built only on the first call that touches it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, with one new mapper per dependent package. Nothing is
   * cached, so each call allocates 17 mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 equals the number of add calls below, so the list never resizes while
    // being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The first entry comes from the data binding library's base adapters package. The list keeps
    // the order of the add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sellalia.imsdk.DataBinderMapperImpl());
    result.add(new com.oa8000.calendar.DataBinderMapperImpl());
    result.add(new com.oa8000.car.DataBinderMapperImpl());
    result.add(new com.oa8000.chat.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.document.DataBinderMapperImpl());
    result.add(new com.oa8000.email.DataBinderMapperImpl());
    result.add(new com.oa8000.filecenter.DataBinderMapperImpl());
    result.add(new com.oa8000.hrwork.DataBinderMapperImpl());
    result.add(new com.oa8000.information.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    result.add(new com.oa8000.meeting.DataBinderMapperImpl());
    result.add(new com.oa8000.office.DataBinderMapperImpl());
    result.add(new com.oa8000.task.DataBinderMapperImpl());
    result.add(new com.oa8000.trace.DataBinderMapperImpl());
    // This is the last of the 17 entries. Adding another dependency without raising the capacity
    // above only costs one resize; the result is still correct.
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the string-keyed map is initialised when getLayoutId first reads it,
   * not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 41 rounds the table up to 64 buckets with a threshold of 48 at the
     * default load factor. The 41 puts below therefore never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Keys must match the literals compared in getDataBinder character for character. A key that
      // differs would make getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_assets_list_0", R.layout.activity_assets_list);
      sKeys.put("layout/activity_bill_list_0", R.layout.activity_bill_list);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_chat_talk_0", R.layout.activity_chat_talk);
      sKeys.put("layout/activity_common_webview_0", R.layout.activity_common_webview);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_ht_change_user_sign_0", R.layout.activity_ht_change_user_sign);
      sKeys.put("layout/activity_ht_chat_message_0", R.layout.activity_ht_chat_message);
      sKeys.put("layout/activity_ht_contact_detail_0", R.layout.activity_ht_contact_detail);
      sKeys.put("layout/activity_ht_contact_search_0", R.layout.activity_ht_contact_search);
      sKeys.put("layout/activity_ht_my_device_management_0", R.layout.activity_ht_my_device_management);
      sKeys.put("layout/activity_ht_my_qrcode_0", R.layout.activity_ht_my_qrcode);
      sKeys.put("layout/activity_ht_notice_list_0", R.layout.activity_ht_notice_list);
      sKeys.put("layout/activity_ht_platform_todo_0", R.layout.activity_ht_platform_todo);
      sKeys.put("layout/activity_ht_salary_detail_0", R.layout.activity_ht_salary_detail);
      sKeys.put("layout/activity_ht_salary_list_0", R.layout.activity_ht_salary_list);
      sKeys.put("layout/activity_ht_unified_todo_list_0", R.layout.activity_ht_unified_todo_list);
      sKeys.put("layout/activity_ht_work_station_0", R.layout.activity_ht_work_station);
      sKeys.put("layout/activity_menu_all_0", R.layout.activity_menu_all);
      sKeys.put("layout/activity_modify_ps_0", R.layout.activity_modify_ps);
      sKeys.put("layout/activity_my_setting_0", R.layout.activity_my_setting);
      sKeys.put("layout/activity_oa_msg_select_contact_0", R.layout.activity_oa_msg_select_contact);
      sKeys.put("layout/asset_activity_0", R.layout.asset_activity);
      sKeys.put("layout/asset_item_list_0", R.layout.asset_item_list);
      sKeys.put("layout/chat_add_discussion_group_0", R.layout.chat_add_discussion_group);
      sKeys.put("layout/chat_group_layout_0", R.layout.chat_group_layout);
      sKeys.put("layout/chat_loc_info_layout_0", R.layout.chat_loc_info_layout);
      sKeys.put("layout/chat_share_loc_layout_0", R.layout.chat_share_loc_layout);
      sKeys.put("layout/chat_share_loc_search_layout_0", R.layout.chat_share_loc_search_layout);
      sKeys.put("layout/fragment_chat_image_view_0", R.layout.fragment_chat_image_view);
      sKeys.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_dept_contacts_tree_0", R.layout.fragment_dept_contacts_tree);
      sKeys.put("layout/fragment_html_portal_0", R.layout.fragment_html_portal);
      sKeys.put("layout/fragment_html_portal_new_0", R.layout.fragment_html_portal_new);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_new_0", R.layout.fragment_mine_new);
      sKeys.put("layout/fragment_work_station_0", R.layout.fragment_work_station);
      sKeys.put("layout/grid_item_quick_link_0", R.layout.grid_item_quick_link);
      sKeys.put("layout/msg_detail_main_0", R.layout.msg_detail_main);
    }
  }

  /**
   * Nested for the same lazy-initialisation reason as InnerLayoutIdLookup; only
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * 15 entries, which is the capacity given, each keyed by its id in BR. Id 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Names are stored exactly as the BR field names, so convertBrIdToString(BR.presenter)
      // returns "presenter". A property added to BR but not listed here converts to null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.billListAdapter, "billListAdapter");
      sKeys.put(BR.billListManager, "billListManager");
      sKeys.put(BR.chatListAdapter, "chatListAdapter");
      sKeys.put(BR.contactListAdapter, "contactListAdapter");
      sKeys.put(BR.contactListLayoutManger, "contactListLayoutManger");
      sKeys.put(BR.gridLayoutManager, "gridLayoutManager");
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.layoutManager, "layoutManager");
      sKeys.put(BR.listAdapter, "listAdapter");
      sKeys.put(BR.modelVM, "modelVM");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}

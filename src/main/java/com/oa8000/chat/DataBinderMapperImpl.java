/*
 * Turns a layout resource id and a root view into the binding object for one of this module's 99
 * bound layouts, and answers the reverse lookups a DataBinderMapper must provide. getDataBinder
 * maps the resource id to a private internal id from 1 to 99 through a SparseIntArray and rejects
 * a root view that has no tag. It then splits the ids into two ranges of fifty, and each of two
 * switch methods handles one range. Inside each case the view's tag must equal that layout's
 * "layout/<name>_0" string, or an IllegalArgumentException is thrown. getLayoutId and
 * convertBrIdToString read two nested-class tables, and collectDependencies returns five further
 * mappers. The tables are filled in static initialisers and are only read afterwards.
 */
package com.oa8000.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.databinding.ActivityChatCardMsgWebViewBindingImpl;
import com.oa8000.chat.databinding.ActivityChatImagePreviewBindingImpl;
import com.oa8000.chat.databinding.ActivityContactDeleteBindingImpl;
import com.oa8000.chat.databinding.ActivityContactSelectBindingImpl;
import com.oa8000.chat.databinding.ActivityGroupChatBindingImpl;
import com.oa8000.chat.databinding.ActivityGroupInviteMemberBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatDetailBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatEmojiDownloadBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatEmojiShopBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatEmojiZipInfoBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailNewBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatGroupMoreMemberBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatGroupRobotManagerBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingAddBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingHistoryBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingHistoryInfoBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingPlayBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingQuickBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingReserveBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingRoomMsgInfoBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatMeetingWaitBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatPinMsgListBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatPlusOneInfoBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatReportBindingImpl;
import com.oa8000.chat.databinding.ActivityHtChatSearchRecordBindingImpl;
import com.oa8000.chat.databinding.ActivityHtCollectionDetailBindingImpl;
import com.oa8000.chat.databinding.ActivityHtCollectionListBindingImpl;
import com.oa8000.chat.databinding.ActivityHtCollectionTagBindingImpl;
import com.oa8000.chat.databinding.ActivityHtFoldRecentMsgListBindingImpl;
import com.oa8000.chat.databinding.ActivityHtFriendAddBindingImpl;
import com.oa8000.chat.databinding.ActivityHtFriendApplyBindingImpl;
import com.oa8000.chat.databinding.ActivityHtFriendConfirmBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupAdminBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupAdminNewBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupChatCallAnswerBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupChatCallFullBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupFilesBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupFilesHistoryBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupInviteApplyListBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupNameBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupNoticeBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupQrCodeBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupSettingBindingImpl;
import com.oa8000.chat.databinding.ActivityHtGroupSettingHistoryRecordBindingImpl;
import com.oa8000.chat.databinding.ActivityHtImContactRemarkBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMergeMessageBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyFriendBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyFriendNotDisturbBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyImWebhookBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyNewFriendBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeAddBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeInfoBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyRobotInputBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyRobotListBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyRobotSearchDetailBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyRobotSetParamBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyRobotSubscribeSetBindingImpl;
import com.oa8000.chat.databinding.ActivityHtMyRobotWebhookDetailBindingImpl;
import com.oa8000.chat.databinding.ActivityHtPcLoginNoticeBindingImpl;
import com.oa8000.chat.databinding.ActivityHtScanJoinGroupBindingImpl;
import com.oa8000.chat.databinding.ActivityHtSearchContactGroupMoreBindingImpl;
import com.oa8000.chat.databinding.ActivityHtSearchMsgBindingImpl;
import com.oa8000.chat.databinding.ActivityHtSearchMsgMoreBindingImpl;
import com.oa8000.chat.databinding.ActivityHtSecurityRecentMsgListBindingImpl;
import com.oa8000.chat.databinding.ActivityHtSingleChatCallFullBindingImpl;
import com.oa8000.chat.databinding.ActivityImContactDetailBindingImpl;
import com.oa8000.chat.databinding.ActivityImContactSearchBindingImpl;
import com.oa8000.chat.databinding.ActivityImGroupListBindingImpl;
import com.oa8000.chat.databinding.ActivityImGroupNewListBindingImpl;
import com.oa8000.chat.databinding.ActivityLocationShowBindingImpl;
import com.oa8000.chat.databinding.ActivityMapSearchBdBindingImpl;
import com.oa8000.chat.databinding.ActivityMapSearchPageBindingImpl;
import com.oa8000.chat.databinding.ActivityMapSearchTencentBindingImpl;
import com.oa8000.chat.databinding.ActivitySingleChatBindingImpl;
import com.oa8000.chat.databinding.ActivityTextShowBindingImpl;
import com.oa8000.chat.databinding.ActivityVideoPlayBindingImpl;
import com.oa8000.chat.databinding.ActivityWheelCameraBindingImpl;
import com.oa8000.chat.databinding.FragmentChatMeetingMemberListBindingImpl;
import com.oa8000.chat.databinding.FragmentChatMeetingPlayBindingImpl;
import com.oa8000.chat.databinding.FragmentChatMeetingSecondPlayBindingImpl;
import com.oa8000.chat.databinding.FragmentChatMeetingShareScreenBindingImpl;
import com.oa8000.chat.databinding.FragmentContactDeptListBindingImpl;
import com.oa8000.chat.databinding.FragmentContactListViewBindingImpl;
import com.oa8000.chat.databinding.FragmentContactRecentBindingImpl;
import com.oa8000.chat.databinding.FragmentContactSelectBigBindingImpl;
import com.oa8000.chat.databinding.FragmentContactsExternalBindingImpl;
import com.oa8000.chat.databinding.FragmentHtImContactDetailBindingImpl;
import com.oa8000.chat.databinding.FragmentHtImContactDetailNewBindingImpl;
import com.oa8000.chat.databinding.FragmentImContactsBigBindingImpl;
import com.oa8000.chat.databinding.FragmentImContactsBindingImpl;
import com.oa8000.chat.databinding.FragmentImDepartmentBigBindingImpl;
import com.oa8000.chat.databinding.FragmentImDepartmentBindingImpl;
import com.oa8000.chat.databinding.FragmentImageDisplayChatBindingImpl;
import com.oa8000.chat.databinding.FragmentRecentMsgBindingImpl;
import com.oa8000.chat.databinding.FragmentSingleChatVideoBindingImpl;
import com.oa8000.chat.databinding.FragmentUnreadListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own. All state lives in the static tables, which are written
 * only during class initialisation, so every instance, including any made through a dependency
 * list, sees the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 99 with no gaps, in the alphabetical order of the layout names,
   * activities first and then fragments. Zero is not used, because SparseIntArray.get returns 0
   * for a key it lacks; that lets getDataBinder read any id above 0 as a layout this mapper owns.
   * Adding a layout means taking the next free number and adding it to INTERNAL_LAYOUT_ID_LOOKUP,
   * to the tag table and to the switch method whose range contains it.
   */
  private static final int LAYOUT_ACTIVITYCHATCARDMSGWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYCHATIMAGEPREVIEW = 2;

  private static final int LAYOUT_ACTIVITYCONTACTDELETE = 3;

  private static final int LAYOUT_ACTIVITYCONTACTSELECT = 4;

  private static final int LAYOUT_ACTIVITYGROUPCHAT = 5;

  private static final int LAYOUT_ACTIVITYGROUPINVITEMEMBER = 6;

  private static final int LAYOUT_ACTIVITYHTCHATDETAIL = 7;

  private static final int LAYOUT_ACTIVITYHTCHATEMOJIDOWNLOAD = 8;

  private static final int LAYOUT_ACTIVITYHTCHATEMOJISHOP = 9;

  private static final int LAYOUT_ACTIVITYHTCHATEMOJIZIPINFO = 10;

  private static final int LAYOUT_ACTIVITYHTCHATGROUPDETAIL = 11;

  private static final int LAYOUT_ACTIVITYHTCHATGROUPDETAILNEW = 12;

  private static final int LAYOUT_ACTIVITYHTCHATGROUPMOREMEMBER = 13;

  private static final int LAYOUT_ACTIVITYHTCHATGROUPROBOTMANAGER = 14;

  /**
   * Ids 15 and 16 show that a layout name can be a prefix of another, activity_ht_chat_meeting and
   * activity_ht_chat_meeting_add. Each still gets its own number, and the switch cases tell them
   * apart only by exact tag equality.
   */
  private static final int LAYOUT_ACTIVITYHTCHATMEETING = 15;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGADD = 16;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGHISTORY = 17;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGHISTORYINFO = 18;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGPLAY = 19;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGQUICK = 20;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGRESERVE = 21;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGROOMMSGINFO = 22;

  private static final int LAYOUT_ACTIVITYHTCHATMEETINGWAIT = 23;

  private static final int LAYOUT_ACTIVITYHTCHATPINMSGLIST = 24;

  private static final int LAYOUT_ACTIVITYHTCHATPLUSONEINFO = 25;

  private static final int LAYOUT_ACTIVITYHTCHATREPORT = 26;

  private static final int LAYOUT_ACTIVITYHTCHATSEARCHRECORD = 27;

  private static final int LAYOUT_ACTIVITYHTCOLLECTIONDETAIL = 28;

  private static final int LAYOUT_ACTIVITYHTCOLLECTIONLIST = 29;

  private static final int LAYOUT_ACTIVITYHTCOLLECTIONTAG = 30;

  private static final int LAYOUT_ACTIVITYHTFOLDRECENTMSGLIST = 31;

  private static final int LAYOUT_ACTIVITYHTFRIENDADD = 32;

  private static final int LAYOUT_ACTIVITYHTFRIENDAPPLY = 33;

  private static final int LAYOUT_ACTIVITYHTFRIENDCONFIRM = 34;

  private static final int LAYOUT_ACTIVITYHTGROUPADMIN = 35;

  private static final int LAYOUT_ACTIVITYHTGROUPADMINNEW = 36;

  private static final int LAYOUT_ACTIVITYHTGROUPCHATCALLANSWER = 37;

  private static final int LAYOUT_ACTIVITYHTGROUPCHATCALLFULL = 38;

  private static final int LAYOUT_ACTIVITYHTGROUPFILES = 39;

  private static final int LAYOUT_ACTIVITYHTGROUPFILESHISTORY = 40;

  private static final int LAYOUT_ACTIVITYHTGROUPINVITEAPPLYLIST = 41;

  private static final int LAYOUT_ACTIVITYHTGROUPNAME = 42;

  private static final int LAYOUT_ACTIVITYHTGROUPNOTICE = 43;

  private static final int LAYOUT_ACTIVITYHTGROUPQRCODE = 44;

  private static final int LAYOUT_ACTIVITYHTGROUPSETTING = 45;

  private static final int LAYOUT_ACTIVITYHTGROUPSETTINGHISTORYRECORD = 46;

  private static final int LAYOUT_ACTIVITYHTIMCONTACTREMARK = 47;

  private static final int LAYOUT_ACTIVITYHTMERGEMESSAGE = 48;

  private static final int LAYOUT_ACTIVITYHTMYFRIEND = 49;

  /**
   * Value 50 is the last id of the first range: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0, whose final case is this one.
   */
  private static final int LAYOUT_ACTIVITYHTMYFRIENDNOTDISTURB = 50;

  /**
   * Value 51 opens the second range: (51 - 1) / 50 = 1, so this id and every id up to 99 is built
   * by internalGetViewDataBinding1. Moving a constant across the 50/51 boundary requires moving
   * its case to the other switch method too. Otherwise getDataBinder would reach a switch without
   * that case and return null for a known layout.
   */
  private static final int LAYOUT_ACTIVITYHTMYIMWEBHOOK = 51;

  private static final int LAYOUT_ACTIVITYHTMYNEWFRIEND = 52;

  private static final int LAYOUT_ACTIVITYHTMYORGANIZE = 53;

  private static final int LAYOUT_ACTIVITYHTMYORGANIZEADD = 54;

  private static final int LAYOUT_ACTIVITYHTMYORGANIZEINFO = 55;

  private static final int LAYOUT_ACTIVITYHTMYROBOTINPUT = 56;

  private static final int LAYOUT_ACTIVITYHTMYROBOTLIST = 57;

  private static final int LAYOUT_ACTIVITYHTMYROBOTSEARCHDETAIL = 58;

  private static final int LAYOUT_ACTIVITYHTMYROBOTSETPARAM = 59;

  private static final int LAYOUT_ACTIVITYHTMYROBOTSUBSCRIBESET = 60;

  private static final int LAYOUT_ACTIVITYHTMYROBOTWEBHOOKDETAIL = 61;

  private static final int LAYOUT_ACTIVITYHTPCLOGINNOTICE = 62;

  private static final int LAYOUT_ACTIVITYHTSCANJOINGROUP = 63;

  private static final int LAYOUT_ACTIVITYHTSEARCHCONTACTGROUPMORE = 64;

  private static final int LAYOUT_ACTIVITYHTSEARCHMSG = 65;

  private static final int LAYOUT_ACTIVITYHTSEARCHMSGMORE = 66;

  private static final int LAYOUT_ACTIVITYHTSECURITYRECENTMSGLIST = 67;

  private static final int LAYOUT_ACTIVITYHTSINGLECHATCALLFULL = 68;

  private static final int LAYOUT_ACTIVITYIMCONTACTDETAIL = 69;

  private static final int LAYOUT_ACTIVITYIMCONTACTSEARCH = 70;

  private static final int LAYOUT_ACTIVITYIMGROUPLIST = 71;

  private static final int LAYOUT_ACTIVITYIMGROUPNEWLIST = 72;

  private static final int LAYOUT_ACTIVITYLOCATIONSHOW = 73;

  private static final int LAYOUT_ACTIVITYMAPSEARCHBD = 74;

  private static final int LAYOUT_ACTIVITYMAPSEARCHPAGE = 75;

  private static final int LAYOUT_ACTIVITYMAPSEARCHTENCENT = 76;

  private static final int LAYOUT_ACTIVITYSINGLECHAT = 77;

  private static final int LAYOUT_ACTIVITYTEXTSHOW = 78;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 79;

  private static final int LAYOUT_ACTIVITYWHEELCAMERA = 80;

  /**
   * Fragment layouts continue the same numbering from 81 instead of starting a separate series.
   * They share the lookup table and the second switch method with the activity layouts numbered 51
   * to 80.
   */
  private static final int LAYOUT_FRAGMENTCHATMEETINGMEMBERLIST = 81;

  private static final int LAYOUT_FRAGMENTCHATMEETINGPLAY = 82;

  private static final int LAYOUT_FRAGMENTCHATMEETINGSECONDPLAY = 83;

  private static final int LAYOUT_FRAGMENTCHATMEETINGSHARESCREEN = 84;

  private static final int LAYOUT_FRAGMENTCONTACTDEPTLIST = 85;

  private static final int LAYOUT_FRAGMENTCONTACTLISTVIEW = 86;

  private static final int LAYOUT_FRAGMENTCONTACTRECENT = 87;

  private static final int LAYOUT_FRAGMENTCONTACTSELECTBIG = 88;

  private static final int LAYOUT_FRAGMENTCONTACTSEXTERNAL = 89;

  private static final int LAYOUT_FRAGMENTHTIMCONTACTDETAIL = 90;

  private static final int LAYOUT_FRAGMENTHTIMCONTACTDETAILNEW = 91;

  private static final int LAYOUT_FRAGMENTIMCONTACTS = 92;

  private static final int LAYOUT_FRAGMENTIMCONTACTSBIG = 93;

  private static final int LAYOUT_FRAGMENTIMDEPARTMENT = 94;

  private static final int LAYOUT_FRAGMENTIMDEPARTMENTBIG = 95;

  private static final int LAYOUT_FRAGMENTIMAGEDISPLAYCHAT = 96;

  private static final int LAYOUT_FRAGMENTRECENTMSG = 97;

  private static final int LAYOUT_FRAGMENTSINGLECHATVIDEO = 98;

  /**
   * 99 is the highest id and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to the tag
   * table, one slot per layout. A hundredth layout would still fall in the second range, since
   * (100 - 1) / 50 = 1. Id 101 would give (101 - 1) / 50 = 2, for which getDataBinder has no case
   * and returns null.
   */
  private static final int LAYOUT_FRAGMENTUNREADLIST = 99;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 99
   * matches the number of puts in the static block, so the array need not grow while it is filled.
   * A lookup is a binary search over the sorted keys, and a missing key yields the default 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each of the 99 resource ids is put once; a second put with the same key would overwrite the
    // earlier internal id. Example: R.layout.activity_chat_card_msg_web_view maps to 1, which
    // getDataBinder then routes to bucket (1 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_card_msg_web_view, LAYOUT_ACTIVITYCHATCARDMSGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_image_preview, LAYOUT_ACTIVITYCHATIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_delete, LAYOUT_ACTIVITYCONTACTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_select, LAYOUT_ACTIVITYCONTACTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat, LAYOUT_ACTIVITYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_invite_member, LAYOUT_ACTIVITYGROUPINVITEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_detail, LAYOUT_ACTIVITYHTCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_emoji_download, LAYOUT_ACTIVITYHTCHATEMOJIDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_emoji_shop, LAYOUT_ACTIVITYHTCHATEMOJISHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_emoji_zip_info, LAYOUT_ACTIVITYHTCHATEMOJIZIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_group_detail, LAYOUT_ACTIVITYHTCHATGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_group_detail_new, LAYOUT_ACTIVITYHTCHATGROUPDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_group_more_member, LAYOUT_ACTIVITYHTCHATGROUPMOREMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_group_robot_manager, LAYOUT_ACTIVITYHTCHATGROUPROBOTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting, LAYOUT_ACTIVITYHTCHATMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_add, LAYOUT_ACTIVITYHTCHATMEETINGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_history, LAYOUT_ACTIVITYHTCHATMEETINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_history_info, LAYOUT_ACTIVITYHTCHATMEETINGHISTORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_play, LAYOUT_ACTIVITYHTCHATMEETINGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_quick, LAYOUT_ACTIVITYHTCHATMEETINGQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_reserve, LAYOUT_ACTIVITYHTCHATMEETINGRESERVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_room_msg_info, LAYOUT_ACTIVITYHTCHATMEETINGROOMMSGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_meeting_wait, LAYOUT_ACTIVITYHTCHATMEETINGWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_pin_msg_list, LAYOUT_ACTIVITYHTCHATPINMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_plus_one_info, LAYOUT_ACTIVITYHTCHATPLUSONEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_report, LAYOUT_ACTIVITYHTCHATREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_chat_search_record, LAYOUT_ACTIVITYHTCHATSEARCHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_collection_detail, LAYOUT_ACTIVITYHTCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_collection_list, LAYOUT_ACTIVITYHTCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_collection_tag, LAYOUT_ACTIVITYHTCOLLECTIONTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_fold_recent_msg_list, LAYOUT_ACTIVITYHTFOLDRECENTMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_friend_add, LAYOUT_ACTIVITYHTFRIENDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_friend_apply, LAYOUT_ACTIVITYHTFRIENDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_friend_confirm, LAYOUT_ACTIVITYHTFRIENDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_admin, LAYOUT_ACTIVITYHTGROUPADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_admin_new, LAYOUT_ACTIVITYHTGROUPADMINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_chat_call_answer, LAYOUT_ACTIVITYHTGROUPCHATCALLANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_chat_call_full, LAYOUT_ACTIVITYHTGROUPCHATCALLFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_files, LAYOUT_ACTIVITYHTGROUPFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_files_history, LAYOUT_ACTIVITYHTGROUPFILESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_invite_apply_list, LAYOUT_ACTIVITYHTGROUPINVITEAPPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_name, LAYOUT_ACTIVITYHTGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_notice, LAYOUT_ACTIVITYHTGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_qr_code, LAYOUT_ACTIVITYHTGROUPQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_setting, LAYOUT_ACTIVITYHTGROUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_group_setting_history_record, LAYOUT_ACTIVITYHTGROUPSETTINGHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_im_contact_remark, LAYOUT_ACTIVITYHTIMCONTACTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_merge_message, LAYOUT_ACTIVITYHTMERGEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_friend, LAYOUT_ACTIVITYHTMYFRIEND);
    // This entry maps to 50, the last id handled by internalGetViewDataBinding0. The next entry
    // maps to 51 and is the first one routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_friend_not_disturb, LAYOUT_ACTIVITYHTMYFRIENDNOTDISTURB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_im_webhook, LAYOUT_ACTIVITYHTMYIMWEBHOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_new_friend, LAYOUT_ACTIVITYHTMYNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_organize, LAYOUT_ACTIVITYHTMYORGANIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_organize_add, LAYOUT_ACTIVITYHTMYORGANIZEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_organize_info, LAYOUT_ACTIVITYHTMYORGANIZEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_robot_input, LAYOUT_ACTIVITYHTMYROBOTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_robot_list, LAYOUT_ACTIVITYHTMYROBOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_robot_search_detail, LAYOUT_ACTIVITYHTMYROBOTSEARCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_robot_set_param, LAYOUT_ACTIVITYHTMYROBOTSETPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_robot_subscribe_set, LAYOUT_ACTIVITYHTMYROBOTSUBSCRIBESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_my_robot_webhook_detail, LAYOUT_ACTIVITYHTMYROBOTWEBHOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_pc_login_notice, LAYOUT_ACTIVITYHTPCLOGINNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_scan_join_group, LAYOUT_ACTIVITYHTSCANJOINGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_search_contact_group_more, LAYOUT_ACTIVITYHTSEARCHCONTACTGROUPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_search_msg, LAYOUT_ACTIVITYHTSEARCHMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_search_msg_more, LAYOUT_ACTIVITYHTSEARCHMSGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_security_recent_msg_list, LAYOUT_ACTIVITYHTSECURITYRECENTMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_single_chat_call_full, LAYOUT_ACTIVITYHTSINGLECHATCALLFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_contact_detail, LAYOUT_ACTIVITYIMCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_contact_search, LAYOUT_ACTIVITYIMCONTACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_group_list, LAYOUT_ACTIVITYIMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_group_new_list, LAYOUT_ACTIVITYIMGROUPNEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_show, LAYOUT_ACTIVITYLOCATIONSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_search_bd, LAYOUT_ACTIVITYMAPSEARCHBD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_search_page, LAYOUT_ACTIVITYMAPSEARCHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_search_tencent, LAYOUT_ACTIVITYMAPSEARCHTENCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_chat, LAYOUT_ACTIVITYSINGLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_show, LAYOUT_ACTIVITYTEXTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wheel_camera, LAYOUT_ACTIVITYWHEELCAMERA);
    // From here the fragment layouts are registered with ids 81 to 99. The table treats them
    // exactly like activity layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_meeting_member_list, LAYOUT_FRAGMENTCHATMEETINGMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_meeting_play, LAYOUT_FRAGMENTCHATMEETINGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_meeting_second_play, LAYOUT_FRAGMENTCHATMEETINGSECONDPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_meeting_share_screen, LAYOUT_FRAGMENTCHATMEETINGSHARESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_dept_list, LAYOUT_FRAGMENTCONTACTDEPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list_view, LAYOUT_FRAGMENTCONTACTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_recent, LAYOUT_FRAGMENTCONTACTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_select_big, LAYOUT_FRAGMENTCONTACTSELECTBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_external, LAYOUT_FRAGMENTCONTACTSEXTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_im_contact_detail, LAYOUT_FRAGMENTHTIMCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ht_im_contact_detail_new, LAYOUT_FRAGMENTHTIMCONTACTDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_contacts, LAYOUT_FRAGMENTIMCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_contacts_big, LAYOUT_FRAGMENTIMCONTACTSBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_department, LAYOUT_FRAGMENTIMDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_department_big, LAYOUT_FRAGMENTIMDEPARTMENTBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_display_chat, LAYOUT_FRAGMENTIMAGEDISPLAYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_msg, LAYOUT_FRAGMENTRECENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_chat_video, LAYOUT_FRAGMENTSINGLECHATVIDEO);
    // Last entry, id 99. The number of puts here, the number of constants and the number of switch
    // cases must agree. Otherwise a registered id would reach no case, and getDataBinder would
    // return null for a layout that has a binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unread_list, LAYOUT_FRAGMENTUNREADLIST);
  }

  /**
   * Builds the binding for an internal id from 1 to 50. Each case calls equals on the expected tag
   * literal, so the comparison works whatever runtime type tag has. Any mismatch, including a tag
   * that belongs to another layout, throws IllegalArgumentException naming the layout and showing
   * the received value. The component and view are passed unchanged to the binding constructor.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the constants 1 to 50. An id outside them matches no case, and control
    // falls to the final return null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCHATCARDMSGWEBVIEW: {
        // Example: a layoutId for activity_chat_card_msg_web_view becomes internalId 1, and the
        // view's tag must be exactly "layout/activity_chat_card_msg_web_view_0". A view tagged
        // "layout/activity_chat_image_preview_0" fails here, even though that tag is valid for id
        // 2.
        if ("layout/activity_chat_card_msg_web_view_0".equals(tag)) {
          return new ActivityChatCardMsgWebViewBindingImpl(component, view);
        }
        // Throwing instead of returning null turns a wrong tag into an exception out of
        // getDataBinder, rather than the null result that means "not handled". The message
        // concatenates tag, so a non-String tag appears through its toString output.
        throw new IllegalArgumentException("The tag for activity_chat_card_msg_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATIMAGEPREVIEW: {
        if ("layout/activity_chat_image_preview_0".equals(tag)) {
          return new ActivityChatImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTDELETE: {
        if ("layout/activity_contact_delete_0".equals(tag)) {
          return new ActivityContactDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTSELECT: {
        if ("layout/activity_contact_select_0".equals(tag)) {
          return new ActivityContactSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHAT: {
        if ("layout/activity_group_chat_0".equals(tag)) {
          return new ActivityGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINVITEMEMBER: {
        if ("layout/activity_group_invite_member_0".equals(tag)) {
          return new ActivityGroupInviteMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_invite_member is invalid. Received: " + tag);
      }
      // Like every case, this one creates a new binding object per call. Nothing is cached, so two
      // calls with the same view produce two distinct bindings.
      case  LAYOUT_ACTIVITYHTCHATDETAIL: {
        if ("layout/activity_ht_chat_detail_0".equals(tag)) {
          return new ActivityHtChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATEMOJIDOWNLOAD: {
        if ("layout/activity_ht_chat_emoji_download_0".equals(tag)) {
          return new ActivityHtChatEmojiDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_emoji_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATEMOJISHOP: {
        if ("layout/activity_ht_chat_emoji_shop_0".equals(tag)) {
          return new ActivityHtChatEmojiShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_emoji_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATEMOJIZIPINFO: {
        if ("layout/activity_ht_chat_emoji_zip_info_0".equals(tag)) {
          return new ActivityHtChatEmojiZipInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_emoji_zip_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATGROUPDETAIL: {
        if ("layout/activity_ht_chat_group_detail_0".equals(tag)) {
          return new ActivityHtChatGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_group_detail is invalid. Received: " + tag);
      }
      // activity_ht_chat_group_detail and activity_ht_chat_group_detail_new differ only by the
      // "_new" part. Because equals compares whole strings,
      // "layout/activity_ht_chat_group_detail_0" is rejected here with id 12 and accepted only by
      // the case for id 11.
      case  LAYOUT_ACTIVITYHTCHATGROUPDETAILNEW: {
        if ("layout/activity_ht_chat_group_detail_new_0".equals(tag)) {
          return new ActivityHtChatGroupDetailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_group_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATGROUPMOREMEMBER: {
        if ("layout/activity_ht_chat_group_more_member_0".equals(tag)) {
          return new ActivityHtChatGroupMoreMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_group_more_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATGROUPROBOTMANAGER: {
        if ("layout/activity_ht_chat_group_robot_manager_0".equals(tag)) {
          return new ActivityHtChatGroupRobotManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_group_robot_manager is invalid. Received: " + tag);
      }
      // The tag "layout/activity_ht_chat_meeting_add_0" starts with this case's layout name but is
      // not equal to "layout/activity_ht_chat_meeting_0". It therefore throws for id 15 and
      // succeeds only with id 16.
      case  LAYOUT_ACTIVITYHTCHATMEETING: {
        if ("layout/activity_ht_chat_meeting_0".equals(tag)) {
          return new ActivityHtChatMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGADD: {
        if ("layout/activity_ht_chat_meeting_add_0".equals(tag)) {
          return new ActivityHtChatMeetingAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGHISTORY: {
        if ("layout/activity_ht_chat_meeting_history_0".equals(tag)) {
          return new ActivityHtChatMeetingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGHISTORYINFO: {
        if ("layout/activity_ht_chat_meeting_history_info_0".equals(tag)) {
          return new ActivityHtChatMeetingHistoryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_history_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGPLAY: {
        if ("layout/activity_ht_chat_meeting_play_0".equals(tag)) {
          return new ActivityHtChatMeetingPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGQUICK: {
        if ("layout/activity_ht_chat_meeting_quick_0".equals(tag)) {
          return new ActivityHtChatMeetingQuickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_quick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGRESERVE: {
        if ("layout/activity_ht_chat_meeting_reserve_0".equals(tag)) {
          return new ActivityHtChatMeetingReserveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_reserve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGROOMMSGINFO: {
        if ("layout/activity_ht_chat_meeting_room_msg_info_0".equals(tag)) {
          return new ActivityHtChatMeetingRoomMsgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_room_msg_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATMEETINGWAIT: {
        if ("layout/activity_ht_chat_meeting_wait_0".equals(tag)) {
          return new ActivityHtChatMeetingWaitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_meeting_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATPINMSGLIST: {
        if ("layout/activity_ht_chat_pin_msg_list_0".equals(tag)) {
          return new ActivityHtChatPinMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_pin_msg_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATPLUSONEINFO: {
        if ("layout/activity_ht_chat_plus_one_info_0".equals(tag)) {
          return new ActivityHtChatPlusOneInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_plus_one_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATREPORT: {
        if ("layout/activity_ht_chat_report_0".equals(tag)) {
          return new ActivityHtChatReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCHATSEARCHRECORD: {
        if ("layout/activity_ht_chat_search_record_0".equals(tag)) {
          return new ActivityHtChatSearchRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_chat_search_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCOLLECTIONDETAIL: {
        if ("layout/activity_ht_collection_detail_0".equals(tag)) {
          return new ActivityHtCollectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_collection_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCOLLECTIONLIST: {
        if ("layout/activity_ht_collection_list_0".equals(tag)) {
          return new ActivityHtCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_collection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTCOLLECTIONTAG: {
        if ("layout/activity_ht_collection_tag_0".equals(tag)) {
          return new ActivityHtCollectionTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_collection_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTFOLDRECENTMSGLIST: {
        if ("layout/activity_ht_fold_recent_msg_list_0".equals(tag)) {
          return new ActivityHtFoldRecentMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_fold_recent_msg_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTFRIENDADD: {
        if ("layout/activity_ht_friend_add_0".equals(tag)) {
          return new ActivityHtFriendAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_friend_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTFRIENDAPPLY: {
        if ("layout/activity_ht_friend_apply_0".equals(tag)) {
          return new ActivityHtFriendApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_friend_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTFRIENDCONFIRM: {
        if ("layout/activity_ht_friend_confirm_0".equals(tag)) {
          return new ActivityHtFriendConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_friend_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPADMIN: {
        if ("layout/activity_ht_group_admin_0".equals(tag)) {
          return new ActivityHtGroupAdminBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_admin is invalid. Received: " + tag);
      }
      // Same rule as ids 11 and 12: the _new variant at id 36 has its own tag string, and a view
      // tagged for id 35 throws here.
      case  LAYOUT_ACTIVITYHTGROUPADMINNEW: {
        if ("layout/activity_ht_group_admin_new_0".equals(tag)) {
          return new ActivityHtGroupAdminNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_admin_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPCHATCALLANSWER: {
        if ("layout/activity_ht_group_chat_call_answer_0".equals(tag)) {
          return new ActivityHtGroupChatCallAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_chat_call_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPCHATCALLFULL: {
        if ("layout/activity_ht_group_chat_call_full_0".equals(tag)) {
          return new ActivityHtGroupChatCallFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_chat_call_full is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPFILES: {
        if ("layout/activity_ht_group_files_0".equals(tag)) {
          return new ActivityHtGroupFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_files is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPFILESHISTORY: {
        if ("layout/activity_ht_group_files_history_0".equals(tag)) {
          return new ActivityHtGroupFilesHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_files_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPINVITEAPPLYLIST: {
        if ("layout/activity_ht_group_invite_apply_list_0".equals(tag)) {
          return new ActivityHtGroupInviteApplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_invite_apply_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPNAME: {
        if ("layout/activity_ht_group_name_0".equals(tag)) {
          return new ActivityHtGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPNOTICE: {
        if ("layout/activity_ht_group_notice_0".equals(tag)) {
          return new ActivityHtGroupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPQRCODE: {
        if ("layout/activity_ht_group_qr_code_0".equals(tag)) {
          return new ActivityHtGroupQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPSETTING: {
        if ("layout/activity_ht_group_setting_0".equals(tag)) {
          return new ActivityHtGroupSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTGROUPSETTINGHISTORYRECORD: {
        if ("layout/activity_ht_group_setting_history_record_0".equals(tag)) {
          return new ActivityHtGroupSettingHistoryRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_group_setting_history_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTIMCONTACTREMARK: {
        if ("layout/activity_ht_im_contact_remark_0".equals(tag)) {
          return new ActivityHtImContactRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_im_contact_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMERGEMESSAGE: {
        if ("layout/activity_ht_merge_message_0".equals(tag)) {
          return new ActivityHtMergeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_merge_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYFRIEND: {
        if ("layout/activity_ht_my_friend_0".equals(tag)) {
          return new ActivityHtMyFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_friend is invalid. Received: " + tag);
      }
      // Final case of the first range. getDataBinder reaches it through (50 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYHTMYFRIENDNOTDISTURB: {
        if ("layout/activity_ht_my_friend_not_disturb_0".equals(tag)) {
          return new ActivityHtMyFriendNotDisturbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_friend_not_disturb is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes ids 1 to 50 here, and each of those has a case that returns or
    // throws, so that caller never reaches this line. It still gives the method a defined result
    // for any other int.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for ids 51 to 99. A matching tag yields a new
   * binding, a tag from any other layout throws, and an id outside the range returns null.
   * Splitting the cases keeps each switch at fifty cases or fewer.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // None of the ids 1 to 50 appear among these labels. An id sent to the wrong method would come
    // back as null, not as a binding.
    switch(internalId) {
      case  LAYOUT_ACTIVITYHTMYIMWEBHOOK: {
        // Example: internalId 51 arrives from getDataBinder via (51 - 1) / 50 = 1. The tag must be
        // exactly "layout/activity_ht_my_im_webhook_0".
        if ("layout/activity_ht_my_im_webhook_0".equals(tag)) {
          return new ActivityHtMyImWebhookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_im_webhook is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYNEWFRIEND: {
        if ("layout/activity_ht_my_new_friend_0".equals(tag)) {
          return new ActivityHtMyNewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_new_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYORGANIZE: {
        if ("layout/activity_ht_my_organize_0".equals(tag)) {
          return new ActivityHtMyOrganizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_organize is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYORGANIZEADD: {
        if ("layout/activity_ht_my_organize_add_0".equals(tag)) {
          return new ActivityHtMyOrganizeAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_organize_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYORGANIZEINFO: {
        if ("layout/activity_ht_my_organize_info_0".equals(tag)) {
          return new ActivityHtMyOrganizeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_organize_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYROBOTINPUT: {
        if ("layout/activity_ht_my_robot_input_0".equals(tag)) {
          return new ActivityHtMyRobotInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_robot_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYROBOTLIST: {
        if ("layout/activity_ht_my_robot_list_0".equals(tag)) {
          return new ActivityHtMyRobotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_robot_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYROBOTSEARCHDETAIL: {
        if ("layout/activity_ht_my_robot_search_detail_0".equals(tag)) {
          return new ActivityHtMyRobotSearchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_robot_search_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYROBOTSETPARAM: {
        if ("layout/activity_ht_my_robot_set_param_0".equals(tag)) {
          return new ActivityHtMyRobotSetParamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_robot_set_param is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYROBOTSUBSCRIBESET: {
        if ("layout/activity_ht_my_robot_subscribe_set_0".equals(tag)) {
          return new ActivityHtMyRobotSubscribeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_robot_subscribe_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMYROBOTWEBHOOKDETAIL: {
        if ("layout/activity_ht_my_robot_webhook_detail_0".equals(tag)) {
          return new ActivityHtMyRobotWebhookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_my_robot_webhook_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTPCLOGINNOTICE: {
        if ("layout/activity_ht_pc_login_notice_0".equals(tag)) {
          return new ActivityHtPcLoginNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_pc_login_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTSCANJOINGROUP: {
        if ("layout/activity_ht_scan_join_group_0".equals(tag)) {
          return new ActivityHtScanJoinGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_scan_join_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTSEARCHCONTACTGROUPMORE: {
        if ("layout/activity_ht_search_contact_group_more_0".equals(tag)) {
          return new ActivityHtSearchContactGroupMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_search_contact_group_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTSEARCHMSG: {
        if ("layout/activity_ht_search_msg_0".equals(tag)) {
          return new ActivityHtSearchMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_search_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTSEARCHMSGMORE: {
        if ("layout/activity_ht_search_msg_more_0".equals(tag)) {
          return new ActivityHtSearchMsgMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_search_msg_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTSECURITYRECENTMSGLIST: {
        if ("layout/activity_ht_security_recent_msg_list_0".equals(tag)) {
          return new ActivityHtSecurityRecentMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_security_recent_msg_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTSINGLECHATCALLFULL: {
        if ("layout/activity_ht_single_chat_call_full_0".equals(tag)) {
          return new ActivityHtSingleChatCallFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ht_single_chat_call_full is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMCONTACTDETAIL: {
        if ("layout/activity_im_contact_detail_0".equals(tag)) {
          return new ActivityImContactDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_contact_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMCONTACTSEARCH: {
        if ("layout/activity_im_contact_search_0".equals(tag)) {
          return new ActivityImContactSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_contact_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGROUPLIST: {
        if ("layout/activity_im_group_list_0".equals(tag)) {
          return new ActivityImGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGROUPNEWLIST: {
        if ("layout/activity_im_group_new_list_0".equals(tag)) {
          return new ActivityImGroupNewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_group_new_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATIONSHOW: {
        if ("layout/activity_location_show_0".equals(tag)) {
          return new ActivityLocationShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPSEARCHBD: {
        if ("layout/activity_map_search_bd_0".equals(tag)) {
          return new ActivityMapSearchBdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_search_bd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPSEARCHPAGE: {
        if ("layout/activity_map_search_page_0".equals(tag)) {
          return new ActivityMapSearchPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_search_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAPSEARCHTENCENT: {
        if ("layout/activity_map_search_tencent_0".equals(tag)) {
          return new ActivityMapSearchTencentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_search_tencent is invalid. Received: " + tag);
      }
      // Example: id 77 reaches this method because (77 - 1) / 50 = 1. A view tagged
      // "layout/activity_single_chat_0" then gets an ActivitySingleChatBindingImpl.
      case  LAYOUT_ACTIVITYSINGLECHAT: {
        if ("layout/activity_single_chat_0".equals(tag)) {
          return new ActivitySingleChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXTSHOW: {
        if ("layout/activity_text_show_0".equals(tag)) {
          return new ActivityTextShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHEELCAMERA: {
        if ("layout/activity_wheel_camera_0".equals(tag)) {
          return new ActivityWheelCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wheel_camera is invalid. Received: " + tag);
      }
      // First fragment case, id 81, placed here because (81 - 1) / 50 = 1. The tag follows the
      // same "layout/<layout name>_0" form as the activity layouts.
      case  LAYOUT_FRAGMENTCHATMEETINGMEMBERLIST: {
        if ("layout/fragment_chat_meeting_member_list_0".equals(tag)) {
          return new FragmentChatMeetingMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_meeting_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATMEETINGPLAY: {
        if ("layout/fragment_chat_meeting_play_0".equals(tag)) {
          return new FragmentChatMeetingPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_meeting_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATMEETINGSECONDPLAY: {
        if ("layout/fragment_chat_meeting_second_play_0".equals(tag)) {
          return new FragmentChatMeetingSecondPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_meeting_second_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATMEETINGSHARESCREEN: {
        if ("layout/fragment_chat_meeting_share_screen_0".equals(tag)) {
          return new FragmentChatMeetingShareScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_meeting_share_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDEPTLIST: {
        if ("layout/fragment_contact_dept_list_0".equals(tag)) {
          return new FragmentContactDeptListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_dept_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLISTVIEW: {
        if ("layout/fragment_contact_list_view_0".equals(tag)) {
          return new FragmentContactListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTRECENT: {
        if ("layout/fragment_contact_recent_0".equals(tag)) {
          return new FragmentContactRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTSELECTBIG: {
        if ("layout/fragment_contact_select_big_0".equals(tag)) {
          return new FragmentContactSelectBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_select_big is invalid. Received: " + tag);
      }
      // The expected tag uses the plural resource name fragment_contacts_external, while id 88
      // uses fragment_contact_select_big. The tag, the R.layout field and the tag-table key must
      // all share one spelling, because equals allows no near match.
      case  LAYOUT_FRAGMENTCONTACTSEXTERNAL: {
        if ("layout/fragment_contacts_external_0".equals(tag)) {
          return new FragmentContactsExternalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contacts_external is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHTIMCONTACTDETAIL: {
        if ("layout/fragment_ht_im_contact_detail_0".equals(tag)) {
          return new FragmentHtImContactDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ht_im_contact_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHTIMCONTACTDETAILNEW: {
        if ("layout/fragment_ht_im_contact_detail_new_0".equals(tag)) {
          return new FragmentHtImContactDetailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ht_im_contact_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMCONTACTS: {
        if ("layout/fragment_im_contacts_0".equals(tag)) {
          return new FragmentImContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMCONTACTSBIG: {
        if ("layout/fragment_im_contacts_big_0".equals(tag)) {
          return new FragmentImContactsBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_contacts_big is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMDEPARTMENT: {
        if ("layout/fragment_im_department_0".equals(tag)) {
          return new FragmentImDepartmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_department is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMDEPARTMENTBIG: {
        if ("layout/fragment_im_department_big_0".equals(tag)) {
          return new FragmentImDepartmentBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_department_big is invalid. Received: " + tag);
      }
      // Id 96 comes after fragment_im_department_big because '_' sorts before 'a'. Only the number
      // decides the dispatch; the name decides nothing.
      case  LAYOUT_FRAGMENTIMAGEDISPLAYCHAT: {
        if ("layout/fragment_image_display_chat_0".equals(tag)) {
          return new FragmentImageDisplayChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_display_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTMSG: {
        if ("layout/fragment_recent_msg_0".equals(tag)) {
          return new FragmentRecentMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGLECHATVIDEO: {
        if ("layout/fragment_single_chat_video_0".equals(tag)) {
          return new FragmentSingleChatVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_chat_video is invalid. Received: " + tag);
      }
      // Last case. Its tag must equal the key that the tag table maps to
      // R.layout.fragment_unread_list, so that getLayoutId and this check agree on the same
      // string.
      case  LAYOUT_FRAGMENTUNREADLIST: {
        if ("layout/fragment_unread_list_0".equals(tag)) {
          return new FragmentUnreadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unread_list is invalid. Received: " + tag);
      }
    }
    // Every id routed here from getDataBinder hits a case. Null comes back only for an int outside
    // 51 to 99.
    return null;
  }

  /**
   * Entry point for layouts with a single root. The path is resource id to internal id, then the
   * tag check, then the range bucket, then the switch case. The method returns null only when
   * layoutId is not one of this module's 99 layouts; for a known layout it returns a new binding
   * or throws. For a known layout view.getTag() is called with no null check, so view must not be
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId that was never put, SparseIntArray.get yields 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids above 0 belong to this mapper. A 0 from a missed lookup skips everything, and the
    // method returns null without reading the view.
    if (internalId > 0) {
      // Only the root view's tag is read here; child views are left to the binding constructor.
      Object tag = view.getTag();
      // A null tag is rejected before the range switch. Without this check the per-case test would
      // throw IllegalArgumentException with "Received: null" instead of this message.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the helper: ids 1 to 50 give 0 and ids 51 to 99 give 1. Subtracting
      // 1 first keeps 50 in the first range; without it 50 / 50 would be 1, and id 50 would go to
      // a switch that lacks its case. Example: id 77 gives 76 / 50 = 1, so
      // internalGetViewDataBinding1 builds it.
      switch ((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a bucket other than 0 or 1, which no id from 1 to 99
    // can produce.
    return null;
  }

  /**
   * Overload for bindings that span several root views. It returns null for a null or empty array,
   * and also for any layoutId once the checks pass, because no branch builds a binding. For a
   * known layout its only effect is the RuntimeException when the first view has no tag; views
   * after index 0 are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so "known layout" means the same 99
    // resource ids here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // For a known layout views[0] must be non-null, since getTag is called on it directly.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout whose first view carries
    // a valid tag.
    return null;
  }

  /**
   * Inverse of the tag check. A tag such as "layout/activity_text_show_0" becomes
   * R.layout.activity_text_show. Any string not in the table, including a tag with a suffix other
   * than _0, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for a null tag happens before InnerLayoutIdLookup is touched, so a null tag does
    // not trigger that class's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills 99 entries; later
    // calls only read.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when non-null, which avoids a NullPointerException on a missing
    // entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name, for example BR.presenter to "presenter". An id that
   * was never put makes SparseArray.get return null, and the method passes that null through
   * instead of substituting a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The lookup is a binary search over the 11 sorted keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns five further mappers in a fixed order: the androidx base adapters mapper first, then
   * four from other packages. Each call builds a new list and new mapper instances, so a caller
   * that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 matches the five adds below, so filling the list does not grow it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The list keeps insertion order, so this mapper is always at index 0 of the result.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sellalia.imsdk.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    // Last of the five. A sixth add would still work, but the list would have to grow past its
    // initial capacity.
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding variables. As a nested static class, it is initialised on first
   * use rather than when DataBinderMapperImpl loads. Ids are this module's BR ids.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 equals the number of puts below, so filling does not grow the array. Keys are BR
     * ints and values are the names convertBrIdToString returns.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is "_all". The named variables take their BR ids.
      sKeys.put(BR._all, "_all");
      // Each put pairs a BR constant with a string equal to its field name. SparseArray keeps its
      // keys sorted, so the order of these lines does not affect lookups.
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.chatListAdapter, "chatListAdapter");
      sKeys.put(BR.contactListAdapter, "contactListAdapter");
      // The string stays identical to the BR field name, with contactListLayoutManger spelled as
      // it is, because convertBrIdToString hands it out as that variable's name.
      sKeys.put(BR.contactListLayoutManger, "contactListLayoutManger");
      sKeys.put(BR.imageListAdapter, "imageListAdapter");
      sKeys.put(BR.imageListLayoutManager, "imageListLayoutManager");
      sKeys.put(BR.layoutManager, "layoutManager");
      sKeys.put(BR.listAdapter, "listAdapter");
      sKeys.put(BR.presenter, "presenter");
      // Last of the 11 entries. A new binding variable needs a matching put here, and the capacity
      // above raised to keep it exact.
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Maps each layout's tag string to its R.layout resource id for getLayoutId. Every key here is
   * the exact string that one case in the switch methods compares against the view's tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 99 is only a sizing hint to HashMap, not a limit. The keys are whole tag
     * strings, so a lookup matches only a complete, exact string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Keys follow the form "layout/" plus the resource name plus "_0", the same strings the
      // switch cases expect. Example: "layout/activity_chat_card_msg_web_view_0" maps to
      // R.layout.activity_chat_card_msg_web_view, which INTERNAL_LAYOUT_ID_LOOKUP then maps to
      // internal id 1.
      sKeys.put("layout/activity_chat_card_msg_web_view_0", R.layout.activity_chat_card_msg_web_view);
      sKeys.put("layout/activity_chat_image_preview_0", R.layout.activity_chat_image_preview);
      sKeys.put("layout/activity_contact_delete_0", R.layout.activity_contact_delete);
      sKeys.put("layout/activity_contact_select_0", R.layout.activity_contact_select);
      sKeys.put("layout/activity_group_chat_0", R.layout.activity_group_chat);
      sKeys.put("layout/activity_group_invite_member_0", R.layout.activity_group_invite_member);
      sKeys.put("layout/activity_ht_chat_detail_0", R.layout.activity_ht_chat_detail);
      sKeys.put("layout/activity_ht_chat_emoji_download_0", R.layout.activity_ht_chat_emoji_download);
      sKeys.put("layout/activity_ht_chat_emoji_shop_0", R.layout.activity_ht_chat_emoji_shop);
      sKeys.put("layout/activity_ht_chat_emoji_zip_info_0", R.layout.activity_ht_chat_emoji_zip_info);
      sKeys.put("layout/activity_ht_chat_group_detail_0", R.layout.activity_ht_chat_group_detail);
      sKeys.put("layout/activity_ht_chat_group_detail_new_0", R.layout.activity_ht_chat_group_detail_new);
      sKeys.put("layout/activity_ht_chat_group_more_member_0", R.layout.activity_ht_chat_group_more_member);
      sKeys.put("layout/activity_ht_chat_group_robot_manager_0", R.layout.activity_ht_chat_group_robot_manager);
      sKeys.put("layout/activity_ht_chat_meeting_0", R.layout.activity_ht_chat_meeting);
      sKeys.put("layout/activity_ht_chat_meeting_add_0", R.layout.activity_ht_chat_meeting_add);
      sKeys.put("layout/activity_ht_chat_meeting_history_0", R.layout.activity_ht_chat_meeting_history);
      sKeys.put("layout/activity_ht_chat_meeting_history_info_0", R.layout.activity_ht_chat_meeting_history_info);
      sKeys.put("layout/activity_ht_chat_meeting_play_0", R.layout.activity_ht_chat_meeting_play);
      sKeys.put("layout/activity_ht_chat_meeting_quick_0", R.layout.activity_ht_chat_meeting_quick);
      sKeys.put("layout/activity_ht_chat_meeting_reserve_0", R.layout.activity_ht_chat_meeting_reserve);
      sKeys.put("layout/activity_ht_chat_meeting_room_msg_info_0", R.layout.activity_ht_chat_meeting_room_msg_info);
      sKeys.put("layout/activity_ht_chat_meeting_wait_0", R.layout.activity_ht_chat_meeting_wait);
      sKeys.put("layout/activity_ht_chat_pin_msg_list_0", R.layout.activity_ht_chat_pin_msg_list);
      sKeys.put("layout/activity_ht_chat_plus_one_info_0", R.layout.activity_ht_chat_plus_one_info);
      sKeys.put("layout/activity_ht_chat_report_0", R.layout.activity_ht_chat_report);
      sKeys.put("layout/activity_ht_chat_search_record_0", R.layout.activity_ht_chat_search_record);
      sKeys.put("layout/activity_ht_collection_detail_0", R.layout.activity_ht_collection_detail);
      sKeys.put("layout/activity_ht_collection_list_0", R.layout.activity_ht_collection_list);
      sKeys.put("layout/activity_ht_collection_tag_0", R.layout.activity_ht_collection_tag);
      sKeys.put("layout/activity_ht_fold_recent_msg_list_0", R.layout.activity_ht_fold_recent_msg_list);
      sKeys.put("layout/activity_ht_friend_add_0", R.layout.activity_ht_friend_add);
      sKeys.put("layout/activity_ht_friend_apply_0", R.layout.activity_ht_friend_apply);
      sKeys.put("layout/activity_ht_friend_confirm_0", R.layout.activity_ht_friend_confirm);
      sKeys.put("layout/activity_ht_group_admin_0", R.layout.activity_ht_group_admin);
      sKeys.put("layout/activity_ht_group_admin_new_0", R.layout.activity_ht_group_admin_new);
      sKeys.put("layout/activity_ht_group_chat_call_answer_0", R.layout.activity_ht_group_chat_call_answer);
      sKeys.put("layout/activity_ht_group_chat_call_full_0", R.layout.activity_ht_group_chat_call_full);
      sKeys.put("layout/activity_ht_group_files_0", R.layout.activity_ht_group_files);
      sKeys.put("layout/activity_ht_group_files_history_0", R.layout.activity_ht_group_files_history);
      sKeys.put("layout/activity_ht_group_invite_apply_list_0", R.layout.activity_ht_group_invite_apply_list);
      sKeys.put("layout/activity_ht_group_name_0", R.layout.activity_ht_group_name);
      sKeys.put("layout/activity_ht_group_notice_0", R.layout.activity_ht_group_notice);
      sKeys.put("layout/activity_ht_group_qr_code_0", R.layout.activity_ht_group_qr_code);
      sKeys.put("layout/activity_ht_group_setting_0", R.layout.activity_ht_group_setting);
      sKeys.put("layout/activity_ht_group_setting_history_record_0", R.layout.activity_ht_group_setting_history_record);
      sKeys.put("layout/activity_ht_im_contact_remark_0", R.layout.activity_ht_im_contact_remark);
      sKeys.put("layout/activity_ht_merge_message_0", R.layout.activity_ht_merge_message);
      sKeys.put("layout/activity_ht_my_friend_0", R.layout.activity_ht_my_friend);
      sKeys.put("layout/activity_ht_my_friend_not_disturb_0", R.layout.activity_ht_my_friend_not_disturb);
      // This table has no ranges. The split between internal ids 50 and 51 matters only to
      // getDataBinder and does not affect these entries.
      sKeys.put("layout/activity_ht_my_im_webhook_0", R.layout.activity_ht_my_im_webhook);
      sKeys.put("layout/activity_ht_my_new_friend_0", R.layout.activity_ht_my_new_friend);
      sKeys.put("layout/activity_ht_my_organize_0", R.layout.activity_ht_my_organize);
      sKeys.put("layout/activity_ht_my_organize_add_0", R.layout.activity_ht_my_organize_add);
      sKeys.put("layout/activity_ht_my_organize_info_0", R.layout.activity_ht_my_organize_info);
      sKeys.put("layout/activity_ht_my_robot_input_0", R.layout.activity_ht_my_robot_input);
      sKeys.put("layout/activity_ht_my_robot_list_0", R.layout.activity_ht_my_robot_list);
      sKeys.put("layout/activity_ht_my_robot_search_detail_0", R.layout.activity_ht_my_robot_search_detail);
      sKeys.put("layout/activity_ht_my_robot_set_param_0", R.layout.activity_ht_my_robot_set_param);
      sKeys.put("layout/activity_ht_my_robot_subscribe_set_0", R.layout.activity_ht_my_robot_subscribe_set);
      sKeys.put("layout/activity_ht_my_robot_webhook_detail_0", R.layout.activity_ht_my_robot_webhook_detail);
      sKeys.put("layout/activity_ht_pc_login_notice_0", R.layout.activity_ht_pc_login_notice);
      sKeys.put("layout/activity_ht_scan_join_group_0", R.layout.activity_ht_scan_join_group);
      sKeys.put("layout/activity_ht_search_contact_group_more_0", R.layout.activity_ht_search_contact_group_more);
      sKeys.put("layout/activity_ht_search_msg_0", R.layout.activity_ht_search_msg);
      sKeys.put("layout/activity_ht_search_msg_more_0", R.layout.activity_ht_search_msg_more);
      sKeys.put("layout/activity_ht_security_recent_msg_list_0", R.layout.activity_ht_security_recent_msg_list);
      sKeys.put("layout/activity_ht_single_chat_call_full_0", R.layout.activity_ht_single_chat_call_full);
      sKeys.put("layout/activity_im_contact_detail_0", R.layout.activity_im_contact_detail);
      sKeys.put("layout/activity_im_contact_search_0", R.layout.activity_im_contact_search);
      sKeys.put("layout/activity_im_group_list_0", R.layout.activity_im_group_list);
      sKeys.put("layout/activity_im_group_new_list_0", R.layout.activity_im_group_new_list);
      sKeys.put("layout/activity_location_show_0", R.layout.activity_location_show);
      sKeys.put("layout/activity_map_search_bd_0", R.layout.activity_map_search_bd);
      sKeys.put("layout/activity_map_search_page_0", R.layout.activity_map_search_page);
      sKeys.put("layout/activity_map_search_tencent_0", R.layout.activity_map_search_tencent);
      sKeys.put("layout/activity_single_chat_0", R.layout.activity_single_chat);
      sKeys.put("layout/activity_text_show_0", R.layout.activity_text_show);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_wheel_camera_0", R.layout.activity_wheel_camera);
      // Fragment layouts use the same key form as activity layouts.
      sKeys.put("layout/fragment_chat_meeting_member_list_0", R.layout.fragment_chat_meeting_member_list);
      sKeys.put("layout/fragment_chat_meeting_play_0", R.layout.fragment_chat_meeting_play);
      sKeys.put("layout/fragment_chat_meeting_second_play_0", R.layout.fragment_chat_meeting_second_play);
      sKeys.put("layout/fragment_chat_meeting_share_screen_0", R.layout.fragment_chat_meeting_share_screen);
      sKeys.put("layout/fragment_contact_dept_list_0", R.layout.fragment_contact_dept_list);
      sKeys.put("layout/fragment_contact_list_view_0", R.layout.fragment_contact_list_view);
      sKeys.put("layout/fragment_contact_recent_0", R.layout.fragment_contact_recent);
      sKeys.put("layout/fragment_contact_select_big_0", R.layout.fragment_contact_select_big);
      sKeys.put("layout/fragment_contacts_external_0", R.layout.fragment_contacts_external);
      sKeys.put("layout/fragment_ht_im_contact_detail_0", R.layout.fragment_ht_im_contact_detail);
      sKeys.put("layout/fragment_ht_im_contact_detail_new_0", R.layout.fragment_ht_im_contact_detail_new);
      sKeys.put("layout/fragment_im_contacts_0", R.layout.fragment_im_contacts);
      sKeys.put("layout/fragment_im_contacts_big_0", R.layout.fragment_im_contacts_big);
      sKeys.put("layout/fragment_im_department_0", R.layout.fragment_im_department);
      sKeys.put("layout/fragment_im_department_big_0", R.layout.fragment_im_department_big);
      sKeys.put("layout/fragment_image_display_chat_0", R.layout.fragment_image_display_chat);
      sKeys.put("layout/fragment_recent_msg_0", R.layout.fragment_recent_msg);
      sKeys.put("layout/fragment_single_chat_video_0", R.layout.fragment_single_chat_video);
      // Last of the 99 keys. A duplicate key would silently replace the earlier value and send a
      // tag to the wrong resource id, so each tag string must appear only once.
      sKeys.put("layout/fragment_unread_list_0", R.layout.fragment_unread_list);
    }
  }
}

/*
 * Declares the typed view holder for the meeting_detail_yiqi_fragment layout: 42 public final view
 * references that a subclass supplies through the protected constructor. Static factories either
 * inflate the layout or attach to a view already inflated from it. The constructor parameters
 * follow the alphabetical order of the field names, so a subclass must pass views in exactly that
 * order. MeetingDetailYiqiFragmentBindingImpl does this by casting slots of its bindings array.
 * Callers get an instance from inflate or bind, then read the fields directly instead of searching
 * the view tree.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

/**
 * Abstract because it evaluates nothing itself; the rebind hooks inherited from ViewDataBinding
 * are left to a subclass.
 */
public abstract class MeetingDetailYiqiFragmentBinding extends ViewDataBinding {
  /**
   * In the subclass's slot table this view takes the highest index, 42.
   */
  @NonNull
  public final ShowAttachmentView meetingDetailAttachment;

  /**
   * Most rows come in threes: a RelativeLayout container, a caption TextView ending in T, and a
   * value TextView. This holds for boardroom, contact, contract, dept, endtime, host, starttime,
   * theme, type and user. The content and resource rows use a LinearLayout container instead, and
   * content's value view is a ScrollWebView.
   */
  @NonNull
  public final TextView meetingDetailBoardroom;

  @NonNull
  public final RelativeLayout meetingDetailBoardroomPart;

  @NonNull
  public final TextView meetingDetailBoardroomT;

  @NonNull
  public final TextView meetingDetailContact;

  @NonNull
  public final RelativeLayout meetingDetailContactPart;

  @NonNull
  public final TextView meetingDetailContactT;

  @NonNull
  public final ScrollWebView meetingDetailContent;

  @NonNull
  public final LinearLayout meetingDetailContentPart;

  @NonNull
  public final TextView meetingDetailContentT;

  @NonNull
  public final TextView meetingDetailContract;

  @NonNull
  public final RelativeLayout meetingDetailContractPart;

  @NonNull
  public final TextView meetingDetailContractT;

  @NonNull
  public final TextView meetingDetailDept;

  @NonNull
  public final RelativeLayout meetingDetailDeptPart;

  @NonNull
  public final TextView meetingDetailDeptT;

  @NonNull
  public final TextView meetingDetailEndtime;

  @NonNull
  public final RelativeLayout meetingDetailEndtimePart;

  @NonNull
  public final TextView meetingDetailEndtimeT;

  /**
   * The only ScrollView, and the layout root: the subclass reads it from slot 0 of its bindings
   * array.
   */
  @NonNull
  public final ScrollView meetingDetailFragmentScrollView;

  @NonNull
  public final TextView meetingDetailHost;

  @NonNull
  public final RelativeLayout meetingDetailHostPart;

  @NonNull
  public final TextView meetingDetailHostT;

  /**
   * A LinearLayout that has no caption or value view paired with it.
   */
  @NonNull
  public final LinearLayout meetingDetailOtherPop;

  @NonNull
  public final TextView meetingDetailResource;

  @NonNull
  public final LinearLayout meetingDetailResourcePart;

  @NonNull
  public final TextView meetingDetailResourceT;

  @NonNull
  public final TextView meetingDetailStarttime;

  @NonNull
  public final RelativeLayout meetingDetailStarttimePart;

  @NonNull
  public final TextView meetingDetailStarttimeT;

  /**
   * Container whose slot is followed directly by meetingSummaryUserHostT and
   * meetingSummaryUserHost in the subclass table (23, 24, 25).
   */
  @NonNull
  public final RelativeLayout meetingDetailSummaryUserPart;

  @NonNull
  public final TextView meetingDetailTheme;

  @NonNull
  public final RelativeLayout meetingDetailThemePart;

  @NonNull
  public final TextView meetingDetailThemeT;

  @NonNull
  public final TextView meetingDetailType;

  @NonNull
  public final RelativeLayout meetingDetailTypePart;

  @NonNull
  public final TextView meetingDetailTypeT;

  @NonNull
  public final TextView meetingDetailUser;

  @NonNull
  public final RelativeLayout meetingDetailUserPart;

  @NonNull
  public final TextView meetingDetailUserT;

  @NonNull
  public final TextView meetingSummaryUserHost;

  @NonNull
  public final TextView meetingSummaryUserHostT;

  /**
   * Stores each argument unchanged into the field of the same name. _localFieldCount goes to
   * ViewDataBinding, which sizes its observable tracking by it;
   * MeetingDetailYiqiFragmentBindingImpl passes 0.
   */
  protected MeetingDetailYiqiFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShowAttachmentView meetingDetailAttachment, TextView meetingDetailBoardroom,
      RelativeLayout meetingDetailBoardroomPart, TextView meetingDetailBoardroomT,
      TextView meetingDetailContact, RelativeLayout meetingDetailContactPart,
      TextView meetingDetailContactT, ScrollWebView meetingDetailContent,
      LinearLayout meetingDetailContentPart, TextView meetingDetailContentT,
      TextView meetingDetailContract, RelativeLayout meetingDetailContractPart,
      TextView meetingDetailContractT, TextView meetingDetailDept,
      RelativeLayout meetingDetailDeptPart, TextView meetingDetailDeptT,
      TextView meetingDetailEndtime, RelativeLayout meetingDetailEndtimePart,
      TextView meetingDetailEndtimeT, ScrollView meetingDetailFragmentScrollView,
      TextView meetingDetailHost, RelativeLayout meetingDetailHostPart,
      TextView meetingDetailHostT, LinearLayout meetingDetailOtherPop,
      TextView meetingDetailResource, LinearLayout meetingDetailResourcePart,
      TextView meetingDetailResourceT, TextView meetingDetailStarttime,
      RelativeLayout meetingDetailStarttimePart, TextView meetingDetailStarttimeT,
      RelativeLayout meetingDetailSummaryUserPart, TextView meetingDetailTheme,
      RelativeLayout meetingDetailThemePart, TextView meetingDetailThemeT, TextView meetingDetailType,
      RelativeLayout meetingDetailTypePart, TextView meetingDetailTypeT, TextView meetingDetailUser,
      RelativeLayout meetingDetailUserPart, TextView meetingDetailUserT,
      TextView meetingSummaryUserHost, TextView meetingSummaryUserHostT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meetingDetailAttachment = meetingDetailAttachment;
    this.meetingDetailBoardroom = meetingDetailBoardroom;
    this.meetingDetailBoardroomPart = meetingDetailBoardroomPart;
    this.meetingDetailBoardroomT = meetingDetailBoardroomT;
    this.meetingDetailContact = meetingDetailContact;
    this.meetingDetailContactPart = meetingDetailContactPart;
    this.meetingDetailContactT = meetingDetailContactT;
    this.meetingDetailContent = meetingDetailContent;
    this.meetingDetailContentPart = meetingDetailContentPart;
    this.meetingDetailContentT = meetingDetailContentT;
    this.meetingDetailContract = meetingDetailContract;
    this.meetingDetailContractPart = meetingDetailContractPart;
    this.meetingDetailContractT = meetingDetailContractT;
    this.meetingDetailDept = meetingDetailDept;
    this.meetingDetailDeptPart = meetingDetailDeptPart;
    this.meetingDetailDeptT = meetingDetailDeptT;
    this.meetingDetailEndtime = meetingDetailEndtime;
    this.meetingDetailEndtimePart = meetingDetailEndtimePart;
    this.meetingDetailEndtimeT = meetingDetailEndtimeT;
    this.meetingDetailFragmentScrollView = meetingDetailFragmentScrollView;
    this.meetingDetailHost = meetingDetailHost;
    this.meetingDetailHostPart = meetingDetailHostPart;
    this.meetingDetailHostT = meetingDetailHostT;
    this.meetingDetailOtherPop = meetingDetailOtherPop;
    this.meetingDetailResource = meetingDetailResource;
    this.meetingDetailResourcePart = meetingDetailResourcePart;
    this.meetingDetailResourceT = meetingDetailResourceT;
    this.meetingDetailStarttime = meetingDetailStarttime;
    this.meetingDetailStarttimePart = meetingDetailStarttimePart;
    this.meetingDetailStarttimeT = meetingDetailStarttimeT;
    this.meetingDetailSummaryUserPart = meetingDetailSummaryUserPart;
    this.meetingDetailTheme = meetingDetailTheme;
    this.meetingDetailThemePart = meetingDetailThemePart;
    this.meetingDetailThemeT = meetingDetailThemeT;
    this.meetingDetailType = meetingDetailType;
    this.meetingDetailTypePart = meetingDetailTypePart;
    this.meetingDetailTypeT = meetingDetailTypeT;
    this.meetingDetailUser = meetingDetailUser;
    this.meetingDetailUserPart = meetingDetailUserPart;
    this.meetingDetailUserT = meetingDetailUserT;
    this.meetingSummaryUserHost = meetingSummaryUserHost;
    this.meetingSummaryUserHostT = meetingSummaryUserHostT;
  }

  /**
   * Uses the process-wide default DataBindingComponent, which stays null unless the app sets one
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static MeetingDetailYiqiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.meeting_detail_yiqi_fragment against root, attaching the
   * result only when attachToRoot is true. It returns the binding made for that layout, cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static MeetingDetailYiqiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeetingDetailYiqiFragmentBinding>inflateInternal(inflater, R.layout.meeting_detail_yiqi_fragment, root, attachToRoot, component);
  }

  /**
   * For inflating without any parent view, using the default component.
   */
  @NonNull
  public static MeetingDetailYiqiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the inflated root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static MeetingDetailYiqiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeetingDetailYiqiFragmentBinding>inflateInternal(inflater, R.layout.meeting_detail_yiqi_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static MeetingDetailYiqiFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup is keyed by R.layout.meeting_detail_yiqi_fragment, and the cast assumes view was
   * inflated from that layout.
   */
  @Deprecated
  public static MeetingDetailYiqiFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MeetingDetailYiqiFragmentBinding)bind(component, view, R.layout.meeting_detail_yiqi_fragment);
  }
}

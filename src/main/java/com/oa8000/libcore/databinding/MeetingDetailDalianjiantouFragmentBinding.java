/*
 * Defines the typed view holder for the meeting_detail__dalianjiantou_fragment layout: one public
 * final field per view in it, grouped by section (theme, start and end time, boardroom, contract,
 * contact, content, dept, host, resource, user, summary user, type, attachment). The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that one layout id. Those calls return the concrete
 * MeetingDetailDalianjiantouFragmentBindingImpl, whose constructor finds each view and passes it
 * to the protected constructor here. After that the fields never change, so callers read and set
 * views directly through them.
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
 * Abstract because ViewDataBinding leaves executeBindings and the dirty-flag methods to a
 * subclass. The fields exist here so callers can hold this type, whichever subclass was built.
 */
public abstract class MeetingDetailDalianjiantouFragmentBinding extends ViewDataBinding {
  /**
   * Attachment area of the layout; typed as ShowAttachmentView, so callers get that class's API
   * without a cast.
   */
  @NonNull
  public final ShowAttachmentView meetingDetailAttachment;

  /**
   * Most sections come in triples: a value view, a matching ...Part container, and a matching ...T
   * TextView. Hiding a section's Part container hides its other two views with it.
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

  /**
   * Content is the only ScrollWebView here; its Part container is a LinearLayout, unlike the
   * RelativeLayout used by most sections.
   */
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
   * In MeetingDetailDalianjiantouFragmentBindingImpl this comes from bindings[0], the root of the
   * inflated hierarchy, so it is also the view getRoot() returns.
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
   * A LinearLayout with no matching ...T or value field.
   */
  @NonNull
  public final LinearLayout meetingDetailOtherPop;

  @NonNull
  public final TextView meetingDetailResource;

  /**
   * Resource, like content, uses a LinearLayout as its Part container.
   */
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
   * Summary-user Part container; its two TextViews are named meetingSummaryUserHost and
   * meetingSummaryUserHostT, not meetingDetail...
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
   * Only the subclass calls this, and its arguments are positional. Swapping two views of the same
   * type, such as two TextViews, compiles but puts the wrong view in a field, so the order here
   * and in the subclass's super call must match.
   */
  protected MeetingDetailDalianjiantouFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShowAttachmentView meetingDetailAttachment,
      TextView meetingDetailBoardroom, RelativeLayout meetingDetailBoardroomPart,
      TextView meetingDetailBoardroomT, TextView meetingDetailContact,
      RelativeLayout meetingDetailContactPart, TextView meetingDetailContactT,
      ScrollWebView meetingDetailContent, LinearLayout meetingDetailContentPart,
      TextView meetingDetailContentT, TextView meetingDetailContract,
      RelativeLayout meetingDetailContractPart, TextView meetingDetailContractT,
      TextView meetingDetailDept, RelativeLayout meetingDetailDeptPart, TextView meetingDetailDeptT,
      TextView meetingDetailEndtime, RelativeLayout meetingDetailEndtimePart,
      TextView meetingDetailEndtimeT, ScrollView meetingDetailFragmentScrollView,
      TextView meetingDetailHost, RelativeLayout meetingDetailHostPart, TextView meetingDetailHostT,
      LinearLayout meetingDetailOtherPop, TextView meetingDetailResource,
      LinearLayout meetingDetailResourcePart, TextView meetingDetailResourceT,
      TextView meetingDetailStarttime, RelativeLayout meetingDetailStarttimePart,
      TextView meetingDetailStarttimeT, RelativeLayout meetingDetailSummaryUserPart,
      TextView meetingDetailTheme, RelativeLayout meetingDetailThemePart,
      TextView meetingDetailThemeT, TextView meetingDetailType,
      RelativeLayout meetingDetailTypePart, TextView meetingDetailTypeT,
      TextView meetingDetailUser, RelativeLayout meetingDetailUserPart, TextView meetingDetailUserT,
      TextView meetingSummaryUserHost, TextView meetingSummaryUserHostT) {
    // Must come first. ViewDataBinding stores the component and root and sizes its field-observer
    // storage from _localFieldCount; the Impl passes 0.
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
   * Uses the app-wide default binding component, then goes through the two-argument overload, so
   * the view is inflated with no parent and not attached.
   */
  @NonNull
  public static MeetingDetailDalianjiantouFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when the view will sit in a known parent: root supplies the layout params,
   * and attachToRoot decides whether the view is also added to it.
   */
  @NonNull
  public static MeetingDetailDalianjiantouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout id and returns the binding made for that layout. If
   * attachToRoot is true, the returned binding's root is added to root as a child.
   */
  @NonNull
  @Deprecated
  public static MeetingDetailDalianjiantouFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MeetingDetailDalianjiantouFragmentBinding>inflateInternal(inflater, R.layout.meeting_detail__dalianjiantou_fragment, root, attachToRoot, component);
  }

  /**
   * Passing a null parent with false means LayoutInflater has no parent to resolve the root's
   * layout_ attributes against, so those params are dropped until the view is added somewhere.
   */
  @NonNull
  @Deprecated
  public static MeetingDetailDalianjiantouFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MeetingDetailDalianjiantouFragmentBinding>inflateInternal(inflater, R.layout.meeting_detail__dalianjiantou_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; it uses the
   * default component.
   */
  public static MeetingDetailDalianjiantouFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeetingDetailDalianjiantouFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding. The cast holds only when the view
    // was inflated from meeting_detail__dalianjiantou_fragment, because that layout id chooses the
    // subclass.
    return (MeetingDetailDalianjiantouFragmentBinding)bind(component, view, R.layout.meeting_detail__dalianjiantou_fragment);
  }
}

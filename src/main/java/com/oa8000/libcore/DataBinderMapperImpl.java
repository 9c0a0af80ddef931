/*
 * Resolves bindings for the 23 layouts of this module. getDataBinder turns an R.layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the
 * layout's own string of the form layout/name_0, and builds the matching binding class.
 * getLayoutId goes the other way, from tag to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString maps a BR id to its variable name through InnerBrLookup. collectDependencies
 * lists three further mappers for the data binding library to consult. Every table is static,
 * filled once on class initialisation and only read afterwards, so the tables and the switch must
 * be kept in step.
 */
package com.oa8000.libcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.databinding.ActivityHtViewContentBindingImpl;
import com.oa8000.libcore.databinding.ActivityHtViewPdfBindingImpl;
import com.oa8000.libcore.databinding.ActivityHtViewPictureBindingImpl;
import com.oa8000.libcore.databinding.ActivityImagePickerBindingImpl;
import com.oa8000.libcore.databinding.ActivityImagePreviewBindingImpl;
import com.oa8000.libcore.databinding.ActivityMyQrcodeBindingImpl;
import com.oa8000.libcore.databinding.ActivityQrcodeDetailLayoutBindingImpl;
import com.oa8000.libcore.databinding.ActivityUploadRecordAudioBindingImpl;
import com.oa8000.libcore.databinding.BaobiaoH5BindingImpl;
import com.oa8000.libcore.databinding.FragmentImageDisplayBindingImpl;
import com.oa8000.libcore.databinding.FragmentInformationDetailBindingImpl;
import com.oa8000.libcore.databinding.MeetingDetailDalianjiantouFragmentBindingImpl;
import com.oa8000.libcore.databinding.MeetingDetailFragmentBindingImpl;
import com.oa8000.libcore.databinding.MeetingDetailYiqiFragmentBindingImpl;
import com.oa8000.libcore.databinding.NavWhiteBindingImpl;
import com.oa8000.libcore.databinding.ProcessJobsBindingImpl;
import com.oa8000.libcore.databinding.SelectComponentBindingImpl;
import com.oa8000.libcore.databinding.SelectPersonBindingImpl;
import com.oa8000.libcore.databinding.SelectSearchBindingImpl;
import com.oa8000.libcore.databinding.SingleSelectPersonBindingImpl;
import com.oa8000.libcore.databinding.SubjectChooseBindingImpl;
import com.oa8000.libcore.databinding.UploadFileMainBindingImpl;
import com.oa8000.libcore.databinding.UploadImageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can stand for a layout that does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYHTVIEWCONTENT = 1;

  private static final int LAYOUT_ACTIVITYHTVIEWPDF = 2;

  private static final int LAYOUT_ACTIVITYHTVIEWPICTURE = 3;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 4;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 5;

  private static final int LAYOUT_ACTIVITYMYQRCODE = 6;

  private static final int LAYOUT_ACTIVITYQRCODEDETAILLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYUPLOADRECORDAUDIO = 8;

  private static final int LAYOUT_BAOBIAOH5 = 9;

  private static final int LAYOUT_FRAGMENTIMAGEDISPLAY = 10;

  private static final int LAYOUT_FRAGMENTINFORMATIONDETAIL = 11;

  private static final int LAYOUT_MEETINGDETAILDALIANJIANTOUFRAGMENT = 12;

  private static final int LAYOUT_MEETINGDETAILFRAGMENT = 13;

  private static final int LAYOUT_MEETINGDETAILYIQIFRAGMENT = 14;

  private static final int LAYOUT_NAVWHITE = 15;

  private static final int LAYOUT_PROCESSJOBS = 16;

  private static final int LAYOUT_SELECTCOMPONENT = 17;

  private static final int LAYOUT_SELECTPERSON = 18;

  private static final int LAYOUT_SELECTSEARCH = 19;

  private static final int LAYOUT_SINGLESELECTPERSON = 20;

  private static final int LAYOUT_SUBJECTCHOOSE = 21;

  private static final int LAYOUT_UPLOADFILEMAIN = 22;

  private static final int LAYOUT_UPLOADIMAGELAYOUT = 23;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ numbers above. A SparseIntArray stores both
   * as plain ints without boxing, and the capacity of 23 matches the number of entries put in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each R.layout id paired here needs its own case in the switch of getDataBinder. An id put
    // here with no case falls out of the switch and returns null, while a case whose id is not put
    // here is never reached because the lookup then yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_view_content, LAYOUT_ACTIVITYHTVIEWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_view_pdf, LAYOUT_ACTIVITYHTVIEWPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_view_picture, LAYOUT_ACTIVITYHTVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qrcode, LAYOUT_ACTIVITYMYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_detail_layout, LAYOUT_ACTIVITYQRCODEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_record_audio, LAYOUT_ACTIVITYUPLOADRECORDAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baobiao_h5, LAYOUT_BAOBIAOH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_display, LAYOUT_FRAGMENTIMAGEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information_detail, LAYOUT_FRAGMENTINFORMATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_detail__dalianjiantou_fragment, LAYOUT_MEETINGDETAILDALIANJIANTOUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_detail_fragment, LAYOUT_MEETINGDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_detail_yiqi_fragment, LAYOUT_MEETINGDETAILYIQIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_white, LAYOUT_NAVWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.process_jobs, LAYOUT_PROCESSJOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_component, LAYOUT_SELECTCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_person, LAYOUT_SELECTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_search, LAYOUT_SELECTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_select_person, LAYOUT_SINGLESELECTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_choose, LAYOUT_SUBJECTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_file_main, LAYOUT_UPLOADFILEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_image_layout, LAYOUT_UPLOADIMAGELAYOUT);
  }

  /**
   * Returns null, not an error, for a layoutId this module does not know. For example, a layout
   * from a dependency module makes the lookup return 0, so the method skips straight to the final
   * return, leaving room for another mapper to handle that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table give a number from 1 to 23, so anything at or below 0 means the
    // layout is not one of these.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is a hard failure rather than a miss, since
      // the tag is what tells which binding to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no known layout can fall through to the
      // null at the end. A tag that differs from the one expected for the layout, such as
      // layout/nav_white_1 arriving for LAYOUT_NAVWHITE, throws IllegalArgumentException quoting
      // the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTVIEWCONTENT: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and leads to the exception below.
          if ("layout/activity_ht_view_content_0".equals(tag)) {
            return new ActivityHtViewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_view_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTVIEWPDF: {
          if ("layout/activity_ht_view_pdf_0".equals(tag)) {
            return new ActivityHtViewPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_view_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTVIEWPICTURE: {
          if ("layout/activity_ht_view_picture_0".equals(tag)) {
            return new ActivityHtViewPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_view_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPICKER: {
          if ("layout/activity_image_picker_0".equals(tag)) {
            return new ActivityImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYQRCODE: {
          if ("layout/activity_my_qrcode_0".equals(tag)) {
            return new ActivityMyQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEDETAILLAYOUT: {
          if ("layout/activity_qrcode_detail_layout_0".equals(tag)) {
            return new ActivityQrcodeDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADRECORDAUDIO: {
          if ("layout/activity_upload_record_audio_0".equals(tag)) {
            return new ActivityUploadRecordAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_record_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_BAOBIAOH5: {
          if ("layout/baobiao_h5_0".equals(tag)) {
            return new BaobiaoH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baobiao_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEDISPLAY: {
          if ("layout/fragment_image_display_0".equals(tag)) {
            return new FragmentImageDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATIONDETAIL: {
          if ("layout/fragment_information_detail_0".equals(tag)) {
            return new FragmentInformationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MEETINGDETAILDALIANJIANTOUFRAGMENT: {
          // The tag keeps the double underscore of the resource name
          // meeting_detail__dalianjiantou_fragment, and it must match the string in
          // InnerLayoutIdLookup character for character.
          if ("layout/meeting_detail__dalianjiantou_fragment_0".equals(tag)) {
            return new MeetingDetailDalianjiantouFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for meeting_detail__dalianjiantou_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEETINGDETAILFRAGMENT: {
          if ("layout/meeting_detail_fragment_0".equals(tag)) {
            return new MeetingDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for meeting_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEETINGDETAILYIQIFRAGMENT: {
          if ("layout/meeting_detail_yiqi_fragment_0".equals(tag)) {
            return new MeetingDetailYiqiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for meeting_detail_yiqi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVWHITE: {
          if ("layout/nav_white_0".equals(tag)) {
            return new NavWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_white is invalid. Received: " + tag);
        }
        case  LAYOUT_PROCESSJOBS: {
          if ("layout/process_jobs_0".equals(tag)) {
            return new ProcessJobsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for process_jobs is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCOMPONENT: {
          if ("layout/select_component_0".equals(tag)) {
            return new SelectComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_component is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPERSON: {
          if ("layout/select_person_0".equals(tag)) {
            return new SelectPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_person is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTSEARCH: {
          if ("layout/select_search_0".equals(tag)) {
            return new SelectSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLESELECTPERSON: {
          if ("layout/single_select_person_0".equals(tag)) {
            return new SingleSelectPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_select_person is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTCHOOSE: {
          if ("layout/subject_choose_0".equals(tag)) {
            return new SubjectChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADFILEMAIN: {
          if ("layout/upload_file_main_0".equals(tag)) {
            return new UploadFileMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_file_main is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADIMAGELAYOUT: {
          if ("layout/upload_image_layout_0".equals(tag)) {
            return new UploadImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_image_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is not among the 23 listed in
    // the static block.
    return null;
  }

  /**
   * For an array of root views this method builds no binding. It returns null for a null or empty
   * array, and for an unknown layout, and for a known layout it returns null once the tag check
   * passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout whose first view has no tag
      // throws just as in the single-view method; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag back to its R.layout id, giving 0 for a null or unknown tag. For example,
   * layout/nav_white_0 yields R.layout.nav_white, while layout/nav_white without the suffix yields
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its static HashMap is built on first use here
    // rather than when this mapper is loaded. An unboxed null from a miss would throw, which is
    // why the null check comes before returning the value as an int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for one of the five BR ids in InnerBrLookup and null for every other
   * id. For example, BR.presenter (16) gives "presenter", while BR.loginVM (14) gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding three mappers, and the initial capacity of 3 matches
   * them. This mapper itself is not in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new org.lym.image.select.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds only five of the eighteen constants declared in BR. Its keys are the BR constants
   * themselves, so renumbering one of them in BR also changes where this table stores its name.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five entries put below, and the class is initialised on the
     * first call to convertBrIdToString.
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

  /**
   * Inverse of the layout side of getDataBinder: tag string to R.layout id. Each string must equal
   * the one tested in the matching switch case, or getLayoutId and getDataBinder will disagree
   * about the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 23 matches the number of tags put in the static block below, one for each
     * entry in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Every key carries the suffix _0 that getDataBinder also expects, so tags without that
      // suffix are unknown to getLayoutId.
      sKeys.put("layout/activity_ht_view_content_0", com.oa8000.libcore.R.layout.activity_ht_view_content);
      sKeys.put("layout/activity_ht_view_pdf_0", com.oa8000.libcore.R.layout.activity_ht_view_pdf);
      sKeys.put("layout/activity_ht_view_picture_0", com.oa8000.libcore.R.layout.activity_ht_view_picture);
      sKeys.put("layout/activity_image_picker_0", com.oa8000.libcore.R.layout.activity_image_picker);
      sKeys.put("layout/activity_image_preview_0", com.oa8000.libcore.R.layout.activity_image_preview);
      sKeys.put("layout/activity_my_qrcode_0", com.oa8000.libcore.R.layout.activity_my_qrcode);
      sKeys.put("layout/activity_qrcode_detail_layout_0", com.oa8000.libcore.R.layout.activity_qrcode_detail_layout);
      sKeys.put("layout/activity_upload_record_audio_0", com.oa8000.libcore.R.layout.activity_upload_record_audio);
      sKeys.put("layout/baobiao_h5_0", com.oa8000.libcore.R.layout.baobiao_h5);
      sKeys.put("layout/fragment_image_display_0", com.oa8000.libcore.R.layout.fragment_image_display);
      sKeys.put("layout/fragment_information_detail_0", com.oa8000.libcore.R.layout.fragment_information_detail);
      sKeys.put("layout/meeting_detail__dalianjiantou_fragment_0", com.oa8000.libcore.R.layout.meeting_detail__dalianjiantou_fragment);
      sKeys.put("layout/meeting_detail_fragment_0", com.oa8000.libcore.R.layout.meeting_detail_fragment);
      sKeys.put("layout/meeting_detail_yiqi_fragment_0", com.oa8000.libcore.R.layout.meeting_detail_yiqi_fragment);
      sKeys.put("layout/nav_white_0", com.oa8000.libcore.R.layout.nav_white);
      sKeys.put("layout/process_jobs_0", com.oa8000.libcore.R.layout.process_jobs);
      sKeys.put("layout/select_component_0", com.oa8000.libcore.R.layout.select_component);
      sKeys.put("layout/select_person_0", com.oa8000.libcore.R.layout.select_person);
      sKeys.put("layout/select_search_0", com.oa8000.libcore.R.layout.select_search);
      sKeys.put("layout/single_select_person_0", com.oa8000.libcore.R.layout.single_select_person);
      sKeys.put("layout/subject_choose_0", com.oa8000.libcore.R.layout.subject_choose);
      sKeys.put("layout/upload_file_main_0", com.oa8000.libcore.R.layout.upload_file_main);
      sKeys.put("layout/upload_image_layout_0", com.oa8000.libcore.R.layout.upload_image_layout);
    }
  }
}

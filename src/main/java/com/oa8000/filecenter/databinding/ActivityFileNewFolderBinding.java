/*
 * Gives typed access to the views of the activity_file_new_folder layout. These include a
 * NavigationDetail bar, one EditText, two CheckView toggles, an ImageView, and many TextView and
 * LinearLayout rows. As with the other base bindings here, each inflate or bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. The generated subclass passes
 * every located view to the protected constructor, which stores them unchanged in final fields.
 * There is no binding variable, so nothing in the binding writes to these views; it only exposes
 * them.
 */
package com.oa8000.filecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.filecenter.R;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * 新建文件夹页面
 *
 */
public abstract class ActivityFileNewFolderBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail fileFolderTop;

  /**
   * fileIsCode and fileIsDownload are the libcore CheckView type, not an Android CheckBox, so
   * their checked state goes through that class's own methods.
   */
  @NonNull
  public final CheckView fileIsCode;

  @NonNull
  public final CheckView fileIsDownload;

  @NonNull
  public final TextView fileModifyTitle;

  @NonNull
  public final LinearLayout filePersonUse;

  @NonNull
  public final TextView fileVisitTitle;

  @NonNull
  public final LinearLayout folderAppoint;

  @NonNull
  public final TextView folderAppointShow;

  @NonNull
  public final LinearLayout folderDownload;

  @NonNull
  public final LinearLayout folderFullControl;

  @NonNull
  public final TextView folderKey;

  @NonNull
  public final LinearLayout folderModify;

  @NonNull
  public final TextView folderModifyName;

  /**
   * The only editable field among these views; every other text-bearing view is a TextView.
   */
  @NonNull
  public final EditText folderName;

  @NonNull
  public final LinearLayout folderNum;

  @NonNull
  public final TextView folderPowerTitle;

  @NonNull
  public final LinearLayout folderRemind;

  @NonNull
  public final TextView folderRouter;

  @NonNull
  public final LinearLayout folderVisit;

  @NonNull
  public final TextView folderVisitName;

  @NonNull
  public final TextView fullControlName;

  @NonNull
  public final TextView keyContentTitle;

  @NonNull
  public final LinearLayout keyWordLay;

  @NonNull
  public final TextView keywordTitle;

  @NonNull
  public final ImageView relativePeopleTitleImg;

  @NonNull
  public final TextView remindShow;

  /**
   * Takes twenty-six views ordered by name, not by position in the layout. Most share the TextView
   * or LinearLayout type, so a swapped argument would still compile. The subclass's argument order
   * is the only thing keeping each view in the right field.
   */
  protected ActivityFileNewFolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail fileFolderTop, CheckView fileIsCode,
      CheckView fileIsDownload, TextView fileModifyTitle, LinearLayout filePersonUse,
      TextView fileVisitTitle, LinearLayout folderAppoint, TextView folderAppointShow,
      LinearLayout folderDownload, LinearLayout folderFullControl, TextView folderKey,
      LinearLayout folderModify, TextView folderModifyName, EditText folderName,
      LinearLayout folderNum, TextView folderPowerTitle, LinearLayout folderRemind,
      TextView folderRouter, LinearLayout folderVisit, TextView folderVisitName,
      TextView fullControlName, TextView keyContentTitle, LinearLayout keyWordLay,
      TextView keywordTitle, ImageView relativePeopleTitleImg, TextView remindShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileFolderTop = fileFolderTop;
    this.fileIsCode = fileIsCode;
    this.fileIsDownload = fileIsDownload;
    this.fileModifyTitle = fileModifyTitle;
    this.filePersonUse = filePersonUse;
    this.fileVisitTitle = fileVisitTitle;
    this.folderAppoint = folderAppoint;
    this.folderAppointShow = folderAppointShow;
    this.folderDownload = folderDownload;
    this.folderFullControl = folderFullControl;
    this.folderKey = folderKey;
    this.folderModify = folderModify;
    this.folderModifyName = folderModifyName;
    this.folderName = folderName;
    this.folderNum = folderNum;
    this.folderPowerTitle = folderPowerTitle;
    this.folderRemind = folderRemind;
    this.folderRouter = folderRouter;
    this.folderVisit = folderVisit;
    this.folderVisitName = folderVisitName;
    this.fullControlName = fullControlName;
    this.keyContentTitle = keyContentTitle;
    this.keyWordLay = keyWordLay;
    this.keywordTitle = keywordTitle;
    this.relativePeopleTitleImg = relativePeopleTitleImg;
    this.remindShow = remindShow;
  }

  @NonNull
  public static ActivityFileNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() and defers to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_file_new_folder under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityFileNewFolderBinding>inflateInternal(inflater, R.layout.activity_file_new_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityFileNewFolderBinding>inflateInternal(inflater, R.layout.activity_file_new_folder, null, false, component);
  }

  public static ActivityFileNewFolderBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileNewFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_file_new_folder layout.
    return (ActivityFileNewFolderBinding)bind(component, view, R.layout.activity_file_new_folder);
  }
}

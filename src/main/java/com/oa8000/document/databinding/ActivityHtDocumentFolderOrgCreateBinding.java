/*
 * Gives typed, final references to the views of activity_ht_document_folder_org_create, together
 * with static factories that inflate that layout or bind an existing view tree. It follows the
 * same delegation as ActivityHtDocumentFolderCreateBinding: each factory without a component
 * argument passes DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The library then
 * fills the protected constructor with the views it found. The class extends ViewDataBinding
 * directly and shares no type with the other folder binding, so code written against one cannot
 * take the other, even where field names such as docName or docPermissionSync match. It exposes 47
 * views against 29 there, including seven ImageView fields that carry an Icon suffix.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtDocumentFolderOrgCreateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAwokeAppointLayout;

    @NonNull
    public final ConstraintLayout clAwokeLayout;

    @NonNull
    public final ConstraintLayout clFileCodeLayout;

    /**
     * clSharingShow and clSharingUpdate are typed as whole ConstraintLayouts, so a caller can
     * change visibility or attach a click listener for each group in one call.
     */
    @NonNull
    public final ConstraintLayout clSharingShow;

    @NonNull
    public final ConstraintLayout clSharingUpdate;

    @NonNull
    public final ConstraintLayout clSyncLayout;

    /**
     * createRankAccessLayout, createRankCtrlLayout, createRankDownLayout and
     * createRankUpdateLayout are separate fields, so each group can be changed on its own without
     * searching the tree.
     */
    @NonNull
    public final ConstraintLayout createRankAccessLayout;

    @NonNull
    public final ConstraintLayout createRankCtrlLayout;

    @NonNull
    public final ConstraintLayout createRankDownLayout;

    @NonNull
    public final TextView createRankTitle;

    /**
     * Typed as a plain View, so only generic View methods such as setVisibility are available
     * without a cast.
     */
    @NonNull
    public final View createRankTitleLine;

    @NonNull
    public final ConstraintLayout createRankUpdateLayout;

    @NonNull
    public final TextView docAppoint;

    /**
     * Each Icon field is an ImageView whose name shares a prefix with a TextView row, such as
     * docAppoint or docAwoke. This class holds no link between the two, so updating one leaves the
     * other unchanged.
     */
    @NonNull
    public final ImageView docAppointIcon;

    @NonNull
    public final TextView docAppointTable;

    @NonNull
    public final TextView docAwoke;

    @NonNull
    public final ImageView docAwokeIcon;

    @NonNull
    public final TextView docAwokeTable;

    /**
     * docDownSwitch, docFileNumberSet and docPermissionSync are the three SwitchCompat toggles
     * here. Of these, only docDownSwitch has no field of the same name in the other folder
     * binding.
     */
    @NonNull
    public final SwitchCompat docDownSwitch;

    @NonNull
    public final TextView docDownTable;

    @NonNull
    public final SwitchCompat docFileNumberSet;

    @NonNull
    public final TextView docFileNumberSetTable;

    /**
     * As in the other folder binding, docKey and docName are the only EditText fields.
     */
    @NonNull
    public final EditText docKey;

    @NonNull
    public final TextView docKeyTable;

    @NonNull
    public final EditText docName;

    @NonNull
    public final TextView docNameTable;

    @NonNull
    public final TextView docPath;

    @NonNull
    public final TextView docPathTable;

    /**
     * This binding has docPermissionAccess but none of docPermissionUD, docPermissionShow or
     * docPermissionShowDown from the other folder binding, so code moved between the two screens
     * must be remapped field by field.
     */
    @NonNull
    public final TextView docPermissionAccess;

    @NonNull
    public final ImageView docPermissionAccessIcon;

    @NonNull
    public final TextView docPermissionAccessTable;

    @NonNull
    public final TextView docPermissionAll;

    @NonNull
    public final ImageView docPermissionAllIcon;

    @NonNull
    public final TextView docPermissionAllTable;

    @NonNull
    public final SwitchCompat docPermissionSync;

    @NonNull
    public final TextView docPermissionSyncTable;

    @NonNull
    public final TextView docPermissionUpdate;

    @NonNull
    public final ImageView docPermissionUpdateIcon;

    @NonNull
    public final TextView docPermissionUpdateTable;

    @NonNull
    public final TextView docSharingShow;

    @NonNull
    public final ImageView docSharingShowIcon;

    @NonNull
    public final TextView docSharingShowTable;

    @NonNull
    public final TextView docSharingUpdate;

    @NonNull
    public final ImageView docSharingUpdateIcon;

    @NonNull
    public final TextView docSharingUpdateTable;

    /**
     * Typed as LinearLayout, so methods such as setOrientation or addView can be called on it
     * without a cast.
     */
    @NonNull
    public final LinearLayout llOrgPer;

    @NonNull
    public final NavigationDetail navBar;

    /**
     * Views arrive by position from whichever subclass builds this object. Many neighbouring
     * parameters share a type (TextView, ImageView, ConstraintLayout), so reordering among them
     * wires the wrong views without a compile error. _localFieldCount is passed straight through
     * to ViewDataBinding.
     */
    protected ActivityHtDocumentFolderOrgCreateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clAwokeAppointLayout,
        ConstraintLayout clAwokeLayout, ConstraintLayout clFileCodeLayout,
        ConstraintLayout clSharingShow, ConstraintLayout clSharingUpdate,
        ConstraintLayout clSyncLayout, ConstraintLayout createRankAccessLayout,
        ConstraintLayout createRankCtrlLayout, ConstraintLayout createRankDownLayout,
        TextView createRankTitle, View createRankTitleLine,
        ConstraintLayout createRankUpdateLayout, TextView docAppoint, ImageView docAppointIcon,
        TextView docAppointTable, TextView docAwoke, ImageView docAwokeIcon,
        TextView docAwokeTable, SwitchCompat docDownSwitch, TextView docDownTable,
        SwitchCompat docFileNumberSet, TextView docFileNumberSetTable, EditText docKey,
        TextView docKeyTable, EditText docName, TextView docNameTable, TextView docPath,
        TextView docPathTable, TextView docPermissionAccess, ImageView docPermissionAccessIcon,
        TextView docPermissionAccessTable, TextView docPermissionAll,
        ImageView docPermissionAllIcon, TextView docPermissionAllTable,
        SwitchCompat docPermissionSync, TextView docPermissionSyncTable,
        TextView docPermissionUpdate, ImageView docPermissionUpdateIcon,
        TextView docPermissionUpdateTable, TextView docSharingShow, ImageView docSharingShowIcon,
        TextView docSharingShowTable, TextView docSharingUpdate, ImageView docSharingUpdateIcon,
        TextView docSharingUpdateTable, LinearLayout llOrgPer, NavigationDetail navBar) {
        // The superclass call must come first; the assignments after it only fill this class's
        // final fields and do not touch the superclass state.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAwokeAppointLayout = clAwokeAppointLayout;
        this.clAwokeLayout = clAwokeLayout;
        this.clFileCodeLayout = clFileCodeLayout;
        this.clSharingShow = clSharingShow;
        this.clSharingUpdate = clSharingUpdate;
        this.clSyncLayout = clSyncLayout;
        this.createRankAccessLayout = createRankAccessLayout;
        this.createRankCtrlLayout = createRankCtrlLayout;
        this.createRankDownLayout = createRankDownLayout;
        this.createRankTitle = createRankTitle;
        this.createRankTitleLine = createRankTitleLine;
        this.createRankUpdateLayout = createRankUpdateLayout;
        this.docAppoint = docAppoint;
        this.docAppointIcon = docAppointIcon;
        this.docAppointTable = docAppointTable;
        this.docAwoke = docAwoke;
        this.docAwokeIcon = docAwokeIcon;
        this.docAwokeTable = docAwokeTable;
        this.docDownSwitch = docDownSwitch;
        this.docDownTable = docDownTable;
        this.docFileNumberSet = docFileNumberSet;
        this.docFileNumberSetTable = docFileNumberSetTable;
        this.docKey = docKey;
        this.docKeyTable = docKeyTable;
        this.docName = docName;
        this.docNameTable = docNameTable;
        this.docPath = docPath;
        this.docPathTable = docPathTable;
        this.docPermissionAccess = docPermissionAccess;
        this.docPermissionAccessIcon = docPermissionAccessIcon;
        this.docPermissionAccessTable = docPermissionAccessTable;
        this.docPermissionAll = docPermissionAll;
        this.docPermissionAllIcon = docPermissionAllIcon;
        this.docPermissionAllTable = docPermissionAllTable;
        this.docPermissionSync = docPermissionSync;
        this.docPermissionSyncTable = docPermissionSyncTable;
        this.docPermissionUpdate = docPermissionUpdate;
        this.docPermissionUpdateIcon = docPermissionUpdateIcon;
        this.docPermissionUpdateTable = docPermissionUpdateTable;
        this.docSharingShow = docSharingShow;
        this.docSharingShowIcon = docSharingShowIcon;
        this.docSharingShowTable = docSharingShowTable;
        this.docSharingUpdate = docSharingUpdate;
        this.docSharingUpdateIcon = docSharingUpdateIcon;
        this.docSharingUpdateTable = docSharingUpdateTable;
        this.llOrgPer = llOrgPer;
        this.navBar = navBar;
    }

    @NonNull
    public static ActivityHtDocumentFolderOrgCreateBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates a detached tree with the default component, so the caller must add getRoot() to
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtDocumentFolderOrgCreateBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attachToRoot mean no parent's layout parameters are applied to the
        // top view.
        return ViewDataBinding.<ActivityHtDocumentFolderOrgCreateBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_org_create, null, false, component);
    }

    @NonNull
    public static ActivityHtDocumentFolderOrgCreateBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Use this overload when a parent is available, so that the top view gets that parent's
        // layout parameters even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtDocumentFolderOrgCreateBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // When attachToRoot is true, root gains the inflated tree as a child, and the returned
        // binding still refers to the inflated layout's own views.
        return ViewDataBinding.<ActivityHtDocumentFolderOrgCreateBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_org_create, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtDocumentFolderOrgCreateBinding bind(@NonNull View view) {
        // Binds an already inflated tree with the default component instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtDocumentFolderOrgCreateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind creating, for this layout id, an object that is
        // a subclass of this class.
        return (ActivityHtDocumentFolderOrgCreateBinding)bind(component, view, R.layout.activity_ht_document_folder_org_create);
    }
}

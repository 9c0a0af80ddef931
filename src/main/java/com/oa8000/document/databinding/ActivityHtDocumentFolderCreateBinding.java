/*
 * Gives typed, final references to the views of the folder creation layout,
 * activity_ht_document_folder_create, together with static factories that produce them. Each
 * public factory without a component argument forwards DataBindingUtil.getDefaultComponent() to
 * its deprecated overload. That overload hands the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The subclass ActivityHtDocumentFolderCreateBindingImpl, shown below, looks
 * up the views and passes them into the protected constructor. Because the fields are final and
 * set only there, the set of views a binding exposes cannot change after construction.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtDocumentFolderCreateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAwokeAppointLayout;

    @NonNull
    public final ConstraintLayout clAwokeLayout;

    @NonNull
    public final ConstraintLayout clFileCodeLayout;

    @NonNull
    public final ConstraintLayout clSyncLayout;

    @NonNull
    public final TextView docAppoint;

    @NonNull
    public final TextView docAppointTable;

    @NonNull
    public final TextView docAwoke;

    @NonNull
    public final TextView docAwokeTable;

    /**
     * docFileNumberSet and docPermissionSync are the only SwitchCompat toggles in this binding, so
     * the caller reads their checked state from these two fields.
     */
    @NonNull
    public final SwitchCompat docFileNumberSet;

    @NonNull
    public final TextView docFileNumberSetTable;

    /**
     * docKey and docName are the only EditText fields here; every other text field is a plain
     * TextView.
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
    public final TextView docPShowDownTable;

    @NonNull
    public final TextView docPShowTable;

    @NonNull
    public final TextView docPath;

    @NonNull
    public final TextView docPathTable;

    @NonNull
    public final TextView docPermissionAll;

    @NonNull
    public final TextView docPermissionAllTable;

    @NonNull
    public final TextView docPermissionShow;

    @NonNull
    public final TextView docPermissionShowDown;

    @NonNull
    public final SwitchCompat docPermissionSync;

    @NonNull
    public final TextView docPermissionSyncTable;

    @NonNull
    public final TextView docPermissionUD;

    @NonNull
    public final TextView docPermissionUDTable;

    @NonNull
    public final TextView docPermissionUpdate;

    @NonNull
    public final TextView docPermissionUpdateTable;

    @NonNull
    public final NavigationDetail navBar;

    /**
     * Views arrive by position from the subclass, so the parameter order is a contract. Many
     * neighbouring parameters share the TextView type, so swapping two of them wires the wrong
     * views without any compile error. _localFieldCount tells ViewDataBinding how many observable
     * fields to track, and the subclass passes 0.
     */
    protected ActivityHtDocumentFolderCreateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clAwokeAppointLayout,
        ConstraintLayout clAwokeLayout, ConstraintLayout clFileCodeLayout,
        ConstraintLayout clSyncLayout, TextView docAppoint, TextView docAppointTable,
        TextView docAwoke, TextView docAwokeTable, SwitchCompat docFileNumberSet,
        TextView docFileNumberSetTable, EditText docKey, TextView docKeyTable, EditText docName,
        TextView docNameTable, TextView docPShowDownTable, TextView docPShowTable, TextView docPath,
        TextView docPathTable, TextView docPermissionAll, TextView docPermissionAllTable,
        TextView docPermissionShow, TextView docPermissionShowDown, SwitchCompat docPermissionSync,
        TextView docPermissionSyncTable, TextView docPermissionUD, TextView docPermissionUDTable,
        TextView docPermissionUpdate, TextView docPermissionUpdateTable,
        NavigationDetail navBar) {
        // The superclass call must run first: ViewDataBinding keeps the component, root and field
        // count, and the assignments below only fill this class's final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAwokeAppointLayout = clAwokeAppointLayout;
        this.clAwokeLayout = clAwokeLayout;
        this.clFileCodeLayout = clFileCodeLayout;
        this.clSyncLayout = clSyncLayout;
        this.docAppoint = docAppoint;
        this.docAppointTable = docAppointTable;
        this.docAwoke = docAwoke;
        this.docAwokeTable = docAwokeTable;
        this.docFileNumberSet = docFileNumberSet;
        this.docFileNumberSetTable = docFileNumberSetTable;
        this.docKey = docKey;
        this.docKeyTable = docKeyTable;
        this.docName = docName;
        this.docNameTable = docNameTable;
        this.docPShowDownTable = docPShowDownTable;
        this.docPShowTable = docPShowTable;
        this.docPath = docPath;
        this.docPathTable = docPathTable;
        this.docPermissionAll = docPermissionAll;
        this.docPermissionAllTable = docPermissionAllTable;
        this.docPermissionShow = docPermissionShow;
        this.docPermissionShowDown = docPermissionShowDown;
        this.docPermissionSync = docPermissionSync;
        this.docPermissionSyncTable = docPermissionSyncTable;
        this.docPermissionUD = docPermissionUD;
        this.docPermissionUDTable = docPermissionUDTable;
        this.docPermissionUpdate = docPermissionUpdate;
        this.docPermissionUpdateTable = docPermissionUpdateTable;
        this.navBar = navBar;
    }

    @NonNull
    public static ActivityHtDocumentFolderCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add binding.getRoot() to
        // a container itself, for example through setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtDocumentFolderCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false attachToRoot make this the same as the three-argument overload
        // called with (inflater, null, false), except that it uses the caller's own component.
        return ViewDataBinding.<ActivityHtDocumentFolderCreateBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_create, null, false, component);
    }

    @NonNull
    public static ActivityHtDocumentFolderCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters for the top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtDocumentFolderCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtDocumentFolderCreateBinding>inflateInternal(inflater, R.layout.activity_ht_document_folder_create, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtDocumentFolderCreateBinding bind(@NonNull View view) {
        // Wraps a view tree that was already inflated from this layout instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtDocumentFolderCreateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, and this cast relies on the object it builds
        // for this layout id being a subclass of this class.
        return (ActivityHtDocumentFolderCreateBinding)bind(component, view, R.layout.activity_ht_document_folder_create);
    }
}

/*
 * Declares the view handles for the document permission manager layout, along with the static ways
 * to obtain them. The protected constructor stores seventeen views as public final fields that
 * screen code reads directly. They range from the folder rank texts and member lists to the
 * navigation bar and the empty-list image. The inflate overloads build the tree from
 * activity_ht_document_permission_manager, and bind attaches to a tree already inflated from it.
 * The overloads without a component pass DataBindingUtil's default one into the deprecated forms,
 * which call ViewDataBinding.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHtDocumentPermissionManagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView docEditRank;
    @NonNull
    public final android.widget.LinearLayout docFolderRankLayout;
    @NonNull
    public final android.widget.TextView docFolderRankTitle;
    @NonNull
    public final android.widget.TextView docFullControlRank;
    @NonNull
    public final android.widget.TextView docMgAddMemberBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView docMgMemberList;
    @NonNull
    public final android.widget.TextView docMgMemberNoData;
    /**
     * docMgMemberTitle is typed as a RecyclerView, not a TextView, so code that fills it works
     * through an adapter rather than setting text.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView docMgMemberTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout docMgOrgLayout1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout docMgOrgLayout2;
    @NonNull
    public final android.widget.TextView docMgOrgName2;
    @NonNull
    public final android.widget.TextView docMgOrgTypeName;
    @NonNull
    public final android.widget.ImageView docMgOrgTypeRight;
    @NonNull
    public final android.widget.ImageView docMgOrgTypeRight2;
    @NonNull
    public final android.widget.TextView docViewRank;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail navBar;
    @NonNull
    public final android.widget.ImageView noneListImg;
    /**
     * Parameters follow the field names in alphabetical order and are assigned one to one. Many of
     * them share TextView or ImageView types, so a subclass that passes two views in swapped
     * positions would still compile.
     */
    protected ActivityHtDocumentPermissionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView docEditRank,
        android.widget.LinearLayout docFolderRankLayout,
        android.widget.TextView docFolderRankTitle,
        android.widget.TextView docFullControlRank,
        android.widget.TextView docMgAddMemberBtn,
        androidx.recyclerview.widget.RecyclerView docMgMemberList,
        android.widget.TextView docMgMemberNoData,
        androidx.recyclerview.widget.RecyclerView docMgMemberTitle,
        androidx.constraintlayout.widget.ConstraintLayout docMgOrgLayout1,
        androidx.constraintlayout.widget.ConstraintLayout docMgOrgLayout2,
        android.widget.TextView docMgOrgName2,
        android.widget.TextView docMgOrgTypeName,
        android.widget.ImageView docMgOrgTypeRight,
        android.widget.ImageView docMgOrgTypeRight2, android.widget.TextView docViewRank,
        com.oa8000.libcore.views.navigation.NavigationDetail navBar,
        android.widget.ImageView noneListImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.docEditRank = docEditRank;
        this.docFolderRankLayout = docFolderRankLayout;
        this.docFolderRankTitle = docFolderRankTitle;
        this.docFullControlRank = docFullControlRank;
        this.docMgAddMemberBtn = docMgAddMemberBtn;
        this.docMgMemberList = docMgMemberList;
        this.docMgMemberNoData = docMgMemberNoData;
        this.docMgMemberTitle = docMgMemberTitle;
        this.docMgOrgLayout1 = docMgOrgLayout1;
        this.docMgOrgLayout2 = docMgOrgLayout2;
        this.docMgOrgName2 = docMgOrgName2;
        this.docMgOrgTypeName = docMgOrgTypeName;
        this.docMgOrgTypeRight = docMgOrgTypeRight;
        this.docMgOrgTypeRight2 = docMgOrgTypeRight2;
        this.docViewRank = docViewRank;
        this.navBar = navBar;
        this.noneListImg = noneListImg;
    }
    @NonNull
    public static ActivityHtDocumentPermissionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters, and the caller must add
        // the returned root view to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtDocumentPermissionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the manager layout and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.<ActivityHtDocumentPermissionManagerBinding>inflateInternal(inflater, com.oa8000.document.R.layout.activity_ht_document_permission_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHtDocumentPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // This form uses no parent and does not attach, so the root view gets no layout parameters
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtDocumentPermissionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtDocumentPermissionManagerBinding>inflateInternal(inflater, com.oa8000.document.R.layout.activity_ht_document_permission_manager, null, false, component);
    }
    public static ActivityHtDocumentPermissionManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHtDocumentPermissionManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // bind expects a root inflated from activity_ht_document_permission_manager, and the cast
        // turns the binding found for that layout into this type.
        return (ActivityHtDocumentPermissionManagerBinding)bind(component, view, com.oa8000.document.R.layout.activity_ht_document_permission_manager);
    }
}

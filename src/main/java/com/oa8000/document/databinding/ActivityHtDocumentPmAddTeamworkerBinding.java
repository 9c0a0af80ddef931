/*
 * Declares the view-holder type for the add-teamworker permission layout. It holds the navigation
 * bar, the member-name text, the chat-notice toggle row and its check image, the add button, and
 * an optional HtDocPermissionMgVM. Each factory inflates or binds
 * activity_ht_document_pm_add_teamworker. The overloads without a component use DataBindingUtil's
 * default one. The view fields are final and are set once through the protected constructor by a
 * subclass, which also decides how setViewModel stores the model.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtDocumentPmAddTeamworkerBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final TextView shareMemberName;

  @NonNull
  public final LinearLayout shareChatNoticeButton;

  @NonNull
  public final ImageView shareChatNoticeCheckIv;

  @NonNull
  public final TextView addButton;

  @Nullable
  protected HtDocPermissionMgVM mViewModel;

  /**
   * The arguments follow the subclass's mapped slots 1 to 5. shareMemberName and addButton are
   * both TextViews, so passing them in swapped order would still compile but would bind each field
   * to the other view.
   */
  protected ActivityHtDocumentPmAddTeamworkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar,
      TextView shareMemberName,
      LinearLayout shareChatNoticeButton,
      ImageView shareChatNoticeCheckIv,
      TextView addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.shareMemberName = shareMemberName;
    this.shareChatNoticeButton = shareChatNoticeButton;
    this.shareChatNoticeCheckIv = shareChatNoticeCheckIv;
    this.addButton = addButton;
  }

  /**
   * The declared type ties this layout to HtDocPermissionMgVM; a subclass's setVariable casts to
   * it.
   */
  public abstract void setViewModel(@Nullable HtDocPermissionMgVM viewModel);

  @NonNull
  public static ActivityHtDocumentPmAddTeamworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentPmAddTeamworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type. If the resource named here belongs to a
    // different binding class, the cast to this type fails.
    return ViewDataBinding.<ActivityHtDocumentPmAddTeamworkerBinding>inflateInternal(inflater, R.layout.activity_ht_document_pm_add_teamworker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentPmAddTeamworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentPmAddTeamworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with false leaves the root detached, with no layout parameters taken
    // from any container.
    return ViewDataBinding.<ActivityHtDocumentPmAddTeamworkerBinding>inflateInternal(inflater, R.layout.activity_ht_document_pm_add_teamworker, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentPmAddTeamworkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentPmAddTeamworkerBinding bind(@NonNull View view, @Nullable Object component) {
    // bind reuses a binding already stored on the view when one is found; otherwise it creates one
    // for this layout id.
    return (ActivityHtDocumentPmAddTeamworkerBinding)bind(component, view, R.layout.activity_ht_document_pm_add_teamworker);
  }
}

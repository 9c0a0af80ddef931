/*
 * Abstract binding for the contact-detail layout fragment_ht_im_contact_detail_new: it holds final
 * references to each view with an id in that layout, plus the bound ImContactDetailVM. A subclass
 * supplies setViewModel and the binding work, and the static inflate and bind methods reach it
 * through ViewDataBinding with the layout id. Callers get an instance from one of those methods,
 * set a view model, and read views through the public fields.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.libcore.views.CircleImageView;

/**
 * 通讯录-联系人详情
 */
public abstract class FragmentHtImContactDetailNewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout chatApplyLayout;
    @NonNull
    public final LinearLayout chatSendLayout;
    @NonNull
    public final ImageView ivRemarkRightArrow;
    @NonNull
    public final ImageView leftIcon1;
    @NonNull
    public final ImageView leftIcon3;
    @NonNull
    public final ImageView leftIcon5;
    @NonNull
    public final ImageView leftIcon6;
    @NonNull
    public final ImageView leftIcon7;
    @NonNull
    public final ImageView leftIconName;
    @NonNull
    public final RelativeLayout rlRemarkLayout;
    @NonNull
    public final RelativeLayout rlSign;
    @NonNull
    public final RelativeLayout rlUserNameTrue;
    @NonNull
    public final TextView userApply;
    @NonNull
    public final TextView userBusinessEmail;
    @NonNull
    public final TextView userChat;
    @NonNull
    public final TextView userChatShare;
    @NonNull
    public final TextView userCompany;
    @NonNull
    public final TextView userDept;
    @NonNull
    public final TextView userGNickname;
    @NonNull
    public final CircleImageView userHead;
    /**
     * Typed as a plain View, unlike the other fields, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View userLineView;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userNameTrue;
    @NonNull
    public final TextView userPhone;
    @NonNull
    public final TextView userRemark;
    @NonNull
    public final TextView userRole;
    @NonNull
    public final TextView userSign;
    @NonNull
    public final TextView userTelephone;

    @Bindable
    protected ImContactDetailVM mViewModel;

    protected FragmentHtImContactDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout chatApplyLayout, LinearLayout chatSendLayout, ImageView ivRemarkRightArrow, ImageView leftIcon1, ImageView leftIcon3, ImageView leftIcon5,
        ImageView leftIcon6, ImageView leftIcon7, ImageView leftIconName, RelativeLayout rlRemarkLayout, RelativeLayout rlSign,
        RelativeLayout rlUserNameTrue, TextView userApply, TextView userBusinessEmail, TextView userChat, TextView userChatShare, TextView userCompany,
        TextView userDept, TextView userGNickname, CircleImageView userHead, View userLineView, TextView userName, TextView userNameTrue, TextView userPhone,
        TextView userRemark, TextView userRole, TextView userSign, TextView userTelephone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatApplyLayout = chatApplyLayout;
        this.chatSendLayout = chatSendLayout;
        this.ivRemarkRightArrow = ivRemarkRightArrow;
        this.leftIcon1 = leftIcon1;
        this.leftIcon3 = leftIcon3;
        this.leftIcon5 = leftIcon5;
        this.leftIcon6 = leftIcon6;
        this.leftIcon7 = leftIcon7;
        this.leftIconName = leftIconName;
        this.rlRemarkLayout = rlRemarkLayout;
        this.rlSign = rlSign;
        this.rlUserNameTrue = rlUserNameTrue;
        this.userApply = userApply;
        this.userBusinessEmail = userBusinessEmail;
        this.userChat = userChat;
        this.userChatShare = userChatShare;
        this.userCompany = userCompany;
        this.userDept = userDept;
        this.userGNickname = userGNickname;
        this.userHead = userHead;
        this.userLineView = userLineView;
        this.userName = userName;
        this.userNameTrue = userNameTrue;
        this.userPhone = userPhone;
        this.userRemark = userRemark;
        this.userRole = userRole;
        this.userSign = userSign;
        this.userTelephone = userTelephone;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; passing null leaves
     * the views bound to nothing.
     */
    public abstract void setViewModel(@Nullable ImContactDetailVM viewModel);

    @Nullable
    public ImContactDetailVM getViewModel() {
        // Returns the model last given to setViewModel, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static FragmentHtImContactDetailNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component. attachToRoot behaves as in
        // LayoutInflater: when true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtImContactDetailNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, cast to this type; the
        // component is handed to binding adapters that need one.
        return ViewDataBinding.<FragmentHtImContactDetailNewBinding>inflateInternal(inflater, R.layout.fragment_ht_im_contact_detail_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHtImContactDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters from a container are not applied until the
        // root is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtImContactDetailNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached to anything.
        return ViewDataBinding.<FragmentHtImContactDetailNewBinding>inflateInternal(inflater, R.layout.fragment_ht_im_contact_detail_new, null, false, component);
    }

    public static FragmentHtImContactDetailNewBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtImContactDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class check that the view came from
        // fragment_ht_im_contact_detail_new before it builds the binding.
        return (FragmentHtImContactDetailNewBinding)bind(component, view, R.layout.fragment_ht_im_contact_detail_new);
    }
}

/*
 * Typed holder for a text-input layout with a TextView, an EditText and a NavigationDetail bar. It
 * declares no bindable variable, so unlike the sibling bindings it has no view model accessors.
 * Its static inflate and bind factories all resolve to R.layout.activity_ht_my_robot_input. Each
 * overload without a component argument forwards to one that takes a component, passing
 * DataBindingUtil's default component.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtMyRobotInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView cleanInput;
    @NonNull
    public final EditText editInput;
    @NonNull
    public final NavigationDetail navBar;

    /**
     * The subclass supplies the three views already cast. _localFieldCount tells the base class
     * how many observable fields to track.
     */
    protected ActivityHtMyRobotInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cleanInput
        , EditText editInput
        , NavigationDetail navBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cleanInput = cleanInput;
        this.editInput = editInput;
        this.navBar = navBar;
    }

    @Deprecated
    @NonNull
    public static ActivityHtMyRobotInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates the layout and binds it. attachToParent decides whether the new tree is added
        // to parent or only takes its layout parameters.
        return (ActivityHtMyRobotInputBinding)ViewDataBinding.<ActivityHtMyRobotInputBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_input,
            parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyRobotInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHtMyRobotInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent and no attach, the returned root is detached, and the caller must
        // place it in a container.
        return (ActivityHtMyRobotInputBinding)ViewDataBinding.<ActivityHtMyRobotInputBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_input, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyRobotInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtMyRobotInputBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ActivityHtMyRobotInputBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Passes the layout id so the library can match the view to this binding type, then casts
        // the result to this class.
        return (ActivityHtMyRobotInputBinding)bind(bindingComponent, view, R.layout.activity_ht_my_robot_input);
    }
}

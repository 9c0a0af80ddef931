/*
 * Runs the shared start-up and teardown of a screen in a fixed order. onCreate registers the
 * activity with AppManagerMVVM and lets the subclass read its parameters. It then inflates and
 * binds the layout to the model, styles the status bar and subscribes to logout and network
 * events. Only then does it call initData and initViewObservable, so both can rely on binding and
 * viewModel. onDestroy removes the registration, closes a logout dialog this screen opened and
 * unbinds the layout.
 */
package com.oa8000.libcore.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base of every screen: binds the layout of initContentView to the ViewModel named by the second
 * type argument (BaseViewModelMVVM when there is none) under the variable initVariableId, then runs
 * initParam, initData and initViewObservable.
 */
public abstract class BaseActivityMVVM<V extends ViewDataBinding, VM extends BaseViewModelMVVM> extends AppCompatActivity implements IBaseViewMVVM {

    public V binding;
    public VM viewModel;
    public Context mContext;
    /**
     * The variable id returned by initVariableId, under which viewModel is set on the binding.
     */
    private int viewModelId;
    /**
     * Static, so the relay observer in initLogoutObserver is added once per process rather than
     * once per screen.
     */
    private static boolean logoutRelayRegistered;
    /**
     * The logout dialog this screen opened. onDestroy uses it to tell whether App.logOutDialog
     * still belongs to this screen.
     */
    private AlertDialog shownLogOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered first, so this screen counts for getTopActivity and finishAllActivity from
        // the start.
        AppManagerMVVM.getAppManager().addActivity(this);
        // Runs before the layout and model exist, so values read here can steer initContentView
        // and initViewModel.
        initParam();
        initViewDataBinding(savedInstanceState);
        initStatusBar();
        initLogoutObserver();
        initData();
        initViewObservable();
    }

    /**
     * 初始化根布局
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     */
    public abstract int initVariableId();

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        // Sets the layout as the activity content and returns its binding. The result is checked
        // for null before use below.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        // When initViewModel returns nothing, the provider returns the model already kept for this
        // activity and class, or creates one through ViewModelFactory. That is how the model
        // survives recreation, for example on rotation.
        if (viewModel == null) {
            viewModel = (VM) createViewModel(this, viewModelClass(getClass(), BaseActivityMVVM.class));
        }
        viewModel.setContext(this);
        if (binding != null) {
            // Generated bindings return false and bind nothing when the layout lacks this variable
            // id. The lifecycle owner lets LiveData in layout expressions update while the screen
            // is active.
            binding.setVariable(viewModelId, viewModel);
            binding.setLifecycleOwner(this);
        }
        // From here on, the model receives this screen's lifecycle events.
        getLifecycle().addObserver(viewModel);
    }

    /**
     * The ViewModel of this screen; null (the default) makes one of the class named by the second
     * type argument.
     */
    public VM initViewModel() {
        return null;
    }

    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return new ViewModelProvider(activity, ViewModelFactory.getInstance(activity.getApplication())).get(cls);
    }

    /**
     * The class given as second type argument to base where cls or one of its superclasses
     * extends it, else BaseViewModelMVVM.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModelMVVM> viewModelClass(Class<?> cls, Class<?> base) {
        // Walks up from the concrete class and stops at base. For example, class Main extends
        // BaseActivityMVVM<MainBinding, MainVM> yields MainVM. A subclass of Main with no type
        // arguments reaches Main on the second step and also yields MainVM. If the second argument
        // is a type variable or a parameterized type, it is not a Class, so the walk continues and
        // ends with BaseViewModelMVVM.
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class) {
                    return (Class<? extends BaseViewModelMVVM>) args[1];
                }
            }
        }
        return BaseViewModelMVVM.class;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the screen; with finish set, this screen closes.
     */
    public void startActivity(Class<?> clz, Bundle bundle, boolean finish) {
        // The new screen is requested before finish runs, so closing this one does not cancel the
        // launch.
        startActivity(clz, bundle);
        if (finish) {
            finish();
        }
    }

    private void initStatusBar() {
        // navigationColor supplies a color resource id, not a packed color value.
        ImmersionBar.with(this)
                .statusBarColor(navigationColor())
                .statusBarDarkFont(statusBarFontColorDark())
                .keyboardEnable(keyboardEnable())
                .init();
    }

    /**
     * The session ends: "im_logout_notice_dialog" carries type and msg; the screen on top shows
     * msg once and, when it is confirmed, posts the type on "im_logout_notice".
     * "im_logout_broadcast_notice" is passed on to "im_logout_notice" as it is, by one observer
     * that outlives the screens.
     */
    private void initLogoutObserver() {
        // The observer is tied to this screen's lifecycle and goes away when the screen is
        // destroyed.
        LiveEventBus.get("im_logout_notice_dialog", Map.class).observe(this, map -> {
            // Only the topmost open screen reacts, and only while no logout dialog is shown by any
            // screen. A burst of notices therefore shows one dialog.
            if (AppManagerMVVM.getAppManager().getTopActivity() != this || App.logOutDialog != null) {
                return;
            }
            Object type = map.get("type");
            // The dialog cannot be cancelled, so only OK posts the type. For example, a type of 2
            // posts 2, while a missing or non-numeric type posts -1. Dismissing the dialog clears
            // App.logOutDialog so a later notice can show again.
            App.logOutDialog = shownLogOutDialog = new AlertDialog.Builder(this)
                    .setMessage(String.valueOf(map.get("msg")))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            LiveEventBus.get("im_logout_notice").post(type instanceof Number ? ((Number) type).intValue() : -1))
                    .setOnDismissListener(dialog -> App.logOutDialog = null)
                    .show();
        });
        if (!logoutRelayRegistered) {
            logoutRelayRegistered = true;
            // observeForever is not bound to any lifecycle, which is why the static flag keeps it
            // to one registration.
            LiveEventBus.get("im_logout_broadcast_notice", Integer.class)
                    .observeForever(type -> LiveEventBus.get("im_logout_notice").post(type));
        }
        if (isEnableSocketNetState()) {
            // Shows a short toast each time the connection is reported lost. A value of true does
            // nothing.
            LiveEventBus.get("im_net_connect_success", Boolean.class).observe(this, connected -> {
                if (!connected) {
                    ToastUtils.showShortSafe(getString(R.string.check_network_connection));
                }
            });
        }
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onContentReload() {
    }

    /**
     * 状态栏字体是否为深色
     */
    public Boolean statusBarFontColorDark() {
        return false;
    }

    /**
     * 软键盘弹出时是否顶起布局
     */
    public Boolean keyboardEnable() {
        return true;
    }

    /**
     * 是否提示im长连接断开
     */
    public Boolean isEnableSocketNetState() {
        return false;
    }

    /**
     * 状态栏颜色（颜色资源id）
     */
    public int navigationColor() {
        return R.color.color_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerMVVM.getAppManager().removeActivity(this);
        // The shared dialog is cleared only if it is still this screen's own, so a dialog opened
        // by another screen stays in place.
        if (shownLogOutDialog != null && App.logOutDialog == shownLogOutDialog) {
            App.logOutDialog = null;
            shownLogOutDialog.dismiss();
        }
        shownLogOutDialog = null;
        if (binding != null) {
            // Detaches the binding from its views and from any observed data.
            binding.unbind();
        }
    }
}

package com.oa8000.libcore.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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

    protected V binding;
    protected VM viewModel;
    protected Context mContext;
    private int viewModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManagerMVVM.getAppManager().addActivity(this);
        initStatusBar();
        initParam();
        initViewDataBinding(savedInstanceState);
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
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        Class<VM> modelClass = (Class<VM>) BaseViewModelMVVM.class;
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 1 && args[1] instanceof Class) {
                modelClass = (Class<VM>) args[1];
            }
        }
        viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(modelClass);
        viewModel.setContext(this);
        if (binding != null) {
            binding.setVariable(viewModelId, viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().addObserver(viewModel);
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(navigationColor())
                .statusBarDarkFont(statusBarFontColorDark())
                .keyboardEnable(keyboardEnable())
                .init();
    }

    /**
     * The session ends: "im_logout_notice_dialog" carries type and msg; the screen on top shows
     * msg once and, when it is confirmed, posts the type on "im_logout_notice".
     * "im_logout_broadcast_notice" is passed on to "im_logout_notice" as it is.
     */
    private void initLogoutObserver() {
        LiveEventBus.get("im_logout_notice_dialog", Map.class).observe(this, map -> {
            if (AppManagerMVVM.getAppManager().getTopActivity() != this || App.logOutDialog != null) {
                return;
            }
            Object type = map.get("type");
            App.logOutDialog = new AlertDialog.Builder(this)
                    .setMessage(String.valueOf(map.get("msg")))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        App.logOutDialog = null;
                        LiveEventBus.get("im_logout_notice").post(type instanceof Number ? ((Number) type).intValue() : -1);
                    })
                    .show();
        });
        LiveEventBus.get("im_logout_broadcast_notice", Integer.class).observe(this, type -> {
            if (AppManagerMVVM.getAppManager().getTopActivity() == this) {
                LiveEventBus.get("im_logout_notice").post(type);
            }
        });
        if (isEnableSocketNetState()) {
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
        if (binding != null) {
            binding.unbind();
        }
    }
}

package com.oa8000.libcore.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.oa8000.libcore.utils.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of every ViewModel. As a Consumer of Disposable it is handed to doOnSubscribe(this), so
 * each request is disposed when the ViewModel is cleared. The screen that owns it sets mContext to
 * itself, so dialogs and navigation run from the screen.
 */
public class BaseViewModelMVVM extends AndroidViewModel implements Consumer<Disposable>, DefaultLifecycleObserver {

    protected Context mContext;

    public LoadingDialog progressDialog;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModelMVVM(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    public void setContext(Context context) {
        if (context != mContext) {
            progressDialog = null;
        }
        mContext = context;
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * Opens the screen; with finish set, the current screen closes.
     */
    public void navigateTo(Class<?> clz, boolean finish) {
        startActivity(clz, null);
        if (finish && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public void navigateTo(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle);
    }

    public void navigateTo(Class<?> clz) {
        startActivity(clz, null);
    }

    private void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Shows the loading dialog with message (none when empty).
     */
    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(mContext);
        }
        progressDialog.show(message);
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onCreate() {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.clear();
    }
}

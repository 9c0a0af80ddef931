/*
 * Creates ViewModel instances that take the Application as their only constructor argument, using
 * one factory instance for the whole process. The first getInstance call fixes the Application,
 * and later calls return that same factory and ignore their argument. create builds
 * BaseViewModelMVVM directly and every other requested class by reflection. Any reflective failure
 * becomes an IllegalArgumentException.
 */
package com.oa8000.libcore.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * 工厂类。
 * <p>
 * 使用自定义工厂类生成 ViewModel。
 * <p>
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    //定义了一个 Application 变量，用来实例化 ViewModel 时使用，如果不需要使用 Application 作为 ViewModel 的初始化参数，可以不需要此变量。
    private final Application mApplication;

    /**
     * volatile works with the double-checked locking in getInstance: a thread that sees a non-null
     * reference also sees a fully constructed factory.
     */
    private static volatile ViewModelFactory INSTANCE;

    //getInstance 方法是控制返回的 ViewModelFactory 不会发生重建的问题。
    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    private ViewModelFactory(Application application) {
        this.mApplication = application;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True when modelClass is BaseViewModelMVVM or one of its supertypes, so
        // create(ViewModel.class) also returns a BaseViewModelMVVM. Subclasses of
        // BaseViewModelMVVM fail this test and go through reflection.
        if (modelClass.isAssignableFrom(BaseViewModelMVVM.class)) {
            //noinspection unchecked
            return (T) new BaseViewModelMVVM(mApplication);
        }
        //noinspection TryWithIdenticalCatches
        try {
            // Needs a public constructor that takes exactly one Application. A class whose
            // constructor takes no arguments, or more than one, throws NoSuchMethodException here.
            return (T) Class.forName(modelClass.getName())
                    .getConstructor(Application.class).newInstance(mApplication);
        } catch (ClassNotFoundException e) {
            // Each catch throws the same message and drops the caught exception. An error thrown
            // inside the ViewModel's own constructor therefore shows up only as an unknown-class
            // message.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }

}

/*
 * Drives a data-binding fragment through its lifecycle. onCreate runs initParam, onCreateView
 * inflates the subclass's layout once, and onViewCreated wires a ViewModel into that binding
 * before running initData and initViewObservable. The binding, the ViewModel and the root view
 * live in fields, so a fragment whose view is torn down and rebuilt keeps all three and skips
 * setup. Subclasses supply the layout id and the binding variable id, and may override the empty
 * hooks.
 */
package com.oa8000.libcore.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of every fragment, as BaseActivityMVVM for screens. The root view is built once and kept in
 * lastView, so a fragment that comes back reuses it.
 */
public abstract class BaseFragmentMVVM<V extends ViewDataBinding, VM extends BaseViewModelMVVM> extends Fragment implements IBaseViewMVVM {

    public V binding;
    public VM viewModel;
    protected View lastView;
    private int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initContentView is asked for a layout only on this first pass; later calls return the
        // kept root whatever container is passed.
        if (lastView == null) {
            binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
            lastView = binding.getRoot();
        }
        return lastView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null viewModel marks setup as done. A rebuilt view therefore skips rebinding, and
        // the data and observer hooks run once per fragment instance.
        if (viewModel == null) {
            initViewDataBinding();
            initData();
            initViewObservable();
        }
    }

    /**
     * 初始化根布局
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     */
    public abstract int initVariableId();

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class<? extends BaseViewModelMVVM> modelClass = BaseActivityMVVM.viewModelClass(getClass(), BaseFragmentMVVM.class);
            // Scoped to this fragment, so the provider hands back the same ViewModel while this
            // fragment's store lives. requireActivity throws if the fragment is not attached.
            viewModel = (VM) new ViewModelProvider(this, ViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
        }
        viewModel.setContext(requireActivity());
        // The boolean from setVariable is ignored, so an id the layout does not declare leaves the
        // ViewModel unbound without any error.
        binding.setVariable(viewModelId, viewModel);
        binding.setLifecycleOwner(this);
        // Registered after the create event has passed, so the lifecycle replays it and the
        // ViewModel's onCreate hook runs at once.
        getLifecycle().addObserver(viewModel);
    }

    /**
     * The ViewModel of this fragment; null (the default) makes one of the class named by the
     * second type argument.
     */
    public VM initViewModel() {
        return null;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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
}

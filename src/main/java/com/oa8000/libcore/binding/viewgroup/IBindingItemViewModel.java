/*
 * Contract for item view models that are handed the typed ViewDataBinding of their item view.
 */
package com.oa8000.libcore.binding.viewgroup;

import androidx.databinding.ViewDataBinding;

public interface IBindingItemViewModel<V extends ViewDataBinding> {
    /**
     * 注入绑定
     *
     * @param binding ViewDataBinding
     */
    void injectDataBinding(V binding);
}

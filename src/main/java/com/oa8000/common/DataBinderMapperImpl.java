/*
 * Data binding asks this mapper to turn layout ids and tags into bindings and BR ids into names.
 * Every layout lookup here answers null or 0, and collectDependencies adds the base adapters
 * mapper to the chain.
 */
package com.oa8000.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The common module has no layouts of its own: it maps no layout id to a binding and only names
 * the binding variable ids of its BR.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null for every layoutId, because this module defines no bound layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for every tag, for the same reason.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so an id such as 18 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Initial capacity 18 matches the keys 0 to 17 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is data binding's "_all" entry, which stands for every property.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "billListAdapter");
      sKeys.put(3, "billListManager");
      sKeys.put(4, "chatListAdapter");
      sKeys.put(5, "contactListAdapter");
      sKeys.put(6, "contactListLayoutManger");
      sKeys.put(7, "gridLayoutManager");
      sKeys.put(8, "historyAdapter");
      sKeys.put(9, "imageListAdapter");
      sKeys.put(10, "imageListLayoutManager");
      sKeys.put(11, "layoutManager");
      sKeys.put(12, "listAdapter");
      sKeys.put(13, "loginHistoryVM");
      sKeys.put(14, "loginVM");
      sKeys.put(15, "modelVM");
      sKeys.put(16, "presenter");
      sKeys.put(17, "viewModel");
    }
  }
}

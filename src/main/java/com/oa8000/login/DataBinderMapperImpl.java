/*
 * Maps this module's six layouts to their generated binding classes. A layout id is first turned
 * into a local number from 1 to 6. The switch then checks that the root view's tag is
 * "layout/<name>_0" before it builds the binding. getLayoutId goes the other way, from tag to
 * layout id, and convertBrIdToString turns binding ids into names. collectDependencies lists the
 * mappers of the modules this one builds on, so their layouts resolve as well.
 */
package com.oa8000.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.login.databinding.ActivityHtForgotPasswordBindingImpl;
import com.oa8000.login.databinding.ActivityHtSignUpBindingImpl;
import com.oa8000.login.databinding.ActivityLoginBindingImpl;
import com.oa8000.login.databinding.ActivityShareIpBindingImpl;
import com.oa8000.login.databinding.ActivitySwitchServerBindingImpl;
import com.oa8000.login.databinding.ActivityVcodeWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the 6 layouts of the login module, each reached through its R.layout id and the
 * "layout/<name>_0" tag of its root view. Layouts outside this set give null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYHTFORGOTPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYHTSIGNUP = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYSHAREIP = 4;

  private static final int LAYOUT_ACTIVITYSWITCHSERVER = 5;

  private static final int LAYOUT_ACTIVITYVCODEWEBVIEW = 6;

  /**
   * SparseIntArray.get gives 0 for a missing key, so local numbers start at 1 and 0 means the
   * layout is not one of these six.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_forgot_password, LAYOUT_ACTIVITYHTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_sign_up, LAYOUT_ACTIVITYHTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_ip, LAYOUT_ACTIVITYSHAREIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_server, LAYOUT_ACTIVITYSWITCHSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vcode_webview, LAYOUT_ACTIVITYVCODEWEBVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless root fails with a RuntimeException before any layout is matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTFORGOTPASSWORD: {
          // A known layout id with any other tag throws rather than returning null. Only ids
          // outside the six fall through to null.
          if ("layout/activity_ht_forgot_password_0".equals(tag)) {
            return new ActivityHtForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTSIGNUP: {
          if ("layout/activity_ht_sign_up_0".equals(tag)) {
            return new ActivityHtSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREIP: {
          if ("layout/activity_share_ip_0".equals(tag)) {
            return new ActivityShareIpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHSERVER: {
          if ("layout/activity_switch_server_0".equals(tag)) {
            return new ActivitySwitchServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVCODEWEBVIEW: {
          if ("layout/activity_vcode_webview_0".equals(tag)) {
            return new ActivityVcodeWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vcode_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For these layouts only the first view's tag is checked for presence. The method returns null
    // whether or not the layout is one of the six.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag, like a null one, gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not listed in InnerBrLookup. For example, BR.adapter
    // (1) is not listed, so it gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oa8000.common.DataBinderMapperImpl());
    result.add(new com.oa8000.libcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map is held in its own class, so it is filled the first time sKeys is used, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_ht_forgot_password_0", R.layout.activity_ht_forgot_password);
      sKeys.put("layout/activity_ht_sign_up_0", R.layout.activity_ht_sign_up);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_share_ip_0", R.layout.activity_share_ip);
      sKeys.put("layout/activity_switch_server_0", R.layout.activity_switch_server);
      sKeys.put("layout/activity_vcode_webview_0", R.layout.activity_vcode_webview);
    }
  }

  private static class InnerBrLookup {
    /**
     * Seven of BR's names are listed here, including _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.historyAdapter, "historyAdapter");
      sKeys.put(BR.layoutManager, "layoutManager");
      sKeys.put(BR.loginHistoryVM, "loginHistoryVM");
      sKeys.put(BR.loginVM, "loginVM");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}

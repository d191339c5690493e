/*
 * Maps this library's data-binding layouts to their generated binding classes. A layout resource
 * id is first turned into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. The view's
 * tag is then checked against the expected tag string before the matching binding is built.
 * getLayoutId works the other way, from tag string to layout resource id, and convertBrIdToString
 * resolves variable ids. collectDependencies returns the mappers of two other libraries, so their
 * layouts can be resolved too.
 */
package com.tc.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tc.library.databinding.ActivityBgSettingBindingImpl;
import com.tc.library.databinding.ActivityPrivacyBindingImpl;
import com.tc.library.databinding.ActivityPsdBindingImpl;
import com.tc.library.databinding.ActivityQaBindingImpl;
import com.tc.library.databinding.ActivitySetFontStyleBindingImpl;
import com.tc.library.databinding.ActivitySettingBindingImpl;
import com.tc.library.databinding.DialogLoginBindingImpl;
import com.tc.library.databinding.MergeNavigationBarModuleBindingImpl;
import com.tc.library.databinding.NavigationBarBindingImpl;
import com.tc.library.databinding.OneDialogItemBindingImpl;
import com.tc.library.databinding.ViewpagerLoadingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYBGSETTING = 1;

  private static final int LAYOUT_ACTIVITYPRIVACY = 2;

  private static final int LAYOUT_ACTIVITYPSD = 3;

  private static final int LAYOUT_ACTIVITYQA = 4;

  private static final int LAYOUT_ACTIVITYSETFONTSTYLE = 5;

  private static final int LAYOUT_ACTIVITYSETTING = 6;

  private static final int LAYOUT_DIALOGLOGIN = 7;

  private static final int LAYOUT_MERGENAVIGATIONBARMODULE = 8;

  private static final int LAYOUT_NAVIGATIONBAR = 9;

  private static final int LAYOUT_ONEDIALOGITEM = 10;

  private static final int LAYOUT_VIEWPAGERLOADINGITEM = 11;

  /**
   * Sized for the eleven layouts and filled once, when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bg_setting, LAYOUT_ACTIVITYBGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psd, LAYOUT_ACTIVITYPSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qa, LAYOUT_ACTIVITYQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_font_style, LAYOUT_ACTIVITYSETFONTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_navigation_bar_module, LAYOUT_MERGENAVIGATIONBARMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_bar, LAYOUT_NAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_dialog_item, LAYOUT_ONEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_loading_item, LAYOUT_VIEWPAGERLOADINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, and the method then returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a bound layout must carry its layout tag. A missing tag throws
      // RuntimeException, and a tag that does not match throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBGSETTING: {
          // Tags are compared exactly, so "layout/activity_bg_setting_0" is the only tag accepted
          // for this layout; each case below follows the same rule.
          if ("layout/activity_bg_setting_0".equals(tag)) {
            return new ActivityBgSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bg_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPSD: {
          if ("layout/activity_psd_0".equals(tag)) {
            return new ActivityPsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_psd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQA: {
          if ("layout/activity_qa_0".equals(tag)) {
            return new ActivityQaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETFONTSTYLE: {
          if ("layout/activity_set_font_style_0".equals(tag)) {
            return new ActivitySetFontStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_font_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGENAVIGATIONBARMODULE: {
          if ("layout/merge_navigation_bar_module_0".equals(tag)) {
            return new MergeNavigationBarModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merge_navigation_bar_module is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONBAR: {
          if ("layout/navigation_bar_0".equals(tag)) {
            return new NavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ONEDIALOGITEM: {
          if ("layout/one_dialog_item_0".equals(tag)) {
            return new OneDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERLOADINGITEM: {
          if ("layout/viewpager_loading_item_0".equals(tag)) {
            return new ViewpagerLoadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_loading_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns null for a null or empty array. For a known layout it only checks that the first
    // view has a tag. No case builds a binding, so the result is null whenever nothing is thrown.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // The reverse of the tag check: a tag string gives its R.layout id, and a null or unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known and returns "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its map is built only when convertBrIdToString first uses it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on the first call of getLayoutId. It holds the same eleven tags that getDataBinder
   * accepts, each paired with its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_bg_setting_0", R.layout.activity_bg_setting);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_psd_0", R.layout.activity_psd);
      sKeys.put("layout/activity_qa_0", R.layout.activity_qa);
      sKeys.put("layout/activity_set_font_style_0", R.layout.activity_set_font_style);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/merge_navigation_bar_module_0", R.layout.merge_navigation_bar_module);
      sKeys.put("layout/navigation_bar_0", R.layout.navigation_bar);
      sKeys.put("layout/one_dialog_item_0", R.layout.one_dialog_item);
      sKeys.put("layout/viewpager_loading_item_0", R.layout.viewpager_loading_item);
    }
  }
}

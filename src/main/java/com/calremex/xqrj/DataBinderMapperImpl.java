/*
 * Maps Android layout resource ids to their binding classes for the data binding runtime. A static
 * table turns each of 29 layout ids into a local number from 1 to 29. getDataBinder switches on
 * that number, checks the root view's tag against the expected "layout/<name>_0" string and builds
 * the matching binding. getLayoutId goes the other way, from tag string to layout id, through a
 * second table in a nested holder class. Unknown layouts and tags yield null or 0 rather than an
 * error, and collectDependencies lists three further mappers from library packages.
 */
package com.calremex.xqrj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.databinding.ActivityBigImngBindingImpl;
import com.calremex.xqrj.databinding.ActivityEditMoodBindingImpl;
import com.calremex.xqrj.databinding.ActivityEditMoodRichBindingImpl;
import com.calremex.xqrj.databinding.ActivityMainBindingImpl;
import com.calremex.xqrj.databinding.ActivityMoodReplaceBindingImpl;
import com.calremex.xqrj.databinding.ActivityMoreMoodBindingImpl;
import com.calremex.xqrj.databinding.ActivityPreferenceBindingImpl;
import com.calremex.xqrj.databinding.ActivityScanMoodDetailBindingImpl;
import com.calremex.xqrj.databinding.ActivitySelectMoodBindingImpl;
import com.calremex.xqrj.databinding.ActivitySplashBindingImpl;
import com.calremex.xqrj.databinding.ActivityVipBindingImpl;
import com.calremex.xqrj.databinding.AdapterDeletedMoodItemBindingImpl;
import com.calremex.xqrj.databinding.AdapterMonthMoodBindingImpl;
import com.calremex.xqrj.databinding.AudioFragmentBindingImpl;
import com.calremex.xqrj.databinding.FragmentCalremexBottomUiBindingImpl;
import com.calremex.xqrj.databinding.FragmentCalremexTopUiBindingImpl;
import com.calremex.xqrj.databinding.FragmentMoreMoodBindingImpl;
import com.calremex.xqrj.databinding.MergeNavigationBarAppBindingImpl;
import com.calremex.xqrj.databinding.PickColorFragmentBindingImpl;
import com.calremex.xqrj.databinding.StickFragmentBindingImpl;
import com.calremex.xqrj.databinding.ActivityYearEndDataBindingImpl;
import com.calremex.xqrj.databinding.ActivityYearEndReviewBindingImpl;
import com.calremex.xqrj.databinding.FragmentYearEnd1BindingImpl;
import com.calremex.xqrj.databinding.FragmentYearEnd2BindingImpl;
import com.calremex.xqrj.databinding.YearEndData0BindingImpl;
import com.calremex.xqrj.databinding.YearEndData2BindingImpl;
import com.calremex.xqrj.databinding.YearEndData3BindingImpl;
import com.calremex.xqrj.databinding.YearEndData4BindingImpl;
import com.calremex.xqrj.databinding.YearEndDataFragBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The local-number constants, the switch cases in getDataBinder and the tag strings in
 * InnerLayoutIdLookup must all name the same layouts. Otherwise a layout could be found by one
 * method and not by another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean the layout is not handled here. Each value must be distinct and match exactly one
   * switch case below.
   */
  private static final int LAYOUT_ACTIVITYBIGIMNG = 1;
  
  private static final int LAYOUT_ACTIVITYEDITMOOD = 2;
  
  private static final int LAYOUT_ACTIVITYEDITMOODRICH = 3;
  
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  
  private static final int LAYOUT_ACTIVITYMOODREPLACE = 5;
  
  private static final int LAYOUT_ACTIVITYMOREMOOD = 6;
  
  private static final int LAYOUT_ACTIVITYPREFERENCE = 7;
  
  private static final int LAYOUT_ACTIVITYSCANMOODDETAIL = 8;
  
  private static final int LAYOUT_ACTIVITYSELECTMOOD = 9;
  
  private static final int LAYOUT_ACTIVITYSPLASH = 10;
  
  private static final int LAYOUT_ACTIVITYVIP = 11;
  
  private static final int LAYOUT_ADAPTERDELETEDMOODITEM = 12;
  
  private static final int LAYOUT_ADAPTERMONTHMOOD = 13;
  
  private static final int LAYOUT_AUDIOFRAGMENT = 14;
  
  private static final int LAYOUT_FRAGMENTCALREMEXBOTTOMUI = 15;
  
  private static final int LAYOUT_FRAGMENTCALREMEXTOPUI = 16;
  
  private static final int LAYOUT_FRAGMENTMOREMOOD = 17;
  
  private static final int LAYOUT_MERGENAVIGATIONBARAPP = 18;
  
  private static final int LAYOUT_PICKCOLORFRAGMENT = 19;
  
  private static final int LAYOUT_STICKFRAGMENT = 20;
  
  private static final int LAYOUT_ACTIVITYYEARENDDATA = 21;
  
  private static final int LAYOUT_ACTIVITYYEARENDREVIEW = 22;
  
  private static final int LAYOUT_FRAGMENTYEAREND1 = 23;
  
  private static final int LAYOUT_FRAGMENTYEAREND2 = 24;
  
  private static final int LAYOUT_YEARENDDATA0 = 25;
  
  private static final int LAYOUT_YEARENDDATA2 = 26;
  
  private static final int LAYOUT_YEARENDDATA3 = 27;
  
  private static final int LAYOUT_YEARENDDATA4 = 28;
  
  /**
   * This is the highest local number, and it equals both the table capacity of 29 and the number
   * of switch cases.
   */
  private static final int LAYOUT_YEARENDDATAFRAG = 29;
  
  /**
   * Capacity 29 matches the 29 entries. Adding a layout means adding one constant, one put
   * here, one switch case and one tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);
  
  static {
    // Keys are R.layout resource ids and values are the local numbers. A second put for the same
    // layout id would replace the first value, so each R.layout entry must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_imng, LAYOUT_ACTIVITYBIGIMNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_mood, LAYOUT_ACTIVITYEDITMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_mood_rich, LAYOUT_ACTIVITYEDITMOODRICH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mood_replace, LAYOUT_ACTIVITYMOODREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_mood, LAYOUT_ACTIVITYMOREMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preference, LAYOUT_ACTIVITYPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_mood_detail, LAYOUT_ACTIVITYSCANMOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_mood, LAYOUT_ACTIVITYSELECTMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_deleted_mood_item, LAYOUT_ADAPTERDELETEDMOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_month_mood, LAYOUT_ADAPTERMONTHMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_fragment, LAYOUT_AUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calremex_bottom_ui, LAYOUT_FRAGMENTCALREMEXBOTTOMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calremex_top_ui, LAYOUT_FRAGMENTCALREMEXTOPUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_mood, LAYOUT_FRAGMENTMOREMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_navigation_bar_app, LAYOUT_MERGENAVIGATIONBARAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_color_fragment, LAYOUT_PICKCOLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stick_fragment, LAYOUT_STICKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_year_end_data, LAYOUT_ACTIVITYYEARENDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_year_end_review, LAYOUT_ACTIVITYYEARENDREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_end1, LAYOUT_FRAGMENTYEAREND1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_end2, LAYOUT_FRAGMENTYEAREND2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_end_data_0, LAYOUT_YEARENDDATA0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_end_data_2, LAYOUT_YEARENDDATA2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_end_data_3, LAYOUT_YEARENDDATA3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_end_data_4, LAYOUT_YEARENDDATA4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_end_data_frag, LAYOUT_YEARENDDATAFRAG);
  }
  
  /**
   * Looks up the binding for one inflated root view. For example, for R.layout.activity_vip the
   * table gives 11. The LAYOUT_ACTIVITYVIP case then requires the tag to equal
   * "layout/activity_vip_0" and returns a new ActivityVipBindingImpl wrapping the view.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table reads as 0, which fails the check below and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The view is used directly here, so a null view throws NullPointerException before any tag
      // check.
      Object tag = view.getTag();
      // The tag is checked before the switch, so an untagged view fails with RuntimeException
      // whatever the layout. A tag with the wrong value fails later with IllegalArgumentException,
      // and its message names the tag received.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Each case calls equals on the string literal, so a tag that is not a String, or is a
      // different string, never matches and throws.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYBIGIMNG:
          if ("layout/activity_big_imng_0".equals(tag))
            return new ActivityBigImngBindingImpl(component, view); 
          // No binding is built for a mismatched tag. The exception message carries both the
          // layout name and the tag actually found on the view.
          throw new IllegalArgumentException("The tag for activity_big_imng is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYEDITMOOD:
          if ("layout/activity_edit_mood_0".equals(tag))
            return new ActivityEditMoodBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_edit_mood is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYEDITMOODRICH:
          if ("layout/activity_edit_mood_rich_0".equals(tag))
            return new ActivityEditMoodRichBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_edit_mood_rich is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYMAIN:
          if ("layout/activity_main_0".equals(tag))
            return new ActivityMainBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYMOODREPLACE:
          if ("layout/activity_mood_replace_0".equals(tag))
            return new ActivityMoodReplaceBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_mood_replace is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYMOREMOOD:
          if ("layout/activity_more_mood_0".equals(tag))
            return new ActivityMoreMoodBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_more_mood is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYPREFERENCE:
          if ("layout/activity_preference_0".equals(tag))
            return new ActivityPreferenceBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_preference is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYSCANMOODDETAIL:
          if ("layout/activity_scan_mood_detail_0".equals(tag))
            return new ActivityScanMoodDetailBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_scan_mood_detail is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYSELECTMOOD:
          if ("layout/activity_select_mood_0".equals(tag))
            return new ActivitySelectMoodBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_select_mood is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYSPLASH:
          if ("layout/activity_splash_0".equals(tag))
            return new ActivitySplashBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYVIP:
          if ("layout/activity_vip_0".equals(tag))
            return new ActivityVipBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        case LAYOUT_ADAPTERDELETEDMOODITEM:
          if ("layout/adapter_deleted_mood_item_0".equals(tag))
            return new AdapterDeletedMoodItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for adapter_deleted_mood_item is invalid. Received: " + tag);
        case LAYOUT_ADAPTERMONTHMOOD:
          if ("layout/adapter_month_mood_0".equals(tag))
            return new AdapterMonthMoodBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for adapter_month_mood is invalid. Received: " + tag);
        case LAYOUT_AUDIOFRAGMENT:
          if ("layout/audio_fragment_0".equals(tag))
            return new AudioFragmentBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for audio_fragment is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCALREMEXBOTTOMUI:
          if ("layout/fragment_calremex_bottom_ui_0".equals(tag))
            return new FragmentCalremexBottomUiBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_calremex_bottom_ui is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCALREMEXTOPUI:
          if ("layout/fragment_calremex_top_ui_0".equals(tag))
            return new FragmentCalremexTopUiBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_calremex_top_ui is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTMOREMOOD:
          if ("layout/fragment_more_mood_0".equals(tag))
            return new FragmentMoreMoodBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_more_mood is invalid. Received: " + tag);
        case LAYOUT_MERGENAVIGATIONBARAPP:
          if ("layout/merge_navigation_bar_app_0".equals(tag))
            return new MergeNavigationBarAppBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for merge_navigation_bar_app is invalid. Received: " + tag);
        case LAYOUT_PICKCOLORFRAGMENT:
          if ("layout/pick_color_fragment_0".equals(tag))
            return new PickColorFragmentBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for pick_color_fragment is invalid. Received: " + tag);
        case LAYOUT_STICKFRAGMENT:
          if ("layout/stick_fragment_0".equals(tag))
            return new StickFragmentBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for stick_fragment is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYYEARENDDATA:
          if ("layout/activity_year_end_data_0".equals(tag))
            return new ActivityYearEndDataBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_year_end_data is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYYEARENDREVIEW:
          if ("layout/activity_year_end_review_0".equals(tag))
            return new ActivityYearEndReviewBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for activity_year_end_review is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTYEAREND1:
          if ("layout/fragment_year_end1_0".equals(tag))
            return new FragmentYearEnd1BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_year_end1 is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTYEAREND2:
          if ("layout/fragment_year_end2_0".equals(tag))
            return new FragmentYearEnd2BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_year_end2 is invalid. Received: " + tag);
        // The tag is the layout name year_end_data_0 followed by the same _0 suffix every case
        // uses, which is why it ends in a doubled zero.
        case LAYOUT_YEARENDDATA0:
          if ("layout/year_end_data_0_0".equals(tag))
            return new YearEndData0BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for year_end_data_0 is invalid. Received: " + tag);
        case LAYOUT_YEARENDDATA2:
          if ("layout/year_end_data_2_0".equals(tag))
            return new YearEndData2BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for year_end_data_2 is invalid. Received: " + tag);
        case LAYOUT_YEARENDDATA3:
          if ("layout/year_end_data_3_0".equals(tag))
            return new YearEndData3BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for year_end_data_3 is invalid. Received: " + tag);
        case LAYOUT_YEARENDDATA4:
          if ("layout/year_end_data_4_0".equals(tag))
            return new YearEndData4BindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for year_end_data_4 is invalid. Received: " + tag);
        case LAYOUT_YEARENDDATAFRAG:
          if ("layout/year_end_data_frag_0".equals(tag))
            return new YearEndDataFragBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for year_end_data_frag is invalid. Received: " + tag);
      } 
    } 
    // This is reached only for layout ids absent from the table, because every local number from 1
    // to 29 has a case that returns or throws. The null lets callers tell an unknown layout apart
    // from a bad tag.
    return null;
  }
  
  /**
   * Variant for a layout whose root is several views. Null or empty input returns null at once,
   * and only the first view's tag is examined.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null; 
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, or a RuntimeException is thrown.
    // When a tag is present, no layout has a multi-view case here, so the result is null, just as
    // for an unknown layout.
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
    } 
    return null;
  }
  
  /**
   * Reverse lookup from a root view tag to its layout resource id. For example,
   * "layout/activity_main_0" yields R.layout.activity_main, while a null tag or any string not
   * among the 29 keys yields 0.
   */
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    // First reading InnerLayoutIdLookup.sKeys is what initializes that nested class. So the
    // HashMap is filled on the first tag lookup, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }
  
  /**
   * Only id 0 is present and maps to "_all". SparseArray.get returns null for any other id, so
   * callers get null rather than an exception.
   */
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  
  /**
   * Builds a new list on every call with one mapper from androidx data binding's base adapters and
   * two from library packages. The capacity of 3 matches the three adds.
   */
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tc.library.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Holder for the binding-variable name table. Its single key 0 is the same value as BR._all, and
   * the table is filled on first use by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(1);
    
    static {
      sKeys.put(0, "_all");
    }
  }
  
  /**
   * Holder for the tag-to-layout table used by getLayoutId. Its 29 keys must spell the same tags
   * the switch in getDataBinder compares against, or a view accepted there would map to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(29);
    
    static {
      // Each key is "layout/", then the layout name, then "_0". The values are raw R.layout ids,
      // not the local numbers stored in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_big_imng_0", R.layout.activity_big_imng);
      sKeys.put("layout/activity_edit_mood_0", R.layout.activity_edit_mood);
      sKeys.put("layout/activity_edit_mood_rich_0", R.layout.activity_edit_mood_rich);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mood_replace_0", R.layout.activity_mood_replace);
      sKeys.put("layout/activity_more_mood_0", R.layout.activity_more_mood);
      sKeys.put("layout/activity_preference_0", R.layout.activity_preference);
      sKeys.put("layout/activity_scan_mood_detail_0", R.layout.activity_scan_mood_detail);
      sKeys.put("layout/activity_select_mood_0", R.layout.activity_select_mood);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/adapter_deleted_mood_item_0", R.layout.adapter_deleted_mood_item);
      sKeys.put("layout/adapter_month_mood_0", R.layout.adapter_month_mood);
      sKeys.put("layout/audio_fragment_0", R.layout.audio_fragment);
      sKeys.put("layout/fragment_calremex_bottom_ui_0", R.layout.fragment_calremex_bottom_ui);
      sKeys.put("layout/fragment_calremex_top_ui_0", R.layout.fragment_calremex_top_ui);
      sKeys.put("layout/fragment_more_mood_0", R.layout.fragment_more_mood);
      sKeys.put("layout/merge_navigation_bar_app_0", R.layout.merge_navigation_bar_app);
      sKeys.put("layout/pick_color_fragment_0", R.layout.pick_color_fragment);
      sKeys.put("layout/stick_fragment_0", R.layout.stick_fragment);
      sKeys.put("layout/activity_year_end_data_0", R.layout.activity_year_end_data);
      sKeys.put("layout/activity_year_end_review_0", R.layout.activity_year_end_review);
      sKeys.put("layout/fragment_year_end1_0", R.layout.fragment_year_end1);
      sKeys.put("layout/fragment_year_end2_0", R.layout.fragment_year_end2);
      sKeys.put("layout/year_end_data_0_0", R.layout.year_end_data_0);
      sKeys.put("layout/year_end_data_2_0", R.layout.year_end_data_2);
      sKeys.put("layout/year_end_data_3_0", R.layout.year_end_data_3);
      sKeys.put("layout/year_end_data_4_0", R.layout.year_end_data_4);
      sKeys.put("layout/year_end_data_frag_0", R.layout.year_end_data_frag);
    }
  }
}

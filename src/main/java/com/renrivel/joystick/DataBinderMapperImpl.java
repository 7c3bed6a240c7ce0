/*
 * Maps the layout resource ids and root-view tags of five layouts to their data-binding classes,
 * and maps binding-variable ids to names. A static table turns each R.layout value into a private
 * index from 1 to 5. getDataBinder(View) looks up that index, checks that the root view's tag
 * equals the expected "layout/<name>_0" string, and then builds the matching binding from the
 * component and the view. getLayoutId does the same tag-to-layout mapping in the other direction.
 * collectDependencies hands back the androidx base-adapters mapper as the only dependency.
 */
package com.renrivel.joystick;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivel.joystick.databinding.JoystickMainBinding;
import com.renrivel.joystick.databinding.LocalizationBindingImpl;
import com.renrivel.joystick.databinding.MapEditBindingImpl;
import com.renrivel.joystick.databinding.RoutineEditBindingImpl;
import com.renrivel.joystick.databinding.SwitchBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices start at 1 because SparseIntArray.get returns 0 for a missing key. That keeps 0
   * free to mean "not one of these layouts" in both getDataBinder overloads.
   */
  private static final int LAYOUT_JOYSTICKFRAGMENTLOCALIZE = 1;

  private static final int LAYOUT_JOYSTICKFRAGMENTLOCATION = 2;

  private static final int LAYOUT_JOYSTICKFRAGMENTMAIN = 3;

  private static final int LAYOUT_JOYSTICKFRAGMENTMAPEDIT = 4;

  private static final int LAYOUT_JOYSTICKMENUITEMSWITCH = 5;

  /**
   * The keys are R.layout values and the values are the indices above. The initial capacity of 5
   * matches the five puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Each entry here must pair with a case in getDataBinder and a tag in getLayoutId. An index
    // added here without a matching switch case falls through the switch, so getDataBinder returns
    // null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joystick_fragment_localize, LAYOUT_JOYSTICKFRAGMENTLOCALIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joystick_fragment_location, LAYOUT_JOYSTICKFRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joystick_fragment_main, LAYOUT_JOYSTICKFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joystick_fragment_map_edit, LAYOUT_JOYSTICKFRAGMENTMAPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joystick_menu_item_switch, LAYOUT_JOYSTICKMENUITEMSWITCH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table gives 0, so the method skips the tag check and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check catches a view that was inflated from a different layout than layoutId
      // names. For example, layoutId R.layout.joystick_fragment_main on a root tagged anything
      // other than "layout/joystick_fragment_main_0" throws IllegalArgumentException instead of
      // building JoystickMainBinding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_JOYSTICKFRAGMENTLOCALIZE: {
          if("layout/joystick_fragment_localize_0".equals(tag)) {
            return new LocalizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for joystick_fragment_localize is invalid. Received: " + tag);
        }
        case  LAYOUT_JOYSTICKFRAGMENTLOCATION: {
          if("layout/joystick_fragment_location_0".equals(tag)) {
            return new RoutineEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for joystick_fragment_location is invalid. Received: " + tag);
        }
        case  LAYOUT_JOYSTICKFRAGMENTMAIN: {
          if("layout/joystick_fragment_main_0".equals(tag)) {
            return new JoystickMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for joystick_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_JOYSTICKFRAGMENTMAPEDIT: {
          if("layout/joystick_fragment_map_edit_0".equals(tag)) {
            return new MapEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for joystick_fragment_map_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_JOYSTICKMENUITEMSWITCH: {
          if("layout/joystick_menu_item_switch_0".equals(tag)) {
            return new SwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for joystick_menu_item_switch is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so reading views[0] below can't go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. For a known layout, a missing tag throws the same
      // RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag the root of each layout carries.
    if (tag == null) {
      // Null gives 0, the same result as an unknown tag, so a caller can't tell the two cases
      // apart.
      return 0;
    }
    // This is the reverse of the tag checks in getDataBinder. For example,
    // "layout/joystick_fragment_map_edit_0" gives R.layout.joystick_fragment_map_edit, which the
    // lookup table turns into index 4 and then into MapEditBindingImpl.
    switch (tag) {
      case "layout/joystick_fragment_localize_0": return R.layout.joystick_fragment_localize;
      case "layout/joystick_fragment_location_0": return R.layout.joystick_fragment_location;
      case "layout/joystick_fragment_main_0": return R.layout.joystick_fragment_main;
      case "layout/joystick_fragment_map_edit_0": return R.layout.joystick_fragment_map_edit;
      case "layout/joystick_menu_item_switch_0": return R.layout.joystick_menu_item_switch;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 map by array position: 0 gives "_all", 1 gives "checkedLiveData" and 3 gives
    // "viewModel". Both -1 and 4 fail the bounds check and return null.
    String[] names = {"_all", "checkedLiveData", "statusLiveData", "viewModel"};
    return localId >= 0 && localId < names.length ? names[localId] : null;
  }
}

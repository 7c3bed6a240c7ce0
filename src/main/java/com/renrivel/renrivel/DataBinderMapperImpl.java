/*
 * Maps inflated layouts to their data binding classes for five layouts. A static table turns each
 * layout resource id into an index from 1 to 5. getDataBinder pairs that index with the root
 * view's tag to choose and build a binding class, and getLayoutId maps a root tag back to a layout
 * id. collectDependencies returns two further mappers, one from the data binding base adapters and
 * one from the joystick package.
 */
package com.renrivel.renrivel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.renrivel.renrivel.binding.CameraItemBinding;
import com.renrivel.renrivel.binding.CameraSettingsBindingImpl;
import com.renrivel.renrivel.binding.DetectionSettingsBindingImpl;
import com.renrivel.renrivel.binding.RobotSettingsBinding;
import com.renrivel.renrivel.binding.TaskDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so the indices start at 1 and 0 means the
     * layout is not handled here.
     */
    private static final SparseIntArray layoutIdToIndex;
    static {
        layoutIdToIndex = new SparseIntArray(5);
        layoutIdToIndex.put(R.layout.fragment_camera_settings, 1);
        layoutIdToIndex.put(R.layout.fragment_detection_settings, 2);
        layoutIdToIndex.put(R.layout.fragment_robot_cameras, 3);
        layoutIdToIndex.put(R.layout.fragment_robot_settings, 4);
        layoutIdToIndex.put(R.layout.fragment_rule, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renrivel.joystick.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id not in the table gives 0, skips the switch and returns null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout must carry the exact root tag; for example, fragment_rule with tag
            // "layout/fragment_rule_0" yields a TaskDetailBinding, while any other non-null tag
            // throws IllegalArgumentException naming the layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/fragment_camera_settings_0".equals(tag)) {
                        return new CameraSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_camera_settings is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/fragment_detection_settings_0".equals(tag)) {
                        return new DetectionSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detection_settings is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_robot_cameras_0".equals(tag)) {
                        return new CameraItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_robot_cameras is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_robot_settings_0".equals(tag)) {
                        return new RobotSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_robot_settings is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_rule_0".equals(tag)) {
                        return new TaskDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rule is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0" of the layouts above; 0 for any other tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is checked first and
        // gives 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_camera_settings_0": return R.layout.fragment_camera_settings;
            case "layout/fragment_detection_settings_0": return R.layout.fragment_detection_settings;
            case "layout/fragment_robot_cameras_0": return R.layout.fragment_robot_cameras;
            case "layout/fragment_robot_settings_0": return R.layout.fragment_robot_settings;
            case "layout/fragment_rule_0": return R.layout.fragment_rule;
            default: return 0;
        }
    }

    /**
     * The bindings here take their view model through their setters, not through BR variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

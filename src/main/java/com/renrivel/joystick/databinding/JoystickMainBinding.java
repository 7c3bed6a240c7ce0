/*
 * Fills the DrawerLayout root and six of MainActivityBinding's view fields, and leaves every other
 * field null. The public constructor collects the tagged views with mapBindings, and the private
 * one casts them into the super call. A view model can be stored through setVariable or
 * setViewModel, but no expression reads it, so a binding pass has no work.
 */
package com.renrivel.joystick.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.renrivel.foundation.view.UnDragSeekBar;
import com.renrivel.foundation.view.recordview.RecordButton;
import com.renrivel.joystick.BindingVariables;
import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.main.CruiseView;
import com.renrivel.joystick.screens.main.DirectionalView;
import com.renrivel.joystick.screens.main.JoystickView;
import com.renrivel.joystick.screens.main.MainViewModel;
import com.renrivel.joystick.screens.main.RobotMapView;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Binding of joystick_fragment_main: the drawer root and the main screen's own views. The screen
 * observes the view model itself, so no expression is bound here.
 */
public class JoystickMainBinding extends MainActivityBinding {
    /**
     * Maps each view id to its index in the bindings array; index 0 is not listed because the
     * super call reads it as the DrawerLayout root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.record_button, 1);
        sViewsWithIds.put(R.id.cruise_view, 2);
        sViewsWithIds.put(R.id.directional_view, 3);
        sViewsWithIds.put(R.id.robot_map_view, 4);
        sViewsWithIds.put(R.id.joystick_view, 5);
        sViewsWithIds.put(R.id.video_view, 6);
    }

    public JoystickMainBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, the root plus the six ids above; the null means the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private JoystickMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must sit at the parent constructor's parameter for that view, and the nulls
        // fill the fields this layout lacks. Adding a view needs a new sViewsWithIds entry, a
        // larger array size and its cast placed here. The leading 0 is the count of observed local
        // fields.
        super(bindingComponent, root, 0, null, null, null, null, null, (RecordButton) bindings[1], null, null,
                null, (CruiseView) bindings[2], (DirectionalView) bindings[3], (DrawerLayout) bindings[0],
                null, null, null, null, null, null, (RobotMapView) bindings[4], null, null, null, null, null,
                null, null, null, (JoystickView) bindings[5], null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, (IjkVideoView) bindings[6], null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id gives false, which tells data binding that this layout has no such
        // variable.
        if (variableId != BindingVariables.viewModel) {
            return false;
        }
        setViewModel((MainViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Because no dirty flags exist, invalidateAll does nothing and no binding is ever pending.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

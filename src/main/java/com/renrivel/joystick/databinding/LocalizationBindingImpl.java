/*
 * Data-binding implementation that keeps the RobotMapView showing the view model's pose LiveData.
 * One dirty-flag word records what changed: bit 1 a new pose value, bit 2 a new view model, bit 4
 * a full invalidation. A LiveData change or a new view model requests a rebind. executeBindings
 * then re-registers the observer on the current LiveData and passes its value to
 * ScreenBindings.bindRobotMap. Flag access is synchronized because changes can arrive while a
 * binding pass runs.
 */
package com.renrivel.joystick.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resource.Resource;

import com.renrivel.joystick.BindingVariables;
import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.map.RobotMap;
import com.renrivel.joystick.screens.bindings.ScreenBindings;
import com.renrivel.joystick.screens.localization.LocalizationViewModel;
import com.renrivel.joystick.screens.main.RobotMapView;

public class LocalizationBindingImpl extends LocalizationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array: toolbar 2, contentLayout 3, switchView
     * 4, seekBar 5. Slot 0 is the root LinearLayout and slot 1 the RobotMapView, both located
     * through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces that with 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(JoystickIdRes.toolbar, 2);
        sViewsWithIds.put(JoystickIdRes.contentLayout, 3);
        sViewsWithIds.put(JoystickIdRes.switchView, 4);
        sViewsWithIds.put(JoystickIdRes.seekBar, 5);
    }

    public LocalizationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only the catch-all field id sets bit 1. Any other property id is reported as not handled.
     */
    private boolean onViewModelPoseLiveData(LiveData<Resource<RobotMap>> liveData, int fieldId) {
        if (fieldId != BindingVariables._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the viewModel variable id, and any other id returns false. An object of the
        // wrong type fails the cast with a ClassCastException.
        if (variableId != com.renrivel.joystick.BindingVariables.viewModel) {
            return false;
        }
        setViewModel((com.renrivel.joystick.screens.localization.LocalizationViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(LocalizationViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of the viewModel property, then schedules a rebind instead of binding
        // immediately.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. This loses nothing, because executeBindings treats bits 1,
            // 2 and 4 alike.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot: the pose LiveData registered in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelPoseLiveData((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Resource<RobotMap>> poseLiveData;
        Resource<RobotMap> value;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock. A change that arrives mid-pass therefore
            // sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        LocalizationViewModel viewModel2 = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            if (viewModel2 != null) {
                poseLiveData = viewModel2.getPoseLiveData();
            } else {
                poseLiveData = null;
            }
            // Moves the slot 0 observer to the current LiveData and drops any earlier one. With no
            // view model, the slot is cleared and the map receives null.
            updateLiveDataRegistration(0, poseLiveData);
            if (poseLiveData != null) {
                value = poseLiveData.getValue();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if ((dirtyFlags & 7) != 0) {
            ScreenBindings.bindRobotMap(this.robotMapView, value);
        }
    }

    private LocalizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers fixed by sViewsWithIds and on the 6 slots requested
        // from mapBindings. localFieldCount 1 reserves the single LiveData slot.
        super(bindingComponent, root, 1, (RobotMapView) bindings[1], (RelativeLayout) bindings[3], (SeekBar) bindings[5], (Switch) bindings[4], (Toolbar) bindings[2]);
        // Clearing the tags of views found through tags keeps later lookups from matching them
        // again.
        this.robotMapView.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Sets bit 4 so the first pass binds the map even before any view model arrives.
        invalidateAll();
    }
}

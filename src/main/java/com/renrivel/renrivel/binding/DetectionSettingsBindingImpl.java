/*
 * Binds the detection switch to a CameraSettingsViewModel in both directions.
 * getDetectionEnabled() sets the switch's checked state, and a user toggle calls
 * setDetectionEnabled. mDirtyFlags uses bit 0x1 for that LiveData and 0x4 for invalidateAll, and
 * executeBindings acts on the bits and clears them. The view model arrives only through
 * setVariable, which invalidates the whole binding.
 */
package com.renrivel.renrivel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;
import com.renrivel.renrivel.ui.listener.CheckedChangeForwarder;

public class DetectionSettingsBindingImpl extends DetectionSettingsBinding implements CheckedChangeForwarder.CheckedChangeHandler {

    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 to 12. Slots 0 and 1 hold swipeRefresh and switchDetection, the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    private final CompoundButton.OnCheckedChangeListener mCallback1;

    // dirty flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.layout_switch_detection, 3);
        sViewsWithIds.put(R.id.tv_switch, 4);
        sViewsWithIds.put(R.id.layout_sensitivity, 5);
        sViewsWithIds.put(R.id.tv_sensitivity, 6);
        sViewsWithIds.put(R.id.seekbar_sensitivity, 7);
        sViewsWithIds.put(R.id.tv_sensitivity_value, 8);
        sViewsWithIds.put(R.id.iv_sensitivity_warning, 9);
        sViewsWithIds.put(R.id.tv_sensitivity_warning, 10);
        sViewsWithIds.put(R.id.layout_rule_group, 11);
        sViewsWithIds.put(R.id.layout_new_rule, 12);
    }

    public DetectionSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the two bound views plus eleven id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DetectionSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single LiveData slot, the detection flag registered in executeBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (SwipeRefreshLayout) bindings[0]
                , (ScrollView) bindings[2]
                , (AppCompatSeekBar) bindings[7]
                , (SwitchMaterial) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
        );
        this.swipeRefresh.setTag(null);
        this.switchDetection.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CheckedChangeForwarder(this, 1);
        // Sets 0x4 and requests the first pass, which attaches mCallback1 and reads the detection
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only LiveData slot; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDetectionEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDetectionEnabled(LiveData<Boolean> ViewModelDetectionEnabled, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onChecked(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // viewModel
        CameraSettingsViewModel viewModel = this.viewModel;

        // viewModel.setDetectionEnabled
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setDetectionEnabled(isChecked);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and zeroes the flags under the lock so that changes during the pass trigger
        // another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDetectionEnabledViewModelDetectionEnabledGetValueBoolean = false;

        CameraSettingsViewModel viewModel = this.viewModel;
        // Any dirty bit re-reads the detection flag and re-registers slot 0 against the current
        // view model's LiveData.
        if ((0x7L & dirtyFlags) != 0) {
            // viewModel.getDetectionEnabled()
            LiveData<Boolean> viewModelDetectionEnabled = null;
            // viewModel.getDetectionEnabled().getValue()
            Boolean viewModelDetectionEnabledViewModelDetectionEnabledGetValueBoolean1 = null;

            if (viewModel != null) {
                viewModelDetectionEnabled = viewModel.getDetectionEnabled();
            }

            updateLiveDataRegistration(0, viewModelDetectionEnabled);


            // A null LiveData or null value becomes false through safeUnbox, so the switch shows
            // unchecked.
            if (viewModelDetectionEnabled != null) {
                viewModelDetectionEnabledViewModelDetectionEnabledGetValueBoolean1 = viewModelDetectionEnabled.getValue();
            }

            // viewModel.getDetectionEnabled().getValue().booleanValue()
            viewModelDetectionEnabledViewModelDetectionEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelDetectionEnabledViewModelDetectionEnabledGetValueBoolean1);
        }
        // Uses the same mask as the read above, so the switch is updated on every pass that has
        // any bit set.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchDetection, viewModelDetectionEnabledViewModelDetectionEnabledGetValueBoolean);
        }
        // The listener is attached only on invalidateAll; it looks up this.viewModel each time it
        // fires.
        if ((dirtyFlags & 0x00000004L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchDetection, mCallback1, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's binding id.
        if (variableId == 3) {
            this.viewModel = (CameraSettingsViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}

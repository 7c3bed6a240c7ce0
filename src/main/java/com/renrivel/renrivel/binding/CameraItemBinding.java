/*
 * Binds one camera list item to RobotCamerasViewModel. The view model's map state LiveData is
 * observed in local field slot 0. On each change, and on each full refresh, its current value goes
 * to RobotCameraViewBinder.bindRobotMap for the item's camera view. Dirty bits record what needs
 * rebinding. executeBindings takes and clears them under the lock, registers the LiveData again
 * and binds, and hasPendingBindings reports whether any bit is still set.
 */
package com.renrivel.renrivel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renrivel.joystick.map.RobotMap;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.robot.cameras.RobotCameraView;
import com.renrivel.renrivel.page.robot.cameras.RobotCameraViewBinder;
import com.renrivel.renrivel.page.robot.cameras.RobotCamerasViewModel;

import app.util.ResourceEvent;

public class CameraItemBinding extends RobotCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    /**
     * Starts with every bit set, so the item counts as pending from creation. Bit 1 marks a map
     * state change and bit 4 a full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions, keyed by id to their slot in the array that
        // mapBindings returns. Slots 0 and 1 hold the root and the camera view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_edit, 2);
        sViewsWithIds.put(R.id.tv_camera_name, 3);
        sViewsWithIds.put(R.id.tv_edit_camera, 4);
        sViewsWithIds.put(R.id.tv_delete_camera, 5);
    }

    public CameraItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 is the size of the view array, slots 0 to 5.
        this(bindingComponent, view, mapBindings
                (bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 4, which the mask 7 in executeBindings includes, so
            // the whole item is bound again.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0, the id a LiveData value change reports, marks the item dirty and returns
     * true. Any other id is ignored.
     */
    private boolean onChangeCameraData(LiveData<ResourceEvent<RobotMap>> data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCameraData((LiveData<ResourceEvent<RobotMap>>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during binding sets bits again for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RobotCamerasViewModel viewModel = this.viewModel;
        ResourceEvent<RobotMap> mapState = null;

        if ((dirtyFlags & 7) != 0) {
            // read viewModel.getMapState()
            LiveData<ResourceEvent<RobotMap>> getMapState = null;
            if (viewModel != null) {
                getMapState = viewModel.getMapState();
            }
            // Keeps slot 0 observing the current view model's map state, so later changes reach
            // onChangeCameraData through onFieldChange.
            updateLiveDataRegistration(0, getMapState);

            if (getMapState != null) {
                // read viewModel.getMapState().getValue()
                mapState = getMapState.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 7) != 0) {
            // Called even when mapState is null, which happens when there is no view model, no
            // LiveData or no value yet.
            RobotCameraViewBinder.bindRobotMap(this.cameraView, mapState);
        }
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

    private CameraItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // One local field slot, used for the map state LiveData.
        super(bindingComponent, view, 1
                , (RobotCameraView) objects[1]
                , (LinearLayout) objects[2]
                , (TextView) objects[3]
                , (TextView) objects[5]
                , (TextView) objects[4]
        );
        // Clears the binding tags on the two bound views and records this binding on the root.
        // invalidateAll then schedules the first pass.
        this.cameraView.setTag(null);
        this.root = (LinearLayout) objects[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's binding id.
        if (variableId == 3) {
            // The view model is stored directly and a full refresh is requested. Any other
            // variable id is refused with false.
            this.viewModel = (RobotCamerasViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}

/*
 * Concrete binding that pushes the view model's map result into the RobotMapView. Setting the view
 * model, a change in its LiveData, and invalidateAll each set a bit in mDirtyFlags (2, 1 and 4
 * respectively) and request a rebind. executeBindings then takes and clears the flags under a
 * lock, re-registers the observer on the model's LiveData in local field slot 0, reads its current
 * value and hands it to ScreenBindings.bindRobotMap.
 */
package com.renrivel.joystick.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resource.Resource;

import com.renrivel.joystick.BindingVariables;
import com.renrivel.joystick.R;
import com.renrivel.joystick.map.RobotMap;
import com.renrivel.joystick.screens.bindings.ScreenBindings;
import com.renrivel.joystick.screens.map.mapedit.MapEditViewModel;

public class MapEditBindingImpl extends MapEditBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to their slots in the array that mapBindings fills; slots 0 and 1 are not
    // listed because they hold the root container and the robot map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.panel_layout, 3);
    sViewsWithIds.put(R.id.seek_bar, 4);
    sViewsWithIds.put(R.id.input_layout, 5);
    sViewsWithIds.put(R.id.input_text, 6);
  }
  // views
  @NonNull
  private final LinearLayout container;
  // dirty flags
  private long mDirtyFlags = -1L;

  public MapEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 7-element array, one slot per view, indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MapEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1, a single observable slot used for the map result LiveData.
    super(bindingComponent, root, 1
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.renrivel.joystick.screens.main.RobotMapView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.SeekBar) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.robotMap.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // Sets bit 4 so the first executeBindings binds the map even before any view model is set.
    invalidateAll();
  }

  private boolean onChangeViewModelData(LiveData<Resource<RobotMap>> ViewModelData, int fieldId) {
    // Only a whole-object change of the observed LiveData marks bit 1; any other field id returns
    // false, so the base class requests no rebind.
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != com.renrivel.joystick.BindingVariables.viewModel) {
      return false;
    }
    setViewModel((com.renrivel.joystick.screens.map.mapedit.MapEditViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable MapEditViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because bit 4 alone already passes the & 7 test in
      // executeBindings.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelData((LiveData<Resource<RobotMap>>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a change that arrives during binding
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MapEditViewModel ViewModel = viewModel;
    Resource<RobotMap> ViewModelDataGet = null;
    LiveData<Resource<RobotMap>> ViewModelData = null;

    if ((dirtyFlags & 7L) != 0) {
        if (ViewModel != null) {
          // read ViewModel.getMapResultLiveData()
          ViewModelData = ViewModel.getMapResultLiveData();
        }
        // Runs even when the view model is null, so an observer left on an earlier LiveData in
        // slot 0 is dropped rather than left attached.
        updateLiveDataRegistration(0, ViewModelData);

        if (ViewModelData != null) {
          // read ViewModel.getMapResultLiveData().getValue()
          ViewModelDataGet = ViewModelData.getValue();
        }
    }
    // batch finished
    if ((dirtyFlags & 7L) != 0) {
      // Any of bits 1, 2 or 4 rebinds the map; with no view model or no value yet, a null resource
      // is passed.
      ScreenBindings.bindRobotMap(this.robotMap, ViewModelDataGet);
    }
  }
}

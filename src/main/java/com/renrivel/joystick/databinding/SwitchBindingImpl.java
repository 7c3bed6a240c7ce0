/*
 * Concrete binding that drives one Switch from two LiveData sources: its checked state comes from
 * checkedLiveData, and it is enabled only when the status event carries close code 2. Each source
 * has its own observer slot (0 for status, 1 for checked) and its own dirty bit (1 for status, 2
 * for checked), with 4 marking a full invalidation. Setters and LiveData changes set bits and
 * request a rebind, and executeBindings recomputes only the properties whose bits are set.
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

import app.result.Event2;

import com.renrivel.joystick.BindingVariables;
import com.renrivel.websocket.entity.WsCloseStatus;

public class SwitchBindingImpl extends SwitchBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No views are looked up by id; slots 0 and 1 hold the root container and the switch.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout container;
  // dirty flags
  private long mDirtyFlags = -1L;

  public SwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, one per observed LiveData.
    super(bindingComponent, root, 2
        , (android.widget.Switch) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.switchView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeStatusLiveData(LiveData<Event2<WsCloseStatus>> StatusLiveData, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCheckedLiveData(LiveData<Boolean> CheckedLiveData, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // An unknown id returns false so the caller can tell that the variable does not belong to this
    // layout.
    if (variableId == BindingVariables.statusLiveData) {
      setStatusLiveData((LiveData<Event2<WsCloseStatus>>) variable);
    } else if (variableId == BindingVariables.checkedLiveData) {
      setCheckedLiveData((LiveData<Boolean>) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setStatusLiveData(@Nullable LiveData<Event2<WsCloseStatus>> StatusLiveData) {
    // Registering before storing moves the observer in slot 0 onto the new LiveData, or removes it
    // when the argument is null.
    updateLiveDataRegistration(0, StatusLiveData);
    this.statusLiveData = StatusLiveData;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingVariables.statusLiveData);
    requestRebind();
  }

  @Override
  public void setCheckedLiveData(@Nullable LiveData<Boolean> CheckedLiveData) {
    updateLiveDataRegistration(1, CheckedLiveData);
    this.checkedLiveData = CheckedLiveData;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingVariables.checkedLiveData);
    requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 4 passes both the & 5 and & 6 masks, so both the enabled and the checked states are
      // recomputed.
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
        return onChangeStatusLiveData((LiveData<Event2<WsCloseStatus>>) object, fieldId);
      case 1 :
        return onChangeCheckedLiveData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Event2<WsCloseStatus>> StatusLiveData = statusLiveData;
    boolean switchViewCheckedBoolean = false;
    WsCloseStatus statusLiveDataValueErrorValue = null;
    Boolean checkedLiveDataValue = null;
    int statusLiveDataValueErrorValueConnected = 0;
    boolean switchViewEnabledStatusLiveDataValueErrorValueConnected2 = false;
    LiveData<Boolean> CheckedLiveData = checkedLiveData;
    Event2<WsCloseStatus> statusLiveDataValue = null;

    // Mask 5 is status bit 1 plus invalidate bit 4. For example, a status change alone gives flags
    // 1: 1 & 5 is non-zero while 1 & 6 is zero, so the checked state is left untouched.
    if ((dirtyFlags & 5L) != 0) {



        if (StatusLiveData != null) {
          // read statusLiveData.getValue()
          statusLiveDataValue = StatusLiveData.getValue();
        }


        if (statusLiveDataValue != null) {
          // read statusLiveData.getValue().getValue()
          statusLiveDataValueErrorValue = statusLiveDataValue.peekContent();
        }


        // A missing LiveData, event or status leaves the code at 0, which disables the switch;
        // only a code of exactly 2 enables it.
        if (statusLiveDataValueErrorValue != null) {
          // read statusLiveData.getValue().getValue().getState()
          statusLiveDataValueErrorValueConnected = statusLiveDataValueErrorValue.getCode();
        }


        // read statusLiveData.getValue().getValue().getState() == 2
        switchViewEnabledStatusLiveDataValueErrorValueConnected2 = (statusLiveDataValueErrorValueConnected) == (2);
    }
    // Mask 6 is checked bit 2 plus invalidate bit 4.
    if ((dirtyFlags & 6L) != 0) {



        // A null LiveData or null value goes through safeUnbox as false, leaving the switch
        // unchecked.
        if (CheckedLiveData != null) {
          // read checkedLiveData.getValue()
          checkedLiveDataValue = CheckedLiveData.getValue();
        }


        // read safeUnbox(checkedLiveData.getValue())
        switchViewCheckedBoolean = ViewDataBinding.safeUnbox(checkedLiveDataValue);
    }
    // batch finished
    if ((dirtyFlags & 6L) != 0) {
      // The adapter skips setChecked when the switch already has that state, so no redundant
      // change callback fires.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, switchViewCheckedBoolean);
    }
    if ((dirtyFlags & 5L) != 0) {
      this.switchView.setEnabled(switchViewEnabledStatusLiveDataValueErrorValueConnected2);
    }
  }
}

/*
 * Abstract data-binding base for a layout with one Switch, holding the two LiveData sources a
 * subclass binds: a close-status event that decides whether the switch is enabled, and a Boolean
 * for its checked state.
 */
package com.renrivel.joystick.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.result.Event2;

import com.renrivel.websocket.entity.WsCloseStatus;

public abstract class SwitchBinding extends ViewDataBinding {

  @NonNull public final Switch switchView;

  protected LiveData<Event2<WsCloseStatus>> statusLiveData;
  protected LiveData<Boolean> checkedLiveData;

  protected SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
  }

  public abstract void setStatusLiveData(@Nullable LiveData<Event2<WsCloseStatus>> statusLiveData);


  public abstract void setCheckedLiveData(@Nullable LiveData<Boolean> checkedLiveData);

}

/*
 * Abstract data-binding base for the map edit layout. It holds the RobotMapView and the
 * MapEditViewModel that a subclass binds, and it leaves setViewModel to that subclass, which
 * stores the model and schedules a rebind.
 */
package com.renrivel.joystick.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrivel.joystick.screens.main.RobotMapView;
import com.renrivel.joystick.screens.map.mapedit.MapEditViewModel;

public abstract class MapEditBinding extends ViewDataBinding {

  /**
   * The constructor keeps only this view as a field, even though it receives the layout's other
   * views too.
   */
  @NonNull public final RobotMapView robotMap;

  /**
   * Written only through setViewModel and may be null; the subclass then binds the map with a null
   * resource.
   */
  @Nullable protected MapEditViewModel viewModel;

  protected MapEditBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextInputEditText inputText,
      RobotMapView robotMap,
      LinearLayout panelLayout,
      SeekBar seekBar,
      TextInputLayout inputLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.robotMap = robotMap;
  }

  public abstract void setViewModel(@Nullable MapEditViewModel viewModel);

}

/*
 * Hides a bottom view in a CoordinatorLayout while content scrolls down and shows it again on
 * upward scrolling, judged only by the consumed vertical distance; zero, horizontal and unconsumed
 * scroll change nothing.
 */
package com.renrivel.joystick.screens.routineedit;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public class HideBottomViewBehavior<V extends View> extends HideBottomViewOnScrollBehavior<V> {
  @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
      int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
    if (dyConsumed > 0) {
      slideDown(child);
    } else if (dyConsumed < 0) {
      slideUp(child);
    }
  }
}

/*
 * Static helpers that slide a view in from, or out to, just below its resting position over 200 ms
 * while fading it, plus an arrow rotation. hideWithAnimation leaves the view GONE once its
 * animation ends, and resetHidden puts it into that same hidden state at once.
 */
package com.renrivel.joystick.screens.routineedit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimations {

  /**
   * The start offset is the current height, so a view not yet laid out (height 0) only fades in,
   * without sliding.
   */
  public static void showWithAnimation(View view) {
    view.setVisibility(View.VISIBLE);
    view.setAlpha(0f);

    // set the Y property to view height (used in this case, to be out of the
    // screen), so we can translate to its default Y value
    view.setTranslationY(view.getHeight());

    view.animate()
        .setDuration(200)
        .translationY(0)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
          }
        })
        .alpha(1f)
        .start();
  }

  /**
   * The view is forced visible first so the slide can be seen; it becomes GONE only in
   * onAnimationEnd.
   */
  public static void hideWithAnimation(View v) {
    v.setVisibility(View.VISIBLE);
    v.setAlpha(1f);
    v.setTranslationY(0);

    v.animate()
        .setDuration(200)
        .translationY(v.getHeight())
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            v.setVisibility(View.GONE);
            super.onAnimationEnd(animation);
          }
        })
        .alpha(0f)
        .start();
  }

  public static void resetHidden(View v) {
    v.setVisibility(View.GONE);
    v.setTranslationY(v.getHeight());
    v.setAlpha(0f);
  }

  /**
   * Rotates to 135 degrees when rotated is true and back to 0 otherwise, and returns the flag
   * unchanged.
   */
  public static boolean rotateArrow(View arrow, boolean rotated) {
    arrow.animate()
        .setDuration(200)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
          }
        }).rotation(rotated ? 135f : 0f);
    return rotated;
  }
}

/*
 * Lays out RecyclerView items exactly as LinearLayoutManager does, passing every constructor
 * argument straight to it.
 */
package com.renrivel.renrivel.page.main.events;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
   public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   public CustomLinearLayoutManager(Context context) {
      super(context);
   }

   /**
    * With false, RecyclerView skips the predictive pre-layout pass, so item changes animate
    * without predicted appear and disappear positions.
    */
   @Override
   public boolean supportsPredictiveItemAnimations() {
      return false;
   }
}

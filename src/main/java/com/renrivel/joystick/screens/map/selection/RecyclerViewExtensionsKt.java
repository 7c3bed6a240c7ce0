/*
 * Static helpers for views. They read a dimension in pixels, find the adapter position under a
 * touch event, and check whether an adapter has no items.
 */
package com.renrivel.joystick.screens.map.selection;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewExtensionsKt {

    public static final int getPixelSize(Context context, int id) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimensionPixelSize(id);
    }

    public static final int findChildPosition(RecyclerView recyclerView, MotionEvent event) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(event, "e");

        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child == null) {
            // Returns -1 when the touch falls on no child, for example in padding or empty space
            // below the last item.
            return -1;
        }
        // This can also be -1 (RecyclerView.NO_POSITION) if the child has no adapter position yet,
        // so callers should check for -1 in both cases.
        return recyclerView.getChildAdapterPosition(child);
    }

    public static final boolean isAdapterEmpty(RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<this>");
        return adapter.getItemCount() == 0;
    }
}

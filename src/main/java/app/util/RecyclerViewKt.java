package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards clicks on attached child views to the given listener together with the child's position.
 */
public final class RecyclerViewKt {

    public static final void addOnItemClickListener(RecyclerView recyclerView, OnItemClickListener onClickListener) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Removes the click listener that onChildViewAttachedToWindow installs.
                view.setOnClickListener(null);
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Position is looked up at click time, so it follows the child's current place in
                // the list.
                view.setOnClickListener(v -> {
                    int child = recyclerView.getChildViewHolder(v).getAdapterPosition();
                    if (child == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onClickListener.onItemClick(child, v);
                });
            }
        });
    }
}

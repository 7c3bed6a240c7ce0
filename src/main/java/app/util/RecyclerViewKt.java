package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards clicks on attached child views to the given listener together with the child's position.
 */
public final class RecyclerViewKt {

    public static final void addOnItemClickListener(RecyclerView recyclerView, OnItemClickListener onClickListener) {
        recyclerView.j(new RecyclerView.r_2() {

            @Override
            public void a(View view) {
                // Removes the click listener that b installs.
                view.setOnClickListener(null);
            }

            @Override
            public void b(View view) {
                // Position is looked up at click time, so it follows the child's current place in
                // the list.
                view.setOnClickListener(v -> {
                    int child = recyclerView.h0(v).j();
                    onClickListener.onItemClick(child, v);
                });
            }
        });
    }
}

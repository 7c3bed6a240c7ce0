/*
 * Callback that receives the adapter position and the clicked child view, as
 * RecyclerViewKt.addOnItemClickListener delivers them.
 */
package app.util;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(int position, View view);
}

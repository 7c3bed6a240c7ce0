package app.core.base.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the RecyclerView adapters that show one list. A null entry stands for a row of another
 * kind (progress, header or button row), so it gets a view type other than itemViewType.
 */
public abstract class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final int itemViewType = 1;
    protected List<T> mList;

    public ListAdapter(List<T> list) {
        setList(list);
    }

    /**
     * Keeps the list the rows are read from; adapters that add rows of their own override it.
     */
    protected void setList(List<T> list) {
        mList = list;
    }

    /**
     * Shows a new list; adapters that diff the old list against the new one override it.
     */
    public void setItems(List<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position) == null ? itemViewType + 1 : itemViewType;
    }
}

package app.core.base.list;

/**
 * An item of a list the user picks from, with whether it is picked.
 */
public class SelectableItem<T> {

    private final T item;
    private boolean selected;

    public SelectableItem(T item) {
        this.item = item;
    }

    public final T getItem() {
        return item;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package app.view.base;

import android.content.Context;
import android.view.View;

/**
 * itemView must be set before findViewById, getContext or getString, or they throw
 * NullPointerException.
 */
public abstract class ViewHolder {

    private View itemView;

    /**
     * Result type is inferred by the caller. A mismatch fails with ClassCastException there.
     */
    protected <T extends View> T findViewById(int id) {
        return this.getItemView().findViewById(id);
    }

    protected Context getContext() {
        return this.getItemView().getContext();
    }

    public View getItemView() {
        return itemView;
    }

    protected String getString(int id) {
        return this.getContext().getString(id);
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}

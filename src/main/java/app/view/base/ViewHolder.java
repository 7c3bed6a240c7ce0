package app.view.base;

import android.content.Context;
import android.view.View;

/**
 * itemView must be set before findView, getContext2 or getString3, or they throw
 * NullPointerException.
 */
public abstract class ViewHolder {

    private View itemView;

    /**
     * Result type is inferred by the caller. A mismatch fails with ClassCastException there.
     */
    protected <T extends View> T findView(int id) {
        return this.getItemView().findViewById(id);
    }

    protected Context getContext2() {
        return this.getItemView().getContext();
    }

    public View getItemView() {
        return itemView;
    }

    protected String getString3(int id) {
        return this.getContext2().getString(id);
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}

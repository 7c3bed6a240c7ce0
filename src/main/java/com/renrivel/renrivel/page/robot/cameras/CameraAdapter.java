/*
 * Shows a list of selectable robot cameras in a RecyclerView, inflating one selectable camera row
 * per item and binding it through CameraViewHolder. The caller's click callback goes to every
 * holder, and each holder invokes it with the tapped item; the items live in the inherited
 * ListAdapter storage, read here as mList.
 */
package com.renrivel.renrivel.page.robot.cameras;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraAdapter extends ListAdapter<SelectableItem<Robot>> {
    /**
     * Every holder this adapter creates shares this callback, and it receives the whole
     * SelectableItem rather than just the robot.
     */
    private final Function1<? super SelectableItem<Robot>, Unit> onItemClick;

    public CameraAdapter(List<SelectableItem<Robot>> cameras,
            Function1<? super SelectableItem<Robot>, Unit> onItemClick) {
        super(cameras);
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so every holder created is a camera row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_item_camera_selectable, parent, false);
        return new CameraViewHolder(view, onItemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            SelectableItem<Robot> camera = mList.get(position);
            ((CameraViewHolder) holder).bind(camera);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).setProgressIndeterminate(true);
        }
    }
}

/*
 * Binds the robot list held by the ListAdapter base to rows inflated from recycle_item_camera. The
 * constructor hands the list to the base and keeps both callbacks. onCreateViewHolder gives those
 * callbacks to every CameraViewHolder it makes, and onBindViewHolder gives that holder the robot
 * at its position.
 */
package com.renrivel.renrivel.page.main.cameras;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.list.ListAdapter;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.Robot;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Camera rows of the Cameras tab and of a box's cameras; a tap on the row calls onClick, a tap on
 * the delete icon onDelete.
 */
public final class CameraAdapter extends ListAdapter<Robot> {

    private final Function1<? super Robot, Unit> onClick;
    private final Function1<? super Robot, Unit> onDelete;

    public CameraAdapter(List<Robot> cameras, Function1<? super Robot, Unit> onClick, Function1<? super Robot, Unit> onDelete) {
        super(cameras);
        this.onClick = onClick;
        this.onDelete = onDelete;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CameraViewHolder) holder).bind(mList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_camera, parent, false);
        return new CameraViewHolder(view, onClick, onDelete);
    }
}

/*
 * Shows a list of Robot entries as swipeable rows, each drawn by a CameraViewHolder that receives
 * the row-click and delete callbacks passed to the constructor. setItems replaces the backing list
 * and updates only the rows that changed. A shared ViewBinderHelper keeps each row's swipe state
 * tied to its robot id as views are recycled.
 */
package com.renrivel.renrivel.page.main.scanners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;
import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * CameraListAdapter extends ListAdapter to show cameras
 */
public final class CameraListAdapter extends ListAdapter<Robot> {

  private final ViewBinderHelper viewBinderHelper;
  private final Function1<Robot, Unit> onClick;
  private final Function1<Robot, Unit> onClickDelete;

  public CameraListAdapter(
          @NonNull List<Robot> cameras,
          @NonNull Function1<? super Robot, Unit> onClick,
          @NonNull Function1<? super Robot, Unit> onClickDelete
  ) {
    super(cameras);
    // The casts narrow callbacks that accept any supertype of Robot; such a callback still accepts
    // a Robot, so every call made here with a Robot is valid.
    this.onClick = (Function1<Robot, Unit>) onClick;
    this.onClickDelete = (Function1<Robot, Unit>) onClickDelete;
    this.viewBinderHelper = new ViewBinderHelper();
  }

  @Override
  public void setItems(@NonNull List<Robot> list) {
    // The diff must be computed against the old contents before mList is cleared; clearing first
    // would compare the new list with an empty one.
    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            new CameraDiffCallback(this.mList, list));
    this.mList.clear();
    this.mList.addAll(list);
    diffResult.dispatchUpdatesTo(this);
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports the same view type.
    return itemViewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CameraViewHolder) {
      final Robot camera = mList.get(position);
      // Keying by robot id makes an open or closed swipe panel follow the robot, not whichever
      // robot last used the recycled view.
      viewBinderHelper.bind((SwipeRevealLayout) ((CameraViewHolder) holder)
              .getContainerView()
              .findViewById(ResourceIds.swipe_layout),
              String.valueOf(
                      camera.getRobotId()));
      ((CameraViewHolder) holder).bind(camera);
    } else if (holder instanceof ProgressViewHolder) {
      ((ProgressViewHolder) holder).setProgressIndeterminate(true);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycle_item_scanner, parent, false);
    // Every created holder gets the same two callbacks; the robot they receive is fixed later by
    // bind.
    return new CameraViewHolder(view, this.onClick, this.onClickDelete);
  }
}

/*
 * Shows a list of Device robots in a RecyclerView, one swipeable row per device, and passes row
 * taps and delete taps to the two callbacks given at construction. setItems replaces the backing
 * list and animates only the changes that RobotsDiffCallback finds. A ViewBinderHelper keeps each
 * row's swipe position tied to its device id as rows are recycled.
 */
package com.renrivel.renrivel.page.main.robots;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.list.ListAdapter;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Device;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RobotsAdapter extends ListAdapter<Device> {

  @Override
  public void setItems(List<Device> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    List<Device> oldList = mList;
    Intrinsics.checkNotNullExpressionValue(oldList, "mList");
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RobotsDiffCallback(oldList, list));
    Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffCallback)");
    mList.clear();
    mList.addAll(list);
    diffResult.dispatchUpdatesTo(this);
  }

  /**
   * Records the open or closed swipe state of each row, keyed by device id.
   */
  private final ViewBinderHelper viewBinder;

  @Override
  public int getItemViewType(int position) {
    return this.itemViewType;
  }

  private final Function1<Device, Unit> onClick;

  private final Function1<Device, Unit> onClickDelete;

  public RobotsAdapter(List<Device> robots, Function1<? super Device, Unit> onClick, Function1<? super Device, Unit> onClickDelete) {
    super(robots);
    Intrinsics.checkNotNullParameter(robots, "robots");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    Intrinsics.checkNotNullParameter(onClickDelete, "onClickDelete");
    this.onClick = (Function1<Device, Unit>) onClick;
    this.onClickDelete = (Function1<Device, Unit>) onClickDelete;
    this.viewBinder = new ViewBinderHelper();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    if (holder instanceof RobotViewHolder) {
      Device robot = mList.get(position);
      RobotViewHolder robotHolder = (RobotViewHolder) holder;
      View containerView = robotHolder.getContainerView();
      // Binding with the device id lets a recycled row restore the swipe state of the device it
      // now shows, not that of the device it showed before.
      this.viewBinder.bind((SwipeRevealLayout) (containerView == null ? null : containerView.findViewById(ResourceIds.swipeRevealLayout)), robot.getDeviceId());
      Intrinsics.checkNotNullExpressionValue(robot, "robot");
      robotHolder.bind(robot);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_robot, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new RobotViewHolder(view, this.onClick, this.onClickDelete);
  }
}

/*
 * RecyclerView adapter that shows routes wrapped in SelectableItem. It inflates item_route_info
 * rows bound by RouteSelectViewHolder and forwards row clicks, with the item and its position, to
 * the callback given at construction. New lists replace the old contents through a DiffUtil pass,
 * so only changed rows are redrawn.
 */
package com.renrivel.joystick.screens.routineedit.routelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.route.Route;
import com.renrivel.joystick.screens.route.RouteDiffCallback;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteAdapter extends ListAdapter<SelectableItem<Route>> {
   private final Function2<SelectableItem<Route>, Integer, Unit> onItemClick;

   public RouteAdapter(List<SelectableItem<Route>> routes,
           Function2<? super SelectableItem<Route>, ? super Integer, Unit> onItemClick) {
      super(routes);
      this.onItemClick = (Function2<SelectableItem<Route>, Integer, Unit>) (Function2) onItemClick;
   }

   @Override
   public void setItems(List<SelectableItem<Route>> list) {
      // The diff runs before mList is cleared because oldList is the same object as mList.
      // Clearing first would compare the new list against an empty one, and every row would be
      // reported as inserted.
      List<SelectableItem<Route>> oldList = this.mList;
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RouteDiffCallback(oldList, list));
      this.mList.clear();
      this.mList.addAll(list);
      diffResult.dispatchUpdatesTo(this);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if(holder instanceof RouteSelectViewHolder) {
         ((RouteSelectViewHolder)holder).bindRoute(this.mList.get(position), position);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_info, parent, false);
      return new RouteSelectViewHolder(view, this.onItemClick);
   }
}

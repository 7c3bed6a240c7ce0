/*
 * Binds BoxSchema rows into swipe-reveal items for the boxes list. A ViewBinderHelper keyed on the
 * box id tracks whether each row's swipe is open or closed. The click and delete callbacks given
 * to the constructor are handed to each BoxViewHolder.
 */
package com.renrivel.renrivel.screens.box.boxes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.boxes.BoxSchema;

import app.core.base.list.ListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BoxesAdapter extends ListAdapter<BoxSchema> {
  private final boolean selectable;
  /**
   * There is one helper per adapter, so swipe states are not kept when the adapter is replaced.
   */
  private final ViewBinderHelper viewBinder;
  private final Function1<BoxSchema, Unit> onClick;
  private final Function1<BoxSchema, Unit> onDelete;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Holders of any other type are left unbound.
    if (holder instanceof BoxViewHolder) {
      BoxSchema box = (BoxSchema) mList.get(listPosition);
      View containerView = ((BoxViewHolder) holder).getContainerView();
      // Binding by id lets the helper restore a row's swipe state when a recycled holder shows
      // that box again.
      this.viewBinder.bind((SwipeRevealLayout) (containerView == null ? null : containerView.findViewById(ResourceIds.swipeRevealLayout)), String.valueOf(box.getId()));
      // The row is locked against swiping only when the adapter is not selectable.
      if (!this.selectable) {
        this.viewBinder.lockSwipe(String.valueOf(box.getId()));
      }

      ((BoxViewHolder) holder).bind(box);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because the RecyclerView adds the item view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_box, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new BoxViewHolder(view, this.onClick, this.onDelete);
  }

  public BoxesAdapter(List<BoxSchema> boxSchemas, Function1<? super BoxSchema, Unit> onClick, Function1<? super BoxSchema, Unit> onDelete, boolean selectable) {
    super(boxSchemas);
    Intrinsics.checkNotNullParameter(boxSchemas, "boxSchemas");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    Intrinsics.checkNotNullParameter(onDelete, "onDelete");
    // These casts narrow ? super BoxSchema to BoxSchema, which holds because the callbacks only
    // ever receive BoxSchema values.
    this.onClick = (Function1<BoxSchema, Unit>) onClick;
    this.onDelete = (Function1<BoxSchema, Unit>) onDelete;
    this.selectable = selectable;
    this.viewBinder = new ViewBinderHelper();
  }
}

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

import k.b0.b.l_2;
import k.b0.c.h_2;
import k.v;

/**
 * Box rows with a swipe-reveal layout, keyed by the box id.
 */
public final class BoxesAdapter extends ListAdapter<BoxSchema> {
  private final boolean selectable;
  private final ViewBinderHelper viewBinder;
  private final l_2<BoxSchema, v> onClick;
  private final l_2<BoxSchema, v> onDelete;

  @Override
  public void v(RecyclerView.e0 holder, int listPosition) {
    h_2.g(holder, "holder");
    // Holders of any other type are left unbound.
    if (holder instanceof BoxViewHolder) {
      BoxSchema box = (BoxSchema) mList.get(listPosition);
      View containerView = ((BoxViewHolder) holder).getContainerView();
      // String.valueOf turns a null id into "null", so all boxes without an id share one key.
      this.viewBinder.bind((SwipeRevealLayout) (containerView == null ? null : containerView.findViewById(ResourceIds.swipeRevealLayout)), String.valueOf(box.getId()));
      // The row is locked against swiping only when the adapter is not selectable.
      if (!this.selectable) {
        this.viewBinder.lockSwipe(String.valueOf(box.getId()));
      }

      ((BoxViewHolder) holder).bind(box);
    }

  }

  @Override
  public RecyclerView.e0 x(ViewGroup parent, int viewType) {
    h_2.g(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_box, parent, false);
    h_2.f(view, "view");
    // Every holder gets the same click and delete callbacks. The row's box reaches the holder
    // through bind(box).
    return new BoxViewHolder(view, this.onClick, this.onDelete);
  }

  public BoxesAdapter(List<BoxSchema> boxSchemas, l_2<? super BoxSchema, v> onClick, l_2<? super BoxSchema, v> onDelete, boolean selectable) {
    super(boxSchemas);
    h_2.g(boxSchemas, "boxSchemas");
    h_2.g(onClick, "onClick");
    h_2.g(onDelete, "onDelete");
    this.onClick = (l_2<BoxSchema, v>) onClick;
    this.onDelete = (l_2<BoxSchema, v>) onDelete;
    this.selectable = selectable;
    // Each adapter gets its own binder, so row keys are never shared between adapters.
    this.viewBinder = new ViewBinderHelper();
  }
}

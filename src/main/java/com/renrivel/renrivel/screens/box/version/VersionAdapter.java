/*
 * Adapts a list of agent entries to rows of the version screen. Each row is bound by a
 * VersionViewHolder. A throttled click on a row's upgrade view is passed, with its position and
 * entry, to whatever upgrade listener is set at click time.
 */
package com.renrivel.renrivel.screens.box.version;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.list.ListAdapter;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.utils.ClickThrottleKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class VersionAdapter extends ListAdapter<Agents> {

  /**
   * Optional; while it is null, upgrade taps are ignored. The getter narrows the wildcard type
   * with an unchecked cast.
   */
  private Function3<? super View, ? super Integer, ? super Agents, Unit> upgradeListener;

  public VersionAdapter(final List<Agents> agents) {
    super(agents);
  }

  @SuppressWarnings("unchecked")
  public final Function3<View, Integer, Agents, Unit> getUpgradeListener() {
    return (Function3<View, Integer, Agents, Unit>) upgradeListener;
  }

  public final void setUpgradeListener(
      final Function3<? super View, ? super Integer, ? super Agents, Unit> upgradeListener
  ) {
    this.upgradeListener = upgradeListener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Holders of any other type are left unbound.
    final var vh = holder instanceof VersionViewHolder ? (VersionViewHolder) holder : null;

    if (vh != null) {
      vh.bind(mList.get(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final var view =
        LayoutInflater.from(parent.getContext()).inflate(
            R.layout.recycle_item_version, parent, false);

    final var viewHolder = new VersionViewHolder(view);

    final var containerView = viewHolder.getContainerView();
    final View upgradeView =
        containerView == null ? null : containerView.findViewById(ResourceIds.tvUpgrade);

    ClickThrottleKt.throttleViewClick(
        upgradeView,
        () -> {
          // The listener is read at click time, so a listener set after rows were created still
          // receives taps.
          final var listener = getUpgradeListener();
          if (listener != null) {
            final int adapterPosition = viewHolder.getAdapterPosition();
            // The holder has no adapter position while its row is being removed or rebound.
            // Reading mList at -1 would fail, so the tap is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
              return Unit.INSTANCE;
            }
            final var holderView = viewHolder.getContainerView();
            listener.invoke(
                holderView == null ? null : holderView.findViewById(ResourceIds.tvUpgrade),
                adapterPosition,
                mList.get(adapterPosition));
          }
          return Unit.INSTANCE;
        });

    return viewHolder;
  }
}

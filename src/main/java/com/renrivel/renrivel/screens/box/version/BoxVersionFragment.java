/*
 * Shows the agents of a box as a list inside a swipe refresh layout. setupRecycler installs a
 * VersionAdapter once the view exists. showAgents later replaces its items, and upgrade taps go to
 * the presenter.
 */
package com.renrivel.renrivel.screens.box.version;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Box update UI layer
 */
public final class BoxVersionFragment extends BasePresenterFragment<BoxVersionPresenter>
    implements BoxVersionView {

  public static final Companion Companion = new Companion();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_box_version, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecycler();
  }

  private void setupRecycler() {
    var recyclerView = (RecyclerView) getView().findViewById(ResourceIds.recyclerView);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // The list starts empty; items arrive through showAgents.
    final var adapter = new VersionAdapter(new ArrayList<>());

    adapter.setUpgradeListener(
        (clickedView, position, agents) -> {
          final var presenter = getPresenter();
          if (presenter != null) {
            presenter.onUpgradeClicked();
          }
          return Unit.INSTANCE;
        });

    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showAgents(List<Agents> agents) {
    // The adapter is looked up from the RecyclerView rather than kept in a field. If setupRecycler
    // has not installed a VersionAdapter, the items are dropped.
    final var view = this.getView().findViewById(ResourceIds.recyclerView);
    final var adapter = ((RecyclerView) view).getAdapter();
    final var agentAdapter = adapter instanceof VersionAdapter ? (VersionAdapter) adapter : null;

    if (agentAdapter != null) {
      agentAdapter.setItems(agents);
    }
  }

  /**
   * The same flag drives both enabled and refreshing, so the swipe gesture is only available while
   * loading is shown. The view must exist when this is called.
   */
  @Override
  public void showLoading(boolean refreshing) {
    ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(
        refreshing);
    ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(
        refreshing);
  }

  public static final class Companion {

    private Companion() {}

    public final BoxVersionFragment newInstance() {
      return new BoxVersionFragment();
    }
  }
}

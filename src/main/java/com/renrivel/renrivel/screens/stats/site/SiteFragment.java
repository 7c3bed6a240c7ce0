/*
 * Shows the site-selection list and forwards user actions to a SitePresenter, acting as the
 * SiteView that the presenter draws into. Row taps, swipe-to-refresh, the done button in the host
 * activity and the search menu each call the presenter only when one is attached. The presenter
 * sends back the site list, the selected count and the refresh state, and it ends the screen by
 * having the chosen site ids returned to the activity as its result. The adapter is created in
 * onViewCreated and detached in onDestroyView.
 */
package com.renrivel.renrivel.screens.stats.site;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SiteFragment extends BasePresenterFragment<SitePresenter> implements SiteView {
    /**
     * SiteActivity uses this factory to create the fragment.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
    private SiteAdapter adapter;

    // Gives classes outside the fragment hierarchy access to the presenter
    public static final SitePresenter presenterOf(SiteFragment fragment) {
        // Callers check the result for null before they use it.
        return fragment.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the search menu does not appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The selected-count label starts hidden; showSelectedCount sets its text but does not
        // make it visible.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) (this.getView().findViewById(ResourceIds.textSelectedCount))).setVisibility(View.GONE);
        // These setup steps run only once the view exists, because each one finds its views
        // through getView().
        this.setupRecycler();
        this.setupRefresh();
        this.setupFab();
    }

    private final void setupFab() {
        ImageButton btnAdd = null;
        Activity activity = this.getActivity();
        if (activity != null) {
            // The done button is part of the activity layout, not this fragment's, so it is found
            // through the activity and skipped while the fragment is detached.
            btnAdd = (FloatingActionButton) (activity.findViewById(R.id.fab_done));
        }

        if (btnAdd != null) {
            btnAdd.setOnClickListener(view -> onDoneClick(this, view));
        }

    }

    private static final void onDoneClick(SiteFragment fragment, View view) {
        SitePresenter presenter = (SitePresenter) fragment.getPresenter();
        if (presenter != null) {
            presenter.onDoneClicked();
        }
    }

    private final void setupRecycler() {
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked
        // rows.
        DividerItemDecoration decoration = new DividerItemDecoration(((RecyclerView) (this.getView().findViewById(ResourceIds.recyclerView))).getContext(), 1);
        ((RecyclerView) (this.getView().findViewById(ResourceIds.recyclerView))).addItemDecoration(decoration);

        // Toggles a tapped row by reporting a selected site as deselected and an unselected one as
        // selected; the item itself is not changed here.
        final class ItemClickHandler extends Lambda implements Function1 {
            public final void invoke(SelectableItem<Site> siteSelectableItem) {
                if (siteSelectableItem.isSelected()) {
                    SitePresenter p = (SitePresenter) SiteFragment.this.getPresenter();
                    if (p != null) {
                        p.onSiteDeselected(siteSelectableItem);
                    }
                } else {
                    SitePresenter p = (SitePresenter) SiteFragment.this.getPresenter();
                    if (p != null) {
                        p.onSiteSelected(siteSelectableItem);
                    }
                }
            }

            @Override
            public Object invoke(Object object) {
                // Entry point called through Function1; it returns Unit because a Kotlin function
                // with no result gives Unit.
                invoke((SelectableItem<Site>) object);
                return Unit.INSTANCE;
            }

            ItemClickHandler() {
                super(1);
            }
        }

        // The list starts empty and is filled when the presenter calls showSites.
        adapter = new SiteAdapter(new ArrayList(), (Function1) (new ItemClickHandler()));
        ((RecyclerView) (this.getView().findViewById(ResourceIds.recyclerView))).setAdapter(adapter);
    }

    /**
     * Shows the spinner at once, before any data arrives, and makes a pull gesture ask the
     * presenter to refresh.
     */
    private final void setupRefresh() {
        ((SwipeRefreshLayout) (getView().findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(true);
        ((SwipeRefreshLayout) (getView().findViewById(ResourceIds.swipeRefreshLayout))).setEnabled(true);
        ((SwipeRefreshLayout) (getView().findViewById(ResourceIds.swipeRefreshLayout))).setOnRefreshListener(() -> onSwipeRefresh(this));
    }

    private static final void onSwipeRefresh(SiteFragment fragment) {
        SitePresenter p = (SitePresenter) fragment.getPresenter();
        if (p != null) {
            p.onRefresh(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list_search, menu);
        // Only the search action of the shared menu is shown on this screen.
        menu.findItem(R.id.select_all).setVisible(false);
        menu.findItem(R.id.reset).setVisible(false);
        final MenuItem searchItem = menu.findItem(R.id.search);
        SearchView view = null;
        if (searchItem != null) {
            view = (SearchView) searchItem.getActionView();
        }

        if (view != null) {
            // The listener keeps the menu item so that submitting can collapse its action view.
            SearchListener listener = new SearchListener(view, searchItem, this);
            view.setOnQueryTextListener(listener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean handled = true;
        // Reset and select-all are handled here; any other item goes to the base class, and its
        // return value is passed back.
        switch (itemId) {
            case R.id.reset:
                SitePresenter presenter = (SitePresenter) this.getPresenter();
                if (presenter != null) {
                    presenter.reset();
                }
                break;
            case R.id.select_all:
                presenter = (SitePresenter) this.getPresenter();
                if (presenter != null) {
                    presenter.onSelectAllClicked();
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Posting to the refresh layout queues the change on the UI thread's message queue, so callers
     * on other threads can use it, and it runs after the work already queued.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        ((SwipeRefreshLayout) (getView().findViewById(ResourceIds.swipeRefreshLayout))).post(() -> applyRefreshing(this, refreshing));
    }

    private static final void applyRefreshing(SiteFragment fragment, boolean refreshing) {
        ((SwipeRefreshLayout) (fragment.getView().findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(refreshing);
    }

    @Override
    public void showSelectedCount(int count) {
        TextView countView = (TextView) (this.getView().findViewById(ResourceIds.textSelectedCount));
        String text = null;
        Activity activity = this.getActivity();

        Resources resources;
        if (activity != null && (resources = activity.getResources()) != null) {
            // getQuantityString picks the plural form that fits count and inserts the number; in
            // English, 1 takes the "one" form and 3 the "other" form.
            text = resources.getQuantityString(R.plurals.n_selected_items, count, Integer.valueOf(count));
        }

        // When there is no activity, text stays null.
        countView.setText((CharSequence) text);
    }

    @Override
    public void showSites(List<SelectableItem<Site>> sites) {
        // The adapter is null until onViewCreated, so sites sent before then are dropped.
        if (adapter != null) {
            adapter.setItems(sites);
        }

    }

    @Override
    public void finishWithResult(ArrayList<Site> sites) {
        // Maps each chosen site to its id in list order; for example, sites with ids 4 and 9 give
        // [4, 9].
        ArrayList<Integer> ids = new ArrayList<>(sites.size());
        Iterator<Site> iterator = sites.iterator();

        while (iterator.hasNext()) {
            Site site = iterator.next();
            ids.add(site.getId());
        }

        ArrayList<Integer> result = new ArrayList<>(ids);
        Activity activity = this.getActivity();
        if (activity != null) {
            // -1 is Activity.RESULT_OK, and the ids go back under the same "KEY_SITE_IDS" key that
            // SiteActivity reads at start. The result is set before finish so that the caller
            // receives it.
            activity.setResult(-1, (new Intent()).putIntegerArrayListExtra("KEY_SITE_IDS", result));
        }

        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Unsets the adapter first, while the list is still reachable through getView().
     */
    @Override
    public void onDestroyView() {
        ((RecyclerView) (this.getView().findViewById(ResourceIds.recyclerView))).setAdapter(null);
        super.onDestroyView();
    }


    /**
     * Creates fresh fragments without arguments; SiteActivity calls it only when no fragment is
     * already attached.
     */
    public static final class Factory {
        private Factory() {
        }

        public final SiteFragment newInstance() {
            return new SiteFragment();
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

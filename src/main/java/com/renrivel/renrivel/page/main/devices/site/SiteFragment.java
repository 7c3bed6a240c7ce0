/*
 * Shows a selectable, searchable site list and relays user actions to a SitePresenter, which
 * answers through the SiteView methods. onViewCreated wires the RecyclerView, the pull-to-refresh
 * layout and the activity's done button. Each handler null-checks the presenter before calling it.
 * The presenter fills the list with showSites and updates the count and the spinner. It ends the
 * screen with finishWithSites, which returns the chosen site ids as the activity result.
 */
package com.renrivel.renrivel.page.main.devices.site;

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
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/*
Lists the sites for selection. User actions are forwarded to the SitePresenter,
which updates this view through the SiteView methods.
*/
public final class SiteFragment
    extends
    BasePresenterFragment<SitePresenter>
    implements SiteView {
    /**
     * Holds the create factory that SiteActivity uses to build a new fragment.
     */
    public static final Companion Companion = new Companion(null);

    private SiteAdapter siteAdapter;

    /**
     * Lets SiteSearchListener reach this fragment's presenter; callers null-check the result, as
     * the fragment's own handlers do.
     */
    public static final SitePresenter presenterOf(SiteFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) getView().findViewById(ResourceIds.selected_count)).setVisibility(View.GONE);
        // Each setup step finds its views through getView(), so all of them must run here, after
        // the view has been created.
        setupRecyclerView();
        setupRefresh();
        setupDoneButton();
    }

    private void setupRecyclerView() {
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between the rows
        // of a vertical list.
        final androidx.recyclerview.widget.DividerItemDecoration
                dividerItemDecoration =
                new androidx.recyclerview.widget.DividerItemDecoration(
                        ((RecyclerView) getView().findViewById(ResourceIds.recyclerView)).getContext(), 1);
        ((RecyclerView) getView().findViewById(ResourceIds.recyclerView)).addItemDecoration(dividerItemDecoration);

        Function1<SelectableItem<Site>, Unit> itemClick =
                new Function1<SelectableItem<Site>, Unit>() {
                    @Override
                    public Unit invoke(final SelectableItem<Site> item) {
                        Intrinsics.checkNotNullParameter(item, "it");
                        // A click toggles selection: a selected item goes to deselectSite and an
                        // unselected one to selectSite. The item's flag is not changed here; that
                        // is left to the presenter.
                        if (item.isSelected()) {
                            SitePresenter presenter = getPresenter();
                            if (presenter != null) {
                                presenter.deselectSite(item);
                            }
                        } else {
                            SitePresenter presenter = getPresenter();
                            if (presenter != null) {
                                presenter.selectSite(item);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                };

        // The adapter starts with an empty list, and showSites fills it once the presenter has
        // sites.
        this.siteAdapter = new SiteAdapter(new ArrayList<>(), itemClick);
        ((RecyclerView) getView().findViewById(ResourceIds.recyclerView)).setAdapter(this.siteAdapter);
    }

    /**
     * The spinner is switched on at once, before any data arrives, and stays on until
     * setRefreshing(false) is called.
     */
    private void setupRefresh() {
        ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(true);
        ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(true);
        ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout)).setOnRefreshListener(
            () -> {
                SitePresenter presenter = getPresenter();
                if (presenter != null) {
                    // A pull asks the presenter to reload with the refresh indicator shown.
                    presenter.refresh(true);
                }
            });
    }

    private void setupDoneButton() {
        // The done button is in the activity's base_activity_fab layout, not in this fragment's
        // view, so it is found through the activity. Without an activity or a button, no listener
        // is set.
        Activity context =
                getActivity();

        FloatingActionButton fabDone =
                context != null ? context.findViewById(R.id.fab_done) : null;

        if (fabDone != null) {
            fabDone.setOnClickListener(
                e -> {
                    SitePresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.confirmSelection();
                    }
                }
            );
        }
    }

    @Override
    public void onCreateOptionsMenu(
        Menu menu,
        MenuInflater inflater
    ) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_list_search, menu);
        // select_all and reset are hidden right after inflation, so the visible menu offers only
        // search.
        menu.findItem(R.id.select_all).setVisible(false);
        menu.findItem(R.id.reset).setVisible(false);
        MenuItem searchItem =
                menu.findItem(R.id.search);
        SearchView searchView =
                searchItem != null ? (SearchView) searchItem
                        .getActionView() : null;
        // The listener is attached only when the search item exists and its action view is a
        // SearchView.
        if (searchView != null)
            searchView.setOnQueryTextListener(
                    new SiteSearchListener(searchView,
                            searchItem,
                            this)
            );
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean invokeSuper;
        Intrinsics.checkNotNullParameter(item,
                "item");
        // Select-all and reset return true to mark the click as consumed; any other id goes to the
        // default handling.
        switch(item.getItemId()) {
            case R.id.select_all: {
                SitePresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.selectAll();
                }
                invokeSuper =
                        true;
                break;
            }
            case R.id.reset: {
                SitePresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.reset();
                }
                invokeSuper =
                        true;
                break;
            }
            default:
                invokeSuper =
                        super.onOptionsItemSelected(item);
        }
        return
                invokeSuper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,
                "inflater");
        // The view is not attached to container here; the FragmentManager adds it.
        return
                inflater.inflate(R.layout.fragment_category,
                        container,
                        false);
    }

    @Override
    public void showSelectedCount(final int selectedCount) {
        View view = getView();
        String text = null;
        // The view or the activity may be gone; in that case text stays null and the label is
        // cleared.
        TextView countView =
                (TextView) (view == null ? null : view.findViewById(ResourceIds.selected_count));
        Activity activity = getActivity();
        if (activity != null) {
            Resources resources = activity.getResources();
            if (resources != null) {
                // The count chooses the plural form and also fills the format argument, so counts
                // of 1 and 3 can produce different wording from n_selected_items.
                text = resources.getQuantityString(R.plurals.n_selected_items,
                        selectedCount,
                        selectedCount);
            }
        }
        countView.setText(text);
    }

    @Override
    public void finishWithSites(ArrayList<Site> sites) {

        // sites is a Collection, so the capacity is its size; the default of 10 applies only to
        // other iterables.
        ArrayList<Integer> siteIds =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sites, 10));

        for (final Site site : sites) {
            siteIds.add(site.getId());
        }

        // This is the same KEY_SITE_IDS key that SiteActivity reads, so the caller can pass the
        // result back in later.
        Intent data =
                new Intent()
                .putIntegerArrayListExtra("KEY_SITE_IDS",
                        siteIds);

        // Return the selected site ids to the calling activity
        Activity activity = getActivity();
        if (activity != null) {
            // The result is set before finish() so that it goes back with the closing activity.
            activity.setResult(Activity.RESULT_OK, data);
        }

        Activity activity1 = getActivity();
        if (activity1 != null) {
            activity1.finish();
        }
    }

    @Override
    public void showSites(final List<SelectableItem<Site>> sites) {
        // The adapter is null before setupRecyclerView has run, and sites sent that early are
        // dropped.
        SiteAdapter adapter = this.siteAdapter;
        if (adapter != null) {
            adapter.setItems(sites);
        }
    }

    /**
     * Posting defers the change to the view's UI-thread queue, after pending layout work. The
     * spinner state therefore still takes effect when this is called before the first layout.
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout))
                .post(
                new Runnable() {
                    public void run() {
                        ((SwipeRefreshLayout) getView().findViewById(ResourceIds.swipeRefreshLayout))
                                .setRefreshing(refreshing);
                    }
                }
        );
    }

    /**
     * Acts as a Kotlin companion object; the constructor that takes a marker only delegates to the
     * private one to build the single Companion instance above.
     */
    public static final class Companion {
        public SiteFragment create() {
            return new SiteFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

/*
 * Shows the selectable site list with search, pull-to-refresh, select-all, reset and a done
 * button, and passes every user action to a SitePresenter. The presenter drives the fragment back
 * through SiteView: showSites fills the adapter, showSelectedCount updates the count label,
 * setRefreshing toggles the spinner, and returnSelectedSites ends the screen with the chosen ids.
 * The adapter exists only after onViewCreated, so site lists that arrive earlier are dropped. A
 * missing presenter is tolerated, and the action is then skipped.
 */
package com.renrivel.renrivel.page.event.site;

import android.app.Activity;
import android.content.Context;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class SiteFragment extends BasePresenterFragment<SitePresenter> implements SiteView {
    /**
     * The companion mirrors a Kotlin companion object; callers build the fragment through
     * Companion.create().
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This stays null until setupRecyclerView runs in onViewCreated.
     */
    private SiteAdapter siteAdapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SiteFragment create() {
            return new SiteFragment();
        }
    }

    // Gives classes outside the fragment access to its presenter.
    public static final SitePresenter presenterOf(SiteFragment fragment) {
        return fragment.getPresenter();
    }

    /**
     * The done button belongs to the activity's layout, not to this fragment's view, so it is
     * looked up through the activity.
     */
    private final void setupDoneButton() {
        FloatingActionButton floatingActionButton;
        Activity activity = getActivity();
        // With no activity attached, the button is never found and no listener is set.
        if (activity == null) {
            floatingActionButton = null;
        } else {
            floatingActionButton = (FloatingActionButton) activity.findViewById(R.id.fab_done);
        }
        if (floatingActionButton != null) {
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SiteFragment.handleDoneClick(SiteFragment.this, view);
                }
            });
        }
    }

    private static final void handleDoneClick(SiteFragment siteFragment, View view) {
        Intrinsics.checkNotNullParameter(siteFragment, "this$0");
        SitePresenter presenter = siteFragment.getPresenter();
        if (presenter != null) {
            presenter.onDoneClicked();
        }
    }

    private final void setupRecyclerView() {
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView));
        // The item decoration is built with the list's own context.
        Context context = recyclerView.getContext();
        // A vertical divider draws a line between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.recyclerView))).addItemDecoration(dividerItemDecoration);

        // A click on a selected site and a click on an unselected one go to different presenter calls.
        final class SiteClickHandler extends Lambda implements Function1 {
            /**
             * The item's selected flag is passed to the presenter unchanged; neither this handler
             * nor the adapter toggles it.
             */
            public final void onSiteClicked(SelectableItem<Site> item) {
                Intrinsics.checkNotNullParameter(item, "it");
                if (item.isSelected()) {
                    SitePresenter presenter = SiteFragment.presenterOf(SiteFragment.this);
                    if (presenter != null) {
                        presenter.onSiteSelected(item);
                    }
                } else {
                    SitePresenter presenter = SiteFragment.presenterOf(SiteFragment.this);
                    if (presenter != null) {
                        presenter.onSiteUnselected(item);
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                onSiteClicked((SelectableItem<Site>) o);
                return Unit.INSTANCE;
            }

            SiteClickHandler() {
                // The 1 passed to Lambda is the function's arity, matching Function1's single
                // argument.
                super(1);
            }
        }
        // The adapter starts with an empty list and is filled by later showSites calls.
        this.siteAdapter = new SiteAdapter(new ArrayList(), new SiteClickHandler());
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ResourceIds.recyclerView))).setAdapter(this.siteAdapter);
    }

    private final void setupSwipeRefresh() {
        View view = getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(true);
        View view2 = getView();
        ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(ResourceIds.swipeRefreshLayout))).setEnabled(true);
        View view3 = getView();
        ((SwipeRefreshLayout) (view3 == null ? null : view3.findViewById(ResourceIds.swipeRefreshLayout))).setOnRefreshListener(() -> SiteFragment.handleRefresh(this));
    }

    private static final void handleRefresh(SiteFragment siteFragment) {
        Intrinsics.checkNotNullParameter(siteFragment, "this$0");
        SitePresenter presenter = siteFragment.getPresenter();
        if (presenter != null) {
            // A pull gesture always reports true, which tells the presenter the refresh came from
            // the user's swipe.
            presenter.onRefresh(true);
        }
    }

    private static final void applyRefreshing(SiteFragment siteFragment, boolean refreshing) {
        Intrinsics.checkNotNullParameter(siteFragment, "this$0");
        View view = siteFragment.getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(refreshing);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Reset and select-all are handled here and consume the event even without a presenter.
        // Any other item goes to the superclass.
        if (itemId != R.id.reset) {
            if (itemId == R.id.select_all) {
                SitePresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onSelectAllClicked();
                }
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
        SitePresenter presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.reset();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The list is set up first, so the adapter exists before any later showSites call.
        setupRecyclerView();
        setupSwipeRefresh();
        setupDoneButton();
    }

    @Override
    public void showSelectedCount(int count) {
        Resources resources;
        View view = getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(ResourceIds.selectedCountText));
        Activity activity = getActivity();
        String text = null;
        // getQuantityString picks the plural form for count and formats count into it, so 1 and 3
        // can yield different wordings. With no activity the text stays null and the label is
        // cleared.
        if (activity != null && (resources = activity.getResources()) != null) {
            text = resources.getQuantityString(R.plurals.n_selected_items, count, Integer.valueOf(count));
        }
        textView.setText(text);
    }

    @Override
    public void showSites(List<SelectableItem<Site>> sites) {
        Intrinsics.checkNotNullParameter(sites, "sites");
        ListAdapter<SelectableItem<Site>> listAdapter = this.siteAdapter;
        if (listAdapter != null) {
            listAdapter.setItems(sites);
        }
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        View view = getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.swipeRefreshLayout))).post(new Runnable() {
            @Override
            public final void run() {
                SiteFragment.applyRefreshing(SiteFragment.this, refreshing);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu below is not called and no search or menu actions
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_list_search, menu);
        MenuItem findItem = menu.findItem(R.id.search);
        // The search item or its action view may be missing, and then no query listener is
        // attached.
        SearchView searchView = (SearchView) (findItem == null ? null : findItem.getActionView());
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(searchView, findItem, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it, because the fragment manager adds it to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView))).setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void returnSelectedSites(ArrayList<Site> sites) {
        int size;
        Intrinsics.checkNotNullParameter(sites, "sites");
        // For any Collection this returns its exact size, and 10 is only the fallback for other
        // iterables, so the list gets its exact capacity.
        size = CollectionsKt.collectionSizeOrDefault(sites, 10);
        ArrayList siteIds = new ArrayList(size);
        Iterator<Site> iterator = sites.iterator();
        while (iterator.hasNext()) {
            siteIds.add(iterator.next().getId());
        }
        // Copying gives a typed ArrayList<Integer>, which putIntegerArrayListExtra requires.
        ArrayList<Integer> selectedIds = new ArrayList<>(siteIds);
        Activity activity = getActivity();
        if (activity != null) {
            // The key matches the one SiteActivity reads its input ids from.
            activity.setResult(Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", selectedIds));
        }
        Activity activity2 = getActivity();
        // The activity is finished only after the result is set, so the caller receives the ids.
        if (activity2 == null) {
            return;
        }
        activity2.finish();
    }
}

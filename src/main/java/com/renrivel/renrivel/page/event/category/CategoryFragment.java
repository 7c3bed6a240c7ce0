/*
 * Displays the category list as the CategoryView of a CategoryPresenter and turns user actions
 * into presenter calls. Item clicks, the done button, pull-to-refresh, the search box, and the
 * reset and select-all menu items each call one presenter method, guarded against a null
 * presenter. The presenter drives the screen back through showCategories, showSelectedCount and
 * setRefreshing. It ends the screen through finishWithCategories, which returns the chosen list as
 * the activity's result. A new adapter is created empty in onViewCreated, filled only by
 * showCategories, and detached in onDestroyView.
 */
package com.renrivel.renrivel.page.event.category;

import android.app.Activity;
import android.content.Intent;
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
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryFragment extends BasePresenterFragment<CategoryPresenter> implements CategoryView {
    /**
     * Null until setupRecyclerView runs. showCategories skips the update while it is null.
     */
    private CategoryAdapter<NameLabel> categoryAdapter;
    public static final Companion Companion = new Companion(null);

    // gives classes outside the fragment access to its presenter
    public static final CategoryPresenter presenterOf(CategoryFragment fragment) {
        // May return null; every caller in this package checks before using it.
        return fragment.getPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called, so the search, reset
        // and select-all items would not appear.
        this.setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_list_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The action view is null when the search item is missing or has no action view. In that
        // case no query listener is installed.
        SearchView searchView = (SearchView)(searchItem != null ? searchItem.getActionView() : null);
        if (searchView != null) {
            ((SearchView)searchView).setOnQueryTextListener((SearchView.OnQueryTextListener)(new SearchQueryListener(searchView, searchItem, this)));
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        boolean handled = true;
        // Reset is checked first, then select-all, and any other id goes to the base class. Both
        // handled branches return true even when the presenter is null.
        if (itemId != R.id.reset) {
            if (itemId != R.id.select_all) {
                handled = super.onOptionsItemSelected(item);
            } else {
                CategoryPresenter presenter = (CategoryPresenter)this.getPresenter();
                if (presenter != null) {
                    presenter.onSelectAllClicked();
                }
            }
        } else {
            CategoryPresenter presenter = (CategoryPresenter)this.getPresenter();
            if (presenter != null) {
                presenter.reset();
            }
        }

        return handled;
    }

    @Override
    public void onViewCreated(@NotNull final View view,@Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once getView is non-null. The three setup methods below read the view
        // through getView without null checks.
        this.setupRecyclerView();
        this.setupSwipeRefresh();
        this.setupFab();
    }

    private final void setupFab() {
        Activity activity = this.getActivity();
        // The done button is looked up in the activity's layout, not the fragment's. No listener
        // is set if the fragment is detached or the button is absent.
        FloatingActionButton fab = activity != null ? (FloatingActionButton)activity.findViewById(R.id.fab_done) : null;
        if (fab != null) {
            fab.setOnClickListener((view)-> onFabClicked(this, view));
        }

    }

    private static final void onFabClicked(CategoryFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CategoryPresenter presenter = (CategoryPresenter)fragment.getPresenter();
        if (presenter != null) {
            presenter.onDoneClicked();
        }

    }

    private final void setupRecyclerView() {
        View view = this.getView();

        // Adds a vertical divider between rows, built from the list's own context.
        DividerItemDecoration decoration = new DividerItemDecoration(((RecyclerView)view.findViewById(ResourceIds.recyclerView)).getContext(), DividerItemDecoration.VERTICAL);
        ((RecyclerView)(view = this.getView()).findViewById(ResourceIds.recyclerView)).addItemDecoration((RecyclerView.ItemDecoration)decoration);

        // Starts with an empty list. Rows appear only when the presenter calls showCategories.
        this.categoryAdapter = new CategoryAdapter((List)(new ArrayList()), new CategoryFragment.CategoryClickHandler());
        ((RecyclerView)(view = this.getView()).findViewById(ResourceIds.recyclerView)).setAdapter(this.categoryAdapter);
    }

    /**
     * Shows the spinner at once and leaves pull-to-refresh enabled. A pull calls
     * onRefreshTriggered, and the spinner is cleared only when the presenter calls
     * setRefreshing(false).
     */
    private final void setupSwipeRefresh() {
        ((SwipeRefreshLayout)(this.getView()).findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(true);
        ((SwipeRefreshLayout)(this.getView()).findViewById(ResourceIds.swipeRefreshLayout)).setEnabled(true);
        View view = this.getView();

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(ResourceIds.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(()-> onRefreshTriggered(this));
    }

    private static void onRefreshTriggered(CategoryFragment fragment) {
        CategoryPresenter presenter = fragment.getPresenter();

        if (presenter != null) {
            // A pull always passes true.
            presenter.onRefresh(true);
        }

    }

    /**
     * count is used twice: to pick the plural form and as the number formatted into the string.
     */
    @Override
    public void showSelectedCount(int count) {
        ((TextView)(this.getView()).findViewById(ResourceIds.selectedCountText)).setText((CharSequence) AppContext.INSTANCE.getApplication().getResources().getQuantityString(R.plurals.n_selected_items, count, count));
    }

    @Override
    public void finishWithCategories(@NotNull ArrayList<NameLabel> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Activity activity = this.getActivity();
        // setResult must happen before finish for the caller to receive the list. The result uses
        // the same key CategoryActivity reads its input from.
        if (activity != null) {
            // The result uses the same key CategoryActivity reads its input list from.
            activity.setResult(Activity.RESULT_OK, (new Intent()).putParcelableArrayListExtra("KEY_CATEGORY_LIST", (ArrayList)categories));
        }

        // finish runs only while the fragment is attached to an activity.
        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public void showCategories(@NotNull List<SelectableItem<NameLabel>> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        ListAdapter<SelectableItem<NameLabel>> adapter = this.categoryAdapter;
        if (adapter != null) {
            // Replaces the adapter's items with the presenter's list.
            adapter.setItems(categories);
        }

    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)(this.getView()).findViewById(ResourceIds.swipeRefreshLayout);
        // View.post runs the update on the main thread in a later message, so this method may be
        // called from any thread.
        swipeRefreshLayout.post(()-> setRefreshingOnView(this, refreshing));

    }

    private static final void setRefreshingOnView(CategoryFragment fragment, boolean refreshing) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((SwipeRefreshLayout)fragment.getView().findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(refreshing);

    }

    @Override
    public void onDestroyView() {
        // Unhooks the RecyclerView from the adapter before the base class tears the view down.
        View view = this.getView();
        ((RecyclerView)(view == null ? null : view.findViewById(ResourceIds.recyclerView))).setAdapter(null);
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final CategoryFragment newInstance() {
            // New fragments take no arguments; all data reaches them through the presenter.
            return new CategoryFragment();
        }
    }

    /**
     * Acts as the adapter's click callback. A selected item is reported through onCategorySelected
     * and an unselected one through onCategoryDeselected. Nothing here changes the selected flag.
     */
    private final class CategoryClickHandler extends Lambda<Unit> implements Function1<SelectableItem<NameLabel>, Unit> {
        CategoryClickHandler() {
            // Arity 1 matches the single argument of Function1.
            super(1);
        }

        @Override
        public Unit invoke(SelectableItem<NameLabel> category) {
            Intrinsics.checkNotNullParameter(category, "category");
            CategoryPresenter presenter;
            if (category.isSelected()) {
                presenter = CategoryFragment.presenterOf(CategoryFragment.this);
                if (presenter != null) {
                    presenter.onCategorySelected(category);
                }

            } else {
                presenter = CategoryFragment.presenterOf(CategoryFragment.this);
                if (presenter != null) {
                    presenter.onCategoryDeselected(category);
                }

            }

            return Unit.INSTANCE;
        }
    }
}

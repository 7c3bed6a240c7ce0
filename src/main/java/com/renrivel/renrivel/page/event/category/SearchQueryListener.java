/*
 * Forwards search box text to the category presenter. Each text change goes straight to
 * onSearchQueryChanged. A submit collapses the search box and its menu item, then resends the
 * submitted query the same way. Both callbacks return false, leaving the search view's default
 * handling in place.
 */
package com.renrivel.renrivel.page.event.category;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchView searchView;
    final MenuItem menuItem;
    final CategoryFragment fragment;

    public SearchQueryListener(SearchView searchView2, MenuItem menuItem, CategoryFragment fragment) {
        super();

        this.searchView = searchView2;
        this.menuItem = menuItem;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(@NotNull String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Timber.d("query: " + query);
        SearchView searchView = this.searchView;
        // Iconifies the box only when it is open, so a submit on an already closed box makes no
        // extra call.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        }

        MenuItem item = this.menuItem;
        if (item != null) {
            item.collapseActionView();
        }
        // Closing the box clears its text, so the submitted query is applied again.
        onQueryTextChange(query);

        // Returning false lets the search view run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        CategoryPresenter presenter = CategoryFragment.presenterOf(this.fragment);
        if (presenter != null) {
            presenter.onSearchQueryChanged(s);
        }

        return false;
    }
}

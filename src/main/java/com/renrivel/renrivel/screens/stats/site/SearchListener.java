/*
 * Sends the search box text to the screen's presenter as the user types. On submit it closes and
 * collapses the search field, then sends the submitted text again.
 */
package com.renrivel.renrivel.screens.stats.site;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import timber.log.Timber;

public final class SearchListener implements SearchView.OnQueryTextListener {
    final SearchView view;
    final MenuItem item;
    final SiteFragment fragment;

    SearchListener(SearchView view, MenuItem item, SiteFragment fragment) {
        this.view = view;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // When no presenter is attached the text is dropped.
        SitePresenter presenter = SiteFragment.presenterOf(this.fragment);
        if (presenter != null) {
            presenter.onSearch(s);
        }

        // Returning false keeps the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.d("query: " + query);
        // Submitting closes the field, which clears its text, so the query is sent again below.
        if (!this.view.isIconified()) {
            this.view.setIconified(true);
        }

        MenuItem searchItem = this.item;
        if (searchItem != null) {
            searchItem.collapseActionView();
        }
        onQueryTextChange(query);

        return false;
    }


}

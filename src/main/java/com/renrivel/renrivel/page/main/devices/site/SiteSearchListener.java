/*
 * Connects the menu's SearchView to the fragment's presenter. Every text change becomes a search
 * call, and a submit collapses the view and repeats the submitted query. The presenter is fetched
 * through SiteFragment.presenterOf on each event, so no presenter reference is held here.
 */
package com.renrivel.renrivel.page.main.devices.site;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Forwards changes of the search text to the presenter and collapses the search view on submit.
 */
public final class SiteSearchListener
        implements SearchView.OnQueryTextListener {
    final SearchView searchView;
    final MenuItem searchItem;
    final SiteFragment fragment;

    SiteSearchListener(SearchView searchView, MenuItem searchItem, SiteFragment fragment) {
        this.searchView = searchView;
        this.searchItem = searchItem;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query,
                "query");
        Timber.d("query: " + query);
        // Iconifying first closes the expanded text field before the menu item's action view is
        // collapsed.
        if (!this.searchView.isIconified()) {
            this.searchView.setIconified(true);
        }
        MenuItem searchItem2 =
                this.searchItem;
        if (searchItem2 != null) {
            searchItem2.collapseActionView();
        }
        // Collapsing clears the text, so the submitted query is searched again.
        onQueryTextChange(query);
        // Returning false lets the SearchView also run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Called on each change, including an empty string when the text is cleared.
        Intrinsics.checkNotNullParameter(text,
                "s");
        SitePresenter presenter = SiteFragment.presenterOf(this.fragment);
        if (presenter != null) {
            presenter.search(text);
        }
        // Returning false leaves the default handling of the change to the SearchView.
        return false;
    }
}

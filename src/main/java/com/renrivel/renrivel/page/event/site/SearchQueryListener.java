/*
 * Sends search box text from the site screen's SearchView to the fragment's presenter. Text
 * changes are forwarded as they happen. On submit, the search UI is collapsed before the query is
 * forwarded.
 */
package com.renrivel.renrivel.page.event.site;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SiteFragment fragment;
    final MenuItem menuItem;
    final SearchView searchView;

    SearchQueryListener(SearchView searchView, MenuItem menuItem, SiteFragment siteFragment) {
        this.searchView = searchView;
        this.menuItem = menuItem;
        this.fragment = siteFragment;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        Intrinsics.checkNotNullParameter(text, "s");
        SitePresenter presenter = SiteFragment.presenterOf(this.fragment);
        // The presenter can be null when the fragment is not bound to one, and then the text is
        // dropped.
        if (presenter == null) {
            return false;
        }
        presenter.onSearchQueryChanged(text);
        // Returning false lets the SearchView also run its own default handling.
        return false;
    }

    /**
     * Logs and collapses the search UI, then sends the query again, as collapsing clears the text.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Timber.d(Intrinsics.stringPlus("query: ", query));
        // The call is skipped when the view is already iconified, so it only collapses an open
        // search field.
        if (!this.searchView.isIconified()) {
            this.searchView.setIconified(true);
        }
        MenuItem menuItem = this.menuItem;
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
        onQueryTextChange(query);
        return false;
    }
}

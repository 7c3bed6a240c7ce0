package com.renrivel.renrivel.page.event.site;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import q.a.a;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SiteFragment fragment;
    final MenuItem menuItem;
    final SearchView searchView;

    SearchQueryListener(SearchView searchView, MenuItem menuItem, SiteFragment siteFragment) {
        this.searchView = searchView;
        this.menuItem = menuItem;
        this.fragment = siteFragment;
    }

    /**
     * Forwards every text change to the presenter and returns false whether or not a presenter
     * exists.
     */
    @Override
    public boolean a(String text) {
        k.b0.c.h_2.g(text, "s");
        SitePresenter presenter = SiteFragment.presenterOf(this.fragment);
        if (presenter == null) {
            return false;
        }
        presenter.onSearchQueryChanged(text);
        return false;
    }

    /**
     * Only logs and collapses the search UI. The presenter already got the text through a, so it
     * is not sent again here.
     */
    @Override
    public boolean b(String query) {
        k.b0.c.h_2.g(query, "query");
        a.a(k.b0.c.h_2.m("query: ", query));
        if (!this.searchView.L()) {
            this.searchView.setIconified(true);
        }
        MenuItem menuItem = this.menuItem;
        if (menuItem != null) {
            menuItem.collapseActionView();
            return false;
        }
        return false;
    }
}

/*
 * Lists the user actions the site selection screen forwards to its presenter: row selection,
 * search text, select-all, reset, refresh and done.
 */
package com.renrivel.renrivel.page.event.site;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BasePresenter;

import app.core.base.list.SelectableItem;

public interface SitePresenter extends BasePresenter {
    void onDoneClicked();

    /**
     * SiteFragment passes true for a swipe refresh.
     */
    void onRefresh(boolean refreshing);

    void onSearchQueryChanged(String query);

    void onSelectAllClicked();

    void onSiteSelected(SelectableItem<Site> selectableItem);

    void onSiteUnselected(SelectableItem<Site> selectableItem);

    void reset();
}

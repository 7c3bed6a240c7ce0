/*
 * Actions the site-selection screen sends to its presenter: row toggles, search text, select-all,
 * reset, refresh and confirming the choice.
 */
package com.renrivel.renrivel.screens.stats.site;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BasePresenter;

import app.core.base.list.SelectableItem;

public interface SitePresenter extends BasePresenter {
    void onDoneClicked();

    void onSelectAllClicked();

    void onSiteDeselected(SelectableItem<Site> site);

    void onSiteSelected(SelectableItem<Site> site);

    void onSearch(String query);

    void onRefresh(boolean enable);

    void reset();
}

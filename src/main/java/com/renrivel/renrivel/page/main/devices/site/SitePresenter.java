package com.renrivel.renrivel.page.main.devices.site;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BasePresenter;

import app.core.base.list.SelectableItem;

/*
Presenter of the site selection screen.
 */
public interface SitePresenter extends BasePresenter {

    /**
     * Called when the done button is pressed.
     */
    void confirmSelection();

    /**
     * Called when "select all" is chosen from the options menu.
     */
    void selectAll();

    /** Called when a site that is currently selected is clicked. */
    void deselectSite(SelectableItem<Site> item);

    /** Called when a site that is not selected is clicked. */
    void selectSite(SelectableItem<Site> item);

    /**
     * Called when the text in the search view changes.
     */
    void search(String query);

    /**
     * Called when the list is pulled to refresh.
     */
    void refresh(boolean showRefreshingIndicator);

    /** Called when "reset" is chosen from the options menu. */
    void reset();
}

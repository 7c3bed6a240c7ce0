/*
 * Lists what a site presenter can ask its screen to do: show sites and a selected count, toggle
 * the refresh spinner, show an info dialog, and return the chosen sites.
 */
package com.renrivel.renrivel.page.event.site;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.base.list.SelectableItem;

public interface SiteView extends BaseView<SitePresenter> {
    /**
     * onConfirmed receives the dialog fragment the user confirmed.
     */
    void showInfoDialog(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onConfirmed);

    void returnSelectedSites(ArrayList<Site> sites);

    void setRefreshing(boolean refreshing);

    void showSelectedCount(int count);

    void showSites(List<SelectableItem<Site>> sites);
}

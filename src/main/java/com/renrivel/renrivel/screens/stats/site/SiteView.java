/*
 * What a presenter can tell the site-selection screen to do: show the sites and the selected
 * count, turn the refresh spinner on or off, show a dialog, or finish with the chosen sites.
 */
package com.renrivel.renrivel.screens.stats.site;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BaseView;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SiteView extends BaseView<SitePresenter> {
    void showSelectedCount(int count);

    void showInfoDialog(String title, String message, String positiveText, Function1<? super DialogFragment, Unit> onPositiveClick);

    void finishWithResult(ArrayList<Site> sites);

    void showSites(List<SelectableItem<Site>> sites);

    void setRefreshing(boolean refreshing);
}

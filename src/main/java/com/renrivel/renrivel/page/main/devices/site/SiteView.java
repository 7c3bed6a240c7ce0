package com.renrivel.renrivel.page.main.devices.site;

import androidx.fragment.app.DialogFragment;

import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.screens.common.BaseView;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
View of the site selection screen.
 */
public interface SiteView
    extends BaseView<SitePresenter> {

    /** Shows how many sites are selected. */
    void showSelectedCount(int selectedCount);

    /** Returns the ids of the given sites to the calling activity and closes the screen. */
    void finishWithSites(
            ArrayList<Site> sites);

    /** Shows the given sites in the list. */
    void showSites(
            List<SelectableItem<Site>> sites);

    /** Shows or hides the refresh indicator. */
    void setRefreshing(boolean refreshing);

    /**
     * Takes a title, a hint and a text together with a callback that receives an
     * androidx.fragment.app.DialogFragment; the callback returns Unit, so only its side effects matter.
     */
    void onConfirm(String title,
                   String hint,
                   String text,
                   Function1<? super DialogFragment, Unit> method);
}

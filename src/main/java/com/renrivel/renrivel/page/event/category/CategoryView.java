/*
 * Lists what a category presenter can ask of its screen. It can show the items and how many are
 * selected, toggle the refresh spinner, and show an info dialog whose accept callback receives the
 * dialog. It can also finish with the chosen categories as the screen's result.
 */
package com.renrivel.renrivel.page.event.category;

import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.screens.common.BaseView;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface CategoryView extends BaseView<CategoryPresenter> {

    void finishWithCategories(@NotNull ArrayList<NameLabel> categories);

    void showCategories(@NotNull List<SelectableItem<NameLabel>> categories);

    void setRefreshing(boolean refreshing);

    void showInfoDialog(String title, String message, String acceptTitle, Function1<? super DialogFragment, Unit> onAccept);

    void showSelectedCount(int count);
}

/*
 * Lists the actions that CategoryFragment and SearchQueryListener forward to the category screen's
 * presenter. These are search text changes, done, item selection and deselection, select all,
 * reset and refresh. Results flow back through CategoryView.
 */
package com.renrivel.renrivel.page.event.category;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.screens.common.BasePresenter;

import app.core.base.list.SelectableItem;

import org.jetbrains.annotations.NotNull;

public interface CategoryPresenter extends BasePresenter {
    void onSearchQueryChanged(@NotNull String query);

    void onDoneClicked();

    void onCategorySelected(@NotNull SelectableItem<NameLabel> category);

    void onCategoryDeselected(@NotNull SelectableItem<NameLabel> category);

    void onSelectAllClicked();

    void reset();

    void onRefresh(boolean refreshing);
}

/*
 * Display operations a rule screen exposes: titles from a resource id or text, a rule count,
 * description, labels, and loading, error and empty states.
 */
package com.renrivel.renrivel.page.camera.rule;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.screens.common.BasePresenter;

import java.util.List;

public interface RuleView extends BasePresenter {

    void showTitleRes(int res);

    void showTitle(String title);

    void showRuleCount(int count);

    void showDescription(String description);

    void showLabels(List<NameLabel> labels);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showEmpty();
}

/*
 * Declares the callbacks a rule screen forwards to its logic. These cover the loaded rule, user
 * edits to the rule's fields and labels, index selection, and save, delete and cancel clicks. It
 * also includes a request to show a confirmation dialog. It extends BaseView parameterized with
 * RuleView, the display interface below.
 */
package com.renrivel.renrivel.page.camera.rule;

import androidx.fragment.app.DialogFragment;

import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RulePresenter extends BaseView<RuleView> {
    void onRuleLoaded(Rule rule);

    void onNameChanged(String name);

    void onDescriptionChanged(String description);

    void onLabelsChanged(List<NameLabel> labels);

    void onTypeChanged(int typeIndex);

    /**
     * The texts make up a confirmation prompt. onConfirmClicked gets the dialog and returns Unit.
     */
    void showInfoDialog(String title, String message, String buttonText, Function1<? super DialogFragment, Unit> onConfirmClicked);

    void onSaveClicked();

    void onLabelAdded(String label);

    void onIndexSelected(int index);

    void onIdChanged(String id);

    void onDeleteClicked();

    void onCancelClicked();

}

/*
 * Binds one Rule to a row of the rules list, showing its name, up to five algorithm labels and a
 * text for its mode. Clicks on the row layout and on the delete icon go to the two callbacks
 * supplied by the adapter, along with the rule and the index given to bind. Views are looked up by
 * id on every bind and their listeners are replaced each time, so a recycled holder reports the
 * rule it last showed.
 */
package com.renrivel.renrivel.page.camera.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class RuleViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    private final Function2<Rule, Integer, Unit> onClickCallback;
    private final Function2<Rule, Integer, Unit> onDeleteCallback;

    public RuleViewHolder(View containerView, Function2<? super Rule, ? super Integer, Unit> onClick, Function2<? super Rule, ? super Integer, Unit> onDelete) {
        super(containerView);
        this.containerView = containerView;
        // The callbacks accept supertypes of Rule and Integer. Narrowing them works because they
        // are only invoked with a Rule and an int index.
        this.onClickCallback = (Function2<Rule, Integer, Unit>) onClick;
        this.onDeleteCallback = (Function2<Rule, Integer, Unit>) onDelete;
    }

    private static final void dispatchClick(RuleViewHolder holder, Rule rule, int index, View it) {
        holder.onClickCallback.invoke(rule, index);
    }

    private static final void dispatchDelete(RuleViewHolder holder, Rule rule, int index, View it) {
        holder.onDeleteCallback.invoke(rule, index);
    }

    /**
     * With seven algorithms, the row shows the first five labels joined by ", " and then ", ...".
     * A null algorithm list sets the text to null.
     */
    public final void bind(final Rule rule, final int index) {
        ((RelativeLayout) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleLayout))).setOnClickListener(it -> dispatchClick(this, rule, index, it));
        ((ImageView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.deleteIcon))).setOnClickListener(it -> dispatchDelete(this, rule, index, it));
        ((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleName))).setText(rule.getName());
        // At most five algorithm labels are listed
        ((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleAlgos))).setText(rule.getAlgos() == null ? null : CollectionsKt.joinToString(rule.getAlgos(), ", ", "", "", 5, "...", NameLabelToText.INSTANCE));

        if (rule.getMode() != null) {
            // Strings are matched with equals; modes other than the three cases below set no text.
            switch (rule.getMode()) {
                case "on":
                    ((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleMode))).setText(((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleMode))).getContext().getString(R.string.on));
                    break;

                case "off":
                    ((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleMode))).setText(((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleMode))).getContext().getString(R.string.off));
                    break;

                case "schedule":
                    // Start and end are minute offsets formatted for the from/to string, and a
                    // missing one counts as 0.
                    String startTime = TimeUtilsKt.formatOffsetMinutes(rule.getStartAt() == null ? 0 : rule.getStartAt());
                    String endTime = TimeUtilsKt.formatOffsetMinutes(rule.getEndAt() == null ? 0 : rule.getEndAt());
                    ((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleMode))).setText(((TextView) (getContainerView() == null ? null : getContainerView().findViewById(ResourceIds.ruleMode))).getContext().getString(R.string.from_to, startTime, endTime));
                    break;

                default:
                    break;
            }
        }
    }

    public View getContainerView() {
        return containerView;
    }
}

/*
 * Adapter that feeds a list of rules into RuleViewHolder rows inflated from recycle_item_rule.
 * Each bind first attaches the row's swipe layout to a shared ViewBinderHelper, keyed by the
 * rule's hash code. The holder then fills the row and wires the click and delete callbacks given
 * at construction. updateRules swaps the whole list and redraws every row.
 */
package com.renrivel.renrivel.page.camera.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.Rule;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RulesAdapter extends RecyclerView.Adapter<RuleViewHolder> {
    private List<Rule> rules;
    private final Function2<Rule, Integer, Unit> onClickCallback;
    private final Function2<Rule, Integer, Unit> onDeleteCallback;
    /**
     * A single helper serves all rows and keeps each row's swipe state across recycling, looked up
     * by key.
     */
    private final ViewBinderHelper viewBinder;

    public RulesAdapter(List<Rule> rules, Function2<? super Rule, ? super Integer, Unit> onClick, Function2<? super Rule, ? super Integer, Unit> onDelete) {
        this.rules = rules;
        this.onClickCallback = (Function2<Rule, Integer, Unit>) onClick;
        this.onDeleteCallback = (Function2<Rule, Integer, Unit>) onDelete;
        this.viewBinder = new ViewBinderHelper();
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        Rule rule = rules.get(position);

        // The key is the rule's hashCode as a string, so two rules with equal hash codes share one
        // swipe state.
        viewBinder.bind((SwipeRevealLayout) (holder.getContainerView() == null ? null : holder.getContainerView().findViewById(ResourceIds.swipeLayout)), String.valueOf(rule.hashCode()));

        holder.bind(rule, position);
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_rule, parent, false);

        return new RuleViewHolder(view, onClickCallback, onDeleteCallback);
    }

    public final void updateRules(List<Rule> rules) {
        this.rules = rules;
        // The new list is not compared with the old one, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // rules is read directly, so the list must not be null.
        return rules.size();
    }
}

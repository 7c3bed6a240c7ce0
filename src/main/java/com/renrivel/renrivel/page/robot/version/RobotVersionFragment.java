/*
 * Shows a robot's agents in a pull-to-refresh list and asks the user to confirm before an agent is
 * upgraded. The RecyclerView gets an empty VersionAdapter in onViewCreated, is filled by
 * showAgents and loses its adapter in onDestroyView. The presenter drives the swipe spinner
 * through setRefreshing and the upgrade progress through showLoading. A tap on an agent's upgrade
 * control opens a prompt, and only its confirm callback passes the agent name on to the presenter.
 */
package com.renrivel.renrivel.page.robot.version;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.boxes.Agents;
import com.renrivel.renrivel.screens.box.version.VersionAdapter;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class RobotVersionFragment extends BasePresenterFragment<RobotVersionPresenter> implements RobotVersionView {
    /**
     * Static holder for create(), so callers write RobotVersionFragment.Companion.create().
     */
    public static final Factory Companion = new Factory();

    /**
     * The prompt message is the confirm_to_upgrade string formatted with this agent name, and the
     * callback built here captures the same name.
     */
    private final void showUpgradeConfirm(final String agentName) {
        Function1 upgradeConfirmed = new Function1() {
            public final void confirm(androidx.fragment.app.DialogFragment it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RobotVersionPresenter presenter = getPresenter();
                // With no presenter attached, a confirmed upgrade is silently dropped.
                if (presenter == null) {
                    return;
                }
                presenter.upgradeAgent(agentName);
            }

            // Kotlin function bridge: casts the argument to DialogFragment and returns Unit, as
            // Function1 requires.
            @Override
            public Object invoke(Object object) {
                this.confirm((androidx.fragment.app.DialogFragment) object);
                return Unit.INSTANCE;
            }
        };
        // Only the formatted message and the confirm callback are passed; the other four arguments
        // are null.
        showPromptDialog(null, getString(R.string.confirm_to_upgrade, new Object[]{agentName}), null, null, (Function1)upgradeConfirmed, null);
    }

    private final void setupAgentList() {
        // Runs from onViewCreated because the RecyclerView is looked up under getView(). The adapter
        // starts empty until showAgents fills it.
        View view = this.getView();
        RecyclerView recyclerView = (RecyclerView)(view == null ? null : view.findViewById(ResourceIds.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        VersionAdapter adapter = new VersionAdapter(new ArrayList());
        // The listener receives the tapped view, the position and the row's Agents, and uses only
        // the Agents value.
        adapter.setUpgradeListener(new Function3() {

            @Override
            public Object invoke(Object object, Object object2, Object object3) {
                // Function3 passes the position as Object, so it is unboxed through Number.
                this.onClick((View)object, ((Number)object2).intValue(), (Agents)object3);
                return Unit.INSTANCE;
            }

            public final void onClick(View $noName_0, int $noName_1, Agents agents) {
                Intrinsics.checkNotNullParameter($noName_0, "$noName_0");
                Intrinsics.checkNotNullParameter(agents, "agents");
                // Follows agent, then name label, then name; a null at any step leaves name null
                // and no prompt appears, for example when getAgent() returns null.
                Agents.Agent agent = agents.getAgent();
                String name = null;
                if (agent != null) {
                    Agents.Agent.NameLabel label = agent.getName();
                    if (label != null) {
                        name = label.getName();
                    }
                }
                if (name != null) {
                    showUpgradeConfirm(name);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View object, Bundle bundle) {
        Intrinsics.checkNotNullParameter(object, "view");
        super.onViewCreated((View)object, bundle);
        // Runs on every view creation, so a recreated view starts with an empty adapter until
        // showAgents is called again.
        this.setupAgentList();
    }

    @Override
    public void showAgents(List<Agents> list) {
        Intrinsics.checkNotNullParameter(list, "agents");
        View view = this.getView();
        RecyclerView.Adapter adapter = ((RecyclerView)(view == null ? null : view.findViewById(ResourceIds.recyclerView))).getAdapter();
        // Any other adapter, including the null left by onDestroyView(), leaves the list unchanged.
        if (adapter instanceof VersionAdapter) {
            ((VersionAdapter)adapter).setItems(list);
        }
    }

    @Override
    public void setRefreshing(boolean enable) {
        // One flag drives both calls: true enables the layout and shows its spinner, while false
        // hides the spinner and also stops the user pulling to refresh until the next true.
        View view = this.getView();
        ((SwipeRefreshLayout)(view == null ? null : view.findViewById(ResourceIds.swipeRefreshLayout))).setEnabled(enable);
        View view1 = this.getView();
        ((SwipeRefreshLayout)(view1 == null ? null : view1.findViewById(ResourceIds.swipeRefreshLayout))).setRefreshing(enable);
    }

    /**
     * Shows the progress dialog of the base class while an upgrade request runs.
     */
    @Override
    public void showLoading(boolean show) {
        // Goes to the base class's setRefreshing, not this class's override, so the swipe layout's
        // state is left as it is.
        super.setRefreshing(show);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // This layout must contain recyclerView and swipeRefreshLayout. Other methods look both
        // up by id and call them without a null check.
        return layoutInflater.inflate((int)R.layout.fragment_box_version, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The adapter and its upgrade listener are detached before super.onDestroyView().
        View view = this.getView();
        ((RecyclerView)(view == null ? null : view.findViewById(ResourceIds.recyclerView))).setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Holds only create(); its private constructor makes the Companion field the sole instance.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Takes no arguments and sets no bundle; the robot id reaches the presenter, not the
         * fragment.
         */
        public final RobotVersionFragment create() {
            return new RobotVersionFragment();
        }
    }

}

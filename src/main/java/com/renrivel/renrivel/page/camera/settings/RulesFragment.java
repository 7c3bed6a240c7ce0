/*
 * Shows and edits the list of rules for either a camera or a robot, chosen by the navigation
 * arguments. In camera mode it observes the camera view model and asks it to fetch the camera; in
 * robot mode it does the same with the robot settings view model. Loaded rules are copied into an
 * editable local list and shown by the adapter. Adding, editing or deleting a rule changes the
 * local list and pushes it to both view models. Rule edits run in a separate activity, and the
 * request code tells its result which rule it belongs to.
 */
package com.renrivel.renrivel.page.camera.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.Rule;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.page.camera.rule.RuleActivity;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsViewModel;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;

import app.resource.Resource;
import app.resource.Status;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class RulesFragment extends BaseNavigationFragment {
    /**
     * Parses RulesFragmentArgs from the fragment's argument bundle on first access; ArgsProvider
     * throws if the bundle is missing.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(RulesFragmentArgs.class),
            new ArgsProvider(this)
    );

    /**
     * Scoped to the hosting activity's ViewModelStore, so this instance is shared with any other
     * fragment of the same activity that asks for the same class.
     */
    private final Lazy rulesViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(CameraSettingsViewModel.class),
            new ViewModelStoreProvider(() -> requireActivity()),
            () -> getActivityComponent().viewModelFactory());

    /**
     * Also activity-scoped; it is created on first use even in camera mode, because every add,
     * edit and delete pushes rules to it.
     */
    private final Lazy robotSettingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(RobotSettingsViewModel.class),
            new RobotViewModelStoreProvider(() -> requireActivity()),
            () -> getActivityComponent().viewModelFactory());

    private RulesAdapter mAdapter;

    private CameraSchema cameraSchema;
    /**
     * Editable copy of the last loaded rules; request codes for edits are indexes into this list,
     * so its order must match what the user tapped.
     */
    private List<Rule> mRules = new ArrayList<>();
    private RobotSchema robotSchema;

    private CameraSettingsViewModel getRulesViewModel() {
        return (CameraSettingsViewModel) rulesViewModel.getValue();
    }

    private RobotSettingsViewModel getRobotSettingsViewModel() {
        return (RobotSettingsViewModel) robotSettingsViewModel.getValue();
    }

    /**
     * Static bridges used by the adapter callbacks below; the index is passed through so the edit
     * result can find the rule again.
     */
    public static void onRuleEdit(RulesFragment rulesFragment, Rule rule, int index) {
        rulesFragment.editRule(rule, index);
    }

    public static void onRuleDelete(RulesFragment rulesFragment, Rule rule, int index) {
        rulesFragment.deleteRule(rule, index);
    }

    /**
     * The box ID and snapshot are null until the camera schema has loaded, so the rule activity
     * may start without them in robot mode or during an early tap.
     */
    private void startRuleActivity(Rule rule, String boxId, String robotId, int requestCode) {
        startActivityForResult(new Intent(getContext(), RuleActivity.class)
                .putExtra("KEY_RULE_PARCELABLE", rule)
                .putExtra("KEY_BOX_ID", boxId)
                .putExtra("KEY_ROBOT_ID", robotId)
                .putExtra("KEY_SNAPSHOT_PARCELABLE",
                        cameraSchema == null ? null :
                                cameraSchema.getSnapshot()
                ), requestCode);
    }

    /**
     * For example, tapping the rule at index 3 starts the activity with request code 5, which
     * onActivityResult maps back to index 3.
     */
    private void editRule(Rule rule, int index) {
        // Request codes from 2 on carry the index of the edited rule
        startRuleActivity(
                rule,
                cameraSchema == null ? null : cameraSchema.getBoxId(),
                getArgs().getRobotId(),
                index + 2);
    }

    /**
     * Removes by equality, not by the index, so the first rule equal to the given one is dropped;
     * both view models then receive the same list object.
     */
    private void deleteRule(Rule rule, int index) {
        mRules.remove(rule);
        getRulesViewModel().setRules(mRules);
        getRobotSettingsViewModel().setRules(mRules);
    }

    /**
     * A null list leaves the current rules and adapter untouched.
     */
    private void updateRules(List<Rule> rules) {
        if (rules == null) {
            return;
        }
        // Creating an editable copy of the list
        mRules = new ArrayList<>(rules);
        // The adapter gets the list as delivered, while later edits go to the copy in mRules.
        mAdapter.updateRules(rules);
    }

    private static void onCameraSchemaLoaded(RulesFragment fragment,
                                             Resource resource) {
        // Loading and error states are ignored, so cameraSchema keeps its previous value until a
        // success arrives.
        if (resource.getStatus() == Status.SUCCESS) {
            fragment.cameraSchema = (CameraSchema) resource.getData();
        }
    }

    private static void onRulesLoaded(RulesFragment fragment, List<Rule> rules) {
        fragment.updateRules(rules);
    }

    private static void onRobotSchemaLoaded(RulesFragment fragment, Resource resource) {
        if (resource.getStatus() == Status.SUCCESS) {
            fragment.robotSchema = (RobotSchema) resource.getData();
        }
    }

    private static void onRobotRulesLoaded(RulesFragment fragment, List<Rule> rules) {
        fragment.updateRules(rules);
    }

    private void setupFab() {
        FloatingActionButton fab = (FloatingActionButton) getView().findViewById(ResourceIds.fab);
        RulesFragment context = this;
        // The FAB does not add a rule; it calls finishActivityIfRoot, while adding goes through
        // the options menu.
        fab.setOnClickListener((view) -> onFabClick(context, view));
    }

    private static void onFabClick(RulesFragment rulesFragment, View view) {
        rulesFragment.finishActivityIfRoot();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = getView().findViewById(ResourceIds.list);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
        RulesFragment context = this;
        // The adapter starts empty and is filled once the observed rules arrive.
        mAdapter = new RulesAdapter(new ArrayList<>(),
                new Function2<Rule, Integer, Unit>() {
                    @Override
                    public Unit invoke(Rule rule, Integer position) {
                        RulesFragment.onRuleEdit(context, rule, position);
                        return Unit.INSTANCE;
                    }
                },
                new Function2<Rule, Integer, Unit>() {
                    @Override
                    public Unit invoke(Rule rule, Integer position) {
                        onRuleDelete(context, rule, position);
                        return Unit.INSTANCE;
                    }
                });
        recyclerView.setAdapter(mAdapter);

        SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(ResourceIds.swipe_container);
        // Pull-to-refresh is turned off; the layout's swipe container is used only as a holder
        // here.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Request code 0 marks a new rule; no rule is passed, so the rule activity starts empty.
        if (item.getItemId() == R.id.add) {
            startRuleActivity(
                    null,
                    cameraSchema == null ? null : cameraSchema.getBoxId(),
                    getArgs().getRobotId(),
                    0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        setupFab();

        int cameraId = getArgs().getCameraId();
        String robotId = getArgs().getRobotId();
        // A camera ID of 0 means none was given, so robot mode is used only when there is no
        // camera ID; if neither is set, nothing is observed and the list stays empty.
        if (cameraId != 0) {
            RulesFragment context = this;
            getRulesViewModel().getCameraState().observe(getViewLifecycleOwner(),
                    resource -> onCameraSchemaLoaded(context, resource));
            getRulesViewModel().getRules().observe(getViewLifecycleOwner(),
                    list -> onRulesLoaded(context, list));
            // Observers are attached before the fetch, so the first loaded values reach this view.
            getRulesViewModel().fetchCamera(cameraId);
        } else if (robotId != null) {
            // Mirrors the camera branch, with the robot settings view model as the source of both
            // schema and rules.
            RulesFragment context = this;
            getRobotSettingsViewModel().getRobotLiveData().observe(getViewLifecycleOwner(),
                    resource -> onRobotSchemaLoaded(context, resource));
            getRobotSettingsViewModel().getRulesLive().observe(getViewLifecycleOwner(),
                    list -> onRobotRulesLoaded(context, list));
            getRobotSettingsViewModel().loadRobot(robotId);
        }
    }

    public RulesFragmentArgs getArgs() {
        return (RulesFragmentArgs) navArgs.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 0 creates a rule, codes from 2 on edit the rule at (code - 2)
        if (requestCode == 0) {
            // A new rule is appended only when the result carries one; an OK result without a rule
            // adds nothing.
            Rule newRule = data != null ?
                    (Rule) data.getParcelableExtra("KEY_RULE_PARCELABLE") :
                    null;
            if (newRule != null) {
                mRules.add(newRule);
                getRulesViewModel().setRules(mRules);
                getRobotSettingsViewModel().setRules(mRules);
            }
        } else if (requestCode >= 2 &&
                requestCode < 2 + mRules.size()) {
            // The range check above keeps this index inside mRules; with four rules, codes 2 to 5
            // are accepted and code 6 is ignored.
            int index = requestCode - 2;
            Rule editedRule = data != null ?
                    (Rule) data.getParcelableExtra("KEY_RULE_PARCELABLE") :
                    null;
            if (editedRule != null) {
                mRules.set(index, editedRule);
            } else {
                // An OK result without a rule removes the rule that was being edited.
                mRules.remove(index);
            }
            getRulesViewModel().setRules(mRules);
            getRobotSettingsViewModel().setRules(mRules);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the add item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_item, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rules, container, false);
    }

    @Override
    public void onDestroyView() {
        // The view is still attached here, before super; detaching the adapter stops the
        // RecyclerView from observing mAdapter, which outlives the view in this field.
        RecyclerView recyclerView = getView().findViewById(ResourceIds.list);
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

}

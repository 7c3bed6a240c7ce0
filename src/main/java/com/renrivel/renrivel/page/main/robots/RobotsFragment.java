/*
 * Lists the robots held by the activity-scoped MainViewModel in a pull-to-refresh list, filtered
 * to the selected site when the view model has a site id. Robot data and site changes are observed
 * from onStart and removed in onStop. Each update goes through renderRobots, which drives the
 * refresh spinner, shows a new error message once and hands the filtered list to the adapter on
 * the recycler view's queue. Tapping a robot opens its detail through the grandparent
 * DevicesFragment's NavController. Deleting asks for confirmation before unclaiming the robot, and
 * the add menu item opens ScanToAddActivity.
 */
package com.renrivel.renrivel.page.main.robots;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.core.entity.Device;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.page.main.devices.DevicesFragment;
import com.renrivel.renrivel.page.main.devices.DevicesFragmentDirections;
import com.renrivel.renrivel.screens.box.add.ScanToAddActivity;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;
import com.renrivel.renrivel.utils.FastClickGuard;

import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RobotsFragment extends BaseNavigationFragment {
  /**
   * Resolved on the first getValue, so the activity and its view model factory are needed only
   * once the fragment first touches the view model.
   */
  private final Lazy viewModel;

  /**
   * Message of the last error dialog shown, used to skip showing the same error twice in a row.
   */
  private String lastError;

  private RobotsAdapter adapter;

  private NavController parentNavController;

  public RobotsFragment() {
    // The view model is scoped to the hosting activity
    final class ActivityOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
      ActivityOwnerProducer() {
        super(0);
      }

      @Override
      public final ViewModelStoreOwner invoke() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity;
      }
    }
    final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
      FactoryProducer() {
        super(0);
      }

      @Override
      public final ViewModelProvider.Factory invoke() {
        return getActivityComponent().viewModelFactory();
      }
    }
    // Both producers run only when the lazy is first read, which must happen after the fragment is
    // attached, since requireActivity throws otherwise.
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
        new ViewModelStoreProducer(new ActivityOwnerProducer()), new FactoryProducer());
  }

  private final MainViewModel getViewModel() {
    return (MainViewModel)this.viewModel.getValue();
  }

  private final void reloadRobots() {
    getViewModel().refreshRobots(false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Observed with the fragment itself as owner and removed in onStop, so each onStart adds one
    // observer instead of piling them up across start and stop cycles. Rendering reads the current
    // site id at the moment each update arrives.
    getViewModel().getRobotsLiveData().observe(this, robots -> {
      Intrinsics.checkNotNullExpressionValue(robots, "robots");
      renderRobots((Resource)robots, getViewModel().getSiteId());
    });
    // Requests fresh robots on every start, while the swipe gesture calls the same method with
    // true instead.
    getViewModel().refreshRobots(false);
    // Any change of the selected site triggers another robot refresh, and the selected value
    // itself is ignored.
    getViewModel().getSiteSelectedLiveData().observe(getViewLifecycleOwner(), selected -> reloadRobots());
  }

  @Override
  public void onStop() {
    getViewModel().getRobotsLiveData().removeObservers(this);
    getViewModel().getSiteSelectedLiveData().removeObservers(getViewLifecycleOwner());
    super.onStop();
  }

  @Override
  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater) {
    Intrinsics.checkNotNullParameter(paramMenu, "menu");
    Intrinsics.checkNotNullParameter(paramMenuInflater, "inflater");
    paramMenuInflater.inflate(R.menu.menu_add_item, paramMenu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
    Intrinsics.checkNotNullParameter(paramMenuItem, "item");
    if (paramMenuItem.getItemId() == R.id.add) {
      // When FastClickGuard reports a fast click the tap does nothing, but the add item is still
      // reported as handled.
      if (!FastClickGuard.instance.isFastClick())
        startScanToAdd();
      return true;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // Without this call, onCreateOptionsMenu is not invoked and the add item never appears.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    return paramLayoutInflater.inflate(R.layout.fragment_robots, paramViewGroup, false);
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle) {
    Intrinsics.checkNotNullParameter(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    setupRecyclerView();
    setupSwipeRefresh();
    // requireParentFragment().requireParentFragment() must be a DevicesFragment or this cast throws ClassCastException; its controller
    // is used because the robot detail destination comes from DevicesFragmentDirections.
    NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((DevicesFragment) requireParentFragment().requireParentFragment());
    // Kept for navigateToRobot, which throws if it runs before this assignment.
    this.parentNavController = navController;
  }

  private final void navigateToRobot(String robotId) {
    NavDirections directions = DevicesFragmentDirections.Companion.navigateToRobotDetail(robotId);
    NavController navController = this.parentNavController;
    // A null controller means navigation was attempted before onViewCreated, and the Kotlin helper
    // throws instead of returning.
    if (navController == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mParentNavController");
      throw null;
    }
    navigateIfPresent(directions, navController);
  }

  private final void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) ;
    View view = getView();
    RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView));
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
    // The two handlers adapt the adapter's Device callbacks: a tap opens the robot's detail by
    // device id, and a delete tap opens the confirmation dialog.
    final class RobotClickHandler extends Lambda implements Function1 {
      RobotClickHandler() {
        super(1);
      }

      public final void handle(Device robot) {
        Intrinsics.checkNotNullParameter(robot, "robot");
        navigateToRobot(robot.getDeviceId());
      }

      @Override
      public Object invoke(Object o) {
        handle((Device) o);
        return Unit.INSTANCE;
      }
    }
    final class RobotDeleteHandler extends Lambda implements Function1 {
      RobotDeleteHandler() {
        super(1);
      }

      public final void handle(Device it) {
        Intrinsics.checkNotNullParameter(it, "it");
        confirmDeleteRobot(it);
      }

      @Override
      public Object invoke(Object o) {
        handle((Device) o);
        return Unit.INSTANCE;
      }
    }
    // The adapter starts empty, and robots arrive later through submitRobots.
    this.adapter = new RobotsAdapter(new ArrayList<>(), new RobotClickHandler(), new RobotDeleteHandler());
    recyclerView.setAdapter(this.adapter);
  }

  private final void setupSwipeRefresh() {
    View view = getView();
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.swipeRefresh));
    swipeRefreshLayout.setEnabled(true);
    // A user pull passes true to refreshRobots, unlike the refreshes made on start and on site
    // change.
    swipeRefreshLayout.setOnRefreshListener(()->{
      getViewModel().refreshRobots(true);

    });
  }

  private final void startScanToAdd() {
    Intent intent = new Intent(getContext(), ScanToAddActivity.class);
    // Tells ScanToAddActivity which kind of item to add through the KEY_ADD_TYPE extra.
    intent.putExtra("KEY_ADD_TYPE", 1);
    startActivity(intent);
  }

  private final void renderRobots(Resource<? extends List<Device>> resource, Integer siteId) {
    // SUCCESS and ERROR stop the spinner, LOADING starts it, and any other status changes nothing.
    switch (resource.getStatus()) {
      case SUCCESS:
      View view = getView();
        ((SwipeRefreshLayout)(view == null ? null : view.findViewById(ResourceIds.swipeRefresh))).setRefreshing(false);
        List<Device> list = resource.getData();
        // When the data is null, the adapter keeps whatever it showed before.
        if (list != null) {
          if (siteId == null) {
            submitRobots(list);
            break;
          }
          // Keep only the robots that belong to the selected site
          ArrayList<Device> filtered = new ArrayList<>();
          // A robot is kept only when its owner's id equals siteId. For siteId 3, an owner with id
          // 3 is kept, while an owner with id 5, or no owner at all (compared as null), is
          // dropped.
          for (Device robot : list) {
            Site site = robot.getOwner();
            if (Intrinsics.areEqual(site == null ? null : Integer.valueOf(site.getId()), siteId))
              filtered.add(robot);
          }
          submitRobots(filtered);
        }
        break;
      case ERROR:
      View view1 = getView();
        ((SwipeRefreshLayout)(view1 == null ? null : view1.findViewById(ResourceIds.swipeRefresh))).setRefreshing(false);
        String message = resource.getMessage();
        // A null message shows nothing, and a message equal to the last one shown is skipped, so
        // two ERROR updates that both carry "timeout" produce a single dialog.
        if (message != null && !Intrinsics.areEqual(message, this.lastError)) {
          showInfoDialog(null,  message, null, null);
          this.lastError = message;
        }
        break;
      case LOADING:
      View view2 = getView();
        ((SwipeRefreshLayout)(view2 == null ? null : view2.findViewById(ResourceIds.swipeRefresh))).setRefreshing(true);
        break;
      default:
        break;
    }
  }

  private final void submitRobots(List<Device> robots) {
    View view = getView();
    RecyclerView recyclerView = (RecyclerView)(view == null ? null : view.findViewById(ResourceIds.recyclerView));
    // When the view is gone, the list is dropped. Otherwise the swap is posted to the recycler
    // view's message queue, so setItems runs after the current observer call returns rather than
    // inside it.
    if (recyclerView != null)
      recyclerView.post(()->{
        RobotsAdapter robotsAdapter = adapter;
        if (robotsAdapter != null) {
          robotsAdapter.setItems(robots);
        } else {
          // Reached only if submitRobots runs before setupRecyclerView has created the adapter.
          Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          throw null;
        }

      });
  }

  private final void confirmDeleteRobot(Device robot) {
    // Invoked by the prompt dialog with the dialog itself as argument. It unclaims the robot
    // captured from the enclosing call and uses the dialog only for the null check.
    final class DeleteConfirmHandler extends Lambda implements Function1 {
      DeleteConfirmHandler() {
        super(1);
      }

      public final void handle(DialogFragment it) {
        Intrinsics.checkNotNullParameter(it, "it");
        getViewModel().unclaimRobot(robot);
      }

      @Override
      public Object invoke(Object o) {
        handle((DialogFragment) o);
        return Unit.INSTANCE;
      }
    }
    showPromptDialog(getString(R.string.confirm_to_delete), getString(R.string.confirm_delete_alert_message_robot), null, null, new DeleteConfirmHandler(),
        null);
  }

  @Override
  public void onDestroyView() {
    View onDestroyView = getView();
    ((RecyclerView)(onDestroyView == null ? null : onDestroyView.findViewById(ResourceIds.recyclerView))).setAdapter(null);
    super.onDestroyView();
  }
}

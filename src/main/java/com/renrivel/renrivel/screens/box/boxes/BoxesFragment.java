/*
 * Lists the user's boxes from a BoxesViewModel and acts on them in one of two modes, set by the
 * selectABox navigation argument. In browse mode a tap opens the box editor; in select mode a tap
 * starts adding a camera when the box has a free slot. Data arrives as one-shot ResourceEvents:
 * onResume and pull-to-refresh ask the view model to refresh, renderBoxes reacts to loading,
 * success or error, and successful lists are posted to the adapter. The add menu starts
 * ScanToAddActivity to claim a box, and the delete callback asks for confirmation before
 * unclaiming.
 */
package com.renrivel.renrivel.screens.box.boxes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.page.camera.add.CameraAddActivity;
import com.renrivel.renrivel.screens.box.add.ScanToAddActivity;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;
import com.renrivel.renrivel.utils.FastClickGuard;

import app.resource.Resource;
import app.util.ResourceEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class BoxesFragment extends BaseNavigationFragment {

  /**
   * Arguments are parsed on the first getArgs call, which onViewCreated makes; a fragment with no
   * arguments throws there.
   */
  private final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BoxesFragmentArgs.class), new ArgumentsBundleProvider(this));

  /**
   * Read through getUserContext, which throws while this field is null; onCreate runs inject(this)
   * before the menu and the recycler use it.
   */
  public UserSession userContext;

  private BoxesAdapter adapter;

  /**
   * The view model is scoped to this fragment's own ViewModelStore and is built with the activity
   * component's factory on first access.
   */
  private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BoxesViewModel.class),
      new ViewModelStoreProvider(new OwnerFragmentProvider(this)),
      new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
          return getActivityComponent().viewModelFactory();
        }
      });

  /**
   * False lists boxes for editing; true lists them so one can be picked to receive a camera.
   */
  private boolean selectMode = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);

    // Without this, onCreateOptionsMenu is never called.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");

    return inflater.inflate(R.layout.fragment_boxes, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    // The mode also sets the toolbar title when the activity has a toolbar.
    this.selectMode = getArgs().getSelectABox();
    Activity activity = getActivity();
    Toolbar toolbar = activity == null ? null : (Toolbar) activity.findViewById(ResourceIds.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(getString(this.selectMode ? R.string.select_a_box : R.string.boxes));
    }

    // Observing with the view lifecycle owner drops the observer in onDestroyView, so a recreated
    // view does not get a second one. LiveData delivers only once that owner is started, which is
    // after setupRecycler has created the adapter.
    getViewModel().getBoxes().observe(getViewLifecycleOwner(), event -> onBoxesChanged(this, event));
    setupRecycler();
    setupRefresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    BoxesViewModel viewModel = this.getViewModel();
    // Runs with false on every return to the screen; pull-to-refresh passes true instead.
    viewModel.refreshBoxes(false);

  }

  @Override
  public void onDestroyView() {
    RecyclerView recycler = (RecyclerView) (this.getView()).findViewById(ResourceIds.recyclerView);
    // Detaching the adapter before super lets the RecyclerView release its view holders while the
    // view still exists.
    recycler.setAdapter(null);
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Non-US servers get the menu_add_item_invisible resource instead of the normal add menu.
    if (this.getUserContext().isUsServer() == false) {
      inflater.inflate(R.menu.menu_add_item_invisible, menu);
    } else {
      inflater.inflate(R.menu.menu_add_item, menu);
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    boolean handled;
    if (item.getItemId() == R.id.add) {
      if (this.getUserContext().isUsServer()) {
        this.launchScanToAdd();
      } else if (FastClickGuard.instance.isFastClick()) {
        this.launchScanToAdd();
      }

      // The add item counts as handled even when nothing was launched.
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  private final BoxesViewModel getViewModel() {
    return (BoxesViewModel) viewModel.getValue();
  }

  private final void setupRecycler() {
    RecyclerView recycler = (RecyclerView) (this.getView()).findViewById(ResourceIds.recyclerView);
    // 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked rows.
    recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), 1));
    this.adapter = new BoxesAdapter(new ArrayList<>(),
        new Function1<BoxSchema, Unit>() {
          @Override
          public Unit invoke(BoxSchema it) {
            Intrinsics.checkNotNullParameter(it, "it");
            handleBoxSelected(it);
            return Unit.INSTANCE;
          }
        }, new Function1<BoxSchema, Unit>() {
          @Override
          public Unit invoke(BoxSchema it) {
            Intrinsics.checkNotNullParameter(it, "it");
            confirmDelete(it);
            return Unit.INSTANCE;
          }
        }, this.getUserContext().isUsServer());

    BoxesAdapter boxesAdapter = this.adapter;
    if (boxesAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }

    recycler.setAdapter(boxesAdapter);
  }

  /**
   * Posting defers setItems to the recycler's message queue instead of changing the adapter inside
   * the current call.
   */
  private final void updateBoxes(List<BoxSchema> boxSchemas) {

    View view = this.getView();

    ((RecyclerView) view.findViewById(ResourceIds.recyclerView))
        .post(() -> applyBoxes(this, boxSchemas));
  }

  private final void setupRefresh() {
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) (this.getView()).findViewById(ResourceIds.swipeRefreshLayout);
    refreshLayout.setOnRefreshListener(() -> refreshBoxes(this));
  }

  private final void renderBoxes(ResourceEvent<List<BoxSchema>> event) {
    // When this returns null, nothing is rendered and the spinner is left as it was.
    Resource<List<BoxSchema>> resource = event.getContentIfNotHandled();
    if (resource != null) {
      switch(resource.getStatus()) {
        case SUCCESS:
          SwipeRefreshLayout successLayout = (SwipeRefreshLayout) (this.getView()).findViewById(ResourceIds.swipeRefreshLayout);
          successLayout.setRefreshing(false);
          // A success with null data stops the spinner but leaves the current list shown.
          List boxes = (List) resource.getData();
          if (boxes != null) {
            this.updateBoxes(boxes);
          }
          break;
        case LOADING:
          SwipeRefreshLayout loadingLayout = (SwipeRefreshLayout) (this.getView()).findViewById(ResourceIds.swipeRefreshLayout);
          loadingLayout.setRefreshing(true);
          break;
        case ERROR:
          SwipeRefreshLayout errorLayout = (SwipeRefreshLayout) (this.getView()).findViewById(ResourceIds.swipeRefreshLayout);
          errorLayout.setRefreshing(false);
          String message = resource.getMessage();
          // An error with no message only stops the spinner.
          if (message != null) {
            showInfoDialog(null, message, null, null);
          }
          break;
      }
    }
  }

  private final void launchScanToAdd() {
    // Add type 0 makes ScanToAddPresenterImpl claim a box rather than a robot.
    startActivity((new Intent(this.getContext(), ScanToAddActivity.class))
        .putExtra("KEY_ADD_TYPE", 0));
  }

  private final void navigateToBox(String boxId) {
    navigateIfPresent(BoxesFragmentDirections.Companion.navigateToBoxEdit(boxId));
  }

  private final void launchCameraAdd(String boxId) {
    startActivity((new Intent(this.getActivity(), CameraAddActivity.class))
        .putExtra("KEY_BOX_ID", boxId));
  }

  private final void handleBoxSelected(BoxSchema box) {
    String boxId = box.getId();
    // Boxes without an id are ignored in both modes.
    if (boxId == null) {
      return;
    }

    if (!this.selectMode) {
      this.navigateToBox(boxId);
    } else {
      Integer camerasLimit = box.getMaxCameraCnt();
      Integer camerasActual = box.getCameraCnt();
      if (camerasLimit != null && camerasActual != null) {
        // Free slots are the limit minus the current count. With a limit of 4 and 3 cameras, diff
        // is 1 and camera add starts; with 4 and 4 it is 0 and the no-slot dialog shows.
        int diff = camerasLimit - camerasActual;
        if (diff > 0) {
          this.launchCameraAdd(boxId);
        } else {
          showInfoDialog(null, getString(R.string.box_no_slot), null, null);
        }
      } else {
        // Reached when either count is missing.
        showInfoDialog(null, getString(R.string.box_bad_data), null, null);
      }
    }
  }

  private final void confirmDelete(final BoxSchema box) {
    // The box is unclaimed only from the confirm callback, after the user agrees.
    showPromptDialog(null, getString(R.string.confirm_to_delete), null, null,
        new Function1<androidx.fragment.app.DialogFragment, Unit>() {
          @Override
          public Unit invoke(androidx.fragment.app.DialogFragment it) {
            Intrinsics.checkNotNullParameter(it, "it");
            getViewModel().unclaimBox(box);
            return Unit.INSTANCE;
          }
        }, null);
  }

  public final BoxesFragmentArgs getArgs() {
    return (BoxesFragmentArgs) navArgs.getValue();
  }

  public final UserSession getUserContext() {
    UserSession userContext = this.userContext;
    if (userContext == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userContext");
      throw null;
    }

    return userContext;
  }

  /**
   * Observer target for the boxes LiveData; it only forwards the event to renderBoxes.
   */
  private static void onBoxesChanged(BoxesFragment fragment, ResourceEvent event) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullExpressionValue(event, "boxes");
    fragment.renderBoxes(event);
  }

  private static void refreshBoxes(BoxesFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Passing true here, where onResume passes false, is the only difference between the two
    // refresh paths.
    fragment.getViewModel().refreshBoxes(true);
  }

  /**
   * Runs from the Runnable posted by updateBoxes and replaces the adapter's items with the new
   * list.
   */
  private static void applyBoxes(BoxesFragment fragment, List boxSchemas) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(boxSchemas, "$boxSchemas");
    BoxesAdapter boxesAdapter = fragment.adapter;
    if (boxesAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }

    boxesAdapter.setItems(boxSchemas);
  }
}

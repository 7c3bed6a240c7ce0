/*
 * Shows the selectable devices in a RecyclerView with swipe-to-refresh and forwards each user
 * action to its DeviceListPresenter. A row tap toggles that device, a swipe reloads, the menu's
 * select-all and reset items change every row, and the activity's done button asks the presenter
 * to finish. The presenter answers through the DeviceListView methods. The list and spinner
 * updates are posted to the views' message queues, and finishWithResult sets the activity result
 * and closes the activity. Setup happens in onViewCreated because each setup step finds its views
 * through getView(), which is null before then.
 */
package com.renrivel.renrivel.page.event.devicelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class DeviceListFragment extends BasePresenterFragment<DeviceListPresenter> implements DeviceListView {
    /**
     * Set when a pull-to-refresh starts and cleared each time a list is shown.
     */
    private boolean refreshing;
    private DeviceAdapter adapter;
    public static final Factory FACTORY = new Factory();

    private final void setupRecyclerView() {
        View view = this.getView();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView))).getContext(), 1);
        View view1 = this.getView();
        RecyclerView recyclerView = (RecyclerView) (view1 == null ? null : view1.findViewById(ResourceIds.recyclerView));
        if (recyclerView != null) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // The adapter starts empty. On a tap, the item's current flag decides the action: a
        // selected row is deselected and an unselected row is selected. Nothing happens if no
        // presenter is attached yet.
        this.adapter = new DeviceAdapter(new ArrayList<>(), device -> {
            if (device.isSelected()) {
                DeviceListPresenter presenter = this.getPresenter();
                if (presenter != null) {
                    presenter.deselectDevice(device);
                }
            } else {
                DeviceListPresenter presenter = this.getPresenter();
                if (presenter != null) {
                    presenter.selectDevice(device);
                }
            }
            return Unit.INSTANCE;
        });
        View view2 = this.getView();
        RecyclerView recyclerView1 = (RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.recyclerView));
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(this.adapter);
        }
    }

    private final void setupRefreshLayout() {
        View view = this.getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.refreshLayout))).setRefreshing(true);
        View view1 = this.getView();
        ((SwipeRefreshLayout) (view1 == null ? null : view1.findViewById(ResourceIds.refreshLayout))).setEnabled(true);
        View view2 = this.getView();
        ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(ResourceIds.refreshLayout))).setOnRefreshListener(() -> {
            // A swipe always asks for a refreshed load, which DeviceListPresenterImpl begins by
            // invalidating the repository cache.
            DeviceListPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.loadDevices(true);
            }

            this.refreshing = true;
        });
    }

    private final void setupFab() {
        FloatingActionButton fab;
        Activity activity = this.getActivity();
        if (activity == null) {
            fab = null;
        } else {
            // The done button belongs to the activity's layout, not to this fragment's view, so it
            // is looked up through the activity.
            fab = (FloatingActionButton) activity.findViewById(R.id.fab_done);
        }

        if (fab != null) {
            fab.setOnClickListener(view -> this.onDoneClick(view));
        }
    }

    private final void onDoneClick(View view) {
        DeviceListPresenter presenter = this.getPresenter();
        if (presenter != null) {
            presenter.onDone();
        }
    }

    /**
     * Runs on the main thread, because showDevices reaches it only through a posted runnable.
     */
    private final void showDevicesOnList(List<LabelItem> devices) {
        DeviceAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(devices);
        }

        this.refreshing = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
        this.setupRefreshLayout();
        this.setupFab();
    }

    @Override
    public void onDestroyView() {
        // The adapter field outlives this view, so the RecyclerView is detached from it before the
        // view goes away.
        View view = this.getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView))).setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void showDevices(List<LabelItem> devices) {
        // The update is posted to the RecyclerView's queue, so it runs on the main thread after
        // any work already queued there, not inside the presenter's call.
        View view = this.getView();
        View recyclerView = view == null ? null : view.findViewById(ResourceIds.recyclerView);
        ((RecyclerView) recyclerView).post(() -> this.showDevicesOnList(devices));
    }

    @Override
    public void finishWithResult(ArrayList<LabelItem> selectedCameras, int cameraType) {
        Activity activity = this.getActivity();
        if (activity != null) {
            // The caller reads the selection and the type back under these two keys.
            activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_SELECTED_DEVICES_PARCELABLE", selectedCameras).putExtra("KEY_SELECTED_DEVICES_TYPE", cameraType));
        }

        Activity activity1 = this.getActivity();
        if (activity1 != null) {
            activity1.finish();
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        View view = this.getView();
        View refreshLayout = view == null ? null : view.findViewById(ResourceIds.refreshLayout);
        ((SwipeRefreshLayout) refreshLayout).post(() -> {
            // The layout is looked up again inside the runnable, at the time it actually runs.
            View view1 = this.getView();
            ((SwipeRefreshLayout) (view1 == null ? null : view1.findViewById(ResourceIds.refreshLayout))).setRefreshing(refresh);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and the select-all and reset items
        // never appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean handled = true;
        // Reset and select-all are consumed here and return true even when no presenter is
        // attached, while any other item goes to the superclass.
        if (itemId != R.id.reset) {
            if (itemId != R.id.select_all) {
                handled = super.onOptionsItemSelected(item);
            } else {
                DeviceListPresenter presenter = this.getPresenter();
                if (presenter != null) {
                    presenter.selectAll();
                }
            }
        } else {
            DeviceListPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.reset();
            }
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list, menu);
    }

    public static final class Factory {
        /**
         * Always returns a new instance with no arguments, because the activity gives its state to
         * the presenter, not to the fragment.
         */
        public final DeviceListFragment create() {
            return new DeviceListFragment();
        }

        private Factory() {
        }
    }
}

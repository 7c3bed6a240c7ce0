/*
 * Shows the scanners list from a MainViewModel that lives in the activity's ViewModelStore, so
 * other screens of the same activity share it. onViewCreated sets up the list, swipe refresh and
 * the navigation controller of the DevicesFragment two levels up. onStart observes the camera and
 * site-selection LiveData and asks for a refresh; onStop removes those observers again. Each
 * resource event updates the refresh spinner, optionally filters by the selected site, and posts
 * the result to the adapter. Row clicks go to the camera detail screen through the parent
 * controller, and delete clicks go through a confirmation prompt to the view model.
 */
package com.renrivel.renrivel.page.main.scanners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.Resource;
import app.util.ResourceEvent;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.c.site.Site;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.page.main.devices.DevicesFragment;
import com.renrivel.renrivel.page.main.devices.DevicesFragmentDirections;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ScannersFragment extends BaseNavigationFragment
{

    /**
     * Created on first getValue. The store comes from requireActivity and the factory from the
     * activity component, so the first access must come after the fragment is attached.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelStoreProducer(new ActivityOwnerProducer(this)), new ViewModelFactoryProducer(this));

    /**
     * Assigned in setupRecyclerView during onViewCreated; onCamerasPosted throws if it is still
     * null.
     */
    private CameraListAdapter adapter;

    /**
     * Assigned in onViewCreated; navigateToDevice throws if called before that.
     */
    private NavController parentNavController;


    /**
     * Static bridge used by the delete lambda in setupRecyclerView.
     */
    public static final void handleDeleteRequest(ScannersFragment fragment, Robot scanner) {
        fragment.showDeleteConfirmation(scanner);
    }

    public static final void handleDeviceClick(ScannersFragment fragment, int scannerId) {
        fragment.navigateToDevice(scannerId);
    }

    private final void showDeleteConfirmation(Robot scanner) {
        // Passed as the fifth argument to showPromptDialog; when invoked with the dialog, it asks
        // the shared view model to delete the captured scanner.
        class DeleteConfirmAction extends Lambda implements Function1 {
            final Robot scanner;

            public final void invoke(androidx.fragment.app.DialogFragment it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ScannersFragment.viewModelOf(ScannersFragment.this)
                        .deleteOnlineCamera(scanner);
            }

            @Override
            public Object invoke(Object o) {
                invoke((androidx.fragment.app.DialogFragment) o);
                return Unit.INSTANCE;
            }

            DeleteConfirmAction(Robot scanner2) {
                super(1);
                this.scanner = scanner2;
            }
        }

        showPromptDialog(this.getString(R.string.confirm_to_delete), this
                .getString(R.string.confirm_delete_scanner_message), null, null, new DeleteConfirmAction(scanner), null);
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel)viewModel.getValue();
    }

    /**
     * Uses the DevicesFragment's controller, not this fragment's own, to reach the camera detail
     * destination. The uninitialized check throws before any navigation happens.
     */
    private final void navigateToDevice(int scannerId) {
        NavDirections action = DevicesFragmentDirections.Companion.navigateToCameraDetail(scannerId);
        NavController navController = parentNavController;
        if (parentNavController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParentNavController");
        }
        navigateIfPresent(action, navController);
    }

    /**
     * A null content result means there is nothing to render, and the screen is left as it is.
     * siteId is the view model's current selection, and a null siteId means no filtering.
     */
    private final void renderScanners(ResourceEvent<? extends List<Robot>> scanners, Integer
            siteId) {
        Resource resource = scanners.getContentIfNotHandled();
        if (resource == null) {
            return;
        }

        View view = this.getView();
        List scannerList;
        label59:
        switch (resource.getStatus()) {
            case LOADING:
                ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.srl_devices))).setRefreshing(true);
                break;
            case SUCCESS:
                ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.srl_devices))).setRefreshing(false);
                scannerList = (List)resource.getData();
                // Null data returns early and keeps the current list, after the spinner has
                // already been stopped.
                if (scannerList == null) {
                    return;
                }

                if (siteId == null) {
                    this.submitList(scannerList);
                    return;
                }

                // Keeps only scanners whose box's site id equals siteId. With siteId 3 and
                // scanners on sites 3 and 4 plus one with no site, only the first is kept.
                // Scanners with no site never pass when a site is selected.
                Collection cameras = scannerList;
                Collection destination = new ArrayList();
                Iterator iterator = cameras.iterator();

                while(true) {
                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        Robot scanner = (Robot)element;
                        Site site = scanner.getBox().getSite();
                        Integer scannerSiteId;
                        if (site != null) {
                            scannerSiteId = Integer.valueOf(site.getId());
                        } else {
                            scannerSiteId = null;
                        }

                        if (Intrinsics.areEqual(scannerSiteId, siteId)) {
                            destination.add(element);
                        }
                    }

                    this.submitList((List)destination);
                    // Leaving through the label exits the whole switch, so the SUCCESS case never
                    // falls through into ERROR.
                    break label59;
                }
            case ERROR:
                ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.srl_devices))).setRefreshing(false);
                String message = resource.getMessage();
                if (message == null) {
                    return;
                }

                // An error with a null message only stops the spinner and shows no dialog.
                showInfoDialog(null, message, null, null);
        }

    }

    private final void refreshScanners() {
        // Passes false, while the swipe gesture passes true.
        this.getViewModel().refreshOnlineCameras(false);
    }

    private static final void onScannersChanged(ScannersFragment fragment, ResourceEvent
            scanners) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(scanners, "scanners");
        // The site id is read at each emission, so filtering follows the selection current at that
        // moment.
        fragment.renderScanners(scanners, fragment.getViewModel().getSiteId());
    }

    /**
     * Supplies the host activity as the ViewModelStore owner, which scopes the view model to the
     * activity.
     */
    static class ActivityOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final ScannersFragment fragment;

        @Override
        public final ViewModelStoreOwner invoke() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return activity;
        }

        ActivityOwnerProducer(ScannersFragment fragment)
        {
            super(0);
            this.fragment = fragment;
        }
    }

    static class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final ScannersFragment fragment;

        ViewModelFactoryProducer(ScannersFragment fragment)
        {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // The view model factory comes from the activity's dependency component.
            return this.fragment.getActivityComponent().viewModelFactory();
        }
    }


    /**
     * The emitted value is ignored; any site-selection emission triggers a refresh.
     */
    private static final void onRefreshChanged(ScannersFragment fragment, Boolean
            refresh) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshScanners();
    }

    /**
     * The divider takes the layout manager's orientation. The adapter starts with an empty list
     * and gets data only through submitList.
     */
    private final void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        View view = this.getView();
        final RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rv_devices));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        class DeviceClickAction extends Lambda implements Function1 {

            public final void invoke(Robot scanner) {
                Intrinsics.checkNotNullParameter(scanner, "it");
                ScannersFragment.handleDeviceClick(ScannersFragment.this, scanner.getRobotId());
            }

            @Override
            public Object invoke(Object o) {
                invoke((Robot) o);
                return Unit.INSTANCE;
            }

            DeviceClickAction() {
                super(1);
            }
        }

        class DeleteClickAction extends Lambda implements Function1 {

            public final void invoke(Robot scanner) {
                Intrinsics.checkNotNullParameter(scanner, "it");
                ScannersFragment.handleDeleteRequest(ScannersFragment.this, scanner);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Robot) o);
                return Unit.INSTANCE;
            }

            DeleteClickAction() {
                super(1);
            }
        }

        this.adapter = new CameraListAdapter(new ArrayList(), new DeviceClickAction(), new DeleteClickAction());
        CameraListAdapter listAdapter = this.adapter;
        // Never true here because the adapter was just assigned; the check only guards the field
        // read.
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            listAdapter = null;
        }

        recyclerView.setAdapter(listAdapter);
    }

    private final void setupSwipeRefresh() {
        View view = this.getView();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) (view == null ? null : view.findViewById(ResourceIds.srl_devices));
        refreshLayout.setEnabled(true);
        // Pull-to-refresh passes true, unlike the false used in onStart and on site changes.
        refreshLayout.setOnRefreshListener(() -> ScannersFragment.this.getViewModel().refreshOnlineCameras(true));
    }

    /**
     * Does nothing when the view or its RecyclerView is gone. Otherwise setItems is posted to the
     * RecyclerView's queue and runs on a later main-thread pass instead of inside the current
     * callback.
     */
    private final void submitList(List<Robot> cameras) {
        View view = this.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rv_devices));
        final ScannersFragment fragment = this;
        if (recyclerView != null) {
            Runnable updateTask = () -> onCamerasPosted(fragment, cameras);
            recyclerView.post(updateTask);
        }

    }

    private static final void onCamerasPosted(ScannersFragment fragment, List
            cameras) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(cameras, "$cameras");
        CameraListAdapter listAdapter = fragment.adapter;
        if (fragment.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            listAdapter = null;
        }

        listAdapter.setItems(cameras);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observers are tied to the view lifecycle owner. A LiveData that already holds a value
        // sends it to a new observer once the owner is started, so a held site selection can cause
        // a second refresh right after this one.
        this.getViewModel().getOnlineCamerasLiveData().observe(this.getViewLifecycleOwner(), scanners -> onScannersChanged(this, scanners));
        this.getViewModel().refreshOnlineCameras(false);
        this.getViewModel().getSiteSelectedLiveData().observe(this.getViewLifecycleOwner(), refresh -> onRefreshChanged(this, refresh));
    }

    @Override
    public void onStop() {
        // Observers registered in onStart are removed here and registered again on the next start.
        this.getViewModel().getOnlineCamerasLiveData().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getSiteSelectedLiveData().removeObservers(this.getViewLifecycleOwner());
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
        this.setupSwipeRefresh();
        // Requires a DevicesFragment as the grandparent; any other host throws ClassCastException,
        // and a missing parent throws.
        DevicesFragment devicesFragment = (DevicesFragment)this.requireParentFragment().requireParentFragment();
        this.parentNavController = androidx.navigation.fragment.NavHostFragment.findNavController(devicesFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_scanners, container, false);
    }

    @Override
    public void onDestroyView() {
        View view = this.getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rv_devices))).setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Static accessor used by DeleteConfirmAction to reach the view model.
     */
    public static final MainViewModel viewModelOf(ScannersFragment fragment) {
        return fragment.getViewModel();
    }
}

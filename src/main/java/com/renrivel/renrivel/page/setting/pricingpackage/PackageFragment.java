/*
 * Shows the package list for a presenter and hands the chosen package back to the hosting
 * activity. onViewCreated builds the RecyclerView with an empty PackageAdapter whose click handler
 * sets RESULT_OK with the package under KEY_PACKAGE and finishes the activity. The presenter then
 * calls showPackages to fill the adapter. onDestroyView detaches the adapter before the view goes
 * away.
 */
package com.renrivel.renrivel.page.setting.pricingpackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PackageFragment extends BasePresenterFragment<PackagePresenter> implements PackageView {

    public static final Factory factory = new Factory();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps find views through getView(), which has a root only after onCreateView
        // returns, so they have to run here and not in onCreate.
        setupRecyclerView();
        disableSwipeRefresh();
    }

    @Override
    public void showPackages(List<Pricing.Package> list) {
        // Requires the view to exist, so this may only be called between onViewCreated and
        // onDestroyView.
        View root = getView();
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(ResourceIds.recycler_view));
        // The list is applied in a posted runnable on the view's thread. If the adapter is no
        // longer a PackageAdapter, for example after onDestroyView set it to null, the update is
        // dropped.
        recyclerView.post(() -> {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PackageAdapter) {
                ((PackageAdapter) adapter).setItems(list);
            }
        });
    }

    private void setupRecyclerView() {
        View root = getView();
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(ResourceIds.recycler_view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        // The adapter starts empty, and showPackages supplies the rows later.
        PackageAdapter adapter = new PackageAdapter(new ArrayList<>());
        // A tap ends the screen at once; there is no separate confirm step.
        adapter.setOnItemClick(pricingPackage -> {
            returnResult(pricingPackage);
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh is turned off because the list comes only from the Pricing passed in, and no
     * reload path exists here.
     */
    private void disableSwipeRefresh() {
        View root = getView();
        ((SwipeRefreshLayout) (root == null ? null : root.findViewById(ResourceIds.swipe))).setEnabled(false);
    }

    /**
     * Result contract with the caller: RESULT_OK plus the package under KEY_PACKAGE, then the
     * activity closes. Both steps are skipped if the fragment is detached.
     */
    private void returnResult(Pricing.Package pricingPackage) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_PACKAGE", pricingPackage));
        }
        Activity activity1 = getActivity();
        if (activity1 != null) {
            activity1.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_package, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter lets the RecyclerView drop its holders and the click lambda that
        // refers to this fragment.
        View root = getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.recycler_view))).setAdapter(null);
        super.onDestroyView();
    }

    public static final class Factory {

        private Factory() {}

        /**
         * The fragment is created with no arguments, because everything it shows arrives through
         * the presenter.
         */
        public final PackageFragment create() {
            return new PackageFragment();
        }
    }
}

/*
 * Dialog screen that lists sanity check results and lets the user refresh or close it. The
 * constructor creates the view model lazily, scoped to this fragment's own ViewModelStore and
 * built by the factory from the app component. onViewCreated sets up the toolbar, then the
 * recycler with an empty adapter, then observes the view model's results. handleState maps each
 * Resource onto the adapter items, the swipe refresh spinner and an info dialog. The refresh item
 * asks the view model to reload, and the new result comes back through the same observer.
 */
package com.renrivel.joystick.screens.sanitycheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.JoystickStringRes;
import com.renrivel.joystick.LayoutIds;
import com.renrivel.joystick.MenuIds;
import com.renrivel.joystick.di.FragmentComponentKt;
import com.renrivel.joystick.screens.base.BaseDialogFragment;

import app.result.Resource;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SanityCheckFragment extends BaseDialogFragment {

    /**
     * Resolved on the first getValue, which happens in observeViewModel during onViewCreated
     * rather than at construction.
     */
    private final Lazy viewModel$delegate;


    private final SanityCheckViewModel getViewModel() {
        return (SanityCheckViewModel) viewModel$delegate.getValue();
    }

    public SanityCheckFragment() {
        // Supplies the injected view model factory
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Runs only when the lazy is first read, not while the constructor runs.
                return FragmentComponentKt.getAppComponent(SanityCheckFragment.this).getSanityCheckProvider();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();

        // The owner producer returns this fragment, so the view model is kept in this fragment's
        // ViewModelStore rather than the activity's.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        viewModel$delegate  = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SanityCheckViewModel.class), new ViewModelStoreProducer(ownerProducer), factoryProducer);
    }

    private final void observeViewModel() {
        SanityCheckFragment fragment = this;
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // handleState's getView() calls run only while a view exists.
        this.getViewModel()
                .getResults()
                .observe(this.getViewLifecycleOwner(),
                        result -> handleState(fragment, result)
                );
    }

    private final void setupRecycler() {
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked
        // rows.
        DividerItemDecoration divider = new DividerItemDecoration(((RecyclerView)this.getView().findViewById(JoystickIdRes.recycler_view)).getContext(), 1);
        ((RecyclerView)this.getView().findViewById(JoystickIdRes.recycler_view)).addItemDecoration((RecyclerView.ItemDecoration)divider);
        // The adapter starts empty and must exist before results are observed, because handleState
        // writes to it on the first Success.
        this.checkMessageAdapter = new SanityCheckAdapter(CollectionsKt.emptyList());
        (((RecyclerView)this.getView().findViewById(JoystickIdRes.recycler_view))).setAdapter((RecyclerView.Adapter)this.checkMessageAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar)this.getView().findViewById(JoystickIdRes.toolbar);
        toolbar.setTitle((CharSequence)toolbar.getContext().getString(JoystickStringRes.sanity_check_title));
        // The navigation icon and the close menu item both end in finishIfNavigationEmpty.
        toolbar.setNavigationOnClickListener(( clicked -> onNavigationClicked(SanityCheckFragment.this, clicked))
        );
        // The menu must be inflated before the action_close and action_refresh items can be looked
        // up below.
        toolbar.inflateMenu(MenuIds.menu_sanity_check);
        toolbar.getMenu().findItem(JoystickIdRes.action_close).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onCloseClicked(SanityCheckFragment.this, item);
            }
        });
        toolbar.getMenu().findItem(JoystickIdRes.action_refresh).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onRefreshClicked(SanityCheckFragment.this, item);
            }

        });
        // Order matters here. The adapter is created before observing; otherwise a result
        // delivered on observe would reach a null checkMessageAdapter.
        this.setupRecycler();
        this.observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment places the returned view itself.
        return inflater.inflate(LayoutIds.fragment_sanity_check, container, false);
    }

    @Override
    public void onDestroyView() {
        ((RecyclerView)this.getView().findViewById(JoystickIdRes.recycler_view)).setAdapter((RecyclerView.Adapter)null);
        // The adapter is detached before super.onDestroyView, while getView() still returns the
        // view, so the RecyclerView lets go of it and its rows.
        super.onDestroyView();
    }

    /**
     * Set in setupRecycler and replaced each time the view is created. It is null until the first
     * onViewCreated.
     */
    private SanityCheckAdapter checkMessageAdapter;

    /**
     * Static helper that takes the fragment explicitly. The observer lambda in observeViewModel
     * passes it in.
     */
    private static final void handleState(SanityCheckFragment this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Success shows the data, then stops and disables the pull spinner. Loading shows the
        // spinner and enables it. Error shows a dialog, then stops and disables the spinner. Any
        // other Resource type leaves the screen as it is.
        if (it instanceof Resource.Success) {
            this$0.checkMessageAdapter.setItems((List)((Resource.Success)it).getData());
            (((SwipeRefreshLayout)this$0.getView().findViewById(JoystickIdRes.swipe_refresh))).setRefreshing(false);
            (((SwipeRefreshLayout)this$0.getView().findViewById(JoystickIdRes.swipe_refresh))).setEnabled(false);
        } else if (it instanceof Resource.Loading) {
            (((SwipeRefreshLayout)this$0.getView().findViewById(JoystickIdRes.swipe_refresh))).setRefreshing(true);
            (((SwipeRefreshLayout)this$0.getView().findViewById(JoystickIdRes.swipe_refresh))).setEnabled(true);
        } else if (it instanceof Resource.Error) {
            // The dialog text is the throwable's message, or null when no throwable is attached.
            // The other dialog arguments stay at their defaults.
            Throwable throwable = ((Resource.Error)it).getThrowable();
            BaseDialogFragment.showInfoDialog$default(
                    this$0,
                    (String) null,
                    throwable == null ? null : throwable.getMessage(),
                    (String) null,
                    (kotlin.jvm.functions.Function1) null,
                    13,
                    (Object) null
            );
            (((SwipeRefreshLayout)this$0.getView().findViewById(JoystickIdRes.swipe_refresh))).setRefreshing(false);
            (((SwipeRefreshLayout) this$0.getView().findViewById(JoystickIdRes.swipe_refresh))).setEnabled(false);
        }
    }

    /**
     * The clicked view is not used.
     */
    private static final void onNavigationClicked(SanityCheckFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finishIfNavigationEmpty();
    }

    private static final boolean onCloseClicked(SanityCheckFragment this$0, MenuItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finishIfNavigationEmpty();
        return true;
    }

    /**
     * Returns true so the menu click counts as handled. New results come back through the observer
     * set up in observeViewModel.
     */
    private static final boolean onRefreshClicked(SanityCheckFragment this$0, MenuItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().refresh();
        return true;
    }
}

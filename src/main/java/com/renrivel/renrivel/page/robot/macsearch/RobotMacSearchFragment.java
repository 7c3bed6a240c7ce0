/*
 * Mac search screen. It reads the robot id from its arguments and sets up a swipe-refreshable list
 * whose rows ask for confirmation when tapped, then open RobotMacEditActivity with the tapped mac
 * and the robot id. When the editor returns RESULT_OK with a mac, that mac becomes the host
 * activity's result and the activity finishes. Presenter updates arrive through setRefreshing and
 * showMacs, both applied by posting to the target view, and pull to refresh calls the presenter's
 * onRefreshRequested.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.robots.RobotSchema.MacParams.DetectMac;
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RobotMacSearchFragment extends BasePresenterFragment<MacSearchPresenter> implements MacSearchView {
    private String robotId;
    /**
     * Copy of the last list given to showMacs; the adapter is fed the original list, not this
     * copy.
     */
    private List<DetectMac> macs;

    /**
     * Building through the factory puts the robot id into the arguments, which the framework keeps
     * across recreation.
     */
    public static final Factory factory = new Factory(null);

    public RobotMacSearchFragment() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_robot_mac_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupList();
        // setupRefresh turns the spinner on, and it stays on until the presenter calls
        // setRefreshing(false).
        this.setupRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // robotId is null when there are no arguments or no key, and that null is passed on to the
        // editor.
        this.robotId = arguments == null ? null : arguments.getString("KEY_ROBOT_ID");
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        View container = this.getView();
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)(container == null ? null : container.findViewById(ResourceIds.swipeRefresh));

        // Posting defers the change to the view's message queue; the view is looked up again
        // inside the callback.
        swipeRefresh.post(() -> setRefreshingStatic(this, refreshing));
    }

    @Override
    public void showMacs(final List<DetectMac> macs) {
        // A null list is ignored and leaves the rows and the copy unchanged; an empty list is
        // passed on.
        if (macs == null) {
            return;
        }
        this.macs = CollectionsKt.toMutableList((java.util.Collection<DetectMac>) macs);
        View container = this.getView();
        RecyclerView macsList = (RecyclerView)(container == null ? null : container.findViewById(ResourceIds.macList));

        macsList.post(() -> updateAdapter(this, macs));
    }

    private final void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        View container = this.getView();
        RecyclerView macsList = (RecyclerView)(container == null ? null : container.findViewById(ResourceIds.macList));
        macsList.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, which is vertical by default.
        macsList.addItemDecoration(new DividerItemDecoration(macsList.getContext(), layoutManager.getOrientation()));

        // Asks for confirmation before adding the tapped mac
        final class MacClickHandler extends Lambda implements Function1 {
            public final void accept(DetectMac detectMac) {
                Intrinsics.checkNotNullParameter(detectMac, "detectMac");
                confirmAddStatic(RobotMacSearchFragment.this, detectMac);
            }

            @Override public Object invoke(Object value) {
                this.accept((DetectMac)value);
                return Unit.INSTANCE;
            }

            MacClickHandler() {
                super(1);
            }
        }
        // The adapter starts empty; rows come only from later showMacs calls.
        macsList.setAdapter(new MacSearchAdapter(new ArrayList<>(), new MacClickHandler()));
    }

    private final void setupRefresh() {
        View container = this.getView();
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)(container == null ? null : container.findViewById(ResourceIds.swipeRefresh));
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(() -> refreshFromPresenter(this));
    }

    @Override
    public void onDestroyView() {
        View container = this.getView();
        RecyclerView macsList = (RecyclerView)(container == null ? null : container.findViewById(ResourceIds.macList));
        // Detaching the adapter before super lets the list drop the adapter and its holders'
        // callbacks into this fragment.
        macsList.setAdapter(null);
        super.onDestroyView();
    }

    private final void returnResult(DetectMac detectMac) {
        Activity activity = this.getActivity();
        if (activity != null) {
            // The edited mac returns under the same key the editor used.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_DETECT_MAC", detectMac));
        }

        // The result is set before finish, so the calling activity receives it.
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }

    }

    public static final void openEditorStatic(RobotMacSearchFragment fragment, DetectMac detectMac) {
        fragment.openEditor(detectMac);
    }

    /**
     * Does nothing when the list's adapter is absent or of another type.
     */
    private static void updateAdapter(RobotMacSearchFragment fragment, final List macs){
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        View container = fragment.getView();
        RecyclerView macsList = (RecyclerView)(container == null ? null : container.findViewById(ResourceIds.macList));
        RecyclerView.Adapter adapter = macsList.getAdapter();
        MacSearchAdapter macAdapter = !(adapter instanceof MacSearchAdapter) ? null : (MacSearchAdapter)adapter;
        if (macAdapter != null) {
            macAdapter.setItems(macs);
        }
    }

    private static void setRefreshingStatic(RobotMacSearchFragment fragment, boolean refreshing) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View container = fragment.getView();
        ((SwipeRefreshLayout)(container == null ? null : container.findViewById(ResourceIds.swipeRefresh)))
                .setRefreshing(refreshing);
    }


    private static void refreshFromPresenter(RobotMacSearchFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // With no presenter set, a pull does nothing and the spinner stays on.
        MacSearchPresenter presenter = fragment.getPresenter();
        if (presenter != null) {
            presenter.onRefreshRequested();
        }

    }


    public static final void confirmAddStatic(RobotMacSearchFragment fragment, DetectMac detectMac) {
        fragment.confirmAdd(detectMac);
    }

    private final void openEditor(DetectMac detectMac) {
        // Request code 302 is the one onActivityResult checks, and the mac goes under
        // KEY_DETECT_MAC, the key read back from the result.
        startActivityForResult((new Intent(requireContext(), RobotMacEditActivity.class)).putExtra("KEY_DETECT_MAC", detectMac).putExtra("KEY_ROBOT_ID", this.robotId), 302);
    }

    private final void confirmAdd(final DetectMac detectMac) {

        // Opens the editor once the user confirms
        final class ConfirmAddCallback extends Lambda implements Function1 {

            public final void accept(DialogFragment it) {
                Intrinsics.checkNotNullParameter(it, "it");
                openEditorStatic(RobotMacSearchFragment.this, detectMac);
            }

            @Override public Object invoke(Object value) {
                this.accept((DialogFragment)value);
                return Unit.INSTANCE;
            }

            ConfirmAddCallback() {

                super(1);
            }
        }

        // Only the positive action has a callback; Cancel gets none here.
        showPromptDialog(null, this.getString(R.string.confirm_to_add),
                this.getString(R.string.ok), this.getString(R.string.cancel),
                new ConfirmAddCallback(), null);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request 302 that carries a mac ends this screen; any other
        // result keeps the search list open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 302) {
                DetectMac detectMac = data == null ? null : (DetectMac)data.getParcelableExtra("KEY_DETECT_MAC");
                if (detectMac != null) {
                    returnResult(detectMac);
                }
            }
        }

    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The robot id may be null; it is stored as given and read back in onCreate.
         */
        public final RobotMacSearchFragment newInstance(String robotId) {
            final var fragment = new RobotMacSearchFragment();
            final Bundle args = new Bundle();
            args.putString("KEY_ROBOT_ID", robotId);
            final Unit unit = Unit.INSTANCE;
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Only delegates to the private constructor; the static factory field calls it with null.
         */
        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

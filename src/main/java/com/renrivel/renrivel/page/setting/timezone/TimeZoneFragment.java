/*
 * Shows the time zone list and forwards user actions to a TimeZoneListener presenter. A row tap
 * calls onTimezoneSelected or onTimezoneDeselected, chosen by the item's current selected flag.
 * The activity's done button calls onDoneClicked. The presenter answers through showTimezones,
 * returnResult or navigateToSignUp. The fromSignUp argument only changes the done button's icon
 * here.
 */
package com.renrivel.renrivel.page.setting.timezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.screens.boarding.signup.SignUpActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public final class TimeZoneFragment extends BasePresenterFragment<TimeZoneListener> implements TimeZoneView {

    public static final Factory factory = new Factory();

    /**
     * Created in onViewCreated and null before that, so showTimezones drops any list that arrives
     * earlier.
     */
    private TimeZoneAdapter adapter;

    /**
     * Read from the arguments in onCreate, which runs before setupFab uses it from onViewCreated.
     */
    private boolean fromSignUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timezone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupFab();
    }

    @Override
    public void navigateToSignUp(String timezoneId) {
        startActivity(new Intent(getActivity(), SignUpActivity.class)
                .putExtra("INTENT_EXTRA_KEY_TIMEZONE_ID", timezoneId));
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showTimezones(List<LabelItem> timezones) {
        TimeZoneAdapter adapter = this.adapter;
        // When the adapter does not exist yet, the list is lost rather than queued.
        if (adapter != null) {
            adapter.setItems(timezones);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments mean false, which matches a fragment created without the factory.
        fromSignUp = arguments != null ? arguments.getBoolean("KEY_FROM_SIGN_UP", false) : false;
    }

    @Override
    public void returnResult(String timezoneId) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_EXTRA_KEY_TIMEZONE_ID", timezoneId));
        }
        Activity activity1 = getActivity();
        if (activity1 != null) {
            activity1.finish();
        }
    }

    private void setupFab() {
        // The done button lives in the activity's layout, not the fragment's, so it is found
        // through getActivity(); without it, nothing is wired.
        Activity activity = getActivity();
        FloatingActionButton fab;
        if (activity == null) {
            fab = null;
        } else {
            fab = (FloatingActionButton) activity.findViewById(R.id.fab_done);
        }
        // From sign-up the button gets the forward-arrow icon; otherwise it keeps the icon from
        // the layout.
        if (fromSignUp && fab != null) {
            fab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward));
        }
        if (fab != null) {
            fab.setOnClickListener(view -> {
                // The presenter is read at click time, so one set after this listener is installed
                // is still used, and a null presenter ignores the click.
                TimeZoneListener presenter = getPresenter();
                if (presenter != null) {
                    presenter.onDoneClicked();
                }
            });
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        View root = getView();
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(ResourceIds.recycler_view));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        adapter = new TimeZoneAdapter(new ArrayList<>(), timezone -> {
            // The row's selected flag picks the callback. Nothing in this fragment or the adapter
            // changes the flag, so the row only updates when a new list reaches showTimezones.
            if (timezone.isSelected()) {
                TimeZoneListener presenter = getPresenter();
                if (presenter != null) {
                    presenter.onTimezoneDeselected(timezone);
                }
            } else {
                TimeZoneListener presenter = getPresenter();
                if (presenter != null) {
                    presenter.onTimezoneSelected(timezone);
                }
            }
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);
        // The fast scroller is linked both ways: it scrolls the list, and the added scroll
        // listener moves its handle as the list scrolls.
        VerticalRecyclerViewFastScroller fastScroller = (VerticalRecyclerViewFastScroller) (root == null ? null
                : root.findViewById(ResourceIds.fast_scroller));
        fastScroller.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter lets the RecyclerView drop its holders. The adapter field still
        // refers to the old adapter until the next onViewCreated replaces it.
        View root = getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.recycler_view))).setAdapter(null);
        super.onDestroyView();
    }

    public static final class Factory {

        private Factory() {}

        /**
         * The flag travels in the arguments bundle, so it survives recreation, and onCreate reads
         * it back into fromSignUp.
         */
        public final TimeZoneFragment create(boolean fromSignUp) {
            TimeZoneFragment fragment = new TimeZoneFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("KEY_FROM_SIGN_UP", fromSignUp);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

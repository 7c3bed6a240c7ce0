/*
 * Shows a snapshot image with a region drawn over it and hands the edited points back to the host
 * activity. The factory stores the region and snapshot as fragment arguments, and onCreate reads
 * them back into fields. onViewCreated wires the activity's done button and binds the image and
 * points to the iv_region view. The options-menu reset and the done button both act on that same
 * view.
 */
package com.renrivel.renrivel.page.camera.region;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.ImageViewKt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivel.foundation.entity.Snapshot;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.init.DrawableImageView;

public final class RegionFragment extends Fragment {
    public RegionFragment() {
    }

    /**
     * This is the only instance, since the factory's constructor is private.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * Arguments are used rather than constructor parameters so the values survive the
         * framework recreating the fragment through its empty constructor.
         */
        public RegionFragment create(String selectedRegion, Snapshot snapshot) {
            RegionFragment fragment = new RegionFragment();

            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_SNAPSHOT_PARCELABLE", snapshot);
            bundle.putString("INTENT_EXTRA_KEY_SELECTED_REGION", selectedRegion);
            fragment.setArguments(bundle);

            return fragment;
        }
    }

    private String selectedRegion;
    private Snapshot snapshot;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        // Without arguments both fields stay null, and the image load then receives a null url.
        snapshot = getArguments() == null ? null : getArguments().getParcelable("KEY_SNAPSHOT_PARCELABLE");
        selectedRegion = getArguments() == null ? null : getArguments().getString("INTENT_EXTRA_KEY_SELECTED_REGION");
        super.onCreate(savedInstanceBundle);
        // Needed for onCreateOptionsMenu to be called and the reset item to appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceBundle) {
        return inflater.inflate(R.layout.fragment_region, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reset, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean success;

        // The reset item is consumed here; every other item falls through to the default handling.
        if (menuItem.getItemId() == R.id.reset) {
            resetPoints();
            success = true;
        } else {
            success = super.onOptionsItemSelected(menuItem);
        }

        return success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceBundle) {
        super.onViewCreated(view, savedInstanceBundle);

        setupDoneButton();
        bindSnapshotImage();
    }

    private void bindSnapshotImage() {
        View view = getView() == null ? null : getView().findViewById(R.id.iv_region);
        ImageView image = (ImageView) view;
        // Both lookups return the same iv_region view: it first loads the snapshot's image, then
        // receives the selected region's points to draw.
        ImageViewKt.loadUrl(image, snapshot == null ? null : snapshot.getUrl(), true);
        View view1 = getView() == null ? null : getView().findViewById(R.id.iv_region);
        DrawableImageView drawableImageView = (DrawableImageView) view1;
        drawableImageView.setPoints(selectedRegion);
    }

    private void setupDoneButton() {
        Activity activity = getActivity();
        final FloatingActionButton done;
        // The button belongs to the activity's layout, not this fragment's view. If the activity
        // is detached or lacks it, no listener is set.
        done = activity == null ? null : (FloatingActionButton) activity.findViewById(R.id.fab_done);

        if (done != null) {
            done.setOnClickListener(view -> {
                saveAndClose();
            });
        }
    }

    /**
     * Extract selected region info and set it as the result. Then close the host Activity.
     */
    public void saveAndClose() {
        View view = getView() == null ? null : getView().findViewById(R.id.iv_region);
        DrawableImageView drawableImageView = (DrawableImageView) view;
        String points = drawableImageView.getPointsWhenClosed();

        Activity activity = getActivity();
        if (activity != null) {
            // The points go back under the same extra key the region arrived with, so the caller
            // reads the edited region where it sent the original.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_EXTRA_KEY_SELECTED_REGION", points));
        }

        // The result is set before finishing so that it is delivered when the activity closes.
        Activity activity1 = getActivity();
        if (activity1 != null) {
            activity1.finish();
        }
    }

    /**
     * Reset the selected points.
     */
    public void resetPoints() {
        View view = getView() == null ? null : getView().findViewById(R.id.iv_region);
        DrawableImageView drawableImageView = (DrawableImageView) view;
        // With no view, as before onCreateView or after the view is destroyed, the reset does
        // nothing.
        if (drawableImageView != null) {
            drawableImageView.reset();
        }
    }
}

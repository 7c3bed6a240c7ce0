/*
 * Binds one camera device to a list row. It shows the MAC address and URI and picks grey "added"
 * or green "new" styling from the device's added flag. It then either loads the snapshot image
 * with Glide or resets the image view to a placeholder. Every view is looked up by resource id
 * from the container view on each bind, and no references are cached between binds.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.utils.GlideProvider;

import kotlin.jvm.internal.Intrinsics;

import app.util.ImageModel;

public final class DvrCameraViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;

    public DvrCameraViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Every branch sets text, colours, background and image, so a recycled row shows only the
     * current device's state.
     */
    public final void bindDevice(CameraDevice dvr) {
        Intrinsics.checkNotNullParameter(dvr, "dvr");

        View containerView = getContainerView();
        View findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrMacText);
        TextView tvMac = (TextView) findViewById;
        containerView = getContainerView();
        findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrStatusText);
        TextView tvStatus = (TextView) findViewById;

        // The MAC text is set before the added check, which then recolours this same view.
        tvMac.setText(dvr.getMacAddress());

        containerView = getContainerView();
        findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrUriText);
        TextView tvUri = (TextView) findViewById;
        tvUri.setText(dvr.getUri());

        // Only an explicit TRUE counts as added; a null or FALSE added flag gets the green "new"
        // styling.
        if (Intrinsics.areEqual(dvr.getAdded(), Boolean.TRUE)) {
            tvMac.setTextColor(ContextCompat.getColor(tvMac.getContext(), R.color.foundation_g3));
            tvStatus.setText(tvStatus.getContext().getString(R.string.added));
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.foundation_g3));
            tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(), R.drawable.shape_status_g3));
        } else {
            tvMac.setTextColor(ContextCompat.getColor(tvMac.getContext(), R.color.foundation_green));
            tvStatus.setText(tvStatus.getContext().getString(R.string.new1));
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.foundation_green));
            tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(), R.drawable.shape_status_green));
        }

        String snapshot = dvr.getSnapshot();

        // A null or empty snapshot is not loaded; the image view is cleared and shows the
        // placeholder, so a recycled row never keeps the image from its previous bind.
        if (snapshot == null ? false : snapshot.length() > 0) {
            // Glide shows place_holder1 while the snapshot is loading and again if the load fails,
            // so the row never stays blank.
            containerView = getContainerView();
            findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrSnapshotImage);
            ImageView ivThumbnail = (ImageView) findViewById;

            // The snapshot string is wrapped in an ImageModel, and the request is bound to the
            // image view's context.
            RequestBuilder<Drawable> load = GlideProvider.getGlide(ivThumbnail.getContext())
                            .load(new ImageModel(snapshot))
                            .placeholder(R.drawable.place_holder1)
                            .error(R.drawable.place_holder1);
            // The same snapshot view is looked up a second time as the request target; it is the
            // view whose context was used above.
            containerView = getContainerView();
            findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrSnapshotImage);
            ImageView imageView = (ImageView) findViewById;
            load.into(imageView);
        } else {
            containerView = getContainerView();
            findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrSnapshotImage);
            ImageView imageView = (ImageView) findViewById;
            // Clearing cancels any request still pending for this view, so a slow load from an
            // earlier bind cannot replace the placeholder set next.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.place_holder1);
        }
    }
}

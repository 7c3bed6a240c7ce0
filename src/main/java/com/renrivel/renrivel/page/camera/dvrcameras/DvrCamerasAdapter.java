/*
 * Feeds a RecyclerView from the list held by ListAdapter, creating either a device row or a
 * progress row depending on the view type. Device rows bind through DvrCameraViewHolder. Clicks on
 * a row resolve the row's current position at click time and report that device to an optional
 * callback.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.core.base.list.ListAdapter;

/**
 * Lists DVR camera devices. Rows of itemViewType show a device, and any other view type shows an
 * indeterminate progress row.
 */
public final class DvrCamerasAdapter extends ListAdapter<CameraDevice> {

    /**
     * Optional callback for row clicks; while it is null, clicks are ignored.
     */
    private Function1<? super CameraDevice, Unit> onItemClickListener;

    public DvrCamerasAdapter(List<CameraDevice> devices) {
        super(devices);
        Intrinsics.checkNotNullParameter(devices, "devices");
    }

    public final Function1<CameraDevice, Unit> getOnItemClickListener() {
        // Unchecked cast from the wildcard type; callers only receive the function to invoke it
        // with a CameraDevice.
        return (Function1<CameraDevice, Unit>) onItemClickListener;
    }

    public final void setOnItemClickListener(Function1<? super CameraDevice, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Holders of any other type are left unbound.
        if (holder instanceof DvrCameraViewHolder) {
            CameraDevice dvr = mList.get(position);
            DvrCameraViewHolder dvrCameraViewHolder = (DvrCameraViewHolder) holder;
            Intrinsics.checkNotNullExpressionValue(dvr, "dvr");
            dvrCameraViewHolder.bindDevice(dvr);
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).setProgressIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;

        // The click listener is attached once, when the holder is created, rather than on each
        // bind.
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_dvr, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            final DvrCameraViewHolder dvrCameraViewHolder = new DvrCameraViewHolder(view);

            View containerView = dvrCameraViewHolder.getContainerView();
            View findViewById = containerView == null ? null : containerView.findViewById(ResourceIds.dvrItemLayout);
            ((RelativeLayout) findViewById).setOnClickListener(v -> {
                // The listener is read when the click happens, so a callback set after the rows
                // exist still takes effect.
                Function1<CameraDevice, Unit> listener = getOnItemClickListener();
                if (listener != null) {
                    int position = dvrCameraViewHolder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or the adapter has changed since
                    // the last layout; the click is dropped rather than indexing mList with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    CameraDevice cameraDevice = mList.get(position);
                    Intrinsics.checkNotNullExpressionValue(cameraDevice, "mList[viewHolder.adapterPosition]");
                    listener.invoke(cameraDevice);
                }
            });
            viewHolder = dvrCameraViewHolder;
        } else {
            // Any view type other than itemViewType gets the progress layout, whose bar is made
            // indeterminate when bound.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_progressbar, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            viewHolder = new ProgressViewHolder(view);
        }

        return viewHolder;
    }
}

/*
 * Binds one selectable map schema to a card view. The card's checked state follows the selection,
 * an upload spinner or done icon reflects the upload status string, Glide loads the map image from
 * its URL, and the id and name labels are filled in. Clicking the card calls the adapter's shared
 * callback with the item and the position captured at bind time.
 */
package com.renrivel.joystick.screens.routineedit.mapselect;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.core.base.list.SelectableItem;
import com.google.android.material.card.MaterialCardView;
import com.renrivel.joystick.R;
import com.renrivel.joystick.networking.entity.MapSchema;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MapViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    private final Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemClick;

    public void bind(SelectableItem<MapSchema> mapSchema, int position) {
        Intrinsics.checkNotNullParameter(mapSchema, "mapSchema");
        ((MaterialCardView)this.containerView.findViewById(R.id.map_card)).setChecked(mapSchema.isSelected());
        // Maps upload status to the indicators: "finished" shows only the done icon, "processing"
        // shows only the spinner, and any other value, including null, hides both. INVISIBLE keeps
        // the space each indicator takes in the layout.
        if (Intrinsics.areEqual(mapSchema.getItem().getUploadStatus(), "finished")) {
            ((ProgressBar)this.containerView.findViewById(R.id.upload_progress)).setVisibility(View.INVISIBLE);
            ((ImageView)this.containerView.findViewById(R.id.upload_done_icon)).setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(mapSchema.getItem().getUploadStatus(), "processing")) {
            ((ProgressBar)this.containerView.findViewById(R.id.upload_progress)).setVisibility(View.VISIBLE);
            ((ImageView)this.containerView.findViewById(R.id.upload_done_icon)).setVisibility(View.INVISIBLE);
        } else {
            ((ProgressBar)this.containerView.findViewById(R.id.upload_progress)).setVisibility(View.INVISIBLE);
            ((ImageView)this.containerView.findViewById(R.id.upload_done_icon)).setVisibility(View.INVISIBLE);
        }

        // Glide ties the request to the image view's context, and loading into the same view on a
        // rebind replaces the earlier request for that view.
        RequestBuilder<Drawable> request = Glide.with((View)this.containerView.findViewById(R.id.map_view)).load(mapSchema.getItem().getUrl());
        request.into((ImageView)this.containerView.findViewById(R.id.map_view));
        ((MaterialCardView)this.containerView.findViewById(R.id.map_card)).setOnClickListener(this.onCardClick(mapSchema, position));
        ((TextView)this.containerView.findViewById(R.id.map_id)).setText(mapSchema.getItem().getId());
        // A null or empty name falls back to the unnamed-map string, read through the id label's
        // context.
        CharSequence name = mapSchema.getItem().getName();
        if (name == null || name.length() == 0) {
            name = ((TextView)this.containerView.findViewById(R.id.map_id)).getContext().getString(R.string.unnamed_map);
        }

        ((TextView)this.containerView.findViewById(R.id.map_name)).setText(name);
    }

    /**
     * The listener uses the item and position given at bind time, not values read when it is
     * clicked.
     */
    private View.OnClickListener onCardClick(SelectableItem<MapSchema> mapSchema, int position) {
        return view -> this.onItemClick.invoke(mapSchema, position);
    }

    public View getContainerView() {
        return this.containerView;
    }

    /**
     * Both arguments are null-checked. The click callback is kept for every bind of this holder.
     */
    public MapViewHolder(View containerView, Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemClick) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.containerView = containerView;
        this.onItemClick = onItemClick;
    }
}

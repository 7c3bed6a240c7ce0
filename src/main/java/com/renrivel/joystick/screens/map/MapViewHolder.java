/*
 * Fills one item_map row from a SelectableItem<MapSchema> and forwards the row's clicks to the
 * five callbacks the adapter supplies. bind checks the card when the item is selected, picks the
 * status icon from the upload status and loads the map image with Glide. It also sets the title
 * from the id and the name or a placeholder, and installs fresh listeners. Each listener captures
 * the item and position of that bind call, so a recycled row reports the item it currently shows
 * and the position it was last bound at.
 */
package com.renrivel.joystick.screens.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.renrivel.joystick.R;
import com.renrivel.joystick.networking.entity.MapSchema;

import app.core.base.list.SelectableItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapViewHolder extends RecyclerView.ViewHolder
    {
         /**
          * The inflated row; every child view used in bind is looked up from it by id on each call
          * rather than cached.
          */
         private final View containerView;
        /**
         * Each callback is handed the bound item and its position. Which one fires depends on the
         * view touched: card click, card long click, or the delete, upload and edit buttons.
         */
        private final Function2<SelectableItem<MapSchema>, Integer, Unit> onItemClick;
        private final Function2<SelectableItem<MapSchema>, Integer, Unit> onItemLongClick;
        private final Function2<SelectableItem<MapSchema>, Integer,Unit> onItemDelete;
        private final Function2<SelectableItem<MapSchema>, Integer,Unit> onUploadMap;
        private final Function2<SelectableItem<MapSchema>, Integer,Unit> onEditMap;
        public MapViewHolder(View containerView,
                             Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemClick,
                             Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemLongClick,
                             Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onItemDelete,
                             Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onUploadMap,
                             Function2<? super SelectableItem<MapSchema>, ? super Integer, Unit> onEditMap) {
            super(containerView);
            this.containerView = containerView;
            this.onItemClick = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onItemClick;
            this.onItemLongClick = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onItemLongClick;
            this.onItemDelete = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onItemDelete;
            this.onUploadMap = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onUploadMap;
            this.onEditMap = (Function2<SelectableItem<MapSchema>, Integer, Unit>) onEditMap;
        }

         public View getContainerView() {
            return this.containerView;
        }

        /**
         * The static handlers take the holder explicitly so the lambdas in bind can route to this
         * holder's callbacks; the clicked view is ignored.
         */
        private static void onDeleteClick(MapViewHolder this$0, SelectableItem mapSchema, int position, View view) {
            this$0.onItemDelete.invoke(mapSchema, position);
        }

        private static void onItemClickHandler(MapViewHolder this$0, SelectableItem mapSchema, int position, View view) {
            this$0.onItemClick.invoke(mapSchema, position);
        }

        /**
         * Returning true consumes the long press, so Android does not also deliver an ordinary
         * click to the card.
         */
        private static boolean onItemLongClickHandler(MapViewHolder this$0, SelectableItem mapSchema, int position, View view) {
            this$0.onItemLongClick.invoke(mapSchema, position);
            return true;
        }

        private static void onUploadClick(MapViewHolder this$0, SelectableItem mapSchema, int position, View view) {
            this$0.onUploadMap.invoke(mapSchema, position);
        }

        private static void onEditClick(MapViewHolder this$0, SelectableItem mapSchema, int position, View view) {
            this$0.onEditMap.invoke(mapSchema, position);
        }

        /**
         * Runs on every bind, and the listeners and view states set here replace whatever the
         * previous item left on a recycled row.
         */
        public final void bind(SelectableItem<MapSchema> mapSchema, int position) {

            ((MaterialCardView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.map_card))).setChecked(mapSchema.isSelected());

            // Set below to true when the map has no usable name.
            boolean bool = false;
            // "finished" shows the check image and "processing" shows the spinner. Any other
            // status, including null, hides both. Calling equals on the literal keeps a null
            // status from throwing. INVISIBLE keeps the space.
            if ("finished".equals(mapSchema.getItem().getUploadStatus())) {
                ((ProgressBar)(getContainerView() == null ? null : getContainerView().findViewById(R.id.progress_processing))).setVisibility(View.INVISIBLE);
                ((ImageView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.image_finished))).setVisibility(View.VISIBLE);
            } else {
                if ("processing".equals(mapSchema.getItem().getUploadStatus())) {
                    ((ProgressBar)(getContainerView() == null ? null : getContainerView().findViewById(R.id.progress_processing))).setVisibility(View.VISIBLE);
                    ((ImageView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.image_finished))).setVisibility(View.INVISIBLE);
                } else {
                    ((ProgressBar)(getContainerView() == null ? null : getContainerView().findViewById(R.id.progress_processing))).setVisibility(View.INVISIBLE);
                    ((ImageView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.image_finished))).setVisibility(View.INVISIBLE);
                }
            }

             // Glide.with(view) ties the load to that view's lifecycle, and into() on the same
             // ImageView replaces any load still pending from the row's previous item. The lines
             // that follow reassign every listener with this item and position, then set the title
             // from the item's id.
             Glide.with((View) (getContainerView() == null ? null : getContainerView().findViewById(R.id.image_map))).load(mapSchema.getItem().getUrl()).into((ImageView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.image_map)));
             ((Button)(getContainerView() == null ? null : getContainerView().findViewById(R.id.button_delete))).setOnClickListener(view -> onDeleteClick(this, mapSchema, position, view));

             ((MaterialCardView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.map_card))).setOnClickListener(view -> onItemClickHandler(this, mapSchema, position, view));

             ((MaterialCardView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.map_card))).setOnLongClickListener(view -> onItemLongClickHandler(this, mapSchema, position, view));

             ((Button)(getContainerView() == null ? null : getContainerView().findViewById(R.id.button_upload))).setOnClickListener(view -> onUploadClick(this, mapSchema, position, view));

             ((Button)(getContainerView() == null ? null : getContainerView().findViewById(R.id.button_edit))).setOnClickListener(view -> onEditClick(this, mapSchema, position, view));

            ((TextView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.text_title))).setText(mapSchema.getItem().getId());

            // A name that is null or empty falls back to the map_name_placeholder string. For
            // example, an empty name sets bool to true and shows the placeholder, while a name of
            // length 1 or more is shown as is.
            CharSequence name = mapSchema.getItem().getName();
            if (name != null && name.length() != 0) bool = false;
            else bool = true;
            if (bool) {
                // The title view's context is used to resolve the string resource.
                name = ((TextView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.text_title))).getContext().getString(R.string.map_name_placeholder);
            }
            ((TextView)(getContainerView() == null ? null : getContainerView().findViewById(R.id.text_name))).setText(name);
        }
    }

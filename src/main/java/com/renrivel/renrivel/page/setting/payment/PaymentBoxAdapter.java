/*
 * Lists selectable box subscriptions followed by one extra row holding subscribe and unsubscribe
 * buttons. setList appends a null marker, getItemViewType maps that marker to the button type, and
 * onCreateViewHolder inflates either a box row or the button row to match. Clicks pass through
 * throttled handlers to four optional listeners the owner sets: row click, select icon, subscribe
 * and unsubscribe. Each handler reads its listener at click time, so a listener set or replaced
 * after rows exist still takes effect, and an unset one makes the click do nothing.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.list.ListAdapter;
import app.core.base.list.SelectableItem;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.utils.ClickThrottleKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentBoxAdapter extends ListAdapter<SelectableItem<BoxSubscription>> {
    /**
     * Row-click callback: gets the row's layout view, the adapter position and the item at that
     * position.
     */
    private Function3<? super View, ? super Integer, ? super SelectableItem<BoxSubscription>, Unit> itemClickListener;
    /**
     * Select-icon callback: gets the adapter position and the item at that position.
     */
    private Function2<? super Integer, ? super SelectableItem<BoxSubscription>, Unit> selectListener;
    /**
     * Called by the subscribe button; the button row has no item, so the callback takes no
     * arguments.
     */
    private Function0<Unit> subscribeListener;
    private Function0<Unit> unsubscribeListener;

    public PaymentBoxAdapter(List<SelectableItem<BoxSubscription>> boxes) {
        super(boxes);
        Intrinsics.checkNotNullParameter(boxes, "boxes");
    }

    @Override
    protected void setList(List<SelectableItem<BoxSubscription>> list) {
        // The null is appended to a copy, so the caller's list keeps only boxes. For example, 3 boxes
        // give 4 rows: positions 0 to 2 are boxes and position 3 holds the buttons.
        this.mList = new ArrayList<>(list);
        // trailing null entry is shown as the subscribe/unsubscribe button row
        this.mList.add(null);
    }

    public final Function3<View, Integer, SelectableItem<BoxSubscription>, Unit> getItemClickListener() {
        // The double cast changes only the generic type the stored listener is read as; it is the
        // same object.
        return (Function3<View, Integer, SelectableItem<BoxSubscription>, Unit>) (Function3) itemClickListener;
    }

    public final Function2<Integer, SelectableItem<BoxSubscription>, Unit> getSelectListener() {
        return (Function2<Integer, SelectableItem<BoxSubscription>, Unit>) (Function2) selectListener;
    }

    public final Function0<Unit> getSubscribeListener() {
        return subscribeListener;
    }

    public final Function0<Unit> getUnsubscribeListener() {
        return unsubscribeListener;
    }

    public final void setItemClickListener(Function3<? super View, ? super Integer, ? super SelectableItem<BoxSubscription>, Unit> listener) {
        itemClickListener = listener;
    }

    public final void setSelectListener(Function2<? super Integer, ? super SelectableItem<BoxSubscription>, Unit> listener) {
        selectListener = listener;
    }

    public final void setSubscribeListener(Function0<Unit> listener) {
        subscribeListener = listener;
    }

    public final void setUnsubscribeListener(Function0<Unit> listener) {
        unsubscribeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        SelectableItem<BoxSubscription> boxSubscription = (SelectableItem<BoxSubscription>) this.mList.get(position);
        // The null entry maps to type 2, the button row. itemViewType must differ from 2, or box rows
        // would get button holders.
        return (boxSubscription == null) ? 2 : this.itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Box holders bind the item at this position; the null check holds because only the last
        // row is null, and that row gets a ButtonViewHolder.
        if (holder instanceof SubscriptionViewHolder) {
            SubscriptionViewHolder subHolder = (SubscriptionViewHolder) holder;
            SelectableItem<BoxSubscription> subscription = this.mList.get(position);
            Intrinsics.checkNotNullExpressionValue(subscription, "mList[position]");
            subHolder.bind(subscription);
        } else {
            // bind() is empty, so the button row keeps the state its views had when they were
            // inflated.
            if (holder instanceof ButtonViewHolder) {
                ((ButtonViewHolder) holder).bind();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Reused for each click handler built below; every assignment is handed to
        // throttleViewClick right away.
        Function0 listener;
        // Any type other than itemViewType, not only 2, is inflated as the button row.
        if (viewType == this.itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_box_payment, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // The handlers capture this holder and ask it for its adapter position at click time,
            // so they still report the right row after rows move.
            final SubscriptionViewHolder viewHolder = new SubscriptionViewHolder(view);

            View viewById = (viewHolder.getContainerView() == null)
                    ? null
                    : viewHolder.getContainerView().findViewById(ResourceIds.layout);
            // The row layout must contain this id; a missing view fails here with an exception
            // naming the property.
            Intrinsics.checkNotNullExpressionValue(viewById, "viewHolder.layout");
            class ItemClickHandler extends Lambda implements Function0 {
                ItemClickHandler() {
                    super(0);
                }

                public final void onClick() {
                    Function3<View, Integer, SelectableItem<BoxSubscription>, Unit> itemClickListener = PaymentBoxAdapter.this.getItemClickListener();
                    // NO_POSITION means the holder is not bound to a row, for example while it is
                    // being removed; the click is then ignored, as it is when no listener is set.
                    int position = viewHolder.getAdapterPosition();
                    if (itemClickListener == null || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The layout view is found again and passed as the clicked view, together with
                    // the item read from mList at click time.
                    itemClickListener.invoke((viewHolder.getContainerView() == null) ? null : viewHolder.getContainerView().findViewById(ResourceIds.layout),
                            position, mList.get(position));

                }

                @Override
                public Object invoke() {
                    this.onClick();
                    return Unit.INSTANCE;
                }

            }
            listener = new ItemClickHandler();
            ClickThrottleKt.throttleViewClick(viewById, listener);

            View viewById2 = (viewHolder.getContainerView() == null)
                    ? null
                    : viewHolder.getContainerView().findViewById(ResourceIds.iv_select);
            // The row layout must also contain the select icon; its clicks go to the select
            // listener, not the row-click listener.
            Intrinsics.checkNotNullExpressionValue(viewById2, "viewHolder.iv_select");
            class SelectHandler extends Lambda implements Function0 {
                SelectHandler() {
                    super(0);
                }

                public final void onClick() {
                    Function2<Integer, SelectableItem<BoxSubscription>, Unit> selectListener = PaymentBoxAdapter.this.getSelectListener();
                    int position = viewHolder.getAdapterPosition();
                    if (selectListener == null || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item comes from mList at click time, so after setList replaces the list
                    // the listener sees the new item at that position.
                    selectListener.invoke(position, mList.get(position));

                }

                @Override
                public Object invoke() {
                    this.onClick();
                    return Unit.INSTANCE;
                }

            }
            listener = new SelectHandler();
            ClickThrottleKt.throttleViewClick(viewById2, listener);
            return viewHolder;
        }
        View view2 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_item_button, parent, false);
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        // The handlers for these buttons use no adapter position, since the button row carries no
        // item.
        ButtonViewHolder viewHolder = new ButtonViewHolder(view2);
        View viewById3 = (viewHolder.getContainer() == null)
                ? null
                : viewHolder.getContainer().findViewById(ResourceIds.btn_subscribe);
        // The button layout must contain btn_subscribe; a missing view fails here with an
        // exception naming the property.
        Intrinsics.checkNotNullExpressionValue(viewById3, "viewHolder.btn_subscribe");
        class SubscribeClick extends Lambda implements Function0 {
            SubscribeClick() {
                super(0);
            }

            public final void onClick() {
                Function0<Unit> subscribeListener = PaymentBoxAdapter.this.getSubscribeListener();
                // An unset subscribe listener makes the button do nothing.
                if (subscribeListener == null) {
                    return;
                }
                subscribeListener.invoke();
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;

            }
        }
        // The same variable now holds the subscribe handler; every button row gets its own handler
        // instances.
        listener = new SubscribeClick();
        ClickThrottleKt.throttleViewClick(viewById3, listener);

        View viewById4 = (viewHolder.getContainer() == null)
                ? null
                : viewHolder.getContainer().findViewById(ResourceIds.btn_unsubscribe);
        // The button layout must contain btn_unsubscribe as well, or creation fails here.
        Intrinsics.checkNotNullExpressionValue(viewById4, "viewHolder.btn_unsubscribe");
        class UnsubscribeClick extends Lambda implements Function0 {
            UnsubscribeClick() {
                super(0);
            }

            public final void onClick() {
                Function0<Unit> unsubscribeListener = PaymentBoxAdapter.this.getUnsubscribeListener();
                // An unset unsubscribe listener makes the button do nothing.
                if (unsubscribeListener == null) {
                    return;
                }
                unsubscribeListener.invoke();

            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;

            }
        }
        listener = new UnsubscribeClick();
        ClickThrottleKt.throttleViewClick(viewById4, listener);
        return viewHolder;
    }
}

/*
 * Binds a list of Event objects to RecyclerView rows. Event rows come from recycle_item_event, and
 * any other view type becomes an indeterminate progress row. The seven click callbacks given to
 * the constructor go unchanged to every EventViewHolder it creates, so the code that builds the
 * adapter handles all row actions. setItems replaces the backing list and reports to RecyclerView
 * only the rows after the prefix the old and new lists share. onViewRecycled calls release on
 * event holders when their rows are recycled.
 */
package com.renrivel.renrivel.page.main.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.core.base.list.ListAdapter;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class EventsAdapter extends ListAdapter<Event> {
   /**
    * onClickMark receives the row position together with the event, the two full-screen callbacks
    * receive only a position, and the rest receive only the event.
    */
   private final Function2<Integer, Event, Unit> onClickMark;
   private final Function1<Event, Unit> onClickSource;
   private final Function1<Event, Unit> onClickDelete;
   private final Function1<Event, Unit> onClickFalseAlarm;
   private final Function1<Integer, Unit> onClickFullScreen;
   private final Function1<Integer, Unit> onClickExitFullScreen;
   private final Function1<Event, Unit> onClickSave;

   public EventsAdapter(List<Event> events, Function2<? super Integer, ? super Event, Unit> onClickMark, Function1<? super Event, Unit> onClickSource, Function1<? super Event, Unit> onClickDelete, Function1<? super Event, Unit> onClickFalseAlarm, Function1<? super Integer, Unit> onClickFullScreen, Function1<? super Integer, Unit> onClickExitFullScreen, Function1<? super Event, Unit> onClickSave) {
      super(events);
      // Each argument is checked and the constructor throws if any is null. The event list reaches
      // the parent constructor before its own check runs.
      Intrinsics.checkNotNullParameter(events, "events");
      Intrinsics.checkNotNullParameter(onClickMark, "onClickMark");
      Intrinsics.checkNotNullParameter(onClickSource, "onClickSource");
      Intrinsics.checkNotNullParameter(onClickDelete, "onClickDelete");
      Intrinsics.checkNotNullParameter(onClickFalseAlarm, "onClickFalseAlarm");
      Intrinsics.checkNotNullParameter(onClickFullScreen, "onClickFullScreen");
      Intrinsics.checkNotNullParameter(onClickExitFullScreen, "onClickExitFullScreen");
      Intrinsics.checkNotNullParameter(onClickSave, "onClickSave");
      // The casts drop the wildcard bounds so the callbacks fit fields of exact types. They are
      // unchecked and add no runtime test.
      this.onClickMark = (Function2)onClickMark;
      this.onClickSource = (Function1)onClickSource;
      this.onClickDelete = (Function1)onClickDelete;
      this.onClickFalseAlarm = (Function1)onClickFalseAlarm;
      this.onClickFullScreen = (Function1)onClickFullScreen;
      this.onClickExitFullScreen = (Function1)onClickExitFullScreen;
      this.onClickSave = (Function1)onClickSave;
   }

   /**
    * Counts leading positions where mList and other hold equal events, compared with equals and
    * null-safe. With mList [a,b,c] and other [a,b,d,e], minLength is 3 and the loop stops at index
    * 2, returning 2. An empty list on either side returns 0.
    */
   private final int commonPrefixLength(List<Event> other) {
      int minLength = Math.min(mList.size(), other.size());
      if (minLength == 0) {
         return 0;
      } else {
         int index = 0;

         while(index < minLength && Intrinsics.areEqual(mList.get(index), other.get(index))) {
            ++index;
         }

         return index;
      }
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Only event holders are released; progress holders are left as they are.
      if (holder instanceof EventViewHolder) {
         ((EventViewHolder)holder).release();
      }

   }

   // Only the rows after the part shared with the current list are notified: changed where both
   // lists have a row, inserted or removed where one list is longer.
   @Override
   public void setItems(List<Event> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      // The check is by identity, not equals. Diffing a list against itself would give a prefix
      // covering every row and send no notification even if its contents had changed in place, so
      // the whole data set is reported changed instead.
      if (list == mList) {
         Timber.i("Replace with the same");
         this.notifyDataSetChanged();
      } else {
         // start and the old size are read before setList(list) runs, so they describe mList as it stood
         // before that call. With old size 5, new size 3 and start 2, position 2 is changed and
         // positions 3 and 4 are removed.
         int start = this.commonPrefixLength(list);
         int size = mList.size();
         // length is used only in the log line. It spans from start to the end of the longer list,
         // so old size 5, new size 3 and start 2 give 3.
         int length = Math.max(size, list.size()) - start;
         // The new list is installed before any notification, so rows RecyclerView rebinds in
         // response read the new data.
         setList(list);
         // The changed count is zero when one list is a prefix of the other. Old [a,b] and new
         // [a,b,c] give start 2, no changed rows, and one row inserted at position 2.
         this.notifyItemRangeChanged(start, Math.min(size, list.size()) - start);
         if (list.size() > size) {
            this.notifyItemRangeInserted(size, list.size() - size);
         } else if (size > list.size()) {
            this.notifyItemRangeRemoved(list.size(), size - list.size());
         }
         Timber.i("Replace with different list start:" + start + ", length:" + length);
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Progress rows get no event; they are only set to indeterminate.
      if (holder instanceof EventViewHolder) {
         // position indexes mList directly, so every event row's position must be within mList's bounds.
         Event event = mList.get(position);
         Intrinsics.checkNotNullExpressionValue(event, "event");
         ((EventViewHolder) holder).bind(event, position);
      } else if (holder instanceof ProgressViewHolder) {
         ((ProgressViewHolder)holder).setProgressIndeterminate(true);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      RecyclerView.ViewHolder holder;
      // Any viewType other than itemViewType gets the progress layout rather than causing an error
      // here.
      if (viewType == itemViewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_event, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         // Each event holder gets the adapter's own callback instances, so every row reports to
         // the same handlers.
         holder = new EventViewHolder(view, this.onClickMark, this.onClickSource, this.onClickDelete, this.onClickFalseAlarm, this.onClickFullScreen, this.onClickExitFullScreen, this.onClickSave);
      } else {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_progressbar, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         holder = new ProgressViewHolder(view);
      }

      return holder;
   }
}

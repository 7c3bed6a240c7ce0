package com.renrivel.renrivel.page.main.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.screens.common.ProgressViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EventsAdapter extends g.h.b.i.a<Event> {
   private final Function2<Integer, Event, Unit> onClickMark;
   private final Function1<Event, Unit> onClickSource;
   private final Function1<Event, Unit> onClickDelete;
   private final Function1<Event, Unit> onClickFalseAlarm;
   private final Function1<Integer, Unit> onClickFullScreen;
   private final Function1<Integer, Unit> onClickExitFullScreen;
   private final Function1<Event, Unit> onClickSave;

   public EventsAdapter(List<Event> events, Function2<? super Integer, ? super Event, Unit> onClickMark, Function1<? super Event, Unit> onClickSource, Function1<? super Event, Unit> onClickDelete, Function1<? super Event, Unit> onClickFalseAlarm, Function1<? super Integer, Unit> onClickFullScreen, Function1<? super Integer, Unit> onClickExitFullScreen, Function1<? super Event, Unit> onClickSave) {
      super(events);
      Intrinsics.g(events, "events");
      Intrinsics.g(onClickMark, "onClickMark");
      Intrinsics.g(onClickSource, "onClickSource");
      Intrinsics.g(onClickDelete, "onClickDelete");
      Intrinsics.g(onClickFalseAlarm, "onClickFalseAlarm");
      Intrinsics.g(onClickFullScreen, "onClickFullScreen");
      Intrinsics.g(onClickExitFullScreen, "onClickExitFullScreen");
      Intrinsics.g(onClickSave, "onClickSave");
      // Wildcard parameters let callers pass callbacks that accept supertypes; the casts store
      // them under the exact field types.
      this.onClickMark = (Function2)onClickMark;
      this.onClickSource = (Function1)onClickSource;
      this.onClickDelete = (Function1)onClickDelete;
      this.onClickFalseAlarm = (Function1)onClickFalseAlarm;
      this.onClickFullScreen = (Function1)onClickFullScreen;
      this.onClickExitFullScreen = (Function1)onClickExitFullScreen;
      this.onClickSave = (Function1)onClickSave;
   }

   /**
    * Counts leading positions that match, stopping at the first mismatch or at the shorter list's
    * end. For example, [a,b,c] against [a,b,d,e] gives 2. An empty list on either side gives 0.
    */
   private final int commonPrefixLength(List<Event> other) {
      int minLength = Math.min(h.size(), other.size());
      if (minLength == 0) {
         return 0;
      } else {
         int index = 0;

         while(index < minLength && Intrinsics.c(h.get(index), other.get(index))) {
            ++index;
         }

         return index;
      }
   }

   @Override
   public void C(RecyclerView.ViewHolder holder) {
      Intrinsics.g(holder, "holder");
      if (holder instanceof EventViewHolder) {
         ((EventViewHolder)holder).release();
      }

   }

   // Only the range after the part shared with the current list is notified as changed.
   @Override
   public void G(List<Event> list) {
      Intrinsics.g(list, "list");
      // This is a reference check, so a different list with equal contents takes the range branch
      // below.
      if (list == h) {
         q.a.a.e("Replace with the same");
         this.m();
      } else {
         // start and the old size are read before H(list) runs, so they describe h as it stood
         // before that call. With old size 5, new size 3 and start 2, the range is 2 with count 3,
         // covering positions 2 to 4, which includes the rows that no longer exist.
         int start = this.commonPrefixLength(list);
         int size = h.size();
         int length = Math.max(size, list.size()) - start;
         H(list);
         this.q(start, Math.max(size, list.size()) - start);
         q.a.a.e("Replace with different list start:" + start + ", length:" + length);
      }

   }

   @Override
   public void v(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.g(holder, "holder");
      if (holder instanceof EventViewHolder) {
         // position indexes h directly, so every event row's position must be within h's bounds.
         Event event = h.get(position);
         Intrinsics.f(event, "event");
         ((EventViewHolder) holder).bind(event, position);
      } else if (holder instanceof ProgressViewHolder) {
         ((ProgressViewHolder)holder).setProgressIndeterminate(true);
      }

   }

   @Override
   public RecyclerView.ViewHolder x(ViewGroup parent, int viewType) {
      Intrinsics.g(parent, "parent");
      RecyclerView.ViewHolder holder;
      // Only a viewType equal to i builds an event row; every other value falls through to the
      // progress row. All event holders share the same callback instances.
      if (viewType == i) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_event, parent, false);
         Intrinsics.f(view, "view");
         holder = new EventViewHolder(view, this.onClickMark, this.onClickSource, this.onClickDelete, this.onClickFalseAlarm, this.onClickFullScreen, this.onClickExitFullScreen, this.onClickSave);
      } else {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_progressbar, parent, false);
         Intrinsics.f(view, "view");
         holder = new ProgressViewHolder(view);
      }

      return holder;
   }
}

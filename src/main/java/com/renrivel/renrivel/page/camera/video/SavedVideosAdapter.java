/*
 * Shows a list of saved videos in a RecyclerView, one row per SavedVideo. Each row is inflated
 * from the saved-video layout and handed to a SavedVideoViewHolder. The holder gets the two
 * full-screen callbacks when it is created and gets the video and its position when it is bound.
 * When a row is recycled, its holder's player is released. setVideos swaps the whole list and
 * redraws every row.
 */
package com.renrivel.renrivel.page.camera.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.foundation.entity.SavedVideo;
import com.renrivel.renrivel.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SavedVideosAdapter extends RecyclerView.Adapter<SavedVideoViewHolder> {
    /**
     * Not final, so setVideos can replace it. getItemCount and onBindViewHolder read whichever
     * list is current, so positions always index this list.
     */
    private List<SavedVideo> videos;
    /**
     * Both callbacks take one Integer argument and are handed to every holder unchanged.
     */
    private final Function1<Integer, Unit> onClickFullScreen;
    private final Function1<Integer, Unit> onClickExitFullScreen;

    public SavedVideosAdapter(@NotNull List<SavedVideo> videos, @NotNull Function1<? super Integer, Unit> onClickFullScreen, @NotNull Function1<? super Integer, Unit> onClickExitFullScreen) {
        super();

        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(onClickFullScreen, "onClickFullScreen");
        Intrinsics.checkNotNullParameter(onClickExitFullScreen, "onClickExitFullScreen");

        this.videos = videos;
        this.onClickFullScreen = (Function1<Integer, Unit>) onClickFullScreen;
        this.onClickExitFullScreen = (Function1<Integer, Unit>) onClickExitFullScreen;
    }

    @Override
    public SavedVideoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_saved_video, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        // Every holder shares the same two callback instances, so nothing in them can depend on
        // which row created them.
        SavedVideoViewHolder savedVideoViewHolder = new SavedVideoViewHolder(view, this.onClickFullScreen, this.onClickExitFullScreen);

        return savedVideoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull SavedVideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SavedVideo video = this.videos.get(position);
        holder.bind(video, position);
    }

    @Override
    public void onViewRecycled(@NotNull SavedVideoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView calls this when a holder is about to be reused or discarded, so
        // releasePlayer runs before the holder is bound to another video.
        holder.releasePlayer();
    }

    public final void setVideos(@NotNull List<SavedVideo> videos) {
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.videos = videos;
        // notifyDataSetChanged rebinds every visible row without diffing. The list is kept by
        // reference, so later edits to the same list object show only after another notify.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }
}

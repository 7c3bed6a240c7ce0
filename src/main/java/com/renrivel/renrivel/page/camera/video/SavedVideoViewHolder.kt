/*
 * Binds one saved video to a RecyclerView row by showing its dates and times, its camera or robot
 * name, its snapshot, and a video frame sized from the snapshot. The player for that frame is
 * built from the video URL during bind, but the media loads only after the play cover is tapped.
 * bind stores the adapter position and finds the full-screen button. enterFullScreen and
 * exitFullScreen then resize three nested layouts, swap the button's icon and click listener, and
 * report that position through the constructor callbacks. releasePlayer frees the current player
 * and brings the snapshot and cover back.
 */
package com.renrivel.renrivel.page.camera.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.ImageViewKt

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.renrivel.R
import com.renrivel.renrivel.context.AppContext
import com.renrivel.renrivel.utils.TimeUtilsKt.parseOffsetDateTime
import com.renrivel.renrivel.utils.TimeUtilsKt.parseZonedDateTime

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

/**
 * Open, with enterFullScreen protected and open, so a subclass can change how an item enters full
 * screen; both callbacks receive the position stored by bind.
 */
open class SavedVideoViewHolder(
    open val containerView: View,
    private val onClickFullScreen: (position: Int) -> Unit,
    private val onClickExitFullScreen: (position: Int) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Assigned only in preparePlayer, so a bind whose media source cannot be built leaves the
     * earlier value in place.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Null until bind runs, and the full-screen callbacks are skipped while it is null.
     */
    private var position: Int? = null
    /**
     * Found in the player's controller by initFullScreenControls; enterFullScreen and
     * exitFullScreen change its click listener, and fullScreenIcon's image, on each toggle.
     */
    private var fullScreenButton: FrameLayout? =null
    private var fullScreenIcon : ImageView? = null

    /**
     * preparePlayer attaches this to each player it builds, and it keeps a reference to the same
     * player so it can act on it directly.
     */
    class PlaybackEndListener(private val player: SimpleExoPlayer) : Player.EventListener {
        // Playback state 4 means the video has ended: pause and rewind to the start.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == 4) {
                Timber.d("change to STATE_ENDED")
                player.playWhenReady = false
                // Seeks to window index 0 at position 0 ms.
                player.seekTo(0, 0)
            }
        }
    }


    /*
     * Creates the media source for the given video, or null when its times or URL can't be used.
     */
    private fun createMediaSource(item: SavedVideo, context: Context): MediaSource? {
        // Both times must parse before a source is built, but they are only logged here and do not
        // trim the media.
        var startTime = parseZonedDateTime(item.startedAt)
        var endTime = parseZonedDateTime(item.endedAt)
        // If either time fails, both are parsed again in the other format.
        if (startTime == null || endTime == null) {
            startTime = parseOffsetDateTime(item.startedAt)
            endTime = parseOffsetDateTime(item.endedAt)
        }

        // A null return makes setupPlayer skip preparePlayer, so this bind creates no player and
        // sets no play-button listener.
        if (startTime == null || endTime == null) {
            Timber.e("Failed to parse event start time or end time. Return.")
            return null
        }

        Timber.i("==========================================================================")
        Timber.i("event item, start :$startTime, end:$endTime")

        // A missing video and a missing URL both end here with null.
        val standardVideoUrlString = item.video?.url
        if (standardVideoUrlString == null) {
            Timber.e("bad data, url is null")
            return null
        }

        val uri = Uri.parse(standardVideoUrlString)

        // The user agent is built from the application-wide context, while the context passed in
        // is used for the data source itself.
        val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(
                AppContext.context,
                "com.renrivel.renrivel"
            )
        )

        // A progressive source reads the URL as a single media file, not as an adaptive stream
        // manifest.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    /**
     * Builds a new player with a bandwidth meter and an adaptive track selector, attaches it to
     * the PlayerView and wires the play button. The source is not prepared here; onPlayClick
     * prepares it later.
     */
    private fun preparePlayer(mediaSource: MediaSource) {
        val context = containerView.findViewById<PlayerView>(R.id.video_view).context
        val cache = DefaultBandwidthMeter.Builder(context).build()
        val cacheSinkFactory = AdaptiveTrackSelection.Factory()
        val cacheDataSourceFactory = DefaultTrackSelector(cacheSinkFactory)
        val player = SimpleExoPlayer.Builder(context).setTrackSelector(cacheDataSourceFactory).setBandwidthMeter(cache).build()
        this.player = player
        if (player == null) return
        // Set before preparing, so playback starts as soon as onPlayClick prepares the source.
        player.playWhenReady = true
        player.addListener(PlaybackEndListener(player))

        containerView.findViewById<PlayerView>(R.id.video_view).apply {
            setPlayer(player)
            setShowMultiWindowTimeBar(true)
            // A timeout of 0 keeps the controller on screen until the user hides it.
            setControllerShowTimeoutMs(0)
        }

        // The listener captures the player and source from this bind.
        containerView.findViewById<ImageView>(R.id.iv_play).let {
            it.setOnClickListener { v: View ->
                onPlayClick(player, mediaSource, this, v)
            }
        }
    }

    /**
     * Preparing starts loading the media; hiding the snapshot and cover shows the player surface,
     * and releasePlayer makes both visible again.
     */
    private fun onPlayClick(player: SimpleExoPlayer, mediaSource: MediaSource, holder: SavedVideoViewHolder, v:View) {
        player.prepare(mediaSource)
        holder.containerView.findViewById<ImageView>(R.id.iv_video_snapshot).visibility = View.GONE
        holder.containerView.findViewById<FrameLayout>(R.id.layout_play_cover).visibility = View.GONE
    }

    /**
     * Scales the video frame to the screen width while keeping the snapshot's aspect ratio.
     * Example: a 1280x720 snapshot on a 1080-pixel screen gives 720 / 1280 * 1080 = 607.5, stored
     * as 607. With no snapshot, no size, or fewer than two entries, the height stays as it was.
     */
    private fun adjustVideoHeight(item: SavedVideo) {
        val imageDimension = item.snapshot?.size ?: return
        if (imageDimension.size >= 2) {
            val width = imageDimension[0]
            val height = imageDimension[1]
            val deviceWidth = AppContext.application.resources.displayMetrics.widthPixels
            // Converting to Double before dividing keeps the ratio from being cut off by integer
            // division.
            val adjustedHeight =
                height.toDouble() / width * deviceWidth
            Timber.i("layout_video height: $adjustedHeight, image height: $height, image width: $width, layout_video width: $deviceWidth")
            containerView.findViewById<FrameLayout>(R.id.layout_video).layoutParams.height = adjustedHeight.toInt()
        }
    }

    private fun bindEventTimes(item: SavedVideo) {
        // An unparseable time falls back to LocalDateTime.now() instead of failing; unlike
        // createMediaSource, the offset format is not tried here.
        val startTime = parseZonedDateTime(item.startedAt) ?: LocalDateTime.now()
        val endTime = parseZonedDateTime(item.endedAt) ?: LocalDateTime.now()
        // The date pattern comes from a string resource, while both times use a fixed 12-hour
        // clock with an AM/PM marker.
        containerView.findViewById<TextView>(R.id.tv_event_date).text = startTime.format(
            DateTimeFormatter.ofPattern(containerView.findViewById<TextView>(R.id.tv_event_date).context.getString(R.string.event_date_pattern))
        )
        containerView.findViewById<TextView>(R.id.tv_start_time).text = startTime.format(
            DateTimeFormatter.ofPattern("hh:mm:ss a")
        )
        containerView.findViewById<TextView>(R.id.tv_end_time).text = endTime.format(
            DateTimeFormatter.ofPattern("hh:mm:ss a")
        )
    }

    /**
     * A camera id takes precedence over a robot id; with neither, the icons and name keep whatever
     * state the recycled view already had.
     */
    private fun bindDeviceType(item: SavedVideo) {
        if (item.camera?.id != null) {
            containerView.findViewById<ImageView>(R.id.iv_camera).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.iv_robot).visibility = View.INVISIBLE
            containerView.findViewById<TextView>(R.id.tv_device_name).text = item.camera?.name
        } else if (item.robot?.id != null) {
            containerView.findViewById<ImageView>(R.id.iv_camera).visibility = View.INVISIBLE
            containerView.findViewById<ImageView>(R.id.iv_robot).visibility =View.VISIBLE
            containerView.findViewById<TextView>(R.id.tv_device_name).text = item.robot?.name
        }
    }

    /**
     * Each bind sets the button's listener back to entering full screen, whatever the view's
     * earlier state was, but it does not reset the icon.
     */
    private fun initFullScreenControls() {
        var controllerView = containerView.findViewById<PlayerView>(R.id.video_view).findViewById<PlayerControlView>(R.id.exo_controller)
        fullScreenButton = controllerView.findViewById(R.id.exo_fullscreen_button)
        fullScreenIcon = controllerView.findViewById(R.id.exo_fullscreen_icon)

        fullScreenButton?.let {
            it.setOnClickListener { v:View->
                onFullScreenIconClick(this, v)
            }
        }
    }

    /**
     * Has the same effect as onEnterFullScreenClick and handles the first tap after bind.
     */
    private fun onFullScreenIconClick(holder: SavedVideoViewHolder, v:View) {
        Timber.i("full screen button click")
        holder.enterFullScreen()
        
    }

    /**
     * The snapshot URL may be null when the item has no snapshot, and it is passed on unchanged.
     */
    private fun loadSnapshot(item: SavedVideo) {
        ImageViewKt.loadUrl(containerView.findViewById(R.id.iv_video_snapshot),
            item.snapshot?.url, false
        )
    }

    /**
     * Connects createMediaSource to preparePlayer, using the PlayerView's context.
     */
    private fun setupPlayer(item: SavedVideo) {
        val mediaSource = createMediaSource(item,
            containerView.findViewById<PlayerView>(R.id.video_view).context)
        if (mediaSource == null) {
            Timber.e("Media source preparation failed, setup videoView return.")
            return
        }

        preparePlayer(mediaSource)
    }


 
    /**
     * Position is stored first so that the full-screen callbacks can report it. Each successful
     * bind replaces the player reference, so the earlier player can be released through this
     * holder only by calling releasePlayer before rebinding.
     */
    fun bind(item: SavedVideo, position: Int) {
        this.position = position
        bindEventTimes(item)
        bindDeviceType(item)
        setupPlayer(item)
        loadSnapshot(item)
        adjustVideoHeight(item)
        initFullScreenControls()
    }

    /**
     * Reverses enterFullScreen: it shows the header and buttons, shrinks the root and container to
     * full width and content height, and points the button back at entering.
     */
    fun exitFullScreen() {
        containerView.findViewById<RelativeLayout>(R.id.layoutHeader).visibility = View.VISIBLE
        containerView.findViewById<RelativeLayout>(R.id.buttonLayout).visibility = View.VISIBLE

        // The root's params are cast to RecyclerView.LayoutParams, so the root must sit directly
        // in the RecyclerView.
        val params = containerView.findViewById<FrameLayout>(R.id.layout_item_root).layoutParams as RecyclerView.LayoutParams
        containerView.run {
            // The item shrinks back to full width and content height.
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        containerView.findViewById<FrameLayout>(R.id.layout_item_root).setLayoutParams(params)

        val params2 = containerView.findViewById<RelativeLayout>(R.id.layout_video_container).layoutParams as FrameLayout.LayoutParams
        containerView.run {
            params2.width = FrameLayout.LayoutParams.MATCH_PARENT
            params2.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        containerView.findViewById<RelativeLayout>(R.id.layout_video_container).setLayoutParams(params2)

        val params3 = containerView.findViewById<FrameLayout>(R.id.layout_video).layoutParams as RelativeLayout.LayoutParams
        params3.width = FrameLayout.LayoutParams.MATCH_PARENT
        // The height returns to a fixed 220 dp in pixels, for example 220 * 2.0 density = 440 px,
        // not to the snapshot-based height set by adjustVideoHeight.
        params3.height = (220 * containerView.findViewById<FrameLayout>(R.id.layout_video).context.resources.displayMetrics.density).toInt()
        containerView.findViewById<FrameLayout>(R.id.layout_video).setLayoutParams(params3)

        fullScreenIcon?.setImageResource(R.drawable.ic_fullscreen)
        fullScreenButton?.setOnClickListener { v:View->
            onEnterFullScreenClick(this, v)
        }

        // The callback runs only after all layouts have been restored.
        position?.let { onClickExitFullScreen.invoke(it) }
    }



    private fun onEnterFullScreenClick(holder: SavedVideoViewHolder, v: View?) {
        holder.enterFullScreen()
    }


    private fun onExitFullScreenClick(holder: SavedVideoViewHolder, v: View?) {
        holder.exitFullScreen()
    }


    /**
     * Hides the header and buttons and stretches the root, the container and the video frame to
     * MATCH_PARENT.
     */
    protected open fun enterFullScreen() {
        containerView.findViewById<RelativeLayout>(R.id.layoutHeader).visibility = View.GONE
        containerView.findViewById<RelativeLayout>(R.id.buttonLayout).visibility = View.GONE

        val params = containerView.findViewById<FrameLayout>(R.id.layout_item_root).layoutParams as RecyclerView.LayoutParams
        containerView.run {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        containerView.findViewById<FrameLayout>(R.id.layout_item_root).setLayoutParams(params)

        val params2 = containerView.findViewById<RelativeLayout>(R.id.layout_video_container).layoutParams as FrameLayout.LayoutParams
        containerView.run {
            params2.width = FrameLayout.LayoutParams.MATCH_PARENT
            params2.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        containerView.findViewById<RelativeLayout>(R.id.layout_video_container).setLayoutParams(params2)

        val params3 = containerView.findViewById<FrameLayout>(R.id.layout_video).layoutParams as RelativeLayout.LayoutParams
        params3.width = FrameLayout.LayoutParams.MATCH_PARENT
        params3.height = FrameLayout.LayoutParams.MATCH_PARENT
        containerView.findViewById<FrameLayout>(R.id.layout_video).setLayoutParams(params3)

        // The icon and listener change together so that the next tap exits full screen.
        fullScreenIcon?.setImageResource(R.drawable.ic_exit_fullscreen)
        fullScreenButton?.setOnClickListener { v:View->
            onExitFullScreenClick(this, v)
        }

        position?.let { onClickFullScreen.invoke(it) }

    }

    /**
     * Puts the snapshot and play cover back so the item looks as it did before playing; a new
     * player comes only from the next bind.
     */
    fun releasePlayer() {
        player?.release()
        containerView.findViewById<ImageView>(R.id.iv_video_snapshot).visibility = View.VISIBLE
        containerView.findViewById<FrameLayout>(R.id.layout_play_cover).visibility = View.VISIBLE
    }

}

package com.renrivel.renrivel.page.camera.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.loadUrl

import com.google.android.exoplayer2.ui.PlaybackControlView
import com.renrivel.foundation.entity.SavedVideo
import com.renrivel.renrivel.R
import com.renrivel.renrivel.context.AppContext
import com.renrivel.renrivel.screens.common.PlayerView
import com.renrivel.renrivel.utils.parseOffsetDateTime
import com.renrivel.renrivel.utils.parseZonedDateTime

import g.b.a.c.f0
import g.b.a.c.j_2
import g.b.a.c.o0.m_2
import g.b.a.c.s0.z
import g.b.a.c.y

import o.e.a.g_2
import o.e.a.v.b

import q.a.a

open class SavedVideoViewHolder(
    open val containerView: View,
    private val onClickFullScreen: (position: Int) -> Unit,
    private val onClickExitFullScreen: (position: Int) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private var player: f0? = null
    private var position: Int? = null
    private var fullScreenButton: FrameLayout? =null
    private var fullScreenIcon : ImageView? = null

    class PlaybackEndListener(private val player: f0) : y.a() {
        // Playback state 4 means the video has ended: pause and rewind to the start.
        override fun j(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == 4) {
                a.a("change to STATE_ENDED")
                player.b(false)
                player.h(0, 0)
            }
        }
    }


    /*
     * Creates the media source for the given video, or null when its times or URL can't be used.
     */
    private fun createMediaSource(item: SavedVideo, context: Context): m_2? {
        var startTime = parseZonedDateTime(item.startedAt)
        var endTime = parseZonedDateTime(item.endedAt)
        // If either time fails, both are parsed again in the other format.
        if (startTime == null || endTime == null) {
            startTime = parseOffsetDateTime(item.startedAt)
            endTime = parseOffsetDateTime(item.endedAt)
        }

        // Still null after the second pass means no player is built for this item, though its
        // times, device and snapshot are still bound.
        if (startTime == null || endTime == null) {
            a.b("Failed to parse event start time or end time. Return.")
            return null
        }

        a.e("==========================================================================")
        a.e("event item, start :$startTime, end:$endTime")

        val standardVideoUrlString = item.video?.url
        if (standardVideoUrlString == null) {
            a.b("bad data, url is null")
            return null
        }

        val uri = Uri.parse(standardVideoUrlString)

        val dataSourceFactory = g.b.a.c.r0.m_2(
            context, z.z(
                AppContext.context,
                "com.renrivel.renrivel"
            )
        )

        return g.b.a.c.o0.j_2.b(dataSourceFactory).a(uri)
    }

    private fun preparePlayer(mediaSource: m_2) {
        val cache = g.b.a.c.r0.k_2()
        val cacheSinkFactory = g.b.a.c.q0.a.a_2(cache)
        val cacheDataSourceFactory = g.b.a.c.q0.c(cacheSinkFactory)
        val player = j_2.a(containerView.findViewById<PlayerView>(R.id.video_view).context, cacheDataSourceFactory)
        this.player = player
        // When no player is built, the play button gets no listener, so tapping it does nothing.
        if (player == null) return
        player.b(true)
        player.l(PlaybackEndListener(player))

        containerView.findViewById<PlayerView>(R.id.video_view).apply {
            setPlayer(player)
            setShowMultiWindowTimeBar(true)
            setControllerShowTimeoutMs(0)
        }

        containerView.findViewById<ImageView>(R.id.iv_play).let {
            // The cover and snapshot hide only once the user taps play, and the media source is
            // passed to the player only at that tap.
            it.setOnClickListener { v: View ->
                onPlayClick(player, mediaSource, this, v)
            }
        }
    }

    private fun onPlayClick(player: f0, mediaSource: m_2, holder: SavedVideoViewHolder, v:View) {
        player.b0(mediaSource)
        holder.containerView.findViewById<ImageView>(R.id.iv_video_snapshot).visibility = View.GONE
        holder.containerView.findViewById<FrameLayout>(R.id.layout_play_cover).visibility = View.GONE
    }

    private fun adjustVideoHeight(item: SavedVideo) {
        // With no snapshot size, or fewer than two values, the video height stays as the layout
        // sets it.
        val imageDimension = item.snapshot?.size ?: return
        if (imageDimension.size >= 2) {
            val width = imageDimension[0]
            val height = imageDimension[1]
            val deviceWidth = AppContext.application.resources.displayMetrics.widthPixels
            // Keeps the snapshot's aspect ratio at full screen width, e.g. a 1280x720 snapshot on
            // a 1080 px wide screen gives 720 / 1280 * 1080 = 607.5, stored as 607 px.
            val adjustedHeight =
                height.toDouble() / width * deviceWidth
            a.e("layout_video height: $adjustedHeight, image height: $height, image width: $width, layout_video width: $deviceWidth")
            containerView.findViewById<FrameLayout>(R.id.layout_video).layoutParams.height = adjustedHeight.toInt()
        }
    }

    private fun bindEventTimes(item: SavedVideo) {
        // An unparseable time falls back to g_2.f0() instead of failing; unlike createMediaSource,
        // the offset format is not tried here.
        val startTime = parseZonedDateTime(item.startedAt) ?: g_2.f0()
        val endTime = parseZonedDateTime(item.endedAt) ?: g_2.f0()
        containerView.findViewById<TextView>(R.id.tv_event_date).text = startTime.B(
            b.h(containerView.findViewById<TextView>(R.id.tv_event_date).context.getString(R.string.event_date_pattern))
        )
        containerView.findViewById<TextView>(R.id.tv_start_time).text = startTime.B(
            b.h("hh:mm:ss a")
        )
        containerView.findViewById<TextView>(R.id.tv_end_time).text = endTime.B(
            b.h("hh:mm:ss a")
        )
    }

    private fun bindDeviceType(item: SavedVideo) {
        // A camera id wins over a robot id; with neither, icons and name keep whatever an earlier
        // bind left in this recycled view.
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

    private fun initFullScreenControls() {
        var controllerView = containerView.findViewById<PlayerView>(R.id.video_view).findViewById<PlaybackControlView>(R.id.exo_controller)
        // Both views are looked up inside the player's controller layout; if the button is
        // missing, no full-screen listener is set.
        fullScreenButton = controllerView.findViewById(R.id.exo_fullscreen_button)
        fullScreenIcon = controllerView.findViewById(R.id.exo_fullscreen_icon)

        fullScreenButton?.let {
            it.setOnClickListener { v:View->
                onFullScreenIconClick(this, v)
            }
        }
    }

    private fun onFullScreenIconClick(holder: SavedVideoViewHolder, v:View) {
        a.e("full screen button click")
        holder.enterFullScreen()
        
    }

    private fun loadSnapshot(item: SavedVideo) {
        containerView.findViewById<ImageView>(R.id.iv_video_snapshot).loadUrl(
            item.snapshot?.url
        )
    }

    private fun setupPlayer(item: SavedVideo) {
        val mediaSource = createMediaSource(item,
            containerView.findViewById<PlayerView>(R.id.video_view).context)
        if (mediaSource == null) {
            a.b("Media source preparation failed, setup videoView return.")
            return
        }

        preparePlayer(mediaSource)
    }


 
    /**
     * Position is stored first so the full-screen callbacks report it; initFullScreenControls runs
     * last and points the button at enterFullScreen.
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

    fun exitFullScreen() {
        containerView.findViewById<RelativeLayout>(R.id.layoutHeader).visibility = View.VISIBLE
        containerView.findViewById<RelativeLayout>(R.id.buttonLayout).visibility = View.VISIBLE

        val params = containerView.findViewById<FrameLayout>(R.id.layout_item_root).layoutParams as RecyclerView.LayoutParams
        containerView.run {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the item shrinks back to full width
            // and content height.
            params.width = -1
            params.height = -2
        }
        containerView.findViewById<FrameLayout>(R.id.layout_item_root).setLayoutParams(params)

        val params2 = containerView.findViewById<RelativeLayout>(R.id.layout_video_container).layoutParams as FrameLayout.LayoutParams
        containerView.run {
            params2.width = -1
            params2.height = -2
        }
        containerView.findViewById<RelativeLayout>(R.id.layout_video_container).setLayoutParams(params2)

        val params3 = containerView.findViewById<FrameLayout>(R.id.layout_video).layoutParams as RelativeLayout.LayoutParams
        params3.width = -1
        // Restores a fixed 220 dp height rather than the snapshot-based height from
        // adjustVideoHeight, e.g. 660 px at density 3.0.
        params3.height = (220 * containerView.findViewById<FrameLayout>(R.id.layout_video).context.resources.displayMetrics.density).toInt()
        containerView.findViewById<FrameLayout>(R.id.layout_video).setLayoutParams(params3)

        fullScreenIcon?.setImageResource(R.drawable.ic_fullscreen)
        // The same button is rewired each time, so it toggles between entering and leaving full
        // screen.
        fullScreenButton?.setOnClickListener { v:View->
            onEnterFullScreenClick(this, v)
        }

        // Before bind has set a position, the caller is never notified.
        position?.let { onClickExitFullScreen.invoke(it) }
    }



    private fun onEnterFullScreenClick(holder: SavedVideoViewHolder, v: View?) {
        holder.enterFullScreen()
    }


    private fun onExitFullScreenClick(holder: SavedVideoViewHolder, v: View?) {
        holder.exitFullScreen()
    }


    /**
     * Open so subclasses can change how full screen is entered; each of the three nested layouts
     * is set to MATCH_PARENT on both axes so the item fills the list.
     */
    protected open fun enterFullScreen() {
        containerView.findViewById<RelativeLayout>(R.id.layoutHeader).visibility = View.GONE
        containerView.findViewById<RelativeLayout>(R.id.buttonLayout).visibility = View.GONE

        val params = containerView.findViewById<FrameLayout>(R.id.layout_item_root).layoutParams as RecyclerView.LayoutParams
        containerView.run {
            params.width = -1
            params.height = -1
        }
        containerView.findViewById<FrameLayout>(R.id.layout_item_root).setLayoutParams(params)

        val params2 = containerView.findViewById<RelativeLayout>(R.id.layout_video_container).layoutParams as FrameLayout.LayoutParams
        containerView.run {
            params2.width = -1
            params2.height = -1
        }
        containerView.findViewById<RelativeLayout>(R.id.layout_video_container).setLayoutParams(params2)

        val params3 = containerView.findViewById<FrameLayout>(R.id.layout_video).layoutParams as RelativeLayout.LayoutParams
        params3.width = -1
        params3.height = -1
        containerView.findViewById<FrameLayout>(R.id.layout_video).setLayoutParams(params3)

        fullScreenIcon?.setImageResource(R.drawable.ic_exit_fullscreen)
        // From now on the button leaves full screen instead of entering it.
        fullScreenButton?.setOnClickListener { v:View->
            onExitFullScreenClick(this, v)
        }

        position?.let { onClickFullScreen.invoke(it) }

    }

    fun releasePlayer() {
        player?.release()
        // Shows the snapshot and play cover again so a reused holder starts from its cover.
        containerView.findViewById<ImageView>(R.id.iv_video_snapshot).visibility = View.VISIBLE
        containerView.findViewById<FrameLayout>(R.id.layout_play_cover).visibility = View.VISIBLE
    }

}

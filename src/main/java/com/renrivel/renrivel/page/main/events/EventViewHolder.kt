/*
 * Binds one event to a list row. It shows the event's time, device, labels and snapshot, and sends
 * the mark, source, save and overflow actions back to callbacks passed in by the owner.
 * buildMediaSource turns each recording that overlaps the event window into a padded clip and
 * joins the clips into one source. setupPlayer builds a player for that source but prepares it
 * only when the play overlay is tapped. The snapshot's aspect ratio sets the video box height,
 * which is kept so exitFullScreen can restore it after enterFullScreen has stretched the row. The
 * fullscreen toggles read the position and controller views that bind stores, and release frees
 * the current player.
 */
package com.renrivel.renrivel.page.main.events

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.PlayerControlView
import com.renrivel.renrivel.R
import com.renrivel.renrivel.ResourceIds
import com.renrivel.renrivel.context.App
import com.renrivel.renrivel.context.AppContext
import com.renrivel.renrivel.context.UserSession
import com.renrivel.renrivel.networking.events.Event
import com.google.android.exoplayer2.ui.PlayerView
import com.renrivel.renrivel.utils.ClickThrottleKt
import com.renrivel.renrivel.utils.TimeUtilsKt.parseOffsetDateTime
import com.renrivel.renrivel.utils.TimeUtilsKt.parseZonedDateTime

import app.util.ImageViewKt

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import javax.inject.Inject

import kotlinx.android.extensions.LayoutContainer

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import timber.log.Timber

/**
 * Each click callback receives the bound Event. The mark callback also gets the adapter position,
 * and the fullscreen callbacks get only the position.
 */
class EventViewHolder(
    override val containerView: View,
    private val onClickMark: (Int, Event) -> Unit,
    private val onClickSource: (Event) -> Unit,
    private val onClickDelete: (Event) -> Unit,
    private val onClickFalseAlarm: (Event) -> Unit,
    private val onClickFullScreen: (Int) -> Unit,
    private val onClickExitFullScreen: (Int) -> Unit,
    private val onClickSave: (Event) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set by the injection in init, so it is ready before bind runs. bindTemperature reads
     * tempUnit from it.
     */
    @Inject
    lateinit var userContext: UserSession
    /**
     * Replaced on every bind that yields a media source. release frees whichever player was built
     * last.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Found inside the player's controller by setupFullscreenButton. enterFullScreen and
     * exitFullScreen swap this button's listener and this icon's image to flip the toggle's
     * direction.
     */
    private var fullscreenButton: FrameLayout? = null
    private var fullscreenIcon: ImageView? = null
    /**
     * Set by bind. The fullscreen methods skip their callbacks while it is still null.
     */
    private var position: Int? = null
    /**
     * Video box height in pixels, derived from the snapshot. It stays null when the snapshot has
     * no size, and exitFullScreen then uses a density-scaled fallback.
     */
    private var videoLayoutHeight: Int? = null

    init {
        (AppContext.application as App).applicationComponent.injectMainEvent(this)
    }

    /**
     * Attached to each player built in setupPlayer. seekTo(0, 0) goes to window 0, so a
     * concatenation of several clips restarts from its first clip and not from the last one.
     */
    class PlayerStateListener(private val player: SimpleExoPlayer) : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 4: playback ended, rewind to the start and pause
            if (playbackState == 4) {
                Timber.d("change to STATE_ENDED")
                player.playWhenReady = false
                player.seekTo(0, 0)
            }
        }
    }

    /**
     * Spinner selection is ignored here. The actions run from click listeners on the dropdown rows
     * in bindMoreSpinner, so picking the same row twice still fires each time.
     */
    class EmptySpinnerListener : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
        }
    }

    /**
     * Appends one clipped progressive source to concatenatingSource, so clips play in the order
     * this is called. ClippingMediaSource takes microsecond positions within the file. It throws,
     * adding nothing, when the range is empty or the file has no URL.
     */
    @Throws(Exception::class)
    private fun addClip(
        clipStart: Long, // microseconds
        clipEnd: Long,  // microseconds
        video: Event.Media.Video,
        concatenatingSource: ConcatenatingMediaSource,
        context: Context
    ) {
        Timber.i("video fragment, clipStart:${clipStart}, clipEnd:${clipEnd}")
        if (clipEnd <= clipStart) {
            Timber.e("video end smaller or equal to start")
            throw Exception("video end smaller or equal to start")
        }

        val url = video.file?.url
        if (url == null) {
            Timber.e("bad data, url is null")
            throw Exception("bad data, url is null")
        }
        val uri = Uri.parse(url)
        val dataSourceFactory =
            DefaultDataSourceFactory(
                context,
                Util.getUserAgent(
                    AppContext.context,
                    "com.renrivel.renrivel"
                )
            )
        val mediaSourceToAdd = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        val clipped = ClippingMediaSource(mediaSourceToAdd, clipStart, clipEnd)
        concatenatingSource.addMediaSource(clipped)
    }

    /**
     * Hides the play overlay so the row shows only the snapshot, with no way to start playback.
     */
    private fun hidePlayerView() {
        this.containerView.findViewById<FrameLayout>(ResourceIds.layoutPlay).visibility = View.GONE
    }

    /**
     * Returns null, and hides the playback controls, when the event times can't be parsed or there
     * are no videos. Otherwise it returns a concatenation holding one clip per video that overlaps
     * the event window. This can be empty if every clip is skipped or rejected.
     */
    private fun buildMediaSource(event: Event, context: Context): MediaSource? {
        // Each time is tried first as a zoned date-time. If either one fails, both are parsed
        // again as offset date-times.
        var eventStart = parseZonedDateTime(event.startedAt)
        var eventEnd = parseZonedDateTime(event.endedAt)
        if (eventStart == null || eventEnd == null) {
            eventStart = parseOffsetDateTime(event.startedAt)
            eventEnd = parseOffsetDateTime(event.endedAt)
        }
        if (eventStart == null || eventEnd == null) {
            Timber.e("Failed to parse event start time or end time. Return.")
            hidePlayerView()
            return null
        }
        Timber.i("==========================================================================")
        Timber.i("event item, start :${eventStart}, end:${eventEnd}")
        // Save and source buttons are hidden too, because with no video there is nothing to save
        // or open. showPlayerViews turns them back on at the next bind.
        if (event.media?.videos.isNullOrEmpty()) {
            Timber.w("Not video event (event.media.videos is null or empty)")
            hidePlayerView()
            containerView.findViewById<ImageView>(ResourceIds.ivSave).visibility = View.GONE
            containerView.findViewById<ImageView>(ResourceIds.ivCam).visibility = View.GONE
            return null
        }
        val concatenatingSource = ConcatenatingMediaSource()

        // The isNullOrEmpty check above ensures the list is present and has at least one element
        // here.
        for ((i, video) in event.media?.videos!!.withIndex()) {
            var videoStart = parseZonedDateTime(video.startedAt)
            var videoEnd = parseZonedDateTime(video.endedAt)
            if (videoStart == null || videoEnd == null) {
                videoStart = parseOffsetDateTime(video.startedAt)
                videoEnd = parseOffsetDateTime(video.endedAt)
            }
            Timber.i("video fragment, start:${videoStart}, end:${videoEnd}")
            if (videoStart == null || videoEnd == null) {
                Timber.e("Failed to parse video start time or end time. Continue.")
                continue
            }
            // Only the first video sets the shown date and time, overwriting what bindTime wrote.
            // It uses the event start minus 5 s, unless that is before the video start. For
            // example, with an event at 10:00:03 and a video from 10:00:00, the time becomes
            // 10:00:00, not 09:59:58.
            if (i == 0) {
                // Unlike the loop above, this uses only the zoned parser and falls back to the
                // current time.
                val videoTime = parseZonedDateTime(event.startedAt) ?: LocalDateTime.now()
                val time = if (videoTime.minusSeconds(5).isBefore(videoStart)) {
                    videoStart
                } else {
                    videoTime.minusSeconds(5)
                }
                val dateView = containerView.findViewById<TextView>(ResourceIds.tvDate)
                dateView.text = time.format(DateTimeFormatter.ofPattern(dateView.context.getString(R.string.event_date_pattern)))
                containerView.findViewById<TextView>(ResourceIds.tvTime).text = time.format(DateTimeFormatter.ofPattern("hh:mm:ss a"))
            }

            var clipStart: Long //second
            var clipEnd: Long  //second
            // Later caps clipEnd so a clip never runs past the end of the file.
            var videoEffectiveDurationInSeconds: Long = ChronoUnit.SECONDS.between(videoStart, videoEnd)
            // Video starts after the event start: play from the file's start until the event end
            // or the file end, whichever comes first. If the video starts more than 5 s after the
            // event end, clipEnd stays at or below zero after padding, and addClip rejects it.
            if (ChronoUnit.SECONDS.between(eventStart, videoStart) > 0) {
                if (ChronoUnit.SECONDS.between(eventEnd, videoEnd) > 0) {
                    clipStart = 0
                    clipEnd = ChronoUnit.SECONDS.between(videoStart, eventEnd)
                } else {
                    clipStart = 0
                    clipEnd = ChronoUnit.SECONDS.between(videoStart, videoEnd)
                }
            } else if (ChronoUnit.SECONDS.between(eventStart, videoStart) <= 0 && ChronoUnit.SECONDS.between(eventStart, videoEnd) >= 0) {
                if (ChronoUnit.SECONDS.between(eventEnd, videoEnd) > 0) {
                    clipStart = ChronoUnit.SECONDS.between(videoStart, eventStart)
                    clipEnd = ChronoUnit.SECONDS.between(videoStart, eventEnd)
                } else {
                    clipStart = ChronoUnit.SECONDS.between(videoStart, eventStart)
                    clipEnd = ChronoUnit.SECONDS.between(videoStart, videoEnd)
                }
            } else {
                continue
            }
            // Pad the clip by 5 seconds before and after the event.
            val addition: Long = 5
            // Clamped at 0 so the clip never starts before the file. In the example, 10 becomes 5
            // and 40 becomes 45. The 60 s duration leaves 45 as it is.
            if (clipStart > addition) {
                clipStart -= addition
            } else {
                clipStart = 0
            }
            clipEnd += addition

            clipEnd = if (clipEnd > videoEffectiveDurationInSeconds) videoEffectiveDurationInSeconds else clipEnd // In case the end time over video length
            // Seconds to microseconds for ClippingMediaSource: 5 becomes 5000000 and 45 becomes
            // 45000000.
            clipStart *= 1000000
            clipEnd *= 1000000
            // A clip that addClip rejects is left out, and the loop goes on with the next video.
            try {
                addClip(clipStart, clipEnd, video, concatenatingSource, context)
            } catch (e: Exception) {
            }
        }
        return concatenatingSource
    }

    /**
     * Builds a new player each call and assigns it to the field. The source is prepared only when
     * the play overlay is tapped, so nothing loads until then. A zero controller timeout keeps the
     * controls on screen.
     */
    private fun setupPlayer(mediaSource: MediaSource) {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(containerView.context).build()
        val factory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(factory)
        val context = containerView.findViewById<PlayerView>(ResourceIds.videoViewStream).context
        player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()
        // Shadows the field with a non-null local, so the listener and the click lambda keep this
        // player even if the field is replaced later.
        val player = player ?: return
        player.playWhenReady = true
        player.addListener(PlayerStateListener(player))
        containerView.findViewById<PlayerView>(ResourceIds.videoViewStream).apply {
            setPlayer(player)
            setShowMultiWindowTimeBar(true)
            setControllerShowTimeoutMs(0)
        }

        containerView.findViewById<ImageView>(ResourceIds.ivPlay).setOnClickListener {
            player.prepare(mediaSource)

            // Snapshot and play overlay are hidden once playback is requested. release and
            // showPlayerViews make them visible again.
            containerView.findViewById<ImageView>(ResourceIds.ivVideoSnapshot).visibility = View.GONE
            containerView.findViewById<FrameLayout>(ResourceIds.layoutPlay).visibility =
                View.GONE
        }
    }

    /**
     * Runs first in bind, so a row reused from an event without video gets back the views that
     * buildMediaSource hid. Running it after bindVideo would undo that hiding.
     */
    private fun showPlayerViews() {
        containerView.findViewById<ImageView>(ResourceIds.ivVideoSnapshot).visibility = View.VISIBLE
        containerView.findViewById<FrameLayout>(ResourceIds.layoutPlay).visibility = View.VISIBLE
        containerView.findViewById<ImageView>(ResourceIds.ivSave).visibility = View.VISIBLE
        containerView.findViewById<ImageView>(ResourceIds.ivCam).visibility = View.VISIBLE
    }

    /**
     * Throttled through ClickThrottleKt. Each bind replaces the handler, so the latest event and
     * position are sent.
     */
    private fun bindMarkButton(event: Event, position: Int) {
        ClickThrottleKt.throttleViewClick(containerView.findViewById<ImageView>(ResourceIds.ivMark)) {
            onClickMark.invoke(position, event)
        }
    }

    /**
     * Mark state is read only from event.marked. A null value shows the unmarked icon and tint.
     */
    private fun updateMarkIcon(event: Event) {
        if (event.marked == true) {
            ImageViewKt.loadResource(containerView.findViewById(ResourceIds.ivMark), R.drawable.ic_bookmark_toggle)
            ImageViewKt.setTintColor(containerView.findViewById(ResourceIds.ivMark), R.color.foundation_green)
        } else {
            ImageViewKt.loadResource(containerView.findViewById(ResourceIds.ivMark), R.drawable.ic_bookmark)
            ImageViewKt.setTintColor(containerView.findViewById(ResourceIds.ivMark), R.color.foundation_g4)
        }
    }

    private fun bindCamButton(event: Event) {
        ClickThrottleKt.throttleViewClick(containerView.findViewById<ImageView>(ResourceIds.ivCam)) {
            onClickSource(event)
        }
    }

    /**
     * Writes the event start on the date and time labels. buildMediaSource may overwrite them
     * later for video events.
     */
    private fun bindTime(event: Event) {
        val time = parseZonedDateTime(event.startedAt) ?: LocalDateTime.now()
        val dateView = containerView.findViewById<TextView>(ResourceIds.tvDate)
        dateView.text = time.format(DateTimeFormatter.ofPattern(dateView.context.getString(R.string.event_date_pattern)))
        containerView.findViewById<TextView>(ResourceIds.tvTime).text = time.format(DateTimeFormatter.ofPattern("hh:mm:ss a"))
    }

    /**
     * A null cameraId shows the robot icon and the robot's name. Otherwise the camera icon and the
     * camera's name are shown. INVISIBLE keeps the hidden icon's space in the layout.
     */
    private fun bindDeviceName(event: Event) {
        if (event.cameraId == null) {
            containerView.findViewById<ImageView>(ResourceIds.ivCameraIcon).visibility = View.INVISIBLE
            containerView.findViewById<ImageView>(ResourceIds.ivRobotIcon).visibility = View.VISIBLE
            containerView.findViewById<TextView>(ResourceIds.tvDeviceName).text = event.robot?.name
        } else {
            containerView.findViewById<ImageView>(ResourceIds.ivCameraIcon).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(ResourceIds.ivRobotIcon).visibility = View.INVISIBLE
            containerView.findViewById<TextView>(ResourceIds.tvDeviceName).text = event.camera?.name
        }
    }

    /**
     * Writes one "#label" entry per event type. Each entry carries the same metadata temperature
     * when present, in Fahrenheit when tempUnit is "f" and in Celsius otherwise. For example, 20.0
     * °C gives 20.0 * 9 / 5 + 32 = 68.0 °F.
     */
    private fun bindTemperature(event: Event) {
        val stringBuilder = StringBuilder()
        event.types?.forEach {
            val celsius = event.metadata?.temperature
            Timber.i("celsius:${celsius}, event_id:${event.eventId}")

            if (celsius == null) {
                stringBuilder.append("#" + it.label + " ")
            } else {
                if (userContext.tempUnit == "f") {
                    val fahrenheit: Double = celsius * 9 / 5 + 32
                    stringBuilder.append("#" + it.label + ": " + containerView.findViewById<TextView>(ResourceIds.tvLabels).context.getString(R.string.temperature_template, fahrenheit) + " ")
                } else {
                    stringBuilder.append("#" + it.label + ": " + containerView.findViewById<TextView>(ResourceIds.tvLabels).context.getString(R.string.temperature_template_c, celsius) + " ")
                }
            }
        }
        containerView.findViewById<TextView>(ResourceIds.tvLabels).apply {
            // The trailing space after the last entry is removed. With no types, or null types,
            // the label becomes empty.
            text = if (stringBuilder.isEmpty()) "" else stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
        }
    }

    /**
     * Needs the PlayerView's controller to be in place, since it looks the fullscreen button and
     * icon up inside it. bind calls it after bindVideo.
     */
    private fun setupFullscreenButton(){
        val controlView = containerView.findViewById<PlayerView>(ResourceIds.videoViewStream).findViewById<PlayerControlView>(R.id.exo_controller)
        fullscreenButton = controlView.findViewById(R.id.exo_fullscreen_button)
        fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon)

        fullscreenButton?.setOnClickListener {
            Timber.i("full screen button click")
            enterFullScreen()
        }
    }

    /**
     * The snapshot's size list is read as [width, height]. The video box height is scaled to the
     * screen width. For example, a 1920×1080 snapshot on a 1080 px wide screen gives 1080 / 1920 *
     * 1080 = 607.5, stored as 607. A list with fewer than two entries leaves the height unchanged.
     */
    private fun bindSnapshot(event: Event) {
        ImageViewKt.loadUrl(containerView.findViewById(ResourceIds.ivVideoSnapshot), event.media?.snapshot?.file?.url, false)
        event.media?.snapshot?.file?.size?.let { size ->
            if (size.size >= 2) {
                val height: Int = event.media?.snapshot?.file?.size!![1]
                val width: Int = event.media?.snapshot?.file?.size!![0]
                val screenWidth = AppContext.application.resources.displayMetrics.widthPixels

                val videoHeight = height.toDouble() / width.toDouble() * screenWidth.toDouble()
                Timber.i("layout_video height: ${videoHeight}, image height: ${height}, image width: ${width}, layout_video width: ${screenWidth}")
                val layoutVideo = containerView.findViewById<FrameLayout>(ResourceIds.layoutVideo)
                layoutVideo.layoutParams.height = videoHeight.toInt()
                this.videoLayoutHeight = videoHeight.toInt()
            }
        }
    }

    /**
     * Offers two rows: a false-alarm toggle and delete. The first row's label switches to the
     * removal text when annotate is "false".
     */
    private fun bindMoreSpinner(event: Event) {
        val moreSpinner = containerView.findViewById<AppCompatSpinner>(ResourceIds.spinnerMore)
        val falseAlarm = if (event.annotate == "false") {
            moreSpinner.context.getString(R.string.remove_false_alarm)
        } else{
            moreSpinner.context.getString(R.string.false_alarm)
        }
        val deleteLabel = moreSpinner.context.getString(R.string.delete)

        val flatArrayAdapter: ArrayAdapter<String> =
            object : ArrayAdapter<String>(
                moreSpinner.context,
                android.R.layout.simple_dropdown_item_1line,
                listOf(falseAlarm, deleteLabel)
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup,
                ): View = super.getDropDownView(
                    position,
                    convertView,
                    parent
                ).apply {
                    // Row index 0 sends the false-alarm callback and row 1 sends the delete
                    // callback. Any other index does nothing.
                    setOnClickListener {
                        when (position) {
                            0 -> {
                                Timber.d("onItemClick 0 called")
                                onClickFalseAlarm(event)
                            }
                            1 -> {
                                Timber.d("onItemClick 1 called")
                                onClickDelete(event)
                            }
                        }
                    }
                }

            }

        moreSpinner.run {
            adapter = flatArrayAdapter
            onItemSelectedListener = EmptySpinnerListener()
        }
    }

    /**
     * Plays nothing when buildMediaSource returns null. In that case the player field keeps
     * whatever an earlier bind left in it.
     */
    private fun bindVideo(event: Event) {
        val context: Context = containerView.findViewById<PlayerView>(ResourceIds.videoViewStream).context
        val mediaSource = buildMediaSource(event, context)
        if (mediaSource == null) {
            Timber.e("Media source preparation failed, setup videoView return.")
            return
        }
        setupPlayer(mediaSource)
    }

    /**
     * Order matters here. showPlayerViews must run before bindVideo, which may hide views.
     * bindSnapshot sets the height that exitFullScreen later reads. setupFullscreenButton runs
     * after bindVideo has attached the player.
     */
    fun bind(event: Event, position: Int) {
        showPlayerViews()
        this.position = position
        bindTime(event)
        bindDeviceName(event)
        updateMarkIcon(event)
        bindVideo(event)
        bindSnapshot(event)
        bindMarkButton(event, position)
        bindCamButton(event)
        bindMoreSpinner(event)
        setupFullscreenButton()

        bindTemperature(event)

        containerView.findViewById<ImageView>(ResourceIds.ivSave).setOnClickListener {
            onClickSave(event)
        }
    }

    /**
     * Shows the header and action views again and sets the item and content back to wrap their
     * height. The video box gets its snapshot height, or a density-scaled fallback. The toggle is
     * pointed back at enterFullScreen.
     */
    fun exitFullScreen(){
        containerView.findViewById<TextView>(ResourceIds.tvTime).visibility = View.VISIBLE
        containerView.findViewById<RelativeLayout>(ResourceIds.layoutHeader).visibility = View.VISIBLE
        containerView.findViewById<ImageView>(ResourceIds.ivMark).visibility = View.VISIBLE
        containerView.findViewById<ImageView>(ResourceIds.ivCam).visibility = View.VISIBLE
        containerView.findViewById<AppCompatSpinner>(ResourceIds.spinnerMore).visibility = View.VISIBLE
        containerView.findViewById<TextView>(ResourceIds.tvLabels).visibility = View.VISIBLE

        containerView.findViewById<FrameLayout>(ResourceIds.layoutItem).let {
            val layoutParams = (it.layoutParams as RecyclerView.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            it.layoutParams = layoutParams
        }
        containerView.findViewById<RelativeLayout>(ResourceIds.layoutContent).let {
            val layoutParams: FrameLayout.LayoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            it.layoutParams = layoutParams
        }
        containerView.findViewById<FrameLayout>(ResourceIds.layoutVideo).let {
            val layoutParams: RelativeLayout.LayoutParams = (it.layoutParams as RelativeLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = videoLayoutHeight ?: (220 * it.context.resources.displayMetrics.density).toInt()
            }
            it.layoutParams = layoutParams
            fullscreenIcon?.setImageResource(R.drawable.ic_fullscreen)
            fullscreenButton?.setOnClickListener {
                enterFullScreen()
            }
        }
        // The callback is skipped when bind has not stored a position, but the layout changes
        // above still apply.
        onClickExitFullScreen.invoke(this.position ?: return)
    }

    /**
     * Hides the header, labels and actions and stretches the item, content and video box to fill
     * their parents. It then swaps the icon and listener so the next tap calls exitFullScreen.
     */
    protected fun enterFullScreen(){
        containerView.findViewById<TextView>(ResourceIds.tvTime).visibility = View.GONE
        containerView.findViewById<RelativeLayout>(ResourceIds.layoutHeader).visibility = View.GONE
        containerView.findViewById<ImageView>(ResourceIds.ivMark).visibility = View.GONE
        containerView.findViewById<ImageView>(ResourceIds.ivCam).visibility = View.GONE
        containerView.findViewById<AppCompatSpinner>(ResourceIds.spinnerMore).visibility = View.GONE
        containerView.findViewById<TextView>(ResourceIds.tvLabels).visibility = View.GONE

        containerView.findViewById<FrameLayout>(ResourceIds.layoutItem).let {
            val layoutParams = (it.layoutParams as RecyclerView.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            it.layoutParams = layoutParams
        }
        containerView.findViewById<RelativeLayout>(ResourceIds.layoutContent).let {
            val layoutParams: FrameLayout.LayoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            it.layoutParams = layoutParams
        }
        containerView.findViewById<FrameLayout>(ResourceIds.layoutVideo).let {
            val layoutParams: RelativeLayout.LayoutParams = (it.layoutParams as RelativeLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            it.layoutParams = layoutParams
            fullscreenIcon?.setImageResource(R.drawable.ic_exit_fullscreen)
            fullscreenButton?.setOnClickListener {
                exitFullScreen()
            }
        }
        onClickFullScreen.invoke(this.position ?: return)
    }

    /**
     * Frees the current player and shows the snapshot and play overlay again. The player field is
     * not cleared, and a later bind replaces it with a new player when there is video.
     */
    fun release() {
        player?.release()

        containerView.findViewById<ImageView>(ResourceIds.ivVideoSnapshot).visibility = View.VISIBLE
        containerView.findViewById<FrameLayout>(ResourceIds.layoutPlay).visibility = View.VISIBLE
    }
}

/*
 * Drives a camera screen that switches between replaying recorded video on an ExoPlayer and
 * showing a live stream through either an ijk view or a WebRTC renderer, with a day timeline to
 * pick the moment. Subclasses supply the view model, view setup, settings and error display;
 * onViewCreated wires clicks and players and then observes the view model's LiveData, whose
 * videos, snapshots, event clips and stream state feed the player and the timeline. Timeline
 * changes arrive as packed integers that call showReplayAt or showLive, which flip the replayMode
 * and streamOn flags and the matching overlays. onStart and onStop pair up to resume or pause
 * playback, the timeline subscription and a 100 ms ticker that moves the timeline to the playing
 * second. fragmentList and replaySource must stay index-aligned with the player's windows, because
 * seeking and position lookups index the list with window indexes.
 */
package com.renrivel.renrivel.screens.timeline

import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.resource.Status
import app.util.ImageModel
import com.renrivel.renrivel.R
import com.renrivel.renrivel.ResourceIds
import com.renrivel.renrivel.context.AppContext
import com.renrivel.renrivel.core.entity.CompositeFragment
import com.renrivel.renrivel.core.entity.Snapshot
import com.renrivel.renrivel.networking.cameras.VideoFragment
import com.renrivel.renrivel.screens.common.BaseNavigationFragment
import com.renrivel.renrivel.utils.GlideProvider
import com.renrivel.renrivel.utils.ClickThrottleKt
import com.renrivel.renrivel.utils.TimeUtilsKt
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import timber.log.Timber

abstract class TimelineFragment : BaseNavigationFragment() {

    // ui refs

    private val viewFullscreen: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.viewFullscreen) as ImageView

    /**
     * Like every non-null view getter here, this looks the view up again on each access and casts
     * the result; with no fragment view the cast of null throws, so these getters only work
     * between view creation and onDestroyView.
     */
    private val viewFullscreenStream: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.viewFullscreenStream) as ImageView

    private val playerView: PlayerView
        get() = view?.findViewById<PlayerView>(ResourceIds.playerView) as PlayerView

    private val buttonPlay: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.buttonPlay) as ImageView

    private val buttonPause: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.buttonPause) as ImageView

    private val viewSpeed: RadioGroup
        get() = view?.findViewById<RadioGroup>(ResourceIds.viewSpeed) as RadioGroup

    private val btn_prepare: View
        get() = view?.findViewById<View>(ResourceIds.btn_prepare) as View

    private val videoStream: IjkVideoView
        get() = view?.findViewById<IjkVideoView>(ResourceIds.videoStream) as IjkVideoView

    private val videoWebRTC: SurfaceViewRenderer
        get() = view?.findViewById<SurfaceViewRenderer>(ResourceIds.videoWebRTC) as SurfaceViewRenderer

    private val timeline: TimelineView
        get() = view?.findViewById<TimelineView>(ResourceIds.timeline) as TimelineView

    private val coverPanel: FrameLayout
        get() = view?.findViewById<FrameLayout>(ResourceIds.coverPanel) as FrameLayout

    private val coverFront: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.coverFront) as ImageView

    /**
     * Nullable unlike the other view getters, so setLoadingVisible does nothing instead of
     * throwing when there is no view.
     */
    private val progressBar: ProgressBar?
        get() = view?.findViewById<ProgressBar>(ResourceIds.progressBar)

    private val tv_banner_detail: TextView
        get() = view?.findViewById<TextView>(ResourceIds.tv_banner_detail) as TextView

    private val overlayMask: RelativeLayout
        get() = view?.findViewById<RelativeLayout>(ResourceIds.overlayMask) as RelativeLayout

    private val streamOverlay: FrameLayout
        get() = view?.findViewById<FrameLayout>(ResourceIds.streamOverlay) as FrameLayout

    private val viewDate: TextView
        get() = view?.findViewById<TextView>(ResourceIds.viewDate) as TextView

    private val viewNextDay: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.viewNextDay) as ImageView

    private val viewPrevDay: ImageView
        get() = view?.findViewById<ImageView>(ResourceIds.viewPrevDay) as ImageView

    private val textViewStartStop: TextView
        get() = view?.findViewById<TextView>(ResourceIds.textViewStartStop) as TextView

    private val videoPanel: FrameLayout
        get() = view?.findViewById<FrameLayout>(ResourceIds.videoPanel) as FrameLayout

    private val viewPlayPause: RelativeLayout
        get() = view?.findViewById<RelativeLayout>(ResourceIds.viewPlayPause) as RelativeLayout

    /**
     * True while live is the active mode; showLive sets it, showReplayAt clears it, and onStop
     * leaves it as is so onStart restarts the stream.
     */
    private var streamOn = false

    /**
     * Last date from the view model's replayDate; while null the date picker opens on today and
     * isToday reports false.
     */
    private var selectedDate: LocalDate? = null

    private val disposables = CompositeDisposable()

    private var overlayShown = false

    private var fullscreen = false

    /**
     * Built in onViewCreated and released in onDestroyView; because it is lateinit, any access
     * before the first onViewCreated throws.
     */
    private lateinit var mReplayPlayer: SimpleExoPlayer

    /**
     * Fragments of the adopted replay source in window order; null means no source is adopted yet,
     * which makes the next videos update prepare the player from scratch.
     */
    private var fragmentList: MutableList<VideoFragment>? = null

    /**
     * Starts true, so a new screen plays the replay on its first onStart; showLive clears it and
     * showReplayAt sets it again.
     */
    private var replayMode = true

    private var snapshots: List<Snapshot>? = null

    /**
     * Consecutive ijk restart attempts; reset to zero whenever the stream prepares.
     */
    private var retryCount = 0

    /**
     * State of the live control overlay, kept apart from overlayShown, which belongs to the replay
     * overlay.
     */
    private var streamOverlayShown = false

    private var currentSession: RtcSessionHolder? = null
    private var videoTrack: VideoTrack? = null

    /**
     * Kept in step with fragmentList; onPlayerIdle removes the same index from both.
     */
    private var replaySource: ConcatenatingMediaSource? = null


    abstract fun initViews()

    abstract fun openSettings()

    /**
     * Held outside the player so a player rebuilt for a new view starts at the last chosen speed.
     */
    private var playbackParameters = PlaybackParameters(1.0f)

    /**
     * Main-thread handler that runs positionTicker; protected so subclasses can post to it as
     * well.
     */
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Limits the jump of the timeline to the current second to the first time today is shown;
     * onDestroyView does not reset it, so it holds for the fragment's whole life.
     */
    private var firstPositionUpdate = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_item, menu)

    }

    /**
     * Only the settings item is handled here; other ids fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.settings -> { openSettings(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        val activity: ComponentActivity? = this.activity
        // Tied to this fragment's lifecycle and created disabled, so back presses reach it only
        // while fullscreen has enabled it.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseReplayPlayer()
        releaseNativeProfile()
        // The list and source belonged to the released player; the next view's player starts
        // from the first videos update again.
        fragmentList = null
        replaySource = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Order matters: subclass view setup first, then the players, and only after mReplayPlayer
        // exists does observeViewModel connect the LiveData whose callbacks call into it.
        initViews()

        setupHeaderClicks()
        setupStreamPlayer()
        initPlayerAndViews()
        bindViewModel()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // onStop disposes all subscriptions, so the timeline subscription is recreated on every onStart.
        observeTimelineChanges()
        // Resumes whichever mode was active when the fragment stopped.
        if (replayMode) {
            playReplay()
        }
        if (streamOn) {
            startLiveStream()
        }
        // Paired with removeCallbacks in onStop. Without it the ticker would keep running off-screen.
        handler.post(positionTicker)
    }



    override fun onStop() {
        super.onStop()
        // Undoes onStart step by step: subscription, replay, stream and ticker.
        disposeSubscriptions()
        pauseReplay()
        stopStreamPlayback()
        handler.removeCallbacks(positionTicker)
    }

    private fun setupHeaderClicks() {
        viewDate.setOnClickListener { showDatePicker() }
        // Day navigation goes through the view model; its replayDate emission then drives the
        // label and the timeline reset.
        viewPrevDay.setOnClickListener { viewModel.previousDay() }
        viewNextDay.setOnClickListener { viewModel.nextDay() }
    }

    private fun setupStreamPlayer() {
        // Must run before the ijk view creates a player.
        IjkMediaPlayer.loadLibrariesOnce(null)

        // The prepare button restarts the live stream through the view model, wrapped by
        // throttleViewClick.
        ClickThrottleKt.throttleViewClick(btn_prepare) {
            startLiveStream()
        }
        videoStream.apply {
            setOnErrorListener { _, what, extra ->
                Timber.e("Ijkpalyer error $what,$extra")
                if (streamOn) {
                    // Only a what of -10000 with extra 0 is retried, by replaying lastUri after
                    // playStream's one-second delay; checking retryCount at 0 through 10 allows
                    // eleven retries before the error is shown. Errors while streamOn is false are
                    // only logged.
                    if (what == -10000 && extra == 0 && retryCount <= 10) {
                        Timber.e("Ijkplayer error $what,$extra. Retry:${retryCount}.")
                        lastUri?.let { playStream(it) }
                        retryCount++
                    } else {
                        showError("Player error $what,$extra")
                    }
                }
                // Returning true reports the error as handled to the ijk view.
                true
            }
            setOnPreparedListener {
                // A successful prepare ends the retry run, so the next failure counts from zero
                // again.
                retryCount = 0
                setLoadingVisible(false)
            }

            setOnClickListener {
                Timber.i("ijk rtsp stream player clicked")
                toggleStreamOverlay()
            }
        }
        videoWebRTC.setOnClickListener {
            Timber.i("webRTC stream player clicked")
            toggleStreamOverlay()
        }
    }

    abstract val viewModel: ReplayTimelineViewModel



    // handlers

    private fun showDatePicker() {
        val date = selectedDate ?: LocalDate.now()
        // The picker takes and returns a zero-based month, so March is passed as 2 and the
        // callback's month is shifted back by one.
        DatePickerFragment.Companion
            .newInstance(date.year, date.monthValue - 1, date.dayOfMonth).apply {
                setOnDateSetListener { _, year, month, dayOfMonth ->
                    val localDate = LocalDate.of(year, month + 1, dayOfMonth)
                    // The date goes to the view model rather than the views; its replayDate
                    // emission updates the label and resets the timeline.
                    viewModel.setReplayDate(localDate)
                }
            }
            .show(parentFragmentManager, "DIALOG_TAG_DATE_PICKER")
    }

    /**
     * The last URI given to playStream, reused by the ijk error retry.
     */
    private var lastUri: Uri? = null

    private fun observeTimelineChanges() {
        // Added to the composite cleared in onStop, so there is one timeline subscription per
        // started period.
        disposables.add(
            timeline.timelineChangeObservable.subscribeBy(
                onError = { showError(it.message ?: "Unknown") },
                onNext = {
                    // low 20 bits hold the second of day, the next two bits the message type
                    val second = it and 0xFFFFF
                    val message = (it and 0x300000).shr(20)

                    when(message) {
                        // Worked example: an emitted value of 1052176 is 0x100000 plus 3600, so
                        // second is 3600 and message is 1, taking the live branch; message 0 seeks
                        // the replay, and message values 2 and 3 are ignored.
                        0 -> {
                            Timber.i("Timeline second:${second}, message:${message}")
                            showReplayAt(second)
                        }
                        1 -> {
                            Timber.i("Timeline second:${second}, message:${message}")
                            showLive()
                        }
                    }
                }
            )
        )
    }

    private fun showReplayAt(second: Int) {
        textViewStartStop.text = getString(R.string.replay)
        textViewStartStop.setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.foundation_red))

        // Carries an open live overlay over to the replay overlay, so the controls stay visible
        // across the switch.
        if (streamOverlayShown) {
            hideStreamOverlay()
            showOverlay()
        }

        // The stream is stopped before replay resumes, so the live and replay players don't both
        // run.
        if (streamOn) {
            streamOn = false
            stopStreamPlayback()
        }

        // playReplay runs only when coming from live; when already in replay only the seek below
        // happens.
        if (!replayMode) {
            replayMode = true
            playReplay()
        }
        // The seek runs in both cases; seekReplay maps the second of day to a window and an
        // offset.
        seekReplay(second)
    }

    private fun stopStreamPlayback() {
        videoStream.apply {
            // Tears down both live paths, ijk and WebRTC, since either may be the one showing.
            release(true)
            stopPlayback()
            stopBackgroundPlay()
        }
        viewModel.stopStream()
        videoTrack?.removeSink(videoWebRTC)
        videoTrack?.dispose()
        videoTrack = null
        videoWebRTC.release()
        tv_banner_detail.text = ""
        // The cover image returns while no stream is shown; startLiveStream hides it again.
        setCoverVisible(true)
    }

    private fun showLive() {
        textViewStartStop.text = getString(R.string.live)
        textViewStartStop.setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.foundation_green))

        // Mirror of showReplayAt: an open replay overlay is carried over to the live overlay.
        if (overlayShown) {
            hideOverlay()
            showStreamOverlay()
        }

        // startLiveStream runs only on the switch into live; repeated live messages while
        // streaming do nothing here.
        if (!streamOn) {
            streamOn = true
            startLiveStream()
        }

        if (replayMode) {
            replayMode = false
            // Pauses and hides the ExoPlayer view without releasing it, so a later replay message
            // resumes the same player.
            hideReplayPlayer()
        }
    }

    private fun toggleOverlay() {
        // Posted through the activity so it runs on the UI thread; nothing happens once the
        // fragment is detached.
        activity?.runOnUiThread {
            if (!overlayShown) {
                showOverlay()
            } else {
                hideOverlay()
            }
        }
    }

    private fun showOverlay() {
        overlayShown = true
        overlayMask.visibility = View.VISIBLE
    }

    private fun hideOverlay() {
        overlayShown = false
        overlayMask.visibility = View.INVISIBLE
    }

    private fun setupPlayerClicks() {
        // Taps on the replay surface toggle the replay overlay; videoSurfaceView can be null, and
        // then no tap handling is attached.
        playerView.videoSurfaceView?.setOnClickListener {
            toggleOverlay()
        }
        setupReplayButtons()
        setupSpeedButtons()
        setupFullscreenButtons()
    }

    private fun setupFullscreenButtons() {
        // Both fullscreen icons share one action; enterFullscreen and exitFullscreen swap these
        // listeners each time they run.
        viewFullscreen.setOnClickListener {
            enterFullscreen()
        }
        viewFullscreenStream.setOnClickListener {
            enterFullscreen()
        }
    }

    private fun setupReplayButtons() {
        buttonPlay.setOnClickListener {
            playReplay()
        }
        buttonPause.setOnClickListener {
            pauseReplay()
        }
    }

    private fun initReplayPlayer() {

        // Adaptive track selection with a bandwidth meter lets ExoPlayer choose a video track by
        // measured bandwidth.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(playerView.context).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val player = SimpleExoPlayer.Builder(playerView.context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build().apply {
            // Re-applies the speed chosen for an earlier player.
            setPlaybackParameters(playbackParameters)
        }

        mReplayPlayer = player.also {
            // Created paused; playback begins only when playReplay sets playWhenReady.
            it.playWhenReady = false
            it.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // 1 is Player.STATE_IDLE, which ExoPlayer 2 enters for instance after a
                    // playback error; onPlayerIdle then drops the window it stopped on and
                    // prepares again.
                    if (playbackState == 1) {
                        onPlayerIdle(it)
                    }
                }
            })
        }
        playerView.player = player
        // The stock controller is off; play, pause, speed and fullscreen come from this fragment's
        // own views.
        playerView.setUseController(false)
    }

    private fun initPlayerAndViews() {
        initReplayPlayer()
        setupPlayerClicks()
    }

    private fun releaseReplayPlayer() {
        // Called from onDestroyView; the next onViewCreated builds a new player.
        mReplayPlayer.release()
    }

    private fun releaseNativeProfile() {
        IjkMediaPlayer.native_profileEnd()
    }

    private fun setupSpeedButtons() {
        viewSpeed.also {
            if (it.childCount > 0) {
                var index = 0
                while (true) {
                    // Each pass takes its own val, so every listener captures the index of its own
                    // button; the loop ends after the last child, and any child that is not a
                    // ToggleButton makes the cast throw.
                    val position = index++
                    (it.getChildAt(position) as ToggleButton).setOnClickListener { _ ->
                        selectSpeed(position)
                    }
                    if (index >= it.childCount) break
                }
            }
        }
    }

    private fun selectSpeed(index: Int) {
        viewSpeed.also {
            // Checks only the tapped button, so the group acts as a single choice. Speeds: index 0
            // gives 0.5, 1 gives 1.0, 2 gives 2.0 and 3 gives 4.0; the same value is applied once
            // per child.
            for (position in 0 until it.childCount) {
                (it.getChildAt(position) as ToggleButton).isChecked = position == index
                // button at index i plays at 2^(i - 1) times the normal speed
                applySpeed(Math.pow(2.0, (index - 1).toDouble()).toFloat())
            }
        }
    }

    private fun updateReplayMedia(source: ConcatenatingMediaSource?, fragmentList: List<VideoFragment>?) {

        if (replayMode) {
            // The window now playing decides whether a new source may replace the old one under
            // the viewer.
            val index: Int = mReplayPlayer.currentWindowIndex
            val size = this.fragmentList?.size
            // No list yet means the first load after a new view or a timeline reset, so the source
            // is adopted and prepared directly.
            if (size == null) {
                Timber.i("Timeline update: exoplayer, cloud on, index null, fragments null")
                this.fragmentList = fragmentList?.toMutableList()
                this.replaySource = source
                source?.let {
                    mReplayPlayer.prepare(it)
                }
                return
            } else {
                // Reloads only when the viewer is within the last 16 windows, for example at index
                // 4 or later of 20; the new source is prepared and the player seeks back to the
                // same window and position. Further back the old source stays, so playback there
                // is not interrupted.
                if (index >= size - 16) {
                    Timber.i("Timeline update: exoplayer, cloud on, lies in last few fragments")
                    val position = mReplayPlayer.currentPosition
                    this.fragmentList = fragmentList?.toMutableList()
                    this.replaySource = source
                    source?.let {
                        mReplayPlayer.prepare(it)
                    }
                    mReplayPlayer.seekTo(index, position)
                } else {
                    Timber.i("Timeline update: exoplayer, cloud on, lies out of last few fragments, don't update")
                }
            }
        }

        // In live mode the source is adopted and prepared on every update, with no seek.
        if (streamOn) {
            Timber.i("Timeline update: exoplayer, stream on")
            this.fragmentList = fragmentList?.toMutableList()
            this.replaySource = source
            source?.let {
                mReplayPlayer.prepare(it)
            }
        }
    }

    /**
     * Created disabled; enterFullscreen enables it and exitFullscreen disables it, so outside
     * fullscreen back presses go to the default handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (fullscreen) {
                exitFullscreen()
            }
        }
    }

    /**
     * Fires every 100 ms, about ten times a second. The finally reschedules even if an update
     * throws. Only removeCallbacks in onStop stops it.
     */
    private val positionTicker = object : Runnable {
        override fun run() {
            try {
                updateTimelinePosition()
            } finally {
                handler.postDelayed(this, 100)
            }
        }
    }

    private fun updateTimelinePosition() {
        // Timeline range in seconds of the day, 0 to 86400. Example: at 14:00 today with the
        // replay at 13:10 today the range is 47400 to 50400; for a past day the end is 86400.
        val daySecond = LocalTime.now().toSecondOfDay()
        if (replayMode) {
            // Without a matching fragment the timeline keeps its last range.
            val second = currentSecond() ?: return
            if (isToday()) {
                timeline.setRange(second, daySecond)
            } else {
                timeline.setRange(second, 86400)
            }
        } else if (streamOn) {
            // Live on a day other than today leaves the timeline unchanged.
            if (isToday()) {
                timeline.setRange(daySecond, daySecond)
            }
        }
    }

    // player

    private fun playReplay() {
        // Only sets playWhenReady; a videos update must already have prepared a source for
        // anything to play.
        mReplayPlayer.playWhenReady = true
        buttonPlay.visibility = View.INVISIBLE
        buttonPause.visibility = View.VISIBLE
        // Shows the replay view again after hideReplayPlayer set it to GONE.
        playerView.visibility = View.VISIBLE
    }

    private fun pauseReplay() {
        mReplayPlayer.playWhenReady = false
        buttonPlay.visibility = View.VISIBLE
        buttonPause.visibility = View.INVISIBLE
    }

    private fun showEventClips(fragments: List<VideoFragment>?) {
        timeline.setEventClips(fragments)
    }

    private fun playStream(uri: Uri) {
        // Looked up nullably, so a call after the view is gone does nothing; the URI is set after
        // one second, while lastUri is stored at once.
        val player = view?.findViewById<IjkVideoView>(ResourceIds.videoStream)
        player?.postDelayed({
            player.setVideoURI(uri)
        }, 1000)
        lastUri = uri
    }

    private fun onPlayerIdle(player: SimpleExoPlayer) {
        // Removes the same index from list and source to keep them aligned; both use the window
        // the player stopped on.
        fragmentList?.removeAt(player.currentWindowIndex)
        replaySource?.removeMediaSource(player.currentWindowIndex)
        // With no adopted source there is nothing to prepare again.
        val count = replaySource?.size ?: return
        var earliestPlayableWindow = player.currentPeriodIndex
        // Clamps the period index into the shortened source. Example: with five windows left and
        // period index 5, playback restarts at window 4, position 0; with no windows left the
        // index becomes -1 and no seek is made.
        if (earliestPlayableWindow >= count) {
            earliestPlayableWindow = count - 1
        }

        player.prepare(replaySource!!)
        if (earliestPlayableWindow in 0 until count) {
            player.seekTo(earliestPlayableWindow, 0)
        }
    }

    private fun updateDateLabel(date: LocalDate) {
        viewDate.text = date.format(DateTimeFormatter.ofPattern(getString(R.string.date_pattern)))
        // On today the next-day arrow is tinted grey, on other days green.
        if (date == LocalDate.now()) {
            viewNextDay.setColorFilter(
                ContextCompat.getColor(viewNextDay.context, R.color.foundation_g3),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            viewNextDay.setColorFilter(
                ContextCompat.getColor(viewNextDay.context, R.color.foundation_green),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun resetTimeline(endSecond: Int) {
        // Clears every cached piece of the previous day, so updateReplayMedia handles the next
        // videos update as a first load.
        timeline.setEndSecond(endSecond)
        replaySource = null
        fragmentList = null
        snapshots = null
        timeline.apply {
            setEventClips(null)
            setVideoFragments(null)
            setSnapshots(null)
        }
    }

    private fun seekReplay(second: Int) {
        fragmentList?.let {
            // fragment.index and fragment.total are read as the start and end seconds of the day,
            // and fragments missing either are skipped. Example: with fragments 3600 to 3700 and
            // 4000 to 4100, second 3650 seeks window 0 to 50000 ms, and second 3800 lies in the
            // gap, so window 1 starts at 0.
            it.forEachIndexed { index: Int, fragment: VideoFragment ->
                val start = fragment.index ?: return@forEachIndexed
                val end = fragment.total ?: return@forEachIndexed
                if (second in start..end) {
                    val seekPos = second - start
                    mReplayPlayer.seekTo(index, (seekPos * 1000).toLong())
                    return
                } else if (second < start) {
                    mReplayPlayer.seekTo(index, 0)
                    return
                }
            }
        }
        // past every fragment: seek to the end of the last one
        val lastIndex = fragmentList?.lastIndex ?: -1
        // Example continued: second 5000 is after both, so window 1 is sought to 100 seconds,
        // 100000 ms; a last fragment missing a bound gets no seek.
        if (lastIndex >= 0) {
            val fragment = fragmentList?.get(lastIndex) ?: return
            val start = fragment.index ?: return
            val end = fragment.total ?: return
            val seekPos = end - start
            mReplayPlayer.seekTo(lastIndex, (seekPos * 1000).toLong())
        }
    }

    private fun updateTimelineForDate(date: LocalDate) {
        // For today the timeline ends at the current second; any other date gets the full 86400
        // seconds.
        if (date == LocalDate.now()) {
            val now = LocalTime.now()
            resetTimeline(TimeUtilsKt.getSecondOfDay(now))
            // Puts the marker at now the first time today is shown, before any replay position is
            // known.
            if (firstPositionUpdate) {
                val currentSecond = LocalTime.now().toSecondOfDay()
                timeline.setRange(currentSecond, currentSecond)
                firstPositionUpdate = false
            }
        } else {
            resetTimeline(86400)
        }
    }

    private fun isToday(): Boolean {
        return LocalDate.now() == selectedDate
    }

    private fun currentSecond(): Int? {
        // Maps the player's window and offset back to a second of day. Example: window start 3600
        // and position 12345 ms give 3600 + 12 = 3612. Returns null with no list, an empty list or
        // a fragment without a start.
        val playerIndex = mReplayPlayer.currentWindowIndex
        val positionSec = mReplayPlayer.currentPosition / 1000
        fragmentList?.let {
            if (it.isEmpty()) return null
            val start = it[playerIndex]?.index ?: run {
                Timber.e("No valid fragment match to currently playing clip")
                return null
            }
            return start + positionSec.toInt()
        } ?: return null
    }

    private fun onDateChanged(date: LocalDate) {
        // Runs on every replayDate emission, including the first.
        updateDateLabel(date)
        updateTimelineForDate(date)
    }

    private fun applySpeed(index: Float) {
        // The value is the speed factor; it is stored so a rebuilt player keeps it.
        playbackParameters = PlaybackParameters(index)
        mReplayPlayer.setPlaybackParameters(playbackParameters)
    }

    private fun showSnapshots(snaps: List<Snapshot>?) {
        // Kotlin's != on lists compares elements, so an equal new list leaves the timeline
        // untouched.
        if (snapshots != snaps) {
            snapshots = snaps
            timeline.setSnapshots(snaps)
        } else {
            Timber.i("new snaps equal to current snaps")
        }
    }

    protected fun startLiveStream() {
        // The view model starts the connection; its results come back through the streamState
        // observer.
        viewModel.startStream()
        textViewStartStop.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.foundation_green))
        // Hides the cover and shows loading until the ijk prepared listener or showRtcStream hides
        // the bar.
        setCoverVisible(false)
        setLoadingVisible(true)
    }

    private fun setTimelineFragments(fragments: List<CompositeFragment>?) {
        timeline.setVideoFragments(fragments)
    }

    // fullscreen

    protected open fun enterFullscreen() {

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The metrics are read before the orientation request below, so when called in portrait
        // the width and height are swapped to size the panel for landscape. Example: a 1080 by
        // 2340 display gives a panel 2340 wide and 1080 tall.
        var params = videoPanel.layoutParams as RelativeLayout.LayoutParams
        params.apply {
            width = metrics.heightPixels
            height = metrics.widthPixels
        }
        videoPanel.layoutParams = params
        timeline.visibility = View.GONE
        viewPlayPause.visibility = View.GONE
        viewFullscreen.setImageResource(R.drawable.ic_exit_fullscreen)
        // The icons now call exitFullscreen, which points them back at enterFullscreen.
        viewFullscreen.setOnClickListener {
            exitFullscreen()
        }
        viewFullscreenStream.setImageResource(R.drawable.ic_exit_fullscreen)
        viewFullscreenStream.setOnClickListener {
            exitFullscreen()
        }
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Forces landscape; exitFullscreen forces portrait, not the orientation in use before.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullscreen = true
        // Lets the back press leave fullscreen.
        backPressCallback.isEnabled = true
    }

    protected open fun exitFullscreen() {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        var params = videoPanel.layoutParams as RelativeLayout.LayoutParams
        params.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Back to a 240 dp tall panel, for example 720 pixels at density 3.0.
            height = (240 * metrics.density).toInt()
        }
        videoPanel.layoutParams = params
        timeline.visibility = View.VISIBLE
        viewPlayPause.visibility = View.VISIBLE
        viewFullscreen.setImageResource(R.drawable.ic_fullscreen)
        viewFullscreen.setOnClickListener {
            enterFullscreen()
        }
        viewFullscreenStream.setImageResource(R.drawable.ic_fullscreen)
        viewFullscreenStream.setOnClickListener {
            enterFullscreen()
        }
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullscreen = false
        backPressCallback.isEnabled = false
    }

    private fun toggleStreamOverlay() {
        // Same UI-thread posting as toggleOverlay, for the live overlay.
        activity?.runOnUiThread {
            if (!streamOverlayShown) {
                showStreamOverlay()
            } else {
                hideStreamOverlay()
            }
        }
    }

    private fun showStreamOverlay() {
        streamOverlayShown = true
        streamOverlay.visibility = View.VISIBLE
    }

    private fun hideStreamOverlay() {
        streamOverlayShown = false
        streamOverlay.visibility = View.INVISIBLE
    }

    private fun showRtcStream(session: RtcSessionHolder) {
        if (currentSession == session) return
        setLoadingVisible(false)
        // Swaps the visible live surface from the ijk view to the WebRTC renderer.
        videoWebRTC.visibility = View.VISIBLE
        videoStream.visibility = View.INVISIBLE
        videoWebRTC.release()
        session.statsSource
        throw NullPointerException()
    }

    private fun hideReplayPlayer() {
        pauseReplay()
        playerView.visibility = View.GONE
    }

    private fun disposeSubscriptions() {
        // clear, not dispose, so the same composite accepts new subscriptions in the next onStart.
        disposables.clear()
    }

    protected open fun observeViewModel() {

        // Every observer uses viewLifecycleOwner, so it stops with the view and is registered
        // again by the next onViewCreated.
        viewModel.cameraName.observe(
            viewLifecycleOwner,
            {
                setToolbarTitle(it)
            }
        )

        viewModel.snapshotUrl.observe(
            viewLifecycleOwner,
            {
                loadSnapshotImage(it)
            }
        )

        viewModel.replayDate.observe(
            viewLifecycleOwner,
            {
                // Stored before onDateChanged runs, so later reads of selectedDate see the new
                // date.
                selectedDate = it
                onDateChanged(it)
            }
        )

        viewModel.streamState.observe(
            viewLifecycleOwner,
            { state ->
                when (state.status) {
                    Status.LOADING -> state.run {
                        // A string resource with a message uses the message as its format
                        // argument; a resource alone is shown as is, and no resource clears the
                        // banner.
                        val resId = strResId
                        val loadingMessage = message
                        if (resId != null && loadingMessage != null) {
                            tv_banner_detail.text = tv_banner_detail.context.getString(resId, loadingMessage)
                        } else if (resId != null) {
                            tv_banner_detail.text = tv_banner_detail.context.getString(resId)
                        } else {
                            tv_banner_detail.text = ""
                        }
                    }
                    Status.SUCCESS -> state.apply {
                        // A non-null name is parsed as a URI for the ijk view; otherwise a session
                        // selects the WebRTC path, and with neither nothing changes.
                        val video = data?.name
                        val session = data?.session
                        if (video != null) {
                            val uri = Uri.parse(video)
                            playStream(uri)
                            strResId?.let {
                                tv_banner_detail.text = tv_banner_detail.context.getString(it)
                            }
                        } else if (session != null) {
                            showRtcStream(session)
                        }
                    }
                    Status.ERROR -> {
                        state.run {
                            val errorStrRes = strResId
                            val errorMessage = message
                            // Error text prefers the string resource, then the raw message, then
                            // the generic unknown error.
                            val error = when {
                                errorStrRes != null -> tv_banner_detail.context.getString(errorStrRes)
                                errorMessage != null -> errorMessage
                                else -> tv_banner_detail.context.getString(R.string.unknown_error)
                            }
                            showError(error)
                            tv_banner_detail.text = ""
                        }
                    }
                }
            }
        )
        viewModel.videos.observe(
            viewLifecycleOwner,
            {
                // Timeline bars update first, then the player decides whether to take the new
                // source.
                setTimelineFragments(it?.compositeFragments)
                updateReplayMedia(it?.mediaSource, it?.videoFragments)
            }
        )
        viewModel.fragments.observe(
            viewLifecycleOwner,
            {
                showEventClips(it)
            }
        )
        viewModel.snapshots.observe(
            viewLifecycleOwner,
            {
                showSnapshots(it)
            }
        )
    }

    protected fun setCoverVisible(visible: Boolean) {
        // Runs through the activity's UI thread; when the fragment is detached the cover is not
        // changed.
        activity?.runOnUiThread {
            if (visible) {
                coverPanel.visibility = View.VISIBLE
                coverFront.visibility = View.VISIBLE
            } else {
                coverPanel.visibility = View.INVISIBLE
                coverFront.visibility = View.INVISIBLE
            }
        }
    }

    protected fun setLoadingVisible(visible: Boolean) {
        // Posted on the bar itself, so the change runs on the UI thread whatever thread calls it.
        progressBar?.post {
            progressBar?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    abstract fun bindViewModel()

    abstract fun showError(message: String)

    private fun setToolbarTitle(title: String) {
        // The toolbar belongs to the activity, so the title is set there.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.title = title
    }

    private fun loadSnapshotImage(url: String?) {
        // Null or empty URLs leave the current cover image in place.
        if (url.isNullOrEmpty()) return
        GlideProvider.getGlide(coverFront.context)
            .load(ImageModel(url))
            .into(coverFront)
    }
}

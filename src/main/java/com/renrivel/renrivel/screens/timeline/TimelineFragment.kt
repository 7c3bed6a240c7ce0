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
import com.renrivel.renrivel.screens.common.PlayerView
import com.renrivel.renrivel.utils.GlideProvider
import com.renrivel.renrivel.utils.secondsOfDay
import com.renrivel.renrivel.utils.throttleViewClick
import g.b.a.c.f0
import g.b.a.c.j_2
import g.b.a.c.q0.a.a_2
import g.b.a.c.q0.c
import g.b.a.c.r0.k_2
import g.b.a.c.w
import g.b.a.c.y
import i.b.y.h
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Abstract day-timeline screen with two modes: replay of recorded fragments and a live stream.
 * showLive and showReplayAt flip replayMode and streamOn together, so after either call exactly
 * one of them is true. Subclasses supply the views, the view model, settings and error display.
 */
abstract class TimelineFragment : BaseNavigationFragment() {

    // ui refs

    private val viewFullscreen: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.viewFullscreen) as ImageView

    /**
     * Each getter runs findViewById again on every access. The cast to a non-null type throws if
     * the view is absent, so these must not be read before initViews or after the view is gone.
     */
    private val viewFullscreenStream: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.viewFullscreenStream) as ImageView

    private val playerView: PlayerView
        get() = S1()?.findViewById<PlayerView>(ResourceIds.playerView) as PlayerView

    private val buttonPlay: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.buttonPlay) as ImageView

    private val buttonPause: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.buttonPause) as ImageView

    private val viewSpeed: RadioGroup
        get() = S1()?.findViewById<RadioGroup>(ResourceIds.viewSpeed) as RadioGroup

    private val btn_prepare: View
        get() = S1()?.findViewById<View>(ResourceIds.btn_prepare) as View

    private val videoStream: IjkVideoView
        get() = S1()?.findViewById<IjkVideoView>(ResourceIds.videoStream) as IjkVideoView

    private val videoWebRTC: SurfaceViewRenderer
        get() = S1()?.findViewById<SurfaceViewRenderer>(ResourceIds.videoWebRTC) as SurfaceViewRenderer

    private val timeline: TimelineView
        get() = S1()?.findViewById<TimelineView>(ResourceIds.timeline) as TimelineView

    private val coverPanel: FrameLayout
        get() = S1()?.findViewById<FrameLayout>(ResourceIds.coverPanel) as FrameLayout

    private val coverFront: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.coverFront) as ImageView

    /**
     * Nullable, unlike the other view getters, so setLoadingVisible does nothing when the bar is
     * missing.
     */
    private val progressBar: ProgressBar?
        get() = S1()?.findViewById<ProgressBar>(ResourceIds.progressBar)

    private val tv_banner_detail: TextView
        get() = S1()?.findViewById<TextView>(ResourceIds.tv_banner_detail) as TextView

    private val overlayMask: RelativeLayout
        get() = S1()?.findViewById<RelativeLayout>(ResourceIds.overlayMask) as RelativeLayout

    private val streamOverlay: FrameLayout
        get() = S1()?.findViewById<FrameLayout>(ResourceIds.streamOverlay) as FrameLayout

    private val viewDate: TextView
        get() = S1()?.findViewById<TextView>(ResourceIds.viewDate) as TextView

    private val viewNextDay: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.viewNextDay) as ImageView

    private val viewPrevDay: ImageView
        get() = S1()?.findViewById<ImageView>(ResourceIds.viewPrevDay) as ImageView

    private val textViewStartStop: TextView
        get() = S1()?.findViewById<TextView>(ResourceIds.textViewStartStop) as TextView

    private val videoPanel: FrameLayout
        get() = S1()?.findViewById<FrameLayout>(ResourceIds.videoPanel) as FrameLayout

    private val viewPlayPause: RelativeLayout
        get() = S1()?.findViewById<RelativeLayout>(ResourceIds.viewPlayPause) as RelativeLayout

    private var streamOn = false

    private var selectedDate: o.e.a.f_2? = null

    private val disposables = i.b.q.a()

    private var overlayShown = false

    private var fullscreen = false

    private lateinit var mReplayPlayer: f0

    private var fragmentList: MutableList<VideoFragment>? = null

    private var replayMode = true

    private var snapshots: List<Snapshot>? = null

    /**
     * Reset to 0 when the stream prepares. Retries are allowed while it is at most 10, so one
     * failing URI is replayed up to 11 times.
     */
    private var retryCount = 0

    private var streamOverlayShown = false

    private var currentSession: RtcSessionHolder? = null
    private var videoTrack: VideoTrack? = null

    private var replaySource: g.b.a.c.o0.f_2? = null


    abstract fun initViews()

    abstract fun openSettings()

    /**
     * Kept in a field so a newly created replay player starts at the last chosen speed instead of
     * 1.0.
     */
    private var playbackParameters = w(1.0f)

    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Only the first time today is shown does the timeline range jump to the current second. Later
     * date changes to today leave the range to positionTicker.
     */
    private var firstPositionUpdate = true

    override fun s2(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_item, menu)

    }

    override fun D2(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.settings -> { openSettings(); true }
            else -> super.D2(item)
        }
    }

    override fun p2(bundle: Bundle?) {
        super.p2(bundle)
        A3(true)
        val activity: ComponentActivity? = j1()
        // backPressCallback is created disabled. Only enterFullscreen enables it, so back presses
        // pass through outside fullscreen.
        activity?.w()?.a(this, backPressCallback)
    }

    override fun w2() {
        super.w2()
        // mReplayPlayer is lateinit and is not recreated here, so nothing may use it after this
        // runs.
        releaseReplayPlayer()
        releaseNativeProfile()
    }

    /**
     * Order matters. initViews comes first because every setup step reads views.
     * initPlayerAndViews assigns the lateinit mReplayPlayer before observeViewModel, whose
     * callbacks call updateReplayMedia and seek on it.
     */
    override fun O2(view: View, savedInstanceState: Bundle?) {

        initViews()

        setupHeaderClicks()
        setupStreamPlayer()
        initPlayerAndViews()
        bindViewModel()
        observeViewModel()
    }

    override fun K2() {
        super.K2()
        // F2 disposes all subscriptions, so the timeline subscription is recreated on every K2.
        observeTimelineChanges()
        if (replayMode) {
            playReplay()
        }
        if (streamOn) {
            startLiveStream()
        }
        // Paired with removeCallbacks in F2. Without it the ticker would keep running off-screen.
        handler.post(positionTicker)
    }



    override fun F2() {
        super.F2()
        disposeSubscriptions()
        pauseReplay()
        stopStreamPlayback()
        handler.removeCallbacks(positionTicker)
    }

    private fun setupHeaderClicks() {
        viewDate.setOnClickListener { showDatePicker() }
        viewPrevDay.setOnClickListener { viewModel.previousDay() }
        viewNextDay.setOnClickListener { viewModel.nextDay() }
    }

    private fun setupStreamPlayer() {
        IjkMediaPlayer.loadLibrariesOnce(null)

        btn_prepare.throttleViewClick {
            startLiveStream()
        }
        videoStream.apply {
            setOnErrorListener { _, what, extra ->
                q.a.a.b("Ijkpalyer error $what,$extra")
                if (streamOn) {
                    // Only the -10000/0 error is retried, and playStream adds a 1 s delay to each
                    // retry. Other errors surface via showError. While streamOn is false, errors
                    // are dropped silently.
                    if (what == -10000 && extra == 0 && retryCount <= 10) {
                        q.a.a.b("Ijkplayer error $what,$extra. Retry:${retryCount}.")
                        lastUri?.let { playStream(it) }
                        retryCount++
                    } else {
                        showError("Player error $what,$extra")
                    }
                }
                // true is returned on every path, including when nothing was shown.
                true
            }
            setOnPreparedListener {
                retryCount = 0
                setLoadingVisible(false)
            }

            setOnClickListener {
                q.a.a.e("ijk rtsp stream player clicked")
                toggleStreamOverlay()
            }
        }
        videoWebRTC.setOnClickListener {
            q.a.a.e("webRTC stream player clicked")
            toggleStreamOverlay()
        }
    }

    abstract val viewModel: ReplayTimelineViewModel



    // handlers

    private fun showDatePicker() {
        // The picker takes a zero-based month, so the second value is shifted down by one here and
        // back up by one in the listener.
        val date = selectedDate ?: o.e.a.f_2.m0()
        DatePickerFragment
            .newInstance(date.d0(), date.b0() - 1, date.X()).apply {
                setOnDateSetListener { _, year, month, dayOfMonth ->
                    val localDate = o.e.a.f_2.o0(year, month + 1, dayOfMonth)
                    viewModel.setReplayDate(localDate)
                }
            }
            .e4(p1(), "DIALOG_TAG_DATE_PICKER")
    }

    /**
     * Kept so the error listener can replay the last stream URI.
     */
    private var lastUri: Uri? = null

    private fun observeTimelineChanges() {
        // Example: the value 0x100E10 gives second 0xE10 = 3600 and message 1, so showLive runs.
        // Message values 2 and 3 are ignored. 20 bits reach 1048575, which covers 86400.
        disposables.b(
            timeline.timelineChangeObservable.h(
                onError = { showError(it.message ?: "Unknown") },
                onNext = {
                    // low 20 bits hold the second of day, the next two bits the message type
                    val second = it and 0xFFFFF
                    val message = (it and 0x300000).shr(20)

                    when(message) {
                        0 -> {
                            q.a.a.e("Timeline second:${second}, message:${message}")
                            showReplayAt(second)
                        }
                        1 -> {
                            q.a.a.e("Timeline second:${second}, message:${message}")
                            showLive()
                        }
                    }
                }
            )
        )
    }

    /**
     * Order: swap overlays, end the live stream, resume replay if it was off, then seek. The seek
     * must come last so it lands after playReplay.
     */
    private fun showReplayAt(second: Int) {
        textViewStartStop.text = O1(R.string.replay)
        textViewStartStop.setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.foundation_red))

        // Only swaps when the stream overlay is visible, so the control overlay's visibility
        // carries over between modes.
        if (streamOverlayShown) {
            hideStreamOverlay()
            showOverlay()
        }

        if (streamOn) {
            streamOn = false
            stopStreamPlayback()
        }

        if (!replayMode) {
            replayMode = true
            playReplay()
        }
        seekReplay(second)
    }

    /**
     * Covers both live paths, the IjkVideoView and the WebRTC track. videoTrack is nulled so a
     * repeated call skips the track calls, and the cover comes back over the empty view.
     */
    private fun stopStreamPlayback() {
        videoStream.apply {
            U(true)
            Y()
            X()
        }
        viewModel.stopStream()
        videoTrack?.b(videoWebRTC)
        videoTrack?.a()
        videoTrack = null
        videoWebRTC.b()
        tv_banner_detail.text = ""
        setCoverVisible(true)
    }

    /**
     * Mirror of showReplayAt: overlay swap, start the stream once, then hide the replay player.
     */
    private fun showLive() {
        textViewStartStop.text = O1(R.string.live)
        textViewStartStop.setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.foundation_green))

        if (overlayShown) {
            hideOverlay()
            showStreamOverlay()
        }

        if (!streamOn) {
            streamOn = true
            startLiveStream()
        }

        if (replayMode) {
            replayMode = false
            hideReplayPlayer()
        }
    }

    private fun toggleOverlay() {
        // If no activity is attached, the toggle is skipped and overlayShown stays unchanged.
        j1()?.runOnUiThread {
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
        playerView.videoSurfaceView.setOnClickListener {
            toggleOverlay()
        }
        setupReplayButtons()
        setupSpeedButtons()
        setupFullscreenButtons()
    }

    private fun setupFullscreenButtons() {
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

        val bandwidthMeter = k_2()
        val videoTrackSelectionFactory = a_2(bandwidthMeter)
        val trackSelector = c(videoTrackSelectionFactory)
        val player = j_2.a(playerView.context, trackSelector).apply {
            e(playbackParameters)
        }

        // The listener captures this same player, so onPlayerIdle always acts on the instance
        // created here.
        mReplayPlayer = player.also {
            it.b(false)
            it.l(object : y.a {
                override fun j(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == 1) {
                        onPlayerIdle(it)
                    }
                }
            })
        }
        playerView.player = player
        playerView.setUseController(false)
    }

    private fun initPlayerAndViews() {
        initReplayPlayer()
        setupPlayerClicks()
    }

    private fun releaseReplayPlayer() {
        mReplayPlayer.release()
    }

    private fun releaseNativeProfile() {
        IjkMediaPlayer.native_profileEnd()
    }

    private fun setupSpeedButtons() {
        viewSpeed.also {
            // Every child must be a ToggleButton or the cast throws. position is a fresh val per
            // iteration, so each button passes its own index.
            if (it.childCount > 0) {
                var index = 0
                while (true) {
                    val position = index++
                    (it.getChildAt(position) as ToggleButton).setOnClickListener { _ ->
                        selectSpeed(position)
                    }
                    if (index >= it.childCount) break
                }
            }
        }
    }

    /**
     * Index 0 gives 0.5, 1 gives 1.0, 2 gives 2.0, 3 gives 4.0. Only the chosen button stays
     * checked.
     */
    private fun selectSpeed(index: Int) {
        viewSpeed.also {
            for (position in 0 until it.childCount) {
                (it.getChildAt(position) as ToggleButton).isChecked = position == index
                // button at index i plays at 2^(i - 1) times the normal speed
                applySpeed(Math.pow(2.0, (index - 1).toDouble()).toFloat())
            }
        }
    }

    /**
     * In replay, the first list is taken as is. Later lists replace the source only while playback
     * is within the last 16 fragments, so the rebuild does not disturb playback earlier in the
     * day. In stream mode every list is taken.
     */
    private fun updateReplayMedia(source: g.b.a.c.o0.f_2?, fragmentList: List<VideoFragment>?) {

        if (replayMode) {
            val index: Int = mReplayPlayer.q()
            val size = this.fragmentList?.size
            if (size == null) {
                q.a.a.e("Timeline update: exoplayer, cloud on, index null, fragments null")
                this.fragmentList = fragmentList?.toMutableList()
                this.replaySource = source
                source?.let {
                    mReplayPlayer.b0(it)
                }
                return
            } else {
                // Example: 40 fragments gives a threshold of 24. Index 30 swaps the source, index
                // 10 keeps the old one.
                if (index >= size - 16) {
                    q.a.a.e("Timeline update: exoplayer, cloud on, lies in last few fragments")
                    // Read before b0 replaces the source, because it is passed back to h with the
                    // old index afterwards.
                    val position = mReplayPlayer.currentPosition
                    this.fragmentList = fragmentList?.toMutableList()
                    this.replaySource = source
                    source?.let {
                        mReplayPlayer.b0(it)
                    }
                    mReplayPlayer.h(index, position)
                } else {
                    q.a.a.e("Timeline update: exoplayer, cloud on, lies out of last few fragments, don't update")
                }
            }
        }

        if (streamOn) {
            q.a.a.e("Timeline update: exoplayer, stream on")
            this.fragmentList = fragmentList?.toMutableList()
            this.replaySource = source
            source?.let {
                mReplayPlayer.b0(it)
            }
        }
    }

    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun b() {
            if (fullscreen) {
                exitFullscreen()
            }
        }
    }

    /**
     * Fires every 100 ms, about ten times a second. The finally reschedules even if an update
     * throws. Only removeCallbacks in F2 stops it.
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

    /**
     * Today's range ends at the current second of day. Past days end at 86400 (24 × 3600). In live
     * mode on today, both ends are now. If no replay second can be found, the tick is skipped.
     */
    private fun updateTimelinePosition() {
        val daySecond = o.e.a.h_2.N().d0()
        if (replayMode) {
            val second = currentSecond() ?: return
            if (isToday()) {
                timeline.setRange(second, daySecond)
            } else {
                timeline.setRange(second, 86400)
            }
        } else if (streamOn) {
            if (isToday()) {
                timeline.setRange(daySecond, daySecond)
            }
        }
    }

    // player

    private fun playReplay() {
        mReplayPlayer.b(true)
        buttonPlay.visibility = View.INVISIBLE
        buttonPause.visibility = View.VISIBLE
        playerView.visibility = View.VISIBLE
    }

    private fun pauseReplay() {
        mReplayPlayer.b(false)
        buttonPlay.visibility = View.VISIBLE
        buttonPause.visibility = View.INVISIBLE
    }

    private fun showEventClips(fragments: List<VideoFragment>?) {
        timeline.setEventClips(fragments)
    }

    /**
     * The URI is set after 1000 ms, but lastUri is stored at once, so a retry during the delay
     * still has it. If the view is missing, nothing is scheduled.
     */
    private fun playStream(uri: Uri) {
        val player = S1()?.findViewById<IjkVideoView>(ResourceIds.videoStream)
        player?.postDelayed({
            player.setVideoURI(uri)
        }, 1000)
        lastUri = uri
    }

    /**
     * The fragment at the current window is removed from both fragmentList and replaySource to
     * keep their indices aligned. seekReplay and currentSecond rely on that. Example: 5 windows
     * left and y() returning 5 gives window 4. With 0 left the target is -1, so h is not called.
     */
    private fun onPlayerIdle(player: f0) {
        fragmentList?.removeAt(player.q())
        replaySource?.Y(player.q())
        val count = replaySource?.T() ?: return
        var earliestPlayableWindow = player.y()
        if (earliestPlayableWindow >= count) {
            earliestPlayableWindow = count - 1
        }

        player.b0(replaySource)
        if (earliestPlayableWindow in 0 until count) {
            player.h(earliestPlayableWindow, 0)
        }
    }

    private fun updateDateLabel(date: o.e.a.f_2) {
        viewDate.text = date.B(o.e.a.v.b.h(O1(R.string.date_pattern)))
        // The next-day arrow is greyed only when today is shown.
        if (date == o.e.a.f_2.m0()) {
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

    /**
     * Clearing fragmentList makes the next videos update take the first-list path in
     * updateReplayMedia.
     */
    private fun resetTimeline(endSecond: Int) {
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

    /**
     * Assumes fragments are ascending by start second (index) and end second (total), and skips
     * any lacking either. Example with [3600..3900] and [4000..4300]: 3700 gives fragment 0 at
     * 100000 ms, 3950 gives fragment 1 at 0, and 5000 gives fragment 1 at 300000 ms.
     */
    private fun seekReplay(second: Int) {
        fragmentList?.let {
            it.forEachIndexed { index: Int, fragment: VideoFragment ->
                val start = fragment.index ?: return@forEachIndexed
                val end = fragment.total ?: return@forEachIndexed
                if (second in start..end) {
                    val seekPos = second - start
                    mReplayPlayer.h(index, (seekPos * 1000).toLong())
                    return
                } else if (second < start) {
                    mReplayPlayer.h(index, 0)
                    return
                }
            }
        }
        // past every fragment: seek to the end of the last one
        val lastIndex = fragmentList?.lastIndex ?: -1
        if (lastIndex >= 0) {
            val fragment = fragmentList?.get(lastIndex) ?: return
            val start = fragment.index ?: return
            val end = fragment.total ?: return
            val seekPos = end - start
            mReplayPlayer.h(lastIndex, (seekPos * 1000).toLong())
        }
    }

    private fun updateTimelineForDate(date: o.e.a.f_2) {
        if (date == o.e.a.f_2.m0()) {
            val now = o.e.a.h_2.N()
            // Today's timeline ends at the current second. Other days get the full 86400.
            resetTimeline(secondsOfDay(now))
            if (firstPositionUpdate) {
                val currentSecond = o.e.a.h_2.N().d0()
                timeline.setRange(currentSecond, currentSecond)
                firstPositionUpdate = false
            }
        } else {
            resetTimeline(86400)
        }
    }

    private fun isToday(): Boolean {
        return o.e.a.f_2.m0() == selectedDate
    }

    /**
     * Example: start 3600 and a position of 125400 ms give 3725, since the sub-second part is
     * truncated. Returns null for a null or empty list or a fragment without a start.
     */
    private fun currentSecond(): Int? {
        val playerIndex = mReplayPlayer.q()
        val positionSec = mReplayPlayer.currentPosition / 1000
        fragmentList?.let {
            if (it.isEmpty()) return null
            val start = it[playerIndex]?.index ?: run {
                q.a.a.b("No valid fragment match to currently playing clip")
                return null
            }
            return start + positionSec.toInt()
        } ?: return null
    }

    private fun onDateChanged(date: o.e.a.f_2) {
        updateDateLabel(date)
        updateTimelineForDate(date)
    }

    private fun applySpeed(index: Float) {
        playbackParameters = w(index)
        mReplayPlayer.e(playbackParameters)
    }

    private fun showSnapshots(snaps: List<Snapshot>?) {
        // Kotlin list equality is structural, so an identical new list does not reset the
        // timeline's snapshots.
        if (snapshots != snaps) {
            snapshots = snaps
            timeline.setSnapshots(snaps)
        } else {
            q.a.a.e("new snaps equal to current snaps")
        }
    }

    protected fun startLiveStream() {
        viewModel.startStream()
        textViewStartStop.setBackgroundColor(ContextCompat.getColor(p3(), R.color.foundation_green))
        // The cover hides and the spinner shows until the prepared listener or an RTC session
        // clears the spinner.
        setCoverVisible(false)
        setLoadingVisible(true)
    }

    private fun setTimelineFragments(fragments: List<CompositeFragment>?) {
        timeline.setVideoFragments(fragments)
    }

    // fullscreen

    protected open fun enterFullscreen() {

        val metrics = DisplayMetrics()
        j1()?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Metrics are read before the orientation turns landscape, so the portrait height becomes
        // the width and vice versa.
        var params = videoPanel.layoutParams as RelativeLayout.LayoutParams
        params.apply {
            width = metrics.heightPixels
            height = metrics.widthPixels
        }
        videoPanel.layoutParams = params
        timeline.visibility = View.GONE
        viewPlayPause.visibility = View.GONE
        viewFullscreen.setImageResource(R.drawable.ic_exit_fullscreen)
        // The fullscreen buttons are rebound to exit here and to enter in exitFullscreen, so each
        // click toggles.
        viewFullscreen.setOnClickListener {
            exitFullscreen()
        }
        viewFullscreenStream.setImageResource(R.drawable.ic_exit_fullscreen)
        viewFullscreenStream.setOnClickListener {
            exitFullscreen()
        }
        j1()?.findViewById<Toolbar>(ResourceIds.vToolbar)?.visibility = View.GONE
        j1()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        j1()?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        j1()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullscreen = true
        backPressCallback.f(true)
    }

    protected open fun exitFullscreen() {
        val metrics = DisplayMetrics()
        j1()?.windowManager?.defaultDisplay?.getMetrics(metrics)
        var params = videoPanel.layoutParams as RelativeLayout.LayoutParams
        params.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // 240 dp in pixels. At density 2.0 this is 480 px.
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
        j1()?.findViewById<Toolbar>(ResourceIds.vToolbar)?.visibility = View.VISIBLE
        j1()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        j1()?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        j1()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullscreen = false
        backPressCallback.f(false)
    }

    private fun toggleStreamOverlay() {
        j1()?.runOnUiThread {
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
        videoWebRTC.visibility = View.VISIBLE
        videoStream.visibility = View.INVISIBLE
        videoWebRTC.b()
        session.stats
        throw NullPointerException()
    }

    private fun hideReplayPlayer() {
        pauseReplay()
        playerView.visibility = View.GONE
    }

    private fun disposeSubscriptions() {
        disposables.d()
    }

    protected open fun observeViewModel() {

        viewModel.cameraName.f(
            T1(),
            {
                setToolbarTitle(it)
            }
        )

        viewModel.snapshotUrl.f(
            T1(),
            {
                loadSnapshotImage(it)
            }
        )

        viewModel.replayDate.f(
            T1(),
            {
                selectedDate = it
                onDateChanged(it)
            }
        )

        viewModel.streamState.f(
            T1(),
            { state ->
                when (state.status) {
                    Status.LOADING -> state.run {
                        val resId = strResId
                        val loadingMessage = message
                        // With both present, message fills the resource's format argument. With
                        // only the resource, it is used plain. Otherwise the banner is cleared.
                        if (resId != null && loadingMessage != null) {
                            tv_banner_detail.text = tv_banner_detail.context.getString(resId, loadingMessage)
                        } else if (resId != null) {
                            tv_banner_detail.text = tv_banner_detail.context.getString(resId)
                        } else {
                            tv_banner_detail.text = ""
                        }
                    }
                    Status.SUCCESS -> state.run {
                        val video = data?.name
                        val session = data?.session
                        // A stream URL wins over an RTC session when both are present.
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
                            // Priority: string resource, then raw message, then a generic unknown
                            // error.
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
        viewModel.videos.f(
            T1(),
            {
                // The timeline fragments are set before the replay source changes, so both reflect
                // the same list.
                setTimelineFragments(it?.compositeFragments)
                updateReplayMedia(it?.mediaSource, it?.videoFragments)
            }
        )
        viewModel.fragments.f(
            T1(),
            {
                showEventClips(it)
            }
        )
        viewModel.snapshots.f(
            T1(),
            {
                showSnapshots(it)
            }
        )
    }

    protected fun setCoverVisible(visible: Boolean) {
        // Skipped when no activity is attached.
        j1()?.runOnUiThread {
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
        // Posted to the bar's own queue. A missing bar means nothing changes.
        progressBar?.post {
            progressBar?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    abstract fun bindViewModel()

    abstract fun showError(message: String)

    private fun setToolbarTitle(title: String) {
        j1()?.findViewById<Toolbar>(ResourceIds.vToolbar)?.title = title
    }

    private fun loadSnapshotImage(url: String?) {
        // Null or empty URLs leave the current cover image in place.
        if (url.isNullOrEmpty()) return
        GlideProvider.getGlide(coverFront.context)
            .t(ImageModel(url))
            .C0(coverFront)
    }
}

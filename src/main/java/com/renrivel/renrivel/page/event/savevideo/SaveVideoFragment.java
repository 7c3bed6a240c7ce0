/*
 * Lets the user pick a time range from one day's camera recording and ask for it to be saved,
 * starting from an event time given in the navigation arguments. onViewCreated wires clicks and
 * LiveData observers, selects a camera or robot, parses the event start and end, sets the date and
 * preselects a range around the start. The view model drives the screen: its cloud date updates
 * the header and resets the SaveVideoView, while video, clip and snapshot data fill that view. The
 * save menu item reads the chosen range back from the view, and a success result shows a dialog
 * whose dismissal leaves the screen.
 */
package com.renrivel.renrivel.page.event.savevideo;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.Snapshot;
import com.renrivel.renrivel.screens.common.BaseNavigationFragment;
import com.renrivel.renrivel.screens.timeline.DatePickerFragment;
import com.renrivel.renrivel.utils.TimeUtilsKt;

import app.resource.Resource;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import timber.log.Timber;

/**
 * Save video fragment
 *
 */

public final class SaveVideoFragment extends BaseNavigationFragment {
    /**
     * Parsed from the fragment's Bundle on the first getArgs call; NavArgsProvider throws if the
     * fragment has no arguments.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SaveVideoFragmentArgs.class), new NavArgsProvider(this));

    /**
     * Scoped to this fragment's own ViewModelStore, with the factory taken from the activity
     * component.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SaveVideoViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)),
            new Function0() {
                @Override
                public final Object invoke() {
                    return getActivityComponent().viewModelFactory();
                }
            }
    );

    /**
     * Set only by the cloud date observer, so it stays null until the view model first publishes a
     * date.
     */
    private LocalDate selectedDate;

    /**
     * Last snapshot list pushed to the view, kept so that equal updates can be skipped. It is
     * cleared whenever the view is reset.
     */
    private List<Snapshot> snapshots;

    private final void showDatePicker() {
        // Falls back to today when no date has arrived yet.
        LocalDate initialDate = this.selectedDate;
        if (initialDate == null) {
            initialDate = LocalDate.now();
        }

        // The picker takes a zero-based month, so March (3) is passed as 2 and the listener adds 1
        // back.
        DatePickerFragment picker = DatePickerFragment.Companion.newInstance(
                initialDate.getYear(), initialDate.getMonthValue() - 1, initialDate.getDayOfMonth()
        );
        picker.setOnDateSetListener(
                (datePicker, year, month, dayOfMonth) -> {
                    LocalDate localDate = LocalDate.of(year, month + 1, dayOfMonth);
                    // The chosen date goes only to the view model. The header and the view change
                    // when the date comes back through getCloudDate.
                    getViewModel().setDate(localDate);
                }
        );

        picker.show(getChildFragmentManager(), "DIALOG_TAG_DATE_PICKER");
    }

    private final void updateDateHeader(LocalDate date) {
        // The pattern comes from a string resource, so the header format can differ per locale.
        DateTimeFormatter dateString = DateTimeFormatter.ofPattern(getString(R.string.date_pattern));

        TextView dateText = (TextView)getView().findViewById(ResourceIds.dateText);
        dateText.setText(date.format(dateString));

        // The arrow is greyed out while today is shown.
        if (Intrinsics.areEqual(date, LocalDate.now())) {
            ImageView arrow = (ImageView)getView().findViewById(ResourceIds.previousDayButton);
            arrow.setColorFilter(ContextCompat.getColor(arrow.getContext(), R.color.foundation_g3), PorterDuff.Mode.SRC_IN);
        } else {
            ImageView arrow = (ImageView)getView().findViewById(ResourceIds.previousDayButton);
            arrow.setColorFilter(ContextCompat.getColor(arrow.getContext(), R.color.foundation_green), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Clears every data layer of the view and the cached snapshots, so the next snapshot list is
     * pushed even if it equals the one shown before the reset.
     */
    private final void resetVideoView(int endSecond) {
        ((SaveVideoView)getView().findViewById(ResourceIds.saveVideoView)).setEndSecond(endSecond);
        this.snapshots = null;
        ((SaveVideoView)getView().findViewById(ResourceIds.saveVideoView)).setEventClips(null);
        ((SaveVideoView)getView().findViewById(ResourceIds.saveVideoView)).setVideoFragments(null);
        ((SaveVideoView)getView().findViewById(ResourceIds.saveVideoView)).setSnapshots(null);
    }

    public static final void onSaveDone(SaveVideoFragment fragment) {
        // Called through SaveDialogDismissListener once the success dialog is dismissed.
        fragment.finishActivityIfRoot();
    }

    private final SaveVideoViewModel getViewModel() {
        return (SaveVideoViewModel)this.viewModel.getValue();
    }

    /**
     * Today ends at the current second of the day, and any other day spans 60*60*24 = 86400
     * seconds. applyDate uses the same rule.
     */
    private final int getDaySeconds(LocalDate date) {
        int daySeconds;
        if (Intrinsics.areEqual(date, LocalDate.now())) {
            LocalTime now = LocalTime.now();
            daySeconds = TimeUtilsKt.getSecondOfDay(now);
        } else {
            daySeconds = 60 * 60 * 24;
        }

        return daySeconds;
    }

    private final void observeViewModel() {
        // Every observer is bound to the view lifecycle, so it stops when the view is destroyed
        // and runs only while getView() has a view.
        getViewModel().getRobotNameData().observe(this.getViewLifecycleOwner(), (v) -> (this).setToolbarSubtitle(v));
        getViewModel().getCloudDate().observe(this.getViewLifecycleOwner(), (v) -> {
            // Cached before applyDate so that saveVideo and the date picker use the date now
            // shown.
            this.selectedDate = v;
            this.applyDate(v);
        });
        // A null video clears the view's fragments.
        getViewModel().getCloudVideo().observe(this.getViewLifecycleOwner(), (v) -> ((SaveVideoView)this.getView().findViewById(ResourceIds.saveVideoView)).setVideoFragments(v != null ? v.getCompositeFragments() : null));
        getViewModel().getVideoFragments().observe(this.getViewLifecycleOwner(), (v) -> ((SaveVideoView)this.getView().findViewById(ResourceIds.saveVideoView)).setEventClips(v));
        getViewModel().getSnapshots().observe(this.getViewLifecycleOwner(), (v) -> {
            // areEqual compares list contents, so a re-emitted equal list does not redraw the
            // snapshots.
            if (!Intrinsics.areEqual(this.snapshots, v)) {
                this.snapshots = v;
                ((SaveVideoView)this.getView().findViewById(ResourceIds.saveVideoView)).setSnapshots(v);
            } else {
                Timber.i("new snaps equal to current snaps");
            }
        });
    }

    private final void observeSaveState() {
        getViewModel().getSaveResultData().observe(this.getViewLifecycleOwner(), (event) -> {
            // Only non-null content is acted on. Statuses other than ERROR and SUCCESS are
            // ignored.
            Resource resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.getStatus()) {
                    case ERROR:
                        this.showInfoDialog(null, resource.getMessage(), null, null);
                        break;
                    case SUCCESS:
                        // Dismissing this dialog calls onSaveDone, which may close the activity.
                        this.showInfoDialog(this.getString(R.string.video_saved), this.getString(R.string.video_will_be_sent_to_you), null, new SaveDialogDismissListener(this));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private final void saveVideo() {
        // selectedDate must already be set by the cloud date observer, since LocalDateTime.of
        // needs a date.
        LocalDate date = this.selectedDate;

        LocalTime saveVideoStart = TimeUtilsKt.fromSecondOfDay(((SaveVideoView)getView().findViewById(ResourceIds.saveVideoView)).getSaveVideoStartSecond());
        // The end is built as midnight plus seconds, so 86400 rolls over to the next day's
        // midnight, a value a LocalTime cannot hold. The start uses fromSecondOfDay instead.
        LocalDateTime saveVideoEnd = LocalDateTime.of(date, LocalTime.MIDNIGHT).plusSeconds(((SaveVideoView)getView().findViewById(ResourceIds.saveVideoView)).getSaveVideoEndSecond());
        // Both bounds use the device zone with an explicit offset, e.g. 10:15 local time in a
        // UTC+1 zone is written as ...T10:15:00+01:00.
        String startAt = ZonedDateTime.of(LocalDateTime.of(date, saveVideoStart), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        String endAt = ZonedDateTime.of(saveVideoEnd, ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        this.getViewModel().saveVideo(this.getArgs().getCameraId(), this.getArgs().getRobotId(), startAt, endAt);
    }

    private final void applyDate(LocalDate date) {
        updateDateHeader(date);
        // For today the view ends at the current time, so future seconds are not offered. A past
        // day ends at 86400.
        if (Intrinsics.areEqual(date, LocalDate.now())) {
            LocalTime now = LocalTime.now();
            resetVideoView(TimeUtilsKt.getSecondOfDay(now));
        } else {
            resetVideoView(60 * 60 * 24);
        }
    }

    private final void setToolbarSubtitle(String subtitle) {
        Activity activity = this.getActivity();
        Toolbar toolbar = null;
        if (activity != null) {
            // The toolbar belongs to the host activity, not to this fragment's layout. A detached
            // fragment or a missing toolbar leaves the subtitle unchanged.
            toolbar = activity.findViewById(ResourceIds.toolbar);
        }
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    private final void setupClickListeners() {
        ((TextView)getView().findViewById(ResourceIds.dateText)).setOnClickListener((v) -> {this.showDatePicker(); });
        ((ImageView)getView().findViewById(ResourceIds.nextDayButton)).setOnClickListener((v) -> {getViewModel().goToNextDay(); });
        ((ImageView)getView().findViewById(ResourceIds.previousDayButton)).setOnClickListener((v) -> {getViewModel().goToPreviousDay(); });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the save item is handled here. Other items go to the base class.
        if (item.getItemId() == R.id.save) {
            this.saveVideo();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupClickListeners();
        this.observeViewModel();
        this.observeSaveState();
        String robotId = this.getArgs().getRobotId();
        // A camera id of -1 means no camera was passed, so the robot id is used instead. With
        // neither, nothing is selected.
        if (this.getArgs().getCameraId() != -1) {
            this.getViewModel().selectCamera(this.getArgs().getCameraId());
        } else if (robotId != null) {
            this.getViewModel().selectRobot(robotId);
        }

        String startDateTimeStr = this.getArgs().getStartAt();
        String endDateTimeStr = this.getArgs().getEndAt();
        LocalDateTime eventStart = TimeUtilsKt.parseZonedDateTime(startDateTimeStr);
        LocalDateTime eventEnd = TimeUtilsKt.parseZonedDateTime(endDateTimeStr);
        // Zoned parsing is tried first. If either bound fails, both are parsed again as offset
        // date-times, so start and end always come from the same format.
        if (eventStart == null || eventEnd == null) {
            eventStart = TimeUtilsKt.parseOffsetDateTime(startDateTimeStr);
            eventEnd = TimeUtilsKt.parseOffsetDateTime(endDateTimeStr);
        }

        if (eventStart == null || eventEnd == null) {
            Timber.e("Failed to parse event start time or end time. Return.");
            // On failure the date and the preselected range are never set.
            return;
        }

        LocalDate localDate = eventStart.toLocalDate();
        // The date is sent to the view model and also applied directly, so the header and view are
        // reset before the preselection below is written.
        this.getViewModel().setDate(localDate);
        LocalTime saveVideoStartTime = eventStart.toLocalTime();
        // Seconds since midnight of the event start. For example, 00:00:30 gives 30, so the range
        // becomes 0 to 105: the start is clamped at 0 but the end is not capped. The visible range
        // then runs from the event second to the day's end.
        int selectedSaveSecond = TimeUtilsKt.getSecondOfDay(saveVideoStartTime);

        this.applyDate(localDate);
        // Preselect 75 seconds before and after the event start.
        ((SaveVideoView)this.getView().findViewById(ResourceIds.saveVideoView)).setSaveVideoStartSecond(Math.max(0, selectedSaveSecond - 75));
        ((SaveVideoView)this.getView().findViewById(ResourceIds.saveVideoView)).setSaveVideoEndSecond(selectedSaveSecond + 75);
        ((SaveVideoView)this.getView().findViewById(ResourceIds.saveVideoView)).setVisibleRange(selectedSaveSecond, this.getDaySeconds(localDate));
    }

    /**
     * Lazy: the first call parses the arguments and throws if the fragment has no arguments
     * Bundle.
     */
    public final SaveVideoFragmentArgs getArgs() {
        return (SaveVideoFragmentArgs)this.navArgs.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the save menu from onCreateOptionsMenu is not shown.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_video, container, false);
    }
}

/*
 * Backs the events screen. It exposes the event list as a LiveData of Resource states, keeps all
 * filter values in the shared EventCache, and keeps one Boolean LiveData per filter group telling
 * the screen whether that group is set. Each LiveData is created lazily, and reading the events
 * one for the first time loads the first page. Filter setters and clear methods only change the
 * cache and the flag, so the screen must call reload to apply them. Annotate, mark and delete send
 * a request through the cache and, on success, reload the first page without invalidating the
 * cache.
 */
package com.renrivel.renrivel.page.main.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.networking.events.EventPatchForm;
import com.renrivel.renrivel.screens.common.DisposableViewModel;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class EventsViewModel extends DisposableViewModel {
    /**
     * Holds both the filter values and the event data; every filter getter and setter in this
     * class reads or writes it directly.
     */
    private final EventCache eventRepository;

    public EventsViewModel(EventCache mEventRepository) {
        super();

        this.eventRepository = mEventRepository;

        // The first observation starts loading the events with a fresh cache.
        eventsState = LazyKt.lazy(() -> {
            MutableLiveData<Resource<List<Event>>> liveData = new MutableLiveData<>();
            liveData.setValue(Resource.Companion.loading(null, null, null));
            EventsViewModel.this.reload(false, true);
            return liveData;
        });

        // Each filter flag starts from the filters already in the cache, so a new view model over
        // a cache whose from date is set reports the date filter as active even when the to date
        // is null.
        dateFilterActive = LazyKt.lazy(() -> {
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            liveData.setValue(eventRepository.getFrom() != null || eventRepository.getTo() != null);
            return liveData;
        });

        devicesFilterActive = LazyKt.lazy(() -> {
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            liveData.setValue(eventRepository.getCameraIds() != null || eventRepository.getRobotIds() != null);
            return liveData;
        });

        categoriesFilterActive = LazyKt.lazy(() -> {
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            liveData.setValue(eventRepository.getTypes() != null);
            return liveData;
        });

        markedFilterActive = LazyKt.lazy(() -> {
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            // Only a marked value equal to Boolean true counts; null or false leaves the flag off.
            liveData.setValue(Intrinsics.areEqual(eventRepository.getMarked(), Boolean.valueOf(true)));
            return liveData;
        });

        sitesFilterActive = LazyKt.lazy(() -> {
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            liveData.setValue(eventRepository.getSiteIds() != null);
            return liveData;
        });
    }

    /**
     * These are raw Lazy holders: the private getters below cast their values to MutableLiveData,
     * and the first getter call runs the matching initializer from the constructor.
     */
    private final Lazy eventsState;
    private final Lazy dateFilterActive;
    private final Lazy devicesFilterActive;
    private final Lazy categoriesFilterActive;
    private final Lazy markedFilterActive;
    private final Lazy sitesFilterActive;

    private final MutableLiveData<Resource<List<Event>>> getEventsState() {
        return (MutableLiveData) eventsState.getValue();
    }

    private final MutableLiveData<Boolean> getDateFilterActive() {
        return (MutableLiveData) dateFilterActive.getValue();
    }

    private final MutableLiveData<Boolean> getDevicesFilterActive() {
        return (MutableLiveData) devicesFilterActive.getValue();
    }

    private final MutableLiveData<Boolean> getCategoriesFilterActive() {
        return (MutableLiveData) categoriesFilterActive.getValue();
    }

    private final MutableLiveData<Boolean> getMarkedFilterActive() {
        return (MutableLiveData) markedFilterActive.getValue();
    }

    private final MutableLiveData<Boolean> getSitesFilterActive() {
        return (MutableLiveData) sitesFilterActive.getValue();
    }

    public final List<String> getCategories() {
        return this.eventRepository.getTypes();
    }

    public final LiveData<Boolean> observeCategoriesFilterActive() {
        return this.getCategoriesFilterActive();
    }

    /**
     * The camera ids go in the devices slot and the robot ids in the categories slot; either may
     * be null when unset.
     */
    public final EventsViewModel.DeviceCategoryFilter getFilterLists() {
        return new EventsViewModel.DeviceCategoryFilter(this.eventRepository.getCameraIds(), this.eventRepository.getRobotIds());
    }

    public final LiveData<Boolean> observeDevicesFilterActive() {
        return this.getDevicesFilterActive();
    }

    public final LiveData<Resource<List<Event>>> observeEventsState() {
        return this.getEventsState();
    }

    /**
     * loadMore is passed through to the cache's getEvents; invalidateCache set to true clears the
     * cache first, as the first observation of the events state does.
     */
    public final void reload(boolean loadMore, boolean invalidateCache) {
        if (invalidateCache) {
            this.eventRepository.invalidate();
        }
        this.loadEvents(loadMore);
    }

    public final LiveData<Boolean> observeMarkedFilterActive() {
        return this.getMarkedFilterActive();
    }

    public final LiveData<Boolean> observeSitesFilterActive() {
        return this.getSitesFilterActive();
    }

    public final List<Integer> getSiteIds() {
        return this.eventRepository.getSiteIds();
    }

    public final EventsViewModel.DateFilter getDateFilter() {
        return new EventsViewModel.DateFilter(this.eventRepository.getFrom(), this.eventRepository.getTo());
    }

    public final LiveData<Boolean> observeDateFilterActive() {
        return this.getDateFilterActive();
    }

    /**
     * The group is flagged active even when categories is null or empty, and events are not
     * reloaded here.
     */
    public final void setCategories(List<String> categories) {
        this.eventRepository.setTypes(categories);
        this.getCategoriesFilterActive().setValue(Boolean.valueOf(true));
    }

    // categoryIndex 0 filters by cameras, 1 by robots; the other list is cleared.
    public final void setDevices(List<String> devices, int categoryIndex) {
        switch(categoryIndex) {
            case 0:
                this.eventRepository.setCameraIds(devices);
                this.eventRepository.setRobotIds(null);
                break;
            case 1:
                this.eventRepository.setCameraIds(null);
                this.eventRepository.setRobotIds(devices);
        }

        // The flag is set to true for any categoryIndex, including values other than 0 or 1, which
        // leave both id lists unchanged.
        this.getDevicesFilterActive().setValue(Boolean.valueOf(true));
    }

    public final void enableMarkedFilter() {
        this.eventRepository.setMarked(Boolean.valueOf(true));
        this.getMarkedFilterActive().setValue(Boolean.valueOf(true));
    }

    public final void setSiteIds(List<Integer> siteIds) {
        this.eventRepository.setSiteIds(siteIds);
        this.getSitesFilterActive().setValue(Boolean.valueOf(true));
    }

    public final void setDateRange(String fromDate, String toDate) {
        this.eventRepository.setFrom(fromDate);
        this.eventRepository.setTo(toDate);
        this.getDateFilterActive().setValue(Boolean.valueOf(true));
    }

    private final void loadEvents(boolean loadMore) {
        // Fetching runs on the io scheduler, so the callbacks use postValue rather than setValue.
        // Each emitted list becomes a success state, an error becomes an error state carrying the
        // throwable's message, and completion changes nothing. The subscription is added to the
        // view model's disposables.
        this.getDisposables().add(SubscribersKt.subscribeBy(this.eventRepository.getEvents(loadMore).subscribeOn(Schedulers.io()), throwable -> {
            Timber.e(throwable);
            EventsViewModel.this.getEventsState().postValue(Resource.Companion.error(throwable.getMessage(), null, null));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, events -> {
            EventsViewModel.this.getEventsState().postValue(Resource.Companion.success(events, null, null));
            return Unit.INSTANCE;
        }));
    }

    public final void annotateEvent(Event event) {
        Integer id = event.getEventId();
        if (id == null) {
            // The null-id check runs on the caller's thread, so setValue is used here, and no
            // request is sent.
            this.getEventsState().setValue(Resource.Companion.error("Invalid event. Please refresh list.", null, null));
        } else {
            int eventId = id.intValue();
            EventPatchForm patch;
            Object annotation = event.getAnnotate();
            // Toggles the annotation between "false" and "unknown".
            if (Intrinsics.areEqual(annotation, "false")) {
                patch = EventPatchForm.Companion.ofAnnotate(eventId, "unknown");
            } else {
                patch = EventPatchForm.Companion.ofAnnotate(eventId, "false");
            }

            // Loading is shown before the patch starts and is later replaced by either an error or
            // the result of the following reload.
            this.getEventsState().setValue(Resource.Companion.loading(null, null, null));
            this.getDisposables().add(SubscribersKt.subscribeBy(this.eventRepository.patchAnnotation(patch).subscribeOn(Schedulers.io()), throwable -> {
                Timber.e(throwable);
                EventsViewModel.this.getEventsState().postValue(Resource.Companion.error(throwable.getMessage(), null, null));
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE, data -> {
                // This reloads the first page without invalidating the cache, so the list shown is
                // whatever the cache returns after the patch.
                EventsViewModel.this.reload(false, false);
                return Unit.INSTANCE;
            }));
        }
    }

    public final void markEvent(Event event) {
        Integer id = event.getEventId();
        if (id == null) {
            this.getEventsState().setValue(Resource.Companion.error("Invalid event. Please refresh list.", null, null));
        } else {
            int eventId = id.intValue();
            EventPatchForm patch;
            Object marked = event.getMarked();
            // Marked is toggled: TRUE becomes false, while false or null become true, so an event
            // with no marked value is marked on the first call.
            if (Intrinsics.areEqual(marked, Boolean.TRUE)) {
                patch = EventPatchForm.Companion.ofMarked(eventId, false);
            } else {
                patch = EventPatchForm.Companion.ofMarked(eventId, true);
            }

            this.getEventsState().setValue(Resource.Companion.loading(null, null, null));
            this.getDisposables().add(SubscribersKt.subscribeBy(this.eventRepository.patchMarked(patch).subscribeOn(Schedulers.io()), throwable -> {
                Timber.e(throwable);
                EventsViewModel.this.getEventsState().postValue(Resource.Companion.error(throwable.getMessage(), null, null));
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE, data -> {
                EventsViewModel.this.reload(false, false);
                return Unit.INSTANCE;
            }));
        }
    }

    public final void clearCategories() {
        this.eventRepository.setTypes(null);
        this.getCategoriesFilterActive().setValue(Boolean.valueOf(false));
    }

    public final void clearDevices() {
        this.eventRepository.setRobotIds(null);
        this.eventRepository.setCameraIds(null);
        this.getDevicesFilterActive().setValue(Boolean.valueOf(false));
    }

    public final void clearMarked() {
        this.eventRepository.setMarked(null);
        this.getMarkedFilterActive().setValue(Boolean.valueOf(false));
    }

    public final void clearSites() {
        this.eventRepository.setSiteIds(null);
        this.getSitesFilterActive().setValue(Boolean.valueOf(false));
    }

    /**
     * Both ends are cleared together, because the flag's initial rule treats either end alone as
     * an active date filter.
     */
    public final void clearDateRange() {
        this.eventRepository.setFrom(null);
        this.eventRepository.setTo(null);
        this.getDateFilterActive().setValue(Boolean.valueOf(false));
    }

    public final void deleteEvent(Event event) {
        Integer id = event.getEventId();
        if (id == null) {
            this.getEventsState().setValue(Resource.Companion.error("Invalid event. Please refresh list.", null, null));
        } else {
            // Unlike annotate and mark, no loading state is set before the delete request.
            this.getDisposables().add(SubscribersKt.subscribeBy(this.eventRepository.deleteEvent(id).subscribeOn(Schedulers.io()), throwable -> {
                Timber.e(throwable);
                EventsViewModel.this.getEventsState().postValue(Resource.Companion.error(throwable.getMessage(), null, null));
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE, deleted -> {
                EventsViewModel.this.reload(false, false);
                return Unit.INSTANCE;
            }));
        }
    }

    /**
     * Copies the cache's from and to strings as they were when getDateFilter was called; either
     * may be null.
     */
    public static final class DateFilter {
        private final String fromDate;
        private final String toDate;

        public DateFilter(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        public final String getFromDate() {
            return this.fromDate;
        }

        public final String getToDate() {
            return this.toDate;
        }
    }

    /**
     * Holds two string lists as given; getFilterLists fills them with camera ids and robot ids.
     */
    public static final class DeviceCategoryFilter {
        private final List<String> devices;
        private final List<String> categories;

        public DeviceCategoryFilter(List<String> devices, List<String> categories) {
            this.devices = devices;
            this.categories = categories;
        }

        public final List<String> getDevices() {
            return this.devices;
        }

        public final List<String> getCategories() {
            return this.categories;
        }
    }
}

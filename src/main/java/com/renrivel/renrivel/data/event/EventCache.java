/*
 * Keeps an in-memory, insertion-ordered map of events keyed by event id in front of
 * EventDataSource. Filter setters write to both this object and the data source, which reads them
 * when it builds a request. The dirty flag decides whether getEvents(false) refetches the first
 * page or replays the map; getEvents(true) appends the next page to a snapshot of the map. Patch
 * and delete calls go to the data source, then update or drop the cached entry as each reply
 * arrives.
 */
package com.renrivel.renrivel.data.event;

import com.renrivel.renrivel.networking.cameras.CameraSaveVideoForm;
import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.networking.events.EventData;
import com.renrivel.renrivel.networking.events.EventPatchForm;
import com.renrivel.renrivel.networking.robots.RobotSaveVideoForm;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Difference between this and datasource
 * <p>
 * 1. This has a internal cache
 * 2. This will return all events if loadmore is true
 */
public final class EventCache {
    private final EventDataSource dataSource;
    /**
     * Wrapped in a synchronized map so single put, get and remove calls from stream callbacks are
     * atomic. LinkedHashMap keeps first-insertion order, and putting an existing id again keeps
     * its position, so patched events stay in place in emitted lists.
     */
    private final Map<Integer, Event> cachedEvents;
    /**
     * Starts true so the first getEvents(false) fetches. It is set false only when a full fetch or
     * a load-more completes, and set true again by invalidate() and clear().
     */
    private boolean cacheIsDirty = true;
    /**
     * These filter copies mirror what was last pushed to the data source. A null value leaves that
     * query parameter out of the request.
     */
    private List<String> types;
    private Boolean marked;
    private List<String> cameraIds;
    private List<String> robotIds;
    private String from;
    private String to;
    private List<Integer> siteIds;

    public EventCache(EventDataSource mEventDataSource) {
        dataSource = mEventDataSource;
        cachedEvents = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    /**
     * Only flags the cache; entries stay until the next getEvents(false), which clears them before
     * fetching.
     */
    public void invalidate() {
        cacheIsDirty = true;
    }

    /**
     * Save a camera video
     *
     * @param cameraSaveVideoForm The form to save a video
     * @return True if success
     */
    public Flowable<Boolean> saveCameraVideo(CameraSaveVideoForm cameraSaveVideoForm) {
        return dataSource.saveCameraVideo(cameraSaveVideoForm);
    }

    public Flowable<Boolean> saveRobotVideo(RobotSaveVideoForm robotSaveVideoForm) {
        return dataSource.saveRobotVideo(robotSaveVideoForm);
    }

    /**
     * Setters don't touch cacheIsDirty. After changing filters, a caller needs invalidate() or
     * clear() so getEvents(false) fetches with them instead of replaying old entries.
     */
    public void setCameraIds(List<String> cameraIds) {
        this.cameraIds = cameraIds;
        dataSource.setCameraIds(cameraIds);
    }

    public void setFrom(String from) {
        this.from = from;
        dataSource.setFrom(from);
    }

    public void setMarked(Boolean markedOnly) {
        this.marked = markedOnly;
        dataSource.setMarked(markedOnly);
    }

    public void setRobotIds(List<String> robotIds) {
        this.robotIds = robotIds;
        dataSource.setRobotIds(robotIds);
    }

    public void setTo(String to) {
        this.to = to;
        dataSource.setTo(to);
    }

    public void setTypes(List<String> types) {
        this.types = types;
        dataSource.setTypes(types);
    }

    public void setSiteIds(List<Integer> sites) {
        this.siteIds = sites;
        dataSource.setSiteIds(sites);
    }

    /**
     * The server reply is emitted unchanged. The cached copy is replaced, with annotate taken from
     * the form, only if the event is already cached, so uncached events are never added here.
     */
    public final Flowable<EventData> patchAnnotation(EventPatchForm eventForm) {
        return dataSource.patchEvent(eventForm).doOnNext((b) -> {
            Event oldOne = cachedEvents.get(eventForm.getEventId());
            // mask 12287: every field but annotate keeps its current value
            Event newOne = oldOne != null ? Event.copy$default(oldOne, null, null, null, null, null, null, null,
                null, null, null, null, null, eventForm.getAnnotate(), null, 12287, null) : null;
            if (newOne != null) {
                cachedEvents.put(eventForm.getEventId(), newOne);
            }
        });
    }

    /**
     * Same flow as patchAnnotation, except the cached copy takes marked from the form.
     */
    public final Flowable<EventData> patchMarked(EventPatchForm eventForm) {
        return dataSource.patchEvent(eventForm).doOnNext((b) -> {
            Event oldOne = cachedEvents.get(eventForm.getEventId());
            // mask 15359: every field but marked keeps its current value
            Event newOne = oldOne != null ? Event.copy$default(oldOne, null, null, null, null, null, null, null,
                null, null, null, eventForm.getMarked(), null, null, null, 15359, null) : null;
            if (newOne != null) {
                cachedEvents.put(eventForm.getEventId(), newOne);
            }
        });
    }

    /**
     * Calls the setters rather than assigning fields, so the data source's filters are nulled too.
     */
    public final void clear() {
        cachedEvents.clear();
        cacheIsDirty = true;
        this.setTypes(null);
        this.setMarked(null);
        this.setCameraIds(null);
        this.setRobotIds(null);
        this.setFrom(null);
        this.setTo(null);
        this.setSiteIds(null);
    }

    public Flowable<Boolean> deleteEvent(int eventId) {
        // The entry is removed on every emitted result, whether the Boolean is true or false.
        return dataSource.deleteEvent(eventId).doOnNext((b) -> {
            cachedEvents.remove(eventId);
        });
    }

    /**
     * Example: after a full fetch of 20 events completes, getEvents(false) replays those 20 with
     * no request. getEvents(true) then emits those 20 followed by the next page's events.
     */
    public Flowable<List<Event>> getEvents(boolean loadMore) {
        Timber.i("loadMore: " + loadMore + ", cacheIsDirty: " + cacheIsDirty);
        Flowable<List<Event>> flowable;
        if (!loadMore) {
            if (cacheIsDirty) {
                cachedEvents.clear();
                flowable = fetchAllEvents();
            } else {
                // Copied into a new list so later map changes don't alter what this call emits.
                flowable = Flowable.fromIterable(new ArrayList<>(cachedEvents.values())).toList().toFlowable();
            }
        } else {
            Timber.i("mCachedEvents size: %s", cachedEvents.size());
            flowable = fetchCombinedEvents();
        }

        return flowable;
    }

    public List<String> getCameraIds() {
        return this.cameraIds;
    }

    public String getFrom() {
        return this.from;
    }

    public Boolean getMarked() {
        return this.marked;
    }

    public List<String> getRobotIds() {
        return this.robotIds;
    }

    public List<Integer> getSiteIds() {
        return this.siteIds;
    }

    public String getTo() {
        return this.to;
    }

    public List<String> getTypes() {
        return this.types;
    }

    /**
     * Each event is stored as it passes. An event without an id errors the stream with "Bad Data",
     * which leaves the earlier events cached and cacheIsDirty still true, because doOnComplete
     * never runs.
     */
    private Flowable<List<Event>> fetchAllEvents() {
        return dataSource.getEvents(false)
            .flatMap(events -> Flowable.fromIterable(events).doOnNext(event -> {
                Integer id = event.getEventId();
                if (id == null) {
                    throw new Exception("Bad Data");
                } else {
                    cachedEvents.put(id, event);
                }
            }))
            .toList()
            .toFlowable()
            .doOnComplete(() -> {
                cacheIsDirty = false;
            });
    }

    private Flowable<List<Event>> fetchCombinedEvents() {
        // The snapshot is taken when this method runs, not on subscription, so it excludes the
        // page fetched below.
        Flowable<List<Event>> cached = Flowable
            .fromIterable(new ArrayList<>(cachedEvents.values()))
            .doOnNext(
                (event) -> { Timber.d("Read cached event, " + event.getEventId()); }
            )
            .toList()
            .toFlowable();

        Flowable<List<Event>> newData = dataSource
            .getEvents(true)
            .flatMap(events -> Flowable.fromIterable(events).doOnNext(event -> {
                Integer id = event.getEventId();
                if (id == null) {
                    throw new Exception("Bad Data");
                } else {
                    cachedEvents.put(id, event);
                    Timber.d("Append event, " + id);
                }
            }))
            .toList()
            .toFlowable();
        // concat subscribes to newData only after cached completes. Both lists are flattened into
        // one list, with cached events first.
        Flowable<List<Event>> concat = Flowable
            .concat(cached, newData)
            .flatMap(Flowable::fromIterable)
            .toList()
            .toFlowable()
            .doOnComplete(() -> {
                cacheIsDirty = false;
            });
        return concat;
    }
}

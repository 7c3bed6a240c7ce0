/*
 * Makes event network requests through EventService without caching, holding the current filters
 * and a next-page URL between calls. getEvents(false) sends a filtered first-page query and
 * getEvents(true) follows the stored next URL. Both report the raw body to VersionTracker, unwrap
 * it through ResponseValidator, store the page's next link and emit only its results. Filters must
 * be set before a fetch is requested. Patch, delete and save-video calls pass straight to the
 * service and unwrap the reply.
 */
package com.renrivel.renrivel.data.event;

import com.renrivel.foundation.entity.common.PagedList;
import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.api.ResponseValidator;
import com.renrivel.renrivel.networking.cameras.CameraSaveVideoForm;
import com.renrivel.renrivel.networking.events.Event;
import com.renrivel.renrivel.networking.events.EventData;
import com.renrivel.renrivel.networking.events.EventPatchForm;
import com.renrivel.renrivel.networking.robots.RobotSaveVideoForm;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.apache.commons.lang3.StringUtils;

/**
 * We don't consider cache here.
 */
public final class EventDataSource {
    private final EventService service;
    private final VersionTracker versionMonitor;
    /**
     * Next-page link from the last response. It is null before any fetch or when there is no next
     * page, and then load-more emits an empty list.
     */
    private String nextUrl;
    private List<Integer> siteIds;
    private String to;
    private String from;
    private Boolean marked;
    private List<String> cameraIds;
    private List<String> robotIds;
    private List<String> types;

    public EventDataSource(EventService service, VersionTracker versionMonitor) {
        this.service = service;
        this.versionMonitor = versionMonitor;
    }

    /**
     * Runs after every unwrapped page, so a first-page fetch restarts pagination and the last page
     * clears the cursor.
     */
    private void setPagination(PagedList<Event> pagination) {
        nextUrl = pagination == null ? null : pagination.getNext();
    }

    private Flowable<List<Event>> fetchEvents() {
        // Filters are read here when the method is called, not at subscription. StringUtils.join
        // turns a list like [3, 7] into "3,7" and a null list into null, which Retrofit leaves out
        // of the query.
        return service.getEvents(getMarked(), StringUtils.join(getTypes(), ","),
                           StringUtils.join(getCameraIds(), ","),
                           StringUtils.join(getRobotIds(), ","), getFrom(), getTo(),
                           StringUtils.join(getSiteIds(), ","))
            .doOnNext(it -> {
                // event version: refreshed
                versionMonitor.onEventResult(it.body(), 2);
            })
            .map(it -> { return ResponseValidator.INSTANCE.unwrapResponse(it); })
            .doOnNext(it -> {
                // Stores the next link before the results go downstream, so a following
                // getEvents(true) continues from this page.
                setPagination(it);
            })
            .map(it -> { return it.getResults(); });
    }

    private Flowable<List<Event>> fetchNextEvents() {
        // The cursor is read when the method is called, so two load-mores requested before the
        // first reply both ask for the same URL.
        String url = nextUrl;
        if (url == null) {
            return Flowable.just(CollectionsKt.emptyList());
        } else {
            // Reports to the version tracker with a different code than the first-page fetch, then
            // unwraps and advances the cursor the same way.
            return service.getEventsByUrl(url)
                .doOnNext(it -> {
                    // event version: changed
                    versionMonitor.onEventResult(it.body(), 1);
                })
                .map(it -> { return ResponseValidator.INSTANCE.unwrapResponse(it); })
                .doOnNext(it -> {
                    setPagination(it);
                })
                .map(it -> { return it.getResults(); });
        }
    }

    public Flowable<List<Event>> getEvents(boolean loadMore) {
        if (!loadMore) {
            return fetchEvents();
        } else {
            return fetchNextEvents();
        }
    }

    /**
     * The form's event id fills the path, and the whole form goes as the body.
     */
    public Flowable<EventData> patchEvent(EventPatchForm eventForm) {
        return service.patchEvent(eventForm.getEventId(), eventForm).map((it) -> {
            return ResponseValidator.INSTANCE.unwrapResponse(it);
        });
    }

    /**
     * Save a camera video
     *
     * @param cameraSaveVideoForm The form to save a video
     * @return True if success
     */
    public Flowable<Boolean> saveCameraVideo(CameraSaveVideoForm cameraSaveVideoForm) {
        return service.saveCameraVideo(cameraSaveVideoForm)
            .map(it -> {
                // The unwrapped payload is ignored: true is emitted whenever unwrapResponse
                // returns normally. Any exception it throws becomes an error on the stream.
                ResponseValidator.INSTANCE.unwrapResponse(it);
                return true;
            });
    }

    /**
     * Save a robot video
     *
     * @param robotSaveVideoForm The form to save a video
     * @return True if success
     */
    public Flowable<Boolean> saveRobotVideo(RobotSaveVideoForm robotSaveVideoForm) {
        return service.saveRobotVideo(robotSaveVideoForm)
            .map(it -> {
                ResponseValidator.INSTANCE.unwrapResponse(it);
                return true;
            });
    }

    public void setCameraIds(List<String> cameraIds) {
        this.cameraIds = cameraIds;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMarked(Boolean markedOnly) {
        this.marked = markedOnly;
    }

    public void setRobotIds(List<String> robotIds) {
        this.robotIds = robotIds;
    }

    public void setSiteIds(List<Integer> sites) {
        this.siteIds = sites;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public Flowable<Boolean> deleteEvent(int eventId) {
        // The service returns the ApiResponse directly, so checkResult receives the body, not a
        // Response.
        return service.deleteEvent(eventId).map(ResponseValidator.INSTANCE::checkResult);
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
}

/*
 * Wraps each CameraApi call in a Flowable whose values are the unwrapped response bodies: every
 * raw response passes through ResponseValidator, so an exception thrown there or by the cast
 * reaches subscribers as onError rather than as a value. The two paged endpoints add a second map
 * that keeps only the page's results list, and updateMapCameras reduces a payload-free response to
 * the Boolean from checkBaseResult. The only state is the injected service, so instances hold no
 * cache; CameraRepository layers caching on top.
 */
package com.renrivel.renrivel.camera.data;

import com.renrivel.foundation.entity.MapCamera;
import com.renrivel.foundation.entity.SavedVideo;
import com.renrivel.foundation.entity.common.ApiResponseWithoutRet;
import com.renrivel.foundation.entity.common.PagedList;
import com.renrivel.renrivel.api.ResponseValidator;
import com.renrivel.renrivel.networking.cameras.CameraDiffForm;
import com.renrivel.renrivel.networking.cameras.CameraDiffRet;
import com.renrivel.renrivel.networking.cameras.CameraFlags;
import com.renrivel.renrivel.networking.cameras.CameraSchema;
import com.renrivel.renrivel.networking.cameras.UpdateMapCamerasForm;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class CameraDataSource {
    private final CameraApi service;

    public CameraDataSource(CameraApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    /**
     * Unlike the other validators this unwraps no body; the Boolean is whatever checkBaseResult
     * returns for the response itself.
     */
    private static final Boolean validateBoolean(ApiResponseWithoutRet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ResponseValidator.INSTANCE.checkBaseResult(it);
    }

    /**
     * The cast trusts unwrapResponse to return the body type of the delete endpoint; a mismatch
     * throws ClassCastException inside map, which RxJava turns into onError.
     */
    private static final CameraFlags validateDeleteResult(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (CameraFlags) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final CameraSchema validateCamera(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (CameraSchema) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    /**
     * Keeps only the results of the single page the endpoint returned; no further pages are
     * requested here.
     */
    private static final List extractSavedVideos(PagedList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getResults();
    }

    private static final PagedList validateSavedVideoPage(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (PagedList) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final PagedList validateMapCameraPage(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (PagedList) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final List extractMapCameras(PagedList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getResults();
    }

    private static final CameraDiffRet validateDiff(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (CameraDiffRet) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final CameraSchema validateAddedCamera(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (CameraSchema) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    private static final CameraSchema validateUpdatedCamera(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (CameraSchema) ResponseValidator.INSTANCE.unwrapResponse(it);
    }

    public Flowable<Boolean> updateMapCameras(String mapId, List<MapCamera> mapCameras) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        Intrinsics.checkNotNullParameter(mapCameras, "mapCameras");
        // The request goes to the updateCameraLocations endpoint, with mapId and the list packed
        // into one form.
        Flowable result = service.updateCameraLocations(new UpdateMapCamerasForm(mapId, mapCameras)).map(response -> validateBoolean(response));

        // The string is only the message used if result were null; it describes the chain and is
        // never executed.
        Intrinsics.checkNotNullExpressionValue(result,
            "service.updateMapCameras(UpdateMapCamerasForm(mapId, mapCameras))\n                .map { HttpUtils.validate(it) }");
        return result;
    }

    public Flowable<CameraFlags> deleteCamera(int id) {
        Flowable result = service.deleteCamera(id).map(response -> validateDeleteResult(response));

        Intrinsics.checkNotNullExpressionValue(result, "service.deleteCamera(id)\n                .map { HttpUtils.validateResponse(it) }");
        return result;
    }

    public Flowable<CameraSchema> getCamera(int id) {
        Flowable result = service.getCamera(id).map(response -> validateCamera(response));

        Intrinsics.checkNotNullExpressionValue(result, "service.getCamera(id)\n                .map { HttpUtils.validateResponse(it) }");
        return result;
    }

    public Flowable<List<SavedVideo>> getSavedVideos(int id) {
        // Order matters: the first map must unwrap the page before the second can read its
        // results.
        Flowable result = service.getCameraSavedVideos(id).map(response -> validateSavedVideoPage(response)).map(page -> extractSavedVideos(page));

        Intrinsics.checkNotNullExpressionValue(result,
            "service.getCameraSavedVideo(id)\n                .map { HttpUtils.validateResponse(it) }\n                .map { it.results }");
        return result;
    }

    /**
     * CameraRepository uses this both for background diff fetches and inside getCameras while its
     * cache is dirty.
     */
    public final Flowable<CameraDiffRet> getDiff(CameraDiffForm form) {
        Intrinsics.checkNotNullParameter(form, "form");
        Flowable result = service.postCameraDifferences(form).map(response -> validateDiff(response));

        Intrinsics.checkNotNullExpressionValue(result, "service.getDiff(form)\n                .map {\n                    HttpUtils.validateResponse(it)\n                }");
        return result;
    }

    public Flowable<List<MapCamera>> getMapCameras(String mapId) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        // Same two-step shape as getSavedVideos: unwrap the paged body, then keep its results
        // list.
        Flowable result = service.getMapCameras(mapId).map(response -> validateMapCameraPage(response)).map(page -> extractMapCameras(page));

        Intrinsics.checkNotNullExpressionValue(result, "service.getMapCameras(mapId)\n                .map { HttpUtils.validateResponse(it) }\n                .map { it.results }");
        return result;
    }

    public Flowable<CameraSchema> addCamera(CameraSchema camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        // The server's returned schema is emitted, not the camera passed in, so callers see the id
        // it carries.
        Flowable result = service.createCamera(camera).map(response -> validateAddedCamera(response));

        Intrinsics.checkNotNullExpressionValue(result, "service.addCamera(camera)\n                .map { HttpUtils.validateResponse(it) }");
        return result;
    }

    public Flowable<CameraSchema> updateCamera(CameraSchema camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        CameraApi api = service;
        // A camera without an id is sent with id 0, e.g. getCameraId() null gives updateCamera(0,
        // camera).
        Integer integer = camera.getCameraId();
        Flowable result = api.updateCamera(integer == null ? 0 : integer, camera)
            .map(response -> validateUpdatedCamera(response));
        Intrinsics.checkNotNullExpressionValue(result, "service.updateCamera(camera.id?:0, camera)\n                .map { HttpUtils.validateResponse(it) }");
        return result;
    }
}

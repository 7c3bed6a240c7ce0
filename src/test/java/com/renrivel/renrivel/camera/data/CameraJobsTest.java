/*
 * Drives the main screen's view model and the camera settings view model from one signed-in graph,
 * and checks the non-thermal camera list as name@site strings. The settings model fetches camera
 * 1, renames it and saves it. The main list is then refreshed and must show the new name. Deleting
 * that camera empties the list, and a forced refresh must leave it empty.
 */
package com.renrivel.renrivel.camera.data;

import static org.junit.Assert.assertEquals;

import app.util.ResourceEvent;
import com.renrivel.renrivel.core.entity.Robot;
import com.renrivel.renrivel.di.module.ActivityComponent;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's camera list (each camera with its box's site; the view model's "offline" list
 * holds the non-thermal cameras), the camera settings' update, and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /** The non-thermal cameras, as name@site, once they are as expected. */
    static List<Robot> cameras(MainViewModel main, String... expected) throws InterruptedException {
        // Graph.expect compares the mapped name strings but returns the matching Robot list
        // itself, so callers can take entities such as the renamed camera for the delete below.
        return Graph.expect(List.of(expected), main.getOfflineCamerasLiveData(), (ResourceEvent<List<Robot>> e) -> Graph.loaded(e.getContentIfNotHandled()), list -> {
            List<String> names = new ArrayList<>();
            // The site is reached through the camera's box: a camera named Lobby in a box at site
            // hq becomes Lobby@hq.
            for (Robot c : list) names.add(c.getName() + "@" + c.getBox().getSite().getName());
            return names;
        });
    }

    @Test public void camerasAreListedWithSitesUpdatedAndDeleted() throws Exception {
        ActivityComponent graph = Graph.signedIn();
        MainViewModel main = graph.mainViewModelFactory().create(MainViewModel.class);
        cameras(main, "Lobby@hq");

        CameraSettingsViewModel settings = graph.viewModelFactory().create(CameraSettingsViewModel.class);
        settings.fetchCamera(1);
        // The rename waits until the fetched camera is loaded, so the save starts from a loaded
        // record.
        Graph.await(settings.getCameraState(), Graph::loaded);
        settings.setCameraName("Front door");
        settings.saveCamera();
        assertEquals(Boolean.TRUE, Graph.await(settings.getSaveState(), e -> Graph.loaded(e.getContentIfNotHandled())));
        // The forced refresh fetches the list again, so the saved name must come back in it.
        main.refreshOfflineCameras(true);
        Robot camera = cameras(main, "Front door@hq").get(0);

        main.deleteOfflineCamera(camera);
        // No expected names means the list must be empty right after the delete, and again after
        // the forced refresh below.
        cameras(main);
        main.refreshOfflineCameras(true);
        cameras(main);
    }
}

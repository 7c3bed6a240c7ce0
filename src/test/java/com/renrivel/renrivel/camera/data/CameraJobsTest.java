package com.renrivel.renrivel.camera.data;

import static org.junit.Assert.assertEquals;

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

/** The camera lists of the main screen (cameras with their box's site), the camera settings' update, and delete. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /** The online and the offline list, each camera as name@site. */
    static List<String> cameras(MainViewModel main) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (Robot c : Graph.await(main.getOnlineCamerasLiveData(), e -> Graph.loaded(e.getContentIfNotHandled()))) names.add("on:" + c.getName() + "@" + c.getBox().getCamera().getName());
        for (Robot c : Graph.await(main.getOfflineCamerasLiveData(), e -> Graph.loaded(e.getContentIfNotHandled()))) names.add("off:" + c.getName() + "@" + c.getBox().getCamera().getName());
        return names;
    }

    @Test public void camerasAreListedWithSitesUpdatedAndDeleted() throws Exception {
        ActivityComponent graph = Graph.signedIn();
        MainViewModel main = graph.mainViewModelFactory().create(MainViewModel.class);
        assertEquals(List.of("off:Lobby@hq"), cameras(main)); // the "online" list holds the thermal cameras

        CameraSettingsViewModel settings = graph.viewModelFactory().create(CameraSettingsViewModel.class);
        settings.fetchCamera(1);
        Graph.await(settings.getCameraState(), Graph::loaded);
        settings.setCameraName("Front door");
        settings.saveCamera();
        assertEquals(Boolean.TRUE, Graph.await(settings.getSaveState(), e -> Graph.loaded(e.getContentIfNotHandled())));
        main.refreshOfflineCameras(true);
        Robot camera = Graph.await(main.getOfflineCamerasLiveData(), e -> Graph.loaded(e.getContentIfNotHandled())).get(0);
        assertEquals("Front door", camera.getName());

        main.deleteOfflineCamera(camera);
        assertEquals(0, Graph.await(main.getOfflineCamerasLiveData(), e -> Graph.loaded(e.getContentIfNotHandled())).size());
        main.refreshOfflineCameras(true);
        assertEquals(0, Graph.await(main.getOfflineCamerasLiveData(), e -> Graph.loaded(e.getContentIfNotHandled())).size());
    }
}

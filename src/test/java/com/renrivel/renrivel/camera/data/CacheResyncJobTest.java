package com.renrivel.renrivel.camera.data;

import androidx.lifecycle.LiveData;
import app.util.ResourceEvent;
import com.renrivel.renrivel.di.module.ActivityComponent;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.screens.box.boxes.BoxesViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A change made through REST by one cache makes the stand-in push version.changed over the
 * websocket, and the other cache resyncs by itself: the lists follow without being refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheResyncJobTest {
    /** Waits for a list the view model posts that passes the check. */
    private static <T> List<T> list(LiveData<ResourceEvent<List<T>>> data, Predicate<List<T>> check) throws InterruptedException {
        return Graph.await(data, e -> {
            List<T> list = Graph.loaded(e.getContentIfNotHandled());
            return list != null && check.test(list) ? list : null;
        });
    }

    @Test public void theBoxCacheResyncsWhenACameraIsDeleted() throws Exception {
        ActivityComponent graph = Graph.signedIn();
        BoxesViewModel boxes = graph.viewModelFactory().create(BoxesViewModel.class);
        boxes.refreshBoxes(true);
        list(boxes.getBoxes(), l -> l.get(0).getCameraCnt() == 1);
        MainViewModel main = graph.mainViewModelFactory().create(MainViewModel.class);
        main.deleteOfflineCamera(list(main.getOfflineCamerasLiveData(), l -> true).get(0));
        list(boxes.getBoxes(), l -> l.get(0).getCameraCnt() == 0);
    }

    @Test public void theCameraCacheResyncsWhenItsBoxIsUnclaimed() throws Exception {
        ActivityComponent graph = Graph.signedIn();
        MainViewModel main = graph.mainViewModelFactory().create(MainViewModel.class);
        CameraJobsTest.cameras(main, "Lobby@hq");
        BoxesViewModel boxes = graph.viewModelFactory().create(BoxesViewModel.class);
        boxes.refreshBoxes(true);
        boxes.unclaimBox(list(boxes.getBoxes(), l -> true).get(0));
        list(main.getOfflineCamerasLiveData(), List::isEmpty);
    }
}

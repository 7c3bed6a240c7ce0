package com.renrivel.renrivel.data.robot;

import static org.junit.Assert.assertEquals;

import com.renrivel.renrivel.core.entity.Device;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's robot list and unclaiming a robot from it. */
@RunWith(RobolectricTestRunner.class)
public class RobotJobsTest {
    @Test public void robotsAreListedAndUnclaimed() throws Exception {
        MainViewModel main = Graph.signedIn().mainViewModelFactory().create(MainViewModel.class);
        List<Device> robots = Graph.await(main.getRobotsLiveData(), Graph::loaded);
        assertEquals(1, robots.size());
        assertEquals("RB-0001 Patrol bot", robots.get(0).getDeviceId() + " " + robots.get(0).getName());

        main.unclaimRobot(robots.get(0));
        assertEquals(0, Graph.await(main.getRobotsLiveData(), Graph::loaded).size());
        main.refreshRobots(true);
        assertEquals(0, Graph.next(main.getRobotsLiveData(), Graph::loaded).size());
    }
}

/*
 * Lists the main screen's robots as "id name" strings, unclaims the only robot, and expects an
 * empty list both in the next emission and after a forced refresh.
 */
package com.renrivel.renrivel.data.robot;

import com.renrivel.renrivel.core.entity.Device;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's robot list and unclaiming a robot from it. */
@RunWith(RobolectricTestRunner.class)
public class RobotJobsTest {
    private static Object names(List<Device> robots) {
        List<String> names = new ArrayList<>();
        for (Device r : robots) names.add(r.getDeviceId() + " " + r.getName());
        return names;
    }

    @Test public void robotsAreListedAndUnclaimed() throws Exception {
        MainViewModel main = Graph.signedIn().mainViewModelFactory().create(MainViewModel.class);
        // The seed gives the demo user one robot: RB-0001, named Patrol bot.
        List<Device> robots = Graph.expect(List.of("RB-0001 Patrol bot"), main.getRobotsLiveData(), Graph::loaded, RobotJobsTest::names);

        main.unclaimRobot(robots.get(0));
        Graph.expectNext(List.of(), main.getRobotsLiveData(), Graph::loaded, RobotJobsTest::names);
        // The forced refresh fetches again, so the list must still be empty on the server's side.
        main.refreshRobots(true);
        Graph.expectNext(List.of(), main.getRobotsLiveData(), Graph::loaded, RobotJobsTest::names);
    }
}

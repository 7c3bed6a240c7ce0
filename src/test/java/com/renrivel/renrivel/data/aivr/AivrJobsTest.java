/*
 * Sends the robot detail view model's go-home command for RB-0001 through the signed-in graph, and
 * waits for a result that is no longer loading.
 */
package com.renrivel.renrivel.data.aivr;

import static org.junit.Assert.assertEquals;

import app.result.Resource;
import com.renrivel.renrivel.page.robot.detail.RobotDetailViewModel;
import com.renrivel.renrivel.testing.Graph;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request over the program's websocket and its reply: the robot detail's go-home command. */
@RunWith(RobolectricTestRunner.class)
public class AivrJobsTest {
    @Test public void aCommandIsAnsweredOverTheWebsocket() throws Exception {
        RobotDetailViewModel robot = Graph.signedIn().viewModelFactory().create(RobotDetailViewModel.class);
        robot.setRobotId("RB-0001");
        robot.goHome();
        // Loading results map to null and are skipped; the first other result, read through
        // peekContent and toString, must be Success with data true.
        assertEquals("Success(data=true)", Graph.await(robot.getGoHomeResult(), e -> e.peekContent() instanceof Resource.Loading ? null : e.peekContent().toString()));
    }
}

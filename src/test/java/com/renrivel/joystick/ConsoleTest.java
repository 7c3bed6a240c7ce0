package com.renrivel.joystick;

import org.junit.After;
import org.junit.Before;

/** A test of the robot console: the robot peer listens for the test's length. */
public abstract class ConsoleTest {
    protected RobotPeer robot;

    @Before
    public void startRobot() throws Exception {
        robot = RobotPeer.listen();
    }

    @After
    public void stopRobot() throws Exception {
        robot.shutdown();
    }
}

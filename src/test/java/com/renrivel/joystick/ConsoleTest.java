package com.renrivel.joystick;

import com.renrivel.joystick.screens.JoystickActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.robot.RobotPeer;

/** A test of the robot console: the robot peer listens, and the console is opened as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConsoleTest {
    protected RobotPeer robot;
    protected JoystickActivity console;

    @Before
    public void openConsole() throws Exception {
        robot = RobotPeer.listen();
        console = Console.open();
    }

    @After
    public void stopRobot() throws Exception {
        robot.shutdown();
    }
}

package com.renrivel.joystick;

import com.renrivel.joystick.screens.JoystickActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.robot.RobotPeer;

/** A test of the robot console: the robot peer listens, and the console is opened as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConsoleTest {
    protected RobotPeer robot;
    protected JoystickActivity console;
    protected ActivityController<JoystickActivity> controller;

    @Before
    public void openConsole() throws Exception {
        robot = RobotPeer.listen();
        controller = Console.open();
        console = controller.get();
    }

    /** Leaves the console first, which closes its connection: else its reconnect attempts reach the next test's robot. */
    @After
    public void stopRobot() throws Exception {
        controller.pause().stop();
        robot.shutdown();
    }
}

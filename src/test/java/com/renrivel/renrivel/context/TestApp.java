package com.renrivel.renrivel.context;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.io.IOException;
import org.robolectric.Robolectric;
import stubs.server.StandInServer;

/**
 * Robolectric starts this instead of App (it looks for "Test" + the application's name; App is
 * open for it). Before running App as it is, it points the program at the stand-in of
 * stubs/server, started afresh from its seed for each test on one port (the saved server choice
 * LOCAL plus the property renrivel.local.port) and the robot console at 127.0.0.1 (its saved robot
 * address, where the test's RobotPeer listens), and installs the manifest's Firebase content
 * providers, as Android does before Application.onCreate and Robolectric does not. The previous
 * test's program is signed out first, so its websocket closes instead of reconnecting to the next
 * stand-in.
 */
public class TestApp extends App {
    /** The stand-in the current test talks to. */
    public static StandInServer server;
    private static TestApp previous;

    static {
        // Before App's constructor, which already reads ServerEnvironment.
        try {
            server = StandInServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("renrivel.local.port", String.valueOf(server.restPort()));
    }

    @Override
    public void onCreate() {
        try {
            if (previous != null) {
                previous.getLogTree().logout();
                for (long end = System.currentTimeMillis() + 5_000; server.sockets() > 0 && System.currentTimeMillis() < end; ) {
                    Thread.sleep(10);
                }
            }
            int port = server.restPort();
            server.stop();
            server = StandInServer.start(port);
            getSharedPreferences("SIGN_IN_FILE_KEY", MODE_PRIVATE).edit().putString("KEY_SERVER", "LOCAL").commit();
            getSharedPreferences("KEY_ROBOT_SESSION_FILE", MODE_PRIVATE).edit().putString("KEY_ROBOT_ADDRESS", "127.0.0.1").commit();
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (info.name.startsWith("com.google.firebase")) {
                    Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
                }
            }
        } catch (IOException | ReflectiveOperationException | PackageManager.NameNotFoundException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        previous = this;
    }
}

/*
 * Process-wide robot settings built once by the static block. getHeaders sends a Base64 form of
 * the Bluetooth adapter name as X-DEVICE-NAME, and Build.DEVICE stands in when there is no adapter
 * or no name. A linear velocity is kept in the JOYSTICK_CONFIG preferences. The static block reads
 * those preferences through AppContext, so AppContext.init must have run before RobotConfig is
 * first touched.
 */
package com.renrivel.joystick.app;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.Charsets;
import timber.log.Timber;

public final class RobotConfig {
    public static final RobotConfig INSTANCE;
    private static final String deviceName;
    private static float linearVelocity;

    static {
        RobotConfig robotConfig = new RobotConfig();
        INSTANCE = robotConfig;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String name = defaultAdapter != null ? defaultAdapter.getName() : null;
        if (name == null) {
            name = Build.DEVICE;
        }
        Charset charset = Charsets.UTF_8;
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it fits a single
        // header value. Base64 output is ASCII, so decoding it with the default charset gives the
        // same text.
        byte[] encode = Base64.encode(name.getBytes(charset), Base64.NO_WRAP);
        Charset defaultCharset = Charset.defaultCharset();
        deviceName = new String(encode, defaultCharset);
        linearVelocity = 0.7f;
        // Starts from 0.7 and then applies the stored value through the range check. A stored 1.5
        // therefore leaves 0.7 in effect, while a valid stored value is kept and written back.
        robotConfig.setLinearVelocity(robotConfig.loadLinearVelocity());
    }

    private RobotConfig() {
    }

    private final float loadLinearVelocity() {
        return AppContext.INSTANCE.getApplication().getSharedPreferences("JOYSTICK_CONFIG", 0).getFloat("KEY_CONTROL_LINEAR_VELOCITY", 0.7f);
    }

    private final void saveLinearVelocity(float velocity) {
        AppContext.INSTANCE.getApplication().getSharedPreferences("JOYSTICK_CONFIG", 0).edit().putFloat("KEY_CONTROL_LINEAR_VELOCITY", velocity).apply();
    }

    public final float getLinearVelocity() {
        return linearVelocity;
    }

    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("X-APP", "And_TV/1104/0.11.4");
        hashMap.put("X-MIN-ROBOT-VERSION", "2114");
        hashMap.put("X-DEVICE-NAME", deviceName);
        // Each call builds and logs a new map, so a caller that changes the returned map does not
        // affect later calls.
        Timber.i(hashMap.toString());
        return hashMap;
    }

    /**
     * Accepts only values from 0 to 1 inclusive. Values such as 1.2, -0.1 or NaN are dropped
     * silently, with no change in memory or in preferences. apply writes to storage
     * asynchronously.
     */
    public final void setLinearVelocity(float velocity) {
        boolean inRange = false;
        if (0.0f <= velocity && velocity <= 1.0f) {
            inRange = true;
        }
        if (inRange) {
            linearVelocity = velocity;
            saveLinearVelocity(velocity);
        }
    }
}

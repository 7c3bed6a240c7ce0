/*
 * Gson-mapped response that unwraps the "cameras" JSON array into a list of CameraDevice objects,
 * exposed by one getter.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import java.util.List;

public final class BoxCameraList {
    @SerializedName("cameras")
    private List<CameraDevice> cameras;

    public final List<CameraDevice> getCameras() {
        return this.cameras;
    }
}

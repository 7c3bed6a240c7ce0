/*
 * Wraps a single Monitor that Gson reads from the "monitor" key; @Keep stops code shrinking from
 * stripping or renaming it, because Gson's reflection needs it intact.
 */
package com.renrivel.renrivel.networking;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.common.Monitor;

@Keep
public final class VersionChange {
    @SerializedName("monitor")
    private Monitor monitor;

    public final Monitor getMonitor() {
        return this.monitor;
    }

    public final void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }
}

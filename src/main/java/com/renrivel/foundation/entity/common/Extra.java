/*
 * Groups the global_config and monitor blocks that arrive with a response. Equality delegates to
 * GlobalConfig.equals and to Monitor. Monitor declares no equals or hashCode, so two monitors
 * match only when they are the same object or both null. As a result, two separately parsed Extra
 * values that both hold a monitor are not equal.
 */
package com.renrivel.foundation.entity.common;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Extra {

    @SerializedName("global_config")
    private GlobalConfig globalConfig;

    @SerializedName("monitor")
    private Monitor monitor;

    public final GlobalConfig getGlobalConfig() {
        return this.globalConfig;
    }

    public final Monitor getMonitor() {
        return this.monitor;
    }

    public Extra(GlobalConfig globalConfig, Monitor monitor) {
        this.globalConfig = globalConfig;
        this.monitor = monitor;
    }

    // Each set bit in mask replaces the matching argument with null.
    public Extra(GlobalConfig globalConfig, Monitor monitor, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls globalConfig and bit 2 nulls monitor; the no-argument constructor passes 3
        // to null both.
        this((mask & 1) != 0 ? null : globalConfig, (mask & 2) != 0 ? null : monitor);
    }

    public Extra() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Extra)) {
            return false;
        }
        Extra extra = (Extra) obj;
        if (!Intrinsics.areEqual(this.globalConfig, extra.globalConfig)) {
            return false;
        }
        // Monitor compares by identity here, since it has no equals of its own.
        return Intrinsics.areEqual(this.monitor, extra.monitor);
    }

    @Override
    public int hashCode() {
        GlobalConfig config = this.globalConfig;
        int monitorHash = 0;
        // Because Monitor has no hashCode override, monitorHash is the identity hash and differs
        // between otherwise identical monitors.
        int configHash = (config == null ? 0 : config.hashCode()) * 31;
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitorHash = monitor.hashCode();
        }
        return configHash + monitorHash;
    }

    @Override
    public String toString() {
        return "Extra(globalConfig=" + this.globalConfig + ", monitor=" + this.monitor + ')';
    }
}

/*
 * Immutable device record holding an id, a name, a description, an online status, update states
 * for the robot and its box, a room id and the owning Site. It only stores its constructor
 * arguments and returns them. Nothing is checked, so any field, including the enums, may be null.
 */
package com.renrivel.renrivel.core.entity;

import com.renrivel.renrivel.c.site.Site;

public final class Device {
    public enum DeviceStatus {
        ROBOT_ONLINE,
        ROBOT_OFFLINE,
        ROBOX_OFFLINE;
    }
    public enum UpdateState {
        UPDATES_AVAILABLE,
        UPDATING,
        UPDATED;
    }

    private final String deviceId;
    private final String name;
    private final DeviceStatus status;
    private final String description;
    /**
     * robotVersion and roboxVersion hold an UpdateState value, not a version number.
     */
    private final UpdateState robotVersion;
    private final UpdateState roboxVersion;
    /**
     * Boxed Integer, so the room id can be null.
     */
    private final Integer roomId;
    private final Site owner;


    public Device(
            String id,
            String name,
            DeviceStatus status,
            String description,
            UpdateState robotVersion, UpdateState roboxVersion, Integer roomId, Site owner) {

        this.deviceId = id;
        this.name = name;
        this.status = status;
        this.description = description;
        this.robotVersion = robotVersion;
        this.roboxVersion = roboxVersion;
        this.roomId = roomId;
        this.owner = owner;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getRoomId() {
        return this.roomId;
    }

    public final UpdateState getRobotVersion() {
        return this.robotVersion;
    }

    public final UpdateState getRoboxVersion() {
        return this.roboxVersion;
    }

    public Site getOwner() {
        return owner;
    }

    public final DeviceStatus getStatus() {
        return this.status;
    }
}

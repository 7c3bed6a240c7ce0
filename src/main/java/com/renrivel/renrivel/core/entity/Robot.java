/*
 * Immutable robot record holding a numeric id, a name, a run state, an enabled flag and its
 * RobotBox. RobotBox is a nested immutable record of a box id, an upgrade state, a connection
 * status and a Site. Both classes only store and return their constructor arguments. Nothing is
 * validated, so any object field may be null.
 */
package com.renrivel.renrivel.core.entity;

import com.renrivel.renrivel.c.site.Site;

public final class Robot {

    public enum RunState {
        READY,
        RUNNING,
        PROCESSING,
        OFFLINE;

    }


    public static final class RobotBox {
        public enum ConnectionStatus {
            ONLINE,
            OFFLINE;

        }
        public enum UpgradeState {
            UPGRADING,
            UPGRADABLE,
            UPDATED;

        }

        private final String boxId;
        private final UpgradeState versionState;
        private final ConnectionStatus connectionState;
        private final Site site;

        /**
         * The parameter named state fills connectionState, not a run state.
         */
        public RobotBox(String id, UpgradeState versionState, ConnectionStatus state,
                        Site site) {
            this.boxId = id;
            this.versionState = versionState;
            this.connectionState = state;
            this.site = site;

        }

        public final String getBoxId() {
            return this.boxId;
        }
        public final Site getSite() {
            return site;
        }
        public final ConnectionStatus getConnectionState() {
            return this.connectionState;
        }

        public final UpgradeState getVersionState() {
            return this.versionState;
        }

    }

    private final RobotBox box;
    /**
     * A primitive int, while RobotBox keeps its id as a String.
     */
    private final int robotId;
    private final String name;
    private final RunState state;
    /**
     * Stored apart from state, so a robot can be READY and still disabled.
     */
    private final boolean enabled;

    public Robot(final int robotId, String name, final RunState state, final boolean enabled, RobotBox box) {
        this.robotId = robotId;
        this.name = name;
        this.state = state;
        this.enabled = enabled;
        this.box = box;
    }
    public final RobotBox getBox(
    ) {
        return this.box;
    }

    public final int getRobotId() {
        return this.robotId;
    }

    public final String getName() {
        return this.name;
    }

    public final RunState getState() {
        return this.state;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}

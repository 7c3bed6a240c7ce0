/*
 * Models agent state that Gson reads from JSON as three Agent entries: the current agent, the
 * latest one and one being upgraded. Each Agent carries a version, a failure reason and three
 * nullable Boolean flags, plus its name and status as nested NameLabel pairs of name and label
 * strings. The bit-mask constructors follow the Kotlin default-argument pattern: each set bit
 * swaps the matching argument for null, and the no-arg constructors pass a full mask so every
 * field starts null. Both classes compare, hash and print by value over all their fields.
 */
package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Agents {

    public static final class Agent {

        /**
         * A nested pair type, separate from the NameLabel that Rule uses, so the two are not
         * interchangeable.
         */
        public static final class NameLabel {
            @SerializedName("label")
            private String label;
            @SerializedName("name")
            private String name;


            /**
             * Mask 3 sets bits 1 and 2, so name and label both start null.
             */
            public NameLabel() {
                this(null, null, 3, null);
            }

            /**
             * Bit 1 nulls name and bit 2 nulls label; mask 2 keeps the passed name and drops
             * label.
             */
            public NameLabel(String name, String label, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? null : name,
                        (mask & 2) != 0 ? null : label);
            }


            public NameLabel(final String name, final String label) {
                this.name = name;
                this.label = label;
            }

            /**
             * Value equality on name then label, with nulls equal to each other.
             */
            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof NameLabel) {
                        NameLabel nameLabel = (NameLabel) obj;
                        if (!Intrinsics.areEqual(this.name, nameLabel.name)) {
                            return false;
                        }
                        return Intrinsics.areEqual(this.label, nameLabel.label);
                    }
                    return false;
                }
                return true;
            }

            public final String getLabel() {
                return this.label;
            }

            public final String getName() {
                return this.name;
            }

            /**
             * Gives name hash times 31 plus label hash, with a null counting as 0, so a pair with
             * both fields null hashes to 0.
             */
            @Override
            public int hashCode() {
                String name = this.name;
                int labelHash = 0;
                int afterName = (name != null ? name.hashCode() : 0) * 31;
                String label = this.label;
                if (label != null) {
                    labelHash = label.hashCode();
                }
                return afterName + labelHash;
            }

            /**
             * Null fields print as the text "null".
             */
            @Override
            public String toString() {
                return "NameLabel(name=" + this.name + ", label=" + this.label + ")";
            }
        }

        /**
         * Status comes as a name and label pair, like name below, not as a plain string.
         */
        @SerializedName("status")
        private Agents.Agent.NameLabel status;
        /**
         * Boxed Boolean, so a key missing from the JSON stays null and can be told apart from
         * false.
         */
        @SerializedName("upgradable")
        private Boolean upgradable;
        @SerializedName("upgrading")
        private Boolean upgrading;
        @SerializedName("version")
        private String version;
        @SerializedName("failed")
        private Boolean failed;
        @SerializedName("name")
        private Agents.Agent.NameLabel name;
        @SerializedName("failed_reason")
        private String failedReason;


        /**
         * 127 is binary 1111111 and covers all seven bits, so every field starts null.
         */
        public Agent() {
            this(null, null, null, null, null, null, null, 127, null);
        }

        /**
         * Bits map to arguments in order: 1 name, 2 version, 4 upgradable, 8 upgrading, 16 status,
         * 32 failed, 64 failedReason. Mask 96 keeps the first five and nulls failed and
         * failedReason.
         */
        public Agent(Agents.Agent.NameLabel name, String version, Boolean upgradable, Boolean upgrading, Agents.Agent.NameLabel status, Boolean failed, String failedReason, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : name,
                    (mask & 2) != 0 ? null : version,
                    (mask & 4) != 0 ? null : upgradable,
                    (mask & 8) != 0 ? null : upgrading,
                    (mask & 16) != 0 ? null : status,
                    (mask & 32) != 0 ? null : failed,
                    (mask & 64) != 0 ? null : failedReason);
        }


        /**
         * The parameter order differs from the field declaration order; equals, hashCode and
         * toString follow this parameter order.
         */
        public Agent(final Agents.Agent.NameLabel name, final String version, final Boolean upgradable, final Boolean upgrading, final Agents.Agent.NameLabel status, final Boolean failed, final String failedReason) {
            this.name = name;
            this.version = version;
            this.upgradable = upgradable;
            this.upgrading = upgrading;
            this.status = status;
            this.failed = failed;
            this.failedReason = failedReason;
        }

        /**
         * Returns false at the first differing field, null-safely, over the same seven fields that
         * hashCode combines.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Agents.Agent) {
                    Agents.Agent agent = (Agents.Agent) obj;
                    if (!Intrinsics.areEqual(this.name, agent.name)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.version, agent.version)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.upgradable, agent.upgradable)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.upgrading, agent.upgrading)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.status, agent.status)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.failed, agent.failed)) {
                        return false;
                    }
                    return Intrinsics.areEqual(this.failedReason, agent.failedReason);
                }
                return false;
            }
            return true;
        }

        public final Boolean getFailed() {
            return this.failed;
        }

        public final String getFailedReason() {
            return this.failedReason;
        }

        public final Agents.Agent.NameLabel getName() {
            return this.name;
        }

        public final Agents.Agent.NameLabel getStatus() {
            return this.status;
        }

        public final Boolean getUpgradable() {
            return this.upgradable;
        }

        public final Boolean getUpgrading() {
            return this.upgrading;
        }

        public final String getVersion() {
            return this.version;
        }

        /**
         * Multiplies by 31 after each field and adds 0 for null; with only upgradable set to true,
         * whose Boolean hash is 1231, the result is 1231 times 31 to the fifth, which is
         * 1136854351.
         */
        @Override
        public int hashCode() {
            Agents.Agent.NameLabel name = this.name;
            int failedReasonHash = 0;
            int afterName = (name != null ? name.hashCode() : 0) * 31;
            String version = this.version;
            int afterVersion = (afterName + (version != null ? version.hashCode() : 0)) * 31;
            Boolean upgradable = this.upgradable;
            int afterUpgradable = (afterVersion + (upgradable != null ? upgradable.hashCode() : 0)) * 31;
            Boolean upgrading = this.upgrading;
            int afterUpgrading = (afterUpgradable + (upgrading != null ? upgrading.hashCode() : 0)) * 31;
            Agents.Agent.NameLabel status = this.status;
            int afterStatus = (afterUpgrading + (status != null ? status.hashCode() : 0)) * 31;
            Boolean failed = this.failed;
            int afterFailed = (afterStatus + (failed != null ? failed.hashCode() : 0)) * 31;
            String failedReason = this.failedReason;
            if (failedReason != null) {
                failedReasonHash = failedReason.hashCode();
            }
            return afterFailed + failedReasonHash;
        }

        @Override
        public String toString() {
            return "Agent(name=" + this.name + ", version=" + this.version + ", upgradable=" + this.upgradable + ", upgrading=" + this.upgrading + ", status=" + this.status + ", failed=" + this.failed + ", failedReason=" + this.failedReason + ")";
        }
    }

    /**
     * Each of the three entries has a getter but no setter, so only Gson fills them, and any of
     * them can be null if its key is absent.
     */
    @SerializedName("agent")
    private Agents.Agent agent;
    @SerializedName("latest_agent")
    private Agents.Agent latestAgent;

    @SerializedName("upgrading_agent")
    private Agents.Agent upgradingAgent;

    public final Agents.Agent getAgent() {
        return this.agent;
    }

    public final Agents.Agent getLatestAgent() {
        return this.latestAgent;
    }

    public final Agents.Agent getUpgradingAgent() {
        return this.upgradingAgent;
    }

}

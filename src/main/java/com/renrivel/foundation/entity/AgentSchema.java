/*
 * Holds an agent's name label, level, version and three upgrade flags as read from JSON through
 * the Gson SerializedName keys, and gives that record value semantics. Every field is a nullable
 * wrapper, so an absent JSON key leaves null rather than zero or false. equals, hashCode and
 * toString all walk the six fields in one order, name first, and treat two nulls as equal, so
 * parsed instances can be compared or used as map keys.
 */
package com.renrivel.foundation.entity;

import com.renrivel.foundation.entity.common.NameLabel;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AgentSchema {

    /**
     * current agent level
     */
    @SerializedName("level")
    private Integer level;
    /**
     * current agent version
     */
    @SerializedName("version")
    private String version;
    /**
     * agent can be upgraded
     */
    @SerializedName("upgradable")
    private Boolean upgradable;
    /**
     * agent out of date
     */
    @SerializedName("outdated")
    private Boolean outdated;
    /**
     * agent upgrading
     */
    @SerializedName("upgrading")
    private Boolean upgrading;
    /**
     * Unlike most fields here, name has no getter; as a private field it is read only by equals,
     * hashCode and toString in this class.
     */
    @SerializedName("name")
    private NameLabel name;

    /**
     * Parameters start with name, which differs from the field declaration order, so positional
     * callers must follow this list and not the fields above.
     */
    public AgentSchema(
            NameLabel name,
            Integer level,
            String version,
            Boolean upgradable,
            Boolean outdated,
            Boolean upgrading) {
        this.name = name;
        this.level = level;
        this.version = version;
        this.upgradable = upgradable;
        this.outdated = outdated;
        this.upgrading = upgrading;
    }

    public final Integer getLevel() {
        return level;
    }

    public final Boolean getUpgradable() {
        return upgradable;
    }

    public final Boolean getUpgrading() {
        return upgrading;
    }

    public final String getVersion() {
        return version;
    }

    /**
     * Leaves all six fields null, giving Gson an empty instance to fill with whichever keys are
     * present.
     */
    public AgentSchema() {
        this(null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgentSchema)) {
            return false;
        }
        AgentSchema robotUpdate = (AgentSchema) other;
        // Intrinsics.areEqual is null-safe: two nulls match, otherwise the first value's equals
        // decides, so a null flag differs from false.
        if (!Intrinsics.areEqual(this.name, robotUpdate.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level, robotUpdate.level)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, robotUpdate.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upgradable, robotUpdate.upgradable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outdated, robotUpdate.outdated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upgrading, robotUpdate.upgrading)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into res by adding its hash and multiplying by 31, with null as 0, in
        // the same order equals checks them; with only upgradable set to true (hash 1231), res is
        // 0 through version, then 1231 times 31 is 38161, outdated null gives 1182991, and
        // upgrading null adds 0.
        NameLabel name = this.name;
        int nameRes = name == null ? 0 : name.hashCode();
        int res = nameRes * 31;
        Integer code = this.level;
        int levelRes = code == null ? 0 : code.hashCode();
        res = (res + levelRes) * 31;
        String version = this.version;
        int versionRes = version == null ? 0 : version.hashCode();
        res = (res + versionRes) * 31;
        Boolean upgradable = this.upgradable;
        int upgradeRes = upgradable == null ? 0 : upgradable.hashCode();
        res = (res + upgradeRes) * 31;
        Boolean outdated = this.outdated;
        int outdateRes = outdated == null ? 0 : outdated.hashCode();
        res = (res + outdateRes) * 31;
        Boolean upgrading = this.upgrading;
        int upgradingRes = upgrading == null ? 0 : upgrading.hashCode();
        return res + upgradingRes;
    }

    @Override
    public String toString() {
        return "AgentSchema(name=" + this.name + ", level=" + this.level + ", version=" + this.version + ", upgradable=" + this.upgradable + ", outdated=" + this.outdated + ", upgrading=" + this.upgrading + ')';
    }

}

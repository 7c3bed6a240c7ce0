/*
 * Gson model of a robot message with two free-text fields plus a severity and a message type, both
 * enums read from their JSON strings. Any missing key leaves its field null, and equals and
 * hashCode cover all four fields.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSchema {
    @SerializedName("brief")
    private String brief;
    @SerializedName("detail")
    private String detail;
    @SerializedName("level")
    private RobotMessageLevel level;
    @SerializedName("type")
    private RobotMessageType type;

    public MessageSchema() {
        // Mask 15 (binary 1111) makes all four fields null.
        this(null, null, null, null, 15, null);
    }

    /**
     * Stores the arguments as given; every field accepts null.
     */
    public MessageSchema(String str, String str2, RobotMessageLevel robotMessageLevel, RobotMessageType robotMessageType) {
        this.brief = str;
        this.detail = str2;
        this.level = robotMessageLevel;
        this.type = robotMessageType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageSchema)) {
            return false;
        }
        MessageSchema messageSchema = (MessageSchema) obj;
        // The enum fields are compared with ==, which works because each enum constant is a single
        // instance; null matches only null.
        return Intrinsics.areEqual(this.brief, messageSchema.brief) && Intrinsics.areEqual(this.detail, messageSchema.detail) && this.level == messageSchema.level && this.type == messageSchema.type;
    }

    public int hashCode() {
        String str = this.brief;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.detail;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        RobotMessageLevel robotMessageLevel = this.level;
        // Enum hashCode is the identity hash, so this result can differ between runs even for
        // equal content, though it stays consistent with equals within one run.
        int iHashCode3 = (iHashCode2 + (robotMessageLevel == null ? 0 : robotMessageLevel.hashCode())) * 31;
        RobotMessageType robotMessageType = this.type;
        return iHashCode3 + (robotMessageType != null ? robotMessageType.hashCode() : 0);
    }

    public String toString() {
        return "MessageSchema(brief=" + this.brief + ", detail=" + this.detail + ", level=" + this.level + ", type=" + this.type + ')';
    }

    public final String getBrief() {
        return this.brief;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final RobotMessageType getType() {
        return this.type;
    }

    // Each set bit in i leaves the matching argument at its default (null).
    public MessageSchema(String str, String str2, RobotMessageLevel robotMessageLevel, RobotMessageType robotMessageType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example i = 12 (binary 1100) nulls level and type and keeps brief and detail.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : robotMessageLevel, (i & 8) != 0 ? null : robotMessageType);
    }
}

/*
 * Top-level message that pairs a MessageSchema read from "message" with RobotStates read from
 * "robot_states". Either part may be null, and the class exposes them only through getters. The
 * default constructors give an instance with both parts unset.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobotMessage {
    /**
     * Nullable because a message may carry only states, only a message part, or neither.
     */
    @SerializedName("message")
    private MessageSchema messageSchema;
    @SerializedName("robot_states")
    private RobotStates robotStates;

    public RobotMessage(MessageSchema messageSchema, RobotStates robotStates) {
        this.messageSchema = messageSchema;
        this.robotStates = robotStates;
    }

    public final MessageSchema getMessageSchema() {
        return this.messageSchema;
    }

    public final RobotStates getRobotStates() {
        return this.robotStates;
    }

    // Default-argument constructor: each set bit in the mask selects that parameter's default
    public RobotMessage(MessageSchema messageSchema, RobotStates robotStates, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears the message part and bit 2 clears the states, so mask 1 keeps only the
        // states, mask 2 keeps only the message, and mask 3 keeps neither.
        this((mask & 1) != 0 ? null : messageSchema, (mask & 2) != 0 ? null : robotStates);
    }

    public RobotMessage() {
        // Mask 3 clears both parts, so this instance has null message and null states.
        this((MessageSchema)null, (RobotStates)null, 3, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RobotMessage)) {
            return false;
        } else {
            RobotMessage other = (RobotMessage)o;
            // Both parts are compared with null-aware equality, so two messages with both parts
            // null are equal.
            if (!Intrinsics.areEqual(this.messageSchema, other.messageSchema)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.robotStates, other.robotStates);
            }
        }
    }

    /**
     * Builds message*31 + states, with null counted as 0; two empty messages hash to 0*31 + 0 = 0.
     */
    public int hashCode() {
        MessageSchema message = this.messageSchema;
        int statesHash = 0;
        int result;
        if (message == null) {
            result = 0;
        } else {
            result = message.hashCode();
        }

        result *= 31;
        RobotStates states = this.robotStates;
        if (states != null) {
            statesHash = states.hashCode();
        }

        return result + statesHash;
    }

    public String toString() {
        return "RobotMessage(messageSchema=" + this.messageSchema + ", robotStates=" + this.robotStates + ")";
    }
}

/*
 * Intercom request body that carries data, type and uuid strings, all required to be non-null. The
 * masked constructor puts fixed default strings in type and uuid rather than null, so a form can
 * be built from data alone. hashCode calls each field's hashCode directly and relies on the
 * constructor's null checks for that.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 数据表单
 *对讲参数
 */
public final class TalkForm {
    @SerializedName("data")
    private final String data;
    @SerializedName("type")
    private final String type;
    @SerializedName("uuid")
    private final String uuid;

    public TalkForm(final String data, final String type, final String uuid) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.data = data;
        this.type = type;
        this.uuid = uuid;
    }

    public TalkForm(String data, String type, String uuid, int mask, DefaultConstructorMarker marker) {
        // Bit 2 puts in "comm.play" as type and bit 4 puts in "talk.ali" as uuid. data is never
        // defaulted, so mask 6 keeps only the caller's data and uses both defaults.
        this(data, (mask & 2) != 0 ? "comm.play" : type, (mask & 4) != 0 ? "talk.ali" : uuid);
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TalkForm)) {
            return false;
        } else {
            TalkForm other = (TalkForm)o;
            if (!Intrinsics.areEqual(this.data, other.data)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, other.type)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.uuid, other.uuid);
            }
        }
    }

    public int hashCode() {
        return (this.data.hashCode() * 31 + this.type.hashCode()) * 31 + this.uuid.hashCode();
    }

    public String toString() {
        return "TalkForm(data=" + this.data + ", type=" + this.type + ", uuid=" + this.uuid + ")";
    }
}

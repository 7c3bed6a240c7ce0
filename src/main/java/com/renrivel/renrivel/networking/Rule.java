/*
 * Holds one rule as a Gson-mapped, Parcelable record of eight nullable fields: id, mode, start and
 * end integers, a list of NameLabel algorithms, region, name and camera id. Gson fills it from
 * JSON through the @SerializedName keys, and the no-arg constructor and setters fill it in code.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: id, mode,
 * startAt, endAt, algos, region, name, cameraId. equals and hashCode both cover all eight fields,
 * so two rules with the same values match in sets and maps.
 */
package com.renrivel.renrivel.networking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.common.NameLabel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 规则
 */
public final class Rule  implements Parcelable {

    @SerializedName("name")
    private String name;
    /**
     * RuleSerializer writes this list as a single comma-joined string of names, not as an array of
     * objects.
     */
    @SerializedName("algos")
    private List<NameLabel> algos;
    /**
     * Has no setter, so only Gson or the Parcel constructor gives it a value.
     */
    @SerializedName("camera_id")
    private Integer cameraId;
    /**
     * Stays null when the JSON lacks the key; createDefaultRule sets it to 0.
     */
    @SerializedName("end_at")
    private Integer endAt;
    @SerializedName("id")
    private Integer id;
    @SerializedName("mode")
    private String mode;
    @SerializedName("region")
    private String region;
    @SerializedName("start_at")
    private Integer startAt;

    /**
     * Android finds this through the public static CREATOR field when it rebuilds a Rule from a
     * Parcel.
     */
    public static final class RuleCreator implements Creator<Rule> {

        private RuleCreator() {
        }

        @Override
        public Rule createFromParcel(Parcel parcel) {
            return new Rule(parcel);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }

        /**
         * The marker argument is ignored and only forwards to the private constructor, so CREATOR
         * can be built by passing null.
         */
        public RuleCreator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sets mode "on", start and end 0 and name "Default Rule"; id, cameraId, algos and region
         * stay null.
         */
        public final Rule createDefaultRule() {
            Rule rule = new Rule();
            rule.setMode("on");
            rule.setStartAt(Integer.valueOf(0));
            rule.setEndAt(Integer.valueOf(0));
            rule.setName("Default Rule");
            return rule;
        }
    }


    /**
     * Parcelable requires this exact field name, so renaming it breaks unparcelling.
     */
    public static final RuleCreator CREATOR = new RuleCreator(null);

    public final List<NameLabel> getAlgos() {
        return this.algos;
    }

    public final Integer getCameraId() {
        return this.cameraId;
    }

    public final Integer getEndAt() {
        return this.endAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getMode() {
        return this.mode;
    }

    /**
     * Returns at the first field that differs; it checks the same eight fields that hashCode
     * mixes, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rule)) {
            return false;
        }
        Integer id = this.id;
        Rule rule = (Rule) obj;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null id
        // matches only another null id.
        if (!Intrinsics.areEqual(id, rule.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, rule.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startAt, rule.startAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endAt, rule.endAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.algos, rule.algos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, rule.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, rule.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraId, rule.cameraId)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRegion() {
        return this.region;
    }

    public final Integer getStartAt() {
        return this.startAt;
    }

    /**
     * Folds the fields in equals order, multiplying by 31 after each one; a null field adds 0 and
     * an Integer adds its own int value, so id 5 with every other field null gives 5 times 31 to
     * the seventh, with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        Integer id = this.id;
        int cameraIdHash = 0;
        int afterId = (id != null ? id.intValue() : 0) * 31;
        String mode = this.mode;
        int afterMode = (afterId + (mode != null ? mode.hashCode() : 0)) * 31;
        Integer startAt = this.startAt;
        int afterStartAt = (afterMode + (startAt != null ? startAt.intValue() : 0)) * 31;
        Integer endAt = this.endAt;
        int afterEndAt = (afterStartAt + (endAt != null ? endAt.intValue() : 0)) * 31;
        List<NameLabel> algos = this.algos;
        int afterAlgos = (afterEndAt + (algos != null ? algos.hashCode() : 0)) * 31;
        String region = this.region;
        int afterRegion = (afterAlgos + (region != null ? region.hashCode() : 0)) * 31;
        String name = this.name;
        int afterName = (afterRegion + (name != null ? name.hashCode() : 0)) * 31;
        Integer cameraId = this.cameraId;
        if (cameraId != null) {
            cameraIdHash = cameraId.intValue();
        }
        return afterName + cameraIdHash;
    }

    public final void setAlgos(List<NameLabel> algos) {
        this.algos = algos;
    }

    public final void setEndAt(Integer endAt) {
        this.endAt = endAt;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setStartAt(Integer startAt) {
        this.startAt = startAt;
    }

    /**
     * writeValue is used for the Integer fields so that null survives the trip; the Parcel
     * constructor reads them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeString(this.mode);
        parcel.writeValue(this.startAt);
        parcel.writeValue(this.endAt);
        // writeTypedList handles a null list, and createTypedArrayList in the constructor turns it
        // back into null.
        parcel.writeTypedList(this.algos);
        parcel.writeString(this.region);
        parcel.writeString(this.name);
        parcel.writeValue(this.cameraId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in writeToParcel order; reading any field out of order shifts every later read
     * and corrupts the rule.
     */
    public Rule(Parcel parcel) {

        Object idValue = parcel.readValue(Integer.TYPE.getClassLoader());
        // The instanceof check leaves the field null when a null was written, instead of failing
        // on the cast.
        this.id = idValue instanceof Integer ? (Integer) idValue : null;
        this.mode = parcel.readString();
        Object startAtValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.startAt = startAtValue instanceof Integer ? (Integer) startAtValue : null;
        Object endAtValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.endAt = endAtValue instanceof Integer ? (Integer) endAtValue : null;
        this.algos = parcel.createTypedArrayList(NameLabel.CREATOR);
        this.region = parcel.readString();
        this.name = parcel.readString();
        Object cameraIdValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.cameraId = cameraIdValue instanceof Integer ? (Integer) cameraIdValue : null;
    }

    /**
     * Leaves every field null; Gson and createDefaultRule start from this state.
     */
    public Rule() {
    }
}

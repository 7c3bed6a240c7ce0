/*
 * One service entry inside a Package: a NameLabel name and an optional duration, made Parcelable
 * so Pricing can carry it. The name is written as a nested Parcelable and the duration with
 * writeValue. writeValue records a type tag, so a null duration survives the round trip.
 */
package com.renrivel.renrivel.networking.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renrivel.foundation.entity.common.NameLabel;

public final class Service implements Parcelable {
    @SerializedName("name")
    private NameLabel name;

    @SerializedName("duration")
    private Integer duration;

    public final Integer getDuration() {
        return duration;
    }

    public final NameLabel getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable stores the class name before the object, which lets readParcelable find
        // NameLabel's creator through the given class loader.
        parcel.writeParcelable(this.name, flags);
        parcel.writeValue(duration);
    }

    public Service() {
    }

    public Service(Parcel parcel) {
        this();
        name = parcel.readParcelable(NameLabel.class.getClassLoader());
        // readValue returns whatever type its tag names; a null duration comes back as null, fails
        // the instanceof test, and leaves duration null.
        Object objectDuration = parcel.readValue(int.class.getClassLoader());
        duration = objectDuration instanceof Integer ? (Integer) objectDuration : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Package(Parcel) through createTypedArrayList to rebuild each Service.
     */
    public static final ServiceCreator CREATOR = new ServiceCreator();

    public static final class ServiceCreator implements Parcelable.Creator<Service> {
        private ServiceCreator() {
        }

        @Override
        public Service createFromParcel(Parcel parcel) {
            return new Service(parcel);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    }
}

/*
 * Pricing data parsed from JSON by Gson and passed between Android components as a Parcelable: a
 * hash string plus a list of Package entries, each Package holding a label, a list of Service
 * entries and a price string. At every level, writeToParcel and the Parcel constructor handle the
 * fields in the same order. Nested lists are written with writeTypedList and rebuilt with
 * createTypedArrayList through each element type's CREATOR.
 */
package com.renrivel.renrivel.networking.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * pricing information
 */
public final class Pricing implements Parcelable {

    @SerializedName("hash")
    private String hash;

    @SerializedName("packages")
    private List<Package> packages;

    public final List<Package> getPackages() {
        return packages;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match Pricing(Parcel), hash first and then packages; reading in a
        // different order would misread the stream.
        parcel.writeString(hash);
        // writeTypedList records the list length, or a null marker, ahead of the elements, and
        // createTypedArrayList relies on that when rebuilding the list.
        parcel.writeTypedList(packages);
    }

    public Pricing() {
    }

    /**
     * Restores the fields in the order writeToParcel wrote them.
     */
    public Pricing(Parcel parcel) {
        this();
        hash = parcel.readString();
        packages = parcel.createTypedArrayList(Package.CREATOR);
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so the flag mask is 0.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a Pricing from a
     * parcel.
     */
    public static final PricingCreator CREATOR = new PricingCreator();

    public static final class Package implements Parcelable {

        @SerializedName("label")
        private String label;

        @SerializedName("services")
        private List<Service> services;

        @SerializedName("price")
        private String price;

        public final String getLabel() {
            return label;
        }

        public final String getPrice() {
            return price;
        }

        public final List<Service> getServices() {
            return services;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes label, services and then price, the order Package(Parcel) reads them back.
            parcel.writeString(label);
            parcel.writeTypedList(services);
            parcel.writeString(price);
        }

        public Package() {
        }

        public Package(Parcel parcel) {
            this();
            label = parcel.readString();
            services = parcel.createTypedArrayList(Service.CREATOR);
            price = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList in Pricing(Parcel) to rebuild each Package.
         */
        public static final PackageCreator CREATOR = new PackageCreator();

        public static final class PackageCreator implements Parcelable.Creator<Package> {

            /**
             * Private constructor, so Package.CREATOR is the only instance.
             */
            private PackageCreator() {
            }

            @Override
            public Package createFromParcel(Parcel parcel) {
                return new Package(parcel);
            }

            @Override
            public Package[] newArray(int size) {
                return new Package[size];
            }
        }
    }

    public static final class PricingCreator implements Parcelable.Creator<Pricing> {

        /**
         * Private constructor, so Pricing.CREATOR is the only instance.
         */
        private PricingCreator() {
        }

        @Override
        public Pricing createFromParcel(Parcel parcel) {
            return new Pricing(parcel);
        }

        @Override
        public Pricing[] newArray(int size) {
            return new Pricing[size];
        }
    }
}

/*
 * Parcelable pair of a label and a name, with a selection flag that can be changed. The parcel
 * holds the two strings followed by one byte, 1 or 0, for the flag, and the Parcel constructor
 * reads them back in that order. An item made from the two-string constructor starts unselected.
 */
package com.renrivel.renrivel.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabelItem implements Parcelable {
    private String label;
    private String name;
    private boolean selected;

    public final String getName() {
        return this.name;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Private, so callers build items through the two public constructors.
     */
    private LabelItem() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeString(this.name);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }

    public LabelItem(String label, String name) {
        this.label = label;
        this.name = name;
    }

    public LabelItem(Parcel parcel) {
        this.label = parcel.readString();
        this.name = parcel.readString();
        // Any non-zero byte counts as selected.
        this.selected = parcel.readByte() != 0;
    }

    public static final class LabelItemCreator implements Parcelable.Creator<LabelItem> {
        private LabelItemCreator() {
        }

        @Override
        public LabelItem createFromParcel( Parcel parcel) {
            return new LabelItem(parcel);
        }

        @Override
        public LabelItem[] newArray(int size) {
            return new LabelItem[size];
        }

    }
    public static final LabelItemCreator CREATOR = new LabelItemCreator();

}

package com.renrivel.renrivel.networking.boxes;

import com.google.gson.annotations.SerializedName;

/**
 * Body that changes a box's settings; the timezone id goes under "timezone".
 */
public final class UpdateBoxForm {
    @SerializedName("timezone")
    private final String timezone;

    public UpdateBoxForm(String timezone) {
        this.timezone = timezone;
    }
}

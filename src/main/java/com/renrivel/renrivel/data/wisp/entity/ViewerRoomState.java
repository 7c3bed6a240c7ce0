/*
 * Gson-mapped room state made of three nullable flags; a JSON key that is missing leaves its field
 * null.
 */
package com.renrivel.renrivel.data.wisp.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public final class ViewerRoomState {

    @SerializedName("has_presenter")
    private Boolean hasPresenter;

    @SerializedName("is_presenter_streaming")
    private Boolean isPresenterStreaming;

    @SerializedName("is_streaming")
    private Boolean isStreaming;

    @Override
    public String toString() {
        // Prints each flag as it is, so an absent one shows as null rather than false, e.g.
        // ViewerRoomState(hasPresenter=true, isPresenterStreaming=null, isStreaming=false).
        return "ViewerRoomState(" +
                "hasPresenter=" + hasPresenter +
                ", isPresenterStreaming=" + isPresenterStreaming +
                ", isStreaming=" + isStreaming +
                ')';
    }
}

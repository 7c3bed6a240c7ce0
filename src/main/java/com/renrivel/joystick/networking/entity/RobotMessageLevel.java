/*
 * Message severities; Gson maps the JSON strings "success", "error" and "info" onto them.
 */
package com.renrivel.joystick.networking.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum RobotMessageLevel {
    @SerializedName("success")
    SUCCESS,
    @SerializedName("error")
    ERROR,
    @SerializedName("info")
    INFO;
}

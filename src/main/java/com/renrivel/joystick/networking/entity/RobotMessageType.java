/*
 * Success and failure outcomes for five robot operations, read by Gson from the snake_case strings
 * shown. @Keep stops code shrinking from removing or renaming the constants, which Gson looks up
 * by reflection.
 */
package com.renrivel.joystick.networking.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum RobotMessageType {
    @SerializedName("set_home_success")
    SET_HOME_SUCCESS,
    @SerializedName("set_home_failure")
    SET_HOME_FAILURE,

    @SerializedName("process_map_success")
    PROCESS_MAP_SUCCESS,
    @SerializedName("process_map_failure")
    PROCESS_MAP_FAILURE,

    @SerializedName("reset_slam_success")
    RESET_SLAM_SUCCESS,
    @SerializedName("reset_slam_failure")
    RESET_SLAM_FAILURE,

    @SerializedName("upload_map_success")
    UPLOAD_MAP_SUCCESS,
    @SerializedName("upload_map_failure")
    UPLOAD_MAP_FAILURE,

    @SerializedName("set_landmark_success")
    SET_LANDMARK_SUCCESS,
    @SerializedName("set_landmark_failure")
    SET_LANDMARK_FAILURE
}

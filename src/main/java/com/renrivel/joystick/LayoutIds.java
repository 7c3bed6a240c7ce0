/*
 * Renames the joystick module's layouts for the activity, the dialogs, the sanity check fragment
 * and the list rows; each field copies an R.layout id.
 */
package com.renrivel.joystick;

/**
 * Layout resources.
 */
public final class LayoutIds {
    /**
     * The field names follow no single rule. camelCase fields often reorder the resource name
     * (activityJoystick for joystick_activity, lidarItem for joystick_item_lidar), while most
     * snake_case ones copy it, so find a layout by its R.layout name rather than by guessing the
     * field.
     */
    public static final int activityJoystick = R.layout.joystick_activity;
    public static final int dialogAddressInput = R.layout.joystick_dialog_address_input;
    public static final int dialogInput = R.layout.joystick_dialog_input;
    public static final int dialogLoopCount = R.layout.joystick_dialog_loop_count;
    public static final int dialogNameInput = R.layout.joystick_dialog_name_input;
    public static final int dialogTextInput = R.layout.joystick_dialog_text_input;
    public static final int dialogWifiPassword = R.layout.joystick_dialog_wifi_password;
    public static final int dialog_floor_range = R.layout.joystick_dialog_floor_range;
    public static final int fragment_sanity_check = R.layout.joystick_fragment_sanity_check;
    public static final int itemAddress = R.layout.joystick_item_address;
    public static final int itemAddressHeader = R.layout.joystick_item_address_header;
    public static final int itemAddressHistory = R.layout.joystick_item_address_history;
    public static final int itemCurrentWifi = R.layout.joystick_item_current_wifi;
    public static final int itemElevatorAction = R.layout.joystick_item_elevator_action;
    public static final int itemMapAction = R.layout.joystick_item_map_action;
    public static final int itemRouteAction = R.layout.joystick_item_route_action;
    public static final int itemWifi = R.layout.joystick_item_wifi;
    public static final int itemWifiHeader = R.layout.joystick_item_wifi_header;
    public static final int item_patrol_routine = R.layout.joystick_item_patrol_routine;
    public static final int item_sanity_check = R.layout.joystick_item_sanity_check;
    public static final int lidarItem = R.layout.joystick_item_lidar;
    public static final int listItem = R.layout.joystick_list_item;
    /**
     * map_route_item is the one snake_case field whose words are reordered, since its resource is
     * joystick_item_map_route.
     */
    public static final int map_route_item = R.layout.joystick_item_map_route;
}

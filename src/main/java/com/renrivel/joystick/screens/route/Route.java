/*
 * Immutable value holding a route's map id, map URL, schema, id and name, with field-by-field
 * equality, hashing and a readable string. copy builds a new instance from five explicit values.
 * copy$default lets a caller keep any subset of the original's fields by bitmask, and the view
 * model uses it to clone list items.
 */
package com.renrivel.joystick.screens.route;

import com.renrivel.joystick.networking.entity.RouteSchema;

import java.util.Objects;

public final class Route {
    private final String mapId;
    private final String mapUrl;
    private final RouteSchema route;
    private final String routeId;
    private final String routeName;

    public Route(String mapId, String mapUrl, RouteSchema route, String routeId, String routeName) {
        this.mapId = mapId;
        this.mapUrl = mapUrl;
        this.route = route;
        this.routeId = routeId;
        this.routeName = routeName;
    }

    public final String getMapId() {
        return mapId;
    }

    public final String getMapUrl() {
        return mapUrl;
    }

    public final RouteSchema getRoute() {
        return route;
    }

    public final String getRouteId() {
        return routeId;
    }

    public final String getRouteName() {
        return routeName;
    }

    // Each set bit of mask keeps the original's value for the matching parameter.
    public static Route copy$default(Route original, String mapId, String mapUrl, RouteSchema route,
            String routeId, String routeName, int mask, Object marker) {
        // With mask 31 (binary 11111) all five bits are set, so every passed value is ignored and
        // the result matches the original field by field. With mask 2 only mapUrl is kept and the
        // other four fields come from the arguments. marker is never read.
        return original.copy((mask & 1) != 0 ? original.mapId : mapId,
                (mask & 2) != 0 ? original.mapUrl : mapUrl,
                (mask & 4) != 0 ? original.route : route,
                (mask & 8) != 0 ? original.routeId : routeId,
                (mask & 0x10) != 0 ? original.routeName : routeName);
    }

    public final Route copy(String mapId, String mapUrl, RouteSchema route, String routeId, String routeName) {
        return new Route(mapId, mapUrl, route, routeId, routeName);
    }

    @Override
    public boolean equals(Object other) {
        // Two routes are equal only when all five fields match under Objects.equals, so a null
        // field equals a null field; the identity check is a shortcut.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Route)) {
            return false;
        }
        Route that = (Route) other;
        if (!Objects.equals(mapId, that.mapId)) {
            return false;
        }
        if (!Objects.equals(mapUrl, that.mapUrl)) {
            return false;
        }
        if (!Objects.equals(route, that.route)) {
            return false;
        }
        if (!Objects.equals(routeId, that.routeId)) {
            return false;
        }
        if (!Objects.equals(routeName, that.routeName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiply-by-31 chain in declaration order. Only routeName is
        // checked for null, while the first four fields are dereferenced directly and must be
        // non-null when hashing.
        int result = (((mapId.hashCode() * 31 + mapUrl.hashCode()) * 31 + route.hashCode()) * 31
                + routeId.hashCode()) * 31;
        String routeName = this.routeName;
        return result + (routeName == null ? 0 : routeName.hashCode());
    }

    @Override
    public String toString() {
        return "Route(mapId=" + mapId + ", mapUrl=" + mapUrl + ", route=" + route + ", routeId=" + routeId
                + ", routeName=" + routeName + ")";
    }
}

/*
 * Immutable result that adds a route id and a detail string to the usual Status and message. The
 * factory's error(message) keeps only the message, while success(routeId, detail) keeps the route
 * id and detail and drops the message, so each kind fills a different set of fields.
 */
package com.renrivel.joystick.networking.result;

import app.resource.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Report {
    /**
     * One shared stateless factory, reached as Report.factory.
     */
    public static final Report.ReportFactory factory = new Report.ReportFactory((DefaultConstructorMarker)null);
    private final String detail;
    private final String message;
    private final String routeId;
    private final Status status;


    public Report(Status status, String message, String routeId, String detail) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.message = message;
        this.routeId = routeId;
        this.detail = detail;
    }

    // Default-argument form: bits 2, 4 and 8 of mask leave message, routeId and detail null.
    public Report(Status status, String message, String routeId, String detail, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 8 each clear one string field. Example: mask 12 is 4 + 8, so routeId and
        // detail become null and message is kept.
        this(status, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : routeId, (mask & 8) != 0 ? null : detail);
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final Status getStatus() {
        return this.status;
    }

    public static final class ReportFactory {
        private ReportFactory() {
        }

        public final Report error(String message) {
            // Mask 12 clears routeId and detail, so an error Report carries only its status and
            // message.
            return new Report(Status.ERROR, message, null, null, 12, null);
        }

        public final Report success(String routeId, String detail) {
            // An error Report may lack a route id, but a successful one must have it: a null
            // routeId makes this check throw. detail may still be null.
            Intrinsics.checkNotNullParameter(routeId, "routeId");
            // Mask 2 clears the message, so a success Report carries only status, routeId and
            // detail.
            return new Report(Status.SUCCESS, null, routeId, detail, 2, null);
        }

        public ReportFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

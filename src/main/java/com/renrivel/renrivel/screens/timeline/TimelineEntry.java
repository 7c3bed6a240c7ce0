/*
 * Pairs a name with an RtcSessionHolder; the no-argument constructor leaves both null. The name is
 * fixed after construction, and no shown code reassigns the session.
 */
package com.renrivel.renrivel.screens.timeline;

public final class TimelineEntry {

    private final String name;
    private RtcSessionHolder session;

    public TimelineEntry(String name, RtcSessionHolder session) {
        super();
        this.name = name;
        this.session = session;
    }

    public TimelineEntry() {
        this(null, null);
    }

    public final String getName() {
        return name;
    }

    public final RtcSessionHolder getSession() {
        return session;
    }
}

package com.renrivel.renrivel.networking.events;

/**
 * Payload of the reply to an event PATCH. Callers only wait for it and read nothing from it, so no
 * field is mapped.
 */
public final class EventData {
}

/*
 * Converts a network sanity check schema into the screen's SanityCheckMessage. A schema without a
 * name or a status is rejected with MissingFieldException. A status string that matches no Status
 * constant becomes unknown instead of failing.
 */
package com.renrivel.joystick.screens.sanitycheck;

import com.renrivel.joystick.networking.entity.MissingFieldException;
import com.renrivel.joystick.networking.entity.SanityCheckMessageSchema;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SanityCheckMapper {

    public static final SanityCheckMessage toResult(SanityCheckMessageSchema schema) throws MissingFieldException {
        Intrinsics.checkNotNullParameter(schema, "<this>");
        String name = schema.getName();
        if (name == null) {
            // The name is checked before the status, so a schema missing both reports check.name.
            throw new MissingFieldException("sanity_check", "check.name");
        }

        String statusName = schema.getStatus();
        if (statusName == null) {
            throw new MissingFieldException("sanity_check", "check.status");
        }

        SanityCheckMessage.Status status;
        try {
            // valueOf needs an exact match of a constant name, case included. Any other string
            // throws, is logged, and maps to unknown, so an unexpected status does not abort the
            // conversion.
            status = SanityCheckMessage.Status.valueOf(statusName);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            status = SanityCheckMessage.Status.unknown;
        }

        // Unlike name and status, the message is passed through without a null check.
        return new SanityCheckMessage(name, status, schema.getMessage());
    }
}

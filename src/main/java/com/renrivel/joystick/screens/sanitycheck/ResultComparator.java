/*
 * Orders sanity check messages so that messages whose status has the higher level come first.
 */
package com.renrivel.joystick.screens.sanitycheck;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ResultComparator implements Comparator<SanityCheckMessage> {

    // Higher status level first
    @Override
    public final int compare(SanityCheckMessage first, SanityCheckMessage second) {
        // The arguments are passed in swapped order, second before first, which makes the sort
        // descending: with levels 3 and 1, the level-3 message sorts ahead.
        return ComparisonsKt.compareValues(second.getStatus().getLevel(), first.getStatus().getLevel());
    }
}

/*
 * Builds display strings from string resources and from flags. Inspection target labels choose
 * between two resource patterns, depending on whether a serial number is present. Routine labels
 * format the id and name, and notification labels turn two booleans into a comma-joined list of
 * types.
 */
package com.renrivel.renrivel.utils;

import android.content.Context;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.model.robots.PatrolRoutine;

import app.core.model.robot.InspectionTarget;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utility containing formatting utils for labels in the app
 */
public final class LabelFormatter {
    
    
    public static String inspectionTargetLabel(Context context, InspectionTarget target) {
        
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(target, "target");
        
        boolean hasSerialNumber = false;
        
        CharSequence serialNo = target.getSerialNo();
        
        // A null or empty serial number leaves hasSerialNumber false, which selects the pattern
        // without a serial.
        if (serialNo != null) {
            
            CharSequence charSequence = serialNo;
            
            hasSerialNumber = charSequence.length() > 0;
        }
        
        int patternRes;
        String patternArgs;
        
        if (hasSerialNumber) {
            
            patternRes = R.string.inspection_target_pattern;
            
            // Arguments are passed in this order: name, serial number, floor.
            Object[] args = new Object[] { target.getName(), target.getSerialNo(), target.getFloor() };

            patternArgs = context.getString(patternRes, args);

            Intrinsics.checkNotNullExpressionValue(patternArgs,
                    "context.getString(R.string.inspection_target_pattern, target.name, target.serialNo, target.floor)");
        }
        else {
            
            patternRes = R.string.inspection_target_pattern_when_serial_number_empty;
            
            // Only name and floor, in that order, for the pattern without a serial number.
            Object[] args = new Object[] { target.getName(), target.getFloor() };

            patternArgs = context.getString(patternRes, args);

            Intrinsics.checkNotNullExpressionValue(patternArgs,
                    "context.getString(R.string.inspection_target_pattern_when_serial_number_empty, target.name, target.floor)");
        }
        
        return patternArgs;
    }

    public static String routineLabel(Context context, PatrolRoutine routine) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(routine, "routine");

        // Arguments are passed as id first, then name.
        Object[] args = new Object[]{routine.getId(), routine.getName()};
        String routineText = context.getString(R.string.patrol_routine_pattern, args);

        Intrinsics.checkNotNullExpressionValue(routineText, "context.getString(R.string.patrol_routine_pattern, routine.id, routine.name)");
        return routineText;
    }
    
    public static String notificationTypesLabel(boolean isEmail, boolean isPush) {
        
        String out;
        
        // Both flags give "email,push", a single flag gives its own name, and neither gives an
        // empty string; the single & in the next test behaves like && for these booleans.
        if (isEmail && isPush) {
            out = "email,push";
        }
        else if (isEmail & !isPush) {
            out = "email";
        }
        else if (!isEmail && isPush) {
            out = "push";
        }
        else {
            out = "";
        }
        
        return out;
    }
}

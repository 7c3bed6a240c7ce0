package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ViewBinderHelper of SwipeRevealLayout (com.chauthai.swipereveallayout), which the
 * registry does not serve: keeps each row's open or closed state and swipe lock by the row's id, so
 * recycled layouts show the state of the row they are bound to. Only the members the app's adapters
 * call.
 */
public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> lockedIds = new HashSet<>();

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.setStateListener(null);
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.setStateListener(opened -> openStates.put(id, opened));
        swipeLayout.setLockDrag(lockedIds.contains(id));
    }

    public void lockSwipe(String... ids) {
        Collections.addAll(lockedIds, ids);
        for (String id : ids) {
            SwipeRevealLayout swipeLayout = layouts.get(id);
            if (swipeLayout != null) {
                swipeLayout.setLockDrag(true);
            }
        }
    }
}

package com.renrivel.joystick.screens.map.selection;

/**
 * Selection state can be read and set, but expansion state is only read here.
 */
public interface Selectable {

    /**
     * Returns the selection state of the item at the given position.
     */
    boolean isSelected(int position);

    /**
     * Sets the selection state of the item at the given position.
     */
    void setSelected(int position, boolean selected);

    /**
     * Returns whether the item in the given position is expanded or not.
     */
    boolean isExpanded(int position);
}

/*
 * Contract for items that can report whether they are selected.
 */
package com.renrivel.renrivel.utils;

public interface Selectable {
    boolean isSelected();
}

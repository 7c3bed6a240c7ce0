/*
 * Describes one elevator ride as two mutable integer floors. The converter builds it from a
 * take_elevator act, using 0 for any missing floor, and writes both floors back unchanged. equals
 * and hashCode use both fields, and deepCopy calls copy$default with mask 3 to keep both floors.
 */
package com.renrivel.joystick.patrol;

public final class TakeElevatorAction extends PatrolAction {

    private int fromFloor;
    private int toFloor;

    public TakeElevatorAction(int fromFloor, int toFloor) {
        super(null);
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
    }


    public final int getFromFloor() {
        return fromFloor;
    }

    public final int getToFloor() {
        return toFloor;
    }

    public final void setFromFloor(int fromFloor) {
        this.fromFloor = fromFloor;
    }

    public final void setToFloor(int toFloor) {
        this.toFloor = toFloor;
    }

    // Each set bit of mask keeps the corresponding field of action.
    public static TakeElevatorAction copy$default(TakeElevatorAction action, int fromFloor, int toFloor, int mask, Object marker) {
        // Bit 1 keeps fromFloor and bit 2 keeps toFloor from the source.
        return action.copy((mask & 1) != 0 ? action.fromFloor : fromFloor, (mask & 2) != 0 ? action.toFloor : toFloor);
    }

    public final TakeElevatorAction copy(int fromFloor, int toFloor) {
        return new TakeElevatorAction(fromFloor, toFloor);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TakeElevatorAction)) {
            return false;
        }
        TakeElevatorAction other = (TakeElevatorAction) o;
        if (fromFloor != other.fromFloor) {
            return false;
        }
        return toFloor == other.toFloor;
    }

    @Override
    public int hashCode() {
        // Example: floors 1 to 3 hash to 1*31+3 = 34, while 3 to 1 give 94, so direction changes
        // the hash.
        return fromFloor * 31 + toFloor;
    }

    @Override
    public String toString() {
        return "TakeElevatorAction(fromFloor=" + fromFloor + ", toFloor=" + toFloor + ")";
    }
}

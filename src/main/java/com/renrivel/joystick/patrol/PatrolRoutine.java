/*
 * Holds a named patrol routine with an id and an ordered list of PatrolAction steps. deepCopy
 * produces a separate routine: it copies the shell with copy, then rebuilds the action list from
 * copies of each MapAction (including its RouteActions) and each RouteAction and
 * TakeElevatorAction. Changing loops, names or floors on the copy therefore leaves the original's
 * objects untouched. equals and hashCode cover name, id and the action list, so routines with the
 * same steps in the same order compare equal.
 */
package com.renrivel.joystick.patrol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PatrolRoutine {

    private String name;
    private final String id;
    private List<PatrolAction> actions;

    public PatrolRoutine(String name, String id, List<PatrolAction> actions) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.name = name;
        this.id = id;
        this.actions = actions;
    }

    public final  PatrolRoutine deepCopy() {
        // This shallow copy still points at this routine's list. That list is only read here and
        // is replaced on p at the end, so the original's list is never modified.
        PatrolRoutine p = this.copy(this.name, this.id, this.actions);
        Iterable actionList = (Iterable)p.getActions();
        // collectionSizeOrDefault presizes the list to the source size, falling back to 10 when
        // the iterable is not a Collection.
        Collection copiedActions = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(actionList, 10)));
        Iterator actionIterator = actionList.iterator();

        while(actionIterator.hasNext()) {
            PatrolAction action = (PatrolAction)actionIterator.next();
            Object copiedAction;
            if (action instanceof MapAction) {
                // Mask 127 keeps all seven source fields, so the placeholder arguments are
                // ignored. The route list is still shared at this point and is replaced just
                // below.
                copiedAction = MapAction.copy$default((MapAction)action, (String)null, 0, 0.0D, 0.0D, 0.0D, (List)null, (String)null, 127, (Object)null);
                Iterable routeActions = (Iterable)((MapAction)copiedAction).getRouteActions();
                Collection copiedRoutes = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(routeActions, 10)));
                Iterator routeIterator = routeActions.iterator();

                while(routeIterator.hasNext()) {
                    RouteAction it = (RouteAction)routeIterator.next();
                    // Mask 15 keeps all four fields, giving a separate RouteAction whose loop and
                    // routeName can change without affecting the original.
                    copiedRoutes.add(RouteAction.copy$default(it, (String)null, (String)null, 0, (String)null, 15, (Object)null));
                }

                ((MapAction)copiedAction).setRouteActions(CollectionsKt.toMutableList(copiedRoutes));
            } else if (action instanceof RouteAction) {
                copiedAction = RouteAction.copy$default((RouteAction)action, (String)null, (String)null, 0, (String)null, 15, (Object)null);
            } else {
                if (!(action instanceof TakeElevatorAction)) {
                    // Any other PatrolAction subtype aborts the copy, so a new subtype needs its
                    // own branch here.
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                // Mask 3 keeps both floors of the source.
                copiedAction = TakeElevatorAction.copy$default(((TakeElevatorAction)action), 0, 0, 3, (Object)null);
            }

            copiedActions.add((PatrolAction)copiedAction);
        }

        // toMutableList yields a new mutable list that belongs to the copy alone.
        p.setActions(CollectionsKt.toMutableList(copiedActions));
        return p;
    }
    public final List<PatrolAction> getActions() {
        return this.actions;
    }
    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setActions(List<PatrolAction> actions) {
        Intrinsics.checkNotNullParameter(actions, "<set-?>");
        this.actions = actions;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
    public final PatrolRoutine copy(String name, String id, List<PatrolAction> actions) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(actions, "actions");
        return new PatrolRoutine(name, id, actions);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof com.renrivel.joystick.patrol.PatrolRoutine)) {
            return false;
        } else {
            PatrolRoutine other = (PatrolRoutine)o;
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.actions, other.actions);
            }
        }
    }

    public int hashCode() {
        int result = this.name.hashCode();
        // name and id are non-null through the constructor and setters, so they need no null
        // guards here.
        result = (result * 31 + this.id.hashCode()) * 31;
        return result + this.actions.hashCode();
    }

    public String toString() {
        return "PatrolRoutine(name=" + this.name + ", id=" + this.id + ", actions=" + this.actions + ')';
    }
}

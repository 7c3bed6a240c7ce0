/*
 * Feeds a RecyclerView with a routine's patrol actions, showing each of the three action kinds
 * through its own row layout and view holder. getItemViewType maps an action's class to a number,
 * onCreateViewHolder turns that number into an inflated holder wired to the matching callbacks,
 * and onBindViewHolder casts the item back to its action type to fill the holder.
 */
package com.renrivel.joystick.screens.routineedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.base.list.ListAdapter
import com.renrivel.joystick.LayoutIds
import com.renrivel.joystick.patrol.MapAction
import com.renrivel.joystick.patrol.PatrolAction
import com.renrivel.joystick.patrol.RouteAction
import com.renrivel.joystick.patrol.TakeElevatorAction

internal class RoutineActionAdapter(
    routineActions: List<PatrolAction>,
    private val onMapEdit: (MapAction) -> Unit,
    private val onMapDelete: (MapAction) -> Unit,
    private val onMapAdd: (MapAction) -> Unit,
    private val onRouteEdit: (RouteAction) -> Unit,
    private val onRouteDelete: (RouteAction) -> Unit,
    private val onElevatorEdit: (TakeElevatorAction) -> Unit,
    private val onElevatorDelete: (TakeElevatorAction) -> Unit,
) : ListAdapter<PatrolAction>(
    routineActions
) {

    // View types: 1 = map, 2 = route, 3 = elevator
    override fun getItemViewType(position: Int): Int = when (mList[position]) {
        is MapAction -> 1
        is RouteAction -> 2
        is TakeElevatorAction -> 3
        else -> throw IllegalArgumentException("Unknown action ${mList[position]}")
    }

    /**
     * Dispatches on the holder class rather than the view type. The casts hold only because
     * getItemViewType and onCreateViewHolder pair each number with one holder class, and a holder
     * of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MapActionViewHolder -> holder.bind(mList[position] as MapAction)
            is RouteActionViewHolder -> holder.bind(mList[position] as RouteAction)
            is ElevatorActionViewHolder -> holder.bind(mList[position] as TakeElevatorAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must use the number that getItemViewType returns for that action class. For
        // example, a RouteAction yields 2 and gets the route layout and the route holder.
        return when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView attaches the row itself, and the
                // parent is still passed so the layout params resolve against it.
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.itemMapAction, parent, false)
                // Map rows alone also get an add callback, on top of edit and delete.
                MapActionViewHolder(view, onMapEdit, onMapDelete, onMapAdd)
            }
            2 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.itemRouteAction, parent, false)
                RouteActionViewHolder(view, onRouteEdit, onRouteDelete)
            }
            3 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.itemElevatorAction, parent, false)
                ElevatorActionViewHolder(view, onElevatorEdit, onElevatorDelete)
            }
            else -> {
                throw NotImplementedError("Not supported viewType.")
            }
        }
    }
}

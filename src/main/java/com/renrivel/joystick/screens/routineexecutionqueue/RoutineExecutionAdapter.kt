/*
 * Binds a mutable list of routine executions to RecyclerView rows, one inflated row per item.
 * submitList swaps the list's contents in place and redraws. Each bind wires the row's two buttons
 * to the caller's callbacks, passing that row's item.
 */
package com.renrivel.joystick.screens.routineexecutionqueue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivel.joystick.R
import com.renrivel.joystick.networking.entity.RoutineExecution

/**
 * Rows of the routine execution queue: routine name, state and next action, with a button that
 * starts or pauses the execution and one that offers to remove it.
 */
class RoutineExecutionAdapter(
    private val items: MutableList<RoutineExecution>,
    private val onToggle: (RoutineExecution) -> Unit,
    private val onRetry: (RoutineExecution) -> Unit
) : RecyclerView.Adapter<RoutineExecutionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Empties and refills the very list given to the constructor, so whoever holds that list sees
     * the change. Passing that same list in empties it before addAll runs, which leaves no rows.
     */
    fun submitList(list: List<RoutineExecution>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.joystick_item_routine_execution, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.routine_name)!!.text = item.routineName
        // A null part is dropped: state "paused" with nextAction "resume" gives "paused · resume",
        // and with both null the text is empty.
        holder.itemView.findViewById<TextView>(R.id.routine_state)!!.text = listOfNotNull(item.state, item.nextAction).joinToString(" · ")
        holder.itemView.findViewById<Button>(R.id.routine_toggle)!!.setOnClickListener { onToggle(item) }
        holder.itemView.findViewById<Button>(R.id.routine_remove)!!.setOnClickListener { onRetry(item) }
    }
}

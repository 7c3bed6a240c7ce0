/*
 * Shows patrol routines as a searchable RecyclerView list. routines holds the full source and
 * filteredItems holds the rows shown; binding, getItem and the item count read only filteredItems.
 * PatrolRoutineFilter searches routines and swaps in a new filteredItems. setItems replaces the
 * source and shows it unfiltered.
 */
package com.renrivel.renrivel.page.main.inspection.routine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrivel.renrivel.R
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.utils.LabelFormatter

class PatrolRoutineAdapter(
    private val context: Context,
    routines: ArrayList<PatrolRoutine>
) : RecyclerView.Adapter<PatrolRoutineAdapter.PatrolRoutineViewHolder>(),
    Filterable {

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list reach the next
     * filtering pass.
     */
    internal var routines: ArrayList<PatrolRoutine> = routines
    internal var filteredItems: ArrayList<PatrolRoutine> = arrayListOf<PatrolRoutine>()
        .apply {
            // Reads the routines property declared above, so filteredItems starts as a separate
            // copy of it.
            addAll(this@PatrolRoutineAdapter.routines)
        }

    /**
     * One filter per adapter, and it writes its results back into this adapter.
     */
    private val filter: Filter = PatrolRoutineFilter(context, this)

    /**
     * Positions index the filtered list: if a filter keeps 2 of 5 routines, position 1 is the
     * second match, not the second routine.
     */
    fun getItem(position: Int): PatrolRoutine = filteredItems[position]

    override fun onBindViewHolder(holder: PatrolRoutineViewHolder, position: Int) {
        val routine = filteredItems[position]
        holder.bind(context, routine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatrolRoutineViewHolder {
        return PatrolRoutineViewHolder.Factory.create(parent)
    }

    fun setItems(items: ArrayList<PatrolRoutine>) {
        routines = items
        filteredItems.clear()
        filteredItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = filter

    override fun getItemCount() = filteredItems.size

    /**
     * Patrol routine holder.
     */
    class PatrolRoutineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameText: TextView = itemView.findViewById(R.id.patrol_routine)

        /**
         * Bind view properties with patrol routine.
         */
        fun bind(context: Context, routine: PatrolRoutine) {
            nameText.text = LabelFormatter.routineLabel(context, routine)
        }

        /**
         * Creates [PatrolRoutineViewHolder].
         */
        companion object Factory {

            fun create(parent: ViewGroup): PatrolRoutineViewHolder {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycle_item_patrol_routine, parent, false)
                return PatrolRoutineViewHolder(view)
            }
        }
    }
}

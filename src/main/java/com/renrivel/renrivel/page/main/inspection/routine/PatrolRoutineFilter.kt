/*
 * Narrows the adapter's routines to those whose formatted label contains the typed text, ignoring
 * case. performFiltering builds a new list from patrolRoutineAdapter.routines, and publishResults
 * makes that list the adapter's filteredItems and refreshes the rows.
 */
package com.renrivel.renrivel.page.main.inspection.routine

import android.content.Context
import android.widget.Filter
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.utils.LabelFormatter
import java.util.Locale

/**
 * Filter for [PatrolRoutineAdapter].
 */
class PatrolRoutineFilter(
    private val context: Context,
    private val patrolRoutineAdapter: PatrolRoutineAdapter
) : Filter() {

    /**
     * Gives the same label text that the search matches against.
     */
    override fun convertResultToString(resultValue: Any) =
        (resultValue as PatrolRoutine).let {
            LabelFormatter.routineLabel(context, it)
        }

    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        // A null constraint keeps every routine; an empty string also keeps all of them, since
        // every label contains it.
        return if (constraint != null) {
            val found = ArrayList<PatrolRoutine>()
            patrolRoutineAdapter.routines.filterTo(found) {
                // Both sides are lowercased with the default locale, so the text "North" matches a
                // label "North Wing" because both sides become "north".
                LabelFormatter.routineLabel(context, it).lowercase(Locale.getDefault())
                    .contains(constraint.toString().lowercase(Locale.getDefault()))
            }
            val returnObject = FilterResults()
            returnObject.values = found
            returnObject.count = found.size
            returnObject
        } else {
            val all = patrolRoutineAdapter.routines.toCollection(ArrayList<PatrolRoutine>())
            val returnObject = FilterResults()
            returnObject.values = all
            returnObject.count = all.size
            returnObject
        }
    }

    /**
     * The values are a fresh list from each filtering pass; the adapter takes it here on the UI
     * thread.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        @Suppress("UNCHECKED_CAST")
        val items = results?.values as ArrayList<PatrolRoutine>
        patrolRoutineAdapter.filteredItems = items
        patrolRoutineAdapter.notifyDataSetChanged()
    }
}

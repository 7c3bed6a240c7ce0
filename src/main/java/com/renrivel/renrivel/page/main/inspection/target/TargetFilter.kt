/*
 * Narrows the adapter's full target list to targets whose display label contains the typed text,
 * ignoring case. Matching runs in performFiltering on a worker thread, and publishResults then
 * swaps the shown list.
 */
package com.renrivel.renrivel.page.main.inspection.target

import android.content.Context
import android.widget.Filter
import app.core.model.robot.InspectionTarget
import com.renrivel.renrivel.utils.LabelFormatter
import java.util.Locale

class TargetFilter(
        private val context: Context,
        private val adapter: InspectionTargetAdapter
) : Filter() {
    override fun convertResultToString(resultValue: Any): String {
        return LabelFormatter.inspectionTargetLabel(context, resultValue as InspectionTarget)
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint yields results with no values, which publishResults ignores, so the
        // current rows stay; an empty string matches every label.
        val results = if (constraint != null) {
            val matched = ArrayList<InspectionTarget>()
            adapter.items.forEach {
                val name = LabelFormatter.inspectionTargetLabel(context, it)
                // Example: constraint "PUMP" matches a label "Main pump 3", because both sides are
                // lowercased with the default locale.
                if (name.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                    matched.add(it)
                }
            }

            FilterResults().apply {
                values = matched
                count = matched.size
            }
        } else FilterResults()
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredItems = results?.values as? ArrayList<InspectionTarget> ?: return
        adapter.notifyDataSetChanged()
    }
}

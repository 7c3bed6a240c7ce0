/*
 * Shows inspection targets in a RecyclerView, one row per target labelled by LabelFormatter, and
 * lets typed text narrow the rows. The adapter keeps two lists: items is the full set the filter
 * searches, and filteredItems is what the rows actually show. Row count, binding and getItem all
 * read filteredItems. updateItems swaps in a new full list, and TargetFilter replaces
 * filteredItems when a search finishes.
 */
package com.renrivel.renrivel.page.main.inspection.target

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.model.robot.InspectionTarget
import com.renrivel.renrivel.R
import com.renrivel.renrivel.utils.LabelFormatter

class InspectionTargetAdapter(
        private val context: Context,
        internal var items: ArrayList<InspectionTarget>
) : RecyclerView.Adapter<InspectionTargetAdapter.InspectionTargetViewHolder>(), Filterable {

    /**
     * Starts as a separate copy of items, so the shown list can change without altering the full
     * list.
     */
    internal var filteredItems = ArrayList(items)

    /**
     * One filter per adapter; it reads items and writes filteredItems of this
     * instance.
     */
    private val filter = TargetFilter(context, this)

    /**
     * Positions refer to the filtered rows, not to items.
     */
    fun getItem(position: Int) = filteredItems[position]

    override fun onBindViewHolder(holder: InspectionTargetViewHolder, position: Int) {
        val item = filteredItems[position]
        holder.bind(context, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspectionTargetViewHolder {
        return InspectionTargetViewHolder.create(parent)
    }

    fun updateItems(items: ArrayList<InspectionTarget>) {
        this.items = items
        // Refilling with every new item drops any search applied earlier, until the filter runs
        // again.
        this.filteredItems.clear()
        this.filteredItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = filter

    override fun getItemCount() = filteredItems.size

    class InspectionTargetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.inspection_target)

        fun bind(context: Context, item: InspectionTarget) {
            nameView.text = LabelFormatter.inspectionTargetLabel(context, item)
        }

        companion object {
            fun create(parent: ViewGroup): InspectionTargetViewHolder {
                val view = LayoutInflater.from(parent.context)
                        .inflate(
                                R.layout.recycle_item_inspection_target, parent, false)
                return InspectionTargetViewHolder(view)
            }
        }
    }
}

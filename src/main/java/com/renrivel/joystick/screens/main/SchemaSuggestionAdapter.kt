/*
 * Backs an autocomplete list of InspectionTarget items. Each item is shown as a label built from
 * its name and floor, plus its serial number when that is present. allItems keeps the full list
 * that the filter searches, while the adapter's own list holds only the matches on display; addAll
 * updates both. The filter matches the typed text against each label as a case-insensitive
 * substring, then replaces the displayed items with the matches.
 */
package com.renrivel.joystick.screens.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.renrivel.joystick.R
import app.core.model.robot.InspectionTarget
import java.util.Locale
import timber.log.Timber

class SchemaSuggestionAdapter(
  context: Context,
  private val itemLayoutId: Int,
  private val items: ArrayList<InspectionTarget>
) : ArrayAdapter<InspectionTarget>(context, itemLayoutId, items) {

  /**
   * A copy taken at construction, so clearing the displayed list in publishResults does not empty
   * the search source.
   */
  private val allItems: ArrayList<InspectionTarget> = ArrayList(items)
  private val suggestions: ArrayList<InspectionTarget> = ArrayList()

  override fun addAll(collection: Collection<InspectionTarget>) {
    super.addAll(collection)
    allItems.clear()
    allItems.addAll(collection)
  }

  override fun getFilter(): Filter {
    return schemaFilter
  }


  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
      .inflate(itemLayoutId, null)
    // ArrayAdapter uses the passed list as its backing list, so clear() and add() in
    // publishResults change items, and position indexes the current matches.
    val item = items[position]

    val textView = view.findViewById<TextView>(R.id.suggestion_text)!!
    val label = getSchemaLabel(context, item)
    textView.text = label

    return view
  }

  private fun getSchemaLabel(context: Context, item: InspectionTarget): String {
    val serialNo = item.serialNo

    // A null or empty serial number selects the shorter pattern, which takes only the name and
    // floor.
    return if (!serialNo.isNullOrEmpty()) {
      context.getString(
        R.string.joystick_inspection_target_pattern, item.name, serialNo, item.floor
      )
    } else {
      context.getString(
        R.string.joystick_inspection_target_pattern_when_serial_number_empty, item.name, item.floor
      )
    }
  }

  private val schemaFilter: Filter = object : Filter() {
    // The text placed in the field when a suggestion is chosen is the same label shown in the
    // list.
    override fun convertResultToString(resultValue: Any): String {
      val item = resultValue as InspectionTarget
      return getSchemaLabel(context, item)
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
      val filterResults: FilterResults = if (constraint != null) {
        // suggestions is reused on every run, so a copy is returned; later clears then do not
        // alter results already published.
        suggestions.clear()
        allItems.forEach { schema ->
          if (getSchemaLabel(context, schema).lowercase(Locale.getDefault())
              .contains(constraint.toString().lowercase(Locale.getDefault()))
          ) {
            suggestions.add(schema)
          }
        }

        FilterResults().also {
          it.values = ArrayList(suggestions)
          it.count = suggestions.size
          Timber.i("suggestions.size=${suggestions.size}")
        }
      } else {
        FilterResults()
      }
      return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
      // With a null constraint or no match, values is null or empty, and the displayed list stays
      // as it was. For example, text that matches nothing keeps the previous suggestions.
      val filterList = results?.values as ArrayList<InspectionTarget>?
      if (filterList != null && filterList.size > 0) {
        clear()
        filterList.forEach { schema ->
          add(schema)
        }
        notifyDataSetChanged()
      }
    }
  }
}

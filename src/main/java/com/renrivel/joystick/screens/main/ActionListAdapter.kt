/*
 * Feeds a list of WayPoint.Action items into a list view. Each new row is inflated once and given
 * an ActionLabelBinder kept in its tag. A reused row gets its binder back from the tag, so only
 * bindAction runs for it. setActions swaps the whole list and asks the view to redraw.
 */
package com.renrivel.joystick.screens.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.renrivel.joystick.R
import com.renrivel.joystick.networking.entity.WayPoint

class ActionListAdapter(
    private var actions: List<WayPoint.Action>,
    private val context: Context
) : BaseAdapter() {

    fun setActions(actions: List<WayPoint.Action>) {
        this.actions = actions
        notifyDataSetChanged()
    }

    override fun getCount(): Int = actions.size
    override fun getItem(position: Int): Any = actions[position]
    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val action = actions[position]; var binder: ActionLabelBinder
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.joystick_recycle_item_action, parent, false)
            binder = ActionLabelBinder()
            binder.setPrimaryView(view.findViewById(R.id.joystick_action_primary_text))
            binder.setSecondaryView(view.findViewById(R.id.joystick_action_secondary_text))
            view.tag = binder
        } else {
            // Relies on every convertView having been created by this adapter; any other tag would
            // make the cast throw.
            binder = view.tag as ActionLabelBinder
        }
        binder.bindAction(action)
        return view!!
    }
}

/*
 * Fills one list row from a BoxSchema and passes row taps to the two callbacks given at
 * construction. An adapter calls bind for each position, and bind hands each schema field to a
 * private helper that finds its view by id and sets its text and color. The row shows the schema's
 * id as its name, its IP address, and its billing, upgrade, free-slot, time zone and online
 * states. Views are looked up and listeners are set again on every bind, so a recycled holder
 * shows and reports the box it was last bound to.
 */
package com.renrivel.renrivel.screens.box.boxes

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util.textColorRes

import com.renrivel.foundation.entity.AgentSchema
import com.renrivel.renrivel.R
import com.renrivel.renrivel.networking.boxes.BoxSchema
import com.renrivel.renrivel.utils.TimeUtilsKt.formatGmtOffset
import com.renrivel.renrivel.utils.TimeUtilsKt.getTimeZoneDisplayName

class BoxViewHolder(
        val containerView: View,
        private val onClick: (btx: BoxSchema) -> Unit,
        private val onDelete: (btx: BoxSchema) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * The order of these calls does not matter, because each helper writes only its own view.
     */
    fun bind(boxSchema: BoxSchema) {
        bindName(boxSchema.id)
        bindDescription(boxSchema.ipAddress)
        bindBillingStatus(boxSchema.billing)
        bindUpdateStatus(boxSchema.meta?.agentSchema)
        bindSlots(boxSchema.maxCameraCnt, boxSchema.cameraCnt)
        bindPlatform(boxSchema.timezone)
        bindStatus(boxSchema.state)
        bindClickListener(boxSchema)
        bindDeleteListener(boxSchema)
    }

    /**
     * Shows the billing label as it arrives. A "paid" name replaces it with the localized active
     * string in green; any other name, or a null status, keeps the label (or empty text) in the g3
     * color.
     */
    private fun bindBillingStatus(status: BoxSchema.NameLabel?) {
        val billingStatusView = containerView.findViewById<TextView>(R.id.tv_billing_status)
        billingStatusView.text = status?.label
        if (status?.name == "paid") {
            billingStatusView.text =
                    billingStatusView.context.getString(R.string.active)
            billingStatusView.textColorRes = R.color.foundation_green
        } else {
            billingStatusView.textColorRes = R.color.foundation_g3
        }

    }

    private fun bindName(name: String?) {
        containerView.findViewById<TextView>(R.id.tv_box_name).text = name
    }

    /**
     * Shows max minus current through the slot plural; for example, max 8 and current 3 give the
     * quantity 5. A missing count shows the field error string, and the nullable lookup skips a
     * layout that has no tv_slots.
     */
    private fun bindSlots(max: Int?, current: Int?) {
        val slotsView: TextView? = containerView.findViewById(R.id.tv_slots)
        if (max == null || current == null) {
            slotsView?.let {
                it.text = it.context.resources.getString(R.string.field_error)
            }
        } else {
            val slots = max - current
            slotsView?.let {
                it.text = it.context.resources.getQuantityString(
                        R.plurals.number_of_slot_available,
                        slots,
                        slots
                )
            }
        }
    }

    private fun bindDescription(description: String?) {
        containerView.findViewById<TextView>(R.id.tv_ipaddress).text = description
    }

    /**
     * Setting the listener on each bind replaces the one left by the previous item, so taps report
     * this schema.
     */
    private fun bindClickListener(boxSchema: BoxSchema) {
        containerView.findViewById<View>(R.id.rl_box).setOnClickListener {
            onClick(boxSchema)
        }
    }

    private fun bindDeleteListener(boxSchema: BoxSchema) {
        containerView.findViewById<View>(R.id.ll_delete).setOnClickListener {
            onDelete(boxSchema)
        }
    }

    /**
     * Maps "online" to green and "offline" to red, each with localized text; any other name,
     * including null, keeps the raw label in g3.
     */
    private fun bindStatus(status: BoxSchema.NameLabel?) {
        val statusView = containerView.findViewById<TextView>(R.id.tv_status)
        statusView.text = status?.label
        if (status?.name == "online") {
            statusView.setText(R.string.online)
            statusView.textColorRes = R.color.foundation_green
        } else if (status?.name == "offline") {
            statusView.setText(R.string.offline)
            statusView.textColorRes = R.color.foundation_red
        } else {
            statusView.textColorRes = R.color.foundation_g3
        }
    }

    /**
     * The same timezone value feeds both helpers, which gives text shaped like "display name
     * (offset)".
     */
    private fun bindPlatform(platform: String?) {
        val platformText =
                "${getTimeZoneDisplayName(platform)} (${formatGmtOffset(platform)})"
        containerView.findViewById<TextView>(R.id.tv_platform).text = platformText
    }

    /**
     * A null agent schema counts as neither upgradable nor upgrading, so the row shows the updated
     * string in green.
     */
    private fun bindUpdateStatus(meta: AgentSchema?) {
        val needsUpgrade = meta?.upgradable
        val updating = meta?.upgrading
        containerView.findViewById<TextView>(R.id.tv_update).run {
            if (needsUpgrade == true) {
                setText(R.string.new_version_available)
                setTextColor(ContextCompat.getColor(context, R.color.foundation_red))
            } else {
                setText(R.string.updated)
                setTextColor(ContextCompat.getColor(context, R.color.foundation_green))
            }
            // An ongoing upgrade overrides the version state
            if (updating == true) {
                setText(R.string.upgrading)
                setTextColor(ContextCompat.getColor(context, R.color.foundation_blue))
            }
        }
    }
}

package com.dalrolio.android.views.dino

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Space
import com.dalrolio.android.R

/**
 * The rows under the drawer's entries that the dino's elevator rides down: one tall empty row, none
 * in landscape, where the drawer has no room for the ride.
 */
class DinoAdapter(private val context: Context) : BaseAdapter() {
    private var rows = 1

    fun enterLandscapeMode() {
        rows = 0
        notifyDataSetChanged()
    }

    override fun getCount(): Int = rows

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        convertView ?: Space(context).apply {
            minimumHeight = context.resources.getDimensionPixelSize(R.dimen.drawer_dino_ride_height)
        }
}

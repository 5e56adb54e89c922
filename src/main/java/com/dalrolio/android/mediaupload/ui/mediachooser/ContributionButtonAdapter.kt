package com.dalrolio.android.mediaupload.ui.mediachooser

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.dalrolio.android.mediaupload.R

/** The buttons a media grid starts with (take a photo), a cell each, told to the listener when tapped. */
class ContributionButtonAdapter(
    private val context: Context,
    private val listener: OnButtonClickListener,
    private val buttons: List<ContributionButton>
) : BaseAdapter() {

    enum class ContributionButton(val textRes: Int) {
        TAKE_PHOTO(R.string.take_a_photo)
    }

    interface OnButtonClickListener {
        fun onButtonClicked()
    }

    override fun getCount(): Int = buttons.size

    override fun getItem(position: Int): ContributionButton = buttons[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView as? TextView ?: TextView(context)).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (CELL_HEIGHT_DP * context.resources.displayMetrics.density).toInt())
            gravity = Gravity.CENTER
            setText(getItem(position).textRes)
            setOnClickListener { listener.onButtonClicked() }
        }

    private companion object {
        const val CELL_HEIGHT_DP = 120
    }
}

package com.dalrolio.android.suggestedbusinesses

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.serializable.YelpBusiness

/**
 * The businesses suggested beside the one a message is written to, one checkable row each; the
 * first ones show until the list is expanded. [selectedStates] holds, by position, whether each is
 * chosen.
 */
class SuggestedBusinessAdapter(
    businesses: List<YelpBusiness>,
    val selectedStates: BooleanArray,
    private val listener: SelectionListener,
    var isExpanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var businesses: List<YelpBusiness> = businesses
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface SelectionListener {
        fun onSelectionChanged()
    }

    override fun getItemCount(): Int = if (isExpanded) businesses.size else minOf(businesses.size, COLLAPSED_COUNT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as CheckBox
        row.setOnCheckedChangeListener(null)
        row.text = businesses[position].name
        row.isChecked = position < selectedStates.size && selectedStates[position]
        row.setOnCheckedChangeListener { _, isChecked ->
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && index < selectedStates.size) {
                selectedStates[index] = isChecked
                listener.onSelectionChanged()
            }
        }
    }

    private companion object {
        const val COLLAPSED_COUNT = 3
    }
}

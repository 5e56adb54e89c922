/*
 * Shows a list of suggested businesses with a select-all toggle and a show-more button, and
 * reports the chosen business ids to a listener. The adapter assigned to selection holds the
 * state: its businesses, its per-position selectedStates and its isExpanded flag. Its data changes
 * keep the show-more button in step. The toggle, the show-more click and the adapter's selection
 * callback all report out through listener.
 */
package com.dalrolio.android.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.styleguide.widgets.YelpToggle
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip
import com.dalrolio.android.suggestedbusinesses.SuggestedBusinessAdapter

class SuggestedBusinessView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), SuggestedBusinessAdapter.SelectionListener {

    val fragmentContainer: ConstraintLayout
    val selectAllToggle: YelpToggle
    val showMoreButton: Button
    val businessList: RecyclerView
    val headerText: TextView

    /**
     * Setting an adapter registers a change observer and updates the button at once; assigning
     * null returns early in updateShowMore, so the button keeps whatever visibility it had.
     */
    var selection: SuggestedBusinessAdapter? = null
        set(value) {
            field = value
            // "Show more" is offered while the list holds more businesses than it shows.
            value?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = updateShowMore()
            })
            updateShowMore()
        }
    var listener: SuggestedBusinessListener? = null
    var isExpanded = false
    var tooltip: YelpTooltip? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.suggested_businesses_layout, this, true)

        fragmentContainer = findViewById(R.id.yelp_fragment_container)
        selectAllToggle = findViewById(R.id.select_all)
        showMoreButton = findViewById(R.id.show_more)
        businessList = findViewById(R.id.suggested_business_list)
        headerText = findViewById(R.id.header)

        selectAllToggle.setChecked(false)
        selectAllToggle.listener = YelpToggle.CheckedChangeListener { isChecked: Boolean ->
            selection?.let {
                // Marks every position with the toggle's value; the notify also fires the
                // registered observer, which rechecks show-more.
                it.selectedStates.fill(isChecked)
                it.notifyDataSetChanged()
            }
            // Runs even with no adapter, in which case the listener receives an empty set.
            onSelectionChanged()
        }

        showMoreButton.setOnClickListener {
            // Shows every business; the list's change then hides this button.
            isExpanded = true
            selection?.let { it.isExpanded = true; it.notifyDataSetChanged() }
            listener?.onShowMoreClicked()
        }
    }

    private fun updateShowMore() {
        val adapter = selection ?: return
        // For example, 3 shown items out of 10 businesses leaves the button visible; once
        // itemCount reaches the list size it is hidden.
        showMoreButton.visibility = if (adapter.itemCount < adapter.businesses.size) VISIBLE else GONE
    }

    override fun onSelectionChanged() {
        // Without a listener nothing is computed or reported.
        val currentListener = listener ?: return
        val sel = selection
        // Ids of the businesses whose position is marked as selected
        val selectedBusinessIds = if (sel != null) {
            // Relies on selectedStates having an entry for each business index; the same id on
            // several businesses collapses into one set entry.
            sel.businesses.filterIndexed { index, _ ->
                sel.selectedStates[index]
            }.map { it.id }.toSet()
        } else {
            emptySet()
        }

        currentListener.onBusinessesSelected(selectedBusinessIds)
    }

    /**
     * onBusinessesSelected gets the full selected id set after every toggle or selection change,
     * not a difference from the previous one.
     */
    interface SuggestedBusinessListener {
        fun onBusinessesSelected(ids: Set<String>)
        fun onShowMoreClicked()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * A RecyclerView that shows image-and-label radio buttons in rows of three and keeps one of them
 * checked at a time. setListOfItems gives the items to the inner adapter. The adapter binds each
 * row's three buttons: it hides slots past the end of the list, builds a checked/default icon
 * drawable and attaches the shared child listener. When a button reports being checked, the
 * listener unchecks the button found by the last stored tag, stores the new tag and forwards the
 * event to onCheckedChangeListener.
 */
package com.dalrolio.android.ui.util

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.android.drawable.DrawableTint
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.radio.ImageRadioClickListener
import com.dalrolio.android.radio.ImageRadioItem
import com.dalrolio.android.radio.ImageRadioStateSets
import com.dalrolio.android.styleguide.widgets.CheckedChangeListener
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

class ImageRadioGroup : RecyclerView, KoinComponent {

    /**
     * The Koin lookup runs on first access, which happens in init during construction; NONE skips
     * locking for that lookup.
     */
    private val bunsenDelegate = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Bunsen>() }

    val childOnCheckedChangeListener: CheckedChangeListener = ChildCheckedListener()
    /**
     * Starts null, so the first check has no previous button to clear.
     */
    private var lastCheckedViewTag: String? = null
    /**
     * Receives only check events, after the earlier selection has been cleared.
     */
    var onCheckedChangeListener: CheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Every constructor calls this. The Bunsen flag is read once here and fixes which row layout
     * the adapter inflates for the life of the view.
     */
    private fun init() {
        adapter = ImageRadioAdapter(bunsenDelegate.value.isEnabled(BooleanParam.QOC_MODERNIZATION_PABLO_ENABLED))
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, 0, 0)
        this.layoutParams = layoutParams
        layoutManager = LinearLayoutManager(getContext())
    }

    /**
     * Replaces all items and rebinds every row. Checked state comes from each item's isChecked.
     * Does nothing if the adapter has been swapped for another type.
     */
    fun setListOfItems(list: List<ImageRadioItem>) {
        val adapter = adapter as? ImageRadioAdapter
        adapter?.let {
            it.items = list
            it.notifyDataSetChanged()
        }
    }

    internal inner class ImageRadioAdapter(private val usePabloLayout: Boolean) : RecyclerView.Adapter<ImageRadioViewHolder>() {

        internal var items: List<ImageRadioItem> = emptyList()

        // Each row holds up to three buttons.
        override fun getItemCount(): Int {
            // Seven items give ceil(7 / 3) = 3 rows, with one visible button in the last row. An
            // empty list gives zero rows.
            return Math.ceil(items.size.toDouble() / 3).toInt()
        }

        override fun onBindViewHolder(holder: ImageRadioViewHolder, position: Int) {
            for (j in holder.buttons.indices) {
                // Maps row and slot to a flat item index, so row 2, slot 1 binds item 7.
                val i = position * 3 + j
                val radioButton = holder.buttons.get(j)
                if (radioButton != null) {
                    // GONE rather than INVISIBLE lets a short final row collapse the unused slots.
                    if (i >= items.size) {
                        radioButton.setVisibility(View.GONE)
                    } else {
                        val item = items[i]
                        radioButton.setVisibility(View.VISIBLE)

                        val enabledDrawable = item.imageDrawable
                        val finalDrawable: StateListDrawable?
                        if (enabledDrawable != null) {
                            // The drawable for the checked state is an outline. Pablo-styled
                            // buttons get the blue outline tinted dark blue, and the others get
                            // the grey outline.
                            val disabledDrawable = if (radioButton.usesPabloStyle())
                                DrawableTint.tint(
                                    radioButton.getContext().getDrawable(R.drawable.circle_blue_outline),
                                        ContextCompat.getColor(radioButton.getContext(), R.color.blue_dark_interface_v2)
                                )
                            else
                                radioButton.getContext().getDrawable(R.drawable.circle_grey_outline)

                            val stateListDrawable = StateListDrawable()
                            stateListDrawable.setExitFadeDuration(400)
                            // StateListDrawable uses the first state set that matches, so CHECKED
                            // is listed ahead of DEFAULT.
                            stateListDrawable.addState(ImageRadioStateSets.CHECKED, disabledDrawable)
                            stateListDrawable.addState(ImageRadioStateSets.DEFAULT, enabledDrawable)
                            // With the callback and the current drawable state set, the icon shows
                            // the button's state at once and redraws through it.
                            stateListDrawable.callback = radioButton
                            if (stateListDrawable.isStateful) {
                                stateListDrawable.state = radioButton.getDrawableState()
                            }
                            // Uses the taller of the two images; for example, 48 and 40 give 48. A
                            // layout pass is requested only when this differs from the button's
                            // current iconHeight.
                            val height = Math.max(
                                enabledDrawable.intrinsicHeight,
                                disabledDrawable?.intrinsicHeight ?: 0
                            )
                            stateListDrawable.setVisible(radioButton.getVisibility() == View.VISIBLE, false)
                            if (height != radioButton.iconHeight) {
                                radioButton.iconHeight = height
                                radioButton.requestLayout()
                            }
                            finalDrawable = stateListDrawable
                        } else {
                            finalDrawable = null
                        }
                        radioButton.iconView.setImageDrawable(finalDrawable)

                        val radioButtonLabel = item.label
                        radioButton.labelView.setText(radioButtonLabel)

                        // The tag is set before the checked state, so anything that reads the tag
                        // while setChecked runs sees this item's tag.
                        radioButton.setTag(item.tag)
                        radioButton.setChecked(item.isChecked)

                        radioButton.setOnClickListener(ImageRadioClickListener)
                        radioButton.onCheckedChangeListener = childOnCheckedChangeListener
                    }
                }
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageRadioViewHolder {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            val itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(
                        if (usePabloLayout) R.layout.qoc_radio_image_button_row_pablo else R.layout.qoc_radio_image_button_row,
                    viewGroup,
                    false
                )

            return ImageRadioViewHolder(itemView)
        }
    }

    internal inner class ImageRadioViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val buttons: List<ImageRadioButton?>

        init {
            // A missing button, or one of another type, becomes null and is skipped when binding.
            buttons = listOf(
                rootView.findViewById<View>(R.id.qocImageOption1) as? ImageRadioButton,
                rootView.findViewById<View>(R.id.qocImageOption2) as? ImageRadioButton,
                rootView.findViewById<View>(R.id.qocImageOption3) as? ImageRadioButton
            )
        }
    }

    internal inner class ChildCheckedListener : CheckedChangeListener {

        override fun <CheckableView> onChecked(view: CheckableView?)
                where CheckableView : View, CheckableView : Checkable {

            // Uncheck events are ignored, including the one caused just below, so clearing the old
            // button does not re-enter this block.
            if (view != null && view.isChecked) {
                // Searches this group's current child views for the stored tag.
                findViewWithTag<ImageRadioButton>(lastCheckedViewTag)?.isChecked = false

                // A tag that is not a String is stored as null, so the next check clears nothing.
                lastCheckedViewTag = view.tag as? String

                onCheckedChangeListener?.onChecked(view)
            }
        }
    }
}

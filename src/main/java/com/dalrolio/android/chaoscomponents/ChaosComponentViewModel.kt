package com.dalrolio.android.chaoscomponents

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.chaosproperties.ChaosPropertyManager
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin

/**
 * A component of a Chaos view as the screen shows it: one row of the screen's list, bound by its
 * view holder. [onView] runs the first time the row is shown.
 */
abstract class ChaosComponentViewModel(
    val componentId: String,
    val componentType: String,
    val margin: ChaosMargin?,
    private val onView: (() -> Unit)?,
) : Component() {

    /** The alignment the layout gives its components; null keeps the component's own. */
    var horizontalAlignment: HorizontalAlignment? = null
        private set

    private var viewed = false

    /** The properties the component reads, if any: the view's store is given when the view is made. */
    open val properties: ChaosPropertyManager? get() = null

    fun applyHorizontalAlignment(alignment: HorizontalAlignment) {
        horizontalAlignment = alignment
        notifyDataChanged()
    }

    override fun getCount(): Int = 1

    override fun getPresenter(position: Int): Any = this

    override fun getItem(position: Int): Any = this

    override fun onItemVisible(position: Int) {
        if (!viewed) {
            viewed = true
            onView?.invoke()
        }
    }
}

/** The gravity of [alignment]; null gives [fallback]. */
internal fun gravityOf(alignment: HorizontalAlignment?, fallback: Int): Int = when (alignment) {
    HorizontalAlignment.LEFT -> Gravity.START
    HorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
    HorizontalAlignment.RIGHT -> Gravity.END
    HorizontalAlignment.FILL, HorizontalAlignment.FILL_EQUALLY -> Gravity.FILL_HORIZONTAL
    null -> fallback
}

/** Sets the component's margin (in dp) around [view]. */
internal fun applyMargin(view: View, margin: ChaosMargin?) {
    val density = view.resources.displayMetrics.density
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.setMargins(
        ((margin?.leading ?: 0) * density).toInt(),
        ((margin?.top ?: 0) * density).toInt(),
        ((margin?.trailing ?: 0) * density).toInt(),
        ((margin?.bottom ?: 0) * density).toInt(),
    )
    view.layoutParams = params
}

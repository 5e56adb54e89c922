package com.dalrolio.android.ui.widgets.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider between the items of a list: under each item but the last in a vertical list,
 * right of it in a horizontal one. A transparent divider is a plain gap.
 */
class DividerDecorator(
    private val orientation: Orientation,
    private val divider: Drawable,
    private val dividerWidthPx: Int
) : RecyclerView.ItemDecoration() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    constructor(
        context: Context,
        orientation: Orientation,
        colorRes: Int = android.R.color.transparent,
        dividerWidthPx: Int
    ) : this(orientation, ColorDrawable(ContextCompat.getColor(context, colorRes)), dividerWidthPx)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == Orientation.VERTICAL) {
            outRect.set(0, 0, 0, dividerWidthPx)
        } else {
            outRect.set(0, 0, dividerWidthPx, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == Orientation.VERTICAL) {
                divider.setBounds(child.left, child.bottom, child.right, child.bottom + dividerWidthPx)
            } else {
                divider.setBounds(child.right, child.top, child.right + dividerWidthPx, child.bottom)
            }
            divider.draw(canvas)
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        return parent.getChildAdapterPosition(view) == count - 1
    }
}

package com.dalrolio.android.ui.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid whose number of columns follows its width: as many columns of about 100dp as fit. */
class AutoGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val columnWidth = (100 * resources.displayMetrics.density).toInt()

    val gridLayoutManager = GridLayoutManager(context, 3)

    val columnCount: Int get() = gridLayoutManager.spanCount

    init {
        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (measuredWidth > 0) {
            gridLayoutManager.spanCount = maxOf(1, measuredWidth / columnWidth)
        }
    }
}

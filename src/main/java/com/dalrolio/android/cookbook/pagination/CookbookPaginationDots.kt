package com.dalrolio.android.cookbook.pagination

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dalrolio.android.R
import kotlin.math.roundToInt

/**
 * The design system's pagination dots: one dot per page of a pager, the current page's dot filled.
 */
class CookbookPaginationDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var selected = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows a dot per page of [pager] and follows its current page. */
    fun attachToViewPager(pager: ViewPager2) {
        setPageCount(pager.adapter?.itemCount ?: 0)
        setSelectedPage(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (childCount != (pager.adapter?.itemCount ?: 0)) {
                    setPageCount(pager.adapter?.itemCount ?: 0)
                }
                setSelectedPage(position)
            }
        })
    }

    fun setPageCount(count: Int) {
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).roundToInt()
        repeat(count) {
            val dot = View(context)
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        setSelectedPage(selected)
    }

    fun setSelectedPage(page: Int) {
        selected = page
        for (index in 0 until childCount) {
            val color = if (index == page) R.color.black_regular_interface else R.color.gray_light_interface
            getChildAt(index).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, color))
            }
        }
    }
}

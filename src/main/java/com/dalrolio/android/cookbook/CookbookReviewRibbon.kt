package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalrolio.android.R
import kotlin.math.roundToInt

/**
 * The design system's star rating: five stars, filled up to the rating in half steps. While the
 * ribbon is clickable, tapping a star selects its rating and tells the listeners.
 */
class CookbookReviewRibbon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Star sizes in dp. */
    enum class RibbonStyle(val starSizeDp: Int) {
        COOKBOOK_SMALL(16), COOKBOOK_LARGE(32)
    }

    fun interface RatingListener {
        fun onRatingSelected(rating: Int)
    }

    var selectedRating = 0f
        private set

    /** Told the selected rating after a tap. */
    var onRatingChangedListener: ((Float) -> Unit)? = null
    var ratingListener: RatingListener? = null

    private val stars = List(STAR_COUNT) { ImageView(context) }

    init {
        orientation = HORIZONTAL
        stars.forEachIndexed { index, star ->
            addView(star)
            star.setOnClickListener {
                if (isClickable) {
                    setRating(index + 1)
                    onRatingChangedListener?.invoke(selectedRating)
                    ratingListener?.onRatingSelected(index + 1)
                }
            }
        }
        setStyle(RibbonStyle.COOKBOOK_SMALL)
        setRating(0.0)
    }

    fun setStyle(style: RibbonStyle) {
        val size = (style.starSizeDp * resources.displayMetrics.density).roundToInt()
        val gap = size / 8
        stars.forEach { star ->
            star.layoutParams = LayoutParams(size, size).apply { marginEnd = gap }
        }
    }

    fun setRating(rating: Int) = setRating(rating.toDouble())

    /** Fills the stars up to [rating], rounded to the nearest half star. */
    fun setRating(rating: Double) {
        val halves = (rating * 2).roundToInt().coerceIn(0, STAR_COUNT * 2)
        selectedRating = halves / 2f
        stars.forEachIndexed { index, star ->
            val starHalves = halves - index * 2
            star.setImageResource(
                when {
                    starHalves >= 2 -> R.drawable.cookbook_review_ribbon_star_full
                    starHalves == 1 -> R.drawable.cookbook_review_ribbon_star_half
                    else -> R.drawable.cookbook_review_ribbon_star_empty
                }
            )
        }
    }

    private companion object {
        const val STAR_COUNT = 5
    }
}

package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R
import kotlin.math.roundToInt

/**
 * The design system's user passport: a user's photo beside their name, their friend, review and photo
 * counts and their elite badge (hidden unless set).
 */
class CookbookUserPassport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val photoView = ImageView(context)
    private val nameView = TextView(context)
    private val countsView = TextView(context)
    private val eliteBadge = CookbookBadge(context)

    private var friendCount: Int? = null
    private var reviewCount: Int? = null
    private var photoCount: Int? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (48 * resources.displayMetrics.density).roundToInt()
        photoView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(photoView, LayoutParams(size, size))
        val details = LinearLayout(context)
        details.orientation = VERTICAL
        details.setPadding(size / 6, 0, 0, 0)
        details.addView(nameView)
        details.addView(countsView)
        details.addView(eliteBadge)
        eliteBadge.visibility = View.GONE
        addView(details, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setUserName(name: CharSequence?) {
        nameView.text = name
    }

    fun setFriendCount(count: Int) {
        friendCount = count
        showCounts()
    }

    fun setReviewCount(count: Int) {
        reviewCount = count
        showCounts()
    }

    fun setPhotoCount(count: Int) {
        photoCount = count
        showCounts()
    }

    /** Shows the elite badge with [badge] (the elite year); null hides it. */
    fun setEliteBadge(badge: CharSequence?) {
        eliteBadge.setBadgeText(badge)
        eliteBadge.visibility = if (badge == null) View.GONE else View.VISIBLE
    }

    private fun showCounts() {
        countsView.text = listOfNotNull(
            friendCount?.let { resources.getQuantityString(R.plurals.friend_count, it, it) },
            reviewCount?.let { resources.getQuantityString(R.plurals.review_count, it, it) },
            photoCount?.let { resources.getQuantityString(R.plurals.photo_count, it, it) }
        ).joinToString(" · ")
    }
}

package com.dalrolio.android.cookbook

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.ui.util.ImageLoader
import kotlin.math.roundToInt

/**
 * The design system's business passport: a business's photo beside its name, star rating, review
 * count and perks, with a verified badge. The screens set each part; a part left unset stays hidden.
 */
class CookbookBusinessPassport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The sizes of the passport: its photo's side in dip. */
    enum class CookbookBusinessPassportSize(val photoSizeDp: Int) {
        SMALL(40),
        MEDIUM(56),
        LARGE(72)
    }

    val photoView = ImageView(context)
    private val nameView = TextView(context)
    private val ratingView = CookbookReviewRibbon(context)
    private val reviewCountView = TextView(context)
    private val perksView = TextView(context)
    val verifiedLicenseBadge = CookbookBadge(context)

    private var showReviewCount = true

    /** The business's name. */
    var title: CharSequence?
        get() = nameView.text
        set(value) {
            nameView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        photoView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(photoView)
        val details = LinearLayout(context)
        details.orientation = VERTICAL
        details.setPadding(dp(8), 0, 0, 0)
        nameView.maxLines = 1
        nameView.ellipsize = TextUtils.TruncateAt.END
        val ratingRow = LinearLayout(context)
        ratingRow.orientation = HORIZONTAL
        ratingRow.gravity = Gravity.CENTER_VERTICAL
        ratingRow.addView(ratingView)
        reviewCountView.setPadding(dp(4), 0, 0, 0)
        ratingRow.addView(reviewCountView)
        details.addView(nameView)
        details.addView(ratingRow)
        details.addView(perksView)
        details.addView(verifiedLicenseBadge)
        addView(details, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        ratingView.visibility = View.GONE
        reviewCountView.visibility = View.GONE
        perksView.visibility = View.GONE
        verifiedLicenseBadge.visibility = View.GONE
        setSize(CookbookBusinessPassportSize.MEDIUM)
    }

    fun setBusinessName(name: CharSequence?) {
        title = name
    }

    fun setName(name: CharSequence?) = setBusinessName(name)

    fun setPhotoUrl(url: String?) = setPhoto(url, false)

    fun setBusinessPhoto(url: String?, rounded: Boolean) = setPhoto(url, rounded)

    /** Loads the business's photo; the default business photo shows while it loads or without one. */
    fun setPhoto(url: String?, rounded: Boolean) {
        photoView.clipToOutline = rounded
        ImageLoader.with(context).load(url).placeholder(R.drawable.biz_nophoto).error(R.drawable.biz_nophoto)
            .into(photoView)
    }

    /** Shows the stars of [rating] (in half stars); a missing rating hides them. */
    fun setRating(rating: Number?) {
        ratingView.visibility = if (rating == null) View.GONE else View.VISIBLE
        rating?.let { ratingView.setRating(it.toDouble()) }
    }

    fun setRating(rating: Number?, visible: Boolean) {
        setRating(rating)
        if (!visible) ratingView.visibility = View.GONE
    }

    /** Shows "N reviews" beside the stars, when [visible] and the passport shows review counts. */
    fun setReviewCount(count: Int, visible: Boolean) {
        reviewCountView.text = resources.getQuantityString(R.plurals.review_count, count, count)
        reviewCountView.visibility = if (visible && showReviewCount) View.VISIBLE else View.GONE
    }

    fun setShowReviewCount(show: Boolean) {
        showReviewCount = show
        if (!show) reviewCountView.visibility = View.GONE
    }

    fun setPerks(perks: List<CharSequence>?) {
        perksView.text = perks?.joinToString(" · ")
        perksView.visibility = if (perks.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setVerified(verified: Boolean) {
        verifiedLicenseBadge.visibility = if (verified) View.VISIBLE else View.GONE
    }

    fun setBadgeVisible(visible: Boolean) = setVerified(visible)

    fun setSize(size: CookbookBusinessPassportSize) {
        val side = dp(size.photoSizeDp)
        photoView.layoutParams = LayoutParams(side, side)
    }

    fun setPassportSize(size: CookbookBusinessPassportSize) = setSize(size)

    private fun dp(value: Int) = (value * resources.displayMetrics.density).roundToInt()

    companion object {
        @JvmStatic
        fun setRating(passport: CookbookBusinessPassport, rating: Number?) = passport.setRating(rating)
    }
}

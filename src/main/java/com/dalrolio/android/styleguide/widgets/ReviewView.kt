/*
 * Inflates a review layout into this LinearLayout and exposes its body, timestamp and status texts
 * as properties delegated to child views, so setting a property writes through to a view. The
 * second init block then seeds those properties, the star rating, status icon and check-in count
 * from styled attributes, with R.attr.reviewViewStyle as the default theme attribute for the
 * two-argument constructor.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalrolio.android.R
import com.dalrolio.android.R.styleable as StyleableAttrs
import com.dalrolio.android.viewextensions.ViewPropertyDelegate

/**
 * Usage: Use ReviewView to show a review with its body, timestamp, star rating, number of checkins
 * and an optional status.
 */
class ReviewView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs initializers in declaration order, so the inflation must come before the
     * findViewById fields below or they would find nothing.
     */
    init {
        inflate(context, R.layout.asg_review_view, this)
    }

    private val bodyView: TextView = findViewById(R.id.review_body)
    val statusView: CaptionTextView = findViewById(R.id.review_status)
    val checkinsView: CaptionTextView = findViewById(R.id.review_number_of_checkins)
    val starsView: StarsView = findViewById(R.id.review_stars_view)

    var body: CharSequence by ViewPropertyDelegate(bodyView::getText, bodyView::setText)

    /**
     * The timestamp is kept as the stars view's text, not in a view of its own.
     */
    var timestamp: CharSequence by ViewPropertyDelegate(starsView::getText, starsView::setText)

    var status: CharSequence by ViewPropertyDelegate(statusView::getText, statusView::setText)

    /**
     * Can be used to show or hide the status view
     */
    var showStatus: Boolean by ViewPropertyDelegate(statusView::isVisible)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.reviewViewStyle)

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.reviewView, defStyleAttr, R.style.ReviewView)
        body = a.getText(R.styleable.reviewView_reviewView_body) ?: ""
        timestamp = a.getText(R.styleable.reviewView_reviewView_timestamp) ?: ""
        // Defaults to false, so the status stays hidden unless the attribute enables it.
        showStatus = a.getBoolean(R.styleable.reviewView_reviewView_showStatus, false)
        status = a.getText(R.styleable.reviewView_reviewView_status) ?: ""
        statusView.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.reviewView_reviewView_statusIcon), null, null, null)
        starsView.setRating(a.getFloat(R.styleable.reviewView_reviewView_rating, 0.0f).toDouble())
        val numberOfCheckins = a.getText(R.styleable.reviewView_reviewView_checkins) ?: ""
        checkinsView.text = numberOfCheckins
        // A missing or whitespace-only value such as "  " hides the check-ins view entirely.
        checkinsView.visibility = if (numberOfCheckins.isBlank()) View.GONE else View.VISIBLE
        a.recycle()
    }
}

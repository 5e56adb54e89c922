package com.dalrolio.android.messaging.inbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView

/**
 * The View for a Project overview item.
 *
 * @param context The context the view runs in
 * @param attributeSet The attributes of the xml tag that is inflating the View
 * @param defStyleAttributes An attribute in the current theme that contains a reference to a style resource
 *        that supplies default values for the View.
 **/
class ProjectItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttributes: Int = 0
): FrameLayout(context, attributeSet, defStyleAttributes) {

    val businessPhoto: CookbookImageView
    val businessName: CookbookTextView
    val latestMessage: CookbookTextView
    val quote: CookbookTextView
    val quoteType: CookbookTextView
    val statusIcon: ImageView
    val verifiedBadge: TextView

    init {
        // The panel_project layout is inflated into this FrameLayout, so every lookup below
        // depends on its ids.
        View.inflate(context, R.layout.panel_project, this)
        businessPhoto = findViewById(R.id.businessPhoto)
        businessName = findViewById(R.id.businessName)
        latestMessage = findViewById(R.id.latestMessage)
        quote = findViewById(R.id.quote)
        quoteType = findViewById(R.id.quoteType)
        // statusIcon is bound to R.id.status, and verifiedBadge is bound to
        // R.id.is_verified_badge.
        statusIcon = findViewById(R.id.status)
        verifiedBadge = findViewById(R.id.is_verified_badge)
    }
}

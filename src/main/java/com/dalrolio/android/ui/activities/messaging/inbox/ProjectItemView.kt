/*
 * Builds one project row for an inbox list by inflating its layout into this FrameLayout. It then
 * caches the business passport, latest message, quote, quote type and status views.
 */
package com.dalrolio.android.ui.activities.messaging.inbox

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalrolio.android.R.layout as LayoutIds
import com.dalrolio.android.R.id as ViewIds
import com.dalrolio.android.styleguide.widgets.BusinessPassport

class ProjectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val businessPassport: BusinessPassport
    private val latestMessage: TextView
    private val quote: TextView
    private val quoteType: TextView
    private val status: ImageView

    init {

        // This attaches the inflated views to this FrameLayout, so the findViewById calls below
        // must run after it.
        inflate(context, LayoutIds.project_item_view, this)

        businessPassport = findViewById(ViewIds.businessPassport)
        latestMessage = findViewById(ViewIds.latestMessage)
        quote = findViewById(ViewIds.quote)
        quoteType = findViewById(ViewIds.quoteType)
        status = findViewById(ViewIds.status)
    }
}

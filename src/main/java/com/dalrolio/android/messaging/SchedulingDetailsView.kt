package com.dalrolio.android.messaging

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.apis.mobileapi.models.ProjectQuote
import com.dalrolio.android.model.messaging.app.ProjectDetail
import com.dalrolio.android.quoteformatting.QuoteFormatter
import com.dalrolio.android.scheduling.SchedulingDetailsListener

/**
 * The open scheduling details of a quote in a project's conversation: the times the business
 * offers, one line each; a tapped time is chosen through the [listener].
 */
class SchedulingDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var listener: SchedulingDetailsListener? = null

    init {
        orientation = VERTICAL
    }

    fun bind(projectId: String, businessId: String, quote: ProjectQuote, projectDetails: ProjectDetail) {
        removeAllViews()
        quote.availability?.ranges.orEmpty().forEach { range ->
            addView(TextView(context).apply {
                text = QuoteFormatter.formatAvailability(context, range.startTime, range.endTime)
                isSelected = range.id == quote.availability?.selectedRangeId
                setOnClickListener { listener?.onAvailabilitySelected(null, range) }
            })
        }
    }
}

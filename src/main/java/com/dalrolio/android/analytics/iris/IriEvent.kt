package com.dalrolio.android.analytics.iris

import com.dalrolio.android.analytics.AnalyticCategory

/** An analytics event written in Kotlin: its IRI's name and category, and the parameters it carries. */
interface IriEvent {
    val iriName: String
    val category: AnalyticCategory
    val parameters: Map<String, Any>
}

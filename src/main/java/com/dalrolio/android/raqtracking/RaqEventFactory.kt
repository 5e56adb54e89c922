package com.dalrolio.android.raqtracking

import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints

/** The quote request's select-service events, with where the request started. */
object RaqEventFactory {
    fun selectServiceViewed(entryPoint: EntryPoints): AnalyticsEvent =
        AnalyticsEvent("raq_select_service_view", mapOf("entry_point" to entryPoint.value), null, null, null)

    fun categoryClicked(categoryAlias: String): AnalyticsEvent =
        AnalyticsEvent("raq_select_service_category_click", mapOf("category_alias" to categoryAlias), null, null, null)

    fun searchOtherServicesClicked(): AnalyticsEvent =
        AnalyticsEvent("raq_select_service_search_other_click", null, null, null, null)
}

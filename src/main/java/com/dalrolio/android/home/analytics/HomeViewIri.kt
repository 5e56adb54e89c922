/*
 * Names home-screen views for analytics; each constant reports the VIEW category and exposes its
 * constructor string as iriName.
 */
package com.dalrolio.android.home.analytics

import com.dalrolio.android.analytics.AnalyticCategory
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.iri.IriName

/**
 * View IRIs for the home screen.
 */
enum class HomeViewIri(private val iri: String) : Iri, IriName {
    ContextualHome("contextual_home");

    override val category: AnalyticCategory
        get() = AnalyticCategory.VIEW

    override val iriName: String
        get() = iri
}

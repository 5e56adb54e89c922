/*
 * Declares one analytics identifier for GeoIP logging, filed under the system category and named
 * by its stored string.
 */
package com.dalrolio.android.appdata.analytics

import com.dalrolio.android.analytics.AnalyticCategory
import com.dalrolio.android.analytics.iris.Iri

enum class GeoIpLoggingIRI(private val iri: String) : Iri {
    GeoIPLog("IL_GEOIP/Log");

    override fun getCategory() = AnalyticCategory.SYSTEM

    override fun getIriName() = iri
}

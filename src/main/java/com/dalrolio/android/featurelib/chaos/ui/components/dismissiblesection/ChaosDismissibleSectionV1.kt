/*
 * Turns a parsed dismissible section description into a DismissibleSection by looking up each
 * referenced id through the supplementary data provider.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.dismissiblesection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.chaoscore.SupplementaryDataProvider
import com.dalrolio.android.chaoscore.getSupplementaryComponent
import com.dalrolio.android.chaossection.DismissibleComponent
import com.dalrolio.android.chaossection.DismissibleSection

@JsonClass(generateAdapter = true)
data class ChaosDismissibleSectionV1(
    @Json(name = "componentIds") val componentIds: List<String>,
    @Json(name = "maxComponentsDisplayed") val maxComponentsDisplayed: Int? = null,
    @Json(name = "sectionHeaderId") val sectionHeaderId: String? = null,
    @Json(name = "sectionFooterId") val sectionFooterId: String? = null,
) {
    /**
     * Ids that resolve to nothing, or to a component that is not a DismissibleComponent, are
     * dropped, so the list can be shorter than componentIds. A null maxComponentsDisplayed becomes
     * Int.MAX_VALUE, and the header and footer lookups run only when their ids are set.
     */
    fun resolve(supplementaryDataProvider: SupplementaryDataProvider): DismissibleSection = DismissibleSection(
        componentIds.mapNotNull { supplementaryDataProvider.getSupplementaryComponent(it) as? DismissibleComponent },
        maxComponentsDisplayed ?: Int.MAX_VALUE,
        sectionHeaderId?.let { supplementaryDataProvider.getSupplementaryComponent(it) },
        sectionFooterId?.let { supplementaryDataProvider.getSupplementaryComponent(it) },
    )
}

package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation.WarBizRecommendationOption

/** The revamped write-a-review screen's events about the questions it asks beside the review. */
object WarRevampContract {
    sealed class WarRevampEvents : WarRevampEvent() {
        /** The user picked [option] for whether they recommend the business. */
        data class BizRecommendationSelectedEvent(val option: WarBizRecommendationOption) : WarRevampEvents()
    }
}

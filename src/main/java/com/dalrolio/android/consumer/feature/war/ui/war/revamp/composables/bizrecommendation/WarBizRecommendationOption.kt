/*
 * Maps each of three answer options to the Android string resource that labels it.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation

import com.dalrolio.android.R

enum class WarBizRecommendationOption(val stringId: Int) {
    YES(R.string.yes),
    NO(R.string.no),
    MAYBE(R.string.maybe),
}

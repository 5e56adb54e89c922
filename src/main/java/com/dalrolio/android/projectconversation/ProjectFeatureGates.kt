package com.dalrolio.android.projectconversation

import com.dalrolio.android.featuregate.FeatureGate

/** The gates of a project conversation's features: the bid feed's actions. */
interface ProjectFeatureGates {
    val bidFeedToggle: FeatureGate
}

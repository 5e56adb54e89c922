package com.dalrolio.android.experiments

/** The home's new design (its own header and search bar); off in this build. */
class PabloExperiment {
    fun isEnabled(): Boolean = false
}

package com.dalrolio.android.measurement

/** The screen a performance measurement is of, by its name. */
data class ScreenConfig(val screenName: String)

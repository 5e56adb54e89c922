package com.dalrolio.android.screens

/** A screen known by its name in the logs. */
interface NamedScreen {
    fun getScreenName(): String
}

/** The name a screen is logged under. */
class ScreenName(val value: String)

package com.dalrolio.android.config

/** The app's current remote config. */
interface ConfigRepository {
    /** The loaded config, or null when none is loaded yet. */
    fun getConfig(): Config?
}

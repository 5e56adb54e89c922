package com.dalrolio.android.config

/**
 * The app's [ConfigRepository]. No request of the app loads a remote config yet, so there is none:
 * the screens that read it skip what it would name (the elite screens' business page prefetch).
 */
class AppConfigRepository : ConfigRepository {
    override fun getConfig(): Config? = null
}

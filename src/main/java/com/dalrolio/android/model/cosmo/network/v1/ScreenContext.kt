/*
 * Holds a screen's context: optional search terms, a string-keyed experiments map, and the source
 * of the screen, each source carrying its snake_case wire string.
 */
package com.dalrolio.android.model.cosmo.network.v1

data class ScreenContext(
    val searchTerm: Map<String, String>?,
    val experiments: Map<String, String>,
    val source: ScreenContext.Source
) {
    enum class Source(val value: String) {
        ExternalLink("external_link"),
        Home("home"),
        Other("other"),
        PushNotification("push_notification"),
        Search("search");

        companion object
    }
}

package com.dalrolio.android.bunsenlogging

import com.dalrolio.bunsen.Bunsen

/** Logs an event to Bunsen. */
class BunsenLogger(private val bunsen: Bunsen) {
    fun log(event: Any) = bunsen.logEvent(event)
}

package com.dalrolio.android.raqsms

import com.dalrolio.android.analytics.LogEvent

/** A step of the request-a-quote-by-text flow the user took ([userAction]). */
class RaqSmsLogEvent(userAction: String) : LogEvent("raq_sms") {
    init {
        params["user_action"] = userAction
    }
}

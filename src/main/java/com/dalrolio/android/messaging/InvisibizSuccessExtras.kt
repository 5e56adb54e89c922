package com.dalrolio.android.messaging

/** The extras of the screen that tells a request for quotes was sent. */
object InvisibizSuccessExtras {
    const val MESSAGE = "message"
    const val PROJECT_ID = "project_id"
}

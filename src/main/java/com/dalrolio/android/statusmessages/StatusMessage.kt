package com.dalrolio.android.statusmessages

import androidx.annotation.StyleRes

/**
 * A message about a contribution just made: a lightbulb line (advice) and a review line, either
 * may be absent, drawn in a message box of [statusType], a MessageAlertBox style.
 */
class StatusMessage(
    val lightbulbMessage: String?,
    val reviewMessage: String?,
    var isRead: Boolean,
    @StyleRes val statusType: Int
) {
    val hasText: Boolean
        get() = !lightbulbMessage.isNullOrEmpty() || !reviewMessage.isNullOrEmpty()
}

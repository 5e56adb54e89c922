/*
 * Lists the in-progress notification kinds, each with its tracking string.
 */
package com.dalrolio.android.model.inprogressnotification.enums

enum class InProgressNotificationType(val trackingName: String) {
    USER_PROJECT("user_project")
}

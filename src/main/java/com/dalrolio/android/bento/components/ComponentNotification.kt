package com.dalrolio.android.bento.components

/** A change elsewhere in the app that the components of a list are told of, with what changed. */
class ComponentNotification(val type: ComponentNotificationType) {
    var payload: Any? = null

    enum class ComponentNotificationType {
        REVIEW_UPDATED,
        REMINDER_TO_REVIEW_SET_FROM_WAR
    }
}

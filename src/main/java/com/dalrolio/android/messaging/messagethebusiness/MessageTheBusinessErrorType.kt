/*
 * Lists six error kinds, from no businesses found through server error, as internal enum
 * constants.
 */
package com.dalrolio.android.messaging.messagethebusiness

internal enum class MessageTheBusinessErrorType {
    NO_BUSINESSES_FOUND,
    EMAIL_VALIDATION_ERROR,
    INVALID_MESSAGE,
    MISSING_REQUIRED_FIELDS,
    PENDING_UPLOADS,
    SERVER_ERROR
}

package com.dalrolio.android.messaging.panels

/** The credentials a business's messages can show. */
enum class CredentialType {
    VERIFIED_LICENSE,
    YELP_GUARANTEED;

    /** The credential's name in the logged events. */
    val bunsenLogEventName: String get() = name.lowercase()
}

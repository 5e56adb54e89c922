package com.dalrolio.android.messaging.panels

/** The credentials a business's messages can show. */
enum class CredentialType {
    VERIFIED_LICENSE,
    YELP_GUARANTEED
}

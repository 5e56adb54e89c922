package com.dalrolio.android.messaging.addtoproject

/**
 * Possible add-to-project states that can be managed in a modal.
 */
enum class AddToProjectStatus(val iriValue: String) {
    CONTACTED("contacted"),
    /**
     * Shares "contacted" with CONTACTED, so analytics cannot tell the two apart.
     */
    CONTACTED_HAS_NEW_MESSAGE("contacted"),
    UNCONTACTED("uncontacted"),
    SUCCESS("success"),
    ADDITIONAL_QUOTES("additional_quotes")
}

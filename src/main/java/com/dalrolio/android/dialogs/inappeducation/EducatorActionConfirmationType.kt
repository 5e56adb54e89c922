package com.dalrolio.android.dialogs.inappeducation

/**
 * Types of [EducatorActionConfirmation] dialogs we support, each with its own string value.
 * @param type: [String] The name of the dialog type, EG: `toast_success`.
 */
enum class EducatorActionConfirmationType(val type: String) {
    /**
     * The type string distinguishes dialog kinds; INVALID marks a value that matches no supported
     * type.
     */
    TOAST_SUCCESS("toast_success"),
    INVALID("invalid");

    companion object
}

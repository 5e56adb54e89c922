package com.dalrolio.android.addresseditor

/**
 * What the address editor does once the entered address has been validated.
 */
sealed class AfterValidationAction {
    /** Save the address. */
    object Save : AfterValidationAction()
}

package com.dalrolio.android.consumer.core.locationmodels.exceptions

/** The location a search was asked for could not be used; it carries the title and message to show. */
class BadLocationException(private val errorTitle: String?, private val errorMessage: String?) : Exception(errorMessage) {
    fun getErrorTitle(): String? = errorTitle

    fun getErrorMessage(): String? = errorMessage
}

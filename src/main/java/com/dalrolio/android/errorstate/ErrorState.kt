package com.dalrolio.android.errorstate

import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.util.ResourceProvider

/**
 * A screen's error: its [message], and whether the screen is left (navigated up) once the user
 * acknowledges it.
 */
data class ErrorState(val errorType: ErrorType, val message: String, val navigateUpOnOk: Boolean)

/** The error state of [error], its message from the app's resources. */
fun createErrorState(error: Throwable, resources: ResourceProvider, navigateUpOnOk: Boolean): ErrorState {
    val type = ErrorType.getTypeFromException(error)
    return ErrorState(type, resources.getString(type.textId), navigateUpOnOk)
}

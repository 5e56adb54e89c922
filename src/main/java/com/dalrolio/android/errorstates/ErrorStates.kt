package com.dalrolio.android.errorstates

import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.screenerrorstate.ScreenErrorState
import com.dalrolio.android.util.ResourceProvider

/** The screen error states of failures. */
object ErrorStates {
    /** The state of [error], its message from the app's resources. */
    fun fromThrowable(error: Throwable, resources: ResourceProvider): ScreenErrorState {
        val type = ErrorType.getTypeFromException(error)
        return ScreenErrorState(type, resources.getString(type.textId))
    }
}

package com.dalrolio.android.errorlogging

import com.dalrolio.android.util.errorlogger.parameters.ErrorLoggerScreen

/** A screen whose errors are logged under its name. */
interface ErrorLoggable {
    fun getErrorLoggerScreen(): ErrorLoggerScreen
}

/** Keeps the screen a screen's errors are logged under. */
class ErrorLoggerScreenHolder(val screen: ErrorLoggerScreen)

package com.dalrolio.android.loggertag

/** A screen that names the tag of its log lines. */
interface LoggerTagProvider {
    fun getLoggerTag(): String
}

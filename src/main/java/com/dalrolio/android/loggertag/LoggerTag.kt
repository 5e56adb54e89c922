package com.dalrolio.android.loggertag

/** The tag a screen's log lines carry. */
class LoggerTag(val tag: String)

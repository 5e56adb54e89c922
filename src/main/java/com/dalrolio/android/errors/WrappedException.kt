package com.dalrolio.android.errors

/** An error carried inside another, as a stream hands it on: its [cause] is the error itself. */
class WrappedException(cause: Throwable) : RuntimeException(cause)

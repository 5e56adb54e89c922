package com.dalrolio.android.apirequest

/** A request that failed, with the error it failed with as its cause. */
class ApiRequestException(message: String, cause: Throwable) : Exception(message, cause)

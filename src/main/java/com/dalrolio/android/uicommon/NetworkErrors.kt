package com.dalrolio.android.uicommon

import com.dalrolio.android.R
import com.dalrolio.android.appdata.webrequests.YelpException
import java.io.IOException

/** Tells the errors of a request that never reached the server. */
object NetworkErrors {
    @JvmStatic
    fun isNetworkError(error: Throwable?): Boolean = when (error) {
        is YelpException -> error.messageResource == R.string.YPErrorNotConnectedToInternet || isNetworkError(error.cause)
        is IOException -> true
        else -> false
    }
}

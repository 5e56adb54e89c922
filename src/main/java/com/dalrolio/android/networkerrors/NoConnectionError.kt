package com.dalrolio.android.networkerrors

import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.appdata.webrequests.YelpException.ERROR_NOT_CONNECTED_TO_INTERNET

/** A request that could not reach the server. */
class NoConnectionError(cause: Throwable?) : YelpException(cause, ERROR_NOT_CONNECTED_TO_INTERNET)

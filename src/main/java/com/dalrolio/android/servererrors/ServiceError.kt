package com.dalrolio.android.servererrors

import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.appdata.webrequests.YelpException.ERROR_SERVER_RESPONSE

/** A request the server answered with an error. */
class ServiceError(cause: Throwable?) : YelpException(cause, ERROR_SERVER_RESPONSE)

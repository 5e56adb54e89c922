package com.dalrolio.android.loginstate

import com.dalrolio.android.appdata.AppData

/** Whether a user is signed in on this device. */
object LoginUtils {
    @JvmStatic
    fun isLoggedIn(): Boolean = AppData.instance().isLoggedIn
}

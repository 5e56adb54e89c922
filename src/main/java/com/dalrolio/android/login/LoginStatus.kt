package com.dalrolio.android.login

import com.dalrolio.android.appdata.AppData

/** Whether a user is signed in. */
object LoginStatus {
    @JvmStatic
    fun isLoggedIn(): Boolean = AppData.instance().loginManager.isLoggedIn
}

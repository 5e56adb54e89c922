package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.session.SessionManager
import com.dalrolio.android.zp1.c

class SessionManagerResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the SessionManager from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, SessionManager::class, null)
}

/*
 * Resolves SessionManager from the held Koin scope on each invoke, returning it as Any.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.session.SessionManager
import org.koin.core.scope.Scope

class SessionManagerResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(SessionManager::class, null, null)
}

package com.dalrolio.android.chaoscontext

import com.dalrolio.android.chaosdata.ChaosMobileContext
import com.dalrolio.android.scopes.ScopeProvider

/** Registered for a screen or view id, makes the context sent with its request. */
fun interface ChaosMobileContextProvider {
    fun createMobileContext(scopeProvider: ScopeProvider, contextArguments: Map<String, String>?): ChaosMobileContext
}

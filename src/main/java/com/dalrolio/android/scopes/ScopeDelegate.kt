package com.dalrolio.android.scopes

import org.koin.core.scope.Scope

/** Gives the Koin scope of a screen, where it declares what its parts share. */
interface ScopeDelegate {
    fun scopeFactory(): Scope
}

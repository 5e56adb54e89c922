package com.dalrolio.android.scopes

import org.koin.core.scope.Scope

/** A screen's Koin scope, as its presenters get it. */
fun interface ScopeProvider : ScopeDelegate {
    override fun scopeFactory(): Scope
}

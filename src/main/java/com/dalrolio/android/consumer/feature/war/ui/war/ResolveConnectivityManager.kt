/*
 * Resolves a ConnectivityManager through Koin on every invocation. A KoinScopeComponent resolves
 * from its own scope; any other component resolves from its Koin root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import android.net.ConnectivityManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of ConnectivityManager.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class ResolveConnectivityManager(private val component: KoinComponent) : (() -> ConnectivityManager) {

    override fun invoke() : ConnectivityManager {
        // Nothing is cached here, so each call repeats the lookup, and Koin's definition decides
        // whether the same instance comes back.
        val inlineT: ConnectivityManager = when (component) {
            is KoinScopeComponent -> component.scope.get(ConnectivityManager::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(ConnectivityManager::class, null, null)
        }
        return inlineT
    }
}

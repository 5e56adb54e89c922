/*
 * Resolves the AccessibilityManager from the root Koin scope of the given DependencyComponent
 * whenever invoked, so it can serve as a lazy initializer.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel

import android.view.accessibility.AccessibilityManager

import com.dalrolio.android.dependency.DependencyComponent

class AccessibilityManagerLookup(private val owner: DependencyComponent) : () -> AccessibilityManager {
    override fun invoke(): AccessibilityManager {
        return owner.getKoin().scopeRegistry.rootScope().get(null, AccessibilityManager::class, null) as AccessibilityManager
    }
}

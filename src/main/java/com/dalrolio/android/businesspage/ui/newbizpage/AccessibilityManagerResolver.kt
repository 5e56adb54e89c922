/*
 * Resolves AccessibilityManager from the held Koin scope on each invoke, with no qualifier or
 * parameters.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import android.view.accessibility.AccessibilityManager
import org.koin.core.scope.Scope

class AccessibilityManagerResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any =
        scope.get(AccessibilityManager::class, null, null)
}

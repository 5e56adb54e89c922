package com.dalrolio.android.businesspage.ui.newbizpage

import android.view.accessibility.AccessibilityManager
import com.dalrolio.android.zp1.c

class AccessibilityManagerResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the AccessibilityManager from the scope on each call, without parameters.
     */
    override fun invoke(): Any =
        scope.c(null, AccessibilityManager::class, null)
}

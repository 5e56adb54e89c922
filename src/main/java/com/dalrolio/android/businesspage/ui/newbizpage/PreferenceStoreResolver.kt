/*
 * Supplies PreferenceStore from the held Koin scope per invoke, with no qualifier or parameters.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.preferences.PreferenceStore
import org.koin.core.scope.Scope

class PreferenceStoreResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(PreferenceStore::class, null, null)
}

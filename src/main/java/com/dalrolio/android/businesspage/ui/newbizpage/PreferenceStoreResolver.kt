package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.preferences.PreferenceStore
import com.dalrolio.android.zp1.c

class PreferenceStoreResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the PreferenceStore from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, PreferenceStore::class, null)
}

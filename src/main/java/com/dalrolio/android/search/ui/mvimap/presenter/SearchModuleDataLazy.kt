/*
 * Resolves SearchModuleData on demand from the owner's Koin container, in the same way as the
 * other resolvers here.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import org.koin.core.component.KoinComponent
import com.dalrolio.android.on0.a
import com.dalrolio.android.pn0.k
import com.dalrolio.android.searchmodule.SearchModuleData

/**
 * Resolves the search module data from the owner's Koin root scope.
 */
class SearchModuleDataLazy(private val owner: KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: a<Nothing>?) : k<SearchModuleData>(0),
        a<SearchModuleData> {

    /**
     * Each call goes to the root scope, so a definition bound only in a narrower scope is not
     * found.
     */
    override fun e(): SearchModuleData {
        val bindingScope = owner.getKoin().scopeRegistry.rootScope
        return bindingScope.get(SearchModuleData::class, qualifier, parameters)
    }
}

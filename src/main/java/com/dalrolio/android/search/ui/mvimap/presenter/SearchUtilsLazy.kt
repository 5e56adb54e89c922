/*
 * Resolves SearchUtils on demand from the owner's Koin container, like the other resolvers here.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import org.koin.core.component.KoinComponent
import com.dalrolio.android.on0.a
import com.dalrolio.android.pn0.k
import com.dalrolio.android.searchutil.SearchUtils

/**
 * Resolves the search utils from the owner's Koin root scope.
 */
class SearchUtilsLazy(private val owner: KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: a<Nothing>?) : k<SearchUtils>(0),
        a<SearchUtils> {

    /**
     * Each call goes to the root scope, so a definition bound only in a narrower scope is not
     * found.
     */
    override fun e(): SearchUtils {
        val bindingScope = owner.getKoin().scopeRegistry.rootScope
        return bindingScope.get(SearchUtils::class, qualifier, parameters)
    }
}

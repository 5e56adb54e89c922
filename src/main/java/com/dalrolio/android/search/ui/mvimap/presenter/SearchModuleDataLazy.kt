package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.hr0.f
import com.dalrolio.android.on0.a
import com.dalrolio.android.pn0.k
import com.dalrolio.android.searchmodule.SearchModuleData

/**
 * Resolves the search module data from the owner's Koin root scope.
 */
class SearchModuleDataLazy(private val owner: f, private val qualifier: com.dalrolio.android.pr0.a?, private val parameters: a<Nothing>?) : k<SearchModuleData>(0),
        a<SearchModuleData> {

    /**
     * Looks up SearchModuleData in the root scope of the owner's Koin instance. The presenter
     * passes a null qualifier and null parameters.
     */
    override fun e(): SearchModuleData {
        val bindingScope = owner.getKoin().a.c()
        return bindingScope.c(SearchModuleData::class, qualifier, parameters)
    }
}

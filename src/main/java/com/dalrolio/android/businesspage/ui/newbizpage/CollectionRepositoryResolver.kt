/*
 * Resolves DataRepository, imported under the alias CollectionRepository, from the held Koin scope
 * on each invoke.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.datalayer.DataRepository as CollectionRepository
import org.koin.core.scope.Scope

class CollectionRepositoryResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(CollectionRepository::class, null, null)
}

/*
 * Resolves BizPageRepository from the held Koin scope on every call, typed only as Any to callers.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizpage.BizPageRepository
import org.koin.core.scope.Scope

class BizPageRepositoryResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(BizPageRepository::class, null, null)
}

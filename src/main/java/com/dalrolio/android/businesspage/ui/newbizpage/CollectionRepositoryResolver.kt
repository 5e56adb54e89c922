package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.collections.CollectionRepository
import com.dalrolio.android.zp1.c

class CollectionRepositoryResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the CollectionRepository from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, CollectionRepository::class, null)
}

package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.zp1.c

class BizPageRepositoryResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the BizPageRepository from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, BizPageRepository::class, null)
}

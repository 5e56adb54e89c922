package com.dalrolio.android.ui.activities.reviews.suggestions

import org.koin.core.component.KoinComponent as f
import com.dalrolio.bunsen.BunsenService

public class BunsenServiceProvider(
    private val koinComponent: f,
    qualifier: com.dalrolio.android.kr0.a?,
    parameters: Function0<Any?>?
) : Function0<Any?> {
    /**
     * The qualifier and parameters are accepted but never used; the lookup always uses null for
     * both.
     */
    override fun invoke(): Any? {
        return koinComponent.getKoin().a.s().c(BunsenService::class, null, null)
    }
}

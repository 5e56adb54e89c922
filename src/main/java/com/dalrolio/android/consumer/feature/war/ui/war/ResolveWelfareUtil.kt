/*
 * Looks up IWelfareUtil in Koin at each call, via the component's scope if it has one, else the
 * root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.welfare.IWelfareUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of IWelfareUtil.
 */
internal class ResolveWelfareUtil(private val component: KoinComponent) : (() -> IWelfareUtil) {

    override fun invoke() : IWelfareUtil {
        // An unregistered IWelfareUtil makes Koin throw here rather than return null.
        val inlineT: IWelfareUtil = when (component) {
            is KoinScopeComponent -> component.scope.get(IWelfareUtil::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(IWelfareUtil::class, null, null)
        }
        return inlineT
    }
}

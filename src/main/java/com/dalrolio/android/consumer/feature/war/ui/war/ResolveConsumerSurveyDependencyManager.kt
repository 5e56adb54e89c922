/*
 * Lets a ConsumerSurveyDependencyManager be fetched lazily through a plain function call. Koin is
 * queried in the component's scope when it has one, and in the root scope otherwise.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.consumersurvey.ConsumerSurveyDependencyManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of a ConsumerSurveyDependencyManager.
 */
internal class ResolveConsumerSurveyDependencyManager(private val component: KoinComponent) : (() -> ConsumerSurveyDependencyManager) {

    override fun invoke() : ConsumerSurveyDependencyManager {
        // The branch is chosen by runtime type, so a component implementing KoinScopeComponent
        // never goes to rootScope directly here.
        val inlineT: ConsumerSurveyDependencyManager = when (component) {
            is KoinScopeComponent -> component.scope.get(ConsumerSurveyDependencyManager::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(ConsumerSurveyDependencyManager::class, null, null)
        }
        return inlineT
    }
}

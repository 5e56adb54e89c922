/*
 * Provides the nested ReviewMediaQuestions.IReviewMediaQuestionClient type by asking Koin on each
 * invocation. The component's own scope is used when it is a KoinScopeComponent, and the root
 * scope otherwise.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.reviewmedia.ReviewMediaQuestions
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of IReviewMediaQuestionClient.
 */
internal class ResolveReviewMediaQuestionClient(private val component: KoinComponent) : (() -> ReviewMediaQuestions.IReviewMediaQuestionClient) {

    override fun invoke() : ReviewMediaQuestions.IReviewMediaQuestionClient {
        // The lookup key is the nested interface's class, with no qualifier, so only an unnamed
        // binding of that exact type is matched.
        val inlineT: ReviewMediaQuestions.IReviewMediaQuestionClient = when (component) {
            is KoinScopeComponent -> component.scope.get(ReviewMediaQuestions.IReviewMediaQuestionClient::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(ReviewMediaQuestions.IReviewMediaQuestionClient::class, null, null)
        }
        return inlineT
    }
}

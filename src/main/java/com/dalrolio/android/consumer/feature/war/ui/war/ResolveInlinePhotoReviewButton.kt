/*
 * Acts as a function that fetches an IInlinePhotoReviewButton from Koin at call time, through the
 * component's scope or, failing that type check, the root scope.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import com.dalrolio.android.inlinephoto.IInlinePhotoReviewButton
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * An external provider of IInlinePhotoReviewButton.
 */
internal class ResolveInlinePhotoReviewButton(private val component: KoinComponent) : (() -> IInlinePhotoReviewButton) {

    override fun invoke() : IInlinePhotoReviewButton {
        // Passing null for both qualifier and parameters asks Koin for the default, unnamed
        // IInlinePhotoReviewButton binding.
        val inlineT: IInlinePhotoReviewButton = when (component) {
            is KoinScopeComponent -> component.scope.get(IInlinePhotoReviewButton::class, null, null)
            else -> component.getKoin().scopeRegistry.rootScope.get(IInlinePhotoReviewButton::class, null, null)
        }
        return inlineT
    }
}

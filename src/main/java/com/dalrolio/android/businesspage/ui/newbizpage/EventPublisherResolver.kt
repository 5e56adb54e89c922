/*
 * Returns the EventPublisher resolved from the held Koin scope, looked up again per invoke.
 */
package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.analytics.EventPublisher
import org.koin.core.scope.Scope

class EventPublisherResolver(private val scope: Scope) : () -> Any {
    override fun invoke(): Any = scope.get(EventPublisher::class, null, null)
}

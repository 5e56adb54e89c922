package com.dalrolio.android.reviewlogging

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.consumer.feature.war.ui.war.warsignals.WarSignalsPresenter
import com.dalrolio.android.warcontext.WarRevampContext

/** Makes the signals presenter of a review being written. */
class WarSignalsPresenterFactory(private val publisher: EventPublisher) {
    fun create(view: Any?, businessId: String?, context: WarRevampContext): WarSignalsPresenter =
        WarSignalsPresenter(publisher, businessId)
}

/*
 * Turns a yes, no or maybe answer to the business recommendation question into a stored toast, a
 * posted state and two log entries. The saved state handle from the context holds the answer under
 * "war_toast". The old value is read first, then the new one is written and read back for logging.
 * The state is posted on the event bus before either log call to the lazily resolved store.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.logging.WarStateStoreEvents10
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampContract
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.warstate.WarStateStore
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.warcontext.WarRevampContext
import kotlin.LazyThreadSafetyMode

class WarBizRecommendationPresenter(eventBus: EventBusRx, val dependencies: WarRevampContext) :
    AutoMviPresenter<WarRevampContract.WarRevampEvents, WarRevampState.AnswerSelected>(eventBus), KoinComponent {

    /**
     * Resolved from Koin on first use only; the synchronized mode makes concurrent first calls
     * share one instance.
     */
    val storeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<WarStateStore>()
    }

    @EventHandler(eventClass = WarRevampContract.WarRevampEvents.BizRecommendationSelectedEvent::class)
    fun bizRecommendationOptionSelected(event: WarRevampContract.WarRevampEvents.BizRecommendationSelectedEvent) {
        dependencies.savedStateHandle.apply {
            // Read before it is replaced so the change can be logged below.
            val previousAnswer: WarToast? = get<WarToast>("war_toast")
            // A when used as a value must cover every option, so a new option fails to compile
            // until it is mapped here.
            val warToast = when (event.option) {
                WarBizRecommendationOption.YES -> WarToast.QUESTION_ANSWERED_YES
                WarBizRecommendationOption.NO -> WarToast.QUESTION_ANSWERED_NO
                WarBizRecommendationOption.MAYBE -> WarToast.QUESTION_ANSWERED_MAYBE
            }
            set("war_toast", warToast)
            eventBus.postState(WarRevampState.AnswerSelected(WarAnswerMapper.map(event.option)))
            storeLazy.value.logQuestionAnswered(
                dependencies.businessId,
                WarAnswerMapper.mapToEntrypointAnswer(get<WarToast>("war_toast"))
            )
            // Logs the old and new mapped values together. When nothing was stored under the key
            // yet, previousAnswer is null and is passed to the mapper as is.
            storeLazy.value.logAnswerChanged(
                dependencies.businessId,
                WarStateStoreEvents10.EventIdentifier.RECOMMEND_ANSWER_CHANGED,
                WarAnswerMapper.mapToEntrypointAnswer(previousAnswer).value,
                WarAnswerMapper.mapToEntrypointAnswer(get<WarToast>("war_toast")).value
            )
        }
    }
}

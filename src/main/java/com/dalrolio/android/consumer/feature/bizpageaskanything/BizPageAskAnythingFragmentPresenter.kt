package com.dalrolio.android.consumer.feature.bizpageaskanything

import android.net.Uri
import com.dalrolio.android.R
import com.dalrolio.android.activityprovider.ActivityProvider
import com.dalrolio.android.askanything.AskAnythingService
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEvent
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEventColumn
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEventType
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.schedulers.SchedulerProvider

/**
 * The ask anything screen: a question asked is added to the conversation as the consumer's message
 * and sent to the assistant of the business the screen's link names; its answer's messages follow.
 * An answer that can't be had is told in a toast. A message's link opens.
 */
class BizPageAskAnythingFragmentPresenter(
    eventBus: EventBusRx,
    private val service: AskAnythingService,
    private val activityProvider: ActivityProvider,
    private val schedulers: SchedulerProvider = SchedulerProvider(),
) : AutoMviPresenter<BizPageAskAnythingEvent, BizPageAskAnythingVisualState>(eventBus) {

    private var messages: List<BizPageAskAnythingSduiEvent> = emptyList()

    @EventHandler(eventClass = BizPageAskAnythingEvent.QuestionSubmitted::class)
    fun onQuestionSubmitted(event: BizPageAskAnythingEvent.QuestionSubmitted) {
        messages = messages + BizPageAskAnythingSduiEvent(
            mapOf(
                BizPageAskAnythingSduiEventColumn.EVENT_TYPE.columnName to BizPageAskAnythingSduiEventType.CONSUMER_MESSAGE.eventType,
                BizPageAskAnythingSduiEventColumn.TEXT.columnName to event.text,
            ),
        )
        postState(BizPageAskAnythingVisualState.Conversation(messages, true))
        val activity = activityProvider.getActivity()
        val link: Uri? = activity.intent.getParcelableExtra(DEEP_LINK_URI)
        val businessId = link?.getQueryParameter(BUSINESS_ID).orEmpty()
        autoDispose(
            service.ask(businessId, event.text)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(
                    { answer ->
                        messages = messages + answer
                        postState(BizPageAskAnythingVisualState.Conversation(messages, false))
                    },
                    {
                        postState(BizPageAskAnythingVisualState.Conversation(messages, false))
                        postState(BizPageAskAnythingVisualState.ShowToast(activity.getString(R.string.ask_anything_no_answer)))
                    },
                ),
        )
    }

    @EventHandler(eventClass = BizPageAskAnythingEvent.LinkClicked::class)
    fun onLinkClicked(event: BizPageAskAnythingEvent.LinkClicked) {
        postState(BizPageAskAnythingVisualState.OpenUrl(event.url))
    }

    companion object {
        /** The link that opened the screen, as its catcher passes it on. */
        const val DEEP_LINK_URI = "args_ask_anything_deep_link_uri"

        /** The link's parameter naming the business asked about. */
        const val BUSINESS_ID = "biz_id"
    }
}

/*
 * Tracks quick-reply state for one conversation from bus events. A registered reply is stored. A
 * selected reply is stored, and its text is shown when it is not empty. A send posts a
 * QuickReplySentEvent for the registered reply and always clears the conversation draft. The
 * repository, schedulers, properties, analytics and error reporter are resolved lazily, each once,
 * through providers that receive this presenter.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.squareup.moshi.Moshi
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.chaosconversation.QuickReplyAnalyticsProvider
import com.dalrolio.android.chaosconversation.QuickReplyChaosPropertiesProvider
import com.dalrolio.android.chaosconversation.QuickReplyChatRepositoryProvider
import com.dalrolio.android.chaosconversation.QuickReplyClientPropertiesProvider
import com.dalrolio.android.chaosconversation.QuickReplyErrorReporterProvider
import com.dalrolio.android.chaosconversation.QuickReplySchedulersProvider
import com.dalrolio.android.chaosconversation.QuickReplyState
import com.dalrolio.android.chaosdi.qualifierFor as chaosPropertyQualifier
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.messaging.conversationthread.ConversationEvent
import com.dalrolio.android.messaging.conversationthread.ConversationState
import com.dalrolio.android.messagingevents.QuickReplySentEvent
import com.dalrolio.android.messagingmodels.QuickReplyData
import com.dalrolio.android.events.EventHandler
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

class QuickReplyPresenter(
        eventBus: EventBusRx,
        val conversationState: ConversationData
) : AutoMviPresenter<ConversationEvent, ConversationState>(eventBus) , KoinComponent{

    /**
     * This is set only while it is null, to the first non-empty selected text seen while a draft
     * exists, and nothing here resets it.
     */
    var quickReplyOverDraft: String? = null

    val replyState = QuickReplyState(0)
    val chatRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, QuickReplyChatRepositoryProvider(this))
    val schedulers = lazy(LazyThreadSafetyMode.SYNCHRONIZED, QuickReplySchedulersProvider(this))
    val chaosProperties = lazy(LazyThreadSafetyMode.SYNCHRONIZED, QuickReplyChaosPropertiesProvider(this))
    /**
     * Client properties use the CLIENT scope qualifier, unlike the chaos properties above.
     */
    val clientProperties = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        QuickReplyClientPropertiesProvider(this, chaosPropertyQualifier(ChaosPropertyScope.CLIENT))
    )
    val analytics = lazy(LazyThreadSafetyMode.SYNCHRONIZED, QuickReplyAnalyticsProvider(this))
    val errorReporter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, QuickReplyErrorReporterProvider(this))
    /**
     * Only Moshi's built-in adapters are registered here.
     */
    val moshi: Moshi = Moshi.Builder().build()

    @EventHandler(eventClass = ConversationEvent.ChaosQuickReplyRegistered::class)
    fun onChaosQuickReplyRegistered(event: ConversationEvent.ChaosQuickReplyRegistered) {
        // A newer registration replaces the stored reply.
        replyState.registeredReply = event.quickReply
    }

    @EventHandler(eventClass = ConversationEvent.ChaosQuickReplySelectedModel::class)
    fun onChaosQuickReplySelectedModel(event: ConversationEvent.ChaosQuickReplySelectedModel) {
        val model = event.model
        // The model is stored even when its text is empty.
        replyState.selectedReply = model
        // For example, with draft "hi", selecting "Yes" shows "Yes" and sets quickReplyOverDraft
        // to "Yes". Selecting "No" afterwards shows "No" but leaves "Yes" in place.
        if (model.text.isNotEmpty()) {
            postState(ConversationState.ShowQuickReplyText(model.text))
            val draftText = conversationState.draftText
            if (!draftText.isNullOrEmpty() && quickReplyOverDraft == null) {
                quickReplyOverDraft = model.text
            }
        }
    }

    @EventHandler(eventClass = ConversationEvent.SendButtonClicked::class)
    fun onSendButtonClicked(event: ConversationEvent.SendButtonClicked) {
        // The send uses registeredReply, not selectedReply, and does not clear it, so every send
        // posts while a reply is registered.
        val quickReplyModel = replyState.registeredReply
        if (quickReplyModel != null) {
            // Only the reply's text and id are carried in the posted event.
            val model = QuickReplyData(quickReplyModel.text, quickReplyModel.id)
            eventBus.post(QuickReplySentEvent(model))
        }

        // Reset the draft text whenever we send.
        conversationState.draftText = null
    }

    /** The quick replies come with the thread's events (ChaosQuickReplyRegistered); nothing is fetched. */
    fun fetchQuickReplies() {
    }

    fun onMessageSent(message: String) {
    }
}

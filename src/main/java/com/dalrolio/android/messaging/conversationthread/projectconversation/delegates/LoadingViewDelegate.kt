/*
 * Shows and hides two loading indicators for a conversation thread in response to states published
 * on an event bus: a spinner in a top component group and a loading view in a bottom group. The
 * public constructor builds an MviViewHelper from the bus and passes it to the private
 * constructor, which also delegates every MviView member to it. At init the helper attaches the
 * view and registers this object as a subscriber; each handler is annotated with the state class
 * it handles. Show handlers add their component only when it is absent, so a repeated show state
 * leaves a single copy, and hide handlers remove it.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation.delegates

import android.view.View
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.messaging.conversationthread.ConversationThreadIntent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.messagingcomponents.LoadingSpinnerComponent
import com.dalrolio.android.messagingcomponents.LoadingViewComponent
import com.dalrolio.android.states.StateHandler as Subscribe
import com.dalrolio.android.mviview.MviView
import com.dalrolio.android.serviceslib.shared.MviViewHelper

/**
 * Delegate for managing loading views (top spinner and bottom loading view).
 */
class LoadingViewDelegate private constructor(
    view: View,
    private val viewHelper: BaseMviViewHelper<ConversationThreadIntent, ConversationThreadState>,
) : MviView by viewHelper {

    /**
     * Public entry point: callers supply only the event bus, and the helper built from it serves
     * both as the registration target and as the MviView delegate.
     */
    constructor(
        view: View,
        eventBus: EventBusRx,
    ) : this(view, MviViewHelper<ConversationThreadIntent, ConversationThreadState>(eventBus))

    /**
     * Each group only ever holds its one component, present while shown and absent while hidden.
     */
    private val topLoadingItems = ComponentGroup()
    private val topLoadingSpinner = LoadingSpinnerComponent(0)
    private val bottomLoadingItems = ComponentGroup()
    private val bottomLoadingView = LoadingViewComponent()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the groups and
     * components above exist before this object is registered and any handler can run.
     */
    init {
        viewHelper.attachView(view)
        viewHelper.registerSubscriber(this)
    }

    @Subscribe(stateClass = ConversationThreadState.ShowTopLoadingSpinner::class)
    fun onShowTopLoadingSpinner() {
        // Guard against a second show state adding the same spinner twice.
        if (!topLoadingItems.containsComponent(topLoadingSpinner)) {
            topLoadingItems.addComponent(topLoadingSpinner)
        }
    }

    @Subscribe(stateClass = ConversationThreadState.HideTopLoadingSpinner::class)
    fun onHideTopLoadingSpinner() {
        topLoadingItems.removeComponent(topLoadingSpinner)
    }

    @Subscribe(stateClass = ConversationThreadState.ShowBottomLoadingView::class)
    fun onShowBottomLoadingView() {
        if (!bottomLoadingItems.containsComponent(bottomLoadingView)) {
            bottomLoadingItems.addComponent(bottomLoadingView)
        }
    }

    @Subscribe(stateClass = ConversationThreadState.DismissBottomLoadingView::class)
    fun onDismissBottomLoadingView() {
        bottomLoadingItems.removeComponent(bottomLoadingView)
    }
}

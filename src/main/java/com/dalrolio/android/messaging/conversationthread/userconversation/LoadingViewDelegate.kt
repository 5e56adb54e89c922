/*
 * Drives the same top spinner and bottom loading view as the project conversation delegate, but
 * wires itself into a lifecycle and a component registry. The bottom group is passed in by the
 * caller, so the loading view is added to a group the caller also holds. The top group is created
 * here. The public constructor builds an MviViewHelper from the bus. At init the view is attached,
 * this object is added as a lifecycle observer and registered as a subscriber, the bus is bound to
 * the lifecycle, and both groups are registered with the registry. The state handlers add their
 * component only when it is absent and remove it on hide.
 */
package com.dalrolio.android.messaging.conversationthread.userconversation

import android.view.View
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.componentregistry.ComponentRegistry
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
    lifecycle: Lifecycle,
    eventBus: EventBusRx,
    registry: ComponentRegistry,
    private val bottomLoadingItems: ComponentGroup,
    private val viewHelper: BaseMviViewHelper<ConversationThreadIntent, ConversationThreadState>,
) : MviView by viewHelper {

    /**
     * Public constructor: the same bus goes both to the helper built here and to the private
     * constructor, where it is bound to the lifecycle.
     */
    constructor(
        view: View,
        lifecycle: Lifecycle,
        eventBus: EventBusRx,
        registry: ComponentRegistry,
        bottomLoadingItems: ComponentGroup,
    ) : this(
        view,
        lifecycle,
        eventBus,
        registry,
        bottomLoadingItems,
        MviViewHelper<ConversationThreadIntent, ConversationThreadState>(eventBus),
    )

    /**
     * Created here, unlike the bottom group, so no other code holds this group.
     */
    private val topLoadingItems = ComponentGroup()
    private val topLoadingSpinner = LoadingSpinnerComponent(0)
    private val bottomLoadingView = LoadingViewComponent()

    /**
     * Steps follow declaration order, so the groups and components already exist when the groups
     * are handed to the registry.
     */
    init {
        viewHelper.attachView(view)
        lifecycle.addObserver(this)
        viewHelper.registerSubscriber(this)
        // Ties the bus to the lifecycle passed in, the same one this object observes.
        eventBus.bindToLifecycle(lifecycle)
        registry.register(topLoadingItems)
        registry.register(bottomLoadingItems)
    }

    @Subscribe(stateClass = ConversationThreadState.ShowTopLoadingSpinner::class)
    fun onShowTopLoadingSpinner() {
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
        // An index of -1 means the view is not yet in the group. It serves the same no-duplicate
        // check as containsComponent in the top handler.
        if (bottomLoadingItems.indexOfComponent(bottomLoadingView) == -1) {
            bottomLoadingItems.addComponent(bottomLoadingView)
        }
    }

    @Subscribe(stateClass = ConversationThreadState.DismissBottomLoadingView::class)
    fun onDismissBottomLoadingView() {
        bottomLoadingItems.removeComponent(bottomLoadingView)
    }
}

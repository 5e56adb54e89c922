/*
 * Builds the popular dishes tab as an ordered series of components, each published as an Add
 * state. On create it publishes padding, then a header, a tab strip, spacing, the content and a
 * closing gap, in that order. The three dish handlers receive this presenter and are run only
 * through withDishes. The padding, spacing and gap are published whether or not there are dishes.
 */
package com.dalrolio.android.businesspage.ui.populardishes

import com.dalrolio.android.activity.ActivityContext
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.GapComponent
import com.dalrolio.android.componentlist.ComponentListState
import com.dalrolio.android.components.PaddingComponent
import com.dalrolio.android.components.SpacingComponent
import com.dalrolio.android.dishes.PopularDishesViewModel
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.populardishestab.PopularDishesContentHandler
import com.dalrolio.android.populardishestab.PopularDishesHeaderHandler
import com.dalrolio.android.populardishestab.PopularDishesTabsHandler
import com.dalrolio.android.subscriptions.SubscriptionManager

class PopularDishesTabPresenter(
    eventBus: EventBusRx,
    subscriptionManager: SubscriptionManager,
    viewModel: PopularDishesViewModel?,
    position: Int,
    activity: ActivityContext,
    bentoComponents: com.dalrolio.android.bento.components.a
) : AutoMviPresenter<Any, Any>(eventBus) {
    val subscriptionManager: SubscriptionManager
    val viewModel: PopularDishesViewModel?
    val position: Int
    val activity: ActivityContext
    val bentoComponents: com.dalrolio.android.bento.components.a

    /**
     * With no dishes only the padding, spacing and gap are published; the handlers are still
     * constructed but never invoked.
     */
    public override fun onCreate(owner: LifecycleOwner) {
        statePublisher.publish(ComponentListState.Add(PaddingComponent()))
        withDishes(PopularDishesHeaderHandler(this))
        withDishes(PopularDishesTabsHandler(this))
        statePublisher.publish(ComponentListState.Add(SpacingComponent()))
        withDishes(PopularDishesContentHandler(this))
        statePublisher.publish(ComponentListState.Add(GapComponent()))
    }

    // Runs the block only when the view model holds a non-empty list of dishes.
    fun withDishes(l: (List<String>) -> Unit) {
        // The local copy lets the null check smart-cast the view model for the dish lookup.
        val viewModel = viewModel
        if (viewModel != null) {
            val dishes = viewModel.dishes
            // For example, dishes = [] runs nothing, while ["a"] passes that one-item list to the
            // handler unchanged.
            if (dishes != null && !dishes.isEmpty()) {
                l(dishes)
            }
        }
    }

    init {
        this.subscriptionManager = subscriptionManager
        this.viewModel = viewModel
        this.position = position
        this.activity = activity
        this.bentoComponents = bentoComponents
    }
}

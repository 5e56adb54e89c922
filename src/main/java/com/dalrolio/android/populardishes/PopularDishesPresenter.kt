package com.dalrolio.android.populardishes

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.viewmodels.PopularDishesViewModel

/**
 * Loads the business's popular dishes and shows them as tabs, opening on the dish asked for
 * (the first tab when it is not among them); a failed load shows the error, and retry loads again.
 */
class PopularDishesPresenter(
    private val view: PopularDishesView,
    val viewModel: PopularDishesViewModel,
    val router: PopularDishesActivityLauncher,
    val subscriptionManager: SubscriptionManager
) {
    val dataRepository: DataRepository = AppData.instance().dataRepository

    fun onCreate() = loadPopularDishes()

    fun retry() = loadPopularDishes()

    private fun loadPopularDishes() {
        view.showLoading()
        subscriptionManager.subscribeSingle(
            dataRepository.getPopularDishes(viewModel.businessId, viewModel.type),
            { view.showError(ErrorType.getTypeFromException(it)) }
        ) { answer ->
            viewModel.popularDishIds = answer.popularDishes.map { it.id }
            viewModel.popularDishNames = answer.popularDishes.map { it.name }
            viewModel.type = answer.type ?: viewModel.type
            view.setupPager(answer.popularDishes.indexOfFirst { it.id == viewModel.popularDishId }.coerceAtLeast(0))
            view.setUpTabs()
            view.showContent()
        }
    }

    /** Logs the move to the tab, with its dish once the dishes are loaded. */
    fun onTabSelected(index: Int) {
        val args = mutableMapOf<String, Any>("business_id" to viewModel.businessId, "index" to index)
        viewModel.popularDishIds?.getOrNull(index)?.let { args["popular_dish_ID"] = it }
        AppData.trackEvent(EventIri.PopularItemsMovedToTab, args)
    }

    /** A report of a dish was sent from the screen this one opened. */
    fun onFeedbackSent() = view.showFeedbackThanks()
}

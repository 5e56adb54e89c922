/*
 * Loads a business's popular items and turns them into view states, then handles report, tab and
 * activity-result events and sends analytics. A fetch event or a retry runs loadPopularDishes. It
 * asks popularItemsService for the item list, works out one type from it, and then asks
 * bundleCache for the full dish information. A successful load writes the information, ids, names
 * and type into the shared PopularDishesModel. The report and tab-tracking handlers read those
 * fields later, so they only have dish data after a load has succeeded.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.populardishes

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.deeplinklogging.DeeplinkLog
import com.dalrolio.android.deeplinklogging.ErrorLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mvi.PresenterEvent
import com.dalrolio.android.mvistate.StateChanges
import com.dalrolio.android.populardishes.PopularDishesInformation
import com.dalrolio.android.populardishes.PopularDishesModel
import com.dalrolio.android.popularitems.PopularItemsService
import com.dalrolio.android.popularitemsdata.PopularItemsResult
import com.dalrolio.android.rx.Maybe
import com.dalrolio.android.rx.Single
import com.dalrolio.android.shared.core.deeplink.logger.DeeplinkStage
import com.dalrolio.android.appdata.webrequests.YelpException
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.TreeMap

class PopularDishesPresenter(
    eventBus: EventBusRx,
    val popularDishesState: PopularDishesModel,
    private val navigationHelper: PopularDishesNavigationHelper
) : AutoMviPresenter<PopularDishesEvent, PopularDishesState>(eventBus), KoinComponent {

    // Koin injected dependencies
    private val bundleCache: BizPageRepository by inject()
    private val analytics: AnalyticsTracker by inject()
    private val popularItemsService: PopularItemsService by inject()

    /**
     * These strings are compared with the type of the first popular item; any other value, or no
     * item, maps to NOT_APPLICABLE.
     */
    val menuItemKey = "MenuItemPopularItem"
    val foodItemKey = "FoodItemPopularItem"
    val drinkItemKey = "DrinkItemPopularItem"

    @EventHandler(eventClass = PopularDishesEvent.FetchPopularElements::class)
    fun fetchPopularElementsData() {
        loadPopularDishes()
    }

    /**
     * A retry reruns the whole load, so Loading is posted again before the new request.
     */
    override fun onRetry(event: LifecycleOwner) {
        loadPopularDishes()
    }

    @EventHandler(eventClass = PresenterEvent.ActivityResult::class)
    fun onActivityResult() {
        // Read the report result stored in the bundle cache
        val disposableBundleCache = bundleCache.getBundleCache("bundle cache key")
        // Errors are swallowed and completion does nothing; a toast appears only when REVIEW_TEXT
        // holds a non-empty string.
        disposableBundleCache.subscribe(
            {
                if (it.getString(ActivityPopularDishesReportModal.REVIEW_TEXT).isNullOrEmpty().not()) {
                    val content: String = it.getString(ActivityPopularDishesReportModal.REVIEW_TEXT, "")
                    postState(PopularDishesState.Toast(R.string.popular_dish_flag_message_success, content))
                }
            },
            { },
            Functions.EMPTY_ACTION
        ).disposeOnStop()
    }

    @EventHandler(eventClass = PopularDishesEvent.ReportDish::class)
    fun onReportDishClicked(event: PopularDishesEvent.ReportDish) {
        // Before a load, popularDishIds is null, so reporting does nothing; an index at or past
        // the list size is also ignored.
        if ((popularDishesState.popularDishIds != null) &&
            (event.index < popularDishesState.popularDishIds!!.size)
        ) {
            val dishId = popularDishesState.popularDishIds!![event.index]
            // Type comes from the last load and may still be null.
            val type = popularDishesState.type
            navigationHelper.reportDish(popularDishesState.businessId, dishId, type)
        }
    }

    @EventHandler(eventClass = PopularDishesEvent.TabSelected::class)
    fun onTabSelected(event: PopularDishesEvent.TabSelected) {
        trackTabMoved(event.index)
    }

    fun loadPopularDishes() {
        postStateChange(StateChanges.Loading)

        val apolloPopularItems = popularItemsService.getPopularItems(popularDishesState.businessId)
            .flatMap { result: PopularItemsResult ->
                // checking type to map data correctly using quick when with enum
                if (result is PopularItemsResult.Success) {
                    // Only the first item's type decides the type of the whole list; an empty list
                    // gives a null type and so NOT_APPLICABLE.
                    val popularItems = result.data?.page?.popular_items ?: listOf()
                    val itemType: String? = popularItems.firstOrNull()?.type

                    // assign the type to PopularDishesModel
                    val itemTypeEnum = when (itemType) {
                        menuItemKey -> PopularItemTypeEnum.MENU
                        foodItemKey -> PopularItemTypeEnum.FOOD
                        drinkItemKey -> PopularItemTypeEnum.DRINK
                        else -> PopularItemTypeEnum.NOT_APPLICABLE
                    }

                    // The type is stored before the dish lookup, so it stays set even if that
                    // lookup fails.
                    popularDishesState.type = itemTypeEnum.value

                    bundleCache.getPopularDishes(
                        popularDishesState.businessId,
                        itemTypeEnum.value,
                        popularItems.map { it.id }
                    )
                } else {
                    // Any result that is not Success goes through an empty Maybe instead of a dish
                    // lookup.
                    Single.fromMaybe(Maybe.empty<PopularDishesInformation>())
                }
            }

        apolloPopularItems
            .subscribe(
                {
                    popularDishesState.information = it
                    popularDishesState.popularDishIds = it.popularDishes.map { dish -> dish.id }
                    popularDishesState.popularDishNames = it.popularDishes.map { dish -> dish.name }

                    // Example: a preselected id found at index 2 gives tab 2. If it is at index 0,
                    // is not found (-1) or is null, the tab is 0.
                    val selectedTabIndex = popularDishesState.selectedDishId?.let { selectedDishId ->
                        it.popularDishes.indexOfFirst { dish -> dish.id == selectedDishId }
                    }?.takeIf { index -> index > 0 } ?: 0

                    // Order matters: Loaded is posted first, then the tab selection, then the
                    // deeplink execution log.
                    postStateChange(StateChanges.Loaded)
                    // Select the tab of the preselected dish, if any.
                    postState(PopularDishesState.SelectedTab(selectedTabIndex))
                    postStateChange(DeeplinkLog(DeeplinkStage.EXECUTION))

                    // Track opening the page with popular dishes ids
                    val args = TreeMap<String, Any?>()
                    args["business_id"] = popularDishesState.businessId
                    popularDishesState.run {
                        // Ids were just set from the loaded dishes; the type falls back to
                        // NOT_APPLICABLE's value if it is null.
                        if (this.popularDishIds != null) {
                            args["popular_item_IDs"] = this.popularDishIds
                            args["num_popular_dishes"] = this.popularDishIds!!.size
                            args["type"] = this.type ?: PopularItemTypeEnum.NOT_APPLICABLE.value
                        }
                    }
                    analytics.track(ViewIri.PopularItems, null, args)

                    // The first visible tab is tracked as a tab move, using the same index that
                    // was posted to the view.
                    trackTabMoved(selectedTabIndex)
                },
                {
                    // A YelpException is mapped to its own error type; any other failure shows
                    // GENERIC_ERROR, and the cause is logged afterwards.
                    postState(
                        PopularDishesState.Error(
                            when (it) {
                                is YelpException -> ErrorType.getTypeFromException(it)
                                else -> ErrorType.GENERIC_ERROR
                            }
                        )
                    )
                    postStateChange(ErrorLog("Popular Dish page not loaded", it))
                }
            )
            .disposeOnStop()
    }

    /**
     * Always sends business_id and index. The dish id is added only if ids are loaded and the
     * index is in range, and photo and review counts are added only if information is also loaded.
     */
    fun trackTabMoved(index: Int) {
        val args = TreeMap<String, Any?>()
        args["business_id"] = popularDishesState.businessId
        args["index"] = index

        popularDishesState.run {
            popularDishIds?.getOrNull(index)?.let {
                args["popular_dish_ID"] = it
                information?.let { info ->
                    args["num_photos"] = info.getPopularDish(it).numPhotos
                    args["num_reviews"] = info.getPopularDish(it).numReviews
                }
            }
        }
        analytics.track(EventIri.PopularItemsMovedToTab, null, args)
    }
}

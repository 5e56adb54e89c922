/*
 * Sets up a popular dishes tab in one of two modes chosen by isMediaTab. In media mode it starts
 * the media and review sub-presenters on the shared bus lifecycle. It then loads dish details from
 * the repository on the IO scheduler and hands the results, on the main scheduler, to
 * PopularDishesObserver for the dish at tabIndex. Otherwise it posts a fixed sequence of
 * components: header, review sections, media sections, divider, review footers, then a gap.
 */
package com.dalrolio.android.bizpageshared.populardishes

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.AutoMviBentoAction.SearchResultsAction
import com.dalrolio.android.bento.components.GapComponent
import com.dalrolio.android.bizpagecomponents.PopularDishesDividerComponent
import com.dalrolio.android.bizpagecomponents.PopularDishesHeaderComponent
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.bizpagetabs.BizPageTabContext
import com.dalrolio.android.medianavigation.MediaNavigator
import com.dalrolio.android.passport.PassportNavigator
import com.dalrolio.android.popularitems.BusinessInfo
import com.dalrolio.android.populardishui.PopularDishCallbacks
import com.dalrolio.android.populardishui.PopularDishesErrorHandler
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.support.YelpActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopularDishesTabPresenter(
    eventBus: EventBusRx,
    private val tabContext: BizPageTabContext,
    internal val business: BusinessInfo?,
    private val tabIndex: Int,
    private val activity: YelpActivity,
    private val callbacks: PopularDishCallbacks,
    private val isMediaTab : Boolean,
    mediaNavigator: MediaNavigator,
    passportNavigator: PassportNavigator
) : AutoMviPresenter<PopularDishesEvent, PopularDishesState>(eventBus), KoinComponent {
    private val schedulers: SchedulerProvider by inject()
    private val dataSource: BizPageRepository by inject()

    /**
     * Both sub-presenters share this event bus, and tabIndex serves as the media presenter's dish
     * index.
     */
    val mediaPresenter = PopularDishMediaSubPresenter(eventBus, business, tabIndex, mediaNavigator)
    val reviewPresenter = PopularDishReviewsSubPresenter(eventBus, business, passportNavigator)


    /**
     * Calls section once with the whole list, not once per id, and skips it when the business or
     * its dish ids are null or empty.
     */
    fun forEachDishId(section: (List<String>) -> Unit) {
        val dishIds = this.business?.dishIds
        if (dishIds.isNullOrEmpty()) {
            return
        }

        section(dishIds)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        if (isMediaTab) {
            mediaPresenter.observeLifecycle(eventBus.lifecycle)
            reviewPresenter.observeLifecycle(eventBus.lifecycle)
            // Throws IllegalArgumentException when no business is given in media mode, and lets
            // the lines below use business as non-null.
            requireNotNull(business)
            // dishId is null when dishIds is null, and tabIndex must be in range when it is not.
            val dishId = business.dishIds?.get(tabIndex)
            val subscription = dataSource.getPopularDishDetails(
                business.businessId,
                business.sourceId,
                business.dishIds
            )
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(PopularDishesObserver(dishId, this), PopularDishesErrorHandler)
            autoDispose(subscription)
        } else {
            postStateChange(
                SearchResultsAction(
                    PopularDishesHeaderComponent()
                )
            )
            // These calls run in order, so the components appear in that order; without dish ids
            // only the header, divider and gap are posted.
            forEachDishId(::ReviewsSection)
            forEachDishId(::MediaSection)
            postStateChange(SearchResultsAction(PopularDishesDividerComponent()))
            forEachDishId(::ReviewsFooter)
            postStateChange(SearchResultsAction(GapComponent()))
        }
    }
}

/*
 * Drives the recently viewed screen by turning lifecycle callbacks and view events into posted
 * states. On each resume it reloads the stored businesses, maps every BizPageDataHolder into a
 * RecentlyViewedBusinessViewModel and posts ShowBusinesses. The view then sends those models back
 * in PopulateRecyclerView, and each one is wrapped in a component. Click and clear events become
 * navigation, a confirmation dialog, or an emptied list. The view analytics event is sent once per
 * onCreate, and the clear event is sent after the user confirms.
 */
package com.dalrolio.android.search.ui.recentlyviewed

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvibento.BentoComponentAction
import com.dalrolio.android.automvibento.BentoComponentAction.ClearSearchAction
import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experiments.RecentlyViewedComposePerfExperiment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.recentlyviewedbusinesses.RecentlyViewedBusinessViewModel
import com.dalrolio.android.recentlyviewedbusinesses.RecentlyViewedComposableComponent
import com.dalrolio.android.recentlyviewedbusinesses.RecentlyViewedCookbookComponent
import com.dalrolio.android.recentlyviewedbusinesses.RecentlyViewedRepository
import com.dalrolio.android.recentlyviewedbusinesses.RecentlyViewedXmlComponent
import androidx.lifecycle.LifecycleOwner

/**
 * Loads the recently viewed businesses and updates the view state. Logs IRIs for views and events
 * and reads the perf experiment cohort to pick the component implementation.
 */
class RecentlyViewedPresenter(
  eventBus: EventBusRx,
  private val perfExperiment: RecentlyViewedComposePerfExperiment
) : AutoMviPresenter<RecentlyViewedEvent, RecentlyViewedState>(eventBus), KoinComponent {

  private val iriService by inject<AnalyticsTracker>()
  private val repository by inject<RecentlyViewedRepository>()

  override fun onResume(owner: LifecycleOwner) {
    // ShowLoading is posted when the subscription starts, and this repeats on every resume. A
    // failure posts ShowError with the throwable, and the subscription is passed to track().
    repository
      .getRecentlyViewedBusinesses()
      .doOnSubscribe { postStateChange(CommonViewState.ShowLoading) }
      .map { businesses -> businesses.map { business -> map(business) } }
      .subscribe(
        {
          // The experiment gets the loaded count before the list is posted; an empty history
          // stores 0.
          perfExperiment.recentlyViewedCount = it.size
          postState(RecentlyViewedState.ShowBusinesses(it))
        }
      ) { postStateChange(CommonViewState.ShowError(it)) }
      .track()
  }

  override fun onCreate(owner: LifecycleOwner) {
    iriService.sendIri(ViewIri.Recents)
  }

  @EventHandler(eventClass = RecentlyViewedEvent.BusinessClicked::class)
  fun onBusinessClicked(action: RecentlyViewedEvent.BusinessClicked) {
    postState(RecentlyViewedState.OpenBusiness(action.business))
  }

  @EventHandler(eventClass = RecentlyViewedEvent.ClearRecentsButtonClicked::class)
  fun onClearRecentsButtonClicked() {
    postState(RecentlyViewedState.ShowClearConfirmationDialog)
  }

  @EventHandler(eventClass = RecentlyViewedEvent.ClearDatabaseConfirmed::class)
  fun onClearDatabaseConfirmation() {
    // The empty list and the analytics event are posted right after subscribing, without waiting
    // for the clear to finish.
    repository
      .clearRecentlyViewedBusinesses()
      .subscribe()
      .track()
    iriService.sendIri(EventIri.RecentClear)
    postState(RecentlyViewedState.ShowBusinesses(emptyList()))
  }

  @EventHandler(eventClass = RecentlyViewedEvent.PopulateRecyclerView::class)
  fun onPopulateRecyclerView(action: RecentlyViewedEvent.PopulateRecyclerView) {
    val components = action.viewModels.map {
      // The cohort is read again for each view model, and the result picks the component type. For
      // example, three view models under RECYCLERVIEW_ONLY_XML give three XML components. Any
      // cohort not listed here makes error() throw IllegalStateException, so nothing is posted for
      // that populate.
      when (val cohort = perfExperiment.getCohort()) {
        RecentlyViewedComposePerfExperiment.RecentlyViewedComposePerfCohort.RECYCLERVIEW_ONLY_XML ->
          RecentlyViewedXmlComponent(1, RecentlyViewedXmlComponent.ViewHolder::class.java, eventBus).apply { viewModel = it }
        RecentlyViewedComposePerfExperiment.RecentlyViewedComposePerfCohort.COMPOSE_RECYCLERVIEW_WITH_COOKBOOK_WRAPPERS ->
          RecentlyViewedCookbookComponent(1, RecentlyViewedCookbookComponent.ViewHolder::class.java, eventBus).apply { viewModel = it }
        RecentlyViewedComposePerfExperiment.RecentlyViewedComposePerfCohort.RECYCLERVIEW_WITH_COMPOSABLE_CONTENT ->
          RecentlyViewedComposableComponent(1, RecentlyViewedComposableComponent.ViewHolder::class.java, eventBus).apply { viewModel = it }
        else -> error("$cohort is not supported")
      }
    }
    // ClearSearchAction is posted before AddComponents, so the new components follow it in that
    // order.
    postStateChange(ClearSearchAction)
    postStateChange(BentoComponentAction.AddComponents(components))
  }

  /**
   * The seven fields are passed by position, so their order must match the view model
   * constructor's parameter order.
   */
  private fun map(business: com.dalrolio.android.model.bizpage.network.BizPageDataHolder): RecentlyViewedBusinessViewModel {
    return RecentlyViewedBusinessViewModel(business.instantId, business.name, business.reportingInfo, business.ratingImageUrl, business.rating, business.reviewCount, business.photoUrl)
  }
}

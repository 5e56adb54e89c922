/*
 * Decides which screen follows the choice of a reason for flagging a review. On creation it
 * publishes InitialState and makes sure the view model holds a country code, fetching the business
 * in TINY format when the code is missing. A FlagReasonClicked event for FalseInformation on a US
 * business presents ShowReviewFlagBlocked; every other case presents the explanation state. The
 * repository and schedulers are resolved from Koin lazily, on first use.
 */
package com.dalrolio.android.ui.activities.reviews.flag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.repository.BusinessRepository
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.flagreview.FlagReviewViewModel
import io.reactivex.rxjava3.internal.operators.single.SingleJust
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mviview.states.InitialState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.ui.activities.reviewpage.FlagReviewReasonsFragment
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class FlagReviewPresenter(viewModel: FlagReviewViewModel, eventBusRx: EventBusRx) :
    AutoMviPresenter<FlagReviewEvent, FlagReviewState>(eventBusRx), KoinComponent {
    /** The view model for this presenter. */
    private val viewModel: FlagReviewViewModel

    /** Service that helps with retrieving business data. */
    private val businessService: kotlin.Lazy<BusinessRepository>


    private val schedulers: kotlin.Lazy<SchedulerProvider>

    /**
     * LazyThreadSafetyMode.NONE means each dependency is fetched from Koin on first .value access,
     * with no locking around that first access.
     */
    init {
        this.viewModel = viewModel
        val lazyThreadSafetyMode = LazyThreadSafetyMode.NONE
        this.businessService = lazy<BusinessRepository>(lazyThreadSafetyMode) {
            getKoin().get(BusinessRepository::class, null, null)
        }
        this.schedulers = lazy<SchedulerProvider>(lazyThreadSafetyMode) {
            getKoin().get(SchedulerProvider::class, null, null)
        }
    }


    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) = verifyInitialState()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun verifyInitialState() {
        eventBus.publish(InitialState)
        YelpLog.v(this, "This will crash if viewmodel ${viewModel.reviewId} is not initialized correctly!")
        val countryCode: String? = viewModel.countryCode
        // A known country is wrapped in SingleJust, so both branches feed the same subscriber
        // below.
        val bizSrc: Single<String> =
            // If the viewModel is lacking a country, get it from the business.
            if (countryCode != null) {
                SingleJust(countryCode)
            } else {
                // The lookup runs on the provider's subscribe scheduler, and the result is
                // delivered on its observe scheduler.
                businessService.value.getBusiness(viewModel.businessId, BusinessFormatMode.TINY)
                    .subscribeOn(schedulers.value.subscribeOnScheduler())
                    .observeOn(schedulers.value.observeOnScheduler())
                    .map { it.country }
            }

        // On success the country is stored in the view model. On failure it is only logged, and
        // countryCode stays null, which later counts as not US.
        val subscription = ConsumerSingleObserver<String>(
            { country ->
                viewModel.countryCode = country
            },
            { t ->
                YelpLog.remoteError(
                    this, "Failed to get business info from id=${viewModel.businessId}.",
                    t
                )
            }
        )
        bizSrc.subscribe(subscription)
        // Registering the observer lets the presenter dispose of the pending lookup along with its
        // other subscriptions.
        addDisposable(subscription)
    }

    @EventHandler(eventClass = FlagReviewEvent.FlagReasonClicked::class)
    fun onFlagReasonClicked(event: FlagReviewEvent.FlagReasonClicked) {
        val wantsToFlagIncorrectInformation: Boolean =
            FlagReviewReasonsFragment.FlagType.FalseInformation === event.flagType
        val countryCode: String? = viewModel.countryCode
        // The match ignores case against Locale.US's country, US. For example, us or US gives
        // true, while CA or a null code gives false.
        val isInUS: Boolean = countryCode != null && countryCode.equals(
            Locale.US.getCountry(), ignoreCase = true
        )
        // Both conditions must hold. For example, FalseInformation with code US leads to the
        // blocked state, while FalseInformation with GB, or any other reason with US, leads to the
        // explanation.
        if (wantsToFlagIncorrectInformation && isInUS) {
            presentViewState(FlagReviewState.ShowReviewFlagBlocked)
        } else {
            presentViewState(
                FlagReviewState.ShowReviewFlagExplanation(
                    event.flagType,
                    viewModel.reviewId
                )
            )
        }
    }
}

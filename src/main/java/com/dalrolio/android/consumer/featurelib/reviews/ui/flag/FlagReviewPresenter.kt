package com.dalrolio.android.consumer.featurelib.reviews.ui.flag

import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function as i
import com.dalrolio.android.datalayer.DataRepository as CollectionRepository
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.nd0.FlagReviewViewModel
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import com.dalrolio.android.nj1.v
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.qt.LoadingStatus
import com.dalrolio.android.util.YelpLog
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

/**
 * Presenter for flagging a review.
 */
internal class FlagReviewPresenter(
    private val reviewInfo: FlagReviewViewModel,
    eventBusRx: EventBusRx
) : AutoMviPresenter<FlagReviewEvent?, FlagReviewState?>(eventBusRx), KoinComponent {

    private val businessRepository: CollectionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CollectionRepository::class, null, null)
    }
    private val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SchedulerProvider::class, null, null)
    }

    /**
     * Runs when the owner lifecycle event arrives; loading stays on until the country request ends
     * either way.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Resolve the business country, which decides whether a false information flag shows a warning.
        postStateChange(LoadingStatus.Loading)

        YelpLog.v(
            this,
            "This will crash if viewmodel " + reviewInfo.reviewId + " is not initialized correctly!"
        )

        val countrySingle: Single<String> = reviewInfo.businessCountry?.let { countryCode ->
            // If the business country is already known, return the country code immediately.
            Single.i(countryCode)
        } ?: run {
            // Otherwise, retrieve the business from the API and parse the country.
            val business: Single<BizPageModel> = businessRepository.getBusiness(
                reviewInfo.businessId,
                BusinessFormatMode.TINY
            )
            val singleSource: v<BizPageModel> = business
                .n(schedulers.observeOnScheduler())
                .j(schedulers.subscribeOnScheduler())
            // Maps the fetched business to its country code.
            SingleMap(singleSource, BusinessCountryMapper)
        }

        val disposable: ConsumerSingleObserver<String> = ConsumerSingleObserver<String>(
            Consumer<String> { country ->
                // Cache the country in the review info
                val message = "Received biz country " + country + " successfully."
                YelpLog.v(this, message)
                // Stored on the shared view model so later flag clicks, and later runs of this
                // method, skip the network call.
                reviewInfo.businessCountry = country
                postStateChange(LoadingStatus.NotLoading)
            },
            Consumer<Throwable> { throwable ->
                // Ignore failure, allow user to report review.
                YelpLog.e(this, "Could not retrieve biz country, defaulting allow review report.", throwable)
                // On failure the country stays null, so the false information warning is never
                // shown and flags are reported directly.
                postStateChange(LoadingStatus.NotLoading)
            }
        )
        countrySingle.a(disposable)
        addDisposable(disposable)
    }

    @EventHandler(eventClass = FlagReviewEvent.FlagReasonClicked::class)
    fun onFlagReasonClicked(event: FlagReviewEvent.FlagReasonClicked) {
        // If a false information flag is checked, we must check whether to show the warning.
        // This warning must only be shown if the business countries are US-based. Otherwise, pass
        // through the flag.
        val isUsBusiness = reviewInfo.businessCountry?.equals(Locale.US.country, true) == true
        // Both conditions are needed: a false information flag on a non-US business goes straight
        // to Report.
        if (event.reason == FlagReviewReasonsFragment.FlagType.FalseInformation && isUsBusiness) {
            postState(FlagReviewState.Warning)
        } else {
            // The flag type was not false information or the business is not US-based:
            // report the flag directly.
            postState(FlagReviewState.Report(event.reason, reviewInfo.reviewId))
        }
    }

    private object BusinessCountryMapper : i<BizPageModel, String> {
        @Throws(Exception::class)
        override fun apply(response: BizPageModel): String {
            return response.country
        }
    }
}

/*
 * Runs the preferences loading screen. On create it asks the store to load preferences, passes the
 * request through n with the provider's io scheduler and then j with its main scheduler, and sends
 * the outcome to load success and error consumers. handleLoadError reports a failure to the
 * tracker with the repository and then posts an error state. The store, scheduler provider and
 * tracker are each resolved lazily from Koin under a lock.
 */
package com.dalrolio.android.preferences.ui.core.loadprefpage

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.preferencescommon.PreferencesState
import com.dalrolio.android.preferencesrepository.PreferencesRepository
import com.dalrolio.android.preferencesstore.PreferencesStore
import com.dalrolio.android.preferencestracking.PreferencesTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.appdata.webrequests.YelpException
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class LoadingPreferencesPresenter(
    eventBus: EventBusRx,
    preferencesRepository: PreferencesRepository?
) : AutoMviPresenter<Any?, LoadingPreferencesState?>(eventBus),
    org.koin.core.component.KoinComponent {
    val store: PreferencesStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesStore::class, null, null)
    }
    private val loader: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SchedulerProvider::class, null, null)
    }
    private val tracker: PreferencesTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreferencesTracker::class, null, null)
    }

    /**
     * The preferences repository, reported along with load errors.
     */
    val preferencesRepository: PreferencesRepository?

    init {
        this.preferencesRepository = preferencesRepository
    }

    public override fun onCreate(lifecycleOwner: LifecycleOwner) {
        val singleUpstream = store.loadPreferences()
        val scheduledUpstream = singleUpstream.n(loader.ioScheduler())
            .j(loader.mainScheduler())
        val observer = ConsumerSingleObserver(LoadSuccessConsumer(this), LoadErrorConsumer(this))
        scheduledUpstream.a(observer)
        // The observer is registered with SubscriptionHelper against this presenter, as in the
        // edit screen.
        SubscriptionHelper.addTo(this, observer)
    }

    companion object {
        /**
         * Being in the companion, this can read the presenter's private tracker. Tracking happens
         * before the error state is posted.
         */
        fun handleLoadError(presenter: LoadingPreferencesPresenter?, error: Throwable?) {
            val tracker: PreferencesTracker = presenter!!.tracker
            tracker.trackLoadError(presenter.preferencesRepository, error)
            // The error is wrapped with YelpException.from and given a null message, unlike the
            // edit screen's fixed save-failure text.
            presenter.postStateChange(PreferencesState.ShowError(YelpException.from(error), null))
        }
    }
}

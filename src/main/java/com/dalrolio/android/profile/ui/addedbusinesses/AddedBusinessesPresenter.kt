package com.dalrolio.android.profile.ui.addedbusinesses

import com.dalrolio.android.addedbusinesses.AddedBusinessesResultHandler
import com.dalrolio.android.addedbusinesses.AddedBusinessesViewModel
import com.dalrolio.android.addedbusinessesdata.AddedBusinessesRepository
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.internal.functions.Functions

class AddedBusinessesPresenter(
    eventBusRx: EventBusRx,
    private val dataSource: AddedBusinessesViewModel
) : AutoMviPresenter<AddedBusinessesEvent, AddedBusinessesState>(eventBusRx),
    org.koin.core.component.KoinComponent {

    private val repositoryProvider: Lazy<AddedBusinessesRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(AddedBusinessesRepository::class, null, null) as AddedBusinessesRepository
        }

    override fun onCreate(owner: LifecycleOwner) {
        loadBusinesses()
    }

    /**
     * Fired when a business item is clicked.
     */
    @EventHandler(eventClass = AddedBusinessesEvent.BusinessClicked::class)
    fun onBusinessPassportClick(businessClick: AddedBusinessesEvent.BusinessClicked) {
        postState(AddedBusinessesState.OpenBusinessPassport(businessClick.business))
    }

    /**
     * Fired when the user taps the Try again button in the error state of the UI.
     */
    @EventHandler(eventClass = AddedBusinessesEvent.TryAgainClicked::class)
    fun onTryAgain(clickTryAgain: AddedBusinessesEvent.TryAgainClicked) {
        // The error is hidden before reloading, so it does not remain on screen while the new
        // request runs.
        postState(AddedBusinessesState.HideError)
        loadBusinesses()
    }

    /**
     * Loads the added businesses.
     */
    fun loadBusinesses() {
        // Loading is posted before the request, so a retry shows progress straight after the error
        // is hidden.
        postState(AddedBusinessesState.Loading)
        val businesses = repositoryProvider.value.getAddedBusinesses(dataSource.userId)
        // The fetched result passes through FetchedBusinessesHandler and
        // AddedBusinessesResultHandler before AddedBusinessesSuccessConsumer receives it.
        val withResult = com.dalrolio.android.nj1.h(businesses, FetchedBusinessesHandler(this))
        val source = com.dalrolio.android.nj1.l(withResult, AddedBusinessesResultHandler(this))
        // Functions.ON_ERROR_MISSING is passed as the error callback; failures are expected to be handled by the
        // result handler before this point.
        val observer = ConsumerSingleObserver(AddedBusinessesSuccessConsumer(this), Functions.ON_ERROR_MISSING)
        source.a(observer)
        autoDispose(observer)
    }
}

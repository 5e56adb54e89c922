package com.dalrolio.android.xl

import android.os.Handler
import android.os.Looper
import com.dalrolio.android.apis.bizapp.models.BusinessSearchResponse
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.bizonboard.searchbusiness.data.BusinessSearchRequest
import com.dalrolio.android.yl.ClaimParams

/**
 * The search results step: searches the name and ZIP code (again a moment after either is edited),
 * pages through the results, and sends a chosen business on to its claim when it can be claimed.
 * The step's view is told what to show whenever it is attached, so a view that was stopped shows
 * the current results again.
 */
class SearchViewModel(private val utmParameters: UtmParameters) {
    private val handler = Handler(Looper.getMainLooper())
    private val pendingSearch = Runnable { search() }
    private var view: SearchResultsView? = null
    private var businessName = ""
    private var zipCode = ""
    private var searchedName: String? = null
    private var searchedZipCode: String? = null
    private var request: BusinessSearchRequest? = null
    private var nextPage: Int? = null
    private val businesses = mutableListOf<Business>()

    /** The message the results row shows when there are no results to show. */
    var resultsMessage: String? = null
        private set

    fun initialize() {
        request?.cancel(true)
        request = null
        businesses.clear()
        nextPage = null
        searchedName = null
        searchedZipCode = null
    }

    fun attach(view: SearchResultsView) {
        this.view = view
        render()
    }

    fun onStop() {
        view = null
    }

    fun onBusinessNameChanged(name: String) {
        if (name != businessName) {
            businessName = name
            scheduleSearch()
        }
    }

    fun onZipCodeChanged(zip: String) {
        if (zip != zipCode) {
            zipCode = zip
            scheduleSearch()
        }
    }

    /** Searches what the fields hold now, unless that search was made already. */
    fun search() {
        handler.removeCallbacks(pendingSearch)
        val name = businessName.trim()
        val zip = zipCode.trim()
        if (name == searchedName && zip == searchedZipCode) {
            return
        }
        request?.cancel(true)
        businesses.clear()
        nextPage = null
        searchedName = name
        searchedZipCode = zip
        if (name.isEmpty() || zip.isEmpty()) {
            request = null
            resultsMessage = null
            render()
            return
        }
        load(name, zip, null)
    }

    /** The next page of the results, below the ones shown. */
    fun loadMore() {
        val page = nextPage ?: return
        if (request == null) {
            load(searchedName ?: return, searchedZipCode ?: return, page)
        }
    }

    fun onBusinessClicked(business: Business) {
        when (business.claimStatus) {
            Business.ClaimStatus.CLAIMABLE, Business.ClaimStatus.RECLAIMABLE -> view?.openClaimFlow(
                business.id,
                BizClaimState(true, business.id, business.name, business.address, null, business.photoUrl),
                utmParameters,
            )
            Business.ClaimStatus.CLAIMED ->
                view?.showAlreadyClaimedDialog(business.name, AppData.instance().loginManager.emailAddress ?: "")
            Business.ClaimStatus.UNCLAIMABLE -> view?.showCannotBeClaimedDialog()
        }
    }

    fun onAddNowClicked() {
        AppData.instance().metricsManager.trackEvent(BizOnboardBizActions.BUSINESS_SEARCH_RESULTS_ADD_BUSINESS_CLICK)
        val login = AppData.instance().loginManager
        val params = if (login.isLoggedIn) {
            ClaimParams(login.currentUserFirstName, login.currentUserLastName, login.emailAddress, null)
        } else {
            ClaimParams(null, null, null, null)
        }
        view?.startAddBusinessFlow(businessName.trim(), params)
    }

    private fun scheduleSearch() {
        handler.removeCallbacks(pendingSearch)
        handler.postDelayed(pendingSearch, SEARCH_DELAY_MS)
    }

    private fun load(name: String, zip: String, page: Int?) {
        val callback = object : ApiRequest.Callback<BusinessSearchResponse> {
            override fun onSuccess(finished: ApiRequest<*, *, *>, result: BusinessSearchResponse) {
                if (finished !== request) return
                request = null
                businesses.addAll(result.businesses.map { Business.from(it) })
                nextPage = result.pagination.nextPageNumber
                resultsMessage = null
                render()
            }

            override fun onError(failed: ApiRequest<*, *, *>, e: YelpException) {
                if (failed !== request) return
                request = null
                if (page == null) {
                    searchedName = null
                    searchedZipCode = null
                }
                resultsMessage = e.message
                render()
            }
        }
        request = BusinessSearchRequest(name, zip, page, callback).also { it.execute() }
        if (page == null) {
            render()
        }
    }

    private fun render() {
        val view = view ?: return
        when {
            request != null && businesses.isEmpty() -> view.showLoading()
            businesses.isNotEmpty() -> view.showBusinesses(businesses.toList(), nextPage != null)
            searchedName.isNullOrEmpty() || searchedZipCode.isNullOrEmpty() || resultsMessage != null ->
                view.showResultsComponent()
            else -> view.showEmptyResultsComponent()
        }
    }

    private companion object {
        const val SEARCH_DELAY_MS = 500L
    }
}

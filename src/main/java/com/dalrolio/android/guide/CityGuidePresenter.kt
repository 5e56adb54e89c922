package com.dalrolio.android.guide

import android.widget.Filter
import com.dalrolio.android.appdata.LocationService
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.contracts.CityGuideView
import com.dalrolio.android.mvp.YelpMvpFragment
import com.dalrolio.android.utils.ApiResultCode
import com.dalrolio.android.viewmodels.CityGuideViewModel
import java.util.Locale

/**
 * Loads the city guide, of the city the user picked or of the place the device is at, and
 * suggests the cities that have a guide as the user types one.
 */
class CityGuidePresenter(
    private val locationService: LocationService,
    private val view: CityGuideView,
    private val viewModel: CityGuideViewModel,
) : YelpMvpFragment.Presenter {

    private var request: CityGuideRequest? = null

    /** The cities that have a guide, as the last answer named them. */
    private var cities: List<String> = emptyList()

    /** Filters the cities with a guide by what the user typed (the names that start with it). */
    val searchFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val term = constraint?.toString()?.trim()?.lowercase(Locale.getDefault()).orEmpty()
            val matches = ArrayList(cities.filter { term.isNotEmpty() && it.lowercase(Locale.getDefault()).startsWith(term) })
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            view.showSearchSuggestions(results?.values as? ArrayList<String> ?: ArrayList())
        }
    }

    private val callback = object : ApiRequest.Callback<CityGuideRequest.Result> {
        override fun onSuccess(request: ApiRequest<*, *, *>, result: CityGuideRequest.Result) {
            viewModel.components = result.components
            viewModel.header = result.header
            viewModel.title = result.title
            cities = result.cities
            view.hideLoading()
            view.showGuideData(result.components, result.header, result.title.orEmpty())
        }

        override fun onError(request: ApiRequest<*, *, *>, e: YelpException) {
            view.hideLoading()
            view.showError(e as? ApiException ?: ApiException.getExceptionForCode(ApiResultCode.UNKNOWN, null))
        }
    }

    fun onCreate() {
        loadGuide(null)
    }

    /** Loads the guide of the city named, or, for none, of the place the device is at. */
    fun loadGuide(cityName: String?) {
        val location = if (cityName == null) locationService.lastLocation else null
        if (cityName == null && location == null) {
            view.showNoLocationPermission()
            return
        }
        view.showLoading()
        request?.cancel(true)
        request = CityGuideRequest(cityName, location, viewModel.category, callback).also { it.execute() }
    }

    /** Tries the device's place again, once the user gave the app its location. */
    fun retryLocation() {
        loadGuide(null)
    }

    override fun onDestroy() {
        request?.cancel(true)
    }
}

/*
 * Shows one or more lists of businesses as swipeable pages paired with a map, and each page index
 * picks one list for both the adapter and the map markers. onCreate reads the lists, titles, start
 * page, business ids and a header from the intent before the base setup runs. If ids are given, it
 * fetches those businesses with a request whose success replaces businessLists with a single list.
 * That request is frozen on pause and thawed on resume under one fixed id. Tapping a row or a
 * marker opens that business's page with the Guide source.
 */
package com.dalrolio.android.consumer.feature.guide.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.adapters.BaseListAdapter
import com.dalrolio.android.businesslist.BusinessListObserver
import com.dalrolio.android.businesslist.BusinessListRetryListener
import com.dalrolio.android.businessmodel.BaseBusiness
import com.dalrolio.android.config.PhotoUploadConfig
import com.dalrolio.android.intents.BizPageIntents
import org.koin.core.component.KoinComponent
import com.dalrolio.android.mapitems.MapItem
import com.dalrolio.android.mapmarkers.BusinessMarkerFactory
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.bizpage.enums.BizSource
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.appdata.webrequests.YelpException as ApiError
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.requests.BusinessRequest
import com.dalrolio.android.search.shared.BusinessAdapter
import com.dalrolio.android.search.shared.BusinessAdapter.DisplayFeature
import java.util.ArrayList

class ActivityBusinessListCombo : ComboMapListActivity(), KoinComponent {
    /**
     * The outer index is the page number, and page count, adapters, page changes and the map all
     * index into it, so it must hold a list for every page index they receive.
     */
    var businessLists: ArrayList<List<YelpBusiness>>? = null
    var businessIds: Array<String>? = null
    var titles: ArrayList<String>? = null
    var startPosition = 0
    var guideItemHeader: String? = null
    var businessRequest: BusinessRequest? = null
    override fun createListAdapter(position: Int): BaseListAdapter {
        val adapter = BusinessAdapter<YelpBusiness>(this, null)
        adapter.setDisplayFeatures(
            DisplayFeature.ALTERNATE_NAMES,
            DisplayFeature.RATING,
            DisplayFeature.BOOKMARK,
            DisplayFeature.CATEGORY,
            DisplayFeature.PRICE,
            DisplayFeature.NUMBERED,
            DisplayFeature.ADDRESS,
            DisplayFeature.DISTANCE
        )
        // Only the outer list's size is checked, so position must be below it; a null or empty
        // outer list yields an adapter with no items set.
        if (businessLists != null && businessLists!!.size > 0) {
            adapter.setItems(businessLists!![position])
        }
        return adapter
    }

    override fun onMapItemSelected(item: MapItem) {
        val business = item as YelpBusiness
    }

    override fun onMapItemClicked(item: MapItem) {
        // The cast throws ClassCastException if a map item is not a YelpBusiness.
        val business: BaseBusiness = item as YelpBusiness
        val intent = BizPageIntents.getInstance().createIntent(
            this@ActivityBusinessListCombo, business.id, bizSource
        )
        startActivity(intent)
    }

    /**
     * Matches the new page's list fragment to the current expanded or collapsed state, then
     * redraws the map markers from that page's list.
     */
    override fun onPageSelected(position: Int) {
        val listFragment = getCurrentListFragment()
        if (listFragment != null) {
            if (expanded) {
                listFragment.expand()
            } else {
                listFragment.collapse()
            }
        }
        if (businessLists != null) {
            mapFragment.setBusinesses(businessLists!![position], BusinessMarkerFactory(this))
        }
    }

    override fun onListFragmentCreated(comboListFragment: ComboListFragment<*>) {
        // Titles are looked up by the fragment's page index, so non-empty titles need one entry
        // per page; with null or empty titles the text is untouched, but the header is still
        // shown.
        if (titles != null && titles!!.size > 0) {
            val title = titles!![comboListFragment.pageIndex]
            val header = comboListFragment.rootView
            if (header != null) {
                header.findViewById<TextView>(R.id.title).setText(title)
            }
        }
        comboListFragment.setHeaderVisible(true)
    }

    override fun getPageCount(): Int {
        // There are zero pages until lists arrive from the intent or from the request.
        return if (businessLists != null) businessLists!!.size else 0
    }

    override fun onListItemClicked(fragment: ComboListFragment<*>, item: Any) {
        // Rows that are not YelpBusiness instances are ignored.
        if (item is YelpBusiness) {
            val intent = BizPageIntents.getInstance().createIntent(
                this, item.id, bizSource
            )
            startActivity(intent)
        }
    }

    override fun showStartPage() {
        pager.setCurrentItem(startPosition, false)
    }

    override fun onMapReady() {
        // This indexes with startPosition. After a successful id request there is only one list,
        // so onSuccess resets startPosition to 0.
        if (businessLists != null) {
            mapFragment.setBusinesses(
                businessLists!![startPosition],
                BusinessMarkerFactory(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, so these fields are already set during the
        // base class setup.
        businessLists =
            intent.getSerializableExtra("business_list") as? ArrayList<List<YelpBusiness>>
        titles = intent.getSerializableExtra("titles") as? ArrayList<String>
        startPosition = intent.getIntExtra("start_position", 0)
        businessIds = intent.getStringArrayExtra("business_ids")
        guideItemHeader = intent.getStringExtra("guide_item_header")
        super.onCreate(savedInstanceState)
        val businessIds = businessIds
        if (businessIds != null) {
            // Sets the slide offset and shows the loading view until a request callback calls
            // stopLoading.
            contentLayout.setSlideOffset(5000f)
            loadingView.setVisibility(View.VISIBLE)
            val request = BusinessRequest(businessIds, requestListener)
            request.execute()
            // Keeping the request in a field lets onPause and onResume freeze and thaw it; it
            // stays null when no ids were given.
            businessRequest = request
        }
        // This branch can run alongside the id request when ids are present, no lists came in and
        // a header is given.
        if (businessLists == null && guideItemHeader != null) {
            contentLayout.setSlideOffset(5000f)
            loadingView.setVisibility(View.VISIBLE)
            subscribe(
                businessRepository.getBusinesses(null)
                    .subscribeOn(bizRepository.subscribeScheduler)
                    .observeOn(bizRepository.observeScheduler),
                BusinessListObserver(this)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The same BUSINESS_REQUEST_ID is used in onResume, so the frozen request can be thawed
        // and reattached to requestListener.
        freezeRequest(BUSINESS_REQUEST_ID, businessRequest)
    }

    override fun onResume() {
        super.onResume()
        thawRequest(BUSINESS_REQUEST_ID, businessRequest, requestListener)
    }

    /**
     * Supplies the subscribe and observe schedulers used for the repository call in onCreate.
     */
    val bizRepository: PhotoUploadConfig = getKoin().get<Any>(
        PhotoUploadConfig::class, null, null
    ) as PhotoUploadConfig

    val businessRepository: BusinessRepository = getKoin().get<Any>(
        BusinessRepository::class,
        null,
        null
    ) as BusinessRepository

    /**
     * onSuccess wraps the result in a one-element outer list, so 12 businesses become one page of
     * 12, and it resets startPosition to 0 so that it still indexes that page.
     */
    val requestListener = object : ApiRequest.Callbacks<List<YelpBusiness>> {
        override fun onSuccess(
            networkingRequest: ApiRequest,
            yelpBusinesses: List<YelpBusiness>
        ) {
            val businessListArray = ArrayList<List<YelpBusiness>>()
            businessListArray.add(yelpBusinesses)
            startPosition = 0
            showResults()
            mapFragment.setBusinesses(
                businessListArray[startPosition],
                BusinessMarkerFactory(applicationContext)
            )
            businessLists = businessListArray
            stopLoading()
        }

        // A failure shows a generic error whose retry goes through BusinessListRetryListener, and
        // both callbacks end by stopping the loading state.
        override fun onError(request: ApiRequest, error: ApiError) {
            populateError(
                ErrorType.GENERIC_ERROR, BusinessListRetryListener(
                    this@ActivityBusinessListCombo
                )
            )
            stopLoading()
        }
    }

    companion object {
        private const val BUSINESS_REQUEST_ID: String = "businesses"
        /**
         * Every business page opened from this screen is tagged with the Guide source.
         */
        val bizSource: BizSource = BizSource.Guide
    }
}

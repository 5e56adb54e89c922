/*
 * Shows an address search screen inside a bottom sheet that slides up when it opens and slides
 * down before the activity closes. onCreate builds the views and expands the sheet. It then wires
 * an AddressSearchPresenter with repositories, a router, the coroutine context and two
 * BehaviorSubjects, and shows a loading indicator. The AddressSearchView overrides pass responses,
 * disambiguated addresses, text clearing and loader hiding on to the autocomplete view. Coroutines
 * run on the main dispatcher under a Job that is created in onCreate and cancelled in onDestroy.
 */
package com.dalrolio.android.transaction.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrolio.android.R
import com.dalrolio.android.addressautocomplete.AddressAutoCompleteSource
import com.dalrolio.android.addresssearch.AddressSearchRouter
import com.dalrolio.android.addresssearch.AddressSearchView
import com.dalrolio.android.addresssearchpresenter.AddressSearchLayoutListener
import com.dalrolio.android.addresssearchpresenter.AddressSearchPresenter
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.clicklisteners.ActivityClickListener
import com.dalrolio.android.clicklisteners.PresenterClickListener
import com.dalrolio.android.currentlocation.CurrentLocationDataRepository
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.ordering.network.PlatformDisambiguatedAddress
import com.dalrolio.android.model.transaction.network.AddressAutoCompleteResponse
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.util.StringUtils

import io.reactivex.rxjava3.subjects.BehaviorSubject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.koin.core.context.GlobalContext

class ActivityAddressSearch : YelpActivity(), AddressSearchView, CoroutineScope {

    /**
     * The lookup is deferred to the first access, which must come after setContentView in
     * onCreate; otherwise findViewById has no layout to search.
     */
    private val loaderLazy = lazy { findViewById<AddressAutoCompleteViewWithLoader>(R.id.address_autocomplete) }
    private val loaderView: AddressAutoCompleteViewWithLoader
        get() = loaderLazy.value

    private lateinit var bottomSheetView: View

    private lateinit var bottomSheetContainer: FrameLayout
    private lateinit var bottomSheetRootView: View
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var backgroundOverlay: View
    private val globalLayoutListener = AddressSearchLayoutListener(this)

    override fun getIri(): Iri? = null

    private lateinit var job: Job
    /**
     * Reading this before onCreate assigns job throws, because job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        job = Job()

        setContentView(R.layout.activity_address_search)
        bottomSheetRootView = findViewById(R.id.bottom_sheet_root)
        bottomSheetContainer = findViewById(R.id.bottom_sheet_container)
        // Inflating with a parent but attachToRoot false applies the parent's layout params
        // without attaching the view. It is attached to bottomSheetContainer further down.
        bottomSheetView = layoutInflater.inflate(R.layout.delivery_content_view, contentFrameView, false)

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer).apply {
            H(0)
            F(true)
            // The collapsed state is set before the callback is registered, so this initial
            // collapse cannot trigger the callback's collapse-to-finish rule.
            setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        bottomSheetContainer.addView(bottomSheetView)

        bottomSheetRootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
            }

            // A drag forces the sheet back to expanded. Reaching collapsed by any other route
            // closes the activity through the overridden finish.
            override fun onStateChanged(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    finish()
                }
            }
        })
        // Expanding only after the callback is in place means later state changes go through the
        // rules above.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        backgroundOverlay = findViewById(R.id.background_overlay)
        backgroundOverlay.setOnClickListener(ActivityClickListener(this, 2))

        val autocompleteSource = if (bundle != null) AddressAutoCompleteSource() else AddressAutoCompleteSource()
        val provider = resourceProvider
        val fragmentManager = supportFragmentManager
        // This captures job plus Main at this point, so cancelling job in onDestroy also cancels
        // any coroutines the presenter starts in this context.
        val context = coroutineContext
        val currentLocationDataRepository = GlobalContext.get().get<CurrentLocationDataRepository>()
        val dataRepository = AppData.instance().dataRepository
        val router = AddressSearchRouter(fragmentManager)
        // BehaviorSubjects replay their latest item to each new subscriber, so subscribers first
        // receive these defaults.
        val searchTextSubject = BehaviorSubject.createDefault("")
        val responseSubject = BehaviorSubject.createDefault(
            AddressAutoCompleteResponse.EmptyAddressAutoCompleteResponseHolder.instance()
        )
        presenter = AddressSearchPresenter(
            currentLocationDataRepository,
            this,
            autocompleteSource,
            dataRepository,
            provider,
            router,
            context,
            searchTextSubject,
            responseSubject
        )
        setPresenter(presenter)

        // Show the loading indicator until the first results arrive
        with(loaderView) {
            // Android throws if a view that already has a parent is added again, so the view is
            // added only when detached.
            if (loadingView.parent == null) {
                loaderContainer.addView(loadingView)
            }
            loadingView.startLoading()
        }
        loaderView.presenter = presenter
        loaderView.setBackgroundColor(resourceProvider.getColor(R.color.white_interface))
        // getDimension returns pixels as a Float; toInt truncates, so 16.5 becomes 16.
        val horizontalPadding =
            resources.getDimension(R.dimen.default_base_gap_size).toInt()
        // Relative padding puts the gap at start and end, which follows layout direction in
        // right-to-left locales.
        loaderView.setPaddingRelative(
            horizontalPadding,
            0,
            horizontalPadding,
            0
        )
        findViewById<ImageView>(R.id.clear_text).setOnClickListener(PresenterClickListener(presenter, 6))
        bottomSheetContainer.setFitsSystemWindows(true)
        // Set last, after the presenter has been handed to the activity and to the loader view.
        presenter.initialized = true
    }

    override fun showAutoCompleteResponse(response: AddressAutoCompleteResponse) {
        loaderView.setAutoCompleteResponse(response)
    }

    override fun showDisambiguatedAddresses(list: List<PlatformDisambiguatedAddress>) {
        loaderView.setDisambiguatedAddresses(list)
    }

    /**
     * The String parameter is not read. The field is always set to "" through StringUtils with the
     * view's own textWatcher passed alongside.
     */
    override fun clearSearchText(s: String) = with(loaderView) {
        StringUtils.setTextWithoutWatcher(editText, textWatcher, "")
    }

    override fun hideLoader() {
        with(loaderView) {
            // Checking the parent makes repeated calls harmless: once the view is detached,
            // nothing further happens.
            if (loadingView.parent != null) {
                loaderContainer.removeView(loadingView)
                loadingView.stopLoading()
            }
        }
    }

    private lateinit var presenter: AddressSearchPresenter

    public override fun onDestroy() {
        super.onDestroy()
        // Cancelling the Job ends every coroutine launched under this activity's coroutineContext.
        job.cancel(null)
    }

    override fun finish() {
        // The callback is removed first so the one set in onCreate cannot call finish again while
        // the sheet collapses.
        bottomSheetBehavior.setBottomSheetCallback(null)

        // Example: if the sheet is expanded, the else branch collapses it. The new callback then
        // calls finish again, this check now finds the sheet collapsed, and super.finish runs
        // once.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            super.finish()
        } else {
            bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(view: View, slideOffset: Float) {}

                override fun onStateChanged(view: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        this@ActivityAddressSearch.finish()
                    }
                }
            })
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

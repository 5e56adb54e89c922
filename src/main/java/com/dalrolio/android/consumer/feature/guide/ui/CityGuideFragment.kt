/*
 * Shows a city guide screen: a collapsing app bar with a header image, title and subtitle, a
 * two-column grid of guide items, and a search bar revealed from the toolbar's location action.
 * onViewCreated finds the views, builds the adapters and listeners, then creates
 * CityGuidePresenter with the injected location store, this fragment as its view and a view model
 * seeded from the host intent's "category_click" extra, registers it and calls its onCreate. The
 * presenter drives the screen back through the CityGuideView callbacks (showGuideData,
 * showSearchSuggestions, showLoading, showError and the rest). Typed text flows to the presenter's
 * search filter, and picking a suggestion hides the bar and loads that guide.
 */
package com.dalrolio.android.consumer.feature.guide.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.appdata.LocationService as PhotoUploadConfig
import com.dalrolio.android.consumer.feature.search.HomeTab
import com.dalrolio.android.contracts.CityGuideView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.guide.CityGuidePresenter
import com.dalrolio.android.guide.GuideAdapter
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.guide.network.DiscoverComponent
import com.dalrolio.android.mvp.YelpMvpFragment
import com.dalrolio.android.resources.ResourceColors
import com.dalrolio.android.tracking.IriTrackable
import com.dalrolio.android.ui.util.AnimationDurations
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.ui.util.KeyboardUtils as KeyboardUtil
import com.dalrolio.android.viewmodels.CityGuideViewModel

import kotlin.LazyThreadSafetyMode

class CityGuideFragment : YelpMvpFragment(), IriTrackable, CityGuideView, KoinComponent {
    /**
     * Lateinit and assigned only in onViewCreated, so a text change, refresh or retry that reaches
     * it earlier throws.
     */
    public lateinit var presenter: CityGuidePresenter
    /**
     * View references like this one are filled by findViewById in onViewCreated and used through
     * safe calls, so a missing view is skipped rather than crashing.
     */
    private var guideList: RecyclerView? = null
    public lateinit var guideAdapter: GuideAdapter
    private var searchBar: AutoCompleteTextView? = null
    public lateinit var searchBarAdapter: ArrayAdapter<String>
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var subtitle: TextView? = null
    /**
     * Set only when the location menu item is picked; both reveal animations use it as their
     * anchor, so before that first pick neither animation runs.
     */
    private var locationButton: View? = null;

    /**
     * Resolved from Koin on first access, which happens when the presenter is constructed.
     */
    private val locationStore: PhotoUploadConfig by inject()

    /**
     * Only afterTextChanged acts: each edit passes the whole current text to the presenter's
     * filter, not just the changed part.
     */
    protected val searchWatcher: TextWatcher = object : TextWatcher {
        public override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        }

        public override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        }

        public override fun afterTextChanged(searchTerm: Editable) {
            presenter.searchFilter.filter(searchTerm.toString())
        }
    }

    /**
     * Sends taps on grid items to openGuide with the item's header string.
     */
    private val guideClickListener = GuideAdapter.Listener { guideItemHeader -> openGuide(guideItemHeader) }

    /**
     * The suggestion adapter holds Strings, so the clicked item is cast to String; the bar starts
     * hiding before the guide load is requested.
     */
    private val searchItemClickListener: AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, _, position, _ ->
            val searchText = parent.getItemAtPosition(position) as String
            hideSearchBarWithReveal()
            presenter.loadGuide(searchText)
        }

    /**
     * Button handler for the unsupported-country dialog: it leaves this screen by starting the
     * home intent on the HOME tab.
     */
    private val countryNotSupportedListener = android.content.DialogInterface.OnClickListener { _, _ ->
        yelpActivity.startActivity(
            AppDataBase.instance().homeIntents().createHomeIntent(
                yelpActivity,
                HomeTab.HOME,
            ),
        )
    }

    /**
     * Fades the subtitle using scroll direction and a fixed -50 px threshold; the offset is 0 when
     * fully expanded and grows negative as the bar collapses. Example: going from -40 to -60 is
     * upward past -50, so the subtitle fades out once; going back from -60 to -30 fades it in.
     * isCollapsedHidden stops the same fade from restarting on every callback.
     */
    private val appBarOffsetListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {

        // Starts at DEFAULT_VALUE, 0, which matches a fully expanded bar.
        private var lastVerticalOffset = DEFAULT_VALUE
        private var isCollapsedHidden = false

        public override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val scrollingUpwards = verticalOffset < lastVerticalOffset
            if (null != subtitle) {
                if (scrollingUpwards && verticalOffset < -50 && !isCollapsedHidden) {
                    subtitle!!.animate().alpha(0f).setDuration(AnimationDurations.FADE_OUT).start()
                    isCollapsedHidden = true
                } else if (!scrollingUpwards && verticalOffset > -50 && isCollapsedHidden) {
                    subtitle!!.animate().alpha(1f)?.setDuration(AnimationDurations.FADE_IN).also { it?.start() }
                    isCollapsedHidden = false
                }
            }
            // Updated on every callback, even when subtitle is null, so direction is always judged
            // against the previous offset.
            lastVerticalOffset = verticalOffset
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Because a root is passed, inflate attaches the layout to the new FrameLayout and returns
        // that FrameLayout as the fragment's view; the touch listener returns false, so it
        // consumes no touches.
        val inflatedView = inflater.inflate(
            R.layout.city_guide_fragment,
            FrameLayout(inflater.context),
        ).apply { this?.setOnTouchListener { _, _ -> false } }
        return inflatedView
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.city_guide_menu, menu)

        // mutate gives this drawable its own state so the white tint does not spread to other
        // users of the same icon; requireNotNull throws IllegalArgumentException if the item has
        // no icon.
        val locationButtonIcon = menu.findItem(R.id.location).icon
        requireNotNull(locationButtonIcon) {
            "Required value was null."
        }.mutate().setTint(ResourceColors.Compat.getColor(yelpActivity, R.color.white_interface))
        menu.findItem(R.id.location).setIcon(locationButtonIcon)

        // Matches the dropdown to the bar's measured width, which is 0 if the bar has not been
        // measured yet.
        searchBar?.let {
            it.dropDownWidth = it.measuredWidth
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.location) {
            // Stores the toolbar's action view for this item as the reveal anchor before the bar
            // is shown.
            locationButton = findViewById(R.id.location)
            showSearchBar()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The circular reveal grows from radius 0 to the bar's width, centred on the location button;
     * the steps after it run even when there is no anchor.
     */
    private fun showSearchBar() {
        locationButton?.let { button ->
            val revealCenter: Point = computeRevealCenter(searchBar, button)
            val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
                searchBar,
                revealCenter.x,
                revealCenter.y,
                0f,
                (searchBar?.measuredWidth?:0).toFloat(),
            )
            searchBar?.visibility = View.VISIBLE
            circularReveal.start()
        }

        searchBar?.requestFocus()
        // Clearing the text fires afterTextChanged, so the presenter's filter also receives an
        // empty term.
        searchBar?.setText("")
        // Expanding the app bar and scrolling to the top keeps the bar and its dropdown in view.
        appBarLayout?.setExpanded(true, true)
        guideList?.scrollToPosition(0)
        KeyboardUtil.showKeyboard(this.searchBar)
        AppData.trackEvent(EventIri.CityGuideSearch)
    }

    /**
     * Runs the reveal in reverse, from the bar's width down to 0; with no anchor nothing happens
     * and the bar stays visible.
     */
    protected fun hideSearchBarWithReveal() {
        locationButton?.let { button ->
            val revealCenter: Point = computeRevealCenter(searchBar, button)
            val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
                searchBar,
                revealCenter.x,
                revealCenter.y,
                (searchBar?.measuredWidth?:0).toFloat(),
                0f,
            )
            circularReveal.addListener(object : AnimatorListenerAdapter() {
                public override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Visibility switches to GONE only at the end, so the bar stays drawn while it
                    // shrinks.
                    searchBar?.visibility = View.GONE
                }
            })
            circularReveal.start()
        }
    }

    /**
     * Converts the anchor's centre into the view's own coordinates. Example: anchor at window
     * x=900 with width 100 and bar at x=0 gives cx=950; if view is null its location stays 0,0 and
     * the result is in window coordinates.
     */
    protected fun computeRevealCenter(view: View?, anchor: View): Point {
        val anchorLocation: IntArray = IntArray(2)
        val location: IntArray = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        view?.getLocationInWindow(location)

        val cx: Int =
            anchorLocation[0] + (anchor.measuredWidth / 2) - location[0]
        val cy: Int =
            anchorLocation[1] + (anchor.measuredHeight / 2) - location[1]

        return Point(cx, cy)
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar) as CollapsingToolbarLayout?
        val toolbar = findViewById(R.id.guide_toolbar) as Toolbar
        toolbar.title = ""
        yelpActivity.setSupportActionBar(toolbar)
        setHasOptionsMenu(true)

        val hostActivity = activity
        if (hostActivity != null) {
            // A translucent, transparent status bar lets the collapsing header draw behind it.
            hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            hostActivity.window.statusBarColor = Color.TRANSPARENT
        }

        appBarLayout = findViewById(R.id.city_app_bar_layout) as AppBarLayout?
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)
        subtitle = findViewById(R.id.subtitle) as TextView?

        searchBarAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            ArrayList<String>(),
        )

        searchBar = (findViewById(R.id.search_bar) as AutoCompleteTextView?).apply {
            this?.setAdapter(searchBarAdapter)
            this?.addTextChangedListener(searchWatcher)
            // Threshold 1 shows suggestions after a single typed character.
            this?.threshold = 1
            this?.setDropDownAnchor(R.id.search_bar)
            this?.onItemClickListener = searchItemClickListener
        }

        guideAdapter = GuideAdapter(
            getActivity(),
            guideClickListener
        )

        // Two-column grid, then spacing decoration, then the adapter, each applied only if the
        // list view exists.
        guideList = (findViewById(R.id.guide_list) as RecyclerView?).apply {
            this?.setLayoutManager(
                GridLayoutManager(
                    getActivity(),
                    2
                )
            )
        }?.apply {
            this.addItemDecoration(SpacingItemDecoration(yelpActivity))
        }?.apply {
            this.setAdapter(guideAdapter)
        }

        // The category is set only when the extra is present and non-empty; otherwise the view
        // model keeps its default.
        val bundleConstructor = CityGuideViewModel()
        activity?.intent?.getStringExtra("category_click")?.let { category ->
            if (!TextUtils.isEmpty(category)) {
                bundleConstructor.category = category
            }
        }

        presenter = CityGuidePresenter(
            locationStore,
            this,
            bundleConstructor,
        )

        // Registered with the base fragment before onCreate starts it.
        addPresenter(presenter)
        presenter.onCreate()
    }

    inner class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacing: Int =
            context.resources.getDimensionPixelSize(R.dimen.default_base_gap_size)

        /**
         * Each item gets top and left spacing; with positions 0 and 1 in a row, only 1 also gets
         * right spacing, closing the grid's right edge. An unbound view yields -1, and -1 % 2 is
         * -1 in Kotlin, so it gets no right spacing.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = spacing
            outRect.left = spacing
            // Items at odd positions sit in the right column and also get right spacing
            if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.right = spacing
            }
        }
    }

    /**
     * Builds the guide intent for the header and starts it for a result so onActivityResult can
     * react on return.
     */
    override fun openGuide(guideItemHeader: String) {
        startActivityForResult(
            AppDataBase.instance().intentFetcher().consumerIntents().guideIntents().createGuideIntent(yelpActivity, guideItemHeader),
            1024,
        )
    }

    override fun onResume() {
        super.onResume()
        // Marks the city guide button as selected on every resume, including returns from a guide.
        yelpActivity.setCityGuideHotButtonSelected(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1024 is the request code used by openGuide
        when (requestCode) {
            // The loading indicator is turned off whatever result code the guide returns.
            1024 -> disableLoading()
        }
    }

    public override fun onRefresh() {
        // Reloads through the presenter with null in place of a search term.
        presenter.loadGuide(null)
    }

    public override fun showError(exception: ApiException) {
        // Only the country-not-supported message gets its own dialog; every other API error goes
        // to populateError.
        when (exception.messageResource) {
            R.string.YPErrorCountryNotSupported -> {
                val countryNotSupportedDialog = AlertDialogFragment.newInstance(
                    getString(R.string.sorry),
                    getString(R.string.error_no_search_results),
                    null,
                )
                countryNotSupportedDialog.setClickListener(countryNotSupportedListener)
                countryNotSupportedDialog.show(activity?.supportFragmentManager)
            }
            else -> populateError(exception)
        }
    }

    public override fun showNoLocationPermission() {
        // The retry action asks the presenter to try the location again.
        populateError(ErrorType.NO_LOCATION_PERMISSION) {
            presenter.retryLocation()
        }
    }

    public override fun showSearchSuggestions(list: ArrayList<String>) {
        // An empty list is ignored, so earlier suggestions stay in the adapter.
        if (list.isNotEmpty()) {
            searchBarAdapter.clear()
            searchBarAdapter.addAll(list)
            searchBarAdapter.notifyDataSetChanged()

            searchBar?.let {
                // Re-runs the adapter's filter with the current text so an open dropdown reflects
                // the new list.
                searchBarAdapter.getFilter().filter(it.text.toString())
            }
        }
    }

    public override fun showGuideData(
        data: List<DiscoverComponent>,
        component: DiscoverComponent?,
        headerTitle: String,
    ) {
        // Replaces the whole item list and redraws every cell.
        guideAdapter.items = data
        guideAdapter.notifyDataSetChanged()

        component?.let {
            // The header image is loaded only when a component is given and the image view is an
            // ImageView.
            val imgView = findViewById(R.id.image)
            if (imgView is ImageView) {
                ImageLoader.with(yelpActivity).load(it.imageUrl).into(findViewById(R.id.image) as? ImageView ?: return)
            }
        }

        // A null toolbar just leaves the title unset.
        collapsingToolbar?.setTitle(headerTitle)
    }

    /**
     * Screen identifier used for view tracking.
     */
    override val iri: Iri
        get() = ViewIri.CityGuide

    public override fun showLoading() {
        enableLoading()
        // Hides the keyboard whenever a load starts, such as after a suggestion is picked.
        KeyboardUtil.hideKeyboard(searchBar)
    }

    public override fun hideLoading() {
        disableLoading()
    }

    companion object {
        /**
         * Initial last offset for the app bar listener, the fully expanded position.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}

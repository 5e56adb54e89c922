/*
 * Displays a city guide as a two-column grid under a collapsing app bar, with a search field that
 * appears by circular reveal from the location menu icon. onViewCreated wires the views, adapters
 * and listeners first and then creates, registers and starts the presenter. The text watcher and
 * click callbacks cast that presenter to CityGuidePresenterImpl and read it, so they rely on it
 * being assigned and of that type. The presenter answers through the CityGuideView methods: grid
 * items and header image, suggestion lists, loading, errors and reloads. Choosing a grid item or a
 * suggestion starts ActivityBusinessListCombo with request code 1024, and returning with that code
 * ends the loading state.
 */
package com.dalrolio.android.ui.activities.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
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
import androidx.annotation.DimenRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.errors.ErrorRetryListener
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.fragments.YelpBaseFragment
import com.dalrolio.android.guide.CityGuidePresenter
import com.dalrolio.android.guide.CityGuidePresenterImpl
import com.dalrolio.android.guide.CityGuideView
import com.dalrolio.android.guide.GuideAdapter
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.guide.network.DiscoverComponent
import com.dalrolio.android.models.CityGuideViewModel
import com.dalrolio.android.ui.util.KeyboardUtils as AlertDialogBuilder
import com.dalrolio.android.ui.util.AnimationDurations
import com.dalrolio.android.ui.util.ImageLoader
import java.util.Objects

/**
 * Shows city guide items in a grid under a collapsing toolbar. The toolbar header contains an
 * autocomplete search bar that is revealed when the location menu icon is clicked.
 */
class CityGuideFragment : YelpBaseFragment(), CityGuideView, ErrorRetryListener {

    /**
     * The view fields stay null until onViewCreated looks them up, and most later uses go through
     * safe calls, so a missing view is skipped rather than failing.
     */
    private var searchBar: AutoCompleteTextView? = null
    /**
     * Starts with an empty list; updateSearchSuggestions replaces its whole contents.
     */
    private var searchBarAdapter: ArrayAdapter<String>? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var subtitleView: TextView? = null
    private var guideRecyclerView: RecyclerView? = null
    /**
     * Set only when the location menu item is clicked. showSearchBar and hideSearchBar use it as
     * the centre of the circular reveal and skip the animation entirely while it is null.
     */
    private var searchView: View? = null

    /**
     * Both are assigned in onViewCreated; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guideAdapter: GuideAdapter
    private lateinit var presenter: CityGuidePresenter

    /**
     * The TextWatcher that filters the search suggestions with the current search term.
     */
    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        // Runs after every edit, including the setText("") in showSearchBar, and hands the full
        // current text to the presenter's suggestion filter.
        override fun afterTextChanged(s: Editable) {
            (presenter as CityGuidePresenterImpl).suggestionFilter.filter(s.toString())
        }

        // Required by TextWatcher; only afterTextChanged does any work.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * The adapter callback that passes the clicked item's GuideItemHeader to
     * ActivityBusinessListCombo.
     */
    private val adapterCallback =
        GuideAdapter.Callback { guideItemHeader -> onGuideItemSelected(guideItemHeader) }

    /**
     * Picks which guide item a tapped suggestion means. If the adapter is null or empty, it logs
     * and returns before hiding the keyboard. With an empty field, the first guide item is chosen
     * whatever position was tapped. Otherwise the presenter maps the tapped position to a header.
     */
    private val onSearchItemClickListener =
        AdapterView.OnItemClickListener { _, _, position, _ ->
            val guideItem = if (searchBarAdapter == null || searchBarAdapter!!.count <= 0) {
                AppData.logError("There is no guide item available.")
                return@OnItemClickListener
            } else {
                // TextUtils.isEmpty treats a null text as empty, so a missing search bar also
                // leads to the first guide item.
                val searchBar = searchBar
                if (TextUtils.isEmpty(searchBar?.text)) {
                    (presenter as CityGuidePresenterImpl).getFirstGuideItem()
                } else {
                    (presenter as CityGuidePresenterImpl).findGuideItemHeaderByPosition(position)
                }
            }
            // The keyboard is hidden before the selected item's screen opens.
            AlertDialogBuilder.hideKeyboard(searchBar)
            // The keyboard is already hidden here, and the selected header leads to the same
            // launch path as a grid tap.
            onGuideItemSelected(guideItem)
        }

    /**
     * 1024 is the request code used in onGuideItemSelected. The result code and data are ignored,
     * so any return from that screen ends the loading state.
     */
    override fun onActivityResult(requestcode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestcode, resultCode, data)
        if (requestcode == 1024) {
            disableLoading()
        }
    }

    /**
     * The callback that listens to the click action of the location menu icon, which reveals the
     * autocomplete search bar with animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other menu item falls through to the base class.
        if (item.itemId != R.id.location) {
            return super.onOptionsItemSelected(item)
        }
        // Keeps the icon view so both reveal animations centre on it.
        searchView = findViewById(R.id.location)
        showSearchBar()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.city_guide_menu, menu)
        val locationMenuItem = menu.findItem(R.id.location)
        // The non-null assertion requires the menu resource to give this item an icon. mutate()
        // keeps the tint from reaching other users of the same drawable.
        val locationIcon = locationMenuItem.icon!!
        locationIcon.mutate().setTint(getYelpActivity().getColor(R.color.white_interface))
        locationMenuItem.icon = locationIcon
        // Matches the drop-down to the field's current measured width, which is 0 if the field has
        // not been measured yet.
        searchBar?.setDropDownWidth(searchBar!!.measuredWidth)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun handleError(error: YelpException) {
        // An unsupported country shows a dialog whose button closes the whole activity; every
        // other error is shown inline in the error view.
        if (error.messageResource == R.string.YPErrorCountryNotSupported) {
            val alert = AlertDialogFragment.newInstance(
                getString(R.string.sorry),
                getString(R.string.error_no_search_results)
            )
            alert.clickListener = dialogClickListener
            alert.show(activity?.supportFragmentManager)
        } else {
            populateError(error)
            getErrorView().setBackgroundColor(
                getYelpActivity().getColor(R.color.white_interface)
            )
        }
    }

    /**
     * The touch listener returns false, so it never consumes touches and children still receive
     * them.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing a root to inflate attaches the layout to it and returns that root, so the
        // returned view is the new FrameLayout wrapping the layout.
        val view = inflater.inflate(
            R.layout.city_guide_fragment,
            FrameLayout(inflater.context)
        )
        view?.setOnTouchListener { _, _ -> false }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar) as CollapsingToolbarLayout?

        val toolbar = findViewById(R.id.guide_toolbar) as Toolbar
        toolbar.G("")

        // Makes the status bar see-through so the collapsing header can be drawn behind it.
        activity?.let { activity ->
            // Enable translucent statusbar effect.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.statusBarColor = Color.TRANSPARENT
        }

        appBarLayout = findViewById(R.id.city_app_bar_layout) as AppBarLayout?
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        subtitleView = findViewById(R.id.subtitle) as TextView?

        // Setup autocompletion search bar
        searchBarAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            ArrayList()
        )

        searchBar = findViewById(R.id.search_bar) as AutoCompleteTextView?
        searchBar?.let { searchBar ->
            searchBar.setAdapter(searchBarAdapter)
            searchBar.addTextChangedListener(searchTextWatcher)
            // A threshold of 1 shows suggestions as soon as one character is typed.
            searchBar.threshold = 1
            searchBar.setDropDownAnchor(R.id.search_bar)
            searchBar.onItemClickListener = onSearchItemClickListener
        }

        // Created before the presenter exists, so showGuideData always finds an adapter to fill.
        guideAdapter = GuideAdapter(activity, adapterCallback)

        // Setup guide items RecyclerView.
        guideRecyclerView = findViewById(R.id.guide_list) as RecyclerView?
        guideRecyclerView?.layoutManager = GridLayoutManager(activity, 2)
        // The spacing rule in SpacingItemDecoration assumes the two columns set just above.
        guideRecyclerView?.addItemDecoration(
            SpacingItemDecoration(
                getYelpActivity(),
                R.dimen.default_base_gap_size
            )
        )
        guideRecyclerView?.adapter = guideAdapter

        val argGuideHeader = CityGuideViewModel()
        // let runs even when the extra is missing; isEmpty covers both null and "", so only a
        // non-empty category replaces the model's default.
        activity?.intent?.getStringExtra("category_click").let {
            if (!TextUtils.isEmpty(it)) {
                argGuideHeader.selectedCategory = it
            }
        }
        // The presenter is built with this view and the model, registered with the base fragment,
        // and only then started, so its first callbacks find the adapters ready.
        presenter = AppData.instance().presenterFactory.createCityGuidePresenter(this, argGuideHeader)
        registerPresenter(presenter)
        (presenter as CityGuidePresenterImpl).onCreate()
    }

    override fun onResume() {
        super.onResume()
        getYelpActivity().setCityGuideHotButtonSelected(true)
    }

    override fun onGuideItemSelected(guideItemHeader: String) {
        val cityGuideIntents =
            AppData.instance().getIntentFetcher().getUiIntents().getCityGuideIntents()
        // Throws NullPointerException when the intent source returns null, which stops the launch
        // below.
        Objects.requireNonNull(cityGuideIntents)
        startActivityForResult(
            Intent(getYelpActivity(), ActivityBusinessListCombo::class.java)
                .putExtra("guide_item_header", guideItemHeader),
            1024
        )
    }

    override fun updateSearchSuggestions(suggestions: ArrayList<String>) {
        // An empty list leaves the previous suggestions showing instead of clearing the drop-down.
        if (suggestions.isEmpty()) {
            return
        }
        searchBarAdapter!!.clear()
        searchBarAdapter!!.addAll(suggestions)
        searchBarAdapter!!.notifyDataSetChanged()
        // Re-filters with the current text so the drop-down reflects the new list at once.
        searchBar?.let { searchBarAdapter!!.filter.filter(it.text.toString()) }
    }

    override fun showGuideData(
        guideItems: List<DiscoverComponent>,
        headerData: DiscoverComponent?,
        title: String
    ) {
        // Replaces the whole grid and redraws every item.
        guideAdapter.data = guideItems
        guideAdapter.notifyDataSetChanged()

        // The header image loads only when header data exists and the header view is an ImageView;
        // the title below is set in every case.
        if (headerData != null &&
            findViewById(R.id.image) is ImageView
        ) {
            val imageView = findViewById(R.id.image) as? ImageView
            val requestCreator = ImageLoader.with(getYelpActivity()).load(headerData.imageUrl)
            if (imageView == null) return
            requestCreator.into(imageView)
        }

        collapsingToolbar?.title = title
    }

    /**
     * Hides the keyboard so it does not cover the loading state.
     */
    override fun showLoading() {
        enableLoading()
        AlertDialogBuilder.hideKeyboard(searchBar)
    }

    override fun hideLoading() {
        disableLoading()
    }

    override fun showLocationPermissionError() {
        // The retry action calls reloadGuide, which asks the presenter to load again with a null
        // argument.
        populateError(ErrorType.NO_LOCATION_PERMISSION) { reloadGuide() }
        getErrorView().setBackgroundColor(
            getYelpActivity().getColor(R.color.white_interface)
        )
    }

    override fun reloadGuide() {
        (presenter as CityGuidePresenterImpl).loadGuide(null)
    }

    override fun getIri(): Iri {
        return ViewIri.CityGuide
    }

    /**
     * Used by the unsupported-country dialog: closing it ends the activity.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
        activity?.finish()
    }

    /**
     * Gets the center point of [parentView] as an offset from the window location of [childView].
     *
     * @param childView The view the offset is measured from; if null, the window origin is used.
     * @param parentView The view whose center point is returned.
     * @return The center point of [parentView] relative to [childView].
     */
    fun getCenterOffset(childView: View?, parentView: View): Point {
        // Example: a parent at window (300, 40), 48 by 48 pixels, and a child at (16, 40) give x =
        // 300 + 24 − 16 = 308 and y = 40 + 24 − 40 = 24. With a null child both child coordinates
        // stay 0.
        val parentPosition = IntArray(2)
        val childPosition = IntArray(2)
        // Get location of view relative to window
        parentView.getLocationInWindow(parentPosition)
        if (childView != null) {
            childView.getLocationInWindow(childPosition)
        }
        val xOffset = parentPosition[0] + parentView.measuredWidth / 2 - childPosition[0]
        val yOffset = parentPosition[1] + parentView.measuredHeight / 2 - childPosition[1]
        return Point(xOffset, yOffset)
    }

    /**
     * The radius shrinks from the field's width to 0. The field becomes GONE only when the
     * animation ends, so the shrink stays visible.
     */
    fun hideSearchBar() {
        searchView?.let {
            val point = getCenterOffset(searchBar, it)
            // Creates a circular reveal animator for hiding the search bar.
            val animator = ViewAnimationUtils.createCircularReveal(
                searchBar,
                point.x,
                point.y,
                searchBar?.measuredWidth?.toFloat() ?: 0f,
                0f
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    searchBar?.visibility = View.GONE
                }
            })
            animator.start()
        }
    }

    /**
     * The radius grows from 0 to the field's measured width.
     */
    fun showSearchBar() {
        searchView?.let {
            val point = getCenterOffset(searchBar, it)
            // Creates a circular reveal animator for displaying the search bar.
            val animator = ViewAnimationUtils.createCircularReveal(
                searchBar,
                point.x,
                point.y,
                0f,
                searchBar?.measuredWidth?.toFloat() ?: 0f
            )
            // The field is made visible before the animation starts, so the reveal has something
            // to draw.
            searchBar?.visibility = View.VISIBLE
            animator.start()
        }
        // The focus, the cleared text and the shown keyboard happen even when searchView is null
        // and no animation runs. Clearing the text also runs the text watcher with an empty term.
        searchBar?.requestFocus()
        searchBar?.setText("")

        // Expand the appBarLayout, scroll the guide and show a keyboard for typing.
        appBarLayout?.k(true, true, true)
        guideRecyclerView?.l0(0)
        AlertDialogBuilder.showKeyboard(searchBar)
        // Records an analytics event each time the search field is opened.
        AppData.sendEvent(EventIri.CityGuideSearch)
    }

    /**
     * The offset listener that fades the subtitle out when the app bar is scrolled up past the
     * threshold, and fades it back in when the app bar expands again.
     */
    private val appBarOffsetListener = object : AppBarLayout.OnOffsetChangedListener {
        // Remembers the previous offset to tell direction, and whether the subtitle is faded, so
        // each fade starts once rather than on every callback.
        private var lastOffset = 0
        private var subtitleHidden = false
        // Example: an offset going from 0 to −60 is a downward move past −50 and fades the
        // subtitle out. Going from −60 to −30 fades it back in. Exactly −50 matches neither branch
        // and leaves the alpha unchanged.
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
            val scrollDown = offset < lastOffset
            subtitleView?.let {
                if (scrollDown &&
                    offset < -50 &&
                    !subtitleHidden
                ) {
                    it.animate()
                        .alpha(0f)
                        .setDuration(AnimationDurations.FADE_OUT_DURATION.toLong())
                        .start()
                    subtitleHidden = true
                } else if (!scrollDown &&
                    offset > -50 &&
                    subtitleHidden
                ) {
                    it.animate()
                        .alpha(1f)
                        .setDuration(AnimationDurations.FADE_IN_DURATION.toLong())
                        ?.start()
                    subtitleHidden = false
                }
            }
            lastOffset = offset
        }
    }

    /**
     * The ItemDecoration adds top and left spacing to each item view, and right spacing to items
     * in odd positions.
     */
    inner class SpacingItemDecoration(context: Context, @DimenRes spacingInt: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * The dimension is turned into pixels once, when the decoration is created.
         */
        private val spacing: Int = context.resources
            .getDimensionPixelSize(spacingInt)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val mod = 2
            val itemPosition = parent.J(view)
            outRect.top = spacing
            outRect.left = spacing
            // With two columns, odd positions are the right-hand column. For example, position 0
            // gets only top and left spacing, while position 1 also gets right spacing.
            if (itemPosition % mod == 1) {
                outRect.right = spacing
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Runs a business-claim screen: a ViewPager of value-proposition pages with progress dots, and
 * claim and login buttons, all driven by a presenter. onCreate gets a view model from the launch
 * intent or from saved state, builds the presenter with it, then calls onViewCreated. The
 * contract's view methods lay out the pages, swap the spinner for buttons, move between pages and
 * finish with a result. Page selections, pager touches, button clicks and back presses are
 * forwarded to the presenter.
 */
package com.dalrolio.android.ui.activities.bizclaim.valueproposition

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.bizclaim.R
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent
import com.dalrolio.android.model.network.ValuePropositionViewModel
import com.dalrolio.android.styleguide.widgets.BurstSpinner
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim
import com.dalrolio.android.ui.util.PanelAnimations

/**
 * A view that presents claim value proposition. A view pager is presented on several pages that describe the value proposition for claiming
 * a business. In addition, a button is presented to claim the business.
 */
class ActivityValueProposition : ActivityBizClaim(), ValuePropositionContract.View {

    /**
     * Assigned only in setupPages, so setPage before setupPages throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var progressBar: BurstSpinner
    private lateinit var claimButton: View
    private lateinit var loginDivider: View
    private lateinit var loginButton: View
    private lateinit var presenter: ValuePropositionContract.Presenter
    private lateinit var alertBox: View

    /**
     * Stays null until setupPages builds the dots; until then updateProgressDots does nothing.
     */
    private var progressDots: Array<ImageView>? = null

    /** The set of fragments that will be added to the view pager.**/
    private inner class PagerAdapter(fragmentManager: FragmentManager, private val businessName: String) :
        FragmentStatePagerAdapter(fragmentManager) {
        /**
         * Pages follow ScreenType declaration order, so with three types position 2 shows the
         * third constant for the same business name.
         */
        override fun getItem(position: Int): Fragment = ValuePropositionPagerFragment.newInstance(
            businessName,
            ValuePropositionViewModel.ScreenType.values()[position]
        )

        /**
         * The page count equals the number of ScreenType values, which keeps every position
         * getItem receives a valid enum index.
         */
        override fun getCount(): Int = ValuePropositionViewModel.ScreenType.values().size
    }

    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            // The presenter is told first, then the dots are redrawn so only the selected page's
            // dot is solid.
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
                updateProgressDots(position)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_value_proposition)

        // The pager is animated by view id here, before the viewPager field is assigned in
        // setupPages.
        PanelAnimations.animateView(
            findViewById(R.id.pager),
            PanelAnimations.DEFAULT_INTERPOLATOR
        )
        progressBar = findViewById(R.id.progress_bar)
        claimButton = findViewById(R.id.claim)
        loginDivider = findViewById(R.id.login_divider)
        loginButton = findViewById(R.id.login)

        // These lambdas read presenter when clicked, not now, so assigning it later in onCreate is
        // fine.
        claimButton.setOnClickListener { presenter.onClaimClicked() }
        loginButton.setOnClickListener { presenter.onLoginClicked() }

        alertBox = findViewById(R.id.alert_box)

        val viewModel: ValuePropositionViewModel
        // A fresh launch starts at page 0 with the business name from the intent extra; a
        // recreated activity restores the parcelled model saved under this key.
        if (savedInstanceState == null) {
            val intent = intent
            val bizName = intent.getStringExtra("extra.business")
            viewModel = ValuePropositionViewModel(0, bizName)
        } else {
            viewModel =
                savedInstanceState.getParcelable("ValuePropositionViewModel")
        }

        // onViewCreated comes last so every view field it may need is already assigned.
        presenter = ClaimComponent.builder().presenter(this, viewModel)
        setPresenter(presenter)
        presenter.onViewCreated()
    }

    public override fun getIri(): ViewIri? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        BizClaimFallback.handleActivityResult(this, resultCode)
    }

    override fun onBackPressed() {
        // The default back handling runs before the presenter hears of the back press.
        super.onBackPressed()
        presenter.onBackPressed()
    }

    override fun setupPages(businessName: String, pageIndex: Int) {
        viewPager = findViewById(R.id.pager)
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Returning false leaves the touch unconsumed, so the pager still swipes normally.
        viewPager.setOnTouchListener { _, _ ->
            presenter.onViewPagerTouched()

            // Pass false so that the default onTouchEvent is called.
            false
        }

        // Setup view pager
        viewPager.adapter = PagerAdapter(supportFragmentManager, businessName)

        // Setup the progress dots
        val numPages: Int = ValuePropositionViewModel.ScreenType.values().size
        val tabButtonHolder = findViewById<LinearLayout>(R.id.tab_button_holder)
        val buttonPadding =
                resources.getDimension(R.dimen.small_padding_sides).toInt()
        val buttons: MutableList<ImageView> = ArrayList(numPages)
        // One dot per page, each padded on all four sides by small_padding_sides and appended to
        // tab_button_holder in page order.
        for (i in 0 until numPages) {
            val button = ImageView(this)
            button.setImageResource(R.drawable.ic_dot_light_16x16)
            button.setPadding(
                buttonPadding,
                buttonPadding,
                buttonPadding,
                buttonPadding
            )
            tabButtonHolder.addView(button)
            buttons.add(button)
        }
        progressDots = buttons.toTypedArray()
        // Highlights the starting page's dot directly, so the dots match a restored page index.
        updateProgressDots(pageIndex)
    }

    override fun showLoadingSpinner() {
        progressBar.visibility = View.VISIBLE
        progressBar.start()
    }

    override fun showClaimYourBusinessButton() {
        // Both button methods hide the spinner first, so it disappears whichever button is shown.
        progressBar.visibility = View.GONE
        claimButton.visibility = View.VISIBLE
    }

    override fun showAlreadyHaveABusinessOwnerAccountButton() {
        progressBar.visibility = View.GONE
        loginDivider.visibility = View.VISIBLE
        loginButton.visibility = View.VISIBLE
    }

    override fun setPage(pageIndex: Int) {
        viewPager.setCurrentItem(pageIndex, true)
    }

    /**
     * Called when the flow has finished and we want to exit the activity.
     */
    override fun finishFlow() {
        // The finish_flow id resource value is used as the activity's result code.
        setResult(R.id.finish_flow.toInt())
        finish()
    }

    /**
     * Exactly the dot at newPageIndex gets the solid image; with three dots and index 1, dot 1 is
     * solid and dots 0 and 2 are outlined. An index outside the dots leaves all of them outlined.
     */
    private fun updateProgressDots(newPageIndex: Int) {
        // Update the progress dots
        progressDots?.forEachIndexed { index, imageView ->
            val resId = if (index == newPageIndex)
                R.drawable.ic_dot_solid_light_16x16
            else
                R.drawable.ic_dot_light_16x16

            imageView.setImageResource(resId)
        }
    }
}

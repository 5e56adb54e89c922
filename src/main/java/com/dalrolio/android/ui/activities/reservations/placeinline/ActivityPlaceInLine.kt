/*
 * Shows a place-in-line screen whose content comes from a presenter, while the activity acts as
 * the view that presenter calls back into. onCreate builds a PlaceInLineViewModel from intent
 * extras on first launch, or restores it from the saved bundle, and passes it to a presenter made
 * by the app-wide presenter factory. The presenter sends list content through renderComponent into
 * a ComponentController on a vertical recycler view, and sends confirmation text through
 * showWaitlistConfirmation into the sticky header. Share results and back presses are reported
 * back to the same presenter.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.reservations.network.PlaceInLineViewModel
import com.dalrolio.android.placeinline.PlaceInLinePresenter
import com.dalrolio.android.placeinline.PlaceInLinePresenterContract
import com.dalrolio.android.placeinline.PlaceInLineViewContract
import com.dalrolio.android.placeinline.StickyHeaderController
import com.dalrolio.android.placeinline.StickyHeaderScrollListener
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView
import com.dalrolio.android.waitlist.placeinline.PlaceInLineBunsenCoordinator

class ActivityPlaceInLine : YelpActivity(), PlaceInLineViewContract {
    override fun getIri(): Iri? = null
    /**
     * Set in onCreate, and cast to PlaceInLinePresenter wherever start, onShareResult or the
     * coordinator is needed.
     */
    lateinit var presenter: PlaceInLinePresenterContract
    lateinit var recyclerView: YelpRecyclerView
    lateinit var componentController: ComponentController
    /**
     * Assigned only at the end of onCreate, after the presenter has started, so
     * showWaitlistConfirmation must not run before that point.
     */
    lateinit var stickyController: StickyHeaderController

    /**
     * Copies five text fields into the header, and a null business or cell leaves that text null.
     */
    override fun showWaitlistConfirmation(placeInLineResponse: WaitlistConfirmation) {
        val controller = stickyController
        controller.businessName.text = placeInLineResponse.business?.name
        controller.primaryTitle.text = placeInLineResponse.primaryCell?.title
        controller.primarySubtitle.text = placeInLineResponse.primaryCell?.subtitle
        controller.secondaryTitle.text = placeInLineResponse.secondaryCell?.title
        controller.secondarySubtitle.text = placeInLineResponse.secondaryCell?.subtitle
    }

    override fun renderComponent(componentViewModel: Component) {
        componentController.addComponent(componentViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1077 is handled: RESULT_OK reports true, RESULT_CANCELED reports
        // false, and any other result code is ignored.
        if (1077 == requestCode && RESULT_OK == resultCode) {
            (presenter as PlaceInLinePresenter).onShareResult(true)
        } else if (1077 == requestCode && RESULT_CANCELED == resultCode) {
            (presenter as PlaceInLinePresenter).onShareResult(false)
        }
    }

    override fun onBackPressed() {
        val placeInLinePresenter = presenter as PlaceInLinePresenter
        // The CLOSE action is tracked only after a confirmation has loaded.
        if (placeInLinePresenter.waitlistConfirmation != null) {
            placeInLinePresenter.bunsenCoordinator()
                .trackAction(PlaceInLineBunsenCoordinator.PlaceInLineAction.CLOSE)
        }
        // Called after tracking, so back navigation goes ahead whether or not anything was
        // tracked.
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_in_line)
        supportActionBar?.hide()
        // With no saved state this is a fresh launch built from extras; otherwise the earlier
        // model is restored.
        val model = if (savedInstanceState == null) {
            val intent = intent
            val businessId = intent.getStringExtra("business_id")
            // reservation_id is required and throws IllegalArgumentException when absent, while
            // business_id may be null.
            val reservationId = requireNotNull(intent.getStringExtra("reservation_id"))
            val autoshare = intent.getBooleanExtra("share", false)
            // A missing extra becomes the string "null", so valueOf throws
            // IllegalArgumentException.
            val source = PlaceInLineViewModel.Source.valueOf(intent.getSerializableExtra("source").toString())
            PlaceInLineViewModel(businessId, reservationId, autoshare, source, false, 0, false)
        } else {
            // A missing parcelable under this key throws IllegalStateException.
            savedInstanceState.getParcelable<PlaceInLineViewModel>("PlaceInLineDataStore")
                ?: error("Null parcelable from bundle")
        }

        presenter = AppData.instance().presenterFactory.createPlaceInLinePresenter(this, model, yelpLifecycle, this, resourceProvider)
        recyclerView = findViewById<View>(R.id.recycler_view) as YelpRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Created before start() so that component renders from the presenter already have a
        // target.
        componentController = ComponentController(recyclerView)
        setPresenter(presenter)
        (presenter as PlaceInLinePresenter).start()

        val header = findViewById<View>(R.id.sticky_header)
        stickyController = StickyHeaderController(header)
        recyclerView.addOnScrollListener(StickyHeaderScrollListener(this))
    }
}

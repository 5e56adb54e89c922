/*
 * Hosts a place-in-line screen. onCreate builds or restores a PlaceInLineViewModel and hands it to
 * a presenter from the app's presenter factory. The presenter then feeds Components into a
 * RecyclerView and binds a sticky header through this activity's View methods. A scroll listener
 * shows or hides that header based on list position. Activity results for request code 1074 and
 * back presses are forwarded to the presenter.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentController as RecyclerComponentController
import com.dalrolio.android.model.reservations.app.PlaceInLineViewModel
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.R
import com.dalrolio.android.ui.util.PanelAnimations
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView

class ActivityPlaceInLineNew : YelpActivity(), PlaceinLineContractNew.View {
    private lateinit var presenter : PlaceinLineContractNew.Presenter
    private lateinit var recyclerView: YelpRecyclerView
    private lateinit var componentController : ComponentController
    private lateinit var stickyController : PlaceInLineStickyController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_in_line_new)
        supportActionBar?.e()
        // A fresh launch builds the data store from intent extras, while a recreated activity
        // restores it from saved state under the key PlaceInLineDataStore.
        val placeInLineDataStore = if (savedInstanceState == null) {
            val businessId = intent.getStringExtra("business_id")
            // This is declared as a non-null String, so a missing reservation_id extra throws
            // here.
            val reservationId: String = intent.getStringExtra("reservation_id")
            val fromPush = intent.getBooleanExtra("share", false)
            // The source extra is turned into a string and looked up by constant name, so valueOf
            // throws IllegalArgumentException when it matches no Source constant.
            val source = PlaceInLineViewModel.Source.valueOf(intent.getSerializableExtra("source").toString())
            PlaceInLineViewModel(businessId, reservationId, fromPush, source)
        } else {
            savedInstanceState.getParcelable<PlaceInLineViewModel>("PlaceInLineDataStore") as PlaceInLineViewModel
        }
        presenter = AppData.instance().presenterFactory()
                .createPlaceInLinePresenter(this as PlaceinLineContractNew.View, placeInLineDataStore, yelpLifecycle, this, resourceProvider)
        recyclerView = findViewById<YelpRecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@ActivityPlaceInLineNew)
        }
        // The component controller is assigned before presenter.onCreate, so addComponent has a
        // controller if it is called from there.
        this.componentController = RecyclerComponentController(recyclerView)
        setPresenter(presenter)
        presenter.onCreate()
        this.stickyController = PlaceInLineStickyController(findViewById<View>(R.id.sticky_header))
        recyclerView.a(ScrollListener())
    }

    // Shows the sticky header once the list is scrolled past its first items and hides it otherwise.
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.m() >= 2) {
                // The visibility checks keep each scroll event from restarting an animation: if
                // the header is already VISIBLE and m() is 3, nothing is called.
                if (stickyController.stickyHeader.visibility != View.VISIBLE) {
                    PanelAnimations.show(stickyController.stickyHeader, PanelAnimations.SHOW_ANIMATION)
                }
            } else {
                if (stickyController.stickyHeader.visibility != View.GONE) {
                    PanelAnimations.hide(stickyController.stickyHeader, PanelAnimations.HIDE_ANIMATION)
                }
            }
        }
    }

    override public fun initializePlaceInLineStickyHeader(placeInLineResponse: WaitlistConfirmation){
        stickyController.bindComponent(placeInLineResponse)
    }

    override public fun addComponent(component: Component) {
        componentController.d(component)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1074 is handled: RESULT_OK reports true, RESULT_CANCELED reports
        // false, and any other result code is not forwarded.
        if (requestCode == 1074 && resultCode == RESULT_OK) {
            presenter.handleActivityResult(true)
        } else if (requestCode == 1074 && resultCode == RESULT_CANCELED) {
            presenter.handleActivityResult(false)
        }
    }

    override fun getIri(): ViewIri? {
        return null
    }

    override fun onBackPressed() {
        // The presenter is told first, before the default back handling runs.
        presenter.onBackPressed()
        super.onBackPressed()
    }
}

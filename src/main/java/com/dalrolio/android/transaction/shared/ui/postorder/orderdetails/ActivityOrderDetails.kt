/*
 * Shows one order's details as a vertical list of components. onCreate builds the RecyclerView and
 * component controller, gets the order data store, and then hands both the activity and the data
 * store to a presenter from the app's presenter factory. The presenter then drives the screen
 * through the OrderDetailsView callbacks: it adds or clears components, switches between error and
 * content, and opens a business. The layout fields and the controller are set before the presenter
 * exists, so they are ready before any callback can reach them.
 */
package com.dalrolio.android.transaction.shared.ui.postorder.orderdetails

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.intents.BusinessIntentFactory as BusinessIntents
import com.dalrolio.android.fk.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.gk.ExperimentFlags
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.s30.OrderDetailsDataStore
import com.dalrolio.android.se0.ActivityOrderDetailsRouter
import com.dalrolio.android.sh0.OrderDetailsPresenter
import com.dalrolio.android.sh0.OrderDetailsView
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.presenter.BasePresenter
import com.dalrolio.android.yr.ErrorRetryListener

class ActivityOrderDetails : YelpActivity(), OrderDetailsView {
    private lateinit var componentController: ComponentController
    private lateinit var orderDetailsLayout: LinearLayout
    override fun getIri(): IriSource? = null
    private lateinit var presenter: OrderDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dalrolio.android.R.layout.activity_order_details)
        title = getString(com.dalrolio.android.R.string.order_details)
        orderDetailsLayout = findViewById(com.dalrolio.android.R.id.order_details)
        val recyclerView: RecyclerView = findViewById(com.dalrolio.android.R.id.recycler_view)
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.layoutManager = LinearLayoutManager(this, 1, false)
        componentController = RecyclerViewComponentController(recyclerView, 1, ExperimentFlags.enabled)
        // On a fresh launch, the data store is built from the "extra.order_id" intent extra, and
        // requireNotNull throws if that extra is absent. On recreation, the data store is read
        // back from the bundle under "OrderDetailsDataStore", and the activity fails hard if that
        // key is missing.
        val dataStore: OrderDetailsDataStore = if (savedInstanceState == null) {
            OrderDetailsDataStore(requireNotNull(intent.getStringExtra("extra.order_id")), null)
        } else {
            savedInstanceState.getParcelable("OrderDetailsDataStore")
                ?: throw IllegalStateException("Null parcelable from bundle")
        }
        presenter = AppData.instance().presenterFactory.createOrderDetailsPresenter(
            this,
            dataStore,
            yelpLifecycle,
            resourceProvider,
            ActivityOrderDetailsRouter(this)
        )
        // The presenter is registered with the activity first and only enabled afterwards, once
        // all its collaborators are wired.
        setPresenter(presenter)
        (presenter as BasePresenter).isEnabled = true
    }

    /**
     * Components are appended to the controller, so they stack up until clearComponents is called.
     */
    override fun showComponents(component: Component?) {
        componentController.addComponent(component)
    }

    override fun showError(error: Throwable?) {
        // INVISIBLE hides the details but keeps their layout space while the error view is
        // populated. The ErrorRetryListener is bound to this activity.
        orderDetailsLayout.visibility = View.INVISIBLE
        populateError(error, ErrorRetryListener(this))
    }

    override fun showContent() {
        // The error view is cleared before the details become visible again, so both are never
        // shown together.
        clearError()
        orderDetailsLayout.visibility = View.VISIBLE
    }

    override fun openBusiness(businessId: String) {
        startActivity(BusinessIntents.getInstance().getBusinessIntent(this, businessId))
    }

    override fun clearComponents() {
        componentController.clear()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

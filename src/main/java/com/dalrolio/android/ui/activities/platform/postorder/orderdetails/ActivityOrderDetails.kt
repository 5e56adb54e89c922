/*
 * Shows an order's details as components in a RecyclerView, with a presenter deciding what to show
 * through OrderDetailsContract. onCreate sets up the recycler and its ComponentController, builds
 * or restores an OrderDetailsDataStore, creates the presenter from the app-wide factory and starts
 * it. The presenter then calls back into this activity to add or clear components, to show or hide
 * the error panel, or to open a business page. The error panel's retry clears the error and hands
 * control back to the presenter.
 */
package com.dalrolio.android.ui.activities.platform.postorder.orderdetails

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewAdapter
import com.dalrolio.android.intents.BusinessIntentFactory
import com.dalrolio.android.model.ordering.app.OrderDetailsDataStore
import com.dalrolio.android.R.layout as LayoutIds
import com.dalrolio.android.R.string as ResourceStrings
import com.dalrolio.android.R.id as ViewIds
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsContract.Presenter
import com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsContract.View as OrderDetailsView
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener
import com.dalrolio.android.model.arch.enums.ErrorType

class ActivityOrderDetails : YelpActivity(), OrderDetailsView {

    private lateinit var presenter: Presenter
    private lateinit var orderDetailsLayout: LinearLayout
    private lateinit var componentController: ComponentController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_order_details)
        title = getString(ResourceStrings.order_details)

        orderDetailsLayout = findViewById(ViewIds.order_details)
        val rcvComponentRecycler = findViewById<RecyclerView>(ViewIds.recycler_view)
        rcvComponentRecycler.layoutManager = LinearLayoutManager(this)
        // The addComponent and clearAllComponent callbacks below both go through this controller.
        componentController = RecyclerViewAdapter(rcvComponentRecycler)

        // A saved instance state restores the data store, otherwise it starts from the intent's order id
        var dataStore: OrderDetailsDataStore
        if (savedInstanceState == null) {
            // If the intent has no such extra, the order id passed to the data store is null.
            val orderId = intent.getStringExtra("extra.order_id")
            dataStore = OrderDetailsDataStore(orderId, null)
        } else {
            // The store is read back under this key, so the key must match the one it was saved
            // under.
            dataStore = savedInstanceState.getParcelable("OrderDetailsDataStore")
        }

        // The presenter receives this activity as its view, plus the data store, the lifecycle, a
        // resource provider and a router built on this activity.
        presenter = AppData.instance().presenterFactory.createOrderDetailsPresenter(this, dataStore, yelpLifecycle, resourceProvider, OrderDetailsRouter(this))
        setPresenter(presenter)
        // start runs only after the presenter field is assigned, because the retry callback below
        // reads that field.
        presenter.start()

    }

    override fun openBusinessPage(businessId: String) {
        startActivity(BusinessIntentFactory.instance().businessPageIntent(this, businessId))
    }

    override fun showErrorPanel(throwable: Throwable) {
        // INVISIBLE hides the details but keeps their space, and hideErrorPanel sets them back to
        // VISIBLE.
        orderDetailsLayout.setVisibility(android.view.View.INVISIBLE)
        // The error type is derived from the throwable, and each retry first clears the shown
        // error.
        populateError(ErrorType.getTypeFromException(throwable), object : ErrorPanelListener {
            override fun onRetry() {
                clearError()
                presenter.retry()
            }
        })
    }

    override fun addComponent(component: Component) {
        componentController.addComponent(component)
    }

    override fun clearAllComponent() {
        componentController.clear()
    }

    override fun hideErrorPanel() {
        clearError()
        orderDetailsLayout.setVisibility(android.view.View.VISIBLE)
    }

    /**
     * No Iri is given for this screen.
     */
    override fun getIri(): Iri? {
        return null
    }
}

/*
 * Builds the order history screen and serves as the view its presenter works through. In onCreate
 * it inflates the layout and creates the presenter. The presenter gets either a fresh
 * FoodOrderHistoryDataStore or one restored from the saved Bundle. onCreate then puts a vertical
 * RecyclerView behind a component controller, hooks up swipe-to-refresh and marks the presenter
 * active. The OrderHistoryView methods send their work to three places: the component controller,
 * the base activity's error UI and the refresh spinner. componentController is lateinit and
 * assigned in onCreate, so clear and addComponent fail if they run before onCreate.
 */
package com.dalrolio.android.ui.activities.platform.orderhistory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.datastore.FoodOrderHistoryDataStore
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.nav.OrderHistoryNavItem
import com.dalrolio.android.orderhistory.ErrorRetryListener
import com.dalrolio.android.orderhistory.OrderHistoryPresenter
import com.dalrolio.android.orderhistory.OrderHistoryPresenterListener
import com.dalrolio.android.orderhistory.OrderHistoryView
import com.dalrolio.android.presenter.BasePresenter
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.refresh.RefreshListener
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.model.arch.enums.ErrorType

open class ActivityOrderHistory : YelpActivity(), OrderHistoryView {
    lateinit var presenter: OrderHistoryPresenter
    private lateinit var componentController: ComponentController
    /**
     * Looked up on first access. The first access is in onCreate after setContentView, so the
     * layout with swipe_to_refresh_layout already exists by then.
     */
    private val swipeRefreshLayout: Lazy<SwipeRefreshLayout> =
        lazy {
            findViewById<SwipeRefreshLayout>(
                R.id.swipe_to_refresh_layout
            )
        }

    override fun getNavItem(): Class<Any> {
        // This is an unchecked cast. The class object is returned as Class<Any> only to match the
        // overridden signature.
        return OrderHistoryNavItem::class.java as Class<Any>
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )
        setContentView(
            R.layout.activity_order_history
        )
        setTitle(
            getString(
                R.string.order_history
            )
        )
        // On first creation the data store starts from null. On recreation it is read back from
        // the Bundle under the key "FoodOrderHistoryDataStore". If that key holds no parcelable,
        // the activity fails with IllegalStateException instead of going on with a null store.
        presenter =
            if (
                savedInstanceState == null
            )
                appData.presenterFactory.create(
                    this,
                    FoodOrderHistoryDataStore(
                        null
                    ),
                    yelpLifecycle,
                    OrderHistoryPresenterListener(
                        this
                    ),
                    resourceProvider
                )
            else
                appData.presenterFactory.create(
                    this,
                    (
                        savedInstanceState.getParcelable<FoodOrderHistoryDataStore>(
                            "FoodOrderHistoryDataStore"
                        )
                            ?: throw IllegalStateException(
                                "Null parcelable from bundle"
                            )
                    ),
                    yelpLifecycle,
                    OrderHistoryPresenterListener(
                        this
                    ),
                    resourceProvider
                )

        setPresenter(
            presenter
        )
        val recyclerView =
            findViewById<View>(
                R.id.recycler_view
            ) as RecyclerView
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse.
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                this,
                1,
                false
            )
        )
        // This assignment must happen before the presenter calls clear or addComponent, because
        // both read this lateinit field.
        componentController =
            RecyclerViewComponentController(
                recyclerView
            )
        swipeRefreshLayout.value.setOnRefreshListener(
            RefreshListener(
                this
            )
        )
        (presenter as BasePresenter<*, *>).isActive =
            true
    }

    override fun getIri(): Iri {
        return ViewIri.PlatformNativeOrderHistory
    }

    override fun clear() {
        componentController.clear()
    }

    override fun addComponent(
        component: Component
    ) {
        componentController.addComponent(
            component
        )
    }

    override fun showError(
        th: Throwable
    ) {
        // The throwable is mapped to an ErrorType for the base activity's error display. The retry
        // listener keeps a reference to this activity so that a retry can reach it.
        populateError(
            ErrorType.getTypeFromException(th),
            ErrorRetryListener(
                this
            )
        )
    }

    override fun hideError() {
        clearError()
    }

    override fun disableLoading() {
        // The pull-to-refresh spinner is stopped first, and then the base class does its own
        // loading teardown. This way both kinds of loading indicator are ended by one call.
        swipeRefreshLayout.value.setRefreshing(
            false
        )
        super.disableLoading()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

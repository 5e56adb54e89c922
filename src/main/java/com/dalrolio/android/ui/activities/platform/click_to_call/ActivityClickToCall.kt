/*
 * Bottom-sheet activity that shows click-to-call components in a RecyclerView and acts as the view
 * side of ClickToCallContract, with setHeaderTitle and addComponent as the calls into it. onCreate
 * builds the list before creating and starting the presenter, because addComponent needs the
 * lateinit componentController. The view model comes from the launching intent on first creation
 * and from the saved bundle on recreation.
 */
package com.dalrolio.android.ui.activities.platform.click_to_call

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.model.app.ClickToCallViewModel
import com.dalrolio.android.ui.R
import com.dalrolio.android.ui.activities.ActivityBottomSheet

class ActivityClickToCall : ActivityBottomSheet(),
        ClickToCallContract.View {

    private lateinit var componentController: ComponentController
    private lateinit var presenter: ClickToCallContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sheet is locked to portrait only before Android O (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setupRecyclerView()
        setupPresenter(savedInstanceState)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@ActivityClickToCall)
            // Bound to this RecyclerView; addComponent forwards every component here.
            componentController = ComponentController(this)
        }
    }

    private fun setupPresenter(savedInstanceState: Bundle?) {
        val viewModel = if (savedInstanceState == null) {
            ClickToCallRouter.extractViewModel(intent)
        } else {
            // Read back under the key "ClickToCallViewModel"; the !! throws if the bundle lacks
            // it.
            savedInstanceState.getParcelable<ClickToCallViewModel>("ClickToCallViewModel")!!
        }

        presenter = appData.presenterFactory.createClickToCallPresenter(
                this,
                viewModel,
                ClickToCallRouter(this)
        )
        // The view gets its presenter before start() runs.
        presenter = presenter.apply { this@ActivityClickToCall.setPresenter(this) }
        presenter.start()
    }

    override fun shouldAnimateOnEnter(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_click_to_call
    }

    override fun isSwipeDismissable(): Boolean {
        return false
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    override fun getIri(): ViewIri? {
        return null
    }

    /**
     * Closing the sheet finishes the whole activity.
     */
    override fun onSheetDismissed() {
        finish()
    }

    override fun setHeaderTitle(titleText: String) {
        findViewById<TextView>(R.id.header_title).text = titleText
    }

    override fun addComponent(component: Component) {
        componentController.addComponent(component)
    }

}

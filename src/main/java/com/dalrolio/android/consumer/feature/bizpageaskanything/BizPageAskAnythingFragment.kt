/*
 * Shows the ask-anything screen as Compose content inside an MVI fragment whose presenter is built
 * from a scoped AskAnythingService and an activity provider. The composable receives the
 * fragment's Koin scope, and onViewCreated fills that scope with the window size in dp and the
 * font scale before handing on to the base class. Two state handlers react to presenter output:
 * OpenUrl opens the URL through WebLauncher and ShowToast shows a short toast. Measurement logging
 * and screen config are both delegated to one MeasurementDelegate.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.activityprovider.ActivityProvider
import com.dalrolio.android.askanything.AskAnythingService
import com.dalrolio.android.featurelib.chaos.data.context.ChaosDynamicFontContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosWindowContext
import com.dalrolio.android.loggertag.LoggerTag
import com.dalrolio.android.loggertag.LoggerTagProvider
import com.dalrolio.android.measurement.MeasurementDelegate
import com.dalrolio.android.measurement.MeasurementHost
import com.dalrolio.android.measurement.ScreenConfig
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.scopedservice.getScopedService
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.weblauncher.WebLauncher
import kotlin.math.ceil
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

class BizPageAskAnythingFragment :
    LightspeedMviFragment<BizPageAskAnythingEvent, BizPageAskAnythingVisualState>(null),
    MeasurementHost, LoggerTagProvider, AskAnythingKoinComponent, AndroidScopeComponent {

    private var composeView: ComposeView? = null

    /**
     * Shared by logMeasurement and getScreenConfig, so both report under the same screen.
     */
    private val analyticsLogger: MeasurementDelegate = MeasurementDelegate("BizPageAskAnything")
    private val tagLogger: LoggerTag = LoggerTag("BizPageAskAnythingFragment")
    /**
     * Lazy so the scope is built on first use, which is the first read of it from onCreateView or
     * onViewCreated.
     */
    override val scope: Scope by lazy { createScopeFromKoin(getKoin()) }

    override fun getLoggerTag(): String = tagLogger.tag

    override fun logMeasurement(view: View, measurementType: MeasurementType, details: String?) {
        analyticsLogger.logMeasurement(view, measurementType, details)
    }

    override fun createPresenter(): MviPresenter<BizPageAskAnythingEvent> {
        // A plain cast, so a service of another type throws ClassCastException here.
        val yelpService = getScopedService(this, AskAnythingService::class) as AskAnythingService
        // requireActivity runs only when the provider is invoked, so the presenter gets the host
        // activity at call time and throws if the fragment is then detached.
        val activityProvider = ActivityProvider { requireActivity() }
        return BizPageAskAnythingFragmentPresenter(eventBus, yelpService, activityProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree it is attached
            // to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView = this
            setContent {
                // The same scope that onViewCreated later fills with window and font contexts.
                BizPageAskAnythingContent(scope)
            }
        }
    }

    /**
     * Runs when the presenter emits OpenUrl, launching the URL from the host activity.
     */
    @OnState(stateClass = BizPageAskAnythingVisualState.OpenUrl::class)
    fun openUrl(state: BizPageAskAnythingVisualState.OpenUrl) {
        val activity: FragmentActivity = requireActivity()
        WebLauncher.open(activity, state.url)
    }

    /**
     * Runs when the presenter emits ShowToast, showing its message for the short duration.
     */
    @OnState(stateClass = BizPageAskAnythingVisualState.ShowToast::class)
    fun showToast(state: BizPageAskAnythingVisualState.ShowToast) {
        Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pixel sizes are divided by density and rounded up to whole dp; for example 2400 px at
        // density 2.75 gives 872.7, so 873.
        val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
        val windowContext = ChaosWindowContext(
            ceil(displayMetrics.heightPixels / displayMetrics.density).toInt(),
            ceil(displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
        // Each declare takes the scope's lock on its own, so the window and font declarations are
        // two separate locked steps.
        synchronized(scope) {
            scope.declare(windowContext)
        }
        // Passes the system font scale as is, for example 1.3 when the user enlarges text.
        val fontContext = ChaosDynamicFontContext(requireContext().resources.configuration.fontScale)
        synchronized(scope) {
            scope.declare(fontContext)
        }
        // The base class runs only after both contexts are declared in the scope.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getScreenConfig(): ScreenConfig = analyticsLogger.screenConfig
}

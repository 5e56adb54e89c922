/*
 * Runs the services concierge screen as an MVI fragment whose UI is drawn with Compose.
 * createPresenter writes the ShowRealBizToggle config value into the arguments, then builds a
 * ServicesConciergePresenter over the event bus. The Koin scope declares that same event bus and,
 * in onViewCreated, the window size and font scale, before the superclass's onViewCreated runs.
 * Lifecycle callbacks live on the parent fragment manager only while the view exists. The two
 * annotated handlers react to the LaunchMemoryManagementScreen and OpenUrl states.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dalrolio.android.chaosexperiments.ChaosDynamicExperimentRegistrar
import com.dalrolio.android.chaosproviders.ChaosProvider
import com.dalrolio.android.conciergesettings.ServicesConciergeSettings
import com.dalrolio.android.configkeys.ServicesConciergeConfigKeys
import com.dalrolio.android.configparams.ConfigParam
import com.dalrolio.android.configtypes.SupportedConfigTypes
import com.dalrolio.android.featurelib.chaos.data.context.ChaosDynamicFontContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosWindowContext
import com.dalrolio.android.scopedservice.getScopedService
import com.dalrolio.android.scopedservice.screenScopeOf
import com.dalrolio.android.fragmentdisplay.FragmentDisplayUtils
import com.dalrolio.android.measurement.MeasurementHost as MeasurementTracker
import com.dalrolio.android.measurement.ScreenConfig as ScreenMeasurement
import com.dalrolio.android.measurement.MeasurementDelegate as ScreenMeasurer
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.states.StateHandler as Subscribe
import com.dalrolio.android.automvi.presenter.AutoMviPresenter as MviPresenter
import com.dalrolio.android.loggertag.LoggerTag as ScreenNameHolder
import com.dalrolio.android.loggertag.LoggerTagProvider as ScreenNameProvider
import com.dalrolio.android.servicesconciergeui.ServicesConciergeLifecycleCallbacks
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.weblauncher.WebLauncher as UrlOpener
import com.dalrolio.android.usermemorylib.UserMemoryFragment
import com.dalrolio.android.usermemorylib.models.EntryPoint
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import org.koin.core.scope.Scope

class ServicesConciergeFragment :
    LightspeedMviFragment<ServicesConciergeEvent, ServicesConciergeState>(null),
    MeasurementTracker,
    ScreenNameProvider,
    ServicesConciergeKoinComponent {

    private val screenMeasurer: ScreenMeasurer = ScreenMeasurer("ServicesConcierge")
    private val screenTracker: ScreenNameHolder = ScreenNameHolder("ServicesConciergeFragment")
    override fun getLoggerTag(): String = screenTracker.tag
    override fun getScreenConfig(): ScreenMeasurement = screenMeasurer.screenConfig

    /**
     * Resolved from the scope on first use, under a lock; the cast makes a non-matching binding
     * throw ClassCastException.
     */
    private val settings: ServicesConciergeSettings by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        scope.get(ServicesConciergeSettings::class) as ServicesConciergeSettings
    }

    /**
     * Built on first access, which also declares eventBus with override allowed, so a repeated
     * declaration replaces the old one instead of failing.
     */
    override val scope: Scope by lazy { screenScopeOf(this, getKoin()).also { it.declare(eventBus, allowOverride = true) } }

    override fun logMeasurement(
        view: View,
        measurementType: MeasurementType,
        itemName: String?
    ) {
        screenMeasurer.logMeasurement(view, measurementType, itemName)
    }

    override fun createPresenter(): MviPresenter<ServicesConciergeEvent, ServicesConciergeState> {
        // With null arguments nothing is written, and the presenter is still built.
        arguments?.let { args ->
            val settings = settings
            val type = Boolean::class
            // Boolean must be a supported config type before a Boolean ConfigParam is built;
            // otherwise this throws IllegalArgumentException.
            if (!SupportedConfigTypes.isSupported(type)) {
                throw IllegalArgumentException("Type $type is not supported")
            }
            val configKey = ServicesConciergeConfigKeys.ShowRealBizToggle.key
            val param = ConfigParam(Boolean::class, configKey.key, configKey.description)
            // The stored value is cast to Boolean, so a null or non-Boolean value makes the cast
            // throw.
            args.putBoolean(
                "show_real_biz_toggle",
                settings.configs.store.get(param).value as Boolean
            )
        }

        val chaosDynamicExperimentRegistrar =
            getScopedService(this, ChaosDynamicExperimentRegistrar::class)
                as ChaosDynamicExperimentRegistrar

        // The requireActivity call is deferred until the provider invokes the lambda, so it throws
        // if used while detached.
        val chaosProvider = ChaosProvider { requireActivity() }

        return ServicesConciergePresenter(
            eventBus,
            chaosDynamicExperimentRegistrar,
            chaosProvider
        )
    }

    private var composeView: ComposeView? = null
    private var lifecycleCallbacks: ServicesConciergeLifecycleCallbacks? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            composeView = it
            // The composition is disposed when the view tree's lifecycle owner, the fragment's
            // view lifecycle, is destroyed.
            it.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                ServicesConciergeScope(this@ServicesConciergeFragment, it)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val koinScope = scope
        val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
        // Sizes are in dp, rounded up: 2340 px high at density 2.75 gives 850.9, stored as 851.
        val windowContext = ChaosWindowContext(
            ceil(displayMetrics.heightPixels / displayMetrics.density).toInt(),
            ceil(displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
        koinScope.declare(windowContext)
        val fontContext = ChaosDynamicFontContext(
            requireContext().resources.configuration.fontScale
        )
        koinScope.declare(fontContext)

        val registrar = parentFragmentManager
        val callbacks = ServicesConciergeLifecycleCallbacks(registrar, this)
        // Passing false limits the callbacks to fragments directly in the parent manager, not
        // their children.
        registrar.registerFragmentLifecycleCallbacks(callbacks, false)
        lifecycleCallbacks = callbacks

        // Called last, so the window and font contexts and the callbacks are in place before the
        // superclass's view setup runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so a recreated view leaves no earlier
        // callbacks behind on the parent manager.
        lifecycleCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        // Dropping the reference lets the destroyed view be collected while the fragment lives on.
        composeView = null
        super.onDestroyView()
    }

    @Subscribe(stateClass = ServicesConciergeState.LaunchMemoryManagementScreen::class)
    fun onLaunchMemoryManagementScreen() {
        FragmentDisplayUtils.showFragment(
            UserMemoryFragment.newInstance(EntryPoint.SERVICE_CONCIERGE.identifier),
            requireContext(), "UserMemoryFragment"
        )
    }

    @Subscribe(stateClass = ServicesConciergeState.OpenUrl::class)
    fun openUrl(state: ServicesConciergeState.OpenUrl) {
        UrlOpener.open(requireActivity(), state.url)
    }
}

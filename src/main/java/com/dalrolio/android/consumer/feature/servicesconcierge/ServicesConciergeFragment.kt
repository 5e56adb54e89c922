package com.dalrolio.android.consumer.feature.servicesconcierge

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dalrolio.android.a3.k
import com.dalrolio.android.chaosexperiments.ChaosDynamicExperimentRegistrar
import com.dalrolio.android.chaosproviders.ChaosProvider
import com.dalrolio.android.conciergesettings.ServicesConciergeSettings
import com.dalrolio.android.configkeys.ServicesConciergeConfigKeys
import com.dalrolio.android.configparams.ConfigParam
import com.dalrolio.android.configtypes.SupportedConfigTypes
import com.dalrolio.android.featurelib.chaos.data.context.ChaosDynamicFontContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosWindowContext
import com.dalrolio.android.fragmentdependencies.FragmentDependencies
import com.dalrolio.android.fragmentdisplay.FragmentDisplayUtils
import com.dalrolio.android.measurements.MeasurementTracker
import com.dalrolio.android.measurements.ScreenMeasurement
import com.dalrolio.android.measurements.ScreenMeasurer
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.states.StateHandler as Subscribe
import com.dalrolio.android.automvi.presenter.AutoMviPresenter as MviPresenter
import com.dalrolio.android.screennames.ScreenNameHolder
import com.dalrolio.android.screennames.ScreenNameProvider
import com.dalrolio.android.servicesconciergeui.ServicesConciergeLifecycleCallbacks
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.urlopening.UrlOpener
import com.dalrolio.android.usermemorylib.UserMemoryFragment
import com.dalrolio.android.usermemorylib.models.EntryPoint
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil

class ServicesConciergeFragment :
    LightspeedMviFragment<ServicesConciergeEvent, ServicesConciergeState>(null),
    MeasurementTracker,
    ScreenNameProvider,
    com.dalrolio.android.r52.a,
    com.dalrolio.android.v52.a {

    private val screenMeasurer: ScreenMeasurer = ScreenMeasurer("ServicesConcierge")
    private val screenTracker: ScreenNameHolder = ScreenNameHolder("ServicesConciergeFragment")
    override val screenName: String?
        get() = screenTracker.screenName
    override val screenMeasurement: ScreenMeasurement?
        get() = screenMeasurer.measurement

    /**
     * Resolved once on first use under a lock; the cast assumes the resolved instance is a
     * ServicesConciergeSettings.
     */
    private val settings: ServicesConciergeSettings by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        (((this as Any) as? com.dalrolio.android.v52.b)?.x() ?: getKoin().a_5.d)
            .b(null, null, ServicesConciergeSettings::class) as ServicesConciergeSettings
    }

    private val scope: com.dalrolio.android.e62.a by lazy(com.dalrolio.android.go1.b(this))

    override fun x(): com.dalrolio.android.e62.a = scope

    override fun trackMeasurement(
        view: View,
        measurementType: MeasurementType,
        itemName: String?
    ) {
        screenMeasurer.trackMeasurement(view, measurementType, itemName)
    }

    override fun createPresenter(): MviPresenter<ServicesConciergeEvent, ServicesConciergeState> {
        // Without arguments the toggle flag is never written, so the presenter sees no
        // show_real_biz_toggle entry.
        arguments?.let { args ->
            val settings = settings
            val type = Boolean::class
            // Guards the Boolean lookup below; an unsupported type fails fast with
            // IllegalArgumentException before the store is read.
            if (!SupportedConfigTypes.isSupported(type)) {
                throw IllegalArgumentException("Type $type is not supported")
            }
            val configKey = ServicesConciergeConfigKeys.ShowRealBizToggle.key
            val param = ConfigParam(Boolean::class, configKey.key, configKey.description)
            // The stored value is cast to Boolean, so a non-Boolean value for this key throws
            // ClassCastException here.
            args.putBoolean(
                "show_real_biz_toggle",
                settings.configs.store.get(param).value as Boolean
            )
        }

        val chaosDynamicExperimentRegistrar =
            FragmentDependencies.get(this, ChaosDynamicExperimentRegistrar::class)
                as ChaosDynamicExperimentRegistrar

        // The activity is fetched lazily each time, so this provider fails if used while the
        // fragment is detached.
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
            it.l()
            it.m(com.dalrolio.android.i3.b(true, 1509540803) { composer: k, _: Int ->
                ServicesConciergeScope(this@ServicesConciergeFragment, it, composer, 0)
            })
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val koinScope = x()
        val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
        // Converts pixels to density-independent units, rounding up; for example 2400 px at
        // density 2.75 gives 872.7, stored as 873.
        val windowContext = ChaosWindowContext(
            ceil(displayMetrics.heightPixels / displayMetrics.density).toInt(),
            ceil(displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
        // Both contexts are declared before super.onViewCreated so anything resolved from this
        // scope during setup can find them.
        koinScope.declare(windowContext)
        val fontContext = ChaosDynamicFontContext(
            requireContext().resources.configuration.fontScale
        )
        koinScope.declare(fontContext)

        // Callbacks are registered on the parent manager and kept so onDestroyView can unregister
        // the same instance.
        val registrar = parentFragmentManager
        val callbacks = ServicesConciergeLifecycleCallbacks(registrar, this)
        registrar.b(callbacks)
        lifecycleCallbacks = callbacks

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away so the parent manager holds no callback tied to
        // this destroyed view.
        lifecycleCallbacks?.let { parentFragmentManager.g0(it) }
        lifecycleCallbacks = null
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

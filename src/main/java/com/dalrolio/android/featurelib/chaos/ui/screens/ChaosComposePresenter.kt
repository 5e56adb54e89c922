/*
 * Shows a server-driven screen and keeps its state in sync. The presenter fetches the screen
 * configuration from ChaosRepository on the background scheduler and reads the result on the main
 * scheduler. It then posts MVI states for the layout, toolbar, headers, content, sections and view
 * actions. Sub-presenters and services are resolved through Koin, and each lifecycle is forwarded
 * to them. An inner ChaosActionHandler turns component actions into posted states or host
 * navigation. The mutable isModal and isInitialLoad fields are set by the fetch and read by later
 * calls. onCreate must declare the source context before fetching, because the screen request
 * reads that context from the scope.
 */
package com.dalrolio.android.featurelib.chaos.ui.screens

import androidx.lifecycle.Lifecycle
import com.squareup.moshi.Moshi
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaos.ui.screens.ChaosScreenAppearance
import com.dalrolio.android.chaosactions.ChaosAlertModel
import com.dalrolio.android.chaosactions.ChaosDismissModel
import com.dalrolio.android.chaosactions.ChaosMessageModel
import com.dalrolio.android.chaosactions.ChaosNavigationModel
import com.dalrolio.android.chaosanalytics.ChaosEventLogger
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosActionHandler
import com.dalrolio.android.chaosbindings.createActions
import com.dalrolio.android.chaosbindings.executeActions
import com.dalrolio.android.chaoscollapsingheader.ChaosCollapsingHeader
import com.dalrolio.android.chaoscomponents.createComponentViewModel
import com.dalrolio.android.chaosconfig.ChaosScreenRequest
import com.dalrolio.android.chaosconfig.ChaosSectionStyleProvider
import com.dalrolio.android.chaosconfig.ChaosSerializedContext
import com.dalrolio.android.chaosconfig.DefaultToolbarAction
import com.dalrolio.android.chaosconfig.FetchScreenCompletion
import com.dalrolio.android.chaoscore.AlertRequested
import com.dalrolio.android.chaoscore.ChangeScrollableViewEvent
import com.dalrolio.android.chaoscore.ChaosActionFactory
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaoscore.ChaosScreenConfig
import com.dalrolio.android.chaoscore.CollapsingHeaderUpdated
import com.dalrolio.android.chaoscore.ComponentsCleared
import com.dalrolio.android.chaoscore.ContentState
import com.dalrolio.android.chaoscore.DismissRequested
import com.dalrolio.android.chaoscore.HeaderBarUpdated
import com.dalrolio.android.chaoscore.LayoutChanged
import com.dalrolio.android.chaoscore.LayoutPropertiesUpdated
import com.dalrolio.android.chaoscore.LoadingIndicatorChanged
import com.dalrolio.android.chaoscore.MessageRequested
import com.dalrolio.android.chaoscore.ModalViewRequested
import com.dalrolio.android.chaoscore.NavigationRequested
import com.dalrolio.android.chaoscore.RefreshFinished
import com.dalrolio.android.chaoscore.RefreshRequestedEvent
import com.dalrolio.android.chaoscore.ScreenCreatedEvent
import com.dalrolio.android.chaoscore.ScreenLoadFailed
import com.dalrolio.android.chaoscore.ScrollableViewChanged
import com.dalrolio.android.chaoscore.SectionComponentAdded
import com.dalrolio.android.chaoscore.SubsequentViewRequested
import com.dalrolio.android.chaoscore.ToastRequested
import com.dalrolio.android.chaoscore.ToolbarStyleChanged
import com.dalrolio.android.chaoscore.ToolbarUpdated
import com.dalrolio.android.chaoscore.ViewActionsUpdated
import com.dalrolio.android.chaoscore.findView
import com.dalrolio.android.chaoscore.getComponent
import com.dalrolio.android.chaosheader.ChaosHeaderBar
import com.dalrolio.android.chaoslogging.ChaosErrorEvent
import com.dalrolio.android.chaoslogging.ChaosErrorType
import com.dalrolio.android.chaoslogging.ChaosEventProperty
import com.dalrolio.android.chaosnavigation.openModalInHost
import com.dalrolio.android.chaosnavigation.openSubsequentViewInHost
import com.dalrolio.android.chaosrepository.ChaosComponentContext
import com.dalrolio.android.chaosrepository.ChaosRepository
import com.dalrolio.android.chaosscreendata.ChaosScreenDataProvider
import com.dalrolio.android.chaossubscriptions.ChaosModalSubscriptions
import com.dalrolio.android.chaostoolbar.ChaosToolbar
import com.dalrolio.android.chaostracking.ChaosErrorTracker
import com.dalrolio.android.display.DisplayInfo
import com.dalrolio.android.disposables.LifecycleDisposables
import com.dalrolio.android.featurelib.chaos.data.context.ChaosBasicMobileContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosDynamicFontContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosSourceContext
import com.dalrolio.android.featurelib.chaos.data.context.ChaosWindowContext
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.featurelib.chaos.logging.event.ChaosEventElementCategory
import com.dalrolio.android.featurelib.chaos.ui.LayoutEnum
import com.dalrolio.android.featurelib.chaos.ui.MissingScreenException
import com.dalrolio.android.featurelib.chaos.ui.ScreenLoadingException
import com.dalrolio.android.featurelib.chaos.ui.SectionEnum
import com.dalrolio.android.featurelib.chaos.ui.actions.ChaosActionsPresenter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.lifecycleowner.ScreenLifecycleOwner
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.qualifiers.propertyScopeQualifier
import com.dalrolio.android.qualifiers.screenQualifier
import com.dalrolio.android.refreshevents.RefreshStateChanged
import com.dalrolio.android.refreshmodel.ChaosRefreshState
import com.dalrolio.android.schedulers.ChaosSchedulers
import com.dalrolio.android.scopes.ScopeProvider
import com.dalrolio.android.systembars.SystemBarChange
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ChaosComposePresenter(
    private val scopeProvider: ScopeProvider,
    eventBus: EventBusRx,
    private val screenConfig: ChaosScreenConfig,
) : AutoMviPresenter<MviEvent, MviState>(eventBus),
    KoinComponent {

    private val schedulers: ChaosSchedulers by inject()
    private val chaosService: ChaosRepository by inject()
    private val modalSubscriptions: ChaosModalSubscriptions by inject()
    /**
     * Resolved lazily from Koin. When no Moshi instance is registered, a default one built with no
     * adapters is used instead.
     */
    private val moshi: Moshi by lazy { getKoin().getOrNull<Moshi>() ?: Moshi.Builder().build() }
    /**
     * The VIEW-scoped property store is built with the CLIENT-scoped store as its parameter. It is
     * shared with the actions presenter and every ChaosComponentContext this presenter creates.
     */
    private val componentFactory: ChaosPropertyStore by inject(propertyScopeQualifier(ChaosPropertyScope.VIEW)) {
        parametersOf(getKoin().get<ChaosPropertyStore>(propertyScopeQualifier(ChaosPropertyScope.CLIENT)))
    }
    private val bindingFactory: ChaosActionFactory by inject()
    private val eventLogger: ChaosEventLogger by inject()
    private val eventTracker: ChaosErrorTracker by inject()
    /**
     * Stays true until the first successful fetch. onCreate reads it when it declares the source
     * context.
     */
    private var isInitialLoad = true
    /**
     * Set on each successful fetch to whether the shown view's layout is a BaseModalLayout. The
     * action handler reads it to decide whether modals and subsequent views open through the host.
     */
    private var isModal = false
    /**
     * Both sub-presenters are null when Koin has no matching definition. Every call on them
     * therefore uses a safe call.
     */
    private val chaosViewSubPresenter: ChaosViewSubPresenter?
    private val chaosClientSubPresenter: ChaosClientSubPresenter?
    private val chaosActionsPresenter: ChaosActionsPresenter
    private val chaosModalsPresenter: ChaosGlobalModalsPresenter


    init {
        // Routes component actions for this screen. Simple requests become posted states. Modal
        // and subsequent-view openings depend on whether this screen is itself a modal.
        val actionHandler = object : ChaosActionHandler {
            override fun onOpenModal(modalViewId: String) {
                // Inside a modal, the host opens the new modal, so no configuration is fetched
                // here.
                if (isModal) {
                    openModalInHost(screenConfig.screenId, modalViewId)
                    return
                }
                // Fetches the configuration again, with a request built for the modal view id. The
                // loading flag is false, so no loading animation is requested for this lookup.
                val disposable = chaosService.getScreenConfiguration(
                    screenConfig.screenId,
                    buildScreenRequest(modalViewId),
                    false,
                    extras = screenConfig.extras
                )
                    .subscribeOn(schedulers.backgroundScheduler())
                    .observeOn(schedulers.mainScheduler())
                    .subscribe({ configuration ->
                        val view = findView(modalViewId, configuration.views)
                        if (view != null) {
                            val layout = view.layout
                            // Only StandardModal layouts are acted on. A found view with any other
                            // layout is silently ignored.
                            if (layout is ChaosLayout.StandardModal) {
                                // Full size modals open as a full screen view, medium ones as a modal on this screen
                                when (layout.modalSize) {
                                    BaseModalLayout.ModalSize.FULL -> postState(
                                        SubsequentViewRequested(
                                            OpenSubsequentViewModel(
                                                viewId = modalViewId,
                                                appearance = ChaosScreenAppearance.FULL_SCREEN_MODAL,
                                                extras = screenConfig.extras
                                            )
                                        )
                                    )
                                    // A medium modal is shown over this screen. The state carries
                                    // the whole configuration and whether the user may dismiss it;
                                    // any other modal size does nothing.
                                    BaseModalLayout.ModalSize.MEDIUM -> postState(
                                        ModalViewRequested(
                                            screenConfig.screenId,
                                            modalViewId,
                                            configuration,
                                            layout.isDismissible
                                        )
                                    )
                                    else -> Unit
                                }
                            }
                        } else {
                            // The modal view id is not among the returned views. It is logged as a
                            // missing screen and nothing is shown.
                            showMissingScreenError(screenConfig.screenId, modalViewId)
                        }
                    }, {
                        // A failed modal lookup is only logged; this screen keeps its footer
                        // actions.
                        handleLoadError(this@ChaosComposePresenter, screenConfig.screenId, modalViewId, it)
                    })
                // Registered against this presenter, so the subscription is released by
                // LifecycleDisposables.release in onDestroy.
                LifecycleDisposables.register(this@ChaosComposePresenter, disposable)
            }

            override fun onShowMessage(model: ChaosMessageModel) {
                postState(MessageRequested(model))
            }

            override fun onShowToast(model: ShowToastModel) {
                postState(ToastRequested(model))
            }

            // A dismiss that carries a destination becomes a navigation request with the trailing
            // flag set to true. Without a destination, a plain DismissRequested is posted.
            override fun onDismiss(model: ChaosDismissModel) {
                val destination = model.destination
                if (destination != null) {
                    postState(NavigationRequested(ChaosNavigationModel(destination, false), true))
                } else {
                    postState(DismissRequested)
                }
            }

            override fun onShowAlert(t: ChaosAlertModel) {
                postState(AlertRequested(t))
            }

            override fun onOpenSubsequentView(model: OpenSubsequentViewModel) {
                // Inside a modal, the host opens the view. The model's screenId is used when
                // present, otherwise this screen's id.
                if (isModal) {
                    openSubsequentViewInHost(model.screenId ?: screenConfig.screenId, model.viewId)
                    return
                }
                // Posted with fromModal forced to false, since this branch only runs when the
                // screen is not a modal.
                postState(SubsequentViewRequested(model.copy(extras = model.extras, fromModal = false)))
            }

            override fun onNavigate(model: ChaosNavigationModel) {
                // Unlike the navigation posted by onDismiss, this request passes false as its
                // trailing flag.
                postState(NavigationRequested(model, false))
            }
        }

        // Looked up with this screen's id as the qualifier, so only screens with their own
        // registration get a view sub-presenter. Its isEnabled later decides whether
        // resetViewState shows the loading indicator.
        chaosViewSubPresenter = getKoin().getOrNull<ChaosViewSubPresenter>(
            screenQualifier(screenConfig.screenId)
        ) {
            parametersOf(eventBus, scopeProvider)
        }

        // Unqualified lookup that also receives the screen config. It resolves for every screen
        // when a definition exists.
        chaosClientSubPresenter = getKoin().getOrNull<ChaosClientSubPresenter> {
            parametersOf(eventBus, scopeProvider, screenConfig)
        }
        // Always created. It shares the VIEW property store and the action handler above.
        chaosActionsPresenter = ChaosActionsPresenter(eventBus, componentFactory, actionHandler)

        // The configured viewId takes precedence over the screen id as the name given to the
        // global modals presenter.
        val screenName = screenConfig.viewId ?: screenConfig.screenId
        // An explicit requestType wins. Otherwise the request type comes from the screen data
        // provider registered for this screen, and it is null when neither exists.
        val viewModelType = screenConfig.requestType ?: findScreenData(screenConfig.screenId)?.requestType
        // This local lazy shadows the isModal field. It is true only when the screen is shown
        // neither as a MODAL nor as a FULL_SCREEN_MODAL and its options enable global modals.
        val isModal = lazy {
            screenConfig.appearance != ChaosScreenAppearance.MODAL
                    && screenConfig.appearance != ChaosScreenAppearance.FULL_SCREEN_MODAL
                    && screenConfig.options.showGlobalModals
        }

        chaosModalsPresenter = ChaosGlobalModalsPresenter(
            screenName,
            scopeProvider,
            eventBus,
            viewModelType,
            isModal
        )
    }

    /**
     * Declares the source context first, because fetchScreen builds its request synchronously from
     * the scope. Then it starts the first fetch without a loading animation, applies the
     * configured bar styles and announces creation on the event bus.
     */
    override fun onCreate(lifecycleOwner: ScreenLifecycleOwner) {
        // Makes the source context of this screen available in the provided scope
        scopeProvider.scope().declare(
            ChaosSourceContext(screenConfig.screenId, null, isInitialLoad)
        )

        //CHAOS Fetch the ViewModel
        fetchScreen(LoadingAnimation = false)

        // Despite its name, this holds the whole options object. The toolbar, status bar and
        // navigation bar styles all come from it.
        val footerVisibility = screenConfig.options
        postState(ToolbarStyleChanged(footerVisibility.toolbarStyle))
        postStateChange(SystemBarChange.StatusBar(footerVisibility.statusBarStyle))
        postStateChange(SystemBarChange.NavigationBar(footerVisibility.navigationBarStyle))

        // Sent after the fetch has been subscribed, so listeners may see the reset states posted
        // by doOnSubscribe before this event.
        eventBus.sendEvent(ScreenCreatedEvent)
    }

    /**
     * The nullable sub-presenters are skipped when absent. The actions and global modals
     * presenters always receive the lifecycle.
     */
    override fun observeLifecycle(lifecycle: Lifecycle) {
        super.observeLifecycle(lifecycle)
        chaosViewSubPresenter?.observeLifecycle(lifecycle)
        chaosClientSubPresenter?.observeLifecycle(lifecycle)
        chaosActionsPresenter.observeLifecycle(lifecycle)
        chaosModalsPresenter.observeLifecycle(lifecycle)
    }

    override fun onStart(lifecycleOwner: ScreenLifecycleOwner) {
        // isRefresh is false here, so starting the screen does not fetch again. Only the initial
        // fetch from onCreate loads content.
        refreshRequestedViewEvent(RefreshRequestedEvent(false))
    }

    override fun onDestroy(lifecycleOwner: ScreenLifecycleOwner) {
        // Modal subscriptions are disposed before the registered disposables are released,
        // including any pending fetch or modal lookup.
        modalSubscriptions.dispose()
        LifecycleDisposables.release(this, lifecycleOwner)
    }

    @EventHandler(eventClass = RefreshRequestedEvent::class)
    private fun refreshRequestedViewEvent(event: RefreshRequestedEvent) {
        // A user refresh fetches with the loading animation and also refreshes the global modals.
        // Because the animated path is taken, the initial message is not shown again.
        if (event.isRefresh) {
            fetchScreen(LoadingAnimation = true)

            if (event.isRefresh) {
                chaosModalsPresenter.refresh(true)
            }
        } else {
            // Only resolves the event logger, nothing is logged here
            eventLogger
        }
    }

    /**
     * Runs when a fetch is subscribed. It clears the components, empties the content list and
     * resets the refresh state to IDLE. The loading indicator is shown unless a view sub-presenter
     * exists and is enabled.
     */
    private fun resetViewState() {
        postState(ComponentsCleared)
        postState(ContentState.Components(persistentListOf()))
        postStateChange(RefreshStateChanged(ChaosRefreshState.IDLE))
        if (chaosViewSubPresenter == null || !chaosViewSubPresenter.isEnabled) {
            postState(LoadingIndicatorChanged(true))
        }
    }

    @EventHandler(eventClass = ChangeScrollableViewEvent::class)
    private fun changeScrollableViewEvent(event: ChangeScrollableViewEvent) {
        postState(ScrollableViewChanged(event.scrollableViewId))
    }

    /**
     * Resolves each id against the root component, skipping ids that resolve to null. It applies
     * the optional alignment and posts one SectionComponentAdded per component, in list order. For
     * example, ids ["a", "b"] where "b" is missing post a single state for "a".
     */
    private fun addSectionComponents(
        rootComponent: ChaosComponentContext,
        section: SectionEnum,
        contentList: List<String>,
        gravityPlacement: HorizontalAlignment?,
    ) {
        for (contentId in contentList) {
            val component = getComponent(rootComponent, contentId) ?: continue

            gravityPlacement?.let {
                component.applyAlignment(gravityPlacement)
            }

            // Components are built with section styling when the options ask for it or when a
            // ChaosSectionStyleProvider is registered for this screen. The registry is queried
            // again for every component.
            val headerDependencyBuilder = screenConfig.options.useSectionStyle ||
                    getKoin().getOrNull<ChaosSectionStyleProvider>(screenQualifier(screenConfig.screenId)) != null
            val componentViewState =
                createComponentViewModel(component, headerDependencyBuilder, null)
            postState(SectionComponentAdded(section, componentViewState))

        }
    }

    /**
     * Callers pass the screen id as screenName and the view id as screenId. So the
     * MissingScreenException carries the view id, and the event carries both ids.
     */
    private fun showMissingScreenError(screenName: String, screenId: String) {
        eventTracker.logException(MissingScreenException(screenId))
        eventTracker.logEvent(
            ChaosErrorEvent(
                ChaosErrorType.Missing(ChaosEventElementCategory.View),
                screenName, screenId
            )
        )
    }

    /**
     * Loads the screen configuration, resets the view when the subscription starts and rebuilds
     * all content on success. On failure it posts an empty content state and logs the error. The
     * LoadingAnimation flag is forwarded to the repository and also controls whether the initial
     * message is shown.
     */
    private fun fetchScreen(LoadingAnimation: Boolean) {
        val screenId = screenConfig.screenId

        // The request is built before subscribing. It is built on the calling thread and reads the
        // scope as it is at that moment.
        val screenData = buildScreenRequest(screenId)
        val screenLoadTime = System.currentTimeMillis()
        val disposable = chaosService.getScreenConfiguration(
            screenId,
            screenData,
            LoadingAnimation,
            emptyMap(),
            screenConfig.extras
        )
            .subscribeOn(schedulers.backgroundScheduler())
            .observeOn(schedulers.mainScheduler())
            .doOnSubscribe {
                // Runs on subscription, before any result arrives. The old content is cleared and
                // the loading state appears while the request is in flight.
                resetViewState()
            }
            .doFinally(FetchScreenCompletion(this))
            .subscribe({ configuration ->
                isInitialLoad = false

                val alternateId = screenConfig.viewId

                // Content is cleared again on success. Components left by an earlier configuration
                // never mix with the new ones, and the refresh state becomes settled.
                postState(ComponentsCleared)
                postState(ContentState.Components(persistentListOf()))
                postStateChange(RefreshStateChanged(ChaosRefreshState.Settled.NONE))

                // The configured viewId overrides the configuration's initial view. For example,
                // with viewId null and initialViewId "home", the view whose id is "home" is
                // rendered.
                val screen = alternateId ?: configuration.initialViewId
                val choasScreenParams = configuration.views.find {
                    it.id == screen
                }

                if (choasScreenParams != null) {
                    val viewModelType = choasScreenParams.layout
                    // Updated on every successful fetch. Later actions from the handler route by
                    // the layout actually shown, not by how the screen was opened.
                    isModal = viewModelType is BaseModalLayout

                    val actionHandler = configuration.componentProviders(eventBus)

                    // Properties are flattened to their raw values, keyed as in the configuration,
                    // before they go into the component context.
                    val parameters = configuration.properties.mapValues {
                        val param = it.value
                        param.value
                    }

                    val dependencyBuilder =
                        ChaosComponentContext(
                            parameters,
                            actionHandler,
                            configuration.actions,
                            eventBus,
                            componentFactory,
                            screenConfig.screenId,
                            scopeProvider,
                            configuration.views,
                            screen
                        )

                    // Actions are created once and reused for the pre-layout actions, the
                    // post-layout actions and the view actions. Pre-layout actions run before any
                    // layout state is posted.
                    val viewComponentBuilder = createActions(
                        bindingFactory,
                        configuration.actions,
                        dependencyBuilder
                    )
                    executeActions(
                        bindingFactory,
                        choasScreenParams.preLayoutActions,
                        viewComponentBuilder,
                        eventBus
                    )

                    when (viewModelType) {
                        is ChaosLayout.BasicMobile -> {
                            postState(LayoutChanged(LayoutEnum.BASIC_MOBILE))
                            // The basic mobile layout fills every slot: toolbar, collapsing
                            // header, header section, content and footer section.
                            buildComponents(
                                presenter = this,
                                rootComponent = dependencyBuilder,
                                header = viewModelType.toolbarId,
                                headerToolbar = viewModelType.collapsingHeaderId,
                                headerSection = viewModelType.headerIds,
                                content = viewModelType.contentIds,
                                footerSection = viewModelType.footerIds
                            )
                        }
                        is ChaosLayout.SingleColumn -> {
                            // The single column layout posts its layout properties and fills only
                            // the content slot. It passes its horizontal alignment along.
                            postState(LayoutChanged(LayoutEnum.SINGLE_COLUMN))
                            postState(LayoutPropertiesUpdated(viewModelType))
                            buildComponents(
                                presenter = this,
                                rootComponent = dependencyBuilder,
                                content = viewModelType.contentIds,
                                gravityPlacement = viewModelType.horizontalAlignment
                            )
                        }
                        is ChaosLayout.StandardModal -> {
                            //CHAOS - Unsubscribe for Modals created on existing screen
                            alternateId?.let {
                                // When this screen shows a specific view as a modal, earlier modal
                                // subscriptions for that view id are dropped before it is rebuilt.
                                modalSubscriptions.unsubscribe(alternateId)
                            }

                            postState(LayoutChanged(LayoutEnum.STANDARD_MODAL))
                            postState(LayoutPropertiesUpdated(viewModelType))

                            // Passed as the toolbar's onLoadError callback, together with the
                            // layout and the created actions.
                            val loadErrorHandler = ModalLoadErrorConsumer(
                                this,
                                viewModelType,
                                viewComponentBuilder
                            )
                            buildComponents(
                                presenter = this,
                                rootComponent = dependencyBuilder,
                                header = viewModelType.toolbarId,
                                content = viewModelType.contentIds,
                                footerSection = viewModelType.footerIds,
                                isModal = viewModelType.isDismissible,
                                onLoadError = loadErrorHandler
                            )
                        }
                        is ChaosLayout.Other -> Unit
                    }

                    // The configured initial message is shown only for fetches without the loading
                    // animation. In this presenter that is the first fetch from onCreate, so
                    // refreshes never repeat it.
                    if (!LoadingAnimation) {
                        screenConfig.options.initialMessage?.let {
                            postState(MessageRequested(ChaosMessageModel(it, false)))
                        }
                    }

                    // Post-layout actions run after all component states for the layout have been
                    // posted.
                    executeActions(
                        bindingFactory,
                        choasScreenParams.postLayoutActions,
                        viewComponentBuilder,
                        eventBus
                    )

                    // The view actions built here are posted last. Both failure paths post null
                    // instead, so no earlier actions remain on screen.
                    val footerId =
                        bindingFactory.createViewActions(choasScreenParams.viewActions, viewComponentBuilder)
                    postState(ViewActionsUpdated(footerId))
                } else {
                    // The chosen view id is not in the configuration. No layout is posted, and the
                    // view actions are cleared before the missing screen is logged.
                    postState(ViewActionsUpdated(null))
                    showMissingScreenError(screenConfig.screenId, screen)
                }
            }, {
                // On failure, the view actions and content are cleared, the failure is logged with
                // the configured viewId, and RefreshFinished ends any refresh indicator.
                postState(ViewActionsUpdated(null))
                handleLoadError(this, screenId, screenConfig.viewId, it)
                postState(ScreenLoadFailed)
                postState(ComponentsCleared)
                postState(ContentState.Components(persistentListOf()))
                postState(RefreshFinished)
            })

        // Registered so the request is released with the presenter's lifecycle in onDestroy.
        LifecycleDisposables.register(this, disposable)
    }

    /**
     * A request from a screen data provider registered under this id wins. Otherwise a basic
     * mobile request is built from the display density and the context objects declared in the
     * scope, then serialized to JSON with Moshi.
     */
    private fun buildScreenRequest(screentId: String): ChaosScreenRequest {
        val screenDescriptor = findScreenData(screentId)

        //CHAOS If no screen data is registered then build the request from the device context
        return screenDescriptor ?: run {
            val leadLog = screenConfig.requestType
            // This local chaosService holds the display density. It shadows the repository field
            // of the same name only inside this block.
            val chaosService = DisplayInfo.density

            //CHAOS Retrieve ChaosSourceContext from the scopeProvider
            val currentNetworkContext = scopeProvider.scope().getOrNull<ChaosSourceContext>()
            val windowContext = scopeProvider.scope().getOrNull<ChaosWindowContext>()
            val avenirContext = scopeProvider.scope().getOrNull<ChaosDynamicFontContext>()
            val context = ChaosBasicMobileContext(
                chaosService,
                currentNetworkContext,
                windowContext,
                avenirContext
            )

            val contextJson = moshi
                .adapter(ChaosBasicMobileContext::class.java).toJson(context)
            // The JSON is wrapped with the context's type. The request carries the optional
            // requestType alongside it.
            val encodedContext = ChaosSerializedContext(context.type, contextJson)
            ChaosScreenRequest(leadLog, encodedContext)
        }
    }

    private fun findScreenData(screenId: String): ChaosScreenRequest? {
        // Returns null when no provider is registered under this screen id. The provider builds
        // its request from the scope and the screen arguments.
        val screenDescriptor = getKoin().getOrNull<ChaosScreenDataProvider>(screenQualifier(screenId))
            ?.createScreenRequest(scopeProvider, screenConfig.arguments)
        return screenDescriptor
    }

    companion object {
        /**
         * Posts the states for each layout slot in a fixed order: toolbar or header bar,
         * collapsing header, header section, content, footer section. Slots given as null are
         * skipped, and ids that resolve to no component post nothing.
         */
        @JvmStatic
        fun buildComponents(
            presenter: ChaosComposePresenter,
            rootComponent: ChaosComponentContext,
            header: String? = null,
            headerToolbar: String? = null,
            headerSection: List<String>? = null,
            content: List<String>?,
            footerSection: List<String>? = null,
            isModal: Boolean = false,
            gravityPlacement: HorizontalAlignment? = null,
            onLoadError: (Any?) -> Unit = DefaultToolbarAction,
        ) {
            header?.let {
                val headerBuilder = getComponent(rootComponent, header)
                if (headerBuilder != null) {
                    // A toolbar gets the isModal flag and the load error callback. A header bar is
                    // posted as-is, and any other component type is logged as a rendering error
                    // carrying the header id.
                    when (headerBuilder) {
                        is ChaosToolbar -> {
                            presenter.postState(
                                ToolbarUpdated(
                                    headerBuilder,
                                    isModal,
                                    onLoadError
                                )
                            )
                        }
                        is ChaosHeaderBar -> {
                            presenter.postState(HeaderBarUpdated(headerBuilder))
                        }
                        else -> {
                            presenter.eventTracker.logEvent(
                                ChaosErrorEvent(
                                    ChaosErrorType.Rendering(ChaosEventElementCategory.Component),
                                    rootComponent.screenId, rootComponent.viewId, it,
                                    properties = listOf(
                                        ChaosEventProperty.Text(
                                            "reason",
                                            "Toolbar component can not be created from the provided model"
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
            headerToolbar?.let {
                val component = getComponent(rootComponent, headerToolbar)
                if (component != null) {
                    // A component of any other type fails the cast and is logged as a rendering
                    // error. A missing component is skipped without logging.
                    val toolbar = component as? ChaosCollapsingHeader
                    toolbar?.let {
                        presenter.postState(CollapsingHeaderUpdated(toolbar))
                    } ?: run {
                        presenter.eventTracker.logEvent(
                            ChaosErrorEvent(
                                ChaosErrorType.Rendering(ChaosEventElementCategory.Component),
                                rootComponent.screenId, rootComponent.viewId, it,
                                properties = listOf(
                                    ChaosEventProperty.Text(
                                        "reason",
                                        "Collapsing header component can not be created from the provided model"
                                    )
                                )
                            )
                        )
                    }
                }
            }

            headerSection?.let {
                presenter.addSectionComponents(
                    rootComponent, SectionEnum.HEADER,
                    headerSection,
                    gravityPlacement
                )
            }

            content?.let {
                // Unlike the sections, content is posted as one complete list that replaces the
                // previous one, with unresolved ids dropped. For example, ["a", "x", "b"] with "x"
                // missing gives [a, b]. When content is null, the list stays as emptied earlier by
                // the fetch.
                val contentList = it.mapNotNull { contentId ->
                    getComponent(rootComponent, contentId)
                }
                presenter.postState(ContentState.Components(contentList.toImmutableList()))
            }

            footerSection?.let {
                presenter.addSectionComponents(
                    rootComponent, SectionEnum.FOOTER,
                    footerSection,
                    gravityPlacement
                )
            }
        }

        /**
         * Logs a failed load twice: as a ScreenLoadingException wrapping the cause, and as a
         * SCREEN loading error event. trafficSource is the configured viewId for screen fetches
         * and the modal id for modal lookups.
         */
        private fun handleLoadError(
            presenter: ChaosComposePresenter,
            screenId: String,
            trafficSource: String?,
            it: Throwable,
        ) {
            presenter.eventTracker.logException(ScreenLoadingException(screenId, it))
            presenter.eventTracker.logEvent(
                ChaosErrorEvent(
                    ChaosErrorType.Loading.SCREEN,
                    screenId,
                    trafficSource,
                    throwable = it
                )
            )
        }
    }
}

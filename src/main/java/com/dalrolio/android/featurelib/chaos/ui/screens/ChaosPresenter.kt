/*
 * Drives one server-configured screen: when the lifecycle creates it, it fetches a
 * ChaosConfiguration for the screen id and picks a view. From that view it builds view models and
 * action handlers, runs the pre-render actions, turns the view's layout into MVI states posted
 * section by section, then runs the post-render actions and publishes a screen action handler.
 * Actions raised by components come back through the inner listener, which posts navigation,
 * toast, message, scroll and close states or fetches modal views. Sub-presenters share the event
 * bus, the Koin scope and the lifecycle. Every fetch carries a mobile context, taken from a
 * screen-qualified provider or built from device and scope data serialized to JSON.
 */
package com.dalrolio.android.featurelib.chaos.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.squareup.moshi.Moshi
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaosactionhandling.ChaosActionListener
import com.dalrolio.android.chaosactionhandling.createActionHandlers
import com.dalrolio.android.chaosactionhandling.runActions
import com.dalrolio.android.chaosactions.ClientActionModel
import com.dalrolio.android.chaosactions.CloseViewModel
import com.dalrolio.android.chaosactions.MessageModel
import com.dalrolio.android.chaosactions.ScrollToComponentModel
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.chaoscomponents.ErrorPanelViewModel
import com.dalrolio.android.chaoscomponents.convertToViewGroup
import com.dalrolio.android.chaoscontext.ChaosMobileContextProvider
import com.dalrolio.android.chaoscore.AddSectionComponentsState
import com.dalrolio.android.chaoscore.ChaosActionRegistry
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaoscore.ChaosScreenParams
import com.dalrolio.android.chaoscore.ChaosScrollableViewChangedEvent
import com.dalrolio.android.chaoscore.ClearScreenState
import com.dalrolio.android.chaoscore.ClientActionState
import com.dalrolio.android.chaoscore.CloseScreenState
import com.dalrolio.android.chaoscore.CollapsingHeaderState
import com.dalrolio.android.chaoscore.FullScreenLoadingState
import com.dalrolio.android.chaoscore.LayoutConfigState
import com.dalrolio.android.chaoscore.LayoutTypeState
import com.dalrolio.android.chaoscore.LoadableComponentState
import com.dalrolio.android.chaoscore.MessageState
import com.dalrolio.android.chaoscore.OpenSubsequentViewState
import com.dalrolio.android.chaoscore.RefreshRequestedEvent
import com.dalrolio.android.chaoscore.ResetLayoutState
import com.dalrolio.android.chaoscore.ScreenActionHandlerState
import com.dalrolio.android.chaoscore.ScreenAppearedEvent
import com.dalrolio.android.chaoscore.ScreenErrorState
import com.dalrolio.android.chaoscore.ScreenStyleState
import com.dalrolio.android.chaoscore.ScrollToComponentState
import com.dalrolio.android.chaoscore.ScrollableViewState
import com.dalrolio.android.chaoscore.ShowModalState
import com.dalrolio.android.chaoscore.ShowToastState
import com.dalrolio.android.chaoscore.ToolbarState
import com.dalrolio.android.chaoscore.findComponent
import com.dalrolio.android.chaoscore.findView
import com.dalrolio.android.chaosdata.ChaosConfiguration
import com.dalrolio.android.chaosdata.ChaosContextPayload
import com.dalrolio.android.chaosdata.ChaosMobileContext
import com.dalrolio.android.chaosdata.ComponentDebugConfig
import com.dalrolio.android.chaosdata.ReloadScreenCallback
import com.dalrolio.android.chaosevents.ChaosEventElement
import com.dalrolio.android.chaosevents.ChaosLogEvent
import com.dalrolio.android.chaosheader.CollapsingHeaderViewModel
import com.dalrolio.android.chaosloadable.LoadableViewModel
import com.dalrolio.android.chaoslogging.ChaosErrorReporter
import com.dalrolio.android.chaosmodals.ChaosModalTracker
import com.dalrolio.android.chaosnavigation.openModalFromModal
import com.dalrolio.android.chaosnavigation.openViewFromModal
import com.dalrolio.android.chaosperformance.ChaosLoadingMonitor
import com.dalrolio.android.chaosrepository.ChaosScreenRepository
import com.dalrolio.android.chaosrepository.ChaosViewModelStore
import com.dalrolio.android.chaostoolbar.ToolbarViewModel
import com.dalrolio.android.appdata.DeviceInfo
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
import com.dalrolio.android.impressions.ImpressionEvent
import com.dalrolio.android.koinqualifiers.propertyScopeQualifier
import com.dalrolio.android.koinqualifiers.screenQualifier
import com.dalrolio.android.loadingevents.LoadingStateEvent
import com.dalrolio.android.states.CommonViewState as LoadingState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.scopes.ScopeProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * koinScope is used twice: onCreate declares the source context in it, and buildMobileContext
 * reads context objects back from it. params supplies the screen id, the optional view and context
 * ids, and the screen config read throughout.
 */
class ChaosPresenter(
    private val koinScope: ScopeProvider,
    eventBus: EventBusRx,
    private val params: ChaosScreenParams,
) :
    AutoMviPresenter<MviEvent, MviState>(eventBus),
    KoinComponent {

    private val schedulers: SchedulerProvider by inject()
    private val screenRepository: ChaosScreenRepository by inject()
    private val modalDisposable: ChaosModalTracker by inject()
    /**
     * Resolved lazily from Koin, with a default-built Moshi when none is registered. It is only
     * used to serialize the basic mobile context in buildMobileContext.
     */
    private val moshi by lazy { getKoin().getOrNull<Moshi>() ?: Moshi.Builder().build() }
    /**
     * The view-scoped property store is created with the client-scoped store as its parameter.
     * This one instance goes to the actions presenter and to every ChaosViewModelStore, so they
     * all share the same view state.
     */
    private val viewState: ChaosPropertyStore by inject(propertyScopeQualifier(ChaosPropertyScope.VIEW)) {
        parametersOf(get<ChaosPropertyStore>(propertyScopeQualifier(ChaosPropertyScope.CLIENT)))
    }
    /**
     * Used both to build action handlers from configuration actions and to run the pre-render,
     * post-render and screen action lists.
     */
    private val actionRegistry: ChaosActionRegistry by inject()
    private val loadingMonitor: ChaosLoadingMonitor by inject()
    private val errorReporter: ChaosErrorReporter by inject()

    /**
     * Recomputed on each successful load from whether the chosen layout is a BaseModalLayout. The
     * action listener checks it to route navigation through the modal-specific helpers. It stays
     * false until a load succeeds.
     */
    private var isModal: Boolean = false
    /**
     * Starts true and is set to false on a successful load. onCreate captures it in the source
     * context before loadScreen is started, so the declared context holds the value current at
     * that moment.
     */
    private var isLoaded = true

    /**
     * An optional per-screen presenter, looked up by the screen-id qualifier. It is null when none
     * is registered, and when present it can take over the loading display in
     * showFullScreenLoading.
     */
    private val chaosViewSubPresenter: ChaosViewSubPresenter? =
        getKoin().getOrNull<ChaosViewSubPresenter>(screenQualifier(params.screenId)) {
            parametersOf(eventBus, koinScope)
        }
    /**
     * Looked up without a qualifier and, unlike the view sub-presenter, also receives the screen
     * params.
     */
    private val chaosClientSubPresenter: ChaosClientSubPresenter? =
        getKoin().getOrNull<ChaosClientSubPresenter> { parametersOf(eventBus, koinScope, params) }
    /**
     * Given the inner ActionListener, so every action callback lands back in this presenter and is
     * turned into states here.
     */
    private val chaosActionsPresenter =
        ChaosActionsPresenter(eventBus, viewState, ActionListener())
    /**
     * Keyed by the view id when one is given, otherwise by the screen id. The context id comes
     * from params first and otherwise from a provided mobile context, which is looked up during
     * construction.
     */
    private val chaosModalsPresenter =
        ChaosGlobalModalsPresenter(
            params.viewId ?: params.screenId,
            koinScope,
            eventBus,
            params.contextId ?: findProvidedMobileContext(params.screenId)?.contextId,
            lazy {
                // Global modals are allowed only for screens shown neither as a modal nor as a
                // full-screen modal, and only when the config enables them. For example, a MODAL
                // appearance yields false whatever showGlobalModals says.
                val appearance = params.screenAppearance
                appearance != ChaosScreenAppearance.MODAL &&
                    appearance != ChaosScreenAppearance.FULL_SCREEN_MODAL &&
                    params.screenConfig.showGlobalModals
            },
        )

    // region Event Handlers
    @EventHandler(eventClass = ChaosScrollableViewChangedEvent::class)
    private fun changeScrollableViewEvent(event: ChaosScrollableViewChangedEvent) {
        // Passes the newly reported scrollable view straight on to the view as state.
        postState(ScrollableViewState(event.view))
    }

    @EventHandler(eventClass = RefreshRequestedEvent::class)
    private fun refreshRequestedViewEvent(event: RefreshRequestedEvent) {
        // Without an override nothing is refetched; only the loading monitor is told the root
        // screen is interactive. onResume always takes this path.
        if (!event.mustOverrideCachedScreen) {
            loadingMonitor.onChaosRootScreenInteractive()
        } else {
            // An overriding refresh refetches the screen, forcing the network, and then also
            // clears and reloads the global modals.
            loadScreen(true)
            if (event.mustOverrideCachedScreen) {
                chaosModalsPresenter.clearAndReload(true)
            }
        }
    }
    // endregion

    // region Screen Lifecycle
    private fun loadScreen(forceNetwork: Boolean) {
        val screenId = params.screenId
        val mobileContext = buildMobileContext(screenId)
        System.currentTimeMillis()

        // The fetch runs on the io scheduler and delivers on the main one. doOnSubscribe shows the
        // full-screen loading when subscription starts, and doFinally hides it after success or
        // error and on disposal.
        val disposable = screenRepository
            .fetchScreen(screenId, mobileContext, forceNetwork, emptyMap(), params.mobileContextOverrides)
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainScheduler())
            .doOnSubscribe { showFullScreenLoading() }
            .doFinally { postState(FullScreenLoadingState(false)) }
            .subscribe(
                { configuration: ChaosConfiguration ->
                    isLoaded = false
                    val paramViewId = params.viewId
                    // The screen is cleared before any new section state is posted, so a reload
                    // replaces the earlier content instead of adding to it.
                    postState(ClearScreenState)
                    eventBus.post(LoadingStateEvent(LoadingState.Loaded))
                    // An explicit view id from params takes precedence; otherwise the
                    // configuration's default view is used.
                    val viewId = paramViewId ?: configuration.defaultViewId
                    // When no view has this id, the run branch below publishes a null action
                    // handler and reports a missing screen.
                    configuration.views.firstOrNull { it.id == viewId }
                        ?.let { entry ->
                            val layout = entry.layout
                            isModal = layout is BaseModalLayout
                            // Component view models are created from the configuration's factory
                            // with this presenter's event bus.
                            val components = configuration.componentsFactory(eventBus)
                            // Only the view model of each lifecycle-aware entry is kept, under the
                            // same key.
                            val lifecycleAwareGeneratedViewModels =
                                configuration.lifecycleAwareViewModels.mapValues { it.value.viewModel }
                            val viewModels = ChaosViewModelStore(
                                lifecycleAwareGeneratedViewModels,
                                components,
                                configuration.actions,
                                eventBus,
                                viewState,
                                params.screenId,
                                koinScope,
                                configuration.views,
                                viewId,
                            )

                            // Handlers are built against this load's view model store, so the
                            // actions act on the components of this configuration.
                            val actionHandlers =
                                createActionHandlers(
                                    actionRegistry,
                                    configuration.actions,
                                    viewModels,
                                )
                            // Pre-render actions run before any layout state is posted.
                            runActions(
                                actionRegistry,
                                entry.preRenderActions,
                                actionHandlers,
                                eventBus,
                            )

                            // Each known layout posts its layout type first and then its sections.
                            // Custom posts nothing, but the post-render and screen actions below
                            // still run for it.
                            when (layout) {
                                is ChaosLayout.BasicMobileLayout -> {
                                    postState(LayoutTypeState(LayoutEnum.BASIC_MOBILE))
                                    // The toolbar and collapsing header are single optional ids
                                    // wrapped by listOfNotNull. Sections are processed in the
                                    // listed order: toolbar, collapsing header, header, main,
                                    // footer.
                                    processSection(
                                        viewModels,
                                        listOf(
                                            listOfNotNull(layout.toolbar) to SectionEnum.TOOLBAR,
                                            listOfNotNull(layout.collapsingHeader) to SectionEnum.COLLAPSING_HEADER,
                                            layout.header to SectionEnum.HEADER,
                                            layout.main to SectionEnum.MAIN,
                                            layout.footer to SectionEnum.FOOTER,
                                        ),
                                    )
                                }

                                is ChaosLayout.SingleColumnLayout -> {
                                    postState(LayoutTypeState(LayoutEnum.SINGLE_COLUMN))
                                    postState(LayoutConfigState(layout))
                                    // Only this layout passes a horizontal alignment, which is
                                    // applied to every ordinary component in the main section.
                                    processSection(
                                        viewModels,
                                        listOf(layout.components to SectionEnum.MAIN),
                                        horizontalAlignment = layout.horizontalAlignment,
                                    )
                                }

                                is ChaosLayout.StandardModal -> {
                                    // The modal is registered with the tracker only when params
                                    // carries a view id. The tracker is disposed in onDestroy.
                                    params.viewId?.let { modalDisposable.trackModal(it) }
                                    postState(LayoutTypeState(LayoutEnum.STANDARD_MODAL))
                                    postState(LayoutConfigState(layout))
                                    val viewGroups =
                                        listOf(
                                            listOf(layout.toolbar) to SectionEnum.TOOLBAR,
                                            layout.components to SectionEnum.MAIN,
                                            layout.footerComponents to SectionEnum.FOOTER,
                                        )
                                    // The close-button flag and the toolbar callback, which is
                                    // bound to this load's action handlers, only reach a
                                    // ToolbarState built for the toolbar section.
                                    processSection(
                                        viewModels,
                                        viewGroups,
                                        layout.showCloseButton,
                                        toolbarCallback = ModalToolbarCallback(
                                            this@ChaosPresenter,
                                            layout,
                                            actionHandlers,
                                        ),
                                    )
                                }

                                is ChaosLayout.Custom -> {
                                    /* Do nothing */
                                }
                            }

                            // Only loads that may use the cache scroll to the configured
                            // component; a forced-network refresh skips it.
                            if (!forceNetwork) {
                                params.screenConfig.scrollToComponentId?.let { componentId ->
                                    postState(ScrollToComponentState(ScrollToComponentModel(componentId, false)))
                                }
                            }
                            // Post-render actions run after all section states of the layout have
                            // been posted.
                            runActions(
                                actionRegistry,
                                entry.postRenderActions,
                                actionHandlers,
                                eventBus,
                            )
                            // The handler for the view's screen actions is published as state. A
                            // null handler is published instead when the view is missing or
                            // loading fails.
                            val screenActionHandler =
                                actionRegistry
                                    .createActionHandler(entry.screenActions, actionHandlers)
                            postState(ScreenActionHandlerState(screenActionHandler))
                        } ?: run {
                            postState(ScreenActionHandlerState(null))
                            showMissingScreenToast(params.screenId, viewId)
                        }
                },
                { error: Throwable ->
                    postState(ScreenActionHandlerState(null))
                    // On error the failure is reported, and then, in order, the error state, a
                    // cleared screen and a reset layout are posted. After those comes a main
                    // section holding a single error panel.
                    showScreenLoadingFailure(screenId, params.viewId, error)
                    postState(ScreenErrorState)
                    postState(ClearScreenState)
                    postState(ResetLayoutState)
                    postState(
                        AddSectionComponentsState(
                            SectionEnum.MAIN,
                            ComponentGroup().apply {
                                // The panel's callback is bound to this presenter, so a retry from
                                // the error panel leads back here.
                                addComponent(ErrorPanelViewModel(ReloadScreenCallback(this@ChaosPresenter), 1))
                            },
                        ),
                    )
                },
            )
        addDisposable(disposable)
    }

    private fun showFullScreenLoading() {
        // Clears the old content and announces Loading before the spinner state is decided.
        postState(ClearScreenState)
        eventBus.post(LoadingStateEvent(LoadingState.Loading))
        val chaosViewSubPresenter = chaosViewSubPresenter
        // The view sub presenter may show its own loading state instead.
        if (chaosViewSubPresenter == null || !chaosViewSubPresenter.handlesLoadingState()) {
            // The full-screen spinner is posted only when there is no view sub-presenter or it
            // does not handle loading itself.
            postState(FullScreenLoadingState(true))
        }
    }

    /**
     * Receives the callbacks of the actions presenter and maps each to a state or a navigation
     * call. All of them read the current isModal, so their behavior follows the most recent load.
     */
    private inner class ActionListener : ChaosActionListener {

        override fun openSubsequentView(model: OpenSubsequentViewModel) {
            if (isModal) {
                // From a modal, navigation uses the modal helper. It takes the model's screen id,
                // or the current screen id when that is null.
                openViewFromModal(model.screenId ?: params.screenId, model.iri)
                return
            }
            // The state is posted with forceRefreshScreen reset to false, whatever the model
            // carried.
            postState(OpenSubsequentViewState(model.copy(forceRefreshScreen = false)))
        }

        override fun openModal(modalViewId: String) {
            if (isModal) {
                openModalFromModal(params.screenId, modalViewId)
                return
            }
            // Outside a modal, the same screen id is fetched with a mobile context built for the
            // modal view id, without forcing the network. The result goes to ModalLoadSuccess or
            // ModalLoadFailure, and the disposable is kept with the presenter's other
            // subscriptions.
            val disposable = screenRepository.fetchScreen(
                params.screenId,
                buildMobileContext(modalViewId),
                false,
                mobileContextOverrides = params.mobileContextOverrides,
            )
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(
                    ModalLoadSuccess(modalViewId),
                    ModalLoadFailure(modalViewId),
                )
            addDisposable(disposable)
        }

        override fun handleClientAction(model: ClientActionModel?) {
            // The model may be null and is passed through unchanged.
            postState(ClientActionState(model))
        }

        override fun showToast(model: ShowToastModel) {
            postState(ShowToastState(model))
        }

        override fun scrollToComponent(model: ScrollToComponentModel) {
            postState(ScrollToComponentState(model))
        }

        override fun showMessage(model: MessageModel) {
            postState(MessageState(model, false))
        }

        override fun closeView(model: CloseViewModel) {
            val message = model.message
            // When a message is attached, a message state with its second flag set is posted
            // instead of closing directly. Without a message the screen closes at once.
            if (message != null) {
                postState(MessageState(MessageModel(message, false), true))
            } else {
                postState(CloseScreenState)
            }
        }
    }
    // endregion

    // region Layout rendering
    private inner class ModalLoadSuccess(
        private val modalViewId: String,
    ) : (ChaosConfiguration) -> Unit {
        /**
         * Looks up the modal view in the fetched configuration. Only a StandardModal layout acts:
         * FULL opens it as a subsequent full-screen modal view, and MEDIUM posts a ShowModalState
         * carrying the whole configuration. Other sizes and other layouts do nothing, and a
         * missing view is reported.
         */
        override fun invoke(configuration: ChaosConfiguration) {
            findView(modalViewId, configuration.views)?.also { entry ->
                val layout = entry.layout
                if (layout is ChaosLayout.StandardModal) {
                    when (layout.modalSize) {
                        BaseModalLayout.ModalSize.FULL -> {
                            postState(
                                OpenSubsequentViewState(
                                    OpenSubsequentViewModel(
                                        iri = modalViewId,
                                        screenAppearance = ChaosScreenAppearance.FULL_SCREEN_MODAL,
                                        mobileContextOverrides = params.mobileContextOverrides,
                                    ),
                                ),
                            )
                        }
                        BaseModalLayout.ModalSize.MEDIUM -> {
                            postState(
                                ShowModalState(
                                    params.screenId,
                                    modalViewId,
                                    configuration,
                                    layout.showCloseButton,
                                ),
                            )
                        }
                        else -> {
                            /* Do nothing */
                        }
                    }
                }
            } ?: run {
                showMissingScreenToast(params.screenId, modalViewId)
            }
        }
    }

    private inner class ModalLoadFailure(
        private val modalViewId: String,
    ) : (Throwable) -> Unit {
        /**
         * Clears the published screen action handler and reports the failure under the modal view
         * id.
         */
        override fun invoke(throwable: Throwable) {
            postState(ScreenActionHandlerState(null))
            showScreenLoadingFailure(params.screenId, modalViewId, throwable)
        }
    }

    /**
     * Walks the sections in list order and the ids in each section in order, posting one state per
     * component found. Ids with no view model are skipped silently.
     */
    private fun processSection(
        viewModels: ChaosViewModelStore,
        sections: List<Pair<List<String>, SectionEnum>>,
        showCloseButton: Boolean = false,
        horizontalAlignment: HorizontalAlignment? = null,
        toolbarCallback: (Any?) -> Unit = {},
    ) {
        for ((componentIds, section) in sections) {
            for (componentId in componentIds) {
                val viewModel = findComponent(viewModels, componentId) ?: continue
                // Loadable view models become a LoadableComponentState in any section and are
                // never added as section components.
                if (viewModel is LoadableViewModel) {
                    postState(LoadableComponentState(viewModel))
                    continue
                }
                // In the toolbar section only a ToolbarViewModel becomes a ToolbarState. Any other
                // view model in that section falls through and is added as an ordinary TOOLBAR
                // component.
                if (section == SectionEnum.TOOLBAR && viewModel is ToolbarViewModel) {
                    postState(ToolbarState(viewModel, showCloseButton, toolbarCallback))
                    continue
                }
                // The collapsing-header section never adds components. A view model that is not a
                // CollapsingHeaderViewModel there is simply dropped.
                if (section == SectionEnum.COLLAPSING_HEADER) {
                    (viewModel as? CollapsingHeaderViewModel)?.let { headerViewModel ->
                        postState(CollapsingHeaderState(headerViewModel))
                    }
                    continue
                }
                horizontalAlignment?.let { viewModel.applyHorizontalAlignment(it) }
                // Evaluated for each component: debug info is on when the config flag is set or
                // when a screen-qualified ComponentDebugConfig is registered.
                val showDebugInfo = params.screenConfig.showComponentDebugInfo ||
                    getKoin().getOrNull<ComponentDebugConfig>(screenQualifier(params.screenId)) != null
                val viewGroup = convertToViewGroup(viewModel, showDebugInfo, null)
                postState(AddSectionComponentsState(section, viewGroup))
            }
        }
    }
    // endregion

    // region MVI and Lifecycle Overrides
    override fun observeLifecycle(lifecycle: Lifecycle) {
        // The sub-presenters are attached after the base presenter, and the optional ones are
        // skipped when null.
        super.observeLifecycle(lifecycle)
        chaosViewSubPresenter?.observeLifecycle(lifecycle)
        chaosClientSubPresenter?.observeLifecycle(lifecycle)
        chaosActionsPresenter.observeLifecycle(lifecycle)
        chaosModalsPresenter.observeLifecycle(lifecycle)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Replaces any previously declared source context in the scope.
        val scope = koinScope.scopeFactory()
        // The source context is declared before loadScreen, because buildMobileContext reads
        // ChaosSourceContext back from this scope for the first fetch.
        val sourceContext = ChaosSourceContext(params.screenId, null, isLoaded)
        scope.declare(sourceContext)

        // The load is only started here; the style, impression and appeared events below are
        // posted before it completes.
        loadScreen(false)
        val screenConfig = params.screenConfig
        postState(ScreenStyleState(screenConfig.screenStyle))
        eventBus.post(ImpressionEvent.Component(screenConfig.componentImpression))
        eventBus.post(ImpressionEvent.Screen(screenConfig.screenImpression))
        eventBus.post(ScreenAppearedEvent)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Passing false means a resume never refetches; it only notifies the loading monitor.
        refreshRequestedViewEvent(RefreshRequestedEvent(false))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The modal tracker is disposed before the base presenter's own teardown.
        modalDisposable.dispose()
        super.onDestroy(owner)
    }
    // endregion

    // region Private
    private fun findProvidedMobileContext(viewId: String): ChaosMobileContext? {
        // Uses a provider registered under the given id's qualifier, created with this scope and
        // the screen's context arguments. It returns null when no provider is registered.
        val mobileContext = getKoin()
            .getOrNull<ChaosMobileContextProvider>(screenQualifier(viewId))
            ?.createMobileContext(koinScope, params.contextArguments)
        return mobileContext
    }

    private fun showMissingScreenToast(screenId: String, viewId: String) {
        // Reports a MissingScreenException for the view id and logs a component event in the View
        // category. No state is posted here.
        errorReporter.reportException(MissingScreenException(viewId))
        errorReporter.logEvent(
            ChaosLogEvent(
                ChaosEventElement.Component(ChaosEventElementCategory.View),
                screenId,
                viewId,
            ),
        )
    }

    private fun showScreenLoadingFailure(
        screenId: String,
        viewId: String?,
        throwable: Throwable,
    ) {
        // Wraps the cause in a ScreenLoadingException for the reporter, and logs a screen event
        // that carries the throwable. viewId may be null.
        errorReporter.reportException(ScreenLoadingException(screenId, throwable))
        errorReporter.logEvent(
            ChaosLogEvent(
                ChaosEventElement.Screen,
                screenId,
                viewId,
                throwableEvent = throwable,
            ),
        )
    }

    private fun buildMobileContext(viewId: String): ChaosMobileContext {
        // A provided context takes precedence and is returned unchanged. Otherwise one is built
        // from device and scope data.
        findProvidedMobileContext(viewId)?.also { return it }
        val contextId = params.contextId
        val screenScale = DeviceInfo.getScreenScale()
        // Each scope context is optional and may be null. The source context is the one declared
        // in onCreate.
        val sourceContext = koinScope.scopeFactory().getOrNull<ChaosSourceContext>()
        val windowContext = koinScope.scopeFactory().getOrNull<ChaosWindowContext>()
        val fontContext = koinScope.scopeFactory().getOrNull<ChaosDynamicFontContext>()
        val basicMobileContext =
            ChaosBasicMobileContext(screenScale, sourceContext, windowContext, fontContext)
        // The basic context is serialized to JSON and sent together with its context type as the
        // payload, under the params context id.
        val json = moshi.adapter(ChaosBasicMobileContext::class.java).toJson(basicMobileContext)
        return ChaosMobileContext(contextId, ChaosContextPayload(basicMobileContext.contextType, json))
    }
    // endregion
}

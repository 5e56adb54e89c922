/*
 * Turns a modal configuration event into a series of UI states for a bottom-sheet modal.
 * setupConfiguration looks up the modal layout by id and builds a component context from the
 * config. It then runs the initial actions and, for the standard layout only, posts layout, title,
 * close-button, section, layout-detail and metadata states in that order. Action callbacks from
 * the embedded ChaosActionsPresenter become toast, navigate or close states, or subsequent-view
 * and modal registrations. registerLifecycle forwards the lifecycle to that actions presenter, and
 * onDestroy disposes the subscriptions registered during setup.
 */
package com.dalrolio.android.featurelib.chaos.ui.screens.modals

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaosactionmodels.ChaosActionEvent
import com.dalrolio.android.chaosactionmodels.ChaosActionModel
import com.dalrolio.android.chaosactionmodels.ChaosCloseModel
import com.dalrolio.android.chaosactionmodels.ChaosNavigateModel
import com.dalrolio.android.chaosactions.ChaosIntentCallback
import com.dalrolio.android.chaosactions.createActions
import com.dalrolio.android.chaosactions.runActions
import com.dalrolio.android.chaoscontext.ChaosComponentContext
import com.dalrolio.android.chaoscore.ChaosActionProcessor
import com.dalrolio.android.chaoscore.ChaosCloseState
import com.dalrolio.android.chaoscore.ChaosLayoutState
import com.dalrolio.android.chaoscore.ChaosModalActionsState
import com.dalrolio.android.chaoscore.ChaosModalCloseState
import com.dalrolio.android.chaoscore.ChaosModalConfigEvent
import com.dalrolio.android.chaoscore.ChaosModalLayoutState
import com.dalrolio.android.chaoscore.ChaosModalTitleState
import com.dalrolio.android.chaoscore.ChaosNavigateState
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaoscore.ChaosSectionComponentState
import com.dalrolio.android.chaoscore.ChaosShowToastState
import com.dalrolio.android.chaoscore.createComponent
import com.dalrolio.android.chaoscore.findModalLayout
import com.dalrolio.android.chaoserrors.ChaosErrorReporter
import com.dalrolio.android.chaoslogging.ChaosEventProperty
import com.dalrolio.android.chaoslogging.ChaosEventSource
import com.dalrolio.android.chaoslogging.ChaosLogEvent
import com.dalrolio.android.chaosnavigation.ChaosModalCloseHandler
import com.dalrolio.android.chaosnavigation.ChaosSubsequentViewManager
import com.dalrolio.android.chaosqualifiers.chaosScopeQualifier
import com.dalrolio.android.chaossubscriptions.ChaosSubscriptionManager
import com.dalrolio.android.chaostext.ChaosTextModel
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.featurelib.chaos.logging.event.ChaosEventElementCategory
import com.dalrolio.android.featurelib.chaos.ui.LayoutEnum
import com.dalrolio.android.featurelib.chaos.ui.SectionEnum
import com.dalrolio.android.featurelib.chaos.ui.UnsupportedChaosLayoutType
import com.dalrolio.android.featurelib.chaos.ui.actions.ChaosActionsPresenter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosModalBottomSheetLayout
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class ChaosModalBottomSheetPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<MviEvent, MviState>(eventBus), KoinComponent {
    /**
     * Set by setupConfiguration and read by the openModal callback; until a config event arrives
     * it is null, so openModal registers the modal under an empty id.
     */
    var viewId: String? = null

    // View-scoped store, created with the client-scoped store as its parameter.
    private val scopedModel: ChaosPropertyStore by inject(chaosScopeQualifier(ChaosPropertyScope.VIEW)) {
        parametersOf(get<ChaosPropertyStore>(chaosScopeQualifier(ChaosPropertyScope.CLIENT)))
    }

    private val errorReporter: ChaosErrorReporter by inject()

    private val subscriptions: ChaosSubscriptionManager by inject()

    private val chaosProcessor: ChaosActionProcessor by inject()

    /**
     * Building this presenter reads scopedModel, so the lazy Koin injection of the view-scoped
     * store is resolved during construction rather than on first use.
     */
    private val chaosActionsPresenter =
        ChaosActionsPresenter(
            eventBus = eventBus,
            chaosModel = scopedModel,
            chaosIntentCallback =
                object : ChaosIntentCallback {
                    // Generic action models are ignored for this modal.
                    override fun handleAction(model: ChaosActionModel) {
                        // not supported
                    }

                    override fun openSubsequentView(model: OpenSubsequentViewModel) {
                        // A missing causingViewId is registered as an empty string rather than
                        // skipped.
                        ChaosSubsequentViewManager.registerSubsequentView(
                            model.causingViewId ?: "",
                            model.subsequentViewId,
                        )
                    }

                    override fun openModal(modalViewId: String) {
                        // The modal is registered against this presenter's current viewId, so it
                        // depends on setupConfiguration having run first.
                        ChaosSubsequentViewManager.registerModal(
                            viewId ?: "",
                            modalViewId,
                        )
                    }

                    override fun showToast(model: ShowToastModel) {
                        postState(ChaosShowToastState(model))
                    }

                    override fun navigate(model: ChaosNavigateModel) {
                        // Navigation from an action is posted as a state for the view to carry
                        // out.
                        postState(ChaosNavigateState(model, false))
                    }

                    override fun handleActionEvent(t: ChaosActionEvent) {
                        // not supported
                    }

                    override fun close(model: ChaosCloseModel) {
                        // With a targetId, closing becomes navigation to that target; with no
                        // targetId, a plain close state is posted.
                        model.targetId
                            ?.let { postState(ChaosNavigateState(ChaosNavigateModel(it, false), false)) }
                            ?: postState(ChaosCloseState)
                    }
                },
        )

    @EventHandler(eventClass = ChaosModalConfigEvent::class)
    private fun setupConfiguration(configEvent: ChaosModalConfigEvent) {
        // Stored before any actions run, so callbacks fired by the initial actions already see
        // this view id.
        viewId = configEvent.viewId
        val config = configEvent.config
        val modals = config.modals
        // Id of the modal to show within config.modals; also the key for the close handler and the
        // subscription registration.
        val modelId = configEvent.modalId

        // When no layout matches the modal id, the method does nothing: it posts no state and
        // reports no error.
        findModalLayout(modelId, modals)?.let { modalLayoutProxy ->
            val actionFactories = config.actionFactories(eventBus)
            val modalProperties =
                config.properties.mapValues { it.value.value }
            val context =
                ChaosComponentContext(
                    modalProperties,
                    actionFactories,
                    null,
                    eventBus,
                    scopedModel,
                    configEvent.viewId,
                    null,
                    configEvent.modalId,
                )

            // One process list is built here and reused for the initial, on-appear and metadata
            // actions and by the close handler.
            val processList = chaosProcessor.createActions(config.actionDefinitions, context)
            // Initial actions run before the layout type is checked, so they also run for
            // unsupported layouts.
            chaosProcessor.runActions(modalLayoutProxy.initialActions, processList, eventBus)

            when (val layout = modalLayoutProxy.layout) {
                is ChaosModalBottomSheetLayout.Standard -> {
                    // The layout type is posted first, so the view knows which layout to use
                    // before component states arrive.
                    postState(ChaosLayoutState(LayoutEnum.STANDARD_MODAL))

                    // title
                    val title =
                        context.createComponent(layout.titleId) as ChaosTextModel
                    postState(ChaosModalTitleState(title))

                    // close button
                    val closeButtonActions =
                        ChaosModalCloseHandler(
                            this,
                            layout,
                            processList,
                            modelId,
                        )
                    // The close handler gets this presenter, the layout, the shared process list
                    // and the modal id.
                    postState(ChaosModalCloseState(closeButtonActions))

                    // content
                    addSection(SectionEnum.MAIN, layout.contentIds, context)

                    // footer
                    addSection(SectionEnum.FOOTER, layout.footerIds, context)
                    // Posted only after all main and footer component states, so it follows the
                    // full section content.
                    postState(ChaosModalLayoutState(layout))

                    // On-appear actions run only after every layout state has been posted.
                    chaosProcessor.runActions(modalLayoutProxy.onAppearActions, processList, eventBus)
                    val mainMetadata =
                        chaosProcessor.collectActions(modalLayoutProxy.metadataActions, processList)
                    postState(ChaosModalActionsState(mainMetadata))

                    // Registered per modal id; onDestroy disposes these registrations.
                    subscriptions.register(modelId)
                }
                else -> {
                    val layoutType = layout.toString()
                    val message = "Unsupported layout: $layoutType for viewId: $modelId"
                    // Unsupported layouts are reported through the error reporter and logged with
                    // the view and modal ids; no layout state is posted.
                    errorReporter.reportError(UnsupportedChaosLayoutType(message))
                    errorReporter.logEvent(
                        ChaosLogEvent(
                            ChaosEventSource.Element(ChaosEventElementCategory.View),
                            configEvent.viewId,
                            configEvent.modalId,
                            properties =
                                listOf(
                                    ChaosEventProperty.Detail("reason", "Unsupported layout type"),
                                    ChaosEventProperty.Expectation("expected", "StandardModalLayout"),
                                ),
                        ),
                    )
                }
            }
        }
    }

    override fun onDestroy(activity: LifecycleOwner) {
        // Subscriptions are disposed before the base class tears down.
        subscriptions.dispose()
        super.onDestroy(activity)
    }

    override fun registerLifecycle(activityLifecycle: Lifecycle) {
        super.registerLifecycle(activityLifecycle)
        // The actions presenter then follows the same lifecycle as this presenter.
        chaosActionsPresenter.registerLifecycle(activityLifecycle)
    }

    private fun addSection(
        section: SectionEnum,
        elements: List<String>,
        properties: ChaosComponentContext,
    ) {
        // Ids are processed in list order and the index is ignored; ids whose component is null
        // are dropped. For example, ids [a, b, c] where b resolves to null post two states, for a
        // and then c. An empty list posts nothing.
        elements
            .mapIndexedNotNull { _, elementId ->
                properties.createComponent(elementId)?.toComponent()
            }
            .forEach { element ->
                val state = ChaosSectionComponentState(section, element)
                postState(state)
            }
    }
}

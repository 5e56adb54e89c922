/*
 * Renders the body of a business page as an MVI view: the presenter from createPresenter emits
 * BizPageBodyAction values, and each @StateHandler method reacts to one action class by changing
 * views, dialogs or the activity. User and system callbacks go the other way, through
 * dispatchAction with BizPageBodyEvent values. onCreateView registers fragment-bound objects in
 * the Koin scope, and onViewCreated builds two ComponentControllers, one for the main list and one
 * for the sticky tabs. Handlers that use those lateinit controllers therefore need the view to
 * exist first. Navigation tab components are kept in nullable fields, so tab actions that arrive
 * before them do nothing.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.body

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.TimingIri
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.attachcallbacks.OnAttachedCallback
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bento.components.surveyquestions.SurveyQuestionsComponentBottomSheet
import com.dalrolio.android.bento.components.surveyquestions.b
import com.dalrolio.android.bento.components.surveyquestions.d
import com.dalrolio.android.bh1.f
import com.dalrolio.android.bizpagebody.OpenCollectionClickListener
import com.dalrolio.android.calls.CallReturnListener
import com.dalrolio.android.collectiondialogs.AddToCollectionDialogFactory
import com.dalrolio.android.collectionsui.CollectionChanges
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.consumer.featurelib.inappeducation.ui.bottomsheet.EducatorBottomSheetFragment
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout
import com.dalrolio.android.dataprovider.DataProvider
import com.dalrolio.android.educator.createEducatorData
import com.dalrolio.android.featureflags.FeatureFlagProvider
import com.dalrolio.android.flagdefinitions.BizPageFeatureFlags
import com.dalrolio.android.flagkeys.TypedFlag
import com.dalrolio.android.flagtypes.FlagTypes
import com.dalrolio.android.fragmenthelpers.FragmentObserver
import com.dalrolio.android.fragmenthelpers.LifecycleHelper
import com.dalrolio.android.hosts.HostComponent
import com.dalrolio.android.localization.LocalizationManager
import com.dalrolio.android.model.collections.network.Collection
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.navtabs.NavigationTabsComponent
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.screens.HostScreen
import com.dalrolio.android.styleguide.widgets.YelpSnackbar
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.timing.StartupTimer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * Top-level Fragment for BizPageBody views in biz page presentation layer.
 *
 * The implementation is pretty straight-forward: Add/Remove Components to the RecyclerView and render data bound UIs as it is fetched.
 */
class BizPageBodyMviFragment : LightspeedMviFragment<BizPageBodyEvent, BizPageBodyAction>(null), CallReturnListener, OnAttachedCallback, KoinScopeComponent, KoinComponent {

    override val scope: Scope by com.dalrolio.android.e1.x.g(this)

    // Components
    private lateinit var componentController: ComponentController
    /**
     * Drives the separate sticky tabs RecyclerView. It is set in onViewCreated, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navTabsComponentController: ComponentController
    /**
     * Kept so later tab actions can reach the component. It stays null until an
     * AddNavigationTabsComponent action with isSticky arrives, and handlers reach it only through
     * safe calls.
     */
    private var stickyNavTabsComponent: NavigationTabsComponent? = null
    /**
     * The non-sticky tabs component, appended to the main list. It stays null until its
     * AddNavigationTabsComponent action arrives.
     */
    private var mainComponent: NavigationTabsComponent? = null

    // Never assigned, so reading it throws.
    private lateinit var bizPageViewModel: Any

    /**
     * Resolved lazily by Koin on first access, which happens when a navigation tabs component is
     * added.
     */
    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val componentManager: com.dalrolio.android.bento.components.a by inject()

    /**
     * Resolved eagerly during construction through scope, so it needs the scope delegate above to
     * be initialized first. Moving it above that declaration would read the delegate before it
     * exists.
     */
    private val componentNotificationFlowable: f<ComponentNotification> = scope.get(named("BizPageComponentNotificationFlowable"))
    private val dataProvider: DataProvider = scope.get()

    /**
     * Brackets presenter construction in createPresenter and layout inflation in onCreateView.
     */
    private val startupTimer = StartupTimer(TimingIri.BizPageStartup)

    private val stickyNavigationTabs: RecyclerView by viewDelegate.lazyView(R.id.sticky_navigation_tabs)

    private val componentsRecyclerView: RecyclerView by viewDelegate.lazyView(R.id.components_recycler_view)

    private val shimmerLayout: ShimmerConstraintLayout by viewDelegate.lazyView(R.id.business_page_shimmer)

    /**
     * Public, unlike the other views. The three follow-button handlers below switch its text, icon
     * and visibility.
     */
    val followButton: CookbookButton by viewDelegate.lazyView(R.id.new_biz_page_follow_button)

    init {
        FragmentObserver(this)
    }

    val lifecycleHelper = LifecycleHelper(this)

    /**
     * Passed to every add-to-collection dialog this fragment shows. Both callbacks ignore a null
     * collection and only give on-screen feedback, apart from the permission check after an add.
     */
    private val collectionDialogListener = object : CollectionChanges.Listener {

        // Shows a snackbar whose text includes the collection name.
        override fun onRemovedFromCollection(collection: Collection?, position: Int) {
            if (collection != null) {
                requireView()
                    .let { view ->
                        getString(R.string.remove_bookmark_from_collection, collection.name)
                            .let { YelpSnackbar.make(view, it) }
                    }.show()
            }
        }

        // Shows a timed 3000 ms alert with an action that opens the collection. It then reports
        // the background location permission state to the presenter.
        override fun onAddedToCollection(collection: Collection?) {
            if (collection != null) {
                requireView()
                    .let { view ->
                        CookbookAlert(requireContext())
                            .apply {
                                setMessageText(getString(R.string.added_to_collection, collection.name))
                                setAlertStyle(R.style.Cookbook_Alert_Priority_Medium_Info)
                                setActionText(getString(R.string.view))
                                setOnActionClickListener(OpenCollectionClickListener(this@BizPageBodyMviFragment, collection))
                            }
                            .let { YelpSnackbar.makeTimed(view, it, 3000L) }
                    }.show()

                // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q), so older devices skip
                // the check and send no event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val permissionStatus = com.dalrolio.android.e4.c.c(
                        requireActivity(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )

                    // Wrapped in an event so the presenter, not the fragment, decides what follows
                    // from the permission state.
                    dispatchAction(BizPageBodyEvent.BackgroundLocationPermissionChecked(permissionStatus))
                }
            }
        }
    }

    /**
     * The presenter gets this fragment's Koin scope, its lifecycle and viewDelegate's event bus.
     * The timer marks just before and after construction to measure only the presenter's setup.
     */
    override fun createPresenter(): MviPresenter<BizPageBodyEvent> {
        startupTimer.markPresenterStart()
        val presenter =
            BizPageBodyMviPresenter(scope, lifecycle, LocalizationManager(), viewDelegate.eventBus)
        startupTimer.markPresenterEnd()

        return presenter
    }

    /**
     * Forwards the call id unchanged as a CallReturned event.
     */
    override fun onCallReturned(callId: Long) {
        dispatchAction(BizPageBodyEvent.CallReturned(callId))
    }

    @StateHandler(stateClass = BizPageBodyAction.InitSearchProperties::class)
    private fun initSearchProperties(action: BizPageBodyAction.InitSearchProperties) {
        if (::bizPageViewModel.isInitialized) bizPageViewModel
    }

    /**
     * Appends the component to the main list through componentController. It therefore needs
     * onViewCreated to have run.
     */
    @StateHandler(stateClass = BizPageBodyAction.AddComponent::class)
    private fun addComponent(action: BizPageBodyAction.AddComponent) {
        componentController.addComponent(action.component)
    }

    /**
     * Loads tabs on whichever components have been added. Either one may still be null, and then
     * it is skipped.
     */
    @StateHandler(stateClass = BizPageBodyAction.NavTabsComponentsLoaded::class)
    private fun navTabsComponentsLoaded() {
        mainComponent?.loadTabs()
        stickyNavTabsComponent?.loadTabs()
    }

    /**
     * Brings the sticky tabs in line with a selection made elsewhere. Both indices are set before
     * tabsAdapter.refresh(), so the refresh draws the new selection before scrollToTab moves to
     * it. For example, tabIndex 2 marks tab 2 and then scrolls to it.
     */
    @StateHandler(stateClass = BizPageBodyAction.StickyTabSelected::class)
    private fun stickyTabSelected(action: BizPageBodyAction.StickyTabSelected) {
        stickyNavTabsComponent?.apply {
            val tabIndex = action.tabIndex
            tabsViewModel.selectedTabIndex = tabIndex
            currentTabIndex = tabIndex
            tabsAdapter.refresh()
            scrollToTab(tabIndex)
        }
    }

    /**
     * GONE removes the sticky bar from layout, so it takes no space while hidden.
     */
    @StateHandler(stateClass = BizPageBodyAction.HideStickyTabs::class)
    private fun hideStickyTabs() {
        stickyNavigationTabs.visibility = View.GONE
    }

    @StateHandler(stateClass = BizPageBodyAction.ShowStickyTabs::class)
    private fun showStickyTabs() {
        stickyNavigationTabs.visibility = View.VISIBLE
    }

    /**
     * Clears only when the controller holds at least one component. An empty list is left
     * untouched.
     */
    @StateHandler(stateClass = BizPageBodyAction.ClearComponents::class)
    private fun clearComponents() {
        if (componentController.componentCount() > 0) {
            componentController.clear()
        }
    }

    /**
     * The dialog is built for the action's business id and source. The listener is attached before
     * prepare() and show(), so it is in place for any result, and the dialog is shown on the
     * activity's fragment manager with no tag.
     */
    @StateHandler(stateClass = BizPageBodyAction.ShowAddToCollectionDialog::class)
    private fun showAddToCollectionDialog(action: BizPageBodyAction.ShowAddToCollectionDialog) {
        AddToCollectionDialogFactory.create(action.businessId, action.source)
            .apply {
                setCollectionListener(collectionDialogListener)
                prepare()
            }
            .show(requireYelpActivity().supportFragmentManager, null)
    }

    /**
     * Stops the shimmer animation before hiding it, then reveals the component list it was
     * covering.
     */
    @StateHandler(stateClass = BizPageBodyAction.HideLoader::class)
    private fun hideLoader() {
        shimmerLayout.apply {
            stop()
            visibility = View.GONE
        }
        componentsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Starts and shows the shimmer placeholder.
     */
    @StateHandler(stateClass = BizPageBodyAction.ShowLoader::class)
    private fun showLoader() {
        shimmerLayout.apply {
            start()
            visibility = View.VISIBLE
        }

    }

    /**
     * Shows the button in its following state, with a checkmark icon.
     */
    @StateHandler(stateClass = BizPageBodyAction.SetFollowButtonToFollowing::class)
    private fun setFollowButtonToFollowing() {
        followButton.apply {
            text = resources.getString(R.string.following)
            icon = ResourcesCompat.getDrawable(this@BizPageBodyMviFragment.resources, R.drawable.checkmark_v2_16x16, null)
            visibility = View.VISIBLE
        }
    }

    /**
     * GONE rather than INVISIBLE, so the button takes no layout space.
     */
    @StateHandler(stateClass = BizPageBodyAction.SetFollowButtonInvisible::class)
    private fun setFollowButtonInvisible() {
        followButton
            .visibility = View.GONE
    }

    /**
     * Shows the button in its not-following state, with an add icon.
     */
    @StateHandler(stateClass = BizPageBodyAction.SetFollowButtonToNotFollowing::class)
    private fun setFollowButtonToNotFollowing() {
        followButton.apply {
            text = resources.getString(R.string.follow)
            icon = ResourcesCompat.getDrawable(this@BizPageBodyMviFragment.resources, R.drawable.add_v2_16x16, null)
            visibility = View.VISIBLE
        }
    }

    /**
     * Sticky components go to the sticky tabs controller and others to the main list. The matching
     * field is kept for later tab actions. Tabs load right away only when the TranslationRemoval
     * flag reads false. When it reads true, loading waits for a NavTabsComponentsLoaded action.
     */
    @StateHandler(stateClass = BizPageBodyAction.AddNavigationTabsComponent::class)
    private fun addNavigationTabsComponent(action: BizPageBodyAction.AddNavigationTabsComponent) {
        with(action.component) {
            if (isSticky) {
                stickyNavTabsComponent = this
                navTabsComponentController.appendComponent(this)
            } else {
                mainComponent = this
                componentController.appendComponent(this)
            }
            val flagProvider = featureFlagProvider
            val flagType = Boolean::class
            // Fails fast with IllegalArgumentException if the flag system cannot store Boolean
            // values.
            if (!FlagTypes.isSupported(flagType)) {
                throw IllegalArgumentException("Type $flagType is not supported")
            }
            val flag = BizPageFeatureFlags.TranslationRemoval.flag
            val typedFlag = TypedFlag(flag.key, flag.namespace, Boolean::class)
            // The stored value is cast to Boolean, so a non-Boolean value throws
            // ClassCastException. Example: a stored false leads to loadTabs() at once.
            if (!(flagProvider.store.get(typedFlag).value as Boolean)) {
                loadTabs()
            }
        }
    }

    /**
     * The action's survey questions, the scope, the fragment manager, dataProvider and the shared
     * notification flowable are combined through b. The result goes, with subscriptionManager, to
     * the bottom sheet's factory, and the sheet is shown on the activity's fragment manager.
     */
    @StateHandler(stateClass = BizPageBodyAction.ShowSurveyQuestionsBottomSheet::class)
    private fun showSurveyQuestionsBottomSheet(action: BizPageBodyAction.ShowSurveyQuestionsBottomSheet) {
        b(
            scope,
            d(
                requireYelpActivity().supportFragmentManager,
                dataProvider
            ),
            componentManager,
            action.surveyQuestions,
            componentNotificationFlowable,
            resourceProvider,
            subscriptionManager
        ).let { viewModel ->
            SurveyQuestionsComponentBottomSheet.a(
                viewModel,
                subscriptionManager
            )
        }.show(requireYelpActivity().supportFragmentManager, null)
    }

    /**
     * Always sets RESULT_CANCELED with the action's intent. A standalone page finishes its
     * activity. An embedded page goes through the back dispatcher instead, so the host's back
     * handling removes it and the whole activity is not finished.
     */
    @StateHandler(stateClass = BizPageBodyAction.ClosePage::class)
    private fun closePage(action: BizPageBodyAction.ClosePage) {
        activity?.setResult(Activity.RESULT_CANCELED, action.resultData.intent)
        if (!isEmbedded) {
            activity?.finish()
        } else {
            activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
        }
    }

    /**
     * Opens the system Wi-Fi settings screen in a new task.
     */
    @StateHandler(stateClass = BizPageBodyAction.WifiPromptClicked::class)
    private fun onWifiPromptClicked() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The icon is tinted white to sit on the alert. If the drawable cannot be loaded the icon is
     * null. The Connect action does not open settings directly; it sends ConnectToWifiClicked to
     * the presenter.
     */
    @StateHandler(stateClass = BizPageBodyAction.ShowWifiPrompt::class)
    private fun showWifiPrompt() {
        val wifiPromptIcon = ContextCompat.getDrawable(requireContext(), R.drawable.wifi_24x24)?.apply {
            setTint(ContextCompat.getColor(requireContext(), R.color.white_interface))
        }
        YelpSnackbar.makeForAlert(
            requireView(),
            CookbookAlert(requireContext())
                .apply {
                    setMessageText(getString(R.string.wifi_snackbar_prompt))
                    setAlertStyle(R.style.Cookbook_Alert_Priority_Medium_Info)
                    setActionText(getString(R.string.connect))
                    setLeadingIcon(wifiPromptIcon)
                    setOnActionClickListener { dispatchAction(BizPageBodyEvent.ConnectToWifiClicked) }
                }
        ).show()
    }

    /**
     * Shows the in-app education sheet for the business save spot, built with this fragment's
     * resource provider.
     */
    @StateHandler(stateClass = BizPageBodyAction.ShowInAppEducationBottomSheet::class)
    private fun showInAppEducationBottomSheet() {
        EducatorBottomSheetFragment.show(
            this,
            requireYelpActivity().supportFragmentManager,
            createEducatorData(
                EducatorSpot.BLT_BIZ_SAVE_SQ_MODAL,
                resourceProvider
            )
        )
    }

    @StateHandler(stateClass = BizPageBodyAction.ScrollToTargetComponent::class)
    private fun scrollToTargetComponent(action: BizPageBodyAction.ScrollToTargetComponent) {
        componentController.scrollToComponent(action.component, true)
    }

    /**
     * Long toast, placed at the top or bottom by showAtTop, with no horizontal offset and yOffset
     * vertically.
     */
    @StateHandler(stateClass = BizPageBodyAction.ShowToast::class)
    private fun showToast(action: BizPageBodyAction.ShowToast) {
        val toastGravity = if (action.showAtTop) {
            Gravity.TOP
        } else {
            Gravity.BOTTOM
        }
        Toast.makeText(requireContext(), getString(action.messageRes), Toast.LENGTH_LONG)
            .apply {
                setGravity(toastGravity, 0, yOffset)
            }
            .show()
    }

    /**
     * Sends the presenter's ReturnFromCall action back as a CallReturned event, the same event
     * onCallReturned sends.
     */
    @StateHandler(stateClass = BizPageBodyAction.ReturnFromCall::class)
    private fun handleReturnFromCall(action: BizPageBodyAction.ReturnFromCall) {
        dispatchAction(BizPageBodyEvent.CallReturned(action.callId))
    }

    /**
     * Passes the completed tasks on to the hosting activity.
     */
    @StateHandler(stateClass = BizPageBodyAction.UpdateCompletedTasks::class)
    private fun updatedCompletedTasks(action: BizPageBodyAction.UpdateCompletedTasks) {
        requireYelpActivity().updateCompletedTasks(action.completedTasks)
    }

    /**
     * The declarations replace any earlier ones in the scope (override = true), so a re-created
     * view supplies fresh lifecycle, resources and fragment manager. They happen before inflation,
     * so components resolved later get these instances. The fragment is also registered under its
     * listed secondary types.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Register fragment-bound instances in this fragment's scope, replacing earlier definitions.
        scope.declare<Lifecycle>(fragmentLifecycle, override = true)
        scope.declare(resourceProvider, override = true)
        scope.declare(requireYelpActivity().supportFragmentManager, override = true)
        scope.declare(
            this,
            secondaryTypes = listOf(
                DataProvider::class,
                HostComponent::class,
                HostScreen::class,
                OnAttachedCallback::class
            ),
            override = true
        )
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself. Only inflation falls between the timer marks.
        return with(inflater) {
            startupTimer.markInflateStart()
            val view = inflate(R.layout.fragment_biz_page_body_mvi, container, false)
            startupTimer.markInflateEnd()
            view
        }
    }

    /**
     * Controllers are built here because their RecyclerViews exist only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Component support
        val launchIntent = if (isEmbedded) {
            // An embedded page has no launching intent of its own, so its arguments are copied
            // into a new Intent. A standalone page uses the activity's intent.
            arguments?.let {
                Intent().putExtras(it)
            }
        } else {
            activity?.intent
        }
        launchIntent?.getStringExtra("business_id")

        val mainController = ComponentController(componentsRecyclerView)
        // The initial prefetch count is set only when the controller reports prefetch support.
        if (mainController.isPrefetchSupported) {
            mainController.layoutManager.initialPrefetchItemCount = 19
        }
        // Assigned after configuration, so handlers only ever see a fully set-up controller.
        componentController = mainController
        navTabsComponentController = ComponentController(stickyNavigationTabs)
    }

    override fun onAttached() {
        // No-op
    }

    companion object {
        const val NO_ID = 0
    }
}

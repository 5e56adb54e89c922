/*
 * Hosts the navigation drawer: it returns an empty FrameLayout at once, then inflates the drawer
 * layout off the main thread after the activity is created and hands the result to
 * DrawerInflateListener. The companion's accessors let code outside the class fill the lateinit
 * views, list controller and presenter. Until they are set, reading those fields throws
 * UninitializedPropertyAccessException, so addComponent or a refresh arriving too early would
 * fail. Drawer events log analytics, fetch API tokens and start or stop the dino animation. Item
 * clicks either close the drawer, run directly, or pass an intent to the host activity.
 */
package com.dalrolio.android.support.drawer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.analytics.iris.source.SourceManager
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager
import com.dalrolio.android.bento.componentcontrollers.ListViewComponentController
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.drawer.DrawerFragmentBase
import com.dalrolio.android.experiments.DeclutteredDrawerExperiment
import com.dalrolio.android.experiments.ExperimentFlags
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.dalrolio.android.support.R
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.YelpFragment
import com.dalrolio.android.ui.util.KeyboardUtils
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.views.dino.DinoAdapter
import com.dalrolio.android.views.dino.DinoAnimationAdapter
import com.dalrolio.android.views.dino.DinoListView

class BentoDrawerFragment : YelpFragment(), NavDrawerContract.View, DrawerFragmentBase, ActivityLauncher {

    /**
     * Read by the broadcast receivers and set through setPresenter, so any refresh before that
     * call throws.
     */
    internal lateinit var presenter: NavDrawerPresenter

    /**
     * Every use goes through a safe call, so animation start, stop and refresh are skipped while
     * this is null.
     */
    private var dinoAnimationController: DinoAnimationController? = null

    private lateinit var drawerListener: DrawerFragmentListener
    private lateinit var controller: ListViewComponentController
    private lateinit var root: FrameLayout
    private lateinit var dinoList: DinoListView
    private var cashBackStatusManager: RewardsCashbackStatusManager? = null
    private var drawerPitchPresenter: DrawerPitchPresenter? = null
    private lateinit var fallingDino: ImageView
    private lateinit var takeMeBackButton: View
    private lateinit var dinoAnimationAdapter: DinoAnimationAdapter
    /**
     * Stays -1 until dinoIndexUpdated runs, so DinoIndexProvider reports -1 as the elevator index
     * and -2 as the last item index.
     */
    internal var dinoIndex: Int = -1
    private lateinit var dinoAdapter: DinoAdapter
    private val sourceManager = SourceManager()
    private var scrollHelper: DrawerScrollHelper? = null
    private var pitchHelper: DrawerPitchHelper? = null

    /**
     * Exposes the inherited registerLocalReceiver so other classes in this module can register
     * receivers on this fragment.
     */
    internal fun registerBroadcastReceiver(action: String, receiver: android.content.BroadcastReceiver) = registerLocalReceiver(action, receiver)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, because every later click path calls drawerListener without a
        // check.
        if (context is DrawerFragmentListener) {
            drawerListener = context
        } else {
            throw ClassCastException("Parent activity must implement DrawerFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returned as a placeholder, so the drawer layout can be inflated into it later without
        // blocking view creation.
        root =  FrameLayout(inflater.context)
        return root
    }


override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // When the fragment is already detached, nothing is inflated and the view stays empty.
    val context = context ?: return
    // AsyncLayoutInflater builds the view on a background thread and calls the listener on the
    // main thread, without attaching the view to root.
    AsyncLayoutInflater(context).inflate(R.layout.bento_drawer_fragment, root, DrawerInflateListener(this, context))
}

override fun addComponent(component: Component) {
    controller.addComponent(component)
}

override fun dinoIndexUpdated(index: Int) {
    this.dinoIndex = index
}

override fun onDrawerItemClicked(drawerClick: DrawerClick) {
    // If the click class for the current screen equals this click's class, the user picked the
    // screen already shown. A host that is not a YelpActivity, or is null, throws.
    if (DrawerClick.clickClassFor(activity as? YelpActivity ?: throw IllegalStateException("$activity cannot be converted to YelpActivity")) == drawerClick.javaClass) {
        // selecting what the user is currently on, then just close the drawer
        drawerListener.closeNavDrawer()
        return
    }
    // Only clicks that navigate or run directly are logged.
    AppData.logIri(drawerClick.iri)
    // A resource id of zero or less means the item has no title, so null is passed on.
    val title = if (drawerClick.titleRes() > 0) getString(drawerClick.titleRes()) else null
    if (drawerClick.runsDirectly) { // handled without selecting an item
        context?.let { context ->
            DrawerClick.runDirectly(context)
        }
        return
    }
    // The intent is null when the fragment has no context.
    drawerListener.onDrawerItemSelected(context?.let { drawerClick.createIntent(it) }, title)
}


override fun onDrawerOpened() {
    // The cast throws ClassCastException if the experiment's cohort is not a
    // DeclutteredDrawerExperiment.Cohort.
    AppData.logIri(ViewIri.Drawer, mapOf("growth.android.decluttered_drawer_experiment" to (ExperimentFlags.declutteredDrawer.cohort() as DeclutteredDrawerExperiment.Cohort).name))
    val preferences = AppData.instance().apiPreferences
    // Tokens are fetched only when both the primary and the secondary token are empty.
    if (preferences.primaryToken().isEmpty() && preferences.secondaryToken().isEmpty()) {
        preferences.fetchTokens()
    }
}

override fun onDrawerClosed() {
    dinoAnimationController?.stop()
}

override fun onDrawerOpening() {
    // The animation, keyboard hiding and pitch call need a view and both helpers to be non-null,
    // but the cashback refresh below runs in every case.
    if (view != null) {
        dinoAnimationController?.let { dinoAnimationController ->
            drawerPitchPresenter?.let {
                dinoAnimationController.start()
                KeyboardUtils.hideKeyboard(view)
                it.onDrawerOpening()
            }
        }
    }
    cashBackStatusManager?.refreshStatus()
}

internal fun refreshAnimation() {
    dinoAnimationController?.refresh()
}

private fun registerReceiversAndTriggerDrawerClick() {
    // When the current activity maps to no click class, nothing is triggered.
    DrawerClick.clickClassFor(activity as? YelpActivity ?: throw IllegalStateException("$activity cannot be converted to YelpActivity"))?.let { presenter.triggerDrawerClick(it) }
}

/** What the inflate listener sets and reads on the fragment as the drawer's layout arrives. */
internal companion object {
    fun getContainer(fragment: BentoDrawerFragment): FrameLayout = fragment.root
    fun setDinoListView(fragment: BentoDrawerFragment, view: DinoListView) { fragment.dinoList = view }
    fun getDinoListView(fragment: BentoDrawerFragment): DinoListView = fragment.dinoList
    fun setTakeMeBackButton(fragment: BentoDrawerFragment, view: View) { fragment.takeMeBackButton = view }
    fun getTakeMeBackButton(fragment: BentoDrawerFragment): View = fragment.takeMeBackButton
    fun setFallingDino(fragment: BentoDrawerFragment, view: ImageView) { fragment.fallingDino = view }
    fun getFallingDinoView(fragment: BentoDrawerFragment): ImageView = fragment.fallingDino
    fun setDinoController(fragment: BentoDrawerFragment, adapter: DinoAdapter) { fragment.dinoAdapter = adapter }
    fun getDinoController(fragment: BentoDrawerFragment): DinoAdapter = fragment.dinoAdapter
    fun setListController(fragment: BentoDrawerFragment, controller: ListViewComponentController) { fragment.controller = controller }
    fun setRewardsManager(fragment: BentoDrawerFragment, manager: RewardsCashbackStatusManager) { fragment.cashBackStatusManager = manager }
    fun getRewardsManager(fragment: BentoDrawerFragment): RewardsCashbackStatusManager? = fragment.cashBackStatusManager
    fun getSourceManager(fragment: BentoDrawerFragment): SourceManager = fragment.sourceManager
    fun setPresenter(fragment: BentoDrawerFragment, presenter: NavDrawerPresenter) { fragment.presenter = presenter }
    fun getPresenter(fragment: BentoDrawerFragment): NavDrawerPresenter = fragment.presenter
    /**
     * Passes the presenter to the inherited registerPresenter rather than storing it in a field.
     */
    fun setBasePresenter(fragment: BentoDrawerFragment, presenter: com.dalrolio.android.mvp.BasePresenter) = fragment.registerPresenter(presenter)
    fun setScrollHelper(fragment: BentoDrawerFragment, helper: DrawerScrollHelper) { fragment.scrollHelper = helper }
    /**
     * Returns the scroll helper typed only as Any?.
     */
    fun getScrollListener(fragment: BentoDrawerFragment): Any? = fragment.scrollHelper
    fun setPitchHelper(fragment: BentoDrawerFragment, helper: DrawerPitchHelper) { fragment.pitchHelper = helper }
    /**
     * Needs the presenter to have been set already, because both calls below use it.
     */
    fun refreshDrawer(fragment: BentoDrawerFragment) {
        fragment.presenter.refresh()
        fragment.registerReceiversAndTriggerDrawerClick()
    }
}

}

/*
 * Finishes the drawer setup once async inflation of its layout completes. It adds the inflated
 * view to the fragment's container and stores its views on the fragment through
 * BentoDrawerFragment's static setters. It then builds the adapter, list controller, presenter,
 * scroll helper and pitch helper, mostly from values it reads back through the matching getters.
 * The order matters: the list view is stored before anything reads it back, and the rewards
 * manager is stored before the presenter is built from it. Last, it registers broadcast receivers
 * for login, message count, notification count and user actions, and refreshes the drawer.
 */
package com.dalrolio.android.support.drawer

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.Features
import com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager
import com.dalrolio.android.appdata.rewards.RewardsPitchManager
import com.dalrolio.android.experiments.ExperimentFlags
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.intents.DrawerLinkIntents
import org.koin.android.ext.android.getKoin
import androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener
import com.dalrolio.android.bento.componentcontrollers.ListViewComponentController as ListViewController
import com.dalrolio.android.onboardingbroadcasts.OnboardingBroadcasts
import com.dalrolio.android.appdata.notifications.NotificationsCountController
import com.dalrolio.android.presenter.BasePresenter
import com.dalrolio.android.support.R
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.viewmodel.EmptyViewModel
import com.dalrolio.android.views.dino.DinoAdapter
import com.dalrolio.android.views.dino.DinoListView

internal class DrawerInflateListener(val fragment: BentoDrawerFragment, private val context: Context) : OnInflateFinishedListener {

    /**
     * resId and parent are not read; the view is attached to the fragment's own container instead
     * of the given parent.
     */
    override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
        // Skip if the fragment is no longer attached.
        if (fragment.activity == null || fragment.context == null) {
            return
        }

        BentoDrawerFragment.getContainer(fragment).addView(view)

        // Push the drawer content below the status bar.
        view.setPadding(0, ResourceProvider.FromResources(context.resources).getPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android")), 0, 0)

        // The cast throws ClassCastException if dino_list in the layout is not a DinoListView; the
        // same holds for falling_dino as an ImageView.
        val dinoListView = view.findViewById<View>(R.id.dino_list) as DinoListView
        BentoDrawerFragment.setDinoListView(fragment, dinoListView)

        val takeMeBackButton = view.findViewById<View>(R.id.take_me_back_button)
        BentoDrawerFragment.setTakeMeBackButton(fragment, takeMeBackButton)

        val fallingDino = view.findViewById<View>(R.id.falling_dino) as ImageView
        BentoDrawerFragment.setFallingDino(fragment, fallingDino)

        // Only the list itself is made non-clickable here; its rows are served by the DinoAdapter
        // stored as the dino controller on the next line.
        BentoDrawerFragment.getDinoListView(fragment).setClickable(false)
        BentoDrawerFragment.setDinoController(fragment, DinoAdapter(context))

        // The same DinoListView is read back and wrapped, as a plain ListView, by the list
        // component controller.
        val listView = BentoDrawerFragment.getDinoListView(fragment) as ListView
        BentoDrawerFragment.setListController(fragment, ListViewController(listView))

        val cashbackStatusManager = AppData.instance().rewardsCashbackStatusManager
        // A rewards cashback status manager of any other type stops the whole setup with an
        // IllegalStateException that names its actual class.
        if (cashbackStatusManager is RewardsCashbackStatusManager) {
            BentoDrawerFragment.setRewardsManager(fragment, cashbackStatusManager)
        } else {
            throw IllegalStateException("RewardsCashbackStatusManager is wrong type! Was: " + cashbackStatusManager::class)
        }

        // The drawer's Koin module is loaded first, so the DrawerLinkIntents lookup on the next
        // line can resolve.
        DrawerKoinModule.load()
        val drawerLinkIntents = fragment.getKoin().get<DrawerLinkIntents>(DrawerLinkIntents::class, null, null)

        val rewardsManager = BentoDrawerFragment.getRewardsManager(fragment)
        // The presenter is built and stored only when a rewards manager is set. Building it also
        // throws if the "phone" system service is missing or is not a TelephonyManager.
        if (rewardsManager != null) {
            BentoDrawerFragment.setPresenter(
                fragment,
                DrawerPresenter(
                    drawerLinkIntents,
                    fragment,
                    EmptyViewModel(Unit),
                    AppData.instance().dataRepository,
                    AppData.instance().metricsManager,
                    fragment as ActivityLauncher,
                    BentoDrawerFragment.getDinoController(fragment) as ListAdapter,
                    ResourceProvider.FromResources(context.resources),
                    AppData.instance().loginManager,
                    Features.video_capture.isEnabled(),
                    BentoDrawerFragment.getSourceManager(fragment),
                    rewardsManager,
                    NotificationsCountController.getInstance(),
                    AppData.instance().localeSettings,
                    context.getSystemService("phone") as? TelephonyManager
                        ?: throw IllegalStateException("Couldn't get telephony service"),
                    AppData.instance().applicationSettings.isDrawerSettingEnabled(),
                    Features.support_center_feature_release.isEnabled(),
                    ExperimentFlags.native_order_history_experiment.isEnabled(),
                    ExperimentFlags.elite_portal_entry_point_experiment.isEnabled(),
                    ExperimentFlags.decluttered_drawer_experiment.isEnabled(),
                    AppData.instance().applicationSettings,
                    BooleanParam.MESSAGING_HOT_BUTTON_ENABLED.value,
                )
            )
        }
        // The presenter just stored is read back and kept a second time, under its BasePresenter
        // type.
        BentoDrawerFragment.setBasePresenter(fragment, BentoDrawerFragment.getPresenter(fragment) as BasePresenter<*, *>)

        // The presenter starts before the scroll helper exists and before any receiver is
        // registered.
        BentoDrawerFragment.getPresenter(fragment).start()

        // The scroll helper gets the list, adapter, falling dino and take-me-back views stored
        // above, plus a callback that holds this listener.
        BentoDrawerFragment.setScrollHelper(
            fragment,
            DrawerScrollHelper(
                fragment.activity,
                BentoDrawerFragment.getDinoListView(fragment),
                BentoDrawerFragment.getDinoController(fragment),
                BentoDrawerFragment.getFallingDinoView(fragment),
                BentoDrawerFragment.getTakeMeBackButton(fragment),
                DrawerInflateListenerCallback(this)
            )
        )

        // The fragment's scroll listener, cast to AbsListView.OnScrollListener, becomes the list's
        // scroll listener.
        BentoDrawerFragment.getDinoListView(fragment).setOnScrollListener(BentoDrawerFragment.getScrollListener(fragment) as AbsListView.OnScrollListener)

        // 2 is Configuration.ORIENTATION_LANDSCAPE, so the adapter switches to landscape mode only
        // when the inflation happens in landscape.
        if (context.resources.getConfiguration().orientation == 2) {
            BentoDrawerFragment.getDinoController(fragment).enterLandscapeMode()
        }

        // Unlike the presenter, which reads from context.resources, the pitch helper gets a
        // resource provider built from the context itself.
        BentoDrawerFragment.setPitchHelper(
            fragment,
            DrawerPitchHelper(
                view.findViewById<DrawerPitchView>(R.id.drawer_pitch_view),
                fragment as ActivityLauncher,
                ResourceProvider.FromContext(context),
                RewardsPitchManager.getInstance()
            )
        )

        // Each action here can have more than one receiver: login state changes reach two
        // receivers, and message count updates reach two others.
        fragment.registerBroadcastReceiver(OnboardingBroadcasts.ACTION_LOGIN_STATE_CHANGED, LoginManagerReceiver(this))
        fragment.registerBroadcastReceiver(OnboardingBroadcasts.ACTION_LOGIN_STATE_CHANGED, ActivityReceiver(fragment))
        fragment.registerBroadcastReceiver("com.dalrolio.android.messages.count.update", ActivityReceiver2(fragment))
        fragment.registerBroadcastReceiver("com.dalrolio.android.messages.count.update", ActivityReceiver3(fragment))
        // Notification count updates and "user" broadcasts both make the presenter refresh its
        // counts.
        fragment.registerBroadcastReceiver("com.dalrolio.android.notifications.count.update", DrawerNotificationsReceiver(this))
        fragment.registerBroadcastReceiver("user", DrawerUserReceiver(this))

        // The refresh runs after every helper and receiver is in place.
        BentoDrawerFragment.refreshDrawer(fragment)
    }
}

package com.dalrolio.android.support.drawer

import android.telephony.TelephonyManager
import android.widget.ListAdapter
import com.dalrolio.android.analytics.iris.source.SourceManager
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.notifications.NotificationsCountController
import com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.intents.DrawerLinkIntents
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.presenter.BasePresenter
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.viewmodel.EmptyViewModel

/**
 * Lists the drawer's entries for the user signed in (their profile, notifications, messages unless
 * the bottom bar has a messages button, collections, orders where the app's own order history is
 * on) or signed out (log in); settings where the drawer shows them, the support center where it is on. A tapped entry goes to the view.
 */
internal class DrawerPresenter(
    drawerLinkIntents: DrawerLinkIntents,
    view: NavDrawerContract.View,
    viewModel: EmptyViewModel,
    dataRepository: DataRepository,
    metricsManager: MetricsManager,
    activityLauncher: ActivityLauncher,
    private val dinoAdapter: ListAdapter,
    resourceProvider: ResourceProvider,
    private val loginManager: LoginManager,
    videoCaptureEnabled: Boolean,
    sourceManager: SourceManager,
    cashbackStatusManager: RewardsCashbackStatusManager,
    private val notificationsCountController: NotificationsCountController,
    localeSettings: LocaleSettings,
    telephonyManager: TelephonyManager,
    private val drawerSettingEnabled: Boolean,
    private val supportCenterEnabled: Boolean,
    private val nativeOrderHistoryEnabled: Boolean,
    elitePortalEnabled: Boolean,
    declutteredDrawer: Boolean,
    applicationSettings: ApplicationSettings,
    private val messagingHotButtonEnabled: Boolean,
) : BasePresenter<NavDrawerContract.View, EmptyViewModel>(null, view, viewModel), NavDrawerPresenter {

    internal var entries: List<DrawerClick> = emptyList()
    internal var selected: Class<out DrawerClick>? = null
    private val component = DrawerEntriesComponent(this)

    override fun start() {
        attachView()
        isActive = true
        refresh()
        view.addComponent(component)
        view.addComponent(DinoRowsComponent(dinoAdapter))
    }

    override fun refresh() {
        val signedIn = loginManager.isLoggedIn()
        entries = listOfNotNull(
            DrawerClick.Nearby,
            if (signedIn) DrawerClick.AboutMe else DrawerClick.LogIn,
            DrawerClick.Notifications.takeIf { signedIn },
            DrawerClick.Messages.takeIf { signedIn && !messagingHotButtonEnabled },
            DrawerClick.Collections.takeIf { signedIn },
            DrawerClick.FoodOrders.takeIf { signedIn && nativeOrderHistoryEnabled },
            DrawerClick.Settings.takeIf { drawerSettingEnabled },
            DrawerClick.SupportCenter.takeIf { supportCenterEnabled },
        )
        component.notifyDataChanged()
    }

    override fun refreshCounts() {
        component.notifyDataChanged()
    }

    override fun triggerDrawerClick(clickClass: Class<out DrawerClick>) {
        selected = clickClass
        component.notifyDataChanged()
    }

    /** The count shown beside an entry: the user's badges beside their profile, none elsewhere. */
    internal fun countFor(click: DrawerClick): Int =
        if (click == DrawerClick.AboutMe && notificationsCountController.isBadgeCountEnabled()) notificationsCountController.getUserBadgeCount() else 0

    internal fun onEntryClicked(click: DrawerClick) {
        view.onDrawerItemClicked(click)
    }
}

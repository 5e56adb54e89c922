package com.dalrolio.android.support.drawer

import android.content.Context
import android.content.Intent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.intents.DrawerLinkIntents
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.support.R
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.activities.ActivitySettings
import com.dalrolio.android.ui.activities.collections.ActivityCollectionsViewV2
import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox
import com.dalrolio.android.ui.activities.nearby.ActivityNearby
import com.dalrolio.android.ui.activities.notifications.ActivityNotifications
import com.dalrolio.android.ui.activities.platform.orderhistory.ActivityOrderHistory
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile
import com.dalrolio.android.ui.activities.support.ActivitySupportCenter

/**
 * An entry of the navigation drawer: its title, the event logged when tapped and the screen it
 * opens (through DrawerLinkIntents). Log in runs directly: the login opens over the screen, and the
 * drawer lists the signed-in entries once the login is done.
 */
sealed class DrawerClick(val iri: EventIri, private val title: Int, val screen: Class<*>?, val runsDirectly: Boolean = false) {
    object Nearby : DrawerClick(EventIri.DrawerNearby, R.string.drawer_nearby, ActivityNearby::class.java)
    object AboutMe : DrawerClick(EventIri.DrawerAboutMe, R.string.drawer_about_me, ActivityUserProfile::class.java)
    object LogIn : DrawerClick(EventIri.DrawerLogin, R.string.drawer_log_in, null, runsDirectly = true)
    object Notifications : DrawerClick(EventIri.DrawerNotifications, R.string.drawer_notifications, ActivityNotifications::class.java)
    object Messages : DrawerClick(EventIri.DrawerMessages, R.string.drawer_messages, ActivityInbox::class.java)
    object Collections : DrawerClick(EventIri.DrawerCollections, R.string.drawer_collections, ActivityCollectionsViewV2::class.java)
    object FoodOrders : DrawerClick(EventIri.DrawerFoodOrders, R.string.drawer_food_orders, ActivityOrderHistory::class.java)
    object Settings : DrawerClick(EventIri.DrawerSettings, R.string.nav_settings, ActivitySettings::class.java)
    object SupportCenter : DrawerClick(EventIri.DrawerSupportCenter, R.string.drawer_support_center, ActivitySupportCenter::class.java)

    fun titleRes(): Int = title

    fun createIntent(context: Context): Intent? = DrawerLinkIntents().intentFor(this, context)

    companion object {
        private val all get() = listOf(Nearby, AboutMe, LogIn, Notifications, Messages, Collections, FoodOrders, Settings, SupportCenter)

        /** The entry of the screen shown, null when the drawer has none for it. */
        fun clickClassFor(activity: YelpActivity): Class<out DrawerClick>? =
            all.firstOrNull { it.screen == activity.javaClass }?.javaClass

        /** Runs the entry that runs directly: opens the login over the screen. */
        fun runDirectly(context: Context) {
            context.startActivity(LoginIntents.newIntent(context))
        }
    }
}

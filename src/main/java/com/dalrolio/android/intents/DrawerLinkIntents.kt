package com.dalrolio.android.intents

import android.content.Context
import android.content.Intent
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.support.drawer.DrawerClick
import com.dalrolio.android.ui.activities.collections.CollectionIntents
import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox
import com.dalrolio.android.ui.activities.nearby.NearbyIntents
import com.dalrolio.android.ui.activities.notifications.ActivityNotifications
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile

/** The screens the drawer's entries open, through their screens' own intent factories. */
class DrawerLinkIntents {
    fun intentFor(click: DrawerClick, context: Context): Intent? = when (click) {
        DrawerClick.Nearby -> NearbyIntents.createIntent(context)
        DrawerClick.AboutMe -> ActivityUserProfile.intentForUserId(context, AppData.instance().loginManager.currentUserId())
        DrawerClick.Notifications -> ActivityNotifications.newIntent(context)
        DrawerClick.Messages -> ActivityInbox.createInboxIntent(context)
        DrawerClick.Collections -> CollectionIntents.createIntent(context)
        DrawerClick.FoodOrders, DrawerClick.Settings, DrawerClick.SupportCenter -> click.screen?.let { Intent(context, it) }
        DrawerClick.LogIn -> null
    }
}

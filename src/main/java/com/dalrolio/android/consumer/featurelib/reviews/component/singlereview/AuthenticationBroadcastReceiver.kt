package com.dalrolio.android.consumer.featurelib.reviews.component.singlereview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrolio.android.reviewcomponent.SingleReviewComponent

/**
 * Broadcast receiver for the authentication result that starts the pending flag or compliment
 * intent, then clears the pending action and unregisters itself.
 */
public class AuthenticationBroadcastReceiver(
    private val component: SingleReviewComponent
) : BroadcastReceiver() {
    /**
     * Runs once per registration, since it unregisters itself; a failed login still clears the
     * pending action, so a later broadcast cannot replay it.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            // Each action checks its own permission; any other pending value starts nothing.
            component.pendingAction == "flag"
                && component.loginManager.isLoggedIn -> context?.startActivity(component.destinationIntent)
            component.pendingAction == "compliment"
                && component.loginManager.canCompliment() -> context?.startActivity(component.destinationIntent)
        }
        component.pendingAction = ""
        // Null context skips unregistering, leaving this receiver registered.
        context?.unregisterReceiver(this)
    }
}

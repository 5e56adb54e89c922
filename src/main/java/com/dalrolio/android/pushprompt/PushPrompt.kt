package com.dalrolio.android.pushprompt

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.dalrolio.android.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.concurrent.Callable

/** Whether the app may post notifications and whether the user was already asked. */
class PushPromptConfig(val notificationsEnabled: Boolean, val alreadyAsked: Boolean) {
    val shouldPrompt: Boolean get() = !notificationsEnabled && !alreadyAsked
}

/** Reads the push prompt's config for the screen. */
class PushPromptConfigLoader(private val activity: Activity) : Callable<PushPromptConfig> {
    override fun call(): PushPromptConfig = PushPromptConfig(
        NotificationManagerCompat.from(activity).areNotificationsEnabled(),
        activity.getSharedPreferences(PushPromptManager.PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(PushPromptManager.KEY_ASKED, false)
    )
}

/** Keeps the loaded config and shows the prompt with it. */
class PushPromptConfigObserver(
    private val manager: PushPromptManager,
    private val activity: Activity,
    private val subscriptionManager: SubscriptionManager
) : DisposableSingleObserver<PushPromptConfig>() {
    override fun onSuccess(config: PushPromptConfig) {
        manager.cachedConfig = config
        manager.show(activity, subscriptionManager)
    }

    override fun onError(e: Throwable) {
    }
}

/**
 * Asks the user, once, to let the app post notifications (the system's permission request, from
 * Android 13 on) when they are off.
 */
class PushPromptManager {
    var cachedConfig: PushPromptConfig? = null

    fun show(activity: Activity, subscriptionManager: SubscriptionManager) {
        val config = cachedConfig ?: return
        if (!config.shouldPrompt || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_ASKED, true).apply()
        cachedConfig = PushPromptConfig(config.notificationsEnabled, true)
        activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }

    companion object {
        const val PREFERENCES = "push_prompt"
        const val KEY_ASKED = "asked"
        const val REQUEST_CODE = 1130
    }
}

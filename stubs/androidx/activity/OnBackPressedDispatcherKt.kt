// Stand-in for androidx.activity:activity-ktx's addCallback extension (not served for the build's activity 1.1.0).
package androidx.activity

import androidx.lifecycle.LifecycleOwner

/** Adds a back callback that runs [onBackPressed] while [owner] is started. */
fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}

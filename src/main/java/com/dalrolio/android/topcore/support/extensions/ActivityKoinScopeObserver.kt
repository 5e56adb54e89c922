package com.dalrolio.android.topcore.support.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties a scope's lifetime to a lifecycle owner, closing it once on destroy.
 */
class ActivityKoinScopeObserver(private val scope: org.koin.core.scope.Scope) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
      // Release the scope when the associated component is destroyed.
      scope.close()
    }
}

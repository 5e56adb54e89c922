package com.dalrolio.android.topcore.support.extensions

import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Ties a scope's lifetime to a lifecycle owner, closing it once on destroy.
 */
class ActivityKoinScopeObserver(private val scope: org.koin.core.scope.Scope) : c {
    override fun onDestroy(owner: j) {
      // Release the scope when the associated component is destroyed.
      scope.close()
    }
}

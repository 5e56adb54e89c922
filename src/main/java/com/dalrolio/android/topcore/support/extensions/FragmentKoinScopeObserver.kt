package com.dalrolio.android.topcore.support.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Same as the activity observer but attached to a Fragment's lifecycle.
 */
class FragmentKoinScopeObserver(private val scope: org.koin.core.scope.Scope) : DefaultLifecycleObserver {
  override fun onDestroy(owner: LifecycleOwner) {
    // Release the scope when the associated Fragment is destroyed.
    scope.close()
  }
}

package com.dalrolio.android.topcore.support.extensions

import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Same as the activity observer but attached to a Fragment's lifecycle.
 */
class FragmentKoinScopeObserver(private val scope: org.koin.core.scope.Scope) : c {
  override fun onDestroy(owner: j) {
    // Release the scope when the associated Fragment is destroyed.
    scope.close()
  }
}

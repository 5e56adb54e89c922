package com.dalrolio.android.topcore.support.extensions

import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * Same as the activity observer but attached to a Fragment's lifecycle.
 */
class FragmentKoinScopeObserver(private val scope: com.dalrolio.android.zp1.c) : c {
  override fun onDestroy(owner: j) {
    // Release the scope when the associated Fragment is destroyed.
    scope.b()
  }
}

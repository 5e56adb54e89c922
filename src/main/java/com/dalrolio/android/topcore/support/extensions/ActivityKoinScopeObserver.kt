package com.dalrolio.android.topcore.support.extensions

import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * Ties a scope's lifetime to a lifecycle owner, closing it once on destroy.
 */
class ActivityKoinScopeObserver(private val scope: com.dalrolio.android.zp1.c) : c {
    override fun onDestroy(owner: j) {
      // Release the scope when the associated component is destroyed.
      scope.b()
    }
}

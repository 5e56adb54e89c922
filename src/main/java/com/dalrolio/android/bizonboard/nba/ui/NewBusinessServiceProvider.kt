package com.dalrolio.android.bizonboard.nba.ui

import android.content.ComponentCallbacks
import com.dalrolio.android.tl.AddBusinessPresenter

/**
 * Looks up the [AddBusinessPresenter] from the container tied to [callbacks].
 */
class NewBusinessServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: com.dalrolio.android.kr0.a?,
    private val provider: (() -> AddBusinessPresenter)?
) : Function0<AddBusinessPresenter> {
    /**
     * The qualifier argument is accepted but never passed on; the lookup always uses null, so only
     * the type and the optional provider decide which presenter comes back.
     */
    override fun invoke(): AddBusinessPresenter {
        return com.dalrolio.android.ar0.a.a(callbacks).a.s().c(
            AddBusinessPresenter::class,
            null,
            provider
        )
    }
}

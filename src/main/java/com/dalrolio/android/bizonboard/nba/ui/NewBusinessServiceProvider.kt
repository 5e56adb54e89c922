/*
 * Resolves an AddBusinessPresenter through the Koin container reached from the given
 * ComponentCallbacks, asking Koin again on every invoke rather than caching the result.
 */
package com.dalrolio.android.bizonboard.nba.ui

import android.content.ComponentCallbacks
import com.dalrolio.android.newbusiness.AddBusinessPresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * Looks up the [AddBusinessPresenter] from the container tied to [callbacks].
 */
class NewBusinessServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: org.koin.core.qualifier.Qualifier?,
    private val provider: ParametersDefinition?
) : Function0<AddBusinessPresenter> {
    override fun invoke(): AddBusinessPresenter {
        // The optional parameter definition is forwarded so Koin can build the presenter with
        // arguments supplied by the caller.
        return callbacks.getKoin().get(
            AddBusinessPresenter::class,
            null,
            provider
        )
    }
}

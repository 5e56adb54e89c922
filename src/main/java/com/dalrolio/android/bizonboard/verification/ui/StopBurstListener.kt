/*
 * Stops the loading spinner found by id inside the given view, for use as a (View) -> Unit
 * callback.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.styleguide.widgets.BurstSpinner

internal object StopBurstListener : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.findViewById<BurstSpinner>(R.id.loadingBurst).stop()
    }
}

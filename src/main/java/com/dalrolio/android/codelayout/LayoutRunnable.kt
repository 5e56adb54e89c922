package com.dalrolio.android.codelayout

import com.dalrolio.android.bizonboard.widgets.CodeVerificationView

/** Takes the wrong code's marker off the code field, the code left there to be corrected. */
class LayoutRunnable(private val view: CodeVerificationView) : Runnable {
    override fun run() {
        view.setError(false)
    }
}

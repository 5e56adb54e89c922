package com.dalrolio.android.codereset

import com.dalrolio.android.bizonboard.widgets.CodeVerificationView

/** Empties the code field and takes its error marker off, for the code to be keyed in again. */
class CodeResetRunnable(private val view: CodeVerificationView) : Runnable {
    override fun run() {
        view.resetCode(null)
        view.setError(false)
    }
}

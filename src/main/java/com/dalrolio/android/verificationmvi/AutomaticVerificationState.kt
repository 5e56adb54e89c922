package com.dalrolio.android.verificationmvi


/** What the automatic e-mail verification step shows (its presenter posts `verification.AutomaticVerificationDataState`, which are these). */
abstract class AutomaticVerificationState {
    open class MainContent : AutomaticVerificationState()
    open class Loading(val isRefresh: Boolean) : AutomaticVerificationState()
    open class RecoverableStartError(val message: String) : AutomaticVerificationState()
    open class UnrecoverableError(val message: String?) : AutomaticVerificationState()
    open class ErrorMessage(val message: String) : AutomaticVerificationState()
    open class ClaimEmailWarning(val message: String, val linkText: String) : AutomaticVerificationState()
    open class Finish : AutomaticVerificationState()
}

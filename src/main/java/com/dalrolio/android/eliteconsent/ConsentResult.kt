package com.dalrolio.android.eliteconsent

/** Answer to a consent request: recorded, or refused by the server. */
sealed class ConsentResult {
    object Success : ConsentResult()
    data class Failure(val message: String?) : ConsentResult()
}

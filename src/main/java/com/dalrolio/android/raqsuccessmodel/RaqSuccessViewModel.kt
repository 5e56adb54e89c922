package com.dalrolio.android.raqsuccessmodel

import com.dalrolio.android.messaging.qoc.MessagingUseCase

/**
 * What the request-sent screen shows: the request's use case and the user's situation, and the text
 * resources chosen for them.
 */
class RaqSuccessViewModel(
    val messagingUseCase: MessagingUseCase,
    val isLoggedIn: Boolean,
    val isInvisibizEnabled: Boolean,
    val invisibizBusinessCount: Int,
) {
    var headerTextRes: Int = 0
    var stepOneDetailsRes: Int = 0
    var stepTwoDetailsRes: Int = 0
    var stepThreeDetailsRes: Int = 0
    var buttonTextRes: Int = 0
}

package com.dalrolio.android.askanything

import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEvent
import io.reactivex.rxjava3.core.Single

/** The business assistant a screen asks questions of. */
open class AskAnythingService {
    /** The messages that answer [question] about the business [businessId]. */
    open fun ask(businessId: String, question: String): Single<List<BizPageAskAnythingSduiEvent>> =
        Single.fromCallable { AskAnythingRequest(businessId, question).executeSync() }
}

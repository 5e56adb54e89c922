package com.dalrolio.android.inappeducation

import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorAction
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.educator.EducatorViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The in-app educators: the one a spot shows, and what the user did with it. */
open class EducatorRepository {
    /** The educator shown at [educatorSpot]; an error when the spot has none. */
    open fun fetchEducator(educatorSpot: EducatorSpot): Single<EducatorViewModel> =
        Single.fromCallable { EducatorRequest(educatorSpot).executeSync() }

    /** Logs [action] taken on the educator shown as [interactionId] at [educatorSpot]. */
    open fun logEducatorInteraction(
        action: EducatorAction,
        interactionId: String,
        educatorSpot: EducatorSpot,
        experimentName: String,
        uiData: String,
    ): Completable = Completable.fromAction {
        EducatorInteractionRequest(action, interactionId, educatorSpot, experimentName, uiData).executeSync()
    }
}

package com.dalrolio.android.datarepository

import com.dalrolio.android.apis.mobileapi.models.WaitlistSurveyQuestion
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The waitlist survey through the app's API: the question asked about a visit (by its confirmation
 * number) and the answer sent back. The paths and fields are the app's own choice: no caller names them.
 */
class WaitlistRepository {

    fun getSurveyQuestion(surveyId: String?): Single<WaitlistSurveyQuestion> =
        MessagingApiRequest(RequestType.GET, "waitlist/survey", WaitlistSurveyQuestion::parse)
            .param("confirmation_number", surveyId)
            .single()

    fun sendSurveyAnswer(surveyId: String?, questionId: String?, answerId: String?, comments: String?): Completable =
        MessagingApiRequest(RequestType.POST, "waitlist/survey/answer") { it }
            .param("confirmation_number", surveyId)
            .param("question_id", questionId)
            .param("answer_id", answerId)
            .param("comments", comments)
            .single()
            .ignoreElement()
}

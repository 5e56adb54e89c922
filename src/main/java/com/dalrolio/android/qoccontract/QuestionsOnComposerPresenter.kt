package com.dalrolio.android.qoccontract

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.apis.mobileapi.models.BasicBusinessPassportInfo
import com.dalrolio.android.model.network.LocalAd
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.serializable.BusinessLocalAd
import com.dalrolio.android.serializable.YelpBusiness

/** What the questions-on-composer screen tells its presenter. */
interface QuestionsOnComposerPresenter {
    fun start()
    fun onResume()
    fun onSaveInstanceState(outState: Bundle)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun getIriParams(): MutableMap<String, Any>
    fun trackIri(iri: Iri, params: Map<String, Any>)
    fun trackEvent(iri: Iri, params: Map<String, Any>)
    fun onGetStartedClicked()
    fun onNextClicked()
    fun onContinueClicked()
    fun onResetClicked()
    fun onMessageInputClicked()
    fun onBackPressed()
    fun onUpPressed(): Boolean
    fun shouldPopBackStack(): Boolean
    fun onContinueRequest(params: Map<String, Any>)
    fun onExitRequest(params: Map<String, Any>)
    fun closeKeyboard()
    fun setAttachments(attachments: List<Any>)
    fun onAnswerSelected(answer: QuestionAnswer)
    fun findPreviousAnswer(questionId: String): QuestionAnswer?
    fun onSuggestedBusinessesLoaded(
        suggestedBusinesses: List<YelpBusiness>,
        suggestedBusinessIds: Set<String>,
        isFromInvisibiz: Boolean,
        selectedLocalAds: List<BusinessLocalAd>,
        suggestedBusinessTrackingId: String,
        invisibizToggled: Boolean?
    )
    fun onSuggestedBusinessesLoadedV2(
        selectedBusinesses: List<BasicBusinessPassportInfo>,
        selectedBusinessIds: Set<String>?,
        hasTypedBusiness: Boolean,
        selectedLocalAds: List<LocalAd>?,
        projectId: String?,
        isTypeaheadBusinessConfirmed: Boolean?
    )
    fun onSuggestedBusinessSelectionChange(
        selectedBusinessIds: Set<String>,
        selectedLocalAds: List<BusinessLocalAd>,
        hasTypedBusiness: Boolean?
    )
    fun onSuggestedBusinessSelectionChangeV2(
        selectedBusinessIds: Set<String>?,
        selectedLocalAds: List<LocalAd>?,
        hasTypedBusiness: Boolean?
    )
}

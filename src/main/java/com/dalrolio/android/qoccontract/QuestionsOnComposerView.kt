package com.dalrolio.android.qoccontract

import android.content.Context
import com.dalrolio.android.composer.MessagingComposerAnswer
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocdata.QocRepository
import com.dalrolio.android.serializable.YelpBusiness
import java.util.ArrayList

/** The questions-on-composer screen as its presenter drives it. */
interface QuestionsOnComposerView {
    fun getContext(): Context
    fun enableLoading2()
    fun enableLoading(loadingStringId: Int)
    fun disableLoading()
    fun finish()
    fun onNextButtonClicked()
    fun setQuestionList(questions: List<QocQuestion>)
    fun setPabloQuestionList(questions: List<QocQuestion>)
    val isPhotosUploaded: Boolean
    val isPhotosUploading: Boolean
    fun onFetchingSuggestedBusinesses()
    fun startLoginActivity(requestCode: Int)
    fun showQuestion(index: Int, isEmailQuestion: Boolean)
    fun showExitDialog(questionIndex: Int, percentage: Int)
    fun setNextButtonDisplay(nextButtonStringResId: Int, isEnabled: Boolean)
    fun closeKeyboard()
    fun dismissKeyboard()
    fun setProgressBarPercent(percentage: Int)
    fun showIntroScreen(isVisible: Boolean, hasOriginatingBusiness: Boolean, messagingUseCase: String)
    fun updateSendButtonText(selectedBusinessesCount: Int, messagingUseCase: String)
    fun showInvisibizFragment(
        answers: ArrayList<MessagingComposerAnswer>?,
        business: YelpBusiness?,
        mtbSource: MessageTheBusinessSource,
        modalId: String,
        serviceOfferingId: String?,
        zipCode: String?,
        isBusinessEmailPreferenceEnabled: Boolean,
        categoryAliases: String?,
        geolocatorAccuracy: String?,
        geolocatorLatitude: String?,
        geolocatorLongitude: String?,
        geolocatorCity: String?
    )
    fun showErrorToast(stringResId: Int, vararg formatArgs: Any)
    fun focusQuestionPopKeyboard(question: QocQuestion)
    fun onInvisibizSuccess(projectId: String, business: YelpBusiness?, selectedBusinessesCount: Int, invisibizToggled: Boolean)
    fun remoteError(logTag: String, exception: Throwable)

    /** Asks which of the job categories of [response] the request is about; the pick comes back as an answer. */
    fun showJobsTaxonomy(response: QocRepository.QocResponse)
}

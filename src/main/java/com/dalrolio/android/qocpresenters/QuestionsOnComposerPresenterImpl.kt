package com.dalrolio.android.qocpresenters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.apis.mobileapi.models.BasicBusinessPassportInfo
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.composer.MessagingComposerAnswer
import com.dalrolio.android.messaging.qoc.MessagingUseCase
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.model.network.LocalAd
import com.dalrolio.android.model.network.v1.MessageOptions
import com.dalrolio.android.qoccontract.QuestionsOnComposerPresenter
import com.dalrolio.android.qoccontract.QuestionsOnComposerView
import com.dalrolio.android.qocdata.QocRepository
import com.dalrolio.android.qocmodel.QocLocationAnswer
import com.dalrolio.android.qocmodel.QocV2ViewModel
import com.dalrolio.android.serializable.BusinessLocalAd
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.uithreading.MainThreadSchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.UUID

/**
 * The questions on the composer: asks the messaging API for the questions (the message options of
 * the business or of the categories), asks which job category the request is about when they name
 * several, shows the intro and then one question at a time; the answers
 * given are kept in the [model]; after the last question they are sent as the request for a quote
 * (a guest signs in first): to the business, or without one to those picked from the businesses
 * suggested for its categories. Back goes to the question before, or from the first asks whether to
 * leave.
 */
class QuestionsOnComposerPresenterImpl(
    val view: QuestionsOnComposerView,
    val model: QocV2ViewModel,
    lifecycle: Lifecycle,
    private val repository: MessagingRepository
) : QuestionsOnComposerPresenter, DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private var optionsRequest: Subscription? = null
    private var suggestionsShown = false

    init {
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        optionsRequest?.unsubscribe()
    }

    override fun start() {
        trackIri(ViewIri.MessagingQocOpen, getIriParams())
        if (model.questions.isNotEmpty()) {
            // After a turn the questions are at hand: shown once the screen has bound its buttons, as an answer would be.
            optionsRequest = Observable.just(model.questions).observeOn(MainThreadSchedulerProvider.mainThread())
                .subscribe { showJobsOrQuestions() }
            return
        }
        view.enableLoading2()
        val options = if (model.businessId != null) {
            repository.getMessageOptionsForBusiness(model.businessId, model.searchRequestId, model.bizPageRequestId, model.mtbSource)
        } else {
            repository.getMessageOptionsForCategories(model.categoryAliases, model.geolocatorCity, model.searchRequestId,
                model.bizPageRequestId, model.mtbSource)
        }
        optionsRequest = options.subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulerProvider.mainThread())
            .subscribe({ onOptionsLoaded(it) }, { onLoadFailed(it) })
    }

    private fun onOptionsLoaded(options: MessageOptions) {
        view.disableLoading()
        model.questions = options.questions.orEmpty()
        model.disambiguation = options.disambiguation
        // With nothing to ask there is nothing to show: the screen closes as after an error.
        if (model.questions.isEmpty()) {
            onLoadFailed(IllegalStateException("No questions to ask"))
            return
        }
        showJobsOrQuestions()
    }

    private fun showJobsOrQuestions() {
        // Several job categories the step can show (with an id, name and image): which one is asked first, unless it was
        // picked before.
        if ((model.disambiguation?.options?.count { it?.id != null && it.text != null && it.url != null } ?: 0) > 1 &&
            findPreviousAnswer(JOBS_QUESTION) == null) {
            view.showJobsTaxonomy(QocRepository.QocResponse(model.disambiguation))
            return
        }
        showQuestions()
    }

    private fun onLoadFailed(error: Throwable) {
        view.disableLoading()
        view.remoteError("Messaging", error)
        view.showErrorToast(R.string.messaging_error)
        view.finish()
    }

    private fun showQuestions() {
        view.setQuestionList(model.questions)
        if (model.isIntroVisible) {
            view.showIntroScreen(true, model.hasOriginatingMessage, useCase())
        } else {
            view.showIntroScreen(false, model.hasOriginatingMessage, useCase())
            showQuestion(maxOf(model.questionIndex, 0))
        }
    }

    private fun useCase(): String = model.messagingUseCase ?: MessagingUseCase.REQUEST_A_QUOTE.stringVal

    private fun showQuestion(index: Int) {
        model.questionIndex = index
        val question = model.questions[index]
        view.showQuestion(index, false)
        view.setProgressBarPercent(index * 100 / model.questions.size)
        updateNextButton()
        if (question.type == QocQuestion.Type.TEXT) {
            view.focusQuestionPopKeyboard(question)
        } else {
            view.dismissKeyboard()
        }
        trackIri(ViewIri.MessagingQocViewQuestion, getIriParams())
    }

    /**
     * The button says "send" on the last question of a request to a business once it is answered or skippable, else "next" (or
     * "skip" while a skippable one is unanswered); an unanswered question that can't be skipped can't be passed.
     */
    private fun updateNextButton() {
        val question = model.questions[model.questionIndex]
        val answered = findPreviousAnswer(question.id) != null
        if (model.businessId != null && model.questionIndex == model.questions.size - 1 && (answered || question.isSkippable)) {
            view.updateSendButtonText(maxOf(model.selectedBusinessIds.size, 1), useCase())
        } else if (!answered && question.isSkippable) {
            view.setNextButtonDisplay(R.string.skip, true)
        } else {
            view.setNextButtonDisplay(R.string.next, answered)
        }
    }

    override fun onGetStartedClicked() {
        trackEvent(EventIri.MessagingQocGetStarted, getIriParams())
        model.isIntroVisible = false
        view.showIntroScreen(false, model.hasOriginatingMessage, useCase())
        showQuestion(0)
    }

    override fun onAnswerSelected(answer: QuestionAnswer) {
        model.answers.removeAll { it.id == answer.id }
        // An answer erased or left blank is no answer.
        if (answer.answers.isNotEmpty() || !(answer.label ?: answer.value).isNullOrBlank()) model.answers.add(answer)
        if (answer.id == JOBS_QUESTION) {
            showQuestions()
        } else if (model.questionIndex >= 0) {
            updateNextButton()
        }
    }

    override fun findPreviousAnswer(questionId: String): QuestionAnswer? = model.answers.lastOrNull { it.id == questionId }

    override fun onNextClicked() {
        if (model.questionIndex < 0) {
            onGetStartedClicked()
            return
        }
        trackEvent(EventIri.MessagingQocAnswerQuestion, getIriParams())
        if (model.questionIndex < model.questions.size - 1) {
            showQuestion(model.questionIndex + 1)
        } else if (model.businessId == null && !suggestionsShown) {
            showSuggestedBusinesses()
        } else {
            send()
        }
    }

    /** With no business the request goes to the businesses suggested for its categories and place; the button counts those picked. */
    private fun showSuggestedBusinesses() {
        suggestionsShown = true
        model.selectedBusinessIds = emptySet()
        view.showInvisibizFragment(composerAnswers(), model.business, model.mtbSource ?: MessageTheBusinessSource.SEARCH_BANNER,
            UUID.randomUUID().toString(), null,
            findPreviousAnswer("qoc_location")?.let { if (it is QocLocationAnswer) it.zipCode else it.value },
            model.isBusinessEmailPreferenceEnabled, findPreviousAnswer(JOBS_QUESTION)?.label ?: model.categoryAliases,
            model.geolocatorAccuracy, model.geolocatorLatitude, model.geolocatorLongitude, model.geolocatorCity)
        view.updateSendButtonText(model.selectedBusinessIds.size, useCase())
    }

    /** Continue goes on as next does. */
    override fun onContinueClicked() = onNextClicked()

    /** The answers are dropped and the questions start again. */
    override fun onResetClicked() {
        model.answers.clear()
        showQuestion(0)
    }

    /** The message box was tapped: the question shown takes the keyboard. */
    override fun onMessageInputClicked() {
        view.focusQuestionPopKeyboard(model.questions[model.questionIndex])
    }

    private fun send() {
        if (!AppData.instance().isLoggedIn()) {
            view.startLoginActivity(REQUEST_LOGIN)
            return
        }
        trackEvent(EventIri.MessagingQocSend, getIriParams())
        view.enableLoading(R.string.sending)
        disposables.add(repository.sendQuestionAnswers(model.businessId, model.selectedBusinessIds, answersJson(), model.mtbSource,
            model.searchRequestId, model.bizPageRequestId, findPreviousAnswer(JOBS_QUESTION)?.label ?: model.categoryAliases)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ conversationIds ->
                view.disableLoading()
                view.onInvisibizSuccess(model.projectId ?: conversationIds.firstOrNull().orEmpty(), model.business,
                    maxOf(model.selectedBusinessIds.size, 1), false)
            }, { error ->
                view.disableLoading()
                view.remoteError("Messaging", error)
                view.showErrorToast(R.string.messaging_error)
            }))
    }

    /** The answers in the order of the questions: each question's id with the choices ticked, or the text or choice given. */
    private fun composerAnswers(): ArrayList<MessagingComposerAnswer> = model.questions.mapNotNullTo(ArrayList()) { question ->
        findPreviousAnswer(question.id)?.let {
            MessagingComposerAnswer(question.id, if (it.answers.isNotEmpty()) it.answers else listOfNotNull(it.label ?: it.value))
        }
    }

    private fun answersJson(): JSONArray =
        JSONArray(composerAnswers().map { JSONObject().put("question_id", it.questionId).put("answers", JSONArray(it.answers)) })

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            send()
        }
    }

    /** Back from the suggested businesses goes to the last question. */
    override fun onBackPressed() {
        if (suggestionsShown) {
            suggestionsShown = false
            showQuestion(model.questionIndex)
        } else if (model.questionIndex > 0) {
            showQuestion(model.questionIndex - 1)
        } else {
            val percentage = if (model.questions.isEmpty()) 0 else maxOf(model.questionIndex, 0) * 100 / model.questions.size
            view.showExitDialog(maxOf(model.questionIndex, 0), percentage)
        }
    }

    override fun onUpPressed(): Boolean {
        onBackPressed()
        return true
    }

    override fun shouldPopBackStack(): Boolean = suggestionsShown

    override fun onContinueRequest(params: Map<String, Any>) {
        trackEvent(EventIri.MessagingQocDialogContinue, params)
    }

    override fun onExitRequest(params: Map<String, Any>) {
        trackEvent(EventIri.MessagingQocDialogDiscard, params)
        view.finish()
    }

    override fun closeKeyboard() {
        view.dismissKeyboard()
    }

    override fun setAttachments(attachments: List<Any>) {
        model.attachments = attachments
    }

    override fun getIriParams(): MutableMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        model.businessId?.let { params["business_id"] = it }
        model.mtbSource?.let { params["mtb_source"] = it.toString() }
        model.questions.getOrNull(model.questionIndex)?.let { params["question_id"] = it.id }
        return params
    }

    override fun trackIri(iri: Iri, params: Map<String, Any>) {
        AppData.trackIri(iri, params)
    }

    override fun trackEvent(iri: Iri, params: Map<String, Any>) {
        AppData.trackIri(iri, params)
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("QocV2ViewModel", model)
    }

    override fun onSuggestedBusinessesLoaded(
        suggestedBusinesses: List<YelpBusiness>,
        suggestedBusinessIds: Set<String>,
        isFromInvisibiz: Boolean,
        selectedLocalAds: List<BusinessLocalAd>,
        suggestedBusinessTrackingId: String,
        invisibizToggled: Boolean?
    ) {
        model.selectedBusinessIds = suggestedBusinessIds
        model.suggestedBusinessTrackingId = suggestedBusinessTrackingId
        view.updateSendButtonText(suggestedBusinessIds.size, useCase())
    }

    override fun onSuggestedBusinessesLoadedV2(
        selectedBusinesses: List<BasicBusinessPassportInfo>,
        selectedBusinessIds: Set<String>?,
        hasTypedBusiness: Boolean,
        selectedLocalAds: List<LocalAd>?,
        projectId: String?,
        isTypeaheadBusinessConfirmed: Boolean?
    ) {
        model.selectedBusinessIds = selectedBusinessIds.orEmpty()
        model.projectId = projectId
        view.updateSendButtonText(model.selectedBusinessIds.size, useCase())
    }

    override fun onSuggestedBusinessSelectionChange(
        selectedBusinessIds: Set<String>,
        selectedLocalAds: List<BusinessLocalAd>,
        hasTypedBusiness: Boolean?
    ) {
        model.selectedBusinessIds = selectedBusinessIds
        view.updateSendButtonText(selectedBusinessIds.size, useCase())
    }

    override fun onSuggestedBusinessSelectionChangeV2(
        selectedBusinessIds: Set<String>?,
        selectedLocalAds: List<LocalAd>?,
        hasTypedBusiness: Boolean?
    ) {
        model.selectedBusinessIds = selectedBusinessIds.orEmpty()
        view.updateSendButtonText(model.selectedBusinessIds.size, useCase())
    }

    companion object {
        const val REQUEST_LOGIN = 1058

        /** The question of the job categories; the category picked is the request's. */
        private const val JOBS_QUESTION = "qoc_category"
    }
}

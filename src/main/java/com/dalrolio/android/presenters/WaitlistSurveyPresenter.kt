package com.dalrolio.android.presenters

import com.dalrolio.android.apis.mobileapi.models.WaitlistSurveyQuestion
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.clicklisteners.WaitlistSurveyClickListener
import com.dalrolio.android.datarepository.WaitlistRepository
import com.dalrolio.android.experimentation.ExperimentClient
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.ui.activities.support.IriProvider
import com.dalrolio.android.ui.activities.reservations.WaitlistSurveyContract.WaitlistSurveyDismissAction
import com.dalrolio.android.ui.activities.reservations.waitlistsurvey.ActivityWaitlistSurveyBottomSheet
import com.dalrolio.android.ui.util.reservations.WaitlistSurveyManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The waitlist survey sheet: loads the question about the visit kept for the survey (and marks the
 * survey seen), lets one answer be chosen, sends it with the comments and thanks the user; a
 * question that can't be had closes the sheet, an answer that can't be sent may be sent again.
 */
class WaitlistSurveyPresenter(
    private val activity: ActivityWaitlistSurveyBottomSheet,
    private val iriProvider: IriProvider,
    private val waitlistRepository: WaitlistRepository,
    private val schedulers: SchedulerProvider,
    private val metricsManager: MetricsManager,
    private val experimentManager: ExperimentClient
) {
    private val disposables = CompositeDisposable()
    private val surveyManager = WaitlistSurveyManager(AppData.instance().settings(), experimentManager)
    private var question: WaitlistSurveyQuestion? = null
    private var selectedAnswer = -1

    private val answerButtons
        get() = listOf(activity.firstAnswerButtonType2, activity.secondAnswerButtonType2,
            activity.thirdAnswerButtonType2, activity.fourthAnswerButtonType2)

    fun start() {
        val surveyId = surveyManager.applicationSettings.getWaitlistSurveyId()
        surveyManager.markSurveySeen()
        disposables.add(waitlistRepository.getSurveyQuestion(surveyId)
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .subscribe({ loaded ->
                question = loaded
                selectedAnswer = -1
                activity.showQuestion(loaded)
                answerButtons.forEachIndexed { index, button ->
                    activity.applyBlackTextStyle(button)
                    button.setOnClickListener(WaitlistSurveyClickListener(activity, index))
                }
                activity.ctaButton.setOnClickListener(
                    WaitlistSurveyClickListener(activity, WaitlistSurveyClickListener.SEND))
            }, { activity.finish() }))
    }

    /** The answer at [index] is the one chosen: it shows blue, the others black, and it can be sent. */
    fun selectAnswer(index: Int) {
        selectedAnswer = index
        answerButtons.forEachIndexed { i, button ->
            if (i == index) activity.applyBlueTextStyle(button) else activity.applyBlackTextStyle(button)
        }
        activity.ctaButton.isEnabled = true
    }

    /** Sends the chosen answer with the comments typed, then thanks the user. */
    fun sendAnswer() {
        val asked = question ?: return
        val answer = asked.answerOptions.getOrNull(selectedAnswer) ?: return
        activity.disableCtaButton()
        disposables.add(waitlistRepository.sendSurveyAnswer(surveyManager.applicationSettings.getWaitlistSurveyId(),
                asked.id, answer.id, activity.additionalComments.text?.toString())
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .subscribe({ activity.showThankYou() }, { activity.ctaButton.isEnabled = true }))
    }

    fun dismissSurvey(action: WaitlistSurveyDismissAction) {
        disposables.clear()
        activity.finish()
    }
}

/*
 * Runs a waitlist survey in a bottom sheet and switches it between a question state and a
 * thank-you state. onCreate looks up every view into its lateinit fields, then builds a
 * WaitlistSurveyPresenter from the app dependencies and starts it. showQuestion and showThankYou
 * each set the visibility of all the views they involve, so whichever is called last decides what
 * the sheet shows. A dismissal by tapping outside the sheet is reported to the presenter with the
 * TAP_OUTSIDE action.
 */
package com.dalrolio.android.ui.activities.reservations.waitlistsurvey

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.apis.mobileapi.models.WaitlistSurveyQuestion
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.clicklisteners.WaitlistSurveyClickListener
import com.dalrolio.android.presenters.WaitlistSurveyPresenter
import com.dalrolio.android.ui.activities.ActivityBottomSheet
import com.dalrolio.android.ui.activities.support.IriProvider
import com.dalrolio.android.ui.activities.reservations.WaitlistSurveyContract.WaitlistSurveyDismissAction

class ActivityWaitlistSurveyBottomSheet : ActivityBottomSheet(), IriProvider {

    lateinit var presenter: WaitlistSurveyPresenter
    lateinit var questionImage: ImageView
    lateinit var questionText: TextView
    lateinit var questionSubtext: TextView
    lateinit var questionFooter: TextView
    lateinit var additionalComments: EditText
    lateinit var answersLayoutType1: LinearLayout
    lateinit var answersLayoutType2: LinearLayout
    lateinit var firstAnswerButtonType1: Button
    lateinit var secondAnswerButtonType1: Button
    lateinit var thirdAnswerButtonType1: Button
    lateinit var firstAnswerButtonType2: Button
    lateinit var secondAnswerButtonType2: Button
    lateinit var thirdAnswerButtonType2: Button
    lateinit var fourthAnswerButtonType2: Button
    lateinit var ctaButton: Button
    lateinit var closeButton: Button

    public override fun getLayoutId(): Int {
        return R.layout.activity_waitlist_survey_bottomsheet
    }

    /**
     * Always false, so the sheet is shown without a title bar.
     */
    fun shouldShowTitleBar(): Boolean {
        return false
    }

    /**
     * All views are looked up before the presenter exists, so they are in place when
     * presenter.start() runs at the end.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        questionImage = findViewById(R.id.survey_question_image_imageView)
        questionText = findViewById(R.id.survey_question_text_textView)
        questionSubtext = findViewById(R.id.survey_question_subtext_textView)
        questionFooter = findViewById(R.id.survey_question_footer_textView)
        additionalComments = findViewById(R.id.survey_additional_comments_editText)
        answersLayoutType1 = findViewById(R.id.survey_answers_type1_linearLayout)
        answersLayoutType2 = findViewById(R.id.survey_answers_type2_linearLayout)
        firstAnswerButtonType1 = findViewById(R.id.survey_first_answer_button_type1)
        secondAnswerButtonType1 = findViewById(R.id.survey_second_answer_button_type1)
        thirdAnswerButtonType1 = findViewById(R.id.survey_third_answer_button_type1)
        firstAnswerButtonType2 = findViewById(R.id.survey_first_answer_button_type2)
        secondAnswerButtonType2 = findViewById(R.id.survey_second_answer_button_type2)
        thirdAnswerButtonType2 = findViewById(R.id.survey_third_answer_button_type2)
        fourthAnswerButtonType2 = findViewById(R.id.survey_fourth_answer_button_type2)
        ctaButton = findViewById(R.id.survey_cta_button)
        closeButton = findViewById(R.id.survey_close_button)
        // The repository and schedulers come from this activity's app data, while metrics and
        // experiments come from the AppData singleton.
        val dependencies = getAppData().dependencies
        presenter = WaitlistSurveyPresenter(
            this,
            this,
            dependencies.waitlistRepository,
            dependencies.schedulers(),
            AppData.instance().metricsManager(),
            AppData.instance().experimentManager()
        )
        presenter.start()
    }

    /**
     * Outside taps go to the presenter as TAP_OUTSIDE rather than just closing the sheet.
     */
    override fun onSheetDismissed() {
        presenter.dismissSurvey(WaitlistSurveyDismissAction.TAP_OUTSIDE)
    }

    /**
     * Swiping cannot dismiss the sheet.
     */
    override fun isSwipeDismissable(): Boolean {
        return false
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    /**
     * No Iri is provided for this screen.
     */
    override fun getIri(): Iri? {
        return null
    }

    /**
     * Always uses the type-2 layout with four buttons, so answerOptions needs at least four
     * entries; indexing a shorter list throws.
     */
    fun showQuestion(question: WaitlistSurveyQuestion) {
        questionImage.visibility = View.GONE
        questionFooter.visibility = View.GONE
        questionSubtext.visibility = View.GONE
        answersLayoutType1.visibility = View.GONE
        answersLayoutType2.visibility = View.VISIBLE
        additionalComments.visibility = View.VISIBLE
        ctaButton.visibility = View.VISIBLE
        (additionalComments.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToTop = R.id.survey_cta_button
        questionText.text = question.text
        // The cast picks the String overload of setText, which clears any comment left from an
        // earlier question.
        additionalComments.setText(null as String?)
        additionalComments.setHint(question.commentsHint)
        // The CTA is disabled each time a new question is shown.
        disableCtaButton()

        val answers = question.answerOptions
        firstAnswerButtonType2.text = answers[0].text
        secondAnswerButtonType2.text = answers[1].text
        thirdAnswerButtonType2.text = answers[2].text
        fourthAnswerButtonType2.text = answers[3].text
    }

    /**
     * Reads the color through the activity's resources at call time; applyBlueTextStyle does the
     * same with the blue color.
     */
    fun applyBlackTextStyle(button: Button) {
        button.setTextColor(getResources().getColor(R.color.BlackText))
    }

    fun applyBlueTextStyle(button: Button) {
        button.setTextColor(getResources().getColor(R.color.BlueText))
    }

    /**
     * Hides every question view, including the CTA, and shows the image, the thank-you text and
     * the close button.
     */
    fun showThankYou() {
        questionSubtext.visibility = View.GONE
        questionFooter.visibility = View.GONE
        answersLayoutType1.visibility = View.GONE
        answersLayoutType2.visibility = View.GONE
        additionalComments.visibility = View.GONE
        ctaButton.visibility = View.GONE
        questionImage.visibility = View.VISIBLE
        questionImage.background = getResources().getDrawable(R.drawable.ic_feedback_thank_you)
        questionText.text = getString(R.string.waitlist_survey_thank_you_message)
        (questionText.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToTop = R.id.survey_close_button
        closeButton.visibility = View.VISIBLE
        // The close button's listener is given this activity and the value 5.
        closeButton.setOnClickListener(WaitlistSurveyClickListener(this, 5))
    }

    fun disableCtaButton() {
        ctaButton.isEnabled = false
    }
}

/*
 * Collects a phone number for claiming a business and hands every edit, submit tap and back press
 * to a presenter. The presenter drives the screen back through the contract callbacks: it picks
 * the mode, shows errors, toggles the submit button and finishes the flow. The view model comes
 * from the intent's business extra on a first launch. After recreation it is read from the saved
 * bundle instead. The presenter is built only after the views are bound, so all of the views exist
 * when it starts calling back.
 */
package com.dalrolio.android.ui.activities.bizclaim.phone

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrolio.android.analytics.iris.Iri as IrisLogger
import com.dalrolio.android.bizclaim.R
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent
import com.dalrolio.android.model.bizclaim.app.BizClaimPhoneViewModel
import com.dalrolio.android.styleguide.widgets.FlatButton
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim
import com.dalrolio.android.ui.util.KeyboardUtils

class ActivityBizClaimPhone : ActivityBizClaim(),
    BizClaimPhoneContract.BizClaimPhoneView {
    /**
     * Built in onCreate from the claim component with this view and the view model. The text
     * watcher, the submit button and onBackPressed all delegate to it.
     */
    private lateinit var presenter: BizClaimPhoneContract.BizClaimPhonePresenter

    private lateinit var introText: TextView
    private lateinit var phoneNumber: EditText
    private lateinit var submitButton: FlatButton
    private lateinit var changeTheBusinessPhoneNumber: View
    private lateinit var errorTextContainer: View
    private lateinit var errorText: TextView

    private val textWatcher = PhoneTextWatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bizclaim_phone)

        // A null bundle means a fresh start, so the model begins from the business extra with a
        // null second argument. Otherwise the instance stored under the "BizClaimPhoneViewModel"
        // key is cast back.
        val viewModel = if (savedInstanceState == null) {
            BizClaimPhoneViewModel(intent.getStringExtra("extra.business"), null)
        } else {
            savedInstanceState.getParcelable<Parcelable>("BizClaimPhoneViewModel") as BizClaimPhoneViewModel
        }

        introText = findViewById(R.id.intro)
        phoneNumber = findViewById(R.id.phone_number)
        phoneNumber.addTextChangedListener(textWatcher)
        // Posted on the field with a 300 ms delay, so the keyboard request runs later rather than
        // inside onCreate.
        phoneNumber.postDelayed({ KeyboardUtils.showKeyboard(phoneNumber) }, 300L)
        submitButton = findViewById(R.id.submit)
        submitButton.setOnClickListener { presenter.onSubmitClicked() }
        changeTheBusinessPhoneNumber = findViewById(R.id.change_the_business_phone_number)
        errorTextContainer = findViewById(R.id.error_text_container)
        errorText = findViewById(R.id.error_text)

        presenter = ClaimComponent.getInstance().createBizClaimPhonePresenter(this, viewModel)

        setPresenter(presenter)
        presenter.onCreate()
    }

    /**
     * The presenter is told first, then the default back handling runs.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        super.onBackPressed()
    }

    /**
     * Primary mode hides the change-number view and labels the button Next. Update mode below uses
     * the bold intro string, shows that view and labels the button Finish.
     */
    override fun showPrimaryBusinessPhoneUi(businessName: String) {
        setTitle(getText(R.string.confirm_business_phone))
        introText.text = getString(R.string.primary_phone_use_phone, businessName)
        changeTheBusinessPhoneNumber.visibility = View.GONE
        submitButton.setText(R.string.next)
    }

    override fun showUpdateBusinessPhoneUi(businessName: String) {
        setTitle(getText(R.string.update_business_phone))
        introText.text = getString(R.string.primary_phone_use_phone_bold, businessName)
        changeTheBusinessPhoneNumber.visibility = View.VISIBLE
        submitButton.setText(R.string.finish)
    }

    override fun invalidPhoneError() {
        errorText.setText(R.string.phone_invalid)
        errorTextContainer.visibility = View.VISIBLE
    }

    /**
     * Unlike the invalid-number error, a locked phone also disables the input and the submit
     * button. clearErrors only hides the message, so both stay disabled.
     */
    override fun lockedPhoneError() {
        errorText.setText(R.string.phone_locked)
        errorTextContainer.visibility = View.VISIBLE
        phoneNumber.isEnabled = false
        submitButton.isEnabled = false
    }

    override fun clearErrors() {
        errorTextContainer.visibility = View.GONE
    }

    override fun setPhoneNumber(phoneNumberString: String?) {
        phoneNumber.setText(phoneNumberString)
    }

    override fun disableSubmit() {
        submitButton.isEnabled = false
    }

    override fun enableSubmit() {
        submitButton.isEnabled = true
    }

    /**
     * Sets R.id.finish as the result code before closing.
     */
    override fun finishFlow() {
        setResult(R.id.finish)
        finish()
    }

    override fun getIri(): IrisLogger? {
        return null
    }

    private inner class PhoneTextWatcher : TextWatcher {
        /**
         * Each change sends the full current text to the presenter, not just the edited range.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onPhoneNumberChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable) {
            // do nothing
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // do nothing
        }
    }
}

/*
 * Collects a business phone number during a claim flow and hands every decision to a presenter. It
 * passes each text change, submit tap and back press to that presenter. The view methods it
 * implements let the presenter toggle the submit button, show or clear errors, fill the field, and
 * choose between a primary-phone layout and an update-phone layout. onCreate must bind every view
 * field before it builds the presenter. The view model comes from the launching intent on a fresh
 * start, or from the saved bundle after recreation.
 */
package com.dalrolio.android.bizclaim.ui.activities.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim
import com.dalrolio.android.bizclaimphone.BizClaimPhonePresenter
import com.dalrolio.android.bizclaimphone.BizClaimPhoneView
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.model.BizClaimPhoneViewModel
import com.dalrolio.android.presenter.PresenterFactory
import com.dalrolio.android.styleguide.widgets.FlatButton
import com.dalrolio.android.ui.util.KeyboardUtils

class ActivityBizClaimPhone : ActivityBizClaim(), BizClaimPhoneView {

    // UI references.
    lateinit var intro: TextView
    lateinit var phoneNumber: EditText
    lateinit var submitButton: FlatButton
    lateinit var changeTheBusinessPhoneNumber: View
    lateinit var errorTextContainer: View
    lateinit var errorText: TextView

    // Presenter
    lateinit var presenter: BizClaimPhonePresenter

    /**
     * Each edit sends the whole current text, not just the changed range, so the presenter always
     * judges the complete number.
     */
    private val editTextWatcher = object : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            // NA
        }

        override fun beforeTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // NA
        }

        override fun onTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) {
            presenter.onPhoneNumberChanged(sequence.toString())
        }
    }

    override fun clearErrors() {
        errorTextContainer.visibility = View.GONE
    }

    override fun disableSubmit() {
        submitButton.isEnabled = false
    }

    override fun finishFlow() {
        // The result code is a resource id, so the caller must compare against that same id to
        // detect a completed claim.
        setResult(R.id.result_claim_complete)
        finish()
    }

    override fun getIri(): ViewIri? {
        return null
    }

    override fun invalidPhoneError() {
        errorText.setText(R.string.this_business_phone_number_is_invalid)
        errorTextContainer.visibility = View.VISIBLE
    }

    /**
     * Unlike invalidPhoneError, this also disables both the input and the submit button, so the
     * screen stays locked until enableSubmit or another call re-enables them.
     */
    override fun lockedPhoneError() {
        errorText.setText(R.string.locked_phone_number)
        errorTextContainer.visibility = View.VISIBLE
        phoneNumber.isEnabled = false
        submitButton.isEnabled = false
    }

    override fun setPhoneNumber(number: String?) {
        phoneNumber.setText(number)
    }

    /**
     * The two modes differ in four ways: the title, the intro text, whether the change-number hint
     * shows, and the button label (submit here, save in update mode).
     */
    override fun showPrimaryBusinessPhoneUi(businessName: String) {
        title = getText(R.string.primary_business_phone)
        intro.text = getString(R.string.please_provide_the_primary_business_phone_number_for_x, businessName)
        changeTheBusinessPhoneNumber.visibility = View.GONE
        submitButton.setText(R.string.submit)
    }

    override fun showUpdateBusinessPhoneUi(businessName: String) {
        title = getText(R.string.update_business_phone)
        intro.text = getString(R.string.please_update_the_primary_phone_number_for_x, businessName)
        changeTheBusinessPhoneNumber.visibility = View.VISIBLE
        submitButton.setText(R.string.save)
    }

    override fun enableSubmit() {
        submitButton.isEnabled = true
    }

    /**
     * The presenter is notified first because super.onBackPressed finishes the activity.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_biz_claim_business_phone)

        // A null bundle means a fresh start, so the model is built from the intent extra. On
        // recreation, a missing parcel is treated as a fatal state rather than silently rebuilt.
        val viewModel = if (savedInstanceState == null) {
            BizClaimPhoneViewModel(intent.getStringExtra("extra.business"), null)
        } else {
            savedInstanceState.getParcelable<BizClaimPhoneViewModel>("BizClaimPhoneViewModel")
                ?: throw IllegalStateException("Null parcelable from bundle")
        }

        intro = findViewById<TextView>(R.id.intro)
        phoneNumber = findViewById<EditText>(R.id.phone_number)
        phoneNumber.addTextChangedListener(editTextWatcher)
        // The keyboard request is delayed 300 ms and queued on the view, so it runs after the
        // layout has been set up.
        phoneNumber.postDelayed({ KeyboardUtils.showKeyboard(phoneNumber) }, 300)
        submitButton = findViewById<FlatButton>(R.id.submit)
        submitButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                presenter.onSubmitClicked()
            }
        })
        changeTheBusinessPhoneNumber = findViewById<View>(R.id.change_the_business_phone_number)
        errorTextContainer = findViewById<View>(R.id.error_text_container)
        errorText = findViewById<TextView>(R.id.error_text)

        // The presenter is created last, once all views are bound, because start may immediately
        // call back into the view methods above.
        presenter = PresenterFactory.provider.bizClaimFactory().createPhonePresenter(this, viewModel)
        setPresenter(presenter)
        presenter.start()
    }
}

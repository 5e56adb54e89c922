package com.dalrolio.android.verificationmethods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookRadioButton
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.verificationcontract.VerificationPickerEvent

/**
 * One row of the verification picker: the method's radio button and title; expanded, its action
 * button (and, for an e-mail method, the e-mail field) goes on with the method, and the call method's
 * link asks to change the business's phone.
 */
class VerificationOption(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val method: VerificationMethod,
    eventBus: EventBusRx,
) {
    val itemView: View = inflater.inflate(R.layout.biz_onboard_verification_option, parent, false)
    val radioButton: CookbookRadioButton = itemView.findViewById(R.id.verification_option_radio)
    val actionButton: CookbookButton = itemView.findViewById(R.id.verification_option_action)
    private val emailField: CookbookTextInput = itemView.findViewById(R.id.request_to_change_email)
    private val changePhone: View = itemView.findViewById(R.id.verification_option_change_phone)

    init {
        itemView.findViewById<TextView>(R.id.verification_option_title).setText(method.title)
        actionButton.setOnClickListener { eventBus.post(VerificationPickerEvent.ContinueClicked(method, emailField.text.toString())) }
        changePhone.setOnClickListener { eventBus.post(VerificationPickerEvent.ChangePhoneNumberClicked) }
        setExpanded(false)
    }

    fun setExpanded(expanded: Boolean) {
        actionButton.visibility = if (expanded) View.VISIBLE else View.GONE
        emailField.visibility = if (expanded && method is EmailVerificationMethod) View.VISIBLE else View.GONE
        changePhone.visibility = if (expanded && method is CallVerificationMethod) View.VISIBLE else View.GONE
    }
}

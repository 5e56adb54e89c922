package com.dalrolio.android.emailverification

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.emailviewmodel.EnterYourEmailViewModel
import com.dalrolio.android.smsverification.SmsVerificationRequest
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The claim flow's "enter your e-mail" step: the address at the business's domain is required;
 * one given has the API send it a verification e-mail (`business/claim/verification/email/start`,
 * the app's guess of the path beside the text-message one, with the business, the claim and the
 * flow's UTM parameters, as `apis/bizapp`'s `EmailVerificationStartInfoV1`), whose `session_id`
 * opens the flow at the e-mail's check (the e-mail carried on with the flow's data). The API's refusal marks the field with its message, a
 * request that didn't reach it shows its error in an alert.
 */
class EnterYourEmailPresenter(private val viewModel: EnterYourEmailViewModel) {

    private var view: EnterYourEmailView? = null
    private val requests = CompositeDisposable()

    fun setView(view: EnterYourEmailView?) {
        this.view = view
    }

    fun onCreate() = Unit

    fun onStop() = requests.clear()

    fun onEmailFieldClicked() = Unit

    fun onContinueClicked(localPart: String) {
        val name = localPart.trim()
        if (name.isEmpty()) {
            view?.showRequiredFieldError()
            return
        }
        val flow = viewModel.claimFlowData
        val email = "$name@${viewModel.emailDomain}"
        view?.showLoading()
        requests.add(
            start(viewModel.businessId, flow.claimId, email, flow.utmParameters).subscribe({ answer ->
                view?.hideLoading()
                viewModel.claimFlowData = flow.copy(email = email)
                view?.openBizClaimFlow(flow.businessName, answer.getString("session_id"))
            }, { e ->
                view?.hideLoading()
                val message = if (e is ApiException) e.getMessage(AppData.instance()) else e.message
                if (e is ApiException) view?.showEmailFieldError(message.orEmpty()) else view?.showErrorAlert(message.orEmpty())
            })
        )
    }

    companion object {
        /** Has the API send [email] the verification e-mail of the claim [claimId] of [businessId]. */
        fun start(businessId: String, claimId: String?, email: String, utm: UtmParameters) = SmsVerificationRequest(
            START,
            JSONObject()
                .put("business_id", businessId)
                .put("claim_id", claimId)
                .put("email", email)
                .put("utm_campaign", utm.utmCampaign)
                .put("utm_content", utm.utmContent)
                .put("utm_medium", utm.utmMedium)
                .put("utm_source", utm.utmSource)
                .put("utm_term", utm.utmTerm),
        ).single()

        private const val START = "business/claim/verification/email/start"
    }
}

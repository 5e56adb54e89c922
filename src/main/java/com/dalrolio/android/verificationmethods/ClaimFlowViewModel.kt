package com.dalrolio.android.verificationmethods

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.verificationflow.VerificationFlowCoordinator
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * What the claim flow's steps share (scoped to the flow's activity): the business claimed (its phone and
 * extension, which the phone number dialog shows and saves), the claim's id once the API gave one, where the claim
 * started, the verification picked, the e-mail the picker had sent a verification e-mail and what the owner did in the
 * phone number dialog ([actions]). A step the owner leaves (its way to verify unavailable) clears the way picked.
 */
class ClaimFlowViewModel : ViewModel(), VerificationFlowCoordinator {
    var entryPoint: String? = null
    var claimState: BizClaimState? = null
    var businessName: String? = null
    var claimId: String? = null
    var claimSource: String? = null
    var selectedVerificationMethod: String? = null
    var extensionNumber: String? = null
    var email: String? = null
    val actions: PublishSubject<Action> = PublishSubject.create()

    var phoneNumber: String?
        get() = claimState?.businessPhone
        set(value) { claimState = claimState?.copy(businessPhone = value) }

    fun businessName(): String = businessName.orEmpty()

    fun sendAction(action: Action) = actions.onNext(action)

    sealed class Action {
        /** The owner saved the dialog ([phoneChanged]: a new phone number, not just its extension). */
        data class Submit(val phoneChanged: Boolean) : Action()
        object DismissInvalidPhoneNumber : Action()
        object DismissInvalidExtension : Action()
    }

    override fun sendInteraction(interaction: VerificationFlowCoordinator.Interaction) {
        when (interaction) {
            VerificationFlowCoordinator.Interaction.Exit -> selectedVerificationMethod = null
        }
    }

    fun saveState(outState: Bundle) {
        outState.putString(KEY_ENTRY_POINT, entryPoint)
        outState.putSerializable(KEY_CLAIM_STATE, claimState)
        outState.putString(KEY_BUSINESS_NAME, businessName)
        outState.putString(KEY_CLAIM_ID, claimId)
        outState.putString(KEY_CLAIM_SOURCE, claimSource)
        outState.putString(KEY_SELECTED_METHOD, selectedVerificationMethod)
    }

    fun restoreState(savedState: Bundle) {
        entryPoint = savedState.getString(KEY_ENTRY_POINT)
        claimState = savedState.getSerializable(KEY_CLAIM_STATE) as? BizClaimState
        businessName = savedState.getString(KEY_BUSINESS_NAME)
        claimId = savedState.getString(KEY_CLAIM_ID)
        claimSource = savedState.getString(KEY_CLAIM_SOURCE)
        selectedVerificationMethod = savedState.getString(KEY_SELECTED_METHOD)
    }

    private companion object {
        const val KEY_ENTRY_POINT = "claim_flow_entry_point"
        const val KEY_CLAIM_STATE = "claim_flow_claim_state"
        const val KEY_BUSINESS_NAME = "claim_flow_business_name"
        const val KEY_CLAIM_ID = "claim_flow_claim_id"
        const val KEY_CLAIM_SOURCE = "claim_flow_claim_source"
        const val KEY_SELECTED_METHOD = "claim_flow_selected_method"
    }
}

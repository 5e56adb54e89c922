package com.dalrolio.android.emailviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.enteremail.EnterYourEmailFragmentArgs
import com.dalrolio.android.onboardingutils.ClaimFlowData

/** The "enter your e-mail" step's business, the domain its address takes and what the flow carries on. */
class EnterYourEmailViewModel(args: EnterYourEmailFragmentArgs, var claimFlowData: ClaimFlowData) : ViewModel() {
    val businessId: String = args.businessId
    val emailDomain: String = args.emailDomain

    class Factory(private val args: EnterYourEmailFragmentArgs, private val claimFlowData: ClaimFlowData) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EnterYourEmailViewModel(args, claimFlowData) as T
    }
}

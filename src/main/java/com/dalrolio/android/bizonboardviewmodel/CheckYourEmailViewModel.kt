package com.dalrolio.android.bizonboardviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboardverification.CheckYourEmailArgs
import com.dalrolio.android.emailverification.CheckYourEmailArgs as EmailArgs

/** The "check your e-mail" step's data, kept across the view's re-creation (the claim's token once the API gave it). */
class CheckYourEmailViewModel(args: CheckYourEmailArgs, val utmParameters: UtmParameters) : ViewModel(), EmailArgs {
    override val email = args.email
    override val userId = args.userId
    override val locale = args.locale
    override val country = args.country
    override var claimToken = args.claimToken
    override val isWorkEmail = args.isWorkEmail

    class Factory(private val args: CheckYourEmailArgs, private val utmParameters: UtmParameters) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CheckYourEmailViewModel(args, utmParameters) as T
    }
}

package com.dalrolio.android.signuproutes

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.dalrolio.android.R

/** The sign-up step's arguments (the graph's `signUpDelayTreatment`): where the sign-up started. */
data class SignUpFragmentArgs(val trackingParams: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SignUpFragmentArgs(bundle.getString("trackingParams"))
    }
}

/** The owners' log-in step, with the e-mail to log in with. */
data class LogInRoute(val trackingParams: String?, val email: String?) : NavDirections {
    override fun getActionId(): Int = R.id.logInDelayTreatment
    override fun getArguments(): Bundle = Bundle().apply {
        putString("trackingParams", trackingParams)
        putString("email", email)
    }
}

/** The step finishing the owner's profile, with what the sign-up knows of it. */
data class FinishProfileRoute(
    val trackingParams: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val idToken: String?,
) : NavDirections {
    override fun getActionId(): Int = R.id.finishYourProfile
    override fun getArguments(): Bundle = Bundle().apply {
        putString("trackingParams", trackingParams)
        putString("firstName", firstName)
        putString("lastName", lastName)
        putString("email", email)
        putString("idToken", idToken)
    }
}

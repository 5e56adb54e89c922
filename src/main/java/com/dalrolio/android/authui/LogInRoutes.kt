package com.dalrolio.android.authui

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.dalrolio.android.R

/** The log-in step's arguments (the graph's `logInDelayTreatment`): where the log-in started, the e-mail to log in with. */
data class LogInDelayTreatmentFragmentArgs(val flowSource: String?, val email: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LogInDelayTreatmentFragmentArgs(bundle.getString("trackingParams"), bundle.getString("email"))
    }
}

/** What the log-in form holds. */
data class LoginFormState(var email: String = "", var password: String = "")

/** The owners' sign-up, with the e-mail typed so far. */
data class SignUpDirections(val email: String?) : NavDirections {
    override fun getActionId(): Int = R.id.signUpDelayTreatment
    override fun getArguments(): Bundle = Bundle().apply { putString("email", email) }
}

/** The step resetting the password of [email]. */
data class ForgotPasswordDirections(val email: String) : NavDirections {
    override fun getActionId(): Int = R.id.forgotPassword
    override fun getArguments(): Bundle = Bundle().apply { putString("email", email) }
}

/** The step telling of an error the log-in cannot go past. */
data class PermanentErrorDirections(val message: String) : NavDirections {
    override fun getActionId(): Int = R.id.permanentError
    override fun getArguments(): Bundle = Bundle().apply { putString("message", message) }
}

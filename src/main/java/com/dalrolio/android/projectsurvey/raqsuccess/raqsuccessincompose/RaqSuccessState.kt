package com.dalrolio.android.projectsurvey.raqsuccess.raqsuccessincompose

import androidx.annotation.StringRes

/**
 * The texts of the request-sent screen, each posted as its string resource.
 */
sealed class RaqSuccessState {
    data class HeaderText(@StringRes val textRes: Int) : RaqSuccessState()
    data class StepOneDetails(@StringRes val textRes: Int) : RaqSuccessState()
    data class StepTwoDetails(@StringRes val textRes: Int) : RaqSuccessState()
    data class StepThreeDetails(@StringRes val textRes: Int) : RaqSuccessState()
    data class ButtonText(@StringRes val textRes: Int) : RaqSuccessState()
}

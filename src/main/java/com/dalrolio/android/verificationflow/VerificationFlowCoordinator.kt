package com.dalrolio.android.verificationflow

/** The claim flow around its verification steps: a step tells it how the owner leaves it. */
interface VerificationFlowCoordinator {
    enum class Interaction { Exit }

    fun sendInteraction(interaction: Interaction)
}

/*
 * Cohorts of a reservation account-creation experiment, each carrying its string cohort name.
 */
package com.dalrolio.android.ui.activities.reservations.passwordlessaccountcreation

enum class ReservationPSLAccountCreationExperimentCohort(val cohortName: String) {
    STATUS_QUO("status_quo"),
    LEGAL_COPY("legal_copy"),
    CHECKBOX("checkbox")
    ;
    companion object
}

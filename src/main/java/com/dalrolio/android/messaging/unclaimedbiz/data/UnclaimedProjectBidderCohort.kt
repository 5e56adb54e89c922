/*
 * Maps a possibly null cohort name to an enum value, uppercasing the input first so "sms_first"
 * yields SMS_FIRST.
 */
package com.dalrolio.android.messaging.unclaimedbiz.data

enum class UnclaimedProjectBidderCohort {
  STATUS_QUO,
  SMS_FIRST,
  VIA_MODAL,
  VIA_CALLOUT;

  companion object {

    @JvmStatic
    fun getCohort(cohortName: String?): UnclaimedProjectBidderCohort {
      values().forEach {
        if (it.name == cohortName?.uppercase()) {
          return it
        }
      }
      // Null or unmatched names land here.
      return STATUS_QUO
    }
  }
}

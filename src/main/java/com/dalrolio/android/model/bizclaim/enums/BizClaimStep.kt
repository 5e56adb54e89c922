/*
 * Names the six BizClaimStep values; the enum carries no data or behavior.
 */
package com.dalrolio.android.model.bizclaim.enums

enum class BizClaimStep {
    BUY_ADS,
    BUY_ADS_CHAOS,
    SUCCESS,
    VALUE_PROPOSITION,
    VERIFICATION,
    VERIFICATION_CALL
}

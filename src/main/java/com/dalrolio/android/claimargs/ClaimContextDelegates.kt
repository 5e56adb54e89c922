package com.dalrolio.android.claimargs

import androidx.fragment.app.Fragment
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.claimcontext.ClaimContext

/** The claim a step works for, as the claim flow's intent carries it. */
object ClaimContextDelegates {
    @JvmStatic
    fun fromFragment(fragment: Fragment): Lazy<ClaimContext> = lazy(LazyThreadSafetyMode.NONE) {
        val intent = fragment.requireActivity().intent
        ClaimContext(
            intent.getStringExtra(BizClaimFlowActivity.EXTRA_CLAIM_ID),
            intent.getStringExtra(BizClaimFlowActivity.EXTRA_ENCRYPTED_EMAIL),
            UtmParametersLoader.lazyUtmParameters(fragment).value,
        )
    }
}

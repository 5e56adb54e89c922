package com.dalrolio.android.onboardingutils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel
import java.io.Serializable

/** What a claim flow's step carries on to the next: the business's name, the claim's id, the flow's UTM parameters and the owner's e-mail once given. */
data class ClaimFlowData(val businessName: String?, val claimId: String?, val utmParameters: UtmParameters, val email: String? = null) : Serializable

/** The flow's data as the host's shared view model and intent hold it. */
fun Fragment.claimFlowData(): Lazy<ClaimFlowData> = lazy(LazyThreadSafetyMode.NONE) {
    val flow = ViewModelProvider(requireActivity())[ClaimFlowViewModel::class.java]
    ClaimFlowData(flow.businessName, flow.claimId, UtmParametersLoader.lazyUtmParameters(this).value)
}

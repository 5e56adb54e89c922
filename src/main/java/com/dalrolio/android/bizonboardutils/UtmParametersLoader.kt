package com.dalrolio.android.bizonboardutils

import androidx.fragment.app.Fragment
import com.dalrolio.android.apis.bizapp.models.UtmParameters

/**
 * The UTM parameters an owner's screen was opened with: the claim flow's intent carries them
 * (none when it came without).
 */
object UtmParametersLoader {
    const val EXTRA_UTM_PARAMETERS = "biz_claim_extra_utm_parameters"

    @JvmStatic
    fun lazyUtmParameters(fragment: Fragment): Lazy<UtmParameters> = lazy(LazyThreadSafetyMode.NONE) {
        fragment.requireActivity().intent.getSerializableExtra(EXTRA_UTM_PARAMETERS) as? UtmParameters ?: UtmParameters()
    }
}

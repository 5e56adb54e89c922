package com.dalrolio.android.bizonboardviewmodels

import androidx.lifecycle.ViewModel

/**
 * What the claim flow's pages keep while its navigation host lives (the host's store): the number
 * a verification call was placed to, so that a call step opened again asks how that call went.
 */
class PageViewModel : ViewModel() {
    var calledPhoneNumber: String? = null
}

package com.dalrolio.android.bizonboardmodel

import androidx.lifecycle.ViewModel

/** The business being claimed, shared by the claim flow's steps (the host activity's store). */
class BusinessViewModel : ViewModel() {
    var businessName: String? = null
    var businessAddress: String? = null
    var localizedPhone: String = ""
    var extension: String? = null
}

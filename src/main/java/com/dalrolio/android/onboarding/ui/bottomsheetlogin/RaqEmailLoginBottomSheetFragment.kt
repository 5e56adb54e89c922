package com.dalrolio.android.onboarding.ui.bottomsheetlogin

import androidx.fragment.app.DialogFragment

/** The e-mail login as a sheet, opened from the social sheet, with the address the screen was given filled in. */
class RaqEmailLoginBottomSheetFragment(val email: String? = null) : DialogFragment()

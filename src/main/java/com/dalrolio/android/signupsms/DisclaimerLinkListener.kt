package com.dalrolio.android.signupsms

import androidx.fragment.app.Fragment

/** Where the links of a disclaimer open: from [fragment]. */
class DisclaimerLinkListener(val fragment: Fragment)

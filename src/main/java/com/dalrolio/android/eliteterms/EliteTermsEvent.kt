package com.dalrolio.android.eliteterms

/** Analytics event of the elite terms screen: the [action] taken, from [source]. */
data class EliteTermsEvent(val source: String, val action: String)

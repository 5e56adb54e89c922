package com.dalrolio.android.chaoshelpers

import com.dalrolio.android.valuelookup.reportIfMissing

/** The value looked up for [rawValue]; none found (a value this app doesn't know) is reported. */
fun <T> T?.exhaustive(rawValue: String?): T? = also { reportIfMissing(it, rawValue) }

package com.dalrolio.android.apis.mobileapi.models

/** A business as the list of businesses a request is sent to shows it: its id and name. */
data class BasicBusinessPassportInfo(val id: String, val name: String)

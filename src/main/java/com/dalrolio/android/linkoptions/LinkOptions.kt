package com.dalrolio.android.linkoptions

/** What a sign-in link carries besides the sign-in: its extra parameter. */
class LinkOptions(val linkParameter: String?)

package com.dalrolio.android.bizdata

/** The business page's service its resolver looks up in the page's Koin scope (no member is called yet). */
interface BusinessDataSource

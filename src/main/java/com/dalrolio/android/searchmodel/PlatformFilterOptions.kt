package com.dalrolio.android.searchmodel

/** What a platform search asks for: its fulfillment ("delivery" or "pickup"). */
class PlatformFilterOptions(val fulfillment: String?)

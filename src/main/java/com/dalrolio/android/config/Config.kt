package com.dalrolio.android.config

/** A remote config; [id] names the business page it features. */
data class Config(val id: String)

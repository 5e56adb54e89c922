package com.dalrolio.android.raqcomponents

/** A kind of service quotes can be asked for: [id] is its alias. */
data class ServiceCategory(val id: String, val name: String)

package com.dalrolio.android.serviceslib.projects.model

/** How the user asked the businesses of a project to reach them. */
enum class CommunicationPreference {
    CALL;

    companion object {
        /** The preference the API names [value] (none: null); an unknown name fails. */
        fun from(value: String?): CommunicationPreference? = value?.let { valueOf(it.uppercase()) }
    }
}

/*
 * Who uploaded a business photo, as raw strings, plus an UNKNOWN__ entry.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo.api.EnumValue

enum class AdminBusinessPhotoUploader(override val rawValue: String) :
    EnumValue {

    BUSINESS("BUSINESS"),

    USER("USER"),

    UNKNOWN__("UNKNOWN__");


    companion object
}

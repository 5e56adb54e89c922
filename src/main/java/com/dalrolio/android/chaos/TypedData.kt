package com.dalrolio.android.chaos

import com.dalrolio.android.featurelib.chaos.data.expressions.DataType

/**
 * A value the server sent as a string ([data]) with the type it is to be read as.
 */
data class TypedData(
    val dataType: DataType,
    val data: String,
)

package com.dalrolio.android.collectionutils

fun <T> List<T>?.emptyIfNull(): List<T> = this ?: emptyList()

/*
 * A runtime Moshi qualifier for fields and parameters that makes Moshi use an adapter registered
 * for this qualifier instead of the plain one.
 */
package com.dalrolio.android.apis.bizapp.tools

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
public annotation class XNullable

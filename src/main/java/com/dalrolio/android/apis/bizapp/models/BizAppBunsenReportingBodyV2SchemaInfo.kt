package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

//
// * Alias, namespace and source of the schema referenced by a BizAppBunsenReportingBodyV2
//
@e(generateAdapter = true)
data class BizAppBunsenReportingBodyV2SchemaInfo(
	@c(name = "alias")
	val alias: String? = null,
	@c(name = "namespace")
	val namespace: String? = null,
	@c(name = "source")
	val source: String? = null,
)

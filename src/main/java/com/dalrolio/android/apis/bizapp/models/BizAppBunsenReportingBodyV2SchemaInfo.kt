package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//
// * Alias, namespace and source of the schema referenced by a BizAppBunsenReportingBodyV2
//
@JsonClass(generateAdapter = true)
data class BizAppBunsenReportingBodyV2SchemaInfo(
	@Json(name = "alias")
	val alias: String? = null,
	@Json(name = "namespace")
	val namespace: String? = null,
	@Json(name = "source")
	val source: String? = null,
)

/*
 * Request body carrying one required feedback value, restricted to POSITIVE or NONE, each
 * serialized under its own name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BizUserPhotoFeedbackRequest(
	@Json(name = "feedback")
	public val feedback: FeedbackEnum,
) {

	/**
	 * Values: POSITIVE,NONE
	 */
	@JsonClass(generateAdapter = false)
	public enum class FeedbackEnum(
		public val value: String
	) {
		@Json(name = "POSITIVE")
		POSITIVE("POSITIVE"),
		@Json(name = "NONE")
		NONE("NONE")
	}
}

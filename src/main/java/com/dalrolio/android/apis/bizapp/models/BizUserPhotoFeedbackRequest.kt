package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
public data class BizUserPhotoFeedbackRequest(
	@c(name = "feedback")
	public val feedback: FeedbackEnum,
) {

	/**
	 * Values: POSITIVE,NONE
	 */
	@e(generateAdapter = false)
	public enum class FeedbackEnum(
		public val value: String
	) {
		/**
		 * The wire name matches the Kotlin name, so renaming a constant needs this annotation kept
		 * as it is.
		 */
		@c(name = "POSITIVE")
		POSITIVE("POSITIVE"),
		@c(name = "NONE")
		NONE("NONE")
	}
}

package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property style The style of the header with respect to text color.
 * @property iconRight An optionally-defined icon on the right side of the header.
 * @property subtitle An optionally-defined subtitle.
 * @property tappedActions A list of generic actions.
 * @property title The title to display.
 * @property titleTrailingBadge An optionally-defined badge on the trailing edge of the title.
 * @property titleTrailingIcon An optionally-defined icon on the trailing edge of the title.
 * @property viewedActions A list of generic actions.
 */
@JsonClass(
	generateAdapter = true
)
/**
 * Only style is required; every other property defaults to null when absent from the JSON.
 */
public data class GenericHeaderNavBarDataV1(
	@Json(name = "style")
	val style: StyleEnum,
	@Json(name = "icon_right")
	val iconRight: GenericIconDataV1? = null,
	@Json(name = "subtitle")
	val subtitle: CookbookTextDataV1? = null,
	@Json(name = "tapped_actions")
	val tappedActions: List<GenericAction>? = null,
	@Json(name = "title")
	val title: CookbookTextDataV1? = null,
	@Json(name = "title_trailing_badge")
	val titleTrailingBadge: CookbookBadgeDataV1? = null,
	@Json(name = "title_trailing_icon")
	val titleTrailingIcon: GenericIconDataV1? = null,
	@Json(name = "viewed_actions")
	val viewedActions: List<GenericAction>? = null
) {
	/**
	 * The style of the header with respect to text color.
	 *
	 * @property value The JSON name of the style.
	 */
	@JsonClass(
		generateAdapter = false
	)
	/**
	 * No adapter is generated for this enum, so the JsonName annotations carry the wire names;
	 * value repeats each one.
	 */
	public enum class StyleEnum(
		val `value`: String
	) {
		/**
		 * The hyphen cannot appear in a Kotlin identifier, hence the MINUS spelling in the
		 * constant name while the JSON name keeps "light-content".
		 */
		@Json(name = "light-content")
		LIGHTMINUSCONTENT("light-content"),
		@Json(name = "dark-content")
		DARKMINUSCONTENT("dark-content"),
	}
}

/*
 * Converts a PhotoCardsResponse to and from JSON, where cards is a required list and the four card
 * maps are optional. fromJson records in a bit mask which map keys appeared. If all four appeared,
 * it calls the primary constructor directly. Otherwise it calls a constructor that takes the mask
 * and fills in defaults for the missing maps. That constructor is found by reflection on first
 * need and cached in constructorRef.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PhotoCardsResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PhotoCardsResponse>() {
	/**
	 * Read and written without a lock. Threads racing on the first lookup each find the same
	 * constructor, so whichever one is stored serves later calls.
	 */
	@Volatile
	private var constructorRef: Constructor<PhotoCardsResponse>? = null

	private val options: JsonReader.Options = JsonReader.Options.of("cards", "blog_post_card_map",
			"illustration_card_map", "photos_card_map", "trend_card_map")

	private val listOfPhotoCardComponentAdapter: JsonAdapter<List<PhotoCardComponent>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, PhotoCardComponent::class.java),
			emptySet(), "cards")

	private val nullableMapOfStringBlogPostAdapter: JsonAdapter<Map<String, BlogPost>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			BlogPost::class.java), emptySet(), "blogPostCardMap")

	private val nullableMapOfStringIllustrationCardAdapter: JsonAdapter<Map<String, IllustrationCard>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			IllustrationCard::class.java), emptySet(), "illustrationCardMap")

	private val nullableMapOfStringPhotosCardAdapter: JsonAdapter<Map<String, PhotosCard>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			PhotosCard::class.java), emptySet(), "photosCardMap")

	private val nullableMapOfStringTrendCardAdapter: JsonAdapter<Map<String, TrendCard>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			TrendCard::class.java), emptySet(), "trendCardMap")

	override fun fromJson(reader: JsonReader): PhotoCardsResponse {
		var cards: List<PhotoCardComponent>? = null
		var blogPostCardMap: Map<String, BlogPost>? = null
		var illustrationCardMap: Map<String, IllustrationCard>? = null
		var photosCardMap: Map<String, PhotosCard>? = null
		var trendCardMap: Map<String, TrendCard>? = null
		// Each cleared bit marks an optional property that was present in the JSON.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Only cards rejects a JSON null; the map keys accept null through their nullable
				// adapters.
				0 -> cards = listOfPhotoCardComponentAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("cards", "cards", reader)
				1 -> {
					blogPostCardMap = nullableMapOfStringBlogPostAdapter.fromJson(reader)
					// mask0 starts as -1 (all ones). Bits 1 to 4 stand for the four maps in
					// options order, and bit 0 is never cleared. An explicit JSON null still
					// clears its bit, so that map becomes null instead of taking its default.
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					illustrationCardMap = nullableMapOfStringIllustrationCardAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					photosCardMap = nullableMapOfStringPhotosCardAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					trendCardMap = nullableMapOfStringTrendCardAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning every map key was present. For
		// example, JSON holding only cards and trend_card_map leaves mask0 at 0xffffffef, which
		// takes the else branch.
		if (mask0 == 0xffffffe1.toInt()) {
			return PhotoCardsResponse(
					cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
					blogPostCardMap = blogPostCardMap,
					illustrationCardMap = illustrationCardMap,
					photosCardMap = photosCardMap,
					trendCardMap = trendCardMap
			)
		} else {
			// Absent optional properties take their defaults through the synthetic constructor.
			val localConstructor: Constructor<PhotoCardsResponse> = this.constructorRef
					?: PhotoCardsResponse::class.java.getDeclaredConstructor(List::class.java,
					Map::class.java, Map::class.java, Map::class.java, Map::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it }
			// The mask tells the constructor which parameters take defaults, and the trailing null
			// fills the DEFAULT_CONSTRUCTOR_MARKER slot. cards is checked first, so a missing
			// cards key throws before any instance is made.
			return localConstructor.newInstance(
					cards ?: throw Util.missingProperty("cards", "cards", reader),
					blogPostCardMap,
					illustrationCardMap,
					photosCardMap,
					trendCardMap,
					mask0,
					null
			)
		}
	}

	/**
	 * Every key is written, including null maps. Whether those null entries appear in the output
	 * depends on the writer's serializeNulls setting.
	 */
	override fun toJson(writer: JsonWriter, value: PhotoCardsResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("cards")
		listOfPhotoCardComponentAdapter.toJson(writer, value.cards)
		writer.name("blog_post_card_map")
		nullableMapOfStringBlogPostAdapter.toJson(writer, value.blogPostCardMap)
		writer.name("illustration_card_map")
		nullableMapOfStringIllustrationCardAdapter.toJson(writer, value.illustrationCardMap)
		writer.name("photos_card_map")
		nullableMapOfStringPhotosCardAdapter.toJson(writer, value.photosCardMap)
		writer.name("trend_card_map")
		nullableMapOfStringTrendCardAdapter.toJson(writer, value.trendCardMap)
		writer.endObject()
	}

	/**
	 * The capacity of 40 is 21 characters for "GeneratedJsonAdapter(", 18 for "PhotoCardsResponse"
	 * and 1 for ")".
	 */
	override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("PhotoCardsResponse").append(')') }
}

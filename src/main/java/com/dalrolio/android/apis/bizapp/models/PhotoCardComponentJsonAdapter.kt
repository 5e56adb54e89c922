/*
 * Converts a PhotoCardComponent to and from a JSON object with the keys id, title and type. The
 * strings share one adapter, and type goes through the TypeEnum adapter that Moshi provides for
 * the enum's @Json names. fromJson collects all three required keys in any order and builds the
 * component only after the object closes. It throws for any key that is null or absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class PhotoCardComponentJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PhotoCardComponent>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "id")

	private val typeEnumAdapter: JsonAdapter<PhotoCardComponent.TypeEnum> =
			moshi.adapter(PhotoCardComponent.TypeEnum::class.java, emptySet(), "type")

	override fun fromJson(reader: JsonReader): PhotoCardComponent {
		var id: String? = null
		var title: String? = null
		var type: PhotoCardComponent.TypeEnum? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
						reader)
				1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
						"title", reader)
				// How a string other than illustration, trend, blog_post or photos is treated is
				// left to typeEnumAdapter. An explicit null throws here through unexpectedNull.
				2 -> type = typeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
						"type", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PhotoCardComponent(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				title = title ?: throw Util.missingProperty("title", "title", reader),
				type = type ?: throw Util.missingProperty("type", "type", reader)
		)
	}

	/**
	 * Keys are always written in the order id, title, type, whatever order they were read in.
	 */
	override fun toJson(writer: JsonWriter, value: PhotoCardComponent?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("type")
		typeEnumAdapter.toJson(writer, value.type)
		writer.endObject()
	}

	/**
	 * The capacity of 40 is 21 characters for "GeneratedJsonAdapter(", 18 for "PhotoCardComponent"
	 * and 1 for ")".
	 */
	override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("PhotoCardComponent").append(')') }
}

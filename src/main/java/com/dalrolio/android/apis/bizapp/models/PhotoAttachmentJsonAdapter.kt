/*
 * Reads and writes a PhotoAttachment as a JSON object whose keys id and url are both required
 * non-null strings. One string adapter handles both keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class PhotoAttachmentJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PhotoAttachment>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "url")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "id")

	override fun fromJson(reader: JsonReader): PhotoAttachment {
		var id: String? = null
		var url: String? = null

		reader.beginObject()
		// selectName gives the key's index in options: 0 for id, 1 for url, or -1 for any other
		// key. For -1, both the name and the value are skipped so the reader stays on the next
		// key.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
						reader)
				1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
						reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PhotoAttachment(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				url = url ?: throw Util.missingProperty("url", "url", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: PhotoAttachment?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("url")
		stringAdapter.toJson(writer, value.url)
		writer.endObject()
	}

	/**
	 * The capacity of 37 fits the result exactly: 21 characters of "GeneratedJsonAdapter(", 15 of
	 * "PhotoAttachment" and the closing parenthesis.
	 */
	override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("PhotoAttachment").append(')') }
}

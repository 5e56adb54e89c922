/*
 * Converts a PhoneNumber to and from a JSON object with the keys dialable_number and display.
 * fromJson reads the keys in any order and builds the value only after endObject, so both keys
 * must have appeared with non-null strings. toJson writes both keys in a fixed order. One string
 * adapter serves both fields.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class PhoneNumberJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PhoneNumber>() {
	private val options: JsonReader.Options = JsonReader.Options.of("dialable_number",
			"display")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "dialableNumber")

	/**
	 * A repeated key overwrites the earlier value. An explicit null throws at once through
	 * unexpectedNull. A key that never appears throws through missingProperty once the object has
	 * closed.
	 */
	override fun fromJson(reader: JsonReader): PhoneNumber {
		var dialableNumber: String? = null
		var display: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> dialableNumber = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("dialableNumber", "dialable_number", reader)
				1 -> display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
						"display", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PhoneNumber(
				dialableNumber = dialableNumber ?: throw Util.missingProperty("dialableNumber",
						"dialable_number", reader),
				display = display ?: throw Util.missingProperty("display", "display", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: PhoneNumber?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dialable_number")
		stringAdapter.toJson(writer, value.dialableNumber)
		writer.name("display")
		stringAdapter.toJson(writer, value.display)
		writer.endObject()
	}

	/**
	 * The capacity of 33 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 11
	 * for "PhoneNumber" and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("PhoneNumber").append(')') }
}

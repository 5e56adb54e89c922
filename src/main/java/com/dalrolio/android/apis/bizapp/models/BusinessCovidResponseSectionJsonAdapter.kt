/*
 * Converts BusinessCovidResponseSection to and from a JSON object with the keys data, placeholders
 * and presenter. fromJson reads the object once, matches each key by its position in options and
 * hands the value to adapters taken from the Moshi instance at construction. toJson writes the
 * three keys in that same fixed order. One adapter serves both data and placeholders because they
 * share a type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BusinessCovidResponseSection].
 */
class BusinessCovidResponseSectionJsonAdapter(moshi: Moshi) :
		JsonAdapter<BusinessCovidResponseSection>() {
	/**
	 * selectName returns the index of a key in this list, so cases 0, 1 and 2 in fromJson depend
	 * on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("data", "placeholders", "presenter")

	private val businessCovidResponseDataAdapter: JsonAdapter<BusinessCovidResponseData> =
			moshi.adapter(BusinessCovidResponseData::class.java, emptySet(), "data")

	private val sectionPresenterAdapter: JsonAdapter<SectionPresenter> =
			moshi.adapter(SectionPresenter::class.java, emptySet(), "presenter")

	/**
	 * The capacity of 50 is the exact length: 21 characters of prefix, 28 of class name and 1
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(50) {
		append("GeneratedJsonAdapter(").append("BusinessCovidResponseSection").append(')') }

	override fun fromJson(reader: JsonReader): BusinessCovidResponseSection {
		var data_: BusinessCovidResponseData? = null
		var placeholders: BusinessCovidResponseData? = null
		var presenter: SectionPresenter? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null throws unexpectedNull at once, while an absent key is
					// only caught after the object ends.
					data_ = businessCovidResponseDataAdapter.fromJson(reader)
					if (data_ == null) {
						throw Util.unexpectedNull("data_", "data", reader)
					}
				}
				1 -> {
					placeholders = businessCovidResponseDataAdapter.fromJson(reader)
					if (placeholders == null) {
						throw Util.unexpectedNull("placeholders", "placeholders", reader)
					}
				}
				2 -> {
					presenter = sectionPresenterAdapter.fromJson(reader)
					if (presenter == null) {
						throw Util.unexpectedNull("presenter", "presenter", reader)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Unknown keys and their values are consumed so that extra fields in the input
					// are ignored.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// These checks run after the whole object is read, so the keys may arrive in any order; a
		// repeated key keeps its last value.
		if (data_ == null) {
			throw Util.missingProperty("data_", "data", reader)
		}
		if (placeholders == null) {
			throw Util.missingProperty("placeholders", "placeholders", reader)
		}
		if (presenter == null) {
			throw Util.missingProperty("presenter", "presenter", reader)
		}
		return BusinessCovidResponseSection(
				data = data_,
				placeholders = placeholders,
				presenter = presenter
		)
	}

	override fun toJson(writer: JsonWriter, value: BusinessCovidResponseSection?) {
		// A null value is rejected here rather than written as JSON null.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		businessCovidResponseDataAdapter.toJson(writer, value.data)
		writer.name("placeholders")
		businessCovidResponseDataAdapter.toJson(writer, value.placeholders)
		writer.name("presenter")
		sectionPresenterAdapter.toJson(writer, value.presenter)
		writer.endObject()
	}
}

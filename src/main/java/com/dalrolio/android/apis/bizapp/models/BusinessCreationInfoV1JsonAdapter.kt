/*
 * Reads and writes BusinessCreationInfoV1 as a JSON object with fourteen keys. The five required
 * ones must be present and non-null. The nine optional ones are tracked in a bit mask while
 * reading. If every optional key appeared, fromJson calls the primary constructor directly.
 * Otherwise it calls the Kotlin default-argument constructor by reflection and passes the mask, so
 * missing properties take their declared defaults. The constructor it finds is cached in
 * constructorRef for later calls. toJson always writes all fourteen keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BusinessCreationInfoV1].
 */
class BusinessCreationInfoV1JsonAdapter(moshi: Moshi) : JsonAdapter<BusinessCreationInfoV1>() {
	/**
	 * The position of each key here is both its case number in fromJson and its bit in mask0, so
	 * reordering it breaks both.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("categories", "city", "country",
			"name", "phone", "has_storefront_address", "state", "street_address", "url", "utm_campaign",
			"utm_content", "utm_medium", "utm_source", "zipcode")

	/**
	 * A parameterized List<String> type is needed because List::class alone would lose the element
	 * type.
	 */
	private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasStorefrontAddress")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

	/**
	 * Caches the reflective constructor after the first partial object. Two threads may both look
	 * it up, and either result is stored.
	 */
	@Volatile
	private var constructorRef: Constructor<BusinessCreationInfoV1>? = null

	/**
	 * The capacity of 44 is the exact length: 21 characters of prefix, 22 of class name and 1
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("BusinessCreationInfoV1").append(')') }

	override fun fromJson(reader: JsonReader): BusinessCreationInfoV1 {
		var categories: List<String>? = null
		var city: String? = null
		var country: String? = null
		var name: String? = null
		var phone: String? = null
		var hasStorefrontAddress: Boolean? = null
		var state: String? = null
		var streetAddress: String? = null
		var url: String? = null
		var utmCampaign: String? = null
		var utmContent: String? = null
		var utmMedium: String? = null
		var utmSource: String? = null
		var zipcode: String? = null
		// Starts with every bit set. A set bit at a parameter's index tells the default
		// constructor to use that parameter's default. Each optional key that is read clears its
		// bit.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					categories = listOfStringAdapter.fromJson(reader)
					if (categories == null) {
						throw Util.unexpectedNull("categories", "categories", reader)
					}
				}
				1 -> {
					city = stringAdapter.fromJson(reader)
					if (city == null) {
						throw Util.unexpectedNull("city", "city", reader)
					}
				}
				2 -> {
					country = stringAdapter.fromJson(reader)
					if (country == null) {
						throw Util.unexpectedNull("country", "country", reader)
					}
				}
				3 -> {
					name = stringAdapter.fromJson(reader)
					if (name == null) {
						throw Util.unexpectedNull("name", "name", reader)
					}
				}
				4 -> {
					phone = stringAdapter.fromJson(reader)
					if (phone == null) {
						throw Util.unexpectedNull("phone", "phone", reader)
					}
				}
				5 -> {
					hasStorefrontAddress = nullableBooleanAdapter.fromJson(reader)
					// Clears bit 5, for index 5. An explicit JSON null also clears the bit and
					// passes null, which matches the null default.
					mask0 = mask0 and 0xFFFFFFDF.toInt()
				}
				6 -> {
					state = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFFBF.toInt()
				}
				7 -> {
					streetAddress = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFF7F.toInt()
				}
				8 -> {
					url = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFEFF.toInt()
				}
				9 -> {
					utmCampaign = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFDFF.toInt()
				}
				10 -> {
					utmContent = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFBFF.toInt()
				}
				11 -> {
					utmMedium = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFF7FF.toInt()
				}
				12 -> {
					utmSource = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFEFFF.toInt()
				}
				13 -> {
					zipcode = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFDFFF.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xFFFFC01F is -1 with bits 5 through 13 cleared, meaning all nine optional keys were
		// seen. For example, if only state (bit 6) is read, mask0 is 0xFFFFFFBF, which does not
		// match, so the reflective branch is taken.
		return if (mask0 == 0xFFFFC01F.toInt()) {
			if (categories == null) {
				throw Util.missingProperty("categories", "categories", reader)
			}
			if (city == null) {
				throw Util.missingProperty("city", "city", reader)
			}
			if (country == null) {
				throw Util.missingProperty("country", "country", reader)
			}
			if (name == null) {
				throw Util.missingProperty("name", "name", reader)
			}
			if (phone == null) {
				throw Util.missingProperty("phone", "phone", reader)
			}
			BusinessCreationInfoV1(
					categories = categories,
					city = city,
					country = country,
					name = name,
					phone = phone,
					hasStorefrontAddress = hasStorefrontAddress,
					state = state,
					streetAddress = streetAddress,
					url = url,
					utmCampaign = utmCampaign,
					utmContent = utmContent,
					utmMedium = utmMedium,
					utmSource = utmSource,
					zipcode = zipcode
			)
		} else {
			// The parameter types must match the data class properties in order, followed by the
			// Int mask and the marker type. Adding or reordering a property therefore needs a
			// matching change here.
			@Suppress("DEPRECATION_ERROR")
			val localConstructor: Constructor<BusinessCreationInfoV1> = this.constructorRef
					?: BusinessCreationInfoV1::class.java.getDeclaredConstructor(List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// The required properties have no defaults, so they are checked again on this path
			// before the reflective call.
			if (categories == null) {
				throw Util.missingProperty("categories", "categories", reader)
			}
			if (city == null) {
				throw Util.missingProperty("city", "city", reader)
			}
			if (country == null) {
				throw Util.missingProperty("country", "country", reader)
			}
			if (name == null) {
				throw Util.missingProperty("name", "name", reader)
			}
			if (phone == null) {
				throw Util.missingProperty("phone", "phone", reader)
			}
			/* call constructor with primitives and a DefaultConstructorMarker */
			localConstructor.newInstance(
					categories,
					city,
					country,
					name,
					phone,
					hasStorefrontAddress,
					state,
					streetAddress,
					url,
					utmCampaign,
					utmContent,
					utmMedium,
					utmSource,
					zipcode,
					mask0,
					null
			)
		}
	}

	/**
	 * A null value is rejected. Optional properties that are null are still named, and the
	 * nullable adapters write them.
	 */
	override fun toJson(writer: JsonWriter, value: BusinessCreationInfoV1?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("categories")
		listOfStringAdapter.toJson(writer, value.categories)
		writer.name("city")
		stringAdapter.toJson(writer, value.city)
		writer.name("country")
		stringAdapter.toJson(writer, value.country)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("phone")
		stringAdapter.toJson(writer, value.phone)
		writer.name("has_storefront_address")
		nullableBooleanAdapter.toJson(writer, value.hasStorefrontAddress)
		writer.name("state")
		nullableStringAdapter.toJson(writer, value.state)
		writer.name("street_address")
		nullableStringAdapter.toJson(writer, value.streetAddress)
		writer.name("url")
		nullableStringAdapter.toJson(writer, value.url)
		writer.name("utm_campaign")
		nullableStringAdapter.toJson(writer, value.utmCampaign)
		writer.name("utm_content")
		nullableStringAdapter.toJson(writer, value.utmContent)
		writer.name("utm_medium")
		nullableStringAdapter.toJson(writer, value.utmMedium)
		writer.name("utm_source")
		nullableStringAdapter.toJson(writer, value.utmSource)
		writer.name("zipcode")
		nullableStringAdapter.toJson(writer, value.zipcode)
		writer.endObject()
	}
}

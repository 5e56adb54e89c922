/*
 * Converts between JSON objects with snake_case keys and GenericHeaderDataV1 values, handing each
 * property to a child adapter created once when this adapter is built. fromJson accepts keys in
 * any order and records in a bit mask which optional properties appeared. If all of them did, it
 * calls the primary constructor; otherwise it calls the Kotlin default-argument constructor by
 * reflection, caching it in constructorRef.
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
 * JSON adapter for [GenericHeaderDataV1].
 */
class GenericHeaderDataV1JsonAdapter(
	moshi: Moshi
) : JsonAdapter<GenericHeaderDataV1>() {
	/**
	 * selectName returns the position of the matched name in this list, so the numbered when
	 * branches in fromJson and their mask bits depend on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id_to_nav_bar_map",
			"collapsing_header", "collapsing_header_height", "dynamic_nav_bar_id",
			"static_nav_bar_id")

	private val mapOfStringGenericHeaderNavBarDataV1Adapter:
			JsonAdapter<Map<String, GenericHeaderNavBarDataV1>> =
			moshi.adapter(Types.newParameterizedType(
			Map::class.java, String::class.java, GenericHeaderNavBarDataV1::class.java), emptySet(),
			"idToNavBarMap")

	private val nullableGenericComponentAdapter: JsonAdapter<GenericComponent?> =
			moshi.adapter(GenericComponent::class.java, emptySet(), "collapsingHeader")

	private val nullableIntAdapter: JsonAdapter<Int?> =
			moshi.adapter(Int::class.javaObjectType, emptySet(), "collapsingHeaderHeight")

	private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> =
			moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicNavBarId")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "staticNavBarId")

	/**
	 * Set by the first fromJson that needs defaults, so the reflective lookup normally runs once
	 * per adapter instance.
	 */
	@Volatile
	private var constructorRef: Constructor<GenericHeaderDataV1>? = null

	override fun fromJson(reader: JsonReader): GenericHeaderDataV1 {
		var result0: Map<String, GenericHeaderNavBarDataV1>? = null
		var result1: GenericComponent? = null
		var result2: Int? = null
		var result3: GenericProperty? = null
		var result4: String? = null
		// All 32 bits start set; bits 1 to 4 stand for collapsing_header through static_nav_bar_id
		// and are cleared as each is read, while bit 0, for the required map, is never cleared.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null fails here through unexpectedNull, whereas an absent key fails after
				// the loop through missingProperty; a repeated key overwrites the earlier value.
				0 -> {
					// id_to_nav_bar_map
					result0 = mapOfStringGenericHeaderNavBarDataV1Adapter.fromJson(reader) ?:
							throw Util.unexpectedNull("idToNavBarMap", "id_to_nav_bar_map", reader)
				}

				1 -> {
					// collapsing_header
					result1 = nullableGenericComponentAdapter.fromJson(reader)
					// Turns -1 into 0xfffffffd; an explicit JSON null still clears the bit, so
					// null is passed instead of the declared default.
					mask0 = mask0 and 0xfffffffd.toInt()
				}

				2 -> {
					// collapsing_header_height
					result2 = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}

				3 -> {
					// dynamic_nav_bar_id
					result3 = nullableGenericPropertyAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}

				4 -> {
					// static_nav_bar_id
					result4 = nullableStringAdapter.fromJson(reader)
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
		// Every optional property was read, so no defaults are needed.
		return if (mask0 == 0xffffffe1.toInt()) {
			// Reached when all four optional bits are clear: -1 with bits 1 to 4 cleared is
			// 0xffffffe1.
			@Suppress("UNCHECKED_CAST")
			GenericHeaderDataV1(
				idToNavBarMap = result0 ?: throw Util.missingProperty("idToNavBarMap",
						"id_to_nav_bar_map", reader),
				collapsingHeader = result1,
				collapsingHeaderHeight = result2,
				dynamicNavBarId = result3,
				staticNavBarId = result4
			)
		} else {
			// For example, if only collapsing_header was read, the mask is 0xfffffffd; the
			// synthetic constructor receives it and applies the declared defaults to the
			// parameters whose bits remain set.
			val localConstructor: Constructor<GenericHeaderDataV1> =
					this.constructorRef ?: GenericHeaderDataV1::class.java.getDeclaredConstructor(
						
					Map::class.java, GenericComponent::class.java,
							Int::class.javaObjectType, GenericProperty::class.java,
							String::class.java, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER).also {
							this.constructorRef = it
						}
			val arg0 = result0 ?:
					throw Util.missingProperty("idToNavBarMap", "id_to_nav_bar_map", reader)

			// The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and the argument order
			// must match the types given to getDeclaredConstructor.
			localConstructor.newInstance(
				arg0,
				result1,
				result2,
				result3,
				result4,
				mask0,
				null
			)
		}
	}

	/**
	 * Writes all five keys in a fixed order whatever their values, passing nulls through the
	 * nullable adapters.
	 */
	override fun toJson(writer: JsonWriter, value: GenericHeaderDataV1?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id_to_nav_bar_map")
		mapOfStringGenericHeaderNavBarDataV1Adapter.toJson(writer, value.idToNavBarMap)

		writer.name("collapsing_header")
		nullableGenericComponentAdapter.toJson(writer, value.collapsingHeader)

		writer.name("collapsing_header_height")
		nullableIntAdapter.toJson(writer, value.collapsingHeaderHeight)

		writer.name("dynamic_nav_bar_id")
		nullableGenericPropertyAdapter.toJson(writer, value.dynamicNavBarId)

		writer.name("static_nav_bar_id")
		nullableStringAdapter.toJson(writer, value.staticNavBarId)

		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(GenericHeaderDataV1)"
}

/*
 * Converts Grouping values to and from JSON objects for Moshi, mapping the keys category_alias,
 * id, localized_display_name, service_offerings and category onto constructor arguments. fromJson
 * reads the object in one pass into local variables, using the delegate adapters built in init,
 * and keeps a bit mask that records whether the category key was seen. If category was seen, it
 * calls the Grouping constructor directly. If not, it calls a reflective defaults constructor,
 * cached in constructorRef, which fills in category.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupingJsonAdapter(moshi: Moshi) : JsonAdapter<Grouping>() {
    /**
     * Holds the reflective defaults constructor after its first lookup; the volatile write lets
     * other threads reuse it instead of calling getDeclaredConstructor again.
     */
    @field:Volatile
    private var constructorRef: Constructor<Grouping>? = null
    /**
     * The key order here sets the indexes that selectName returns, 0 for category_alias through 4
     * for category, and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_alias", "id",
        "localized_display_name", "service_offerings", "category")
    private val stringAdapter: JsonAdapter<String?>
    private val listOfStringAdapter: JsonAdapter<List<String>>
    private val nullableBusinessCategoryAdapter: JsonAdapter<BusinessCategory?>
    override fun fromJson(reader: JsonReader): Grouping {
        var categoryAlias: String? = null
        var id: String? = null
        var localizedDisplayName: String? = null
        var serviceOfferings: List<String>? = null
        var category: BusinessCategory? = null
        // All 32 bits start set, and only bit 4 (category, the fifth parameter) is ever cleared,
        // so the mask ends as either -1 or 0xFFFFFFEF.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categoryAlias = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here with unexpectedNull. An
                    // absent key fails only after the loop, with missingProperty. A repeated key
                    // overwrites the earlier value.
                    if (categoryAlias == null) {
                        throw Util.unexpectedNull("categoryAlias", "category_alias", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    localizedDisplayName = stringAdapter.fromJson(reader)
                    if (localizedDisplayName == null) {
                        throw Util.unexpectedNull("localizedDisplayName",
                            "localized_display_name",
                            reader)
                    }
                }
                3 -> {
                    serviceOfferings = listOfStringAdapter.fromJson(reader)
                    if (serviceOfferings == null) {
                        throw Util.unexpectedNull("serviceOfferings",
                            "service_offerings",
                            reader)
                    }
                }
                4 -> {
                    category = nullableBusinessCategoryAdapter.fromJson(reader)
                    // Clearing bit 4 records that category was present, even if its value was
                    // null, so that null is kept and the default is not applied.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Example: a payload without category leaves mask0 at -1, which is not 0xFFFFFFEF, so the
        // else branch runs and passes -1 to the defaults constructor.
        return if (mask0 == 0xFFFFFFEF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (categoryAlias == null) {
                throw Util.missingProperty("categoryAlias", "category_alias", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (localizedDisplayName == null) {
                throw Util.missingProperty(
                    "localizedDisplayName",
                    "localized_display_name",
                    reader)
            }
            if (serviceOfferings == null) {
                throw Util.missingProperty("serviceOfferings",
                    "service_offerings",
                    reader)
            }
            Grouping(categoryAlias,
                id,
                localizedDisplayName,
                serviceOfferings,
                category)
        } else {
            // Reflectively invoke the synthetic defaults constructor that applies the parameter defaults
            val localConstructor: Constructor<Grouping> = constructorRef
                ?: (Grouping::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    BusinessCategory::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
            if (categoryAlias == null) {
                throw Util.missingProperty("categoryAlias", "category_alias", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (localizedDisplayName == null) {
                throw Util.missingProperty(
                    "localizedDisplayName",
                    "localized_display_name",
                    reader)
            }
            if (serviceOfferings == null) {
                throw Util.missingProperty("serviceOfferings",
                    "service_offerings",
                    reader)
            }
            // The arguments mirror the getDeclaredConstructor signature: five properties, then the
            // mask as a primitive int, then null for the marker parameter.
            localConstructor.newInstance(categoryAlias,
                id,
                localizedDisplayName,
                serviceOfferings,
                category,
                mask0,
                null)
        }

    }

    /**
     * Null is rejected rather than written as JSON null; a nullable Grouping needs this adapter
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Grouping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_alias")
        stringAdapter.toJson(writer, value_.categoryAlias)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("localized_display_name")
        stringAdapter.toJson(writer, value_.localizedDisplayName)
        writer.name("service_offerings")
        listOfStringAdapter.toJson(writer, value_.serviceOfferings)
        writer.name("category")
        nullableBusinessCategoryAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 8 for
        // "Grouping" and 1 for ")".
        return buildString(30) {
            append("GeneratedJsonAdapter(").append(/* className = */
                "Grouping").append(')')
        }
    }

    init {
        // One String? adapter serves all three required string keys, so fromJson can see a JSON
        // null and report it by property name.
        val localStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(),
            "categoryAlias")
        stringAdapter = localStringAdapter
        // Types.newParameterizedType builds List<String> at runtime, since a class literal cannot
        // carry the element type.
        listOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "serviceOfferings")
        nullableBusinessCategoryAdapter =
            moshi.adapter(BusinessCategory::class.java, emptySet(), "category")
    }
}

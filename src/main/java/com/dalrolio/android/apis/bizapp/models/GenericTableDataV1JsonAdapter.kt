/*
 * Serializes GenericTableDataV1 to a four-key JSON object and parses it back, using Moshi adapters
 * obtained once per instance. Parsing accepts keys in any order, drops unknown keys and demands
 * headers. It also tracks which of the three optional keys were seen. When all three were seen,
 * the data-class constructor runs directly; otherwise a cached reflective default-argument
 * constructor fills in the rest.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericTableDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericTableDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("headers", "dataset_url", "dynamic_dataset", "is_pagination_enabled")

    private val listOfCookbookTextDataV1Adapter: JsonAdapter<List<CookbookTextDataV1>> = moshi.adapter(Types.newParameterizedType(List::class.java, CookbookTextDataV1::class.java), emptySet(), "headers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "datasetUrl")

    private val nullableGenericPropertyAdapter: JsonAdapter<GenericProperty?> = moshi.adapter(GenericProperty::class.java, emptySet(), "dynamicDataset")

    /**
     * javaObjectType requests the boxed Boolean so null stays representable, matching the boxed
     * parameter in the reflective constructor lookup.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPaginationEnabled")

    @Volatile private var constructorRef: Constructor<GenericTableDataV1>? = null
    override fun fromJson(reader: JsonReader): GenericTableDataV1? {
        var result: GenericTableDataV1? = null
        reader.beginObject()
        var headers: List<CookbookTextDataV1>? = null
        var datasetUrl: String? = null
        var dynamicDataset: GenericProperty? = null
        var isPaginationEnabled: Boolean? = null
        // Bits 1, 2 and 3 (values 2, 4, 8) clear as dataset_url, dynamic_dataset and
        // is_pagination_enabled are read; bit 0 is never cleared since headers is required.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail a parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A headers value of JSON null fails here; an absent headers key fails below
                    // through missingProperty.
                    headers = (listOfCookbookTextDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader))
                }
                1 -> {
                    datasetUrl = (nullableStringAdapter.fromJson(reader))
                    mask = mask and 2.inv()
                }
                2 -> {
                    dynamicDataset = (nullableGenericPropertyAdapter.fromJson(reader))
                    mask = mask and 4.inv()
                }
                3 -> {
                    isPaginationEnabled = (nullableBooleanAdapter.fromJson(reader))
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // ~14 means all three optional keys were present. For {"headers":[],"dataset_url":"x"}
        // mask is ~2 = -3, not ~14 = -15, so parsing takes the reflective path and the other two
        // fields default to null.
        if (mask == 14.inv()) {
            result =
                GenericTableDataV1(
                    headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
                    datasetUrl = datasetUrl,
                    dynamicDataset = dynamicDataset,
                    isPaginationEnabled = isPaginationEnabled,
                )
        } else {
            // Parameter types must match the compiled synthetic constructor exactly, including the
            // boxed Boolean, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = constructorRef ?: GenericTableDataV1::class.java.getDeclaredConstructor(List::class.java, String::class.java, GenericProperty::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            result =
                constructor.newInstance(
                    headers ?: throw Util.missingProperty("headers", "headers", reader),
                    datasetUrl,
                    dynamicDataset,
                    isPaginationEnabled,
                    mask,
                    null,
                )
        }
        return (result)
    }

    override fun toJson(writer: JsonWriter, value: GenericTableDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted in declaration order whatever its value; nulls are handed to each
        // adapter, and the writer decides whether they appear.
        writer.beginObject()
        writer.name("headers")
        listOfCookbookTextDataV1Adapter.toJson(writer, value.headers)
        writer.name("dataset_url")
        nullableStringAdapter.toJson(writer, value.datasetUrl)
        writer.name("dynamic_dataset")
        nullableGenericPropertyAdapter.toJson(writer, value.dynamicDataset)
        writer.name("is_pagination_enabled")
        nullableBooleanAdapter.toJson(writer, value.isPaginationEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenericTableDataV1)"
}

/*
 * Converts ServiceOfferingSuggestion to and from JSON. The two required fields use a plain string
 * adapter, and description uses a qualifier-aware nullable adapter. fromJson records in a bit mask
 * whether description appeared. If it did, the object is built through the primary constructor; if
 * not, it is built through the reflective defaults constructor, so the missing description gets
 * the data class default. toJson writes the three keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceOfferingSuggestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceOfferingSuggestion>() {
    @Volatile
    private var constructorRef: Constructor<ServiceOfferingSuggestion>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("category_alias", "suggestion",
            "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "categoryAlias")

    // The qualifier annotations are read from this field by name.
    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            Types.getFieldJsonQualifierAnnotations(ServiceOfferingSuggestionJsonAdapter::class.java,
            "nullableStringAtXNullableAdapter"), "description")

    override fun fromJson(reader: JsonReader): ServiceOfferingSuggestion {
        reader.beginObject()
        var categoryAlias: String? = null
        var suggestion: String? = null
        var description: String? = null
        // Bits of parameters left to their defaults; cleared when the value is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryAlias = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryAlias", "category_alias", reader)
                1 -> suggestion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("suggestion", "suggestion", reader)
                // A JSON null description is accepted, unlike the required fields, and it still
                // counts as read.
                2 -> {
                    description = nullableStringAtXNullableAdapter.fromJson(reader)
                    // Clears bit 2, the third parameter's bit: -1 (all bits set) and 0xfffffffb
                    // gives 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means description was read, so every parameter has a value and the plain
        // constructor is enough. A mask still at -1 means description was absent.
        if (mask == 0xfffffffb.toInt()) {
            return ServiceOfferingSuggestion(
                categoryAlias = categoryAlias ?: throw
                        Util.missingProperty("categoryAlias", "category_alias", reader),
                suggestion = suggestion ?: throw
                        Util.missingProperty("suggestion", "suggestion", reader),
                description = description
            )
        } else {
            // Use the synthetic defaults constructor so that unread parameters get their defaults.
            val localConstructor: Constructor<ServiceOfferingSuggestion> = this.constructorRef
                ?: ServiceOfferingSuggestion::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the three values, then the mask that tells the constructor which
            // parameters take defaults, then null for the marker parameter. A missing required
            // field still throws before this call.
            return localConstructor.newInstance(
                categoryAlias ?: throw
                        Util.missingProperty("categoryAlias", "category_alias", reader),
                suggestion ?: throw
                        Util.missingProperty("suggestion", "suggestion", reader),
                description,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ServiceOfferingSuggestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_alias")
        stringAdapter.toJson(writer, value.categoryAlias)
        writer.name("suggestion")
        stringAdapter.toJson(writer, value.suggestion)
        writer.name("description")
        nullableStringAtXNullableAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceOfferingSuggestion)"
}

/*
 * Converts FlagReason to and from a JSON object with five keys. fromJson collects each key into a
 * nullable local and treats the four non-defaulted properties as required. A bit mask records
 * whether extra_message appeared. If it did, the primary constructor is called directly. If it did
 * not, a defaults-applying constructor is found by reflection and cached in constructorRef. toJson
 * writes all five keys in declaration order and passes a null extraMessage to the nullable
 * adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlagReasonJsonAdapter(moshi: Moshi) : JsonAdapter<FlagReason>() {

    private val options = JsonReader.Options.of("alias", "is_available", "label", "placeholder", "extra_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alias")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

    /**
     * Because this adapter is nullable, a JSON null for extra_message is accepted instead of
     * raising unexpectedNull.
     */
    private val nullableFlagReasonExtraMessageAdapter: JsonAdapter<FlagReasonExtraMessage?> = moshi.adapter(FlagReasonExtraMessage::class.java, emptySet(), "extraMessage")

    @Volatile
    private var constructorRef: Constructor<FlagReason>? = null

    override fun fromJson(reader: JsonReader): FlagReason {
        var alias: String? = null
        var isAvailable: Boolean? = null
        var label: String? = null
        var placeholder: String? = null
        var extraMessage: FlagReasonExtraMessage? = null
        // Bits are cleared for defaulted properties that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    alias = stringAdapter.fromJson(reader)
                    if (alias == null) {
                        throw Util.unexpectedNull("alias", "alias", reader)
                    }
                }
                1 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                    if (isAvailable == null) {
                        throw Util.unexpectedNull("isAvailable", "is_available", reader)
                    }
                }
                2 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                3 -> {
                    placeholder = stringAdapter.fromJson(reader)
                    if (placeholder == null) {
                        throw Util.unexpectedNull("placeholder", "placeholder", reader)
                    }
                }
                4 -> {
                    extraMessage = nullableFlagReasonExtraMessageAdapter.fromJson(reader)
                    // This clears bit 4: -1 and 0xFFFFFFEF gives 0xFFFFFFEF (-17). An explicit
                    // JSON null also clears it, so that null is kept as read rather than
                    // defaulted.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Equality means the only defaulted property was supplied, so no default is needed and the
        // plain constructor is used. Missing required keys still throw, checked in argument order:
        // alias, isAvailable, label, placeholder.
        return if (mask == 0xFFFFFFEF.toInt()) {
            FlagReason(alias ?: throw Util.missingProperty("alias", "alias", reader),
                isAvailable ?: throw Util.missingProperty("isAvailable", "is_available", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                placeholder ?: throw Util.missingProperty("placeholder", "placeholder", reader),
                extraMessage)
        } else {
            // The parameters are the five properties, then the Int mask and the marker Kotlin adds
            // to its defaults constructor. Because bit 4 is still set, that constructor
            // substitutes the default null for extraMessage.
            val localConstructor = constructorRef ?: FlagReason::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, FlagReasonExtraMessage::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter, which only tells this constructor
            // apart from the primary one.
            localConstructor.newInstance(alias ?: throw Util.missingProperty("alias", "alias", reader),
                isAvailable ?: throw Util.missingProperty("isAvailable", "is_available", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                placeholder ?: throw Util.missingProperty("placeholder", "placeholder", reader),
                extraMessage, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FlagReason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value.placeholder)
        writer.name("extra_message")
        nullableFlagReasonExtraMessageAdapter.toJson(writer, value.extraMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 = 21 characters of prefix + 10 of type name + 1 closing parenthesis.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(")
            append("FlagReason")
            append(')')
        }.toString()
    }
}

/*
 * Converts MessageSDUIContent to and from a JSON object in which the component key is required and
 * the alignment key may be absent or null. component goes through Moshi's adapter for
 * MessageSDUIComponent. alignment goes through an enum adapter that is looked up with the
 * qualifier annotations taken from this adapter's own field, so that field's name must match the
 * string passed to getFieldJsonQualifierAnnotations. fromJson records in one mask bit whether
 * alignment appeared, then calls the constructor directly if it did, or the cached synthetic
 * defaults constructor if it did not.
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
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Adapter for Moshi generated object for correct class instance reading/writing.
 */
class MessageSDUIContentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSDUIContent>() {
    /**
     * Holds the defaults constructor after its first reflective lookup; it is volatile so other
     * threads see it, and concurrent first calls merely look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<MessageSDUIContent>? = null

    /**
     * The indices 0 and 1 that selectName returns select the component and alignment branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "component",
            "alignment",
        )
    /**
     * Reads the nested component object as a whole; fromJson rejects a null result, as with
     * {"component":null}.
     */
    private val messageSDUIComponentAdapter: JsonAdapter<MessageSDUIComponent> =
        moshi.adapter(MessageSDUIComponent::class.java, emptySet(), "component")

    // The qualifier annotations are read from this field by name
    @field:XNullable
    private val nullableAlignmentEnumAtXNullableAdapter: JsonAdapter<MessageSDUIContent.AlignmentEnum?> =
        moshi.adapter(
            MessageSDUIContent.AlignmentEnum::class.java,
            Types.getFieldJsonQualifierAnnotations(MessageSDUIContentJsonAdapter::class.java, "nullableAlignmentEnumAtXNullableAdapter"),
            "alignment",
        )

    /**
     * Reads the object in a single pass; unknown keys are skipped and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): MessageSDUIContent {
        var component: MessageSDUIComponent? = null
        var alignment: MessageSDUIContent.AlignmentEnum? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    component = messageSDUIComponentAdapter.fromJson(reader)
                    if (component == null) {
                        throw Util.unexpectedNull(
                            "component",
                            "component",
                            reader,
                        )
                    }
                }

                1 -> {
                    alignment = nullableAlignmentEnumAtXNullableAdapter.fromJson(reader)
                    // Clears bit 1 (value 2) even for an explicit null, so {"alignment":null}
                    // passes null to the direct constructor instead of using the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared, so equality means the alignment key appeared;
        // with only a component key, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with default values are set, so the constructor is called directly
            if (component == null) {
                throw Util.missingProperty(
                    "component",
                    "component",
                    reader,
                )
            }
            return MessageSDUIContent(
                component = component,
                alignment = alignment,
            )
        } else {
            // The synthetic defaults constructor fills in the parameters that were absent
            val localConstructor: Constructor<MessageSDUIContent> = this.constructorRef
                ?: MessageSDUIContent::class.java.getDeclaredConstructor(
                    MessageSDUIComponent::class.java,
                    MessageSDUIContent.AlignmentEnum::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // The constructor is fetched before this check, so on the first call, input without
            // component still performs the lookup before it throws.
            if (component == null) {
                throw Util.missingProperty(
                    "component",
                    "component",
                    reader,
                )
            }
            // With bit 1 still set, mask0 makes the synthetic constructor use alignment's default,
            // so the null passed for alignment has no effect; the trailing null fills the
            // DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                component,
                alignment,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes component and then alignment, after first refusing a null content object with
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: MessageSDUIContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component")
        messageSDUIComponentAdapter.toJson(writer, value_.component)
        writer.name("alignment")
        nullableAlignmentEnumAtXNullableAdapter.toJson(writer, value_.alignment)
        writer.endObject()
    }

    /**
     * The capacity 40 is 21 characters for "GeneratedJsonAdapter(", 18 for "MessageSDUIContent"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MessageSDUIContent")
            append(')')
        }
}

/*
 * Converts between JSON objects and UserInterfaceItemBadge with Moshi. fromJson reads color, type
 * and text into locals, skipping other keys, and a bit mask records whether text appeared. That
 * mask picks either the primary constructor or a reflectively found defaults constructor cached in
 * constructorRef. toJson writes the three properties back under the same keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInterfaceItemBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceItemBadge>() {
    /**
     * Index order sets the when branches: color is 0, type 1, text 2.
     */
    private val  options: JsonReader.Options = JsonReader.Options.of( "color", "type", "text")

    private val colorEnumAdapter: JsonAdapter<UserInterfaceItemBadge.ColorEnum> =
            moshi.adapter(UserInterfaceItemBadge.ColorEnum::class.java, emptySet(), "color")

    private val typeEnumAdapter: JsonAdapter<UserInterfaceItemBadge.TypeEnum> =
            moshi.adapter(UserInterfaceItemBadge.TypeEnum::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<UserInterfaceItemBadge>? = null

    override fun fromJson(reader: JsonReader): UserInterfaceItemBadge {
        reader.beginObject()
        var color: UserInterfaceItemBadge.ColorEnum? = null
        var type: UserInterfaceItemBadge.TypeEnum? = null
        var text: String? = null
        // Only bit 2 is ever cleared, when text is read; the bits for color and type stay set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null color fails here with unexpectedNull; an absent one is
                    // caught after the loop by missingProperty.
                    color = colorEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("color", "color",
                        reader)
                }
                1 -> {
                    type = typeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                2 -> {
                    // JSON null for text still clears the bit, so the model gets null rather than
                    // its default.
                    text = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 4294967291 is 0xfffffffb written as a decimal Long; toInt keeps its low 32 bits, -5,
        // which is the mask after text was read. If text was absent, the mask stays -1 and the
        // reflective path runs.
        return if (mask == 4294967291.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserInterfaceItemBadge(
                    color = color ?: throw Util.missingProperty("color", "color", reader),
                    type = type ?: throw Util.missingProperty("type", "type",
                    reader),
                text = text
            )
        } else {
            // Defaults constructor: the three property types, then the Int mask and the marker
            // type; it is looked up once and kept in constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInterfaceItemBadge> = this.constructorRef
                    ?: UserInterfaceItemBadge::class.java
                        .getDeclaredConstructor(UserInterfaceItemBadge.ColorEnum::class.java,
                            UserInterfaceItemBadge.TypeEnum::class.java,
                            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Bit 2 still set in mask makes the constructor use text's default, and null fills the
            // marker slot.
            localConstructor.newInstance(
                    color ?: throw Util.missingProperty("color", "color", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                text,
                mask,
                null
            )
        }
    }

    /**
     * A null badge throws; wrap with nullSafe where null must be written.
     */
    override fun toJson(writer: JsonWriter, userInterfaceItemBadge: UserInterfaceItemBadge?) {
        userInterfaceItemBadge
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("color")
        colorEnumAdapter.toJson(writer, userInterfaceItemBadge.color)
        writer.name("type")
        typeEnumAdapter.toJson(writer, userInterfaceItemBadge.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, userInterfaceItemBadge.text)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(44)
                .append("GeneratedJsonAdapter(").append("UserInterfaceItemBadge").append(')').toString()
    }
}

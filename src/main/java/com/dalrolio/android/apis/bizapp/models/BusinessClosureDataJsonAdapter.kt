/*
 * Converts BusinessClosureData to and from JSON and keeps apart a key that is absent and a key
 * that is present with null. fromJson records in a bit mask which optional keys it saw. When all
 * three optional keys appeared, it calls the primary constructor. Otherwise it passes the mask to
 * Kotlin's defaults constructor so that absent fields get their declared defaults. That
 * constructor is found by reflection once and kept in constructorRef. Only type is required, and
 * toJson always writes all four keys, null values included.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.time.LocalDate
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR [BusinessClosureData]
 */
class BusinessClosureDataJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessClosureData>() {

    @Volatile
    private var constructorRef: Constructor<BusinessClosureData>? = null

    /**
     * Index order is 0 type, 1 description, 2 end, 3 message_to_biz_owner. The mask bit cleared
     * for each optional key equals its constructor parameter position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "description", "end", "message_to_biz_owner")

    private val typeEnumAdapter: JsonAdapter<BusinessClosureData.TypeEnum> =
            moshi.adapter(BusinessClosureData.TypeEnum::class.java, emptySet(), "type")

    /**
     * This one nullable String adapter reads and writes both description and message_to_biz_owner.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "description")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
            moshi.adapter(LocalDate::class.java, emptySet(), "end")

    override fun fromJson(reader: JsonReader): BusinessClosureData {
        reader.beginObject()
        var type: BusinessClosureData.TypeEnum? = null
        var description: kotlin.String? = null
        var end: LocalDate? = null
        var messageToBizOwner: kotlin.String? = null
        // One bit per defaulted parameter; a cleared bit means the value was present
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type has no default, so a JSON null throws at once. If it is absent, the error
                // comes later, from missingProperty.
                0 -> type = typeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, the position of description. A present JSON null
                    // still clears the bit.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    end = nullableLocalDateAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2, the position of end.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    messageToBizOwner = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 clears bit 3, the position of messageToBizOwner.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three optional keys read, -1 loses bits 1, 2 and 3, giving 0xfffffff1, so no
        // defaults are needed. If only end was read, the mask is 0xfffffffb and the reflective
        // path below runs.
        if (mask == 0xfffffff1.toInt()) {
            return BusinessClosureData(
(type ?: throw Util.missingProperty("type", "type", reader)),
                    description,
                    end,
                    messageToBizOwner
            )
        }
        // Some values are absent, so the constructor that fills in defaults is used
        val localConstructor: Constructor<BusinessClosureData> = this.constructorRef
                ?: BusinessClosureData::class.java.getDeclaredConstructor(
                        BusinessClosureData.TypeEnum::class.java,
                        kotlin.String::class.java,
                        LocalDate::class.java,
                        kotlin.String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The defaults constructor takes the four values, then the mask, whose set bits pick the
        // parameters that take their declared defaults, and then a null marker. A missing type
        // still throws before the instance is created.
        return localConstructor.newInstance(
(type ?: throw Util.missingProperty("type", "type", reader)),
                description,
                end,
                messageToBizOwner,
                mask,
                null
        )
    }

    /**
     * Absent optional fields are written as explicit nulls. Because their declared defaults are
     * null, reading the output back gives equal values.
     */
    override fun toJson(writer: JsonWriter, value_: BusinessClosureData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeEnumAdapter.toJson(writer, value_.type)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("end")
        nullableLocalDateAdapter.toJson(writer, value_.end)
        writer.name("message_to_biz_owner")
        nullableStringAdapter.toJson(writer, value_.messageToBizOwner)
        writer.endObject()
    }

    /**
     * The 41 only sets the builder's starting capacity; the text is
     * "GeneratedJsonAdapter(BusinessClosureData)".
     */
    override fun toString(): kotlin.String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BusinessClosureData").append(')')
    }
}
